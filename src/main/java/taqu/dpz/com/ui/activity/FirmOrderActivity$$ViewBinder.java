/*
 * Binds each view field of FirmOrderActivity to its view by id, and clears the fields again. bind
 * looks up every id through the Finder with findRequiredView, which reports the quoted field
 * description if the id is absent, then casts the view to the field's type with castView. unbind
 * sets the same fields back to null so the activity no longer holds the views. Ids and field names
 * here must stay in step with the @Bind annotations in the activity; otherwise a field stays unset
 * or the lookup fails at bind time.
 */
package taqu.dpz.com.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.RoundAngleImageView;

/**
 * T admits FirmOrderActivity or a subclass; the fields are written directly, so they must not be
 * private in the activity, which works because both classes share a package.
 */
public class FirmOrderActivity$$ViewBinder<T extends FirmOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines finds the view, then casts it
        // into its field.
        View view;
        // The quoted field description is used only in the message the Finder builds when the id
        // is missing or the cast fails.
        view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mTvToolbarTitle = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.tv_firm_order_receiver, "field 'tvFirmOrderReceiver'");
        target.tvFirmOrderReceiver = (TextView) finder.castView(view, R.id.tv_firm_order_receiver, "field 'tvFirmOrderReceiver'");
        view = (View) finder.findRequiredView(source, R.id.tv_firm_order_phonenumber, "field 'tvFirmOrderPhonenumber'");
        target.tvFirmOrderPhonenumber = (TextView) finder.castView(view, R.id.tv_firm_order_phonenumber, "field 'tvFirmOrderPhonenumber'");
        view = (View) finder.findRequiredView(source, R.id.tv_firm_order_address, "field 'tvFirmOrderAddress'");
        target.tvFirmOrderAddress = (TextView) finder.castView(view, R.id.tv_firm_order_address, "field 'tvFirmOrderAddress'");
        view = (View) finder.findRequiredView(source, R.id.ll_firm_order_receiver, "field 'llFirmOrderReceiver'");
        target.llFirmOrderReceiver = (LinearLayout) finder.castView(view, R.id.ll_firm_order_receiver, "field 'llFirmOrderReceiver'");
        view = (View) finder.findRequiredView(source, R.id.lv_firm_order_goods, "field 'lvFirmOrderGoods'");
        target.lvFirmOrderGoods = (LinearLayout) finder.castView(view, R.id.lv_firm_order_goods, "field 'lvFirmOrderGoods'");
        view = (View) finder.findRequiredView(source, R.id.tv_firm_order_coupon, "field 'tvFirmOrderCoupon'");
        target.tvFirmOrderCoupon = (TextView) finder.castView(view, R.id.tv_firm_order_coupon, "field 'tvFirmOrderCoupon'");
        view = (View) finder.findRequiredView(source, R.id.et_firm_order_leave_msg, "field 'etFirmOrderLeaveMsg'");
        target.etFirmOrderLeaveMsg = (EditText) finder.castView(view, R.id.et_firm_order_leave_msg, "field 'etFirmOrderLeaveMsg'");
        view = (View) finder.findRequiredView(source, R.id.tv_firm_order_count, "field 'tvFirmOrderCount'");
        target.tvFirmOrderCount = (TextView) finder.castView(view, R.id.tv_firm_order_count, "field 'tvFirmOrderCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_firm_order_money, "field 'tvFirmOrderMoney'");
        target.tvFirmOrderMoney = (TextView) finder.castView(view, R.id.tv_firm_order_money, "field 'tvFirmOrderMoney'");
        view = (View) finder.findRequiredView(source, R.id.btn_firm_order, "field 'btnFirmOrder'");
        target.btnFirmOrder = (Button) finder.castView(view, R.id.btn_firm_order, "field 'btnFirmOrder'");
        // The cast to RoundAngleImageView only succeeds if the layout declares that widget at this
        // id.
        view = (View) finder.findRequiredView(source, R.id.iv_firm_order_item_pic, "field 'ivFirmOrderItemPic'");
        target.ivFirmOrderItemPic = (RoundAngleImageView) finder.castView(view, R.id.iv_firm_order_item_pic, "field 'ivFirmOrderItemPic'");
        view = (View) finder.findRequiredView(source, R.id.tv_firm_order_item_good_name, "field 'tvFirmOrderItemGoodName'");
        target.tvFirmOrderItemGoodName = (TextView) finder.castView(view, R.id.tv_firm_order_item_good_name, "field 'tvFirmOrderItemGoodName'");
        view = (View) finder.findRequiredView(source, R.id.tv_firm_order_item_good_spec, "field 'tvFirmOrderItemGoodSpec'");
        target.tvFirmOrderItemGoodSpec = (TextView) finder.castView(view, R.id.tv_firm_order_item_good_spec, "field 'tvFirmOrderItemGoodSpec'");
        view = (View) finder.findRequiredView(source, R.id.tv_firm_order_item_good_count, "field 'tvFirmOrderItemGoodCount'");
        target.tvFirmOrderItemGoodCount = (TextView) finder.castView(view, R.id.tv_firm_order_item_good_count, "field 'tvFirmOrderItemGoodCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_firm_order_item_good_price, "field 'tvFirmOrderItemGoodPrice'");
        target.tvFirmOrderItemGoodPrice = (TextView) finder.castView(view, R.id.tv_firm_order_item_good_price, "field 'tvFirmOrderItemGoodPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_firm_order_send_way, "field 'tvFirmOrderSendWay'");
        target.tvFirmOrderSendWay = (TextView) finder.castView(view, R.id.tv_firm_order_send_way, "field 'tvFirmOrderSendWay'");
        // The scroll view is bound so populateOrderItems can scroll back to the top after adding
        // cart rows.
        view = (View) finder.findRequiredView(source, R.id.sv_firm_order, "field 'svFirmOrder'");
        target.svFirmOrder = (ScrollView) finder.castView(view, R.id.sv_firm_order, "field 'svFirmOrder'");
        view = (View) finder.findRequiredView(source, R.id.ll_buy_from_good_detail, "field 'llBuyFromGoodDetail'");
        target.llBuyFromGoodDetail = (LinearLayout) finder.castView(view, R.id.ll_buy_from_good_detail, "field 'llBuyFromGoodDetail'");
        view = (View) finder.findRequiredView(source, R.id.tv_firm_order_balance, "field 'tvFirmOrderBalance'");
        target.tvFirmOrderBalance = (TextView) finder.castView(view, R.id.tv_firm_order_balance, "field 'tvFirmOrderBalance'");
        // The checkbox bound here is the one initView later gives the activity as its
        // checked-change listener.
        view = (View) finder.findRequiredView(source, R.id.cb_firm_order_balance, "field 'cbFirmOrderBalance'");
        target.cbFirmOrderBalance = (CheckBox) finder.castView(view, R.id.cb_firm_order_balance, "field 'cbFirmOrderBalance'");
        // Bound last, though each lookup is independent, so the order of these pairs does not
        // matter.
        view = (View) finder.findRequiredView(source, R.id.ll_address_add_no_address, "field 'llAddressAddNoAddress'");
        target.llAddressAddNoAddress = (LinearLayout) finder.castView(view, R.id.ll_address_add_no_address, "field 'llAddressAddNoAddress'");
    }

    @Override
    public void unbind(T target) {
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.tvFirmOrderReceiver = null;
        target.tvFirmOrderPhonenumber = null;
        target.tvFirmOrderAddress = null;
        target.llFirmOrderReceiver = null;
        target.lvFirmOrderGoods = null;
        target.tvFirmOrderCoupon = null;
        target.etFirmOrderLeaveMsg = null;
        target.tvFirmOrderCount = null;
        target.tvFirmOrderMoney = null;
        target.btnFirmOrder = null;
        target.ivFirmOrderItemPic = null;
        target.tvFirmOrderItemGoodName = null;
        target.tvFirmOrderItemGoodSpec = null;
        target.tvFirmOrderItemGoodCount = null;
        target.tvFirmOrderItemGoodPrice = null;
        target.tvFirmOrderSendWay = null;
        target.svFirmOrder = null;
        target.llBuyFromGoodDetail = null;
        target.tvFirmOrderBalance = null;
        target.cbFirmOrderBalance = null;
        // This is the last field bind sets; any field added to bind needs a matching line here.
        target.llAddressAddNoAddress = null;
    }
}
