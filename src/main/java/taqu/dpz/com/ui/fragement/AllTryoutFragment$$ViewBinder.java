/*
 * Binds the empty view, RecyclerView and SmartRefreshLayout of the list layout into
 * AllTryoutFragment's fields by resource id, failing if any is absent. Unbind nulls all three
 * together, which is what the fragment's null checks in its presenter callbacks rely on to detect
 * a destroyed view.
 */
package taqu.dpz.com.ui.fragement;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class AllTryoutFragment$$ViewBinder<T extends taqu.dpz.com.ui.fragement.AllTryoutFragment> implements ButterKnife.ViewBinder<T> {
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
