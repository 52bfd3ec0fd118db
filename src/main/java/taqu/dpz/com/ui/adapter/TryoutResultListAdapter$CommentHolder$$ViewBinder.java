/*
 * Binds a CommentHolder's TryoutResultListCard into rcdComment by id, failing at bind time if the
 * id is missing, and clears that field on unbind.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.TryoutResultListCard;

public class TryoutResultListAdapter$CommentHolder$$ViewBinder<T extends TryoutResultListAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcd_comment, "field 'rcdComment'");
        target.rcdComment = finder.castView(view, R.id.rcd_comment, "field 'rcdComment'");
    }

    @Override
    public void unbind(T target) {
        target.rcdComment = null;
    }
}
