/*
 * Binds GoodCategoryActivity's annotated view fields to views found by resource id, and clears
 * them on unbind. Every field is looked up with findRequiredView and then cast to its declared
 * type with castView.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class GoodCategoryActivity$$ViewBinder<T extends GoodCategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail, and the string passed in names the field affected.
   * Every view is required, including the bottom bar controls, even when mode 1 later hides that
   * bar.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_activity_good_category, "field 'recyclerActivityGoodCategory'");
    target.recyclerActivityGoodCategory = finder.castView(view, R.id.recycler_activity_good_category, "field 'recyclerActivityGoodCategory'");
    view = finder.findRequiredView(source, R.id.empty_good_category, "field 'emptyGoodCategory'");
    target.emptyGoodCategory = finder.castView(view, R.id.empty_good_category, "field 'emptyGoodCategory'");
    view = finder.findRequiredView(source, R.id.sfl_good_selected, "field 'sflGoodSelected'");
    target.sflGoodSelected = finder.castView(view, R.id.sfl_good_selected, "field 'sflGoodSelected'");
    view = finder.findRequiredView(source, R.id.cb_good_selected, "field 'cbGoodSelected'");
    target.cbGoodSelected = finder.castView(view, R.id.cb_good_selected, "field 'cbGoodSelected'");
    view = finder.findRequiredView(source, R.id.tv_good_selected_count, "field 'tvGoodSelectedCount'");
    target.tvGoodSelectedCount = finder.castView(view, R.id.tv_good_selected_count, "field 'tvGoodSelectedCount'");
    view = finder.findRequiredView(source, R.id.btn_good_selected, "field 'btnGoodSelected'");
    target.btnGoodSelected = finder.castView(view, R.id.btn_good_selected, "field 'btnGoodSelected'");
    view = finder.findRequiredView(source, R.id.ll_item_good_category_bottom, "field 'llItemGoodCategoryBottom'");
    target.llItemGoodCategoryBottom = finder.castView(view, R.id.ll_item_good_category_bottom, "field 'llItemGoodCategoryBottom'");
  }

  /**
   * Nulls each field that bind assigned so the activity drops its view references. A field added
   * to the activity must be bound above and cleared here too, or it keeps pointing at the old
   * view.
   */
  @Override public void unbind(T target) {
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.recyclerActivityGoodCategory = null;
    target.emptyGoodCategory = null;
    target.sflGoodSelected = null;
    target.cbGoodSelected = null;
    target.tvGoodSelectedCount = null;
    target.btnGoodSelected = null;
    target.llItemGoodCategoryBottom = null;
  }
}
