/*
 * Connects ShopCarView's eight annotated fields to the views of its inflated layout. bind fills
 * them when ButterKnife.bind runs, and unbind sets them back to null.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * Binds the views of abn_taqu_view_shop_car into ShopCarView and clears them on unbind.
 */
public class ShopCarView$$ViewBinder<T extends ShopCarView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found in source with findRequiredView, which fails if the layout lacks it. castView
   * then casts the view to the field's declared type. The quoted field name is only used in the
   * error message. An id missing from the layout stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_item_shop_car_select, "field 'cbItemShopCarSelect'");
    target.cbItemShopCarSelect = finder.castView(view, R.id.cb_item_shop_car_select, "field 'cbItemShopCarSelect'");
    view = finder.findRequiredView(source, R.id.iv_item_shop_car_img, "field 'ivItemShopCarImg'");
    target.ivItemShopCarImg = finder.castView(view, R.id.iv_item_shop_car_img, "field 'ivItemShopCarImg'");
    view = finder.findRequiredView(source, R.id.tv_item_shop_car_content, "field 'tvItemShopCarContent'");
    target.tvItemShopCarContent = finder.castView(view, R.id.tv_item_shop_car_content, "field 'tvItemShopCarContent'");
    view = finder.findRequiredView(source, R.id.tv_item_shop_car_spec, "field 'tvItemShopCarSpec'");
    target.tvItemShopCarSpec = finder.castView(view, R.id.tv_item_shop_car_spec, "field 'tvItemShopCarSpec'");
    view = finder.findRequiredView(source, R.id.tv_item_shop_car_price, "field 'tvItemShopCarPrice'");
    target.tvItemShopCarPrice = finder.castView(view, R.id.tv_item_shop_car_price, "field 'tvItemShopCarPrice'");
    view = finder.findRequiredView(source, R.id.ib_item_shop_car_minus, "field 'ibItemShopCarMinus'");
    target.ibItemShopCarMinus = finder.castView(view, R.id.ib_item_shop_car_minus, "field 'ibItemShopCarMinus'");
    view = finder.findRequiredView(source, R.id.tv_item_shop_car_buy_num, "field 'tvItemShopCarBuyNum'");
    target.tvItemShopCarBuyNum = finder.castView(view, R.id.tv_item_shop_car_buy_num, "field 'tvItemShopCarBuyNum'");
    view = finder.findRequiredView(source, R.id.ib_item_shop_car_plus, "field 'ibItemShopCarPlus'");
    target.ibItemShopCarPlus = finder.castView(view, R.id.ib_item_shop_car_plus, "field 'ibItemShopCarPlus'");
  }

  /**
   * Nulling every field drops the row's references to its views. After unbind, any handler that
   * touches a field would hit null.
   */
  @Override public void unbind(T target) {
    target.cbItemShopCarSelect = null;
    target.ivItemShopCarImg = null;
    target.tvItemShopCarContent = null;
    target.tvItemShopCarSpec = null;
    target.tvItemShopCarPrice = null;
    target.ibItemShopCarMinus = null;
    target.tvItemShopCarBuyNum = null;
    target.ibItemShopCarPlus = null;
  }
}
