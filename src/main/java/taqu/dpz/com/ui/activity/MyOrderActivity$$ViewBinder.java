/*
 * Fills MyOrderActivity's five @Bind fields by finding each id in the source and casting the view
 * to the field's type, then clears them again in unbind. A missing id makes binding fail with the
 * quoted field description, so the order layout must contain the title, toolbar, list, empty view
 * and refresh layout.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.recycler_my_order, "field 'recyclerMyOrder'");
        target.recyclerMyOrder = finder.castView(view, R.id.recycler_my_order, "field 'recyclerMyOrder'");
        view = finder.findRequiredView(source, R.id.empty_my_order, "field 'emptyMyOrder'");
        target.emptyMyOrder = finder.castView(view, R.id.empty_my_order, "field 'emptyMyOrder'");
        view = finder.findRequiredView(source, R.id.srfl_activity_my_order, "field 'srflActivityMyOrder'");
        target.srflActivityMyOrder = finder.castView(view, R.id.srfl_activity_my_order, "field 'srflActivityMyOrder'");
    }

    /**
     * Once this runs, showOrders and hideLoading would throw on the nulled views, so presenter
     * callbacks must stop arriving before unbinding.
     */
    @Override
    public void unbind(T target)
    {
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.recyclerMyOrder = null;
        target.emptyMyOrder = null;
        target.srflActivityMyOrder = null;
    }
}
