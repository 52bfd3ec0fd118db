/*
 * Copies three required views out of the inflated layout into the fragment's fields by resource
 * id, casting each one to its field type. bind needs a layout that contains all three ids, because
 * findRequiredView throws when one is missing.
 */
package taqu.dpz.com.ui.fragement;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class ApplySuccessTryoutFragment$$ViewBinder<T extends ApplySuccessTryoutFragment>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mEmptyviewMsgPmlist = finder.castView(finder.findRequiredView(source, R.id.emptyview_msg_pmlist, "field 'mEmptyviewMsgPmlist'"), R.id.emptyview_msg_pmlist, "field 'mEmptyviewMsgPmlist'");
    target.mRecyclerMsgPmlist = finder.castView(finder.findRequiredView(source, R.id.recycler_msg_pmlist, "field 'mRecyclerMsgPmlist'"), R.id.recycler_msg_pmlist, "field 'mRecyclerMsgPmlist'");
    target.mRotateHeaderListViewFrame = finder.castView(finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'mRotateHeaderListViewFrame'"), R.id.rotate_header_list_view_frame, "field 'mRotateHeaderListViewFrame'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, the fragment's callbacks find null views, which is why its result handlers
    // check for null.
    target.mEmptyviewMsgPmlist = null;
    target.mRecyclerMsgPmlist = null;
    target.mRotateHeaderListViewFrame = null;
  }
}
