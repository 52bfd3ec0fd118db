/*
 * Connects the row views of an address list item to the fields of its holder, and disconnects them
 * again. bind finds each of seven views in source by resource id and casts it to the type of its
 * field. A layout that lacks one of these ids, or uses a different widget type for one, therefore
 * fails when the holder is created, not later when the view is used. unbind sets the same seven
 * fields back to null, and the holder's views can't be used again until bind runs again.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class AddressMangerAdapter$AddressMangerHolder$$ViewBinder<T extends AddressMangerAdapter.AddressMangerHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the single view variable. The text passed with each id only names the field
   * in the error raised when that view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_address_name, "field 'tvItemAddressName'");
    target.tvItemAddressName = finder.castView(view, R.id.tv_item_address_name, "field 'tvItemAddressName'");
    view = finder.findRequiredView(source, R.id.tv_item_address_phone, "field 'tvItemAddressPhone'");
    target.tvItemAddressPhone = finder.castView(view, R.id.tv_item_address_phone, "field 'tvItemAddressPhone'");
    view = finder.findRequiredView(source, R.id.tv_item_address_address, "field 'tvItemAddressAddress'");
    target.tvItemAddressAddress = finder.castView(view, R.id.tv_item_address_address, "field 'tvItemAddressAddress'");
    view = finder.findRequiredView(source, R.id.rbtn_item_address_check, "field 'rbtnItemAddressCheck'");
    target.rbtnItemAddressCheck = finder.castView(view, R.id.rbtn_item_address_check, "field 'rbtnItemAddressCheck'");
    view = finder.findRequiredView(source, R.id.tv_item_address_edit, "field 'tvItemAddressEdit'");
    target.tvItemAddressEdit = finder.castView(view, R.id.tv_item_address_edit, "field 'tvItemAddressEdit'");
    view = finder.findRequiredView(source, R.id.tv_item_address_delete, "field 'tvItemAddressDelete'");
    target.tvItemAddressDelete = finder.castView(view, R.id.tv_item_address_delete, "field 'tvItemAddressDelete'");
    view = finder.findRequiredView(source, R.id.ll_item_address, "field 'llItemAddress'");
    target.llItemAddress = finder.castView(view, R.id.ll_item_address, "field 'llItemAddress'");
  }

  /**
   * The fields are cleared in the same order bind set them, and every field that bind assigns is
   * cleared here.
   */
  @Override public void unbind(T target) {
    target.tvItemAddressName = null;
    target.tvItemAddressPhone = null;
    target.tvItemAddressAddress = null;
    target.rbtnItemAddressCheck = null;
    target.tvItemAddressEdit = null;
    target.tvItemAddressDelete = null;
    target.llItemAddress = null;
  }
}
