/*
 * Fills the six view fields of CommentQuestionActivity from its layout and clears them on unbind;
 * ButterKnife.bind(this) in the activity's onCreate runs bind before the presenter and views are
 * set up. Each findRequiredView fails at bind time if its id is absent, naming the field from the
 * description string, and castView assigns the result to the declared field type, so
 * vp_activity_comment_question must be a SmoothScrollViewPager and btn_answer_now a Button.
 * initViews later also reassigns the two toolbar fields with findViewById from the same layout.
 */
package taqu.dpz.com.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.SmoothScrollViewPager;

public class CommentQuestionActivity$$ViewBinder<T extends CommentQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_comment_question_rule, "field 'tvCommentQuestionRule'");
    target.tvCommentQuestionRule = finder.castView(view, R.id.tv_comment_question_rule, "field 'tvCommentQuestionRule'");
    view = finder.findRequiredView(source, R.id.btn_answer_now, "field 'btnAnswerNow'");
    target.btnAnswerNow = finder.castView(view, R.id.btn_answer_now, "field 'btnAnswerNow'");
    view = finder.findRequiredView(source, R.id.vp_activity_comment_question, "field 'vpActivityCommentQuestion'");
    target.vpActivityCommentQuestion = finder.castView(view, R.id.vp_activity_comment_question, "field 'vpActivityCommentQuestion'");
    view = finder.findRequiredView(source, R.id.ll_comment_question, "field 'llCommentQuestion'");
    target.llCommentQuestion = finder.castView(view, R.id.ll_comment_question, "field 'llCommentQuestion'");
  }

  @Override
  public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.tvCommentQuestionRule = null;
    target.btnAnswerNow = null;
    target.vpActivityCommentQuestion = null;
    target.llCommentQuestion = null;
  }
}
