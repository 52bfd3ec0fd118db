/*
 * Looks up the invalid-goods title row's checkbox and text view by id in the source and stores
 * them in the target's fields, then clears those fields again on unbind.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class ShopCarInvalidTitleView$$ViewBinder<T extends ShopCarInvalidTitleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, quoting the field description; castView then
    // casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.cb_item_shop_car_title, "field 'cbItemShopCarTitle'");
    target.cbItemShopCarTitle = finder.castView(view, R.id.cb_item_shop_car_title, "field 'cbItemShopCarTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_shop_car_title, "field 'tvItemShopCarTitle'");
    target.tvItemShopCarTitle = finder.castView(view, R.id.tv_item_shop_car_title, "field 'tvItemShopCarTitle'");
  }

  @Override public void unbind(T target) {
    target.cbItemShopCarTitle = null;
    target.tvItemShopCarTitle = null;
  }
}
