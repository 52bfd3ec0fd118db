/*
 * Links PMFragment's three annotated view fields to the shared list layout. bind finds each
 * required view by id, casts it and stores it in the matching field, and unbind sets those fields
 * to null. PMFragment checks one of them for null before a delayed update.
 */
package taqu.dpz.com.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.EmptyView;

public class PMFragment$$ViewBinder<T extends PMFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A layout without these ids makes findRequiredView fail with the quoted field
        // description.
        view = (View) finder.findRequiredView(source, R.id.emptyview_msg_pmlist, "field 'mEmptyviewMsgPmlist'");
        target.mEmptyviewMsgPmlist = (EmptyView) finder.castView(view, R.id.emptyview_msg_pmlist, "field 'mEmptyviewMsgPmlist'");
        view = (View) finder.findRequiredView(source, R.id.recycler_msg_pmlist, "field 'mRecyclerMsgPmlist'");
        target.mRecyclerMsgPmlist = (RecyclerView) finder.castView(view, R.id.recycler_msg_pmlist, "field 'mRecyclerMsgPmlist'");
        view = (View) finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'mRotateHeaderListViewFrame'");
        target.mRotateHeaderListViewFrame = (SmartRefreshLayout) finder.castView(view, R.id.rotate_header_list_view_frame, "field 'mRotateHeaderListViewFrame'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the empty view field is what lets PMFragment's delayed update detect that the
        // view is gone.
        target.mEmptyviewMsgPmlist = null;
        target.mRecyclerMsgPmlist = null;
        target.mRotateHeaderListViewFrame = null;
    }
}
