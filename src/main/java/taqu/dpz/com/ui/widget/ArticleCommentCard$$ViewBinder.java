/*
 * Connects ArticleCommentCard's nine view fields to views found by id inside the bound source, and
 * clears them again. bind finds each required view and casts it to the field's type, using the
 * quoted field name in any error message. unbind sets the same fields back to null, so the card
 * keeps no view references.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class ArticleCommentCard$$ViewBinder<T extends ArticleCommentCard> implements ButterKnife.ViewBinder<T> {

    /**
     * For the card, ButterKnife.bind(this) makes the card itself the source, so lookups search the
     * children inflated into it.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent and castView throws when the view has
        // another type, so a layout lacking any of these nine ids fails the whole bind.
        view = (View) finder.findRequiredView(source, R.id.raiv_item_comment_avter, "field 'raivItemCommentAvter'");
        target.raivItemCommentAvter = (RoundAngleImageView) finder.castView(view, R.id.raiv_item_comment_avter, "field 'raivItemCommentAvter'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_comment_nickname, "field 'tvItemCommentNickname'");
        target.tvItemCommentNickname = (TextView) finder.castView(view, R.id.tv_item_comment_nickname, "field 'tvItemCommentNickname'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_comment_date, "field 'tvItemCommentDate'");
        target.tvItemCommentDate = (TextView) finder.castView(view, R.id.tv_item_comment_date, "field 'tvItemCommentDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_comment_quote_nickname, "field 'tvItemCommentQuoteNickname'");
        target.tvItemCommentQuoteNickname = (TextView) finder.castView(view, R.id.tv_item_comment_quote_nickname, "field 'tvItemCommentQuoteNickname'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_comment_quote_content, "field 'tvItemCommentQuoteContent'");
        target.tvItemCommentQuoteContent = (TextView) finder.castView(view, R.id.tv_item_comment_quote_content, "field 'tvItemCommentQuoteContent'");
        view = (View) finder.findRequiredView(source, R.id.ll_item_comment_quote, "field 'llItemCommentQuote'");
        target.llItemCommentQuote = (LinearLayout) finder.castView(view, R.id.ll_item_comment_quote, "field 'llItemCommentQuote'");
        view = (View) finder.findRequiredView(source, R.id.ib_item_comment_like, "field 'ibItemCommentLike'");
        target.ibItemCommentLike = (ImageButton) finder.castView(view, R.id.ib_item_comment_like, "field 'ibItemCommentLike'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_comment_like_count, "field 'tvItemCommentLikeCount'");
        target.tvItemCommentLikeCount = (TextView) finder.castView(view, R.id.tv_item_comment_like_count, "field 'tvItemCommentLikeCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_comment_content, "field 'tvItemCommentContent'");
        target.tvItemCommentContent = (TextView) finder.castView(view, R.id.tv_item_comment_content, "field 'tvItemCommentContent'");
    }

    /**
     * Mirrors bind field for field; a field added to one method needs the matching line in the
     * other.
     */
    @Override public void unbind(T target) {
        target.raivItemCommentAvter = null;
        target.tvItemCommentNickname = null;
        target.tvItemCommentDate = null;
        target.tvItemCommentQuoteNickname = null;
        target.tvItemCommentQuoteContent = null;
        target.llItemCommentQuote = null;
        target.ibItemCommentLike = null;
        target.tvItemCommentLikeCount = null;
        target.tvItemCommentContent = null;
    }
}
