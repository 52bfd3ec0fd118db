/*
 * Binds EvaluateSuccessActivity's toolbar and title fields by resource id, failing with the
 * field's name if a view is missing, and sets them back to null in unbind.
 */
package taqu.dpz.com.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class EvaluateSuccessActivity$$ViewBinder<T extends EvaluateSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvToolbarTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'"), R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mToolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
    }
}
