/*
 * Finds the pay-type row's icon, name text, name container and radio button by id in the holder's
 * view and stores them in the PayTypeHolder fields, clearing all four on unbind.
 */
package taqu.dpz.com.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class CrowdfundingPayTypeAdapter$PayTypeHolder$$ViewBinder<T extends CrowdfundingPayTypeAdapter.PayTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView stops binding with an error quoting the field if the id is absent, and
    // castView checks the view against the field's declared type, such as RadioButton for the
    // check button.
    view = finder.findRequiredView(source, R.id.iv_item_selectpay_icon, "field 'mIvItemSelectpayIcon'");
    target.mIvItemSelectpayIcon = (ImageView) finder.castView(view, R.id.iv_item_selectpay_icon, "field 'mIvItemSelectpayIcon'");
    view = finder.findRequiredView(source, R.id.tv_item_selectpay_name, "field 'mTvItemSelectpayName'");
    target.mTvItemSelectpayName = (TextView) finder.castView(view, R.id.tv_item_selectpay_name, "field 'mTvItemSelectpayName'");
    view = finder.findRequiredView(source, R.id.ll_item_selectpay_name, "field 'mLlItemSelectpayName'");
    target.mLlItemSelectpayName = (LinearLayout) finder.castView(view, R.id.ll_item_selectpay_name, "field 'mLlItemSelectpayName'");
    view = finder.findRequiredView(source, R.id.rbtn_item_selectpay_check, "field 'mRbtnItemSelectpayCheck'");
    target.mRbtnItemSelectpayCheck = (RadioButton) finder.castView(view, R.id.rbtn_item_selectpay_check, "field 'mRbtnItemSelectpayCheck'");
  }

  @Override
  public void unbind(T target) {
    // Once these are cleared, the holder must have its views bound again before PayTypeHolder.bind
    // runs, since bind dereferences them.
    target.mIvItemSelectpayIcon = null;
    target.mTvItemSelectpayName = null;
    target.mLlItemSelectpayName = null;
    target.mRbtnItemSelectpayCheck = null;
  }
}
