/*
 * Connects SafeSettingActivity's annotated fields to its layout. bind finds each id in source,
 * casts the view to the field's type and assigns it directly, which requires the fields to be
 * package-visible. unbind clears all nine fields. For each platform, bind wires both the status
 * text and the clickable row.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class SafeSettingActivity$$ViewBinder<T extends taqu.dpz.com.ui.activity.SafeSettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id isn't in the layout,
        // so every id here must exist.
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");

        // Text and row are bound as a pair: refreshBindState writes the status into the text view,
        // and onClick compares the clicked view against the row.
        view = finder.findRequiredView(source, R.id.tv_safe_setting_qq, "field 'tvSafeSettingQq'");
        target.tvSafeSettingQq = finder.castView(view, R.id.tv_safe_setting_qq, "field 'tvSafeSettingQq'");
        view = finder.findRequiredView(source, R.id.ll_safe_setting_qq, "field 'llSafeSettingQq'");
        target.llSafeSettingQq = finder.castView(view, R.id.ll_safe_setting_qq, "field 'llSafeSettingQq'");

        view = finder.findRequiredView(source, R.id.tv_safe_setting_wechat, "field 'tvSafeSettingWechat'");
        target.tvSafeSettingWechat = finder.castView(view, R.id.tv_safe_setting_wechat, "field 'tvSafeSettingWechat'");
        view = finder.findRequiredView(source, R.id.ll_safe_setting_wechat, "field 'llSafeSettingWechat'");
        target.llSafeSettingWechat = finder.castView(view, R.id.ll_safe_setting_wechat, "field 'llSafeSettingWechat'");

        view = finder.findRequiredView(source, R.id.tv_safe_setting_weibo, "field 'tvSafeSettingWeibo'");
        target.tvSafeSettingWeibo = finder.castView(view, R.id.tv_safe_setting_weibo, "field 'tvSafeSettingWeibo'");
        view = finder.findRequiredView(source, R.id.ll_safe_setting_weibo, "field 'llSafeSettingWeibo'");
        target.llSafeSettingWeibo = finder.castView(view, R.id.ll_safe_setting_weibo, "field 'llSafeSettingWeibo'");

        // The phone text has no matching row and takes no clicks.
        view = finder.findRequiredView(source, R.id.tv_safe_setting_phone, "field 'tvSafeSettingPhone'");
        target.tvSafeSettingPhone = finder.castView(view, R.id.tv_safe_setting_phone, "field 'tvSafeSettingPhone'");
    }

    @Override
    public void unbind(T target) {
        // After this the activity's view fields are null, so no code should touch them after
        // unbind.
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.tvSafeSettingQq = null;
        target.llSafeSettingQq = null;
        target.tvSafeSettingWechat = null;
        target.llSafeSettingWechat = null;
        target.tvSafeSettingWeibo = null;
        target.llSafeSettingWeibo = null;
        target.tvSafeSettingPhone = null;
    }
}
