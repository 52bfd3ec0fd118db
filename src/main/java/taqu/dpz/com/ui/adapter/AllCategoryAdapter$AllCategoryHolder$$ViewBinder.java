/*
 * Connects the title, the subtitle and the clickable row layout of a category list item to the
 * fields of its holder. bind finds each view by resource id and casts it to its field's type, so a
 * missing or mistyped view fails when the holder is created. unbind sets all three fields back to
 * null.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class AllCategoryAdapter$AllCategoryHolder$$ViewBinder<T extends AllCategoryAdapter.AllCategoryHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the lookups doesn't matter, because each field depends only on its own id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_good_big_title, "field 'tvAllGoodBigTitle'");
    target.tvAllGoodBigTitle = finder.castView(view, R.id.tv_all_good_big_title, "field 'tvAllGoodBigTitle'");
    view = finder.findRequiredView(source, R.id.tv_all_good_small_title, "field 'tvAllGoodSmallTitle'");
    target.tvAllGoodSmallTitle = finder.castView(view, R.id.tv_all_good_small_title, "field 'tvAllGoodSmallTitle'");
    view = finder.findRequiredView(source, R.id.ll_item_all_good_category, "field 'llItemAllGoodCategory'");
    target.llItemAllGoodCategory = finder.castView(view, R.id.ll_item_all_good_category, "field 'llItemAllGoodCategory'");
  }

  @Override public void unbind(T target) {
    target.tvAllGoodBigTitle = null;
    target.tvAllGoodSmallTitle = null;
    target.llItemAllGoodCategory = null;
  }
}
