/*
 * Connects RegisterQuestionActivity's annotated fields to its layout. bind looks up each id in
 * source, casts the view to the field's type and stores it on the target, and unbind clears the
 * same six fields. The activity's fields are package-visible because this class, in the same
 * package, assigns them directly.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class RegisterQuestionActivity$$ViewBinder<T extends taqu.dpz.com.ui.activity.RegisterQuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the id is missing, so each of
        // these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tv_comment_question_rule, "field 'tvCommentQuestionRule'");
        target.tvCommentQuestionRule = finder.castView(view, R.id.tv_comment_question_rule, "field 'tvCommentQuestionRule'");
        view = finder.findRequiredView(source, R.id.btn_answer_now, "field 'btnAnswerNow'");
        target.btnAnswerNow = finder.castView(view, R.id.btn_answer_now, "field 'btnAnswerNow'");
        view = finder.findRequiredView(source, R.id.ll_comment_question, "field 'llCommentQuestion'");
        target.llCommentQuestion = finder.castView(view, R.id.ll_comment_question, "field 'llCommentQuestion'");
        view = finder.findRequiredView(source, R.id.vp_activity_register_question, "field 'vpActivityRegisterQuestion'");
        target.vpActivityRegisterQuestion = finder.castView(view, R.id.vp_activity_register_question, "field 'vpActivityRegisterQuestion'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the target's references to its views; any use after unbind
        // meets null.
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.tvCommentQuestionRule = null;
        target.btnAnswerNow = null;
        target.llCommentQuestion = null;
        target.vpActivityRegisterQuestion = null;
    }
}
