/*
 * Sets MyTryoutListAdapter.CommentHolder's rcdComment to the MyTryoutListCard with id rcd_comment.
 * If that view is missing, it fails with a message that names the field. unbind sets the field
 * back to null.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.MyTryoutListCard;

public class MyTryoutListAdapter$CommentHolder$$ViewBinder<T extends MyTryoutListAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcd_comment, "field 'rcdComment'");
        target.rcdComment = (MyTryoutListCard) finder.castView(view, R.id.rcd_comment, "field 'rcdComment'");
    }

    @Override public void unbind(T target) {
        target.rcdComment = null;
    }
}
