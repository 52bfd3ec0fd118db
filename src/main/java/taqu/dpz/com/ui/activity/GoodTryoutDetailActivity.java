/*
 * Shows one product tryout: a banner of the commodity's loop images, its value, quantity and
 * status, the applicant count, the rule text, a countdown to the close time, a list of detail
 * images and a horizontal strip of successful applicants. onCreate binds the views, sets up the
 * scroll and refresh effects in initViews and creates the presenter. onResume asks the presenter
 * for the detail, and the showDetail(entity) callback stores it in detailEntity and redraws
 * everything through showDetail(). The apply and buy buttons read detailEntity, so they rely on a
 * detail having arrived first. The other presenter callbacks take no action here.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ArticleEntity;
import com.jallavo.taquapi.pojo.GoodTryoutDetailEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.TryoutApplyEntity;
import com.jallavo.taquapi.pojo.TryoutEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.GoodTryoutPresenter;
import taqu.dpz.com.ui.adapter.GoodDetailMoreAdapter;
import taqu.dpz.com.ui.adapter.RewardAdapter;
import taqu.dpz.com.ui.widget.GlideImageLoader;
import taqu.dpz.com.ui.widget.MyListView;
import taqu.dpz.com.util.CountDownTimerUtil;

/**
 * 好货体验项目详情
 */
public class GoodTryoutDetailActivity extends ActivityBase implements GoodTryoutPresenter.IGoodTryoutPresenter {
    /**
     * onCreate reads the tryout id under this key; if the extra is absent, getStringExtra yields
     * null and that null is what goes to loadTryoutDetail.
     */
    private final static String INTENT_EXTRA_KEY_Good_Tryoutid = "INTENT_EXTRA_KEY_Good_Tryoutid";//项目id

    /**
     * Builds an explicit intent for this activity with the tryout id, starts it from the given
     * context and returns the same intent to the caller.
     */
    public static Intent start(Context context, String tryoutId) {
        Intent intent = new Intent(context, GoodTryoutDetailActivity.class);
        intent.putExtra(INTENT_EXTRA_KEY_Good_Tryoutid, tryoutId);
        context.startActivity(intent);
        return intent;
    }

    @Bind(R.id.ibtn_gooddetail_tryout_back)
    ImageButton ibtnGooddetailTryoutBack;
    @Bind(R.id.convenientBanner_good_detail)
    Banner convenientBannerGoodDetail;
    @Bind(R.id.iv_good_tryout_apply_tips)
    TextView ivGoodTryoutApplyTips;
    @Bind(R.id.rv_detail_good_tryout)
    RecyclerView rvDetailGoodTryout;
    @Bind(R.id.tv_good_tryout_apply_success_count)
    TextView tvGoodTryoutApplySuccessCount;
    @Bind(R.id.ll_good_tryout_apply_person)
    LinearLayout llGoodTryoutApplyPerson;
    @Bind(R.id.tv_good_detail_title)
    TextView tvGoodDetailTitle;
    @Bind(R.id.tv_good_tryout_amount)
    TextView tvGoodTryoutAmount;
    @Bind(R.id.tv_good_tryout_state)
    TextView tvGoodTryoutState;
    @Bind(R.id.tv_good_tryout_count)
    TextView tvGoodTryoutCount;
    @Bind(R.id.tv_good_tryout_apply_count)
    TextView tvGoodTryoutApplyCount;
    @Bind(R.id.tv_good_tryout_apply_countdown)
    TextView tvGoodTryoutApplyCountdown;
    @Bind(R.id.lv_good_detail)
    MyListView lvGoodDetail;
    @Bind(R.id.tv_activity_good_tryout_apply)
    TextView tvActivityGoodTryoutApply;
    @Bind(R.id.tv_activity_good_tryout_buy)
    TextView tvActivityGoodTryoutBuy;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Filled in onCreate from the intent extra and passed to the presenter on every onResume.
     */
    private String tryoutId;
    private GoodTryoutPresenter presenter;
    /**
     * Latest detail from the presenter; null until the first showDetail(entity) callback, and
     * showDetail() returns early while it is null.
     */
    private GoodTryoutDetailEntity detailEntity;

    List<String> loopImages;
    RewardAdapter rewardAdapter;
    private CountDownTimerUtil countDownTimer;
    /**
     * Set to half the header offset on each refresh-header move.
     */
    private int headerOffset = 0;
    /**
     * Toolbar fade level shared with the scroll listener, kept between 0 and that listener's
     * maxScrollY.
     */
    private int scrollAlpha = 0;

