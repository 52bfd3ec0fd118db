/*
 * Fills FeedBackActivity's five annotated view fields from its layout and clears them again. bind
 * finds each required id in source, failing with the quoted field name if the id is absent, then
 * casts the view to the field type and assigns it. unbind nulls the same fields.
 */
package taqu.dpz.com.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind(this) after setContentView. The submit button and both
   * EditTexts that onClick reads come from here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.edit_feedback_content, "field 'mEditFeedbackContent'");
    target.mEditFeedbackContent = finder.castView(view, R.id.edit_feedback_content, "field 'mEditFeedbackContent'");
    view = finder.findRequiredView(source, R.id.btn_feedback_submit, "field 'mBtnFeedbackSubmit'");
    target.mBtnFeedbackSubmit = finder.castView(view, R.id.btn_feedback_submit, "field 'mBtnFeedbackSubmit'");
    view = finder.findRequiredView(source, R.id.edit_feedback_email, "field 'mEditFeedbackEmail'");
    target.mEditFeedbackEmail = finder.castView(view, R.id.edit_feedback_email, "field 'mEditFeedbackEmail'");
  }

  /**
   * Afterwards onClick would meet null fields, so no click should be handled once the activity is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mEditFeedbackContent = null;
    target.mBtnFeedbackSubmit = null;
    target.mEditFeedbackEmail = null;
  }
}
