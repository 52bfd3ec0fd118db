/*
 * Connects TryoutActivity's five view fields to the layout and releases them. bind finds each view
 * by id in source, casts it to the field's type and writes it into the package-private field. If a
 * required view is absent or has the wrong type, ButterKnife's error message uses the quoted name.
 * unbind nulls the same fields, after which the activity no longer holds the views.
 */
package taqu.dpz.com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.EmptyView;

/**
 * Bound on T extending TryoutActivity, so subclasses reuse this binder.
 */
public class TryoutActivity$$ViewBinder<T extends TryoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.recycler_activity_good_tryout, "field 'recyclerActivityGoodTryout'");
    target.recyclerActivityGoodTryout = (RecyclerView) finder.castView(view, R.id.recycler_activity_good_tryout, "field 'recyclerActivityGoodTryout'");
    view = (View) finder.findRequiredView(source, R.id.empty_activity_good_tryout, "field 'emptyActivityGoodTryout'");
    target.emptyActivityGoodTryout = (EmptyView) finder.castView(view, R.id.empty_activity_good_tryout, "field 'emptyActivityGoodTryout'");
    // The refresh layout must be in the layout too: every lookup here is required, and none is
    // optional.
    view = (View) finder.findRequiredView(source, R.id.rotate_header_list_view_frame_shop, "field 'rotateHeaderListViewFrameShop'");
    target.rotateHeaderListViewFrameShop = (SmartRefreshLayout) finder.castView(view, R.id.rotate_header_list_view_frame_shop, "field 'rotateHeaderListViewFrameShop'");
  }

  @Override public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.recyclerActivityGoodTryout = null;
    target.emptyActivityGoodTryout = null;
    target.rotateHeaderListViewFrameShop = null;
  }
}
