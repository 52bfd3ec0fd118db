/*
 * Finds the single image view of a more-images item by id, failing with the field description if
 * it is missing, casts it into the holder's field, and nulls that field on unbind.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class GoodDetailMoreAdapter$ViewHolder$$ViewBinder<T extends GoodDetailMoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_gooddetail_more, "field 'ivItemGooddetailMore'");
    target.ivItemGooddetailMore = finder.castView(view, R.id.iv_item_gooddetail_more, "field 'ivItemGooddetailMore'");
  }

  @Override public void unbind(T target) {
    target.ivItemGooddetailMore = null;
  }
}
