/*
 * Binds CouponActivity's five @Bind fields (toolbar title, toolbar, refresh layout, empty view and
 * RecyclerView) by id for ButterKnife.bind. unbind sets them back to null, and CouponActivity's
 * onDestroy triggers it through ButterKnife.unbind.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws, naming the field, if the id is missing from the inflated
    // layout, so onCreate fails before initViews runs.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'");
    // castView assigns the view to the field's declared type, here SmartRefreshLayout; a different
    // widget in the layout fails at this cast.
    target.rotateHeaderListViewFrame = finder.castView(view, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'");
    view = finder.findRequiredView(source, R.id.emptyview_coupon_list, "field 'emptyviewCouponList'");
    target.emptyviewCouponList = finder.castView(view, R.id.emptyview_coupon_list, "field 'emptyviewCouponList'");
    view = finder.findRequiredView(source, R.id.recycler_coupon_list, "field 'recyclerCouponList'");
    target.recyclerCouponList = finder.castView(view, R.id.recycler_coupon_list, "field 'recyclerCouponList'");
  }

  @Override public void unbind(T target) {
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.rotateHeaderListViewFrame = null;
    target.emptyviewCouponList = null;
    target.recyclerCouponList = null;
  }
}
