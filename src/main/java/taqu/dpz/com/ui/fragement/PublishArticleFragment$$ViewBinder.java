/*
 * Attaches PublishArticleFragment's list, empty view and refresh layout to views found under
 * source, and detaches them again. For each id, bind calls findRequiredView, which throws when the
 * id is absent, then casts the view to the field's type. unbind clears the same three fields.
 */
package taqu.dpz.com.ui.fragement;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class PublishArticleFragment$$ViewBinder<T extends PublishArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_fragment_talent, "field 'recyclerFragmentTalent'");
    target.recyclerFragmentTalent = finder.castView(view, R.id.recycler_fragment_talent, "field 'recyclerFragmentTalent'");
    view = finder.findRequiredView(source, R.id.empty_fragment_talent, "field 'emptyFragmentTalent'");
    target.emptyFragmentTalent = finder.castView(view, R.id.empty_fragment_talent, "field 'emptyFragmentTalent'");
    view = finder.findRequiredView(source, R.id.sfl_fragement_talent, "field 'sflFragementTalent'");
    target.sflFragementTalent = finder.castView(view, R.id.sfl_fragement_talent, "field 'sflFragementTalent'");
  }

  @Override
  public void unbind(T target) {
    // Because these fields are cleared, the fragment's result callbacks can spot a torn-down view
    // by checking for null.
    target.recyclerFragmentTalent = null;
    target.emptyFragmentTalent = null;
    target.sflFragementTalent = null;
  }
}
