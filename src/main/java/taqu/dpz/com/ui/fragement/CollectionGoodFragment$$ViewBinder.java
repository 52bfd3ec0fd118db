/*
 * Copies six views from the collection list layout into the matching fields of
 * CollectionGoodFragment, and unbind clears those same fields again. Each view is found by its id
 * in the source and then cast to the field's type.
 */
package taqu.dpz.com.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.EmptyView;

public class CollectionGoodFragment$$ViewBinder<T extends CollectionGoodFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and castView
        // fails on a type mismatch, and the quoted field name appears in either error message; the
        // same find-then-cast pair repeats for each of the six views.
        view = finder.findRequiredView(source, R.id.recycler_fragment_talent, "field 'recyclerFragmentTalent'");
        target.recyclerFragmentTalent = (RecyclerView) finder.castView(view, R.id.recycler_fragment_talent, "field 'recyclerFragmentTalent'");
        view = finder.findRequiredView(source, R.id.empty_fragment_talent, "field 'emptyFragmentTalent'");
        target.emptyFragmentTalent = (EmptyView) finder.castView(view, R.id.empty_fragment_talent, "field 'emptyFragmentTalent'");
        view = finder.findRequiredView(source, R.id.sfl_fragement_talent, "field 'sflFragementTalent'");
        target.sflFragementTalent = (SmartRefreshLayout) finder.castView(view, R.id.sfl_fragement_talent, "field 'sflFragementTalent'");
        view = finder.findRequiredView(source, R.id.cb_good_selected, "field 'cbGoodSelected'");
        target.cbGoodSelected = (CheckBox) finder.castView(view, R.id.cb_good_selected, "field 'cbGoodSelected'");
        view = finder.findRequiredView(source, R.id.btn_good_selected, "field 'btnGoodSelected'");
        target.btnGoodSelected = (Button) finder.castView(view, R.id.btn_good_selected, "field 'btnGoodSelected'");
        view = finder.findRequiredView(source, R.id.ll_item_good_bottom, "field 'llItemGoodBottom'");
        target.llItemGoodBottom = (LinearLayout) finder.castView(view, R.id.ll_item_good_bottom, "field 'llItemGoodBottom'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after ButterKnife.unbind in onDestroyView means the fragment keeps no
        // view references once its view is gone.
        target.recyclerFragmentTalent = null;
        target.emptyFragmentTalent = null;
        target.sflFragementTalent = null;
        target.cbGoodSelected = null;
        target.btnGoodSelected = null;
        target.llItemGoodBottom = null;
    }
}
