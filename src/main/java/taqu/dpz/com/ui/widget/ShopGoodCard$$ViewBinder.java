/*
 * Connects ShopGoodCard's four annotated fields to the views of its layout on bind, and nulls them
 * on unbind.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * Binds the views of abn_taqu_view_shop_good into ShopGoodCard and clears them on unbind.
 */
public class ShopGoodCard$$ViewBinder<T extends ShopGoodCard> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view must exist under its id. findRequiredView fails otherwise, and castView gives it the
   * field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_view_good_img, "field 'ivViewGoodImg'");
    target.ivViewGoodImg = finder.castView(view, R.id.iv_view_good_img, "field 'ivViewGoodImg'");
    view = finder.findRequiredView(source, R.id.tv_view_good_name, "field 'tvViewGoodName'");
    target.tvViewGoodName = finder.castView(view, R.id.tv_view_good_name, "field 'tvViewGoodName'");
    view = finder.findRequiredView(source, R.id.tv_view_good_price, "field 'tvViewGoodPrice'");
    target.tvViewGoodPrice = finder.castView(view, R.id.tv_view_good_price, "field 'tvViewGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_view_good_sales, "field 'tvViewGoodSales'");
    target.tvViewGoodSales = finder.castView(view, R.id.tv_view_good_sales, "field 'tvViewGoodSales'");
  }

  /**
   * After this, the card no longer holds its views, and setGoodInfo would hit null fields.
   */
  @Override public void unbind(T target) {
    target.ivViewGoodImg = null;
    target.tvViewGoodName = null;
    target.tvViewGoodPrice = null;
    target.tvViewGoodSales = null;
  }
}
