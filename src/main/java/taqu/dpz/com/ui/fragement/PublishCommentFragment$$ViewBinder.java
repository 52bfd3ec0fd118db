/*
 * Attaches PublishCommentFragment's list, empty view and refresh layout to views found under
 * source, using the same three ids as the article binder. findRequiredView throws when an id is
 * absent, and castView gives each view its field's type. unbind sets all three to null.
 */
package taqu.dpz.com.ui.fragement;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class PublishCommentFragment$$ViewBinder<T extends PublishCommentFragment> implements ButterKnife.ViewBinder<T> {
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
    // The comment fragment's result callbacks check these nulls to drop results after its view is
    // gone.
    target.recyclerFragmentTalent = null;
    target.emptyFragmentTalent = null;
    target.sflFragementTalent = null;
  }
}
