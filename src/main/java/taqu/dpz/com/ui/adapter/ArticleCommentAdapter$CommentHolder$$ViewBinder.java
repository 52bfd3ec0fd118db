/*
 * Connects the single comment card view of a comment row to its holder field by resource id.
 * unbind clears that field.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.ArticleCommentCard;

public class ArticleCommentAdapter$CommentHolder$$ViewBinder<T extends ArticleCommentAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcd_comment, "field 'rcdComment'");
    target.rcdComment = finder.castView(view, R.id.rcd_comment, "field 'rcdComment'");
  }

  @Override public void unbind(T target) {
    target.rcdComment = null;
  }
}
