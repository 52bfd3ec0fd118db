/*
 * Fills the five view fields of CollectionActivity from its layout and clears them again;
 * ButterKnife.bind(this) in the activity's onCreate runs bind, and ButterKnife.unbind runs unbind.
 * Each lookup uses findRequiredView, so a layout missing any of these ids fails at bind time with
 * an error naming the field from the description string, and castView then assigns the view to the
 * field's declared type.
 */
package taqu.dpz.com.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lucode.hackware.magicindicator.MagicIndicator;

import taqu.dpz.com.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_pager_follow, "field 'viewPagerFollow'");
    target.viewPagerFollow = finder.castView(view, R.id.view_pager_follow, "field 'viewPagerFollow'");
    view = finder.findRequiredView(source, R.id.magic_indicator_collection, "field 'magicIndicatorCollection'");
    target.magicIndicatorCollection = finder.castView(view, R.id.magic_indicator_collection, "field 'magicIndicatorCollection'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    target.tvToolbarRight = finder.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'");
  }

  @Override
  public void unbind(T target) {
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.viewPagerFollow = null;
    target.magicIndicatorCollection = null;
    target.tvToolbarRight = null;
  }
}
