/*
 * Connects each @Bind field of GoodTryoutDetailActivity to its view and disconnects it again,
 * which ButterKnife.bind(this) in onCreate relies on. bind looks up every view by its id in source
 * through the finder and casts it to the field's type before assigning it. unbind sets the same
 * fields back to null so the activity no longer holds those views. The quoted "field '…'" strings
 * only name the field in any error the finder reports.
 */
package taqu.dpz.com.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.MyListView;

/**
 * T may be the activity or a subclass of it, so the binder writes straight to its package-visible
 * fields.
 */
public class GoodTryoutDetailActivity$$ViewBinder<T extends GoodTryoutDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView requires the id to be present in source, then
    // castView checks that the view matches the field's declared type.
    view = finder.findRequiredView(source, R.id.convenientBanner_good_detail, "field 'convenientBannerGoodDetail'");
    target.convenientBannerGoodDetail = (Banner) finder.castView(view, R.id.convenientBanner_good_detail, "field 'convenientBannerGoodDetail'");
    view = finder.findRequiredView(source, R.id.tv_good_detail_title, "field 'tvGoodDetailTitle'");
    target.tvGoodDetailTitle = (TextView) finder.castView(view, R.id.tv_good_detail_title, "field 'tvGoodDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_good_tryout_amount, "field 'tvGoodTryoutAmount'");
    target.tvGoodTryoutAmount = (TextView) finder.castView(view, R.id.tv_good_tryout_amount, "field 'tvGoodTryoutAmount'");
    view = finder.findRequiredView(source, R.id.tv_good_tryout_count, "field 'tvGoodTryoutCount'");
    target.tvGoodTryoutCount = (TextView) finder.castView(view, R.id.tv_good_tryout_count, "field 'tvGoodTryoutCount'");
    view = finder.findRequiredView(source, R.id.tv_good_tryout_state, "field 'tvGoodTryoutState'");
    target.tvGoodTryoutState = (TextView) finder.castView(view, R.id.tv_good_tryout_state, "field 'tvGoodTryoutState'");
    view = finder.findRequiredView(source, R.id.tv_good_tryout_apply_count, "field 'tvGoodTryoutApplyCount'");
    target.tvGoodTryoutApplyCount = (TextView) finder.castView(view, R.id.tv_good_tryout_apply_count, "field 'tvGoodTryoutApplyCount'");
    view = finder.findRequiredView(source, R.id.tv_good_tryout_apply_countdown, "field 'tvGoodTryoutApplyCountdown'");
    target.tvGoodTryoutApplyCountdown = (TextView) finder.castView(view, R.id.tv_good_tryout_apply_countdown, "field 'tvGoodTryoutApplyCountdown'");
    view = finder.findRequiredView(source, R.id.iv_good_tryout_apply_tips, "field 'ivGoodTryoutApplyTips'");
    target.ivGoodTryoutApplyTips = (TextView) finder.castView(view, R.id.iv_good_tryout_apply_tips, "field 'ivGoodTryoutApplyTips'");
    view = finder.findRequiredView(source, R.id.rv_detail_good_tryout, "field 'rvDetailGoodTryout'");
    target.rvDetailGoodTryout = (RecyclerView) finder.castView(view, R.id.rv_detail_good_tryout, "field 'rvDetailGoodTryout'");
    view = finder.findRequiredView(source, R.id.ll_good_tryout_apply_person, "field 'llGoodTryoutApplyPerson'");
    target.llGoodTryoutApplyPerson = (LinearLayout) finder.castView(view, R.id.ll_good_tryout_apply_person, "field 'llGoodTryoutApplyPerson'");
    view = finder.findRequiredView(source, R.id.lv_good_detail, "field 'lvGoodDetail'");
    target.lvGoodDetail = (MyListView) finder.castView(view, R.id.lv_good_detail, "field 'lvGoodDetail'");
    view = finder.findRequiredView(source, R.id.ibtn_gooddetail_tryout_back, "field 'ibtnGooddetailTryoutBack'");
    target.ibtnGooddetailTryoutBack = (ImageButton) finder.castView(view, R.id.ibtn_gooddetail_tryout_back, "field 'ibtnGooddetailTryoutBack'");
    view = finder.findRequiredView(source, R.id.tv_good_tryout_apply_success_count, "field 'tvGoodTryoutApplySuccessCount'");
    target.tvGoodTryoutApplySuccessCount = (TextView) finder.castView(view, R.id.tv_good_tryout_apply_success_count, "field 'tvGoodTryoutApplySuccessCount'");
    view = finder.findRequiredView(source, R.id.tv_activity_good_tryout_apply, "field 'tvActivityGoodTryoutApply'");
    target.tvActivityGoodTryoutApply = (TextView) finder.castView(view, R.id.tv_activity_good_tryout_apply, "field 'tvActivityGoodTryoutApply'");
    view = finder.findRequiredView(source, R.id.tv_activity_good_tryout_buy, "field 'tvActivityGoodTryoutBuy'");
    target.tvActivityGoodTryoutBuy = (TextView) finder.castView(view, R.id.tv_activity_good_tryout_buy, "field 'tvActivityGoodTryoutBuy'");
    // The toolbar, title, scroll and refresh views bound here are the ones initView wires up for
    // the fade effects.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (NestedScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Covers exactly the fields that bind assigns, in the same order. Any field added to bind needs
   * a matching line here, or the activity would keep its view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.convenientBannerGoodDetail = null;
    target.tvGoodDetailTitle = null;
    target.tvGoodTryoutAmount = null;
    target.tvGoodTryoutCount = null;
    target.tvGoodTryoutState = null;
    target.tvGoodTryoutApplyCount = null;
    target.tvGoodTryoutApplyCountdown = null;
    target.ivGoodTryoutApplyTips = null;
    target.rvDetailGoodTryout = null;
    target.llGoodTryoutApplyPerson = null;
    target.lvGoodDetail = null;
    target.ibtnGooddetailTryoutBack = null;
    target.tvGoodTryoutApplySuccessCount = null;
    target.tvActivityGoodTryoutApply = null;
    target.tvActivityGoodTryoutBuy = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.title = null;
    target.toolbar = null;
  }
}
