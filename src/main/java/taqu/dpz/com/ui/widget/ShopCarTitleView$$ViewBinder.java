/*
 * Binds the cart title row's checkbox and title text by id from the source into a
 * ShopCarTitleView, and nulls both fields again on unbind.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class ShopCarTitleView$$ViewBinder<T extends ShopCarTitleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name; castView then casts
    // the view to the field's declared type.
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
