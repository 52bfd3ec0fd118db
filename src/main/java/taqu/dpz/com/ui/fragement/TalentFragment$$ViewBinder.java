/*
 * Attaches the talent screen's article list, empty-state view and refresh container to a
 * TalentFragment, and clears them again on unbind. Each view is found by its id in the inflated
 * layout and cast to its field's type. unbind sets the same three fields to null so that the
 * fragment does not hold views that have been destroyed.
 */
package taqu.dpz.com.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.EmptyView;

public class TalentFragment$$ViewBinder<T extends TalentFragment> implements ButterKnife.ViewBinder<T> {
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
    target.recyclerFragmentTalent = null;
    target.emptyFragmentTalent = null;
    target.sflFragementTalent = null;
  }
}