    /**
     * Order matters: the content view must exist before ButterKnife binds its views, and initViews
     * uses those bound views. detailEntity is still null at the showDetail() call, so that call
     * returns at its guard.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_good_detail_tryout);
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        tryoutId = getIntent().getStringExtra(INTENT_EXTRA_KEY_Good_Tryoutid);
        presenter = new GoodTryoutPresenter(this);
        showDetail();   //显示详情信息
        initData();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, the first included, so the detail is reloaded
        // and redrawn each time.
        if (presenter != null) {
            presenter.loadTryoutDetail(tryoutId);   //加载详情信息
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Apply clicks only arrive while showDetail() has left that button clickable. Both the apply
     * and buy branches read detailEntity, and super.onClick runs for every view.
     */
    @Override
    public void onClick(View view) {
        if (view == ibtnGooddetailTryoutBack) {
            finish();
        } else if (view == tvActivityGoodTryoutApply) {
            //申请入口
            TryoutApplyActivity.start(this, detailEntity);
        } else if (view == tvActivityGoodTryoutBuy) {
            //购买入口
            if (detailEntity != null) GoodDetailActivity.newIntent(this, detailEntity.getCommodity().getId());
        }
        super.onClick(view);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Stops the applicant strip from scrolling on its own, so drags inside it move the outer
        // NestedScrollView.
        rvDetailGoodTryout.setNestedScrollingEnabled(false);
        ibtnGooddetailTryoutBack.setOnClickListener(this);
        tvActivityGoodTryoutApply.setOnClickListener(this);
        tvActivityGoodTryoutApply.setClickable(false);
        tvActivityGoodTryoutBuy.setOnClickListener(this);
        convenientBannerGoodDetail.requestFocus();
        convenientBannerGoodDetail.setFocusableInTouchMode(true);
        convenientBannerGoodDetail.requestFocus();

        // The refresh listener below only calls finishRefresh(500) on the refresh layout and
        // requests no data.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

                // Fades the toolbar while the header is pulled: percent 0 leaves alpha 1, percent
                // 0.5 gives 0.5, and any percent of 1 or more gives 0.
                headerOffset = offset / 2;
                toolbar.setAlpha(1 - Math.min(percent, 1));

            }
        });

        // 随滚动距离渐变标题栏背景和标题颜色
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // These values are fixed once, when the listener is created.
            private int maxScrollY = DensityUtil.dp2px(170);
            // The mask keeps only the low 24 bits of each colour, so the fade alpha can be ORed
            // into the top byte.
            private int whiteColor = ContextCompat.getColor(getApplicationContext(), R.color.white) & 0x00FFFFFF;
            private int blackColor = ContextCompat.getColor(getApplicationContext(), R.color.color_black_333333) & 0x00FFFFFF;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Repaints only when the previous position was below maxScrollY. Once the view has
                // scrolled past it, the bars keep the last colour set until a later event starts
                // from below the threshold.
                if (lastScrollY < maxScrollY) {
                    scrollY = Math.min(maxScrollY, scrollY);
                    scrollAlpha = scrollY > maxScrollY ? maxScrollY : scrollY;
                    // The shift binds after the multiply and divide, so the alpha is
                    // scrollAlpha*255/maxScrollY, from 0 to 255. Example: with maxScrollY 510 and
                    // scrollY 255 this gives 127, so the colour is 0x7F000000 | whiteColor.
                    toolbar.setBackgroundColor(scrollAlpha * 255 / maxScrollY << 24 | whiteColor);
                    title.setTextColor(scrollAlpha * 255 / maxScrollY << 24 | blackColor);
                }
                // The raw scrollY is stored, not the clamped value, whenever the branch above is
                // skipped.
                lastScrollY = scrollY;
            }
        });


        // Colour 0 has zero alpha, so both bars start fully transparent, matching scroll position
        // 0.
        toolbar.setBackgroundColor(0);
        title.setTextColor(0);
    }

    /**
     * 显示项目详情信息
     */
    private void showDetail() {
        // This also covers the call from onCreate. Every later call rebuilds the banner images,
        // adapters and timer from the current detailEntity.
        if (detailEntity == null) return;
        ivGoodTryoutApplyTips.setText(detailEntity.getRule());
        convenientBannerGoodDetail.setImageLoader(new GlideImageLoader());
        loopImages = new ArrayList<>();
        loopImages.addAll(detailEntity.getCommodity().getLoopImg());
        convenientBannerGoodDetail.setImages(loopImages);
        convenientBannerGoodDetail.setBannerAnimation(Transformer.Default);

        convenientBannerGoodDetail.setBannerStyle(1);
        convenientBannerGoodDetail.start();
        tvGoodTryoutAmount.setText("价值 : " + detailEntity.getCommodity().getAmount());
        tvGoodTryoutCount.setText("数量 : " + detailEntity.getIssueCount());
        tvGoodDetailTitle.setText(detailEntity.getCommodity().getTitle());
        // The string comparisons are null-tolerant: a null or unknown status matches no branch and
        // leaves the state text and button as they were. Only status "0" together with
        // applicantStatus "0" makes the apply button clickable.
        if ("0".equals(detailEntity.getStatus())) {
            tvGoodTryoutState.setText("状态: 申请中");
            if ("0".equals(detailEntity.getApplicantStatus())) {
                tvActivityGoodTryoutApply.setText("立即申请");
                tvActivityGoodTryoutApply.setClickable(true);
                tvActivityGoodTryoutApply.setBackground(getResources().getDrawable(R.drawable.abn_taqu_shape_tryout_appling));
            } else {
                tvActivityGoodTryoutApply.setClickable(false);
                tvActivityGoodTryoutApply.setText("已申请");
                tvActivityGoodTryoutApply.setBackground(getResources().getDrawable(R.drawable.abn_taqu_shape_tryout_wait_finish));
            }

        } else if ("1".equals(detailEntity.getStatus())) {
            tvGoodTryoutState.setText("状态: 等待确认");
            tvActivityGoodTryoutApply.setClickable(false);
            tvActivityGoodTryoutApply.setText("立即申请");
            tvActivityGoodTryoutApply.setBackground(getResources().getDrawable(R.drawable.abn_taqu_shape_tryout_wait_finish));

        } else if ("2".equals(detailEntity.getStatus())) {
            tvGoodTryoutState.setText("状态: 体验中");
            tvActivityGoodTryoutApply.setClickable(false);
            tvActivityGoodTryoutApply.setText("立即申请");
            tvActivityGoodTryoutApply.setBackground(getResources().getDrawable(R.drawable.abn_taqu_shape_tryout_wait_finish));

        } else if ("3".equals(detailEntity.getStatus())) {
            tvGoodTryoutState.setText("状态: 已结束");
            tvActivityGoodTryoutApply.setClickable(false);
            tvActivityGoodTryoutApply.setText("立即申请");
            tvActivityGoodTryoutApply.setBackground(getResources().getDrawable(R.drawable.abn_taqu_shape_tryout_wait_finish));

        }

        tvGoodTryoutApplyCount.setText(detailEntity.getApplicantCount());
        GoodDetailMoreAdapter moreAdapter = new GoodDetailMoreAdapter(detailEntity.getCommodity().getListImg(), GoodTryoutDetailActivity.this);
        lvGoodDetail.setAdapter(moreAdapter);

        lvGoodDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole listImg list opens whatever row was tapped, because position is not
                // passed on.
                PhotoViewActivity.launch(GoodTryoutDetailActivity.this, (ArrayList<String>) detailEntity.getCommodity().getListImg());
            }
        });
        //倒计时至结束时间
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimerUtil(Long.parseLong(detailEntity.getCloseTime()) - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                final long day = 86400, hour = 3600, minute = 60;
                // Splits the whole remaining seconds into days, hours, minutes and seconds.
                // Example: 90061000 ms gives 90061 s, which is 1 day, remainder 3661, then 1 hour,
                // 1 minute and 1 second.
                long endTime = (long) (millisUntilFinished / 1000);
                long endDay = endTime / day;
                long endHour = (endTime - day * endDay) / hour;
                long endMinute = (endTime - day * endDay - hour * endHour) / minute;
                long endSecond = endTime - day * endDay - hour * endHour - minute * endMinute;
                tvGoodTryoutApplyCountdown.setText("距离结束:  " + endDay + "天" + endHour + "小时" + endMinute + "分" + endSecond + "秒");
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
        // With no successful applicants the whole section is hidden and the strip keeps any
        // adapter set earlier.
        if (detailEntity.getSuccessList().size() > 0) {
            llGoodTryoutApplyPerson.setVisibility(View.VISIBLE);
            tvGoodTryoutApplySuccessCount.setText("共" + detailEntity.getSuccessList().size() + "人申请成功");
            rewardAdapter = new RewardAdapter(this);
            // The adapter's user list is cleared before filling, so it holds exactly this detail's
            // success list.
            rewardAdapter.getRewardUsers().clear();
            rewardAdapter.getRewardUsers().addAll(detailEntity.getSuccessList());
            LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return super.canScrollHorizontally();
                }

                @Override
                public boolean canScrollVertically() {
                    // Vertical scrolling is refused, so vertical drags in the strip go to the
                    // enclosing scroll view.
                    return false;
                }
            };
            rvDetailGoodTryout.setLayoutManager(layout);
            rvDetailGoodTryout.setAdapter(rewardAdapter);
        } else {
            llGoodTryoutApplyPerson.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTryoutsError(ResponseResult error) {

    }

    @Override
    public void showTryouts(ArrayList<TryoutEntity> entities, Page page) {

    }

    @Override
    public void hideTryoutsLoading() {

    }

    @Override
    public void onDetailError(ResponseResult error) {

    }

    @Override
    public void showDetail(GoodTryoutDetailEntity entity) {
        detailEntity = entity;
        showDetail();
    }

    @Override
    public void onAppliesError(ResponseResult error) {

    }

    @Override
    public void showTryoutApplies(ArrayList<TryoutApplyEntity> entities, Page page) {

    }

    @Override
    public void hideAppliesLoading() {

    }

    @Override
    public void onSubmitError(ResponseResult error) {

    }

    @Override
    public void showSubmitResult(String id) {

    }

    @Override
    public void onArticlesError(ResponseResult error) {

    }

    @Override
    public void showArticles(ArrayList<ArticleEntity> entities, Page page) {

    }

    @Override
    public void hideArticlesLoading() {

    }
}
