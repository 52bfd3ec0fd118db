/*
 * ButterKnife binder for GoodCard. bind looks up five views by id in source and assigns them to
 * the card's fields. unbind sets the same fields back to null.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class GoodCard$$ViewBinder<T extends GoodCard> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required; the description string names the field in the error raised if the
   * layout lacks that id. The fields written here must stay non-private in GoodCard.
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
    view = finder.findRequiredView(source, R.id.cb_view_good_selected, "field 'cbViewGoodSelected'");
    target.cbViewGoodSelected = finder.castView(view, R.id.cb_view_good_selected, "field 'cbViewGoodSelected'");
  }

  /**
   * Clears every field set in bind so the card no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.ivViewGoodImg = null;
    target.tvViewGoodName = null;
    target.tvViewGoodPrice = null;
    target.tvViewGoodSales = null;
    target.cbViewGoodSelected = null;
  }
}
