/*
 * Fills the ten view fields of a ShopCarInvalidView from ids found in the source and nulls them
 * all on unbind. The fields are the select checkbox, the image and its container, the invalid
 * label, title, spec, price, quantity and the two step buttons.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class ShopCarInvalidView$$ViewBinder<T extends ShopCarInvalidView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id throws at bind time with the quoted field
    // description instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.cb_item_shop_car_select, "field 'cbItemShopCarSelect'");
    target.cbItemShopCarSelect = finder.castView(view, R.id.cb_item_shop_car_select, "field 'cbItemShopCarSelect'");
    view = finder.findRequiredView(source, R.id.iv_item_shop_car_img, "field 'ivItemShopCarImg'");
    target.ivItemShopCarImg = finder.castView(view, R.id.iv_item_shop_car_img, "field 'ivItemShopCarImg'");
    view = finder.findRequiredView(source, R.id.tv_item_shop_car_invalid, "field 'tvItemShopCarInvalid'");
    target.tvItemShopCarInvalid = finder.castView(view, R.id.tv_item_shop_car_invalid, "field 'tvItemShopCarInvalid'");
    view = finder.findRequiredView(source, R.id.rl_item_shop_car_img, "field 'rlItemShopCarImg'");
    target.rlItemShopCarImg = finder.castView(view, R.id.rl_item_shop_car_img, "field 'rlItemShopCarImg'");
    view = finder.findRequiredView(source, R.id.tv_item_shop_car_content, "field 'tvItemShopCarContent'");
    target.tvItemShopCarContent = finder.castView(view, R.id.tv_item_shop_car_content, "field 'tvItemShopCarContent'");
    view = finder.findRequiredView(source, R.id.tv_item_shop_car_spec, "field 'tvItemShopCarSpec'");
    target.tvItemShopCarSpec = finder.castView(view, R.id.tv_item_shop_car_spec, "field 'tvItemShopCarSpec'");
    view = finder.findRequiredView(source, R.id.tv_item_shop_car_price, "field 'tvItemShopCarPrice'");
    target.tvItemShopCarPrice = finder.castView(view, R.id.tv_item_shop_car_price, "field 'tvItemShopCarPrice'");
    // castView casts to the declared field type, which is TextView for the plus and minus ids, so
    // the layout may use any TextView subclass there.
    view = finder.findRequiredView(source, R.id.ib_item_shop_car_plus, "field 'ibItemShopCarPlus'");
    target.ibItemShopCarPlus = finder.castView(view, R.id.ib_item_shop_car_plus, "field 'ibItemShopCarPlus'");
    view = finder.findRequiredView(source, R.id.tv_item_shop_car_buy_num, "field 'tvItemShopCarBuyNum'");
    target.tvItemShopCarBuyNum = finder.castView(view, R.id.tv_item_shop_car_buy_num, "field 'tvItemShopCarBuyNum'");
    view = finder.findRequiredView(source, R.id.ib_item_shop_car_minus, "field 'ibItemShopCarMinus'");
    target.ibItemShopCarMinus = finder.castView(view, R.id.ib_item_shop_car_minus, "field 'ibItemShopCarMinus'");
  }

  /**
   * Clearing every field drops the target's references to its views; any use of these fields after
   * unbind sees null.
   */
  @Override public void unbind(T target) {
    target.cbItemShopCarSelect = null;
    target.ivItemShopCarImg = null;
    target.tvItemShopCarInvalid = null;
    target.rlItemShopCarImg = null;
    target.tvItemShopCarContent = null;
    target.tvItemShopCarSpec = null;
    target.tvItemShopCarPrice = null;
    target.ibItemShopCarPlus = null;
    target.tvItemShopCarBuyNum = null;
    target.ibItemShopCarMinus = null;
  }
}
