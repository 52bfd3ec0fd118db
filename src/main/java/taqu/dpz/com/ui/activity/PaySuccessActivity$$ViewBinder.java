/*
 * Connects PaySuccessActivity's annotated fields to its layout's views. bind looks up each id in
 * source, casts the view to the field's type and assigns it. unbind nulls the same fields. The
 * description string names the field that a failed lookup belongs to.
 */
package taqu.dpz.com.ui.activity;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails if the id is missing, so every id here must exist in the activity's
        // layout.
        target.mTvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'"), R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.tvPaySuccessReceiver = finder.castView(finder.findRequiredView(source, R.id.tv_pay_success_receiver, "field 'tvPaySuccessReceiver'"), R.id.tv_pay_success_receiver, "field 'tvPaySuccessReceiver'");
        target.tvPaySuccessAddress = finder.castView(finder.findRequiredView(source, R.id.tv_pay_success_address, "field 'tvPaySuccessAddress'"), R.id.tv_pay_success_address, "field 'tvPaySuccessAddress'");
        target.btnPaySuccessWatchOrder = finder.castView(finder.findRequiredView(source, R.id.btn_pay_success_watch_order, "field 'btnPaySuccessWatchOrder'"), R.id.btn_pay_success_watch_order, "field 'btnPaySuccessWatchOrder'");
        target.btnPaySuccessBackhome = finder.castView(finder.findRequiredView(source, R.id.btn_pay_success_backhome, "field 'btnPaySuccessBackhome'"), R.id.btn_pay_success_backhome, "field 'btnPaySuccessBackhome'");
        // The view with this id must be a RecyclerView for the cast to succeed.
        target.rvPaySuccessLike = finder.castView(finder.findRequiredView(source, R.id.rv_pay_success_like, "field 'rvPaySuccessLike'"), R.id.rv_pay_success_like, "field 'rvPaySuccessLike'");
    }

    @Override public void unbind(T target) {
        // Clears exactly the seven fields that bind assigned.
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.tvPaySuccessReceiver = null;
        target.tvPaySuccessAddress = null;
        target.btnPaySuccessWatchOrder = null;
        target.btnPaySuccessBackhome = null;
        target.rvPaySuccessLike = null;
    }
}
