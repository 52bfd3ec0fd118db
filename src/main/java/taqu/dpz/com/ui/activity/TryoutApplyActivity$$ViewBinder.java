/*
 * Binds each annotated field of TryoutApplyActivity to its view in the layout for ButterKnife,
 * then clears them again on unbind. Each step looks the view up by resource id as a required view
 * and casts it to the field's type. A missing id stops binding with an error naming the field. The
 * quoted field names only appear in those error messages.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * The type bound T lets the same binder serve subclasses of the activity, because every field is
 * written through target.
 */
public class TryoutApplyActivity$$ViewBinder<T extends taqu.dpz.com.ui.activity.TryoutApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the found view only until the following cast.
    View view;
    // Each find-and-cast pair is independent of the others, so their order has no effect on the
    // result.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    target.tvToolbarRight = finder.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    view = finder.findRequiredView(source, R.id.iv_activity_tryout_apply, "field 'ivActivityTryoutApply'");
    target.ivActivityTryoutApply = finder.castView(view, R.id.iv_activity_tryout_apply, "field 'ivActivityTryoutApply'");
    view = finder.findRequiredView(source, R.id.tv_activity_good_tryout_goodname, "field 'tvActivityGoodTryoutGoodname'");
    target.tvActivityGoodTryoutGoodname = finder.castView(view, R.id.tv_activity_good_tryout_goodname, "field 'tvActivityGoodTryoutGoodname'");
    view = finder.findRequiredView(source, R.id.tv_firm_order_receiver, "field 'tvFirmOrderReceiver'");
    target.tvFirmOrderReceiver = finder.castView(view, R.id.tv_firm_order_receiver, "field 'tvFirmOrderReceiver'");
    view = finder.findRequiredView(source, R.id.tv_firm_order_phonenumber, "field 'tvFirmOrderPhonenumber'");
    target.tvFirmOrderPhonenumber = finder.castView(view, R.id.tv_firm_order_phonenumber, "field 'tvFirmOrderPhonenumber'");
    view = finder.findRequiredView(source, R.id.tv_firm_order_address, "field 'tvFirmOrderAddress'");
    target.tvFirmOrderAddress = finder.castView(view, R.id.tv_firm_order_address, "field 'tvFirmOrderAddress'");
    view = finder.findRequiredView(source, R.id.ll_firm_order_receiver, "field 'llFirmOrderReceiver'");
    target.llFirmOrderReceiver = finder.castView(view, R.id.ll_firm_order_receiver, "field 'llFirmOrderReceiver'");
    view = finder.findRequiredView(source, R.id.ll_address_add_no_address, "field 'llAddressAddNoAddress'");
    target.llAddressAddNoAddress = finder.castView(view, R.id.ll_address_add_no_address, "field 'llAddressAddNoAddress'");
    // The declaration field is cast to MaterialEditText and the email field to EditText, matching
    // the declared field types in TryoutApplyActivity; a view of another type fails the cast.
    view = finder.findRequiredView(source, R.id.et_activity_apply_declaration, "field 'etActivityApplyDeclaration'");
    target.etActivityApplyDeclaration = finder.castView(view, R.id.et_activity_apply_declaration, "field 'etActivityApplyDeclaration'");
    view = finder.findRequiredView(source, R.id.et_activity_apply_email, "field 'etActivityApplyEmail'");
    target.etActivityApplyEmail = finder.castView(view, R.id.et_activity_apply_email, "field 'etActivityApplyEmail'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field, so the activity no longer holds the views after unbind; the
    // activity must not use these fields after that point.
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.tvToolbarRight = null;
    target.ivActivityTryoutApply = null;
    target.tvActivityGoodTryoutGoodname = null;
    target.tvFirmOrderReceiver = null;
    target.tvFirmOrderPhonenumber = null;
    target.tvFirmOrderAddress = null;
    target.llFirmOrderReceiver = null;
    target.llAddressAddNoAddress = null;
    target.etActivityApplyDeclaration = null;
    target.etActivityApplyEmail = null;
  }
}
