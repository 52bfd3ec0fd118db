/*
 * Binds SelectPayActivity's annotated view fields to their layout ids and sets them back to null
 * on unbind.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class SelectPayActivity$$ViewBinder<T extends SelectPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView, which fails with the quoted field description if
   * the id is missing, then cast to the field's type. A missing id stops every later binding.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_selectpay_price, "field 'mTvSelectpayPrice'");
    target.mTvSelectpayPrice = finder.castView(view, R.id.tv_selectpay_price, "field 'mTvSelectpayPrice'");
    view = finder.findRequiredView(source, R.id.btn_selectpay_buy, "field 'mBtnSelectpayBuy'");
    target.mBtnSelectpayBuy = finder.castView(view, R.id.btn_selectpay_buy, "field 'mBtnSelectpayBuy'");
    view = finder.findRequiredView(source, R.id.rl_selectpay_bottom, "field 'mRlSelectpayBottom'");
    target.mRlSelectpayBottom = finder.castView(view, R.id.rl_selectpay_bottom, "field 'mRlSelectpayBottom'");
    view = finder.findRequiredView(source, R.id.tv_pay_select_none, "field 'mTvPaySelectNone'");
    target.mTvPaySelectNone = finder.castView(view, R.id.tv_pay_select_none, "field 'mTvPaySelectNone'");
    view = finder.findRequiredView(source, R.id.recyclerView_selectpay, "field 'mRecyclerViewSelectpay'");
    target.mRecyclerViewSelectpay = finder.castView(view, R.id.recyclerView_selectpay, "field 'mRecyclerViewSelectpay'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Nulls every field bound above so the activity no longer holds the views. Any field added to
   * bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.mTvSelectpayPrice = null;
    target.mBtnSelectpayBuy = null;
    target.mRlSelectpayBottom = null;
    target.mTvPaySelectNone = null;
    target.mRecyclerViewSelectpay = null;
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
  }
}
