/*
 * Wires CompleteInfo2Activity's @Bind fields to views in its layout, and is used by
 * ButterKnife.bind in onCreate. Each field is looked up by id and cast to its declared type.
 * unbind clears the same seven fields so the activity no longer holds its views.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class CompleteInfo2Activity$$ViewBinder<T extends CompleteInfo2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the inflated
    // layout, so every id listed here must exist in that layout.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    // castView converts the found view to the field's type; a mismatch between the layout widget
    // and the field type fails at this point.
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.btn_completeinfo_next, "field 'mBtnCompleteinfoNext'");
    target.mBtnCompleteinfoNext = finder.castView(view, R.id.btn_completeinfo_next, "field 'mBtnCompleteinfoNext'");
    view = finder.findRequiredView(source, R.id.rb2_male, "field 'rb2Male'");
    target.rb2Male = finder.castView(view, R.id.rb2_male, "field 'rb2Male'");
    view = finder.findRequiredView(source, R.id.rb2_female, "field 'rb2Female'");
    target.rb2Female = finder.castView(view, R.id.rb2_female, "field 'rb2Female'");
    view = finder.findRequiredView(source, R.id.rb2_both, "field 'rb2Both'");
    target.rb2Both = finder.castView(view, R.id.rb2_both, "field 'rb2Both'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.rgSex = finder.castView(view, R.id.rg_sex, "field 'rgSex'");
  }

  /**
   * Sets every bound field to null; touching those views after this call gives a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mBtnCompleteinfoNext = null;
    target.rb2Male = null;
    target.rb2Female = null;
    target.rb2Both = null;
    target.rgSex = null;
  }
}
