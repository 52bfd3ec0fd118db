/*
 * Attaches RegisterQuestionFragment's progress label, question title and option container to views
 * found under source. findRequiredView throws when an id is missing, and castView converts each
 * view to its field's type. unbind sets all three fields to null when the fragment's view is
 * destroyed.
 */
package taqu.dpz.com.ui.fragement;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class RegisterQuestionFragment$$ViewBinder<T extends RegisterQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_login_question_title_title, "field 'tvLoginQuestionTitleTitle'");
    target.tvLoginQuestionTitleTitle = finder.castView(view, R.id.tv_login_question_title_title, "field 'tvLoginQuestionTitleTitle'");
    view = finder.findRequiredView(source, R.id.tv_login_question_title, "field 'tvLoginQuestionTitle'");
    target.tvLoginQuestionTitle = finder.castView(view, R.id.tv_login_question_title, "field 'tvLoginQuestionTitle'");
    view = finder.findRequiredView(source, R.id.rg_fragement_register_question, "field 'rgFragementRegisterQuestion'");
    target.rgFragementRegisterQuestion = finder.castView(view, R.id.rg_fragement_register_question, "field 'rgFragementRegisterQuestion'");
  }

  @Override
  public void unbind(T target) {
    // The delayed runnables in the fragment capture row views directly rather than these fields,
    // so clearing them does not affect those runnables.
    target.tvLoginQuestionTitleTitle = null;
    target.tvLoginQuestionTitle = null;
    target.rgFragementRegisterQuestion = null;
  }
}
