/*
 * Shows one product's detail screen. It reads the product id from the launching intent and asks
 * the detail presenter to load it. When showGoodDetail delivers the data, it fills the banner,
 * price range, labels, image list, recommended goods grid and comment list. Cart and collect
 * presenters handle add-to-cart and collect toggling, and report back through the interface
 * callbacks implemented below. All buttons share one onClick dispatcher, and buy and add-to-cart
 * go through a spec-choosing dialog first. goodDetail stays null until the load callback arrives,
 * and scroll and pull listeners fade the toolbar in and out.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.CarEntity;
import com.jallavo.taquapi.pojo.GoodCommentEntity;
import com.jallavo.taquapi.pojo.GoodDetailEntity;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.ShareBean;
import taqu.dpz.com.presenter.CarPresenter;
import taqu.dpz.com.presenter.GoodCollectPresenter;
import taqu.dpz.com.presenter.GoodDetailPresenter;
import taqu.dpz.com.ui.adapter.GoodAdapter;
import taqu.dpz.com.ui.adapter.GoodCommentAdapter;
import taqu.dpz.com.ui.adapter.GoodDetailMoreAdapter;
import taqu.dpz.com.ui.dialog.ChooseSpecDialog;
import taqu.dpz.com.ui.dialog.ShareDialog;
import taqu.dpz.com.ui.widget.GlideImageLoader;
import taqu.dpz.com.ui.widget.MyListView;
import taqu.dpz.com.ui.widget.ToastUtils;

public class GoodDetailActivity extends ActivityBase implements CarPresenter.ICarPresenter, GoodCollectPresenter.IGoodCollectPresenter, GoodDetailPresenter.IGoodDetailPresenter {

    @Bind(R.id.convenientBanner_good_detail)
    Banner convenientBannerGoodDetail;
    @Bind(R.id.rl_good_detail_car)
    RelativeLayout rlGoodDetailCar;
    @Bind(R.id.rl_good_detail_share)
    RelativeLayout rlGoodDetailShare;
    @Bind(R.id.rl_good_detail_add_car)
    RelativeLayout rlGoodDetailAddCar;
    @Bind(R.id.rl_good_detail_buy_now)
    RelativeLayout rlGoodDetailBuyNow;
    @Bind(R.id.ibtn_gooddetail_back)
    ImageButton ibtnGooddetailBack;
    @Bind(R.id.ibtn_gooddetail_collect)
    ImageButton ibtnGooddetailCollect;
    @Bind(R.id.rv_detail_good)
    RecyclerView rvDetailGood;
    @Bind(R.id.tv_good_detail_title)
    TextView tvGoodDetailTitle;
    @Bind(R.id.tv_good_detail_price)
    TextView tvGoodDetailPrice;
    @Bind(R.id.tv_good_detail_cash_back)
    TextView tvGoodDetailCashBack;
    @Bind(R.id.tv_good_detail_express)
    TextView tvGoodDetailExpress;
    @Bind(R.id.tv_good_detail_sales)
    TextView tvGoodDetailSales;
    @Bind(R.id.tv_good_detail_comment_all)
    TextView tvGoodDetailCommentAll;
    @Bind(R.id.lv_good_detail)
    MyListView lvGoodDetail;
    @Bind(R.id.rv_detail_good_comment)
    RecyclerView rvDetailGoodComment;
    @Bind(R.id.ll_good_detail_comment)
    LinearLayout llGoodDetailComment;
    @Bind(R.id.rl_gooddetail_collect)
    RelativeLayout rlGooddetailCollect;
    @Bind(R.id.tv_sold_out)
    TextView tvSoldOut;
    @Bind(R.id.rl_sold_out_bg)
    RelativeLayout rlSoldOutBg;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private String goodId;
    private GoodDetailPresenter goodDetailPresenter;
    private CarPresenter carPresenter;
    private GoodCollectPresenter goodCollectPresenter;
    /**
     * Mirrors the collect button's selected state and decides which presenter call onClick makes.
     * It is set from the commodity's collect flag in fillData and by the collect and cancel
     * success callbacks.
     */
    private boolean collected;
    /**
     * Null until showGoodDetail runs; chooseSpec and showShareDialog read it.
     */
    GoodDetailEntity goodDetail;
    GoodAdapter goodAdapter;
    /**
     * Holds its own copy of the goods delivered by showGoodDetail, cleared and refilled on each
     * load, then copied again into the grid adapter in fillData.
     */
    private ArrayList<GoodEntity> goodList = new ArrayList<>();
    private GoodCommentAdapter goodCommentAdapter;
    /**
     * Comments delivered by showGoodDetail, cleared and refilled on each load, then copied into
     * the comment adapter in fillData.
     */
    private ArrayList<GoodCommentEntity> commentList = new ArrayList<>();
    List<String> loopImages;
    /**
     * Share entries, built in fillData and empty until the detail has loaded.
     */
    ArrayList<ShareBean> shareList = new ArrayList<>();
    /**
     * Half of the header drag offset, written by the pull listener.
     */
    private int refreshOffset = 0;
    /**
     * Current toolbar fade amount in pixels, kept between 0 and the scroll threshold.
     */
    private int toolbarAlpha = 0;
    /**
     * Puts goodId under the extra key that onCreate reads and starts the activity itself. The
     * returned intent has already been launched, so callers need not start it.
     */
    public static Intent newIntent(Context context, String goodId) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_GOODID", goodId);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_good_detail);
        ButterKnife.bind(this);
        // initViews runs before goodId is read. It only wires listeners and view settings, so
        // nothing in it needs the id.
        initViews(savedInstanceState);
        goodId = getIntent().getStringExtra("INTENT_EXTRA_KEY_GOODID");
        Log.d(TAG,"=====goodId="+goodId);
        goodDetailPresenter = new GoodDetailPresenter(this);
        // The load starts before carPresenter and goodCollectPresenter exist. Clicks that use them
        // are handled only after onCreate returns.
        goodDetailPresenter.loadGoodDetail(goodId);
        carPresenter = new CarPresenter(this);
        goodCollectPresenter = new GoodCollectPresenter(this);
        afterInitViews();

    }

    protected boolean isTransparentStatusBar() {
        return true;
    }
    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the bound views. Each of these views was
        // given this activity as its listener in initViews.
        if (v == rlGoodDetailAddCar){
            chooseSpec(false);
        }else if (v == rlGoodDetailBuyNow){
            chooseSpec(true);
        }else if (v == rlGoodDetailCar){
            ShopCarActivity.start(this);
        }else if (v == rlGoodDetailShare){
           showShareDialog();
        }else if (v == ibtnGooddetailBack){
            finish();
        }else if (v == rlGooddetailCollect){
            // The request direction follows the local collected flag. The flag itself changes only
            // when the presenter reports success, so it stays put if a request fails.
            if (collected) {
                goodCollectPresenter.cancelCollectGood(goodId);
            }else {
                goodCollectPresenter.collectGood(goodId);
            }
        }else if (v == llGoodDetailComment){
            GoodCommentActivity.start(this,goodId);
        }
        // super.onClick runs for every view, after any branch above.
        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Nested scrolling is off on both lists, so the outer NestedScrollView scrolls them as
        // part of the page.
        rvDetailGoodComment.setNestedScrollingEnabled(false);
        rvDetailGood.setNestedScrollingEnabled(false);
        rlGoodDetailAddCar.setOnClickListener(this);
        rlGoodDetailBuyNow.setOnClickListener(this);
        rlGoodDetailCar.setOnClickListener(this);
        rlGoodDetailShare.setOnClickListener(this);
        ibtnGooddetailBack.setOnClickListener(this);
        rlGooddetailCollect.setOnClickListener(this);
        llGoodDetailComment.setOnClickListener(this);
        convenientBannerGoodDetail.requestFocus();
        convenientBannerGoodDetail.setFocusableInTouchMode(true);
        convenientBannerGoodDetail.requestFocus();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Fades the toolbar while the header is pulled. A percent of 0.4 gives alpha 0.6,
                // and at 1 or beyond the toolbar is fully hidden.
                refreshOffset = offset/2;
                toolbar.setAlpha(1-Math.min(percent,1));
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            private int threshold = DensityUtil.dp2px(170);
            // Both colours keep only their RGB bits, so the alpha computed on scroll can be OR-ed
            // into the top byte.
            private int whiteColor = ContextCompat.getColor(getApplicationContext(),R.color.white) & 0x00FFFFFF;
            private int blackColor = ContextCompat.getColor(getApplicationContext(),R.color.color_black_333333) & 0x00FFFFFF;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Updates only while the previous position was below the threshold. Once the page
                // passes it, the last update clamps to full opacity, and later scrolls further
                // down leave the colours alone.
                if (lastScrollY < threshold) {
                    scrollY=Math.min(threshold, scrollY); //滑动距离小于阈值时，设置背景和字体颜色透明度
                    toolbarAlpha=scrollY > threshold ? threshold : scrollY;
                    // The alpha byte is toolbarAlpha*255/threshold shifted into bits 24 to 31.
                    // With a 510 px threshold and a 255 px scroll, 255*255/510 = 127, so the white
                    // background is about half opaque.
                    toolbar.setBackgroundColor(toolbarAlpha * 255 / threshold << 24 | whiteColor);
                    title.setTextColor(toolbarAlpha * 255 / threshold << 24 | blackColor);
                }
                lastScrollY = scrollY;
            }
        });
        // Both start at zero alpha, which makes them invisible until the first scroll event.
        toolbar.setBackgroundColor(0);
        title.setTextColor(0);
    }

    /**
     * Opens the spec dialog for the loaded goodDetail. On confirm, buy-now goes to the order
     * screen with the chosen spec and count. Add-to-cart needs specId to parse as an int before
     * the cart presenter runs, and its result returns through showAddSuccess or showAddError.
     */
    private void chooseSpec(final boolean isBuyNow){
        ChooseSpecDialog.newInstance(goodDetail).showDialog(new ChooseSpecDialog.SelectItemCallback() {
            @Override
            public void onConfirm(String specId,int count) {
                android.util.Log.e(TAG,"===specId"+specId+"====count"+count);
                    if (isBuyNow){
                     FirmOrderActivity.createGoodDetailIntent(GoodDetailActivity.this,specId,count,goodDetail);
                    }else {
                     carPresenter.addToCart(Integer.parseInt(specId),count);
                    }

            }
            @Override
            public void onCancel() {
            }
        },getFragmentManager(),null);
    }

    private void showShareDialog() {
        // 商品详情尚未加载时不弹出分享
        if (goodDetail == null) {
            return;
        }
        // The title and the first loop image come from the loaded detail, so the loop image list
        // must not be empty. shareList holds the entries built in fillData.
        ShareDialog.newInstance(this,shareList,2,goodDetail.getCommodity().getTitle(),goodDetail.getCommodity().getLoopImg().get(0),goodId).showWithCallback(new ShareDialog.SelectItemCallback() {
            @Override
            public void onItemSelected(String shareItem, int index) {

            }

            @Override
            public void onCancelled() {

            }
        },getFragmentManager(),null);
    }

    @Override
    public void showGoodDetailError(ResponseResult responseResult) {
        handleError(responseResult);
    }

    @Override
    public void showGoodDetail(GoodDetailEntity goodDetail, ArrayList<GoodCommentEntity> comments, ArrayList<GoodEntity> goods) {
        // The presenter's lists are copied into the activity's own lists rather than kept, and
        // then fillData rebuilds every section.
        this.goodDetail = goodDetail;
        this.goodList.clear();goodList.addAll(goods);
        this.commentList.clear();commentList.addAll(comments);
        fillData();
    }
    /**
     * Rebuilds the whole screen from goodDetail and does nothing while it is null. Each call
     * creates new adapters and replaces the banner images, so a repeated load redraws everything
     * from scratch.
     */
    private void fillData(){
        if (null != goodDetail){
            // Cleared first, so repeated loads don't duplicate the share entries.
            shareList.clear();
            shareList.add(new ShareBean("微信好友", R.mipmap.abn_icon_wechat));
            shareList.add(new ShareBean("朋友圈", R.mipmap.abn_icon_friendcircle));
            shareList.add(new ShareBean("微博", R.mipmap.abn_icon_weibo));
            shareList.add(new ShareBean("QQ空间", R.mipmap.abn_icon_qq_zone));
            shareList.add(new ShareBean("QQ好友", R.mipmap.abn_icon_qq));
            shareList.add(new ShareBean("复制链接", R.mipmap.abn_icon_copy_link));
            convenientBannerGoodDetail.setImageLoader(new GlideImageLoader());
            loopImages = new ArrayList<>();
            loopImages.addAll(goodDetail.getCommodity().getLoopImg());
            convenientBannerGoodDetail.setImages(loopImages);
            convenientBannerGoodDetail.setBannerAnimation(Transformer.Default);
            convenientBannerGoodDetail.setBannerStyle(1);
            convenientBannerGoodDetail.start();
            tvGoodDetailTitle.setText(goodDetail.getCommodity().getTitle());
            ArrayList<Integer> priceList = new ArrayList<>();
            // Every spec amount must parse as an integer, and the list must be non-empty for max
            // and min. For example, amounts 39, 59 and 39 show ￥39 - ￥59, while equal amounts show
            // a single price.
            for (int i = 0; i < goodDetail.getCommodity().getSpecList().size(); i++) {
                priceList.add(Integer.parseInt(goodDetail.getCommodity().getSpecList().get(i).getAmount()));
            }
            int max = Collections.max(priceList);
            int min = Collections.min(priceList);
            if (max == min){
                tvGoodDetailPrice.setText("￥"+min);
            }else {
                tvGoodDetailPrice.setText("￥"+min+" - "+"￥"+max);
            }
            // The cash-back figure comes from the first spec only.
            tvGoodDetailCashBack.setText("晒单返现"+goodDetail.getCommodity().getSpecList().get(0).getRefundAmount()+"元");
            tvGoodDetailExpress.setText("满"+ ConfigUtil.getInstance().getConfig().getExpress().getFreeAmount()+"包邮");
            tvGoodDetailSales.setText("月销"+goodDetail.getCommodity().getSalesVolume()+"笔");
            // Status "0" shows the sold-out overlay and makes buy and add-to-cart unclickable. Any
            // other value hides the overlay and restores both buttons.
            if ("0".equals(goodDetail.getCommodity().getStatus())){
                tvSoldOut.setVisibility(View.VISIBLE);
                rlSoldOutBg.setVisibility(View.VISIBLE);
                rlGoodDetailBuyNow.setClickable(false);
                rlGoodDetailAddCar.setClickable(false);
            }else {
                tvSoldOut.setVisibility(View.GONE);
                rlSoldOutBg.setVisibility(View.GONE);
                rlGoodDetailBuyNow.setClickable(true);
                rlGoodDetailAddCar.setClickable(true);
            }
            // Collect "0" means not collected. Any other value, including null, counts as
            // collected.
            if ("0".equals(goodDetail.getCommodity().getCollect())){
                ibtnGooddetailCollect.setSelected(false);
                collected = false;
            }else {
                ibtnGooddetailCollect.setSelected(true);
                collected = true;
            }
            lvGoodDetail.setAdapter(new GoodDetailMoreAdapter(goodDetail.getCommodity().getListImg(), this));
            lvGoodDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping any row opens the whole detail image list. The cast requires
                    // getListImg to return an ArrayList.
                    PhotoViewActivity.launch(GoodDetailActivity.this,(ArrayList<String>) goodDetail.getCommodity().getListImg());
                }
            });
            goodAdapter = new GoodAdapter();
            goodAdapter.getGoods().clear();
            goodAdapter.getGoods().addAll(goodList);
            // A two-column grid that never scrolls vertically itself, leaving scrolling to the
            // outer scroll view.
            rvDetailGood.setLayoutManager(new GridLayoutManager(GoodDetailActivity.this, 2) {
                @Override
                public boolean canScrollHorizontally() {
                    return super.canScrollHorizontally();
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvDetailGood.setAdapter(goodAdapter);
            goodCommentAdapter = new GoodCommentAdapter(this);
            goodCommentAdapter.setPicClickListener(new GoodCommentAdapter.GoodCommentPicClickListener() {
                @Override
                public void onPicClick(ArrayList<String> picList) {
                    PhotoViewActivity.launch(GoodDetailActivity.this,picList);
                }
            });
            goodCommentAdapter.getComments().clear();
            goodCommentAdapter.getComments().addAll(commentList);
            rvDetailGoodComment.setLayoutManager(new LinearLayoutManager(GoodDetailActivity.this, LinearLayoutManager.VERTICAL,false));
            rvDetailGoodComment.setAdapter(goodCommentAdapter);
        }

    }
    @Override
    public void showAddError(ResponseResult responseResult) {

    }

    @Override
    public void showAddSuccess(String message) {
        // Shows fixed text and ignores the presenter's message.
        ToastUtils.show(this,"添加成功");
    }

    @Override
    public void showCart(ArrayList<CarEntity> cars) {

    }

    @Override
    public void showLoadError(ResponseResult responseResult) {

    }

    @Override
    public void showRemoveSuccess(String message) {

    }

    @Override
    public void showRemoveError(ResponseResult responseResult) {

    }

    @Override
    public void showClearSuccess(String message) {

    }

    @Override
    public void showClearError(ResponseResult responseResult) {

    }

    @Override
    public void showCollectError(ResponseResult responseResult) {

    }

    @Override
    public void onCollectSuccess(String message) {
        // The flag and the button state change only here, after the presenter confirms the
        // collect.
        collected = true;
        ibtnGooddetailCollect.setSelected(true);
    }

    @Override
    public void showCancelCollectError(ResponseResult responseResult) {

    }

    @Override
    public void onCancelCollectSuccess(String message) {
        // Reverses onCollectSuccess once cancelling is confirmed.
        collected = false;
        ibtnGooddetailCollect.setSelected(false);
    }

    @Override
    public void showCollections(ArrayList<GoodEntity> goods, Page page) {

    }

    @Override
    public void onCollectionsFinished() {

    }

    @Override
    public void showCollectionsError(ResponseResult responseResult) {

    }

}
