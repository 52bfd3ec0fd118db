/*
 * Fills each of CommentListCard's eight view fields from the given source. bind looks up each id
 * with findRequiredView, which fails with the field's name in its message when the id is absent,
 * then castView casts the view to the field's type. unbind sets the same eight fields back to
 * null. bind must run before the card reads any of these fields, and after unbind they read as
 * null again.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * Binds the views of abn_taqu_view_comment_list into CommentListCard and clears them on unbind.
 */
public class CommentListCard$$ViewBinder<T extends CommentListCard> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order against source; a missing id stops binding at that field, leaving
   * the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup before its cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.raiv_item_comment_avter, "field 'raivItemCommentAvter'");
    target.raivItemCommentAvter = finder.castView(view, R.id.raiv_item_comment_avter, "field 'raivItemCommentAvter'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_nickname, "field 'tvItemCommentNickname'");
    target.tvItemCommentNickname = finder.castView(view, R.id.tv_item_comment_nickname, "field 'tvItemCommentNickname'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_date, "field 'tvItemCommentDate'");
    target.tvItemCommentDate = finder.castView(view, R.id.tv_item_comment_date, "field 'tvItemCommentDate'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_content, "field 'tvItemCommentContent'");
    target.tvItemCommentContent = finder.castView(view, R.id.tv_item_comment_content, "field 'tvItemCommentContent'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_like_count, "field 'tvItemCommentLikeCount'");
    target.tvItemCommentLikeCount = finder.castView(view, R.id.tv_item_comment_like_count, "field 'tvItemCommentLikeCount'");
    // The quote container is bound like the text views; castView casts to whatever type the field
    // declares.
    view = finder.findRequiredView(source, R.id.ll_item_comment_quote, "field 'llItemCommentQuote'");
    target.llItemCommentQuote = finder.castView(view, R.id.ll_item_comment_quote, "field 'llItemCommentQuote'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_quote_nickname, "field 'tvItemCommentQuoteNickname'");
    target.tvItemCommentQuoteNickname = finder.castView(view, R.id.tv_item_comment_quote_nickname, "field 'tvItemCommentQuoteNickname'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_quote_content, "field 'tvItemCommentQuoteContent'");
    target.tvItemCommentQuoteContent = finder.castView(view, R.id.tv_item_comment_quote_content, "field 'tvItemCommentQuoteContent'");
  }

  /**
   * Dropping the references lets the views go with the card's layout; any read of these fields
   * after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.raivItemCommentAvter = null;
    target.tvItemCommentNickname = null;
    target.tvItemCommentDate = null;
    target.tvItemCommentContent = null;
    target.tvItemCommentLikeCount = null;
    target.llItemCommentQuote = null;
    target.tvItemCommentQuoteNickname = null;
    target.tvItemCommentQuoteContent = null;
  }
}
