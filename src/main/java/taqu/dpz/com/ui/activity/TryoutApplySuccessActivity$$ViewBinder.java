/*
 * Binds the toolbar, its title and the confirm button of TryoutApplySuccessActivity by resource id
 * for ButterKnife. Binding fails with the field name if a view is missing, and the three fields
 * are nulled on unbind.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class TryoutApplySuccessActivity$$ViewBinder<T extends taqu.dpz.com.ui.activity.TryoutApplySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.btn_activity_tryout_apply_success, "field 'btnActivityTryoutApplySuccess'");
    target.btnActivityTryoutApplySuccess = finder.castView(view, R.id.btn_activity_tryout_apply_success, "field 'btnActivityTryoutApplySuccess'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields that bind set, so the activity stops referring to the old
    // views.
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.btnActivityTryoutApplySuccess = null;
  }
}
