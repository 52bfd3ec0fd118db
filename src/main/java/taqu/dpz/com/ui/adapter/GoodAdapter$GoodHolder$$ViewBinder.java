/*
 * Looks up the single good-card view of a goods row by id, failing with the field description if
 * it is missing, casts it into the holder's field, and nulls that field on unbind.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class GoodAdapter$GoodHolder$$ViewBinder<T extends GoodAdapter.GoodHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.abn_taqu_item_good_img1, "field 'mAbnTaQuItemImg1'");
    target.mAbnTaQuItemImg1 = finder.castView(view, R.id.abn_taqu_item_good_img1, "field 'mAbnTaQuItemImg1'");
  }

  @Override public void unbind(T target) {
    target.mAbnTaQuItemImg1 = null;
  }
}
