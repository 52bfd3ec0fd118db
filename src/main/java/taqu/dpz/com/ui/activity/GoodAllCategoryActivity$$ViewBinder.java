/*
 * Binds GoodAllCategoryActivity's annotated view fields to views found by resource id, and clears
 * those fields again on unbind. Each field is filled by looking up its id with the finder and
 * casting the view to the field's type.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class GoodAllCategoryActivity$$ViewBinder<T extends GoodAllCategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is missing from the source layout. The string
   * passed in names the field, so such a failure points at the field that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_all_good_search, "field 'svAllGoodSearch'");
    target.svAllGoodSearch = finder.castView(view, R.id.sv_all_good_search, "field 'svAllGoodSearch'");
    view = finder.findRequiredView(source, R.id.ll_good_search_top, "field 'llGoodSearchTop'");
    target.llGoodSearchTop = finder.castView(view, R.id.ll_good_search_top, "field 'llGoodSearchTop'");
    view = finder.findRequiredView(source, R.id.view_main_top, "field 'viewMainTop'");
    // No cast is needed because viewMainTop is declared as a plain View.
    target.viewMainTop = view;
    view = finder.findRequiredView(source, R.id.recycler_activity_all_good_search, "field 'recyclerActivityAllGoodSearch'");
    target.recyclerActivityAllGoodSearch = finder.castView(view, R.id.recycler_activity_all_good_search, "field 'recyclerActivityAllGoodSearch'");
    view = finder.findRequiredView(source, R.id.empty_all_good_search, "field 'emptyAllGoodSearch'");
    target.emptyAllGoodSearch = finder.castView(view, R.id.empty_all_good_search, "field 'emptyAllGoodSearch'");
    view = finder.findRequiredView(source, R.id.sfl_all_good_search, "field 'sflAllGoodSearch'");
    target.sflAllGoodSearch = finder.castView(view, R.id.sfl_all_good_search, "field 'sflAllGoodSearch'");
    view = finder.findRequiredView(source, R.id.fl_all_good_search, "field 'flAllGoodSearch'");
    target.flAllGoodSearch = finder.castView(view, R.id.fl_all_good_search, "field 'flAllGoodSearch'");
    view = finder.findRequiredView(source, R.id.iv_all_good_search_cancle, "field 'ivAllGoodSearchCancle'");
    target.ivAllGoodSearchCancle = finder.castView(view, R.id.iv_all_good_search_cancle, "field 'ivAllGoodSearchCancle'");
    view = finder.findRequiredView(source, R.id.recycler_activity_all_good_category, "field 'recyclerActivityAllGoodCategory'");
    target.recyclerActivityAllGoodCategory = finder.castView(view, R.id.recycler_activity_all_good_category, "field 'recyclerActivityAllGoodCategory'");
  }

  /**
   * Sets every bound field to null so the activity no longer holds those views after unbinding.
   * Any field added to the activity must be cleared here as well as bound above.
   */
  @Override public void unbind(T target) {
    target.svAllGoodSearch = null;
    target.llGoodSearchTop = null;
    target.viewMainTop = null;
    target.recyclerActivityAllGoodSearch = null;
    target.emptyAllGoodSearch = null;
    target.sflAllGoodSearch = null;
    target.flAllGoodSearch = null;
    target.ivAllGoodSearchCancle = null;
    target.recyclerActivityAllGoodCategory = null;
  }
}
