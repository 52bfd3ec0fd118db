/*
 * Assigns AddressMangerActivity's six annotated view fields from its layout when the activity
 * calls ButterKnife.bind(this), and clears them in unbind. Each id is required, so a layout
 * lacking one fails during binding, with the field name in the error.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class AddressMangerActivity$$ViewBinder<T extends AddressMangerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and cast to its field's type; for example, recycler_address_manger
   * becomes a RecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.emptyview_address_manger, "field 'emptyviewAddressManger'");
    target.emptyviewAddressManger = finder.castView(view, R.id.emptyview_address_manger, "field 'emptyviewAddressManger'");
    view = finder.findRequiredView(source, R.id.recycler_address_manger, "field 'recyclerAddressManger'");
    target.recyclerAddressManger = finder.castView(view, R.id.recycler_address_manger, "field 'recyclerAddressManger'");
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress'");
    target.btnAddAddress = finder.castView(view, R.id.btn_add_address, "field 'btnAddAddress'");
    view = finder.findRequiredView(source, R.id.sfl_fragement_talent, "field 'sflFragementTalent'");
    target.sflFragementTalent = finder.castView(view, R.id.sfl_fragement_talent, "field 'sflFragementTalent'");
  }

  /**
   * Nulls the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.emptyviewAddressManger = null;
    target.recyclerAddressManger = null;
    target.btnAddAddress = null;
    target.sflFragementTalent = null;
  }
}
