/*
 * Connects a CommentHolder's rcdComment field to the CommentListCard with id rcd_comment in the
 * holder's view, and clears that field on unbind.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.CommentListCard;

public class CommentListAdapter$CommentHolder$$ViewBinder<T extends CommentListAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the quoted field if the layout has no
    // rcd_comment view.
    view = finder.findRequiredView(source, R.id.rcd_comment, "field 'rcdComment'");
    target.rcdComment = (CommentListCard) finder.castView(view, R.id.rcd_comment, "field 'rcdComment'");
  }

  @Override
  public void unbind(T target) {
    target.rcdComment = null;
  }
}
