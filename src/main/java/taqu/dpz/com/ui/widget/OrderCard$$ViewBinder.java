/*
 * Binds OrderCard's seven view fields to views looked up by resource id in a source view, and
 * clears the same seven fields on unbind. A view field added to OrderCard needs a lookup in bind
 * and a matching null assignment in unbind.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class OrderCard$$ViewBinder<T extends OrderCard> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_order_tips, "field 'tvItemOrderTips'");
    target.tvItemOrderTips = finder.castView(view, R.id.tv_item_order_tips, "field 'tvItemOrderTips'");
    view = finder.findRequiredView(source, R.id.ll_item_order_container, "field 'llItemOrderContainer'");
    target.llItemOrderContainer = finder.castView(view, R.id.ll_item_order_container, "field 'llItemOrderContainer'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_account, "field 'tvOrderPayAccount'");
    target.tvOrderPayAccount = finder.castView(view, R.id.tv_order_pay_account, "field 'tvOrderPayAccount'");
    view = finder.findRequiredView(source, R.id.tv_order_deal, "field 'tvOrderDeal'");
    target.tvOrderDeal = finder.castView(view, R.id.tv_order_deal, "field 'tvOrderDeal'");
    view = finder.findRequiredView(source, R.id.rl_order_deal, "field 'rlOrderDeal'");
    target.rlOrderDeal = finder.castView(view, R.id.rl_order_deal, "field 'rlOrderDeal'");
    view = finder.findRequiredView(source, R.id.tv_item_order_deal_cancle, "field 'tvItemOrderDealCancle'");
    target.tvItemOrderDealCancle = finder.castView(view, R.id.tv_item_order_deal_cancle, "field 'tvItemOrderDealCancle'");
    view = finder.findRequiredView(source, R.id.tv_item_order_deal_delete, "field 'tvItemOrderDealDelete'");
    target.tvItemOrderDealDelete = finder.castView(view, R.id.tv_item_order_deal_delete, "field 'tvItemOrderDealDelete'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every reference drops the card's hold on its views. The fields must not be used
    // again until bind runs.
    target.tvItemOrderTips = null;
    target.llItemOrderContainer = null;
    target.tvOrderPayAccount = null;
    target.tvOrderDeal = null;
    target.rlOrderDeal = null;
    target.tvItemOrderDealCancle = null;
    target.tvItemOrderDealDelete = null;
  }
}
