/*
 * Finds the fourteen coupon row views by id in the holder's view and assigns them to the matching
 * CouponHolder fields, then nulls each one on unbind. The row holds two parallel sets of amount,
 * limit, name, time and action views, plain and suffixed 1, plus the two containers that
 * CouponHolder.bind switches between.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class CouponListAdapter$CouponHolder$$ViewBinder<T extends CouponListAdapter.CouponHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One view variable is reused for every lookup; each findRequiredView call is followed by
    // castView, which checks that the found view has the field's declared type.
    View view;
    // Every view here is required, so a layout missing any of these ids stops binding with an
    // error naming the quoted field; renaming an id means changing it both here and in the
    // holder's @Bind annotation.
    view = finder.findRequiredView(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'");
    target.tvCouponAmount = (TextView) finder.castView(view, R.id.tv_coupon_amount, "field 'tvCouponAmount'");
    view = finder.findRequiredView(source, R.id.tv_coupon_canuse_amount, "field 'tvCouponCanuseAmount'");
    target.tvCouponCanuseAmount = (TextView) finder.castView(view, R.id.tv_coupon_canuse_amount, "field 'tvCouponCanuseAmount'");
    view = finder.findRequiredView(source, R.id.ll_coupon_amount, "field 'llCouponAmount'");
    target.llCouponAmount = (LinearLayout) finder.castView(view, R.id.ll_coupon_amount, "field 'llCouponAmount'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = (TextView) finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_canuse_time, "field 'tvCouponCanuseTime'");
    target.tvCouponCanuseTime = (TextView) finder.castView(view, R.id.tv_coupon_canuse_time, "field 'tvCouponCanuseTime'");
    view = finder.findRequiredView(source, R.id.tv_coupon_use, "field 'tvCouponUse'");
    target.tvCouponUse = (TextView) finder.castView(view, R.id.tv_coupon_use, "field 'tvCouponUse'");
    // From here the suffixed views are bound; CouponHolder.bind gives them the same amount, limit,
    // name and time text as the unsuffixed ones.
    view = finder.findRequiredView(source, R.id.tv_coupon_amount1, "field 'tvCouponAmount1'");
    target.tvCouponAmount1 = (TextView) finder.castView(view, R.id.tv_coupon_amount1, "field 'tvCouponAmount1'");
    view = finder.findRequiredView(source, R.id.tv_coupon_canuse_amount1, "field 'tvCouponCanuseAmount1'");
    target.tvCouponCanuseAmount1 = (TextView) finder.castView(view, R.id.tv_coupon_canuse_amount1, "field 'tvCouponCanuseAmount1'");
    view = finder.findRequiredView(source, R.id.ll_coupon_amount1, "field 'llCouponAmount1'");
    target.llCouponAmount1 = (LinearLayout) finder.castView(view, R.id.ll_coupon_amount1, "field 'llCouponAmount1'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name1, "field 'tvCouponName1'");
    target.tvCouponName1 = (TextView) finder.castView(view, R.id.tv_coupon_name1, "field 'tvCouponName1'");
    view = finder.findRequiredView(source, R.id.tv_coupon_canuse_time1, "field 'tvCouponCanuseTime1'");
    target.tvCouponCanuseTime1 = (TextView) finder.castView(view, R.id.tv_coupon_canuse_time1, "field 'tvCouponCanuseTime1'");
    view = finder.findRequiredView(source, R.id.tv_coupon_use1, "field 'tvCouponUse1'");
    target.tvCouponUse1 = (TextView) finder.castView(view, R.id.tv_coupon_use1, "field 'tvCouponUse1'");
    // Both container ids contain a double underscore, and the layout ids must match that spelling
    // exactly.
    view = finder.findRequiredView(source, R.id.ll_coupon__canuse_container, "field 'llCouponCanuseContainer'");
    target.llCouponCanuseContainer = (LinearLayout) finder.castView(view, R.id.ll_coupon__canuse_container, "field 'llCouponCanuseContainer'");
    view = finder.findRequiredView(source, R.id.ll_coupon__cannotuse_container, "field 'llCouponCannotuseContainer'");
    target.llCouponCannotuseContainer = (LinearLayout) finder.castView(view, R.id.ll_coupon__cannotuse_container, "field 'llCouponCannotuseContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to its row views; a holder bound after
    // this without binding views again would throw NullPointerException in CouponHolder.bind.
    target.tvCouponAmount = null;
    target.tvCouponCanuseAmount = null;
    target.llCouponAmount = null;
    target.tvCouponName = null;
    target.tvCouponCanuseTime = null;
    target.tvCouponUse = null;
    target.tvCouponAmount1 = null;
    target.tvCouponCanuseAmount1 = null;
    target.llCouponAmount1 = null;
    target.tvCouponName1 = null;
    target.tvCouponCanuseTime1 = null;
    target.tvCouponUse1 = null;
    target.llCouponCanuseContainer = null;
    target.llCouponCannotuseContainer = null;
  }
}
