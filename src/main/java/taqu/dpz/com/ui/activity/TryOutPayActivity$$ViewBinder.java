/*
 * Wires TryOutPayActivity's view fields to the inflated layout and clears them again. bind looks
 * up each required view by id in source, casts it to the field's type and assigns it directly to
 * the package-private field. The quoted field name goes into ButterKnife's error message when a
 * view is missing or has the wrong type. unbind sets the same five fields back to null.
 */
package taqu.dpz.com.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * Typed on T extending the activity, so the same binder serves its subclasses.
 */
public class TryOutPayActivity$$ViewBinder<T extends TryOutPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.iv_activity_tryout_pay, "field 'ivActivityTryoutPay'");
    target.ivActivityTryoutPay = (ImageView) finder.castView(view, R.id.iv_activity_tryout_pay, "field 'ivActivityTryoutPay'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_good_tryout_money, "field 'tvActivityGoodTryoutMoney'");
    target.tvActivityGoodTryoutMoney = (TextView) finder.castView(view, R.id.tv_activity_good_tryout_money, "field 'tvActivityGoodTryoutMoney'");
    view = (View) finder.findRequiredView(source, R.id.btn_activity_tryout_pay, "field 'btnActivityTryoutPay'");
    target.btnActivityTryoutPay = (Button) finder.castView(view, R.id.btn_activity_tryout_pay, "field 'btnActivityTryoutPay'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.ivActivityTryoutPay = null;
    target.tvActivityGoodTryoutMoney = null;
    target.btnActivityTryoutPay = null;
  }
}
