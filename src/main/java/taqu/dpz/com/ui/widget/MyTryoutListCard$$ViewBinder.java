/*
 * Connects the seven annotated view fields of a MyTryoutListCard to child views found by id in the
 * given source, and clears them again on unbind.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class MyTryoutListCard$$ViewBinder<T extends taqu.dpz.com.ui.widget.MyTryoutListCard> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by id and then cast to the field's type. The quoted field name is used
    // only in the error message. A required lookup throws when the id is missing, so after bind
    // the card can use every field without null checks. A layout view of the wrong type fails at
    // castView instead.
    view = finder.findRequiredView(source, R.id.raiv_view_mytryout_good, "field 'raivViewMytryoutGood'");
    target.raivViewMytryoutGood = finder.castView(view, R.id.raiv_view_mytryout_good, "field 'raivViewMytryoutGood'");
    view = finder.findRequiredView(source, R.id.tv_view_good_tryout_state, "field 'tvViewGoodTryoutState'");
    target.tvViewGoodTryoutState = finder.castView(view, R.id.tv_view_good_tryout_state, "field 'tvViewGoodTryoutState'");
    view = finder.findRequiredView(source, R.id.rl_view_mytryout_img, "field 'rlViewMytryoutImg'");
    target.rlViewMytryoutImg = finder.castView(view, R.id.rl_view_mytryout_img, "field 'rlViewMytryoutImg'");
    view = finder.findRequiredView(source, R.id.tv_view_tryout_goodname, "field 'tvViewTryoutGoodname'");
    target.tvViewTryoutGoodname = finder.castView(view, R.id.tv_view_tryout_goodname, "field 'tvViewTryoutGoodname'");
    view = finder.findRequiredView(source, R.id.tv_view_tryout_apply_date, "field 'tvViewTryoutApplyDate'");
    target.tvViewTryoutApplyDate = finder.castView(view, R.id.tv_view_tryout_apply_date, "field 'tvViewTryoutApplyDate'");
    view = finder.findRequiredView(source, R.id.tv_view_mytryout_pay, "field 'tvViewMytryoutPay'");
    target.tvViewMytryoutPay = finder.castView(view, R.id.tv_view_mytryout_pay, "field 'tvViewMytryoutPay'");
    view = finder.findRequiredView(source, R.id.tv_view_mytryout_warning, "field 'tvViewMytryoutWarning'");
    target.tvViewMytryoutWarning = finder.castView(view, R.id.tv_view_mytryout_warning, "field 'tvViewMytryoutWarning'");
  }

  @Override
  public void unbind(T target) {
    target.raivViewMytryoutGood = null;
    target.tvViewGoodTryoutState = null;
    target.rlViewMytryoutImg = null;
    target.tvViewTryoutGoodname = null;
    target.tvViewTryoutApplyDate = null;
    target.tvViewMytryoutPay = null;
    target.tvViewMytryoutWarning = null;
  }
}
