/*
 * Wires a notice row holder to its card view: bind looks up the required rcd_comment view in the
 * source and stores it in rcdComment, and unbind sets that field back to null.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.NoticeListCard;

public class NoticeListAdapter$CommentHolder$$ViewBinder<T extends NoticeListAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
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
