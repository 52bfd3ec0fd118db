/*
 * Binds the fragment's recycler, empty view and refresh layout from the source layout by id,
 * casting each one to its declared field type, and nulls all three on unbind. A missing id makes
 * findRequiredView throw, so the inflated layout must hold every one of them.
 */
package taqu.dpz.com.ui.fragement;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class CollectionArticleFragment$$ViewBinder<T extends CollectionArticleFragment>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerFragmentTalent = finder.castView(finder.findRequiredView(source, R.id.recycler_fragment_talent, "field 'recyclerFragmentTalent'"), R.id.recycler_fragment_talent, "field 'recyclerFragmentTalent'");
    target.emptyFragmentTalent = finder.castView(finder.findRequiredView(source, R.id.empty_fragment_talent, "field 'emptyFragmentTalent'"), R.id.empty_fragment_talent, "field 'emptyFragmentTalent'");
    target.sflFragementTalent = finder.castView(finder.findRequiredView(source, R.id.sfl_fragement_talent, "field 'sflFragementTalent'"), R.id.sfl_fragement_talent, "field 'sflFragementTalent'");
  }

  @Override
  public void unbind(T target) {
    // Leaves the fields null after onDestroyView.
    target.recyclerFragmentTalent = null;
    target.emptyFragmentTalent = null;
    target.sflFragementTalent = null;
  }
}
