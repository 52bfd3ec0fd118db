/*
 * Binds SettingActivity's eleven annotated view fields to their layout ids and clears them on
 * unbind. bind must run before SettingActivity.initViews, which gets llSettingSafe and
 * llSettingNotify only from these assignments.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView, which fails and names the quoted field if the layout
   * lacks it, then through castView to the field's declared type. One missing id stops every later
   * binding.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // ll_setting is bound here, but unlike most fields it is not looked up again in
    // SettingActivity.initViews.
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'll_setting'");
    target.ll_setting = finder.castView(view, R.id.ll_setting, "field 'll_setting'");
    view = finder.findRequiredView(source, R.id.ll_setting_feedback, "field 'mLlSettingFeedback'");
    target.mLlSettingFeedback = finder.castView(view, R.id.ll_setting_feedback, "field 'mLlSettingFeedback'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.ll_setting_about, "field 'llSettingAbout'");
    target.llSettingAbout = finder.castView(view, R.id.ll_setting_about, "field 'llSettingAbout'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findRequiredView(source, R.id.ll_setting_notify, "field 'llSettingNotify'");
    target.llSettingNotify = finder.castView(view, R.id.ll_setting_notify, "field 'llSettingNotify'");
    view = finder.findRequiredView(source, R.id.tv_setting_cache, "field 'tvSettingCache'");
    target.tvSettingCache = finder.castView(view, R.id.tv_setting_cache, "field 'tvSettingCache'");
    view = finder.findRequiredView(source, R.id.ll_setting_clear_cache, "field 'llSettingClearCache'");
    target.llSettingClearCache = finder.castView(view, R.id.ll_setting_clear_cache, "field 'llSettingClearCache'");
    view = finder.findRequiredView(source, R.id.tv_setting_about_us, "field 'tvSettingAboutUs'");
    target.tvSettingAboutUs = finder.castView(view, R.id.tv_setting_about_us, "field 'tvSettingAboutUs'");
    view = finder.findRequiredView(source, R.id.ll_setting_safe, "field 'llSettingSafe'");
    target.llSettingSafe = finder.castView(view, R.id.ll_setting_safe, "field 'llSettingSafe'");
  }

  /**
   * Sets all eleven fields back to null, releasing the activity's view references. This list must
   * mirror bind, or a field keeps its view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.ll_setting = null;
    target.mLlSettingFeedback = null;
    target.mTvToolbarTitle = null;
    target.llSettingAbout = null;
    target.btnLogout = null;
    target.llSettingNotify = null;
    target.tvSettingCache = null;
    target.llSettingClearCache = null;
    target.tvSettingAboutUs = null;
    target.llSettingSafe = null;
  }
}
