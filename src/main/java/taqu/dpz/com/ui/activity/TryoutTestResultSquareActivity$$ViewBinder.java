/*
 * Binds the toolbar, title, RecyclerView, EmptyView and SmartRefreshLayout of
 * TryoutTestResultSquareActivity by resource id for ButterKnife. Binding fails with the named
 * field if a view is absent, and all five fields are cleared again on unbind.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class TryoutTestResultSquareActivity$$ViewBinder<T extends taqu.dpz.com.ui.activity.TryoutTestResultSquareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_activity_tryout_square, "field 'recyclerActivityTryoutSquare'");
    target.recyclerActivityTryoutSquare = finder.castView(view, R.id.recycler_activity_tryout_square, "field 'recyclerActivityTryoutSquare'");
    view = finder.findRequiredView(source, R.id.empty_activity_tryout_square, "field 'emptyActivityTryoutSquare'");
    target.emptyActivityTryoutSquare = finder.castView(view, R.id.empty_activity_tryout_square, "field 'emptyActivityTryoutSquare'");
    // The view with id sfl_good_selected must be a SmartRefreshLayout in this layout, because
    // castView converts it to that field type.
    view = finder.findRequiredView(source, R.id.sfl_good_selected, "field 'sflGoodSelected'");
    target.sflGoodSelected = finder.castView(view, R.id.sfl_good_selected, "field 'sflGoodSelected'");
  }

  @Override
  public void unbind(T target) {
    // Releases all five views; the activity must not touch these fields after unbind.
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.recyclerActivityTryoutSquare = null;
    target.emptyActivityTryoutSquare = null;
    target.sflGoodSelected = null;
  }
}
