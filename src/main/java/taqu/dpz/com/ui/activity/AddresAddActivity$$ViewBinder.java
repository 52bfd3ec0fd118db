/*
 * Connects each @Bind field of AddresAddActivity to its view. bind looks up every view id in the
 * source through the ButterKnife finder and casts it to the field's type, and unbind clears the
 * same fields. ButterKnife.bind(this) in onCreate reaches this class, so it must run after
 * setContentView, when these ids exist. The quoted field description is what the finder reports
 * when a view is missing or has the wrong type.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * T is bounded by the activity so the same binder serves subclasses; it writes the fields
 * directly, so they cannot be private.
 */
public class AddresAddActivity$$ViewBinder<T extends AddresAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so removing any of
    // these views from the layout breaks binding when the screen opens.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    // castView converts to the field's declared type; a mismatched widget type raises an error
    // that names this field.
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
    // Each new @Bind field on the activity needs a matching lookup pair here and a null assignment
    // in unbind.
    target.cbAddressCheck = finder.castView(view, R.id.cb_address_check, "field 'cbAddressCheck'");
  }

  @Override
  public void unbind(T target) {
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
