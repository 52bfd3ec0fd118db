/*
 * Connects ExpressActivity's annotated view fields to the views in its layout and releases them
 * again. bind looks up each id in source through the finder, which fails with the quoted field
 * name when a view is missing, then casts the view to the field's type and stores it on the
 * target. unbind sets the same seven fields back to null.
 */
package taqu.dpz.com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class ExpressActivity$$ViewBinder<T extends ExpressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ExpressActivity calls ButterKnife.bind(this). Since source is the activity, every id
   * listed here must be present in the layout set just before that call, or the lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_activity_express_state, "field 'tvActivityExpressState'");
    target.tvActivityExpressState = finder.castView(view, R.id.tv_activity_express_state, "field 'tvActivityExpressState'");
    view = finder.findRequiredView(source, R.id.tv_activity_express_company, "field 'tvActivityExpressCompany'");
    target.tvActivityExpressCompany = finder.castView(view, R.id.tv_activity_express_company, "field 'tvActivityExpressCompany'");
    view = finder.findRequiredView(source, R.id.tv_activity_express_number, "field 'tvActivityExpressNumber'");
    target.tvActivityExpressNumber = finder.castView(view, R.id.tv_activity_express_number, "field 'tvActivityExpressNumber'");
    view = finder.findRequiredView(source, R.id.rv_activity_express, "field 'rvActivityExpress'");
    target.rvActivityExpress = finder.castView(view, R.id.rv_activity_express, "field 'rvActivityExpress'");
    view = finder.findRequiredView(source, R.id.sv_acitvity_express, "field 'svAcitvityExpress'");
    target.svAcitvityExpress = finder.castView(view, R.id.sv_acitvity_express, "field 'svAcitvityExpress'");
  }

  /**
   * After this, any use of the seven fields throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.tvActivityExpressState = null;
    target.tvActivityExpressCompany = null;
    target.tvActivityExpressNumber = null;
    target.rvActivityExpress = null;
    target.svAcitvityExpress = null;
  }
}
