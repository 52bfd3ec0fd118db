/*
 * Sets and clears the view fields of a ShopCarActivity from its layout, which is how
 * ButterKnife.bind in onCreate fills them. bind looks up each id under the given source and stores
 * the view in the matching field, and unbind sets every one of those fields back to null. bind
 * must run after the layout is set, since every lookup is required.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * Generic over T, so the same binder serves ShopCarActivity and its subclasses.
 */
public class ShopCarActivity$$ViewBinder<T extends ShopCarActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the id is absent from the layout,
        // and castView casts the found view to the field's declared type.
        target.mTvToolbarTitle = finder.castView((View)finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'"), R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mToolbar = finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.tvToolbarRight = finder.castView((View)finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");
        target.recyclerShopCar = finder.castView((View)finder.findRequiredView(source, R.id.recycler_shop_car, "field 'recyclerShopCar'"), R.id.recycler_shop_car, "field 'recyclerShopCar'");
        target.emptyShopCar = finder.castView((View)finder.findRequiredView(source, R.id.empty_shop_car, "field 'emptyShopCar'"), R.id.empty_shop_car, "field 'emptyShopCar'");
        target.cbShopCarSelect = finder.castView((View)finder.findRequiredView(source, R.id.cb_shop_car_select, "field 'cbShopCarSelect'"), R.id.cb_shop_car_select, "field 'cbShopCarSelect'");
        target.btnShopCarPay = finder.castView((View)finder.findRequiredView(source, R.id.btn_shop_car_pay, "field 'btnShopCarPay'"), R.id.btn_shop_car_pay, "field 'btnShopCarPay'");
        target.tvShopCarCount = finder.castView((View)finder.findRequiredView(source, R.id.tv_shop_car_count, "field 'tvShopCarCount'"), R.id.tv_shop_car_count, "field 'tvShopCarCount'");
        target.tvShopCarAccount = finder.castView((View)finder.findRequiredView(source, R.id.tv_shop_car_account, "field 'tvShopCarAccount'"), R.id.tv_shop_car_account, "field 'tvShopCarAccount'");
        target.rvActivityShopCar = finder.castView((View)finder.findRequiredView(source, R.id.rv_activity_shop_car, "field 'rvActivityShopCar'"), R.id.rv_activity_shop_car, "field 'rvActivityShopCar'");
        target.sv = finder.castView((View)finder.findRequiredView(source, R.id.sv, "field 'sv'"), R.id.sv, "field 'sv'");
    }

    @Override
    public void unbind(final T target) {
        // Nulling each field releases the views, so the activity no longer holds them after
        // unbinding; these are the same eleven fields that bind sets.
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.tvToolbarRight = null;
        target.recyclerShopCar = null;
        target.emptyShopCar = null;
        target.cbShopCarSelect = null;
        target.btnShopCarPay = null;
        target.tvShopCarCount = null;
        target.tvShopCarAccount = null;
        target.rvActivityShopCar = null;
        target.sv = null;
    }
}
