/*
 * Links MsgFragment's three annotated view fields to its layout. bind finds each required view by
 * id in the given source, casts it to the field's type and assigns it. unbind sets the same three
 * fields back to null so the fragment stops holding the views.
 */
package taqu.dpz.com.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.EmptyView;

public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing, so the
        // inflated layout must contain all three ids.
        view = (View) finder.findRequiredView(source, R.id.emptyview_msg_pmlist, "field 'mEmptyviewMsgPmlist'");
        target.mEmptyviewMsgPmlist = (EmptyView) finder.castView(view, R.id.emptyview_msg_pmlist, "field 'mEmptyviewMsgPmlist'");
        view = (View) finder.findRequiredView(source, R.id.recycler_msg_pmlist, "field 'mRecyclerMsgPmlist'");
        target.mRecyclerMsgPmlist = (RecyclerView) finder.castView(view, R.id.recycler_msg_pmlist, "field 'mRecyclerMsgPmlist'");
        view = (View) finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'mRotateHeaderListViewFrame'");
        target.mRotateHeaderListViewFrame = (SmartRefreshLayout) finder.castView(view, R.id.rotate_header_list_view_frame, "field 'mRotateHeaderListViewFrame'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, code that still touches these fields gets null.
        target.mEmptyviewMsgPmlist = null;
        target.mRecyclerMsgPmlist = null;
        target.mRotateHeaderListViewFrame = null;
    }
}
