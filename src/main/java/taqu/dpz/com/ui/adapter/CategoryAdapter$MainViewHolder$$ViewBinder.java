/*
 * Connects the rounded picture and the name label of a category grid cell to its holder fields by
 * resource id, and unbind clears both fields.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.RoundAngleImageView;

public class CategoryAdapter$MainViewHolder$$ViewBinder<T extends CategoryAdapter.MainViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view whose type can't be cast to the field's type, fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_item_category_pic, "field 'rivItemCategoryPic'");
    target.rivItemCategoryPic = finder.castView(view, R.id.riv_item_category_pic, "field 'rivItemCategoryPic'");
    view = finder.findRequiredView(source, R.id.tv_item_category_name, "field 'tvItemCategoryName'");
    target.tvItemCategoryName = finder.castView(view, R.id.tv_item_category_name, "field 'tvItemCategoryName'");
  }

  @Override public void unbind(T target) {
    target.rivItemCategoryPic = null;
    target.tvItemCategoryName = null;
  }
}
