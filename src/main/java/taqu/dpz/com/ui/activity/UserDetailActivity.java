/*
 * Shows one user's profile screen: onCreate reads the user id from the launching intent, asks
 * ProfliePresenter for the profile, and wires two tab titles to a ViewPager. The presenter answers
 * through showProfile, which stores the GetUserEntity that both refreshUserInfo and the click
 * handler read. Follow and unfollow clicks go to FollowPresenter, whose onFollowed and
 * onUnfollowed callbacks swap which of the two buttons is visible. A chat click first registers
 * through YunXinRegisterPresenter, then logs in via ChatHelper and opens MsgChatActivity once the
 * login completes.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.GetUserEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.pojo.YunXinEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscriber;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.FollowPresenter;
import taqu.dpz.com.presenter.ProfliePresenter;
import taqu.dpz.com.presenter.YunXinRegisterPresenter;
import taqu.dpz.com.ui.adapter.UserDetailVPAdapter;
import taqu.dpz.com.ui.widget.RoundAngleImageView;
import taqu.dpz.com.util.ChatHelper;

public class UserDetailActivity extends ActivityBase
        implements FollowPresenter.IFollowPresenter, ProfliePresenter.IProfliePresenter, YunXinRegisterPresenter.IYunXinRegisterPresenter {
    /**
     * Log tag taken from the runtime simple class name.
     */
    public final String tag = this.getClass().getSimpleName();
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.tv_userdetail_nickname)
    TextView tvUserdetailNickname;
    @Bind(R.id.iv_userdetail_gender)
    ImageView ivUserdetailGender;
    @Bind(R.id.tv_userdetail_fans)
    TextView tvUserdetailFans;
    @Bind(R.id.tv_activity_userdetail_follow)
    RoundTextView tvActivityUserdetailFollow;
    @Bind(R.id.iv_userdetail_chat)
    ImageView ivUserdetailChat;
    @Bind(R.id.raiv_userdetail_avter)
    RoundAngleImageView raivUserdetailAvter;
    @Bind(R.id.magic_indicator_userdetail)
    MagicIndicator magicIndicatorUserdetail;
    @Bind(R.id.view_pager_userdetail)
    ViewPager viewPagerUserdetail;

    /**
     * Pager adapter built in initViews with userId, so it exists before initMagicIndicator binds
     * the indicator to the pager.
     */
    UserDetailVPAdapter pagerAdapter;

    @Bind(R.id.tv_activity_userdetail_unfollow)
    RoundTextView tvActivityUserdetailUnfollow;
    /**
     * The three presenters are created in onCreate with this activity as their callback target.
     */
    private ProfliePresenter profliePresenter;
    private FollowPresenter followPresenter;
    private YunXinRegisterPresenter yunXinRegisterPresenter;

    /**
     * Read from the "INTENT_EXTRA_USER_ID" extra; it is passed to the profile load, the pager
     * adapter and the YunXin registration.
     */
    private String userId;

    /**
     * Stays null until showProfile delivers a profile; refreshUserInfo does nothing while it is
     * null, and the click branches in onClick expect it to be set.
     */
    private GetUserEntity userDetail;

    /**
     * Tab titles indexed by position in getTitleView; the navigator's fixed count of 2 must match
     * this array's length.
     */
    private static final String[] tabTitles = new String[]{"发布", "评论"};
    private List<String> tabTitleList = Arrays.asList(tabTitles);

    /**
     * Starts the activity for userId and also returns the intent it started; the extra key must
     * match the one onCreate reads.
     */
    public static Intent start(Context context, String userId) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_USER_ID", userId);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_user_detail);
        // Binding must come before any view field is touched, because initViews and
        // refreshUserInfo use those fields.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // userId is read before initViews runs, because the pager adapter is built with it.
        userId = intent.getStringExtra("INTENT_EXTRA_USER_ID");
        Log.d(tag, "====mUserId" + userId);
        profliePresenter = new ProfliePresenter(this);
        profliePresenter.loadProfile(userId);
        followPresenter = new FollowPresenter(this);
        yunXinRegisterPresenter = new YunXinRegisterPresenter(this);
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initUi();
        // The shown code sets userDetail only in showProfile, so this call changes the views only
        // if the profile has already arrived.
        refreshUserInfo();
        setTitle("");
    }

    // 刷新用户信息
    private void refreshUserInfo() {
        if (userDetail != null) {
            tvUserdetailNickname.setText(userDetail.getUser().getNickname());
            // Example: 3 follows and 10 fans give "3关注  |  10粉丝".
            tvUserdetailFans.setText(userDetail.getUserData().getFollow() + "关注  |  " + userDetail.getUserData().getFans() + "粉丝");
            //关注状态
            if ("0".equals(userDetail.getFollow())) {
                tvActivityUserdetailFollow.setVisibility(View.VISIBLE);
                tvActivityUserdetailUnfollow.setVisibility(View.GONE);
            } else {
                tvActivityUserdetailFollow.setVisibility(View.GONE);
                tvActivityUserdetailUnfollow.setVisibility(View.VISIBLE);
            }
            Glide.with(this)
                    .load(userDetail.getUser().getAvatar())
                    .into(raivUserdetailAvter);

        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Fixed at 2, matching the two entries of tabTitles.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // The title's colour moves between the normal and selected colours as the pager
                // scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_hei_light));
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setText(tabTitleList.get(position));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that page; position is final so
                        // the listener can capture it.
                        viewPagerUserdetail.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Draws a 3dp-high line with rounded ends; MODE_EXACTLY keeps it at the fixed
                // 14.5dp width set below.
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 14.5));
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        magicIndicatorUserdetail.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider only reports a 15dp intrinsic width, so SHOW_DIVIDER_MIDDLE leaves a 15dp
        // gap between the two titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(UserDetailActivity.this, 15);
            }
        });
        // Links indicator and pager, so swiping pages moves the indicator line.
        ViewPagerHelper.bind(magicIndicatorUserdetail, viewPagerUserdetail);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    protected boolean shouldApplyDefaults() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Matches by identity against the three views that initViews registers with this listener.
        if (userDetail == null) {
            // Profile not loaded yet; the follow, unfollow and chat branches need it.
        } else if (v == tvActivityUserdetailFollow) {
            //关注用户
            followPresenter.followUser(userDetail.getUser().getId());
        } else if (v == tvActivityUserdetailUnfollow) {
            //取消关注
            followPresenter.unfollowUser(userDetail.getUser().getId());
        } else if (v == ivUserdetailChat) {
            //发起私聊
            if ("1".equals(userDetail.getUser().getDisturb())) {
                showToast("对方开启了免打扰");
                return;
            }
            // Registration runs only when the global config's IM status is "1"; otherwise the
            // click has no further effect here.
            if ("1".equals(ConfigUtil.getInstance().getConfig().getImStatus()))
                yunXinRegisterPresenter.registerYunXin(userId);
        }

        // Reached for every click except the do-not-disturb case, which returns early.
        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Looks up the toolbar and title by the same ids ButterKnife bound; setupToolbar in
        // onCreate runs after this and uses them.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        //初始化页卡
        pagerAdapter = new UserDetailVPAdapter(getSupportFragmentManager(), userId);
        // The adapter must be set before initMagicIndicator, which binds the indicator to this
        // pager.
        viewPagerUserdetail.setAdapter(pagerAdapter);
        //初始化tab
        initMagicIndicator();

        // All three views share this activity's onClick, which tells them apart by identity.
        tvActivityUserdetailFollow.setOnClickListener(this);
        tvActivityUserdetailUnfollow.setOnClickListener(this);
        ivUserdetailChat.setOnClickListener(this);
    }

    @Override
    public void showProfile(GetUserEntity userDetail) {
        // Store first, since refreshUserInfo reads the field rather than the argument.
        this.userDetail = userDetail;
        refreshUserInfo();
    }

    @Override
    public void onProfileError(ResponseResult responseResult) {

    }

    @Override
    public void showFollowers(ArrayList<UserEntity> followers, Page page) {
    }

    @Override
    public void showFollowersError(ResponseResult responseResult) {

    }

    @Override
    public void onFollowersFinished() {

    }

    @Override
    public void showFollowing(ArrayList<UserEntity> followings, Page page) {

    }

    @Override
    public void showFollowingError(ResponseResult responseResult) {

    }

    @Override
    public void onFollowingFinished() {

    }

    @Override
    public void showFollowError(ResponseResult responseResult) {


    }

    @Override
    public void onFollowed(String succes) {
        // Same visibility state that refreshUserInfo sets for any follow value other than "0".
        tvActivityUserdetailFollow.setVisibility(View.GONE);
        tvActivityUserdetailUnfollow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnfollowError(ResponseResult responseResult) {

    }

    @Override
    public void onUnfollowed(String str) {
        // Same visibility state that refreshUserInfo sets for a follow value of "0".
        tvActivityUserdetailFollow.setVisibility(View.VISIBLE);
        tvActivityUserdetailUnfollow.setVisibility(View.GONE);
    }

    @Override
    public void onYunXinError(ResponseResult responseResult) {

    }

    @Override
    public void onRegisterFinished() {

    }

    @Override
    public void onYunXinRegistered(final YunXinEntity entity) {
        // Chat opens only after this login completes; the final entity is captured for the
        // completion callback.
        ChatHelper.getInstance().login2(new Subscriber() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {
                Log.d(tag, "云信登录成功");
                //跳转到私聊页面
                MsgChatActivity.newIntent(UserDetailActivity.this, userDetail.getUser(), entity.getTarget().getAccid());
            }

            public void onLoginError(ResponseResult responseResult) {
                showToast("聊天登录失败");
            }

            @Override
            public void onNext(Object o) {
                // Each emitted item is cast to ResponseResult and handed to onLoginError.
                onLoginError((ResponseResult) o);
            }
        }, true);
    }
}
