/*
 * Connects the fragment's fourteen view fields to views in its inflated layout by resource id, and
 * clears them again. bind looks up each id with findRequiredView, which throws if the layout lacks
 * that id and names the quoted field in the message. It then casts the view to the field's
 * declared type with castView. unbind sets the same fields back to null. The fragment calls
 * ButterKnife.bind after inflating and ButterKnife.unbind in onDestroyView, so the fields hold
 * views only between those two calls.
 */
package taqu.dpz.com.ui.fragement;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * The type parameter lets this binder also fill fields for subclasses of the fragment. It writes
 * the fields directly, so they must stay non-private and in this package.
 */
public class CommentQuestionFragment$$ViewBinder<T extends CommentQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is cast and stored before the next
    // lookup replaces it.
    View view;
    // The counter label that initData fills with the position over the total, such as "3/5".
    view = finder.findRequiredView(source, R.id.tv_login_question_title_title, "field 'tvLoginQuestionTitleTitle'");
    target.tvLoginQuestionTitleTitle = finder.castView(view, R.id.tv_login_question_title_title, "field 'tvLoginQuestionTitleTitle'");
    view = finder.findRequiredView(source, R.id.tv_login_question_title, "field 'tvLoginQuestionTitle'");
    target.tvLoginQuestionTitle = finder.castView(view, R.id.tv_login_question_title, "field 'tvLoginQuestionTitle'");
    view = finder.findRequiredView(source, R.id.et_comment_question, "field 'etCommentQuestion'");
    target.etCommentQuestion = finder.castView(view, R.id.et_comment_question, "field 'etCommentQuestion'");
    view = finder.findRequiredView(source, R.id.btn_submit_now, "field 'btnSubmitNow'");
    target.btnSubmitNow = finder.castView(view, R.id.btn_submit_now, "field 'btnSubmitNow'");
    view = finder.findRequiredView(source, R.id.tv_comment_question_item_content1, "field 'tvCommentQuestionItemContent1'");
    target.tvCommentQuestionItemContent1 = finder.castView(view, R.id.tv_comment_question_item_content1, "field 'tvCommentQuestionItemContent1'");
    view = finder.findRequiredView(source, R.id.iv_comment_question_item_content1, "field 'ivCommentQuestionItemContent1'");
    target.ivCommentQuestionItemContent1 = finder.castView(view, R.id.iv_comment_question_item_content1, "field 'ivCommentQuestionItemContent1'");
    // The three row containers bound here are the views the fragment registers for clicks and
    // later locks, not the text or image views inside them.
    view = finder.findRequiredView(source, R.id.rl_comment_question_item_content1, "field 'rlCommentQuestionItemContent1'");
    target.rlCommentQuestionItemContent1 = finder.castView(view, R.id.rl_comment_question_item_content1, "field 'rlCommentQuestionItemContent1'");
    view = finder.findRequiredView(source, R.id.tv_comment_question_item_content2, "field 'tvCommentQuestionItemContent2'");
    target.tvCommentQuestionItemContent2 = finder.castView(view, R.id.tv_comment_question_item_content2, "field 'tvCommentQuestionItemContent2'");
    view = finder.findRequiredView(source, R.id.iv_comment_question_item_content2, "field 'ivCommentQuestionItemContent2'");
    target.ivCommentQuestionItemContent2 = finder.castView(view, R.id.iv_comment_question_item_content2, "field 'ivCommentQuestionItemContent2'");
    view = finder.findRequiredView(source, R.id.rl_comment_question_item_content2, "field 'rlCommentQuestionItemContent2'");
    target.rlCommentQuestionItemContent2 = finder.castView(view, R.id.rl_comment_question_item_content2, "field 'rlCommentQuestionItemContent2'");
    view = finder.findRequiredView(source, R.id.tv_comment_question_item_content3, "field 'tvCommentQuestionItemContent3'");
    target.tvCommentQuestionItemContent3 = finder.castView(view, R.id.tv_comment_question_item_content3, "field 'tvCommentQuestionItemContent3'");
    view = finder.findRequiredView(source, R.id.iv_comment_question_item_content3, "field 'ivCommentQuestionItemContent3'");
    target.ivCommentQuestionItemContent3 = finder.castView(view, R.id.iv_comment_question_item_content3, "field 'ivCommentQuestionItemContent3'");
    view = finder.findRequiredView(source, R.id.rl_comment_question_item_content3, "field 'rlCommentQuestionItemContent3'");
    target.rlCommentQuestionItemContent3 = finder.castView(view, R.id.rl_comment_question_item_content3, "field 'rlCommentQuestionItemContent3'");
    // The option container that the fragment hides when the question is not a choice question.
    view = finder.findRequiredView(source, R.id.ll_fragement_login_question, "field 'llFragementLoginQuestion'");
    target.llFragementLoginQuestion = finder.castView(view, R.id.ll_fragement_login_question, "field 'llFragementLoginQuestion'");
  }

  /**
   * Every field set in bind is cleared here, so after unbinding any access to them on the fragment
   * gives null.
   */
  @Override
  public void unbind(T target) {
    target.tvLoginQuestionTitleTitle = null;
    target.tvLoginQuestionTitle = null;
    target.etCommentQuestion = null;
    target.btnSubmitNow = null;
    target.tvCommentQuestionItemContent1 = null;
    target.ivCommentQuestionItemContent1 = null;
    target.rlCommentQuestionItemContent1 = null;
    target.tvCommentQuestionItemContent2 = null;
    target.ivCommentQuestionItemContent2 = null;
    target.rlCommentQuestionItemContent2 = null;
    target.tvCommentQuestionItemContent3 = null;
    target.ivCommentQuestionItemContent3 = null;
    target.rlCommentQuestionItemContent3 = null;
    target.llFragementLoginQuestion = null;
  }
}
