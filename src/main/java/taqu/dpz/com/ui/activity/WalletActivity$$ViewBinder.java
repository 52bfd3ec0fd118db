/*
 * Connects WalletActivity's toolbar, title, balance text and goods grid to their views by id, then
 * nulls them on unbind. Each findRequiredView fails if the id is absent, naming the field in its
 * message. castView checks the view against the field's declared type.
 */
package taqu.dpz.com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The lookups are independent, so the title being bound before the toolbar has no effect
        // on the result.
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tv_activity_wallet_account, "field 'tvActivityWalletAccount'");
        target.tvActivityWalletAccount = finder.castView(view, R.id.tv_activity_wallet_account, "field 'tvActivityWalletAccount'");
        view = finder.findRequiredView(source, R.id.rv_activity_wallet, "field 'rvActivityWallet'");
        target.rvActivityWallet = finder.castView(view, R.id.rv_activity_wallet, "field 'rvActivityWallet'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same four fields that bind set, leaving no references to views in the
        // activity.
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.tvActivityWalletAccount = null;
        target.rvActivityWallet = null;
    }
}
