/*
 * Assigns MyTryoutActivity's indicator, pager, title and toolbar fields by finding each id in the
 * source and casting the view, and sets them back to null in unbind. Binding fails with the quoted
 * field description if the layout lacks any of these ids.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class MyTryoutActivity$$ViewBinder<T extends MyTryoutActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.magic_indicator_msg, "field 'magicIndicatorMsg'");
        target.magicIndicatorMsg = finder.castView(view, R.id.magic_indicator_msg, "field 'magicIndicatorMsg'");
        // The pager must be bound here before setupMagicIndicator and setupViewPager run, because
        // both use it directly.
        view = finder.findRequiredView(source, R.id.viewpager_msg_content, "field 'mViewpagerMsgContent'");
        target.mViewpagerMsgContent = finder.castView(view, R.id.viewpager_msg_content, "field 'mViewpagerMsgContent'");
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target)
    {
        target.magicIndicatorMsg = null;
        target.mViewpagerMsgContent = null;
        target.tvToolbarTitle = null;
        target.toolbar = null;
    }
}
