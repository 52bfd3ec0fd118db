/*
 * Binds the empty view, RecyclerView and SmartRefreshLayout of the shared list layout into
 * ApplyFailedTryoutFragment's fields by resource id, failing if any is absent. Unbind sets all
 * three back to null, and the fragment's null checks in onAppliesError and showTryoutApplies rely
 * on that to detect a destroyed view.
 */
package taqu.dpz.com.ui.fragement;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class ApplyFailedTryoutFragment$$ViewBinder<T extends taqu.dpz.com.ui.fragement.ApplyFailedTryoutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyview_msg_pmlist, "field 'mEmptyviewMsgPmlist'");
    target.mEmptyviewMsgPmlist = finder.castView(view, R.id.emptyview_msg_pmlist, "field 'mEmptyviewMsgPmlist'");
    view = finder.findRequiredView(source, R.id.recycler_msg_pmlist, "field 'mRecyclerMsgPmlist'");
    target.mRecyclerMsgPmlist = finder.castView(view, R.id.recycler_msg_pmlist, "field 'mRecyclerMsgPmlist'");
    view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'mRotateHeaderListViewFrame'");
    target.mRotateHeaderListViewFrame = finder.castView(view, R.id.rotate_header_list_view_frame, "field 'mRotateHeaderListViewFrame'");
  }

  @Override
  public void unbind(T target) {
    target.mEmptyviewMsgPmlist = null;
    target.mRecyclerMsgPmlist = null;
    target.mRotateHeaderListViewFrame = null;
  }
}
