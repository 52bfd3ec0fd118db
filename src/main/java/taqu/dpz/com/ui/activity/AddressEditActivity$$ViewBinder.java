/*
 * Connects AddressEditActivity's annotated fields to views in its layout when the activity calls
 * ButterKnife.bind(this). bind looks each view up by id, casts it to the field's type and assigns
 * it straight to the field, which is why those fields cannot be private. unbind clears the same
 * fields again. Every lookup is required, so the layout must contain all sixteen ids or binding
 * fails before initViews runs.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * T may be AddressEditActivity or a subclass, so the same binder serves both.
 */
public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; for an activity the lookup goes through
   * findViewById, which is why onCreate sets the layout before it binds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each found view is cast and stored
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent, and the quoted field name goes into that
    // error message so the failing binding can be traced.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    // castView throws when the view is not the field's type, for example if tv_toolbar_title were
    // not a TextView.
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_address_add_receiver_name, "field 'etAddressAddReceiverName'");
    target.etAddressAddReceiverName = finder.castView(view, R.id.et_address_add_receiver_name, "field 'etAddressAddReceiverName'");
    view = finder.findRequiredView(source, R.id.et_address_add_receiver_phone, "field 'etAddressAddReceiverPhone'");
    target.etAddressAddReceiverPhone = finder.castView(view, R.id.et_address_add_receiver_phone, "field 'etAddressAddReceiverPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_add_province, "field 'tvAddressAddProvince'");
    target.tvAddressAddProvince = finder.castView(view, R.id.tv_address_add_province, "field 'tvAddressAddProvince'");
    view = finder.findRequiredView(source, R.id.rl_address_add_province, "field 'rlAddressAddProvince'");
    target.rlAddressAddProvince = finder.castView(view, R.id.rl_address_add_province, "field 'rlAddressAddProvince'");
    view = finder.findRequiredView(source, R.id.tv_address_add_street, "field 'tvAddressAddStreet'");
    target.tvAddressAddStreet = finder.castView(view, R.id.tv_address_add_street, "field 'tvAddressAddStreet'");
    view = finder.findRequiredView(source, R.id.rl_address_add_street, "field 'rlAddressAddStreet'");
    target.rlAddressAddStreet = finder.castView(view, R.id.rl_address_add_street, "field 'rlAddressAddStreet'");
    view = finder.findRequiredView(source, R.id.et_address_add_receiver_detail, "field 'etAddressAddReceiverDetail'");
    target.etAddressAddReceiverDetail = finder.castView(view, R.id.et_address_add_receiver_detail, "field 'etAddressAddReceiverDetail'");
    // The custom picker and wheel widgets bind the same way, so their classes must match the
    // element types declared in the layout.
    view = finder.findRequiredView(source, R.id.ptv_address_threePick, "field 'ptvAddressThreePick'");
    target.ptvAddressThreePick = finder.castView(view, R.id.ptv_address_threePick, "field 'ptvAddressThreePick'");
    view = finder.findRequiredView(source, R.id.wv_address_add_street, "field 'wvAddressAddStreet'");
    target.wvAddressAddStreet = finder.castView(view, R.id.wv_address_add_street, "field 'wvAddressAddStreet'");
    view = finder.findRequiredView(source, R.id.ll_address_add_wheels, "field 'llAddressAddWheels'");
    target.llAddressAddWheels = finder.castView(view, R.id.ll_address_add_wheels, "field 'llAddressAddWheels'");
    view = finder.findRequiredView(source, R.id.tv_address_street_select_cancle, "field 'tvAddressStreetSelectCancle'");
    target.tvAddressStreetSelectCancle = finder.castView(view, R.id.tv_address_street_select_cancle, "field 'tvAddressStreetSelectCancle'");
    view = finder.findRequiredView(source, R.id.tv_address_street_select_sure, "field 'tvAddressStreetSelectSure'");
    target.tvAddressStreetSelectSure = finder.castView(view, R.id.tv_address_street_select_sure, "field 'tvAddressStreetSelectSure'");
    view = finder.findRequiredView(source, R.id.btn_add_address_save, "field 'btnAddAddressSave'");
    target.btnAddAddressSave = finder.castView(view, R.id.btn_add_address_save, "field 'btnAddAddressSave'");
    view = finder.findRequiredView(source, R.id.cb_address_check, "field 'cbAddressCheck'");
    target.cbAddressCheck = finder.castView(view, R.id.cb_address_check, "field 'cbAddressCheck'");
  }

  /**
   * Nulls every field set in bind, releasing the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.etAddressAddReceiverName = null;
    target.etAddressAddReceiverPhone = null;
    target.tvAddressAddProvince = null;
    target.rlAddressAddProvince = null;
    target.tvAddressAddStreet = null;
    target.rlAddressAddStreet = null;
    target.etAddressAddReceiverDetail = null;
    target.ptvAddressThreePick = null;
    target.wvAddressAddStreet = null;
    target.llAddressAddWheels = null;
    target.tvAddressStreetSelectCancle = null;
    target.tvAddressStreetSelectSure = null;
    target.btnAddAddressSave = null;
    target.cbAddressCheck = null;
  }
}
