/*
 * Binds an order row holder: bind fetches the required view with id abn_taqu_item_order from the
 * source and casts it into mOrderCard, and unbind sets that field back to null.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.OrderCard;

public class OrderAdapter$MainViewHolder$$ViewBinder<T extends OrderAdapter.MainViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.abn_taqu_item_order, "field 'mOrderCard'");
    target.mOrderCard = finder.castView(view, R.id.abn_taqu_item_order, "field 'mOrderCard'");
  }

  @Override
  public void unbind(T target) {
    target.mOrderCard = null;
  }
}
