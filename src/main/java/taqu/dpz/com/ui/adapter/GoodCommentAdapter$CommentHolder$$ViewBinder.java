/*
 * Connects the eleven views of a comment row to the fields of its holder. bind finds each view by
 * id in the row and casts it to the field's type, and unbind sets every field back to null. bind
 * has to run before the holder fills a row, since the holder reads these fields directly.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class GoodCommentAdapter$CommentHolder$$ViewBinder<T extends GoodCommentAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Takes the finder, the holder to fill and the row view to search. The lookups are independent,
   * so their order only decides which missing view is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is not in the row, so a
    // layout lacking any of these views fails here and not while a comment is being shown.
    view = finder.findRequiredView(source, R.id.raiv_item_comment_avter, "field 'raivItemCommentAvter'");
    target.raivItemCommentAvter = finder.castView(view, R.id.raiv_item_comment_avter, "field 'raivItemCommentAvter'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_nickname, "field 'tvItemCommentNickname'");
    target.tvItemCommentNickname = finder.castView(view, R.id.tv_item_comment_nickname, "field 'tvItemCommentNickname'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_date, "field 'tvItemCommentDate'");
    target.tvItemCommentDate = finder.castView(view, R.id.tv_item_comment_date, "field 'tvItemCommentDate'");
    view = finder.findRequiredView(source, R.id.fl_item_comment, "field 'flItemComment'");
    target.flItemComment = finder.castView(view, R.id.fl_item_comment, "field 'flItemComment'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_content, "field 'tvItemCommentContent'");
    target.tvItemCommentContent = finder.castView(view, R.id.tv_item_comment_content, "field 'tvItemCommentContent'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_count_and_spec, "field 'tvItemCommentCountAndSpec'");
    target.tvItemCommentCountAndSpec = finder.castView(view, R.id.tv_item_comment_count_and_spec, "field 'tvItemCommentCountAndSpec'");
    view = finder.findRequiredView(source, R.id.ll_item_comment_container, "field 'llItemCommentContainer'");
    target.llItemCommentContainer = finder.castView(view, R.id.ll_item_comment_container, "field 'llItemCommentContainer'");
    view = finder.findRequiredView(source, R.id.ll_item_comment_pic, "field 'llItemCommentPic'");
    target.llItemCommentPic = finder.castView(view, R.id.ll_item_comment_pic, "field 'llItemCommentPic'");
    // The horizontal scroll view is what the holder shows or hides around the picture strip.
    view = finder.findRequiredView(source, R.id.hsv_item_comment, "field 'hsvItemComment'");
    target.hsvItemComment = finder.castView(view, R.id.hsv_item_comment, "field 'hsvItemComment'");
    view = finder.findRequiredView(source, R.id.rb_item_comment, "field 'rbItemComment'");
    target.rbItemComment = finder.castView(view, R.id.rb_item_comment, "field 'rbItemComment'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_socre, "field 'tvItemCommentSocre'");
    target.tvItemCommentSocre = finder.castView(view, R.id.tv_item_comment_socre, "field 'tvItemCommentSocre'");
  }

  /**
   * Clearing all eleven references lets the row's views be released while the holder object is
   * still alive.
   */
  @Override public void unbind(T target) {
    target.raivItemCommentAvter = null;
    target.tvItemCommentNickname = null;
    target.tvItemCommentDate = null;
    target.flItemComment = null;
    target.tvItemCommentContent = null;
    target.tvItemCommentCountAndSpec = null;
    target.llItemCommentContainer = null;
    target.llItemCommentPic = null;
    target.hsvItemComment = null;
    target.rbItemComment = null;
    target.tvItemCommentSocre = null;
  }
}
