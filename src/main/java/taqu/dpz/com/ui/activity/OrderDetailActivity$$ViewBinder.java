/*
 * Connects OrderDetailActivity's annotated view fields to the views of its layout. bind looks up
 * each view by resource id in source, casts it to the field's type and assigns it to target.
 * unbind clears every field again. The string passed with each lookup names the field, so that a
 * missing view is reported against the right member.
 */
package taqu.dpz.com.ui.activity;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * If any id is absent from source, findRequiredView fails and binding stops there, so every
     * listed id must exist in the activity's layout.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The first argument to findRequiredView is the located view; castView converts it to the
        // declared type of mTvToolbarTitle.
        target.mTvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'"), R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.tvActivityOrderdetailOrderCreate = finder.castView(finder.findRequiredView(source, R.id.tv_activity_orderdetail_order_create, "field 'tvActivityOrderdetailOrderCreate'"), R.id.tv_activity_orderdetail_order_create, "field 'tvActivityOrderdetailOrderCreate'");
        target.tvActivityOrderdetailOrderReceiver = finder.castView(finder.findRequiredView(source, R.id.tv_activity_orderdetail_order_receiver, "field 'tvActivityOrderdetailOrderReceiver'"), R.id.tv_activity_orderdetail_order_receiver, "field 'tvActivityOrderdetailOrderReceiver'");
        target.tvActivityOrderdetailOrderAddress = finder.castView(finder.findRequiredView(source, R.id.tv_activity_orderdetail_order_address, "field 'tvActivityOrderdetailOrderAddress'"), R.id.tv_activity_orderdetail_order_address, "field 'tvActivityOrderdetailOrderAddress'");
        // lvOrderDetail is typed as MyListView, so the layout's view with this id must be of that
        // type for the cast to succeed.
        target.lvOrderDetail = finder.castView(finder.findRequiredView(source, R.id.lv_order_detail, "field 'lvOrderDetail'"), R.id.lv_order_detail, "field 'lvOrderDetail'");
        target.svDetailOrder = finder.castView(finder.findRequiredView(source, R.id.sv_detail_order, "field 'svDetailOrder'"), R.id.sv_detail_order, "field 'svDetailOrder'");
        target.rlOrderDetailDeal = finder.castView(finder.findRequiredView(source, R.id.rl_order_detail_deal, "field 'rlOrderDetailDeal'"), R.id.rl_order_detail_deal, "field 'rlOrderDetailDeal'");
        target.tvOrderDetailDealPay = finder.castView(finder.findRequiredView(source, R.id.tv_order_detail_deal_pay, "field 'tvOrderDetailDealPay'"), R.id.tv_order_detail_deal_pay, "field 'tvOrderDetailDealPay'");
        target.tvOrderDetailDealDelete = finder.castView(finder.findRequiredView(source, R.id.tv_order_detail_deal_delete, "field 'tvOrderDetailDealDelete'"), R.id.tv_order_detail_deal_delete, "field 'tvOrderDetailDealDelete'");
        target.tvOrderPayAccountCount = finder.castView(finder.findRequiredView(source, R.id.tv_order_pay_account_count, "field 'tvOrderPayAccountCount'"), R.id.tv_order_pay_account_count, "field 'tvOrderPayAccountCount'");
    }

    @Override public void unbind(T target) {
        // Nulls every field that bind set, so that after this call the target no longer holds any
        // of these views.
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.tvActivityOrderdetailOrderCreate = null;
        target.tvActivityOrderdetailOrderReceiver = null;
        target.tvActivityOrderdetailOrderAddress = null;
        target.lvOrderDetail = null;
        target.svDetailOrder = null;
        target.rlOrderDetailDeal = null;
        target.tvOrderDetailDealPay = null;
        target.tvOrderDetailDealDelete = null;
        target.tvOrderPayAccountCount = null;
    }
}
