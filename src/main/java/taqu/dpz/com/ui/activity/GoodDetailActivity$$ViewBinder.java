/*
 * Attaches each bound view of GoodDetailActivity to its field by resource id, and clears them
 * again. bind looks up every id in the source, then casts each view to the field's type and stores
 * it; unbind nulls the same fields. Both methods must list exactly the fields marked with @Bind in
 * the activity, in any order. The ButterKnife.bind call in onCreate must run before initViews or
 * anything else reads these fields.
 */
package taqu.dpz.com.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.MyListView;

/**
 * Because T is bounded by the activity, the same binder also fills subclasses, but it only sets
 * the fields declared in GoodDetailActivity.
 */
public class GoodDetailActivity$$ViewBinder<T extends GoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each found view is cast and stored before the next
    // lookup overwrites it.
    View view;
    // The description string goes into the error raised when the id is missing from the source, so
    // the failure names the intended field.
    view = finder.findRequiredView(source, R.id.convenientBanner_good_detail, "field 'convenientBannerGoodDetail'");
    // castView checks the view against the field's declared type, here Banner, and uses the same
    // description if the layout holds another type.
    target.convenientBannerGoodDetail = (Banner) finder.castView(view, R.id.convenientBanner_good_detail, "field 'convenientBannerGoodDetail'");
    view = finder.findRequiredView(source, R.id.rl_good_detail_car, "field 'rlGoodDetailCar'");
    target.rlGoodDetailCar = (RelativeLayout) finder.castView(view, R.id.rl_good_detail_car, "field 'rlGoodDetailCar'");
    view = finder.findRequiredView(source, R.id.rl_good_detail_share, "field 'rlGoodDetailShare'");
    target.rlGoodDetailShare = (RelativeLayout) finder.castView(view, R.id.rl_good_detail_share, "field 'rlGoodDetailShare'");
    view = finder.findRequiredView(source, R.id.rl_good_detail_add_car, "field 'rlGoodDetailAddCar'");
    target.rlGoodDetailAddCar = (RelativeLayout) finder.castView(view, R.id.rl_good_detail_add_car, "field 'rlGoodDetailAddCar'");
    view = finder.findRequiredView(source, R.id.rl_good_detail_buy_now, "field 'rlGoodDetailBuyNow'");
    target.rlGoodDetailBuyNow = (RelativeLayout) finder.castView(view, R.id.rl_good_detail_buy_now, "field 'rlGoodDetailBuyNow'");
    view = finder.findRequiredView(source, R.id.ibtn_gooddetail_back, "field 'ibtnGooddetailBack'");
    target.ibtnGooddetailBack = (ImageButton) finder.castView(view, R.id.ibtn_gooddetail_back, "field 'ibtnGooddetailBack'");
    view = finder.findRequiredView(source, R.id.ibtn_gooddetail_collect, "field 'ibtnGooddetailCollect'");
    target.ibtnGooddetailCollect = (ImageButton) finder.castView(view, R.id.ibtn_gooddetail_collect, "field 'ibtnGooddetailCollect'");
    view = finder.findRequiredView(source, R.id.rv_detail_good, "field 'rvDetailGood'");
    target.rvDetailGood = (RecyclerView) finder.castView(view, R.id.rv_detail_good, "field 'rvDetailGood'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_title, "field 'tvGoodDetailTitle'");
    target.tvGoodDetailTitle = (TextView) finder.castView(view, R.id.tv_good_detail_title, "field 'tvGoodDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_price, "field 'tvGoodDetailPrice'");
    target.tvGoodDetailPrice = (TextView) finder.castView(view, R.id.tv_good_detail_price, "field 'tvGoodDetailPrice'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_cash_back, "field 'tvGoodDetailCashBack'");
    target.tvGoodDetailCashBack = (TextView) finder.castView(view, R.id.tv_good_detail_cash_back, "field 'tvGoodDetailCashBack'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_express, "field 'tvGoodDetailExpress'");
    target.tvGoodDetailExpress = (TextView) finder.castView(view, R.id.tv_good_detail_express, "field 'tvGoodDetailExpress'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_sales, "field 'tvGoodDetailSales'");
    target.tvGoodDetailSales = (TextView) finder.castView(view, R.id.tv_good_detail_sales, "field 'tvGoodDetailSales'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_comment_all, "field 'tvGoodDetailCommentAll'");
    target.tvGoodDetailCommentAll = (TextView) finder.castView(view, R.id.tv_good_detail_comment_all, "field 'tvGoodDetailCommentAll'");
    view = finder.findRequiredView(source, R.id.lv_good_detail, "field 'lvGoodDetail'");
    // The layout's lv_good_detail view must be the app's MyListView for this cast to succeed.
    target.lvGoodDetail = (MyListView) finder.castView(view, R.id.lv_good_detail, "field 'lvGoodDetail'");
    view = finder.findRequiredView(source, R.id.rv_detail_good_comment, "field 'rvDetailGoodComment'");
    target.rvDetailGoodComment = (RecyclerView) finder.castView(view, R.id.rv_detail_good_comment, "field 'rvDetailGoodComment'");
    view = finder.findRequiredView(source, R.id.ll_good_detail_comment, "field 'llGoodDetailComment'");
    target.llGoodDetailComment = (LinearLayout) finder.castView(view, R.id.ll_good_detail_comment, "field 'llGoodDetailComment'");
    view = finder.findRequiredView(source, R.id.rl_gooddetail_collect, "field 'rlGooddetailCollect'");
    target.rlGooddetailCollect = (RelativeLayout) finder.castView(view, R.id.rl_gooddetail_collect, "field 'rlGooddetailCollect'");
    view = finder.findRequiredView(source, R.id.tv_sold_out, "field 'tvSoldOut'");
    target.tvSoldOut = (TextView) finder.castView(view, R.id.tv_sold_out, "field 'tvSoldOut'");
    view = finder.findRequiredView(source, R.id.rl_sold_out_bg, "field 'rlSoldOutBg'");
    target.rlSoldOutBg = (RelativeLayout) finder.castView(view, R.id.rl_sold_out_bg, "field 'rlSoldOutBg'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // scrollView and refreshLayout are read by the listeners set up in initViews, so they must be
    // bound before that method runs.
    target.scrollView = (NestedScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // toolbar and title are bound last, but the scroll listener's fade uses both. Every field is
    // filled before bind returns, so this order has no effect.
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Drops each view reference so the activity no longer holds its views. Any code reading these
   * fields afterwards sees null. Only the fields are cleared; listeners set in initViews stay on
   * the views.
   */
  @Override
  public void unbind(T target) {
    target.convenientBannerGoodDetail = null;
    target.rlGoodDetailCar = null;
    target.rlGoodDetailShare = null;
    target.rlGoodDetailAddCar = null;
    target.rlGoodDetailBuyNow = null;
    target.ibtnGooddetailBack = null;
    target.ibtnGooddetailCollect = null;
    target.rvDetailGood = null;
    target.tvGoodDetailTitle = null;
    target.tvGoodDetailPrice = null;
    target.tvGoodDetailCashBack = null;
    target.tvGoodDetailExpress = null;
    target.tvGoodDetailSales = null;
    target.tvGoodDetailCommentAll = null;
    target.lvGoodDetail = null;
    target.rvDetailGoodComment = null;
    target.llGoodDetailComment = null;
    target.rlGooddetailCollect = null;
    target.tvSoldOut = null;
    target.rlSoldOutBg = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.title = null;
    // After this line every field bound above is null. A new field added to bind needs a matching
    // line here, or the activity keeps that view after unbinding.
    target.toolbar = null;
  }
}
