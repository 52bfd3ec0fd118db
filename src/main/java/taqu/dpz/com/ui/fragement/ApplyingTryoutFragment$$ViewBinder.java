/*
 * Fills the fragment's three view fields from the layout passed as source, looking each one up by
 * id and casting it, and sets them back to null on unbind. Every lookup is required, so a layout
 * that lacks any of the ids makes bind throw.
 */
package taqu.dpz.com.ui.fragement;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class ApplyingTryoutFragment$$ViewBinder<T extends ApplyingTryoutFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mEmptyviewMsgPmlist = finder.castView(finder.findRequiredView(source, R.id.emptyview_msg_pmlist, "field 'mEmptyviewMsgPmlist'"), R.id.emptyview_msg_pmlist, "field 'mEmptyviewMsgPmlist'");
    target.mRecyclerMsgPmlist = finder.castView(finder.findRequiredView(source, R.id.recycler_msg_pmlist, "field 'mRecyclerMsgPmlist'"), R.id.recycler_msg_pmlist, "field 'mRecyclerMsgPmlist'");
    target.mRotateHeaderListViewFrame = finder.castView(finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'mRotateHeaderListViewFrame'"), R.id.rotate_header_list_view_frame, "field 'mRotateHeaderListViewFrame'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.mEmptyviewMsgPmlist = null;
    target.mRecyclerMsgPmlist = null;
    target.mRotateHeaderListViewFrame = null;
  }
}
