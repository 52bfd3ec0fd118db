/*
 * Connects CompleteInfo3Activity's four @Bind fields to their layout views for ButterKnife.bind,
 * looking each up by id and casting it to the field type. unbind sets them back to null.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class CompleteInfo3Activity$$ViewBinder<T extends CompleteInfo3Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.btn_completeinfo_next, "field 'mBtnCompleteinfoNext'");
    target.mBtnCompleteinfoNext = finder.castView(view, R.id.btn_completeinfo_next, "field 'mBtnCompleteinfoNext'");
    // tvComplete3 must be bound before initViews sets its HTML text; this lookup throws if the
    // layout lacks tv_complete_3.
    view = finder.findRequiredView(source, R.id.tv_complete_3, "field 'tvComplete3'");
    target.tvComplete3 = finder.castView(view, R.id.tv_complete_3, "field 'tvComplete3'");
  }

  /**
   * After this call the activity must not touch any of these four fields.
   */
  @Override public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mBtnCompleteinfoNext = null;
    target.tvComplete3 = null;
  }
}
