/*
 * Assigns FollowActivity's indicator, pager and back button fields from its layout and nulls them
 * on unbind. Each lookup fails with the quoted field name if its id is missing.
 */
package taqu.dpz.com.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import net.lucode.hackware.magicindicator.MagicIndicator;

import taqu.dpz.com.R;

public class FollowActivity$$ViewBinder<T extends FollowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run before initViews, which uses all three fields. onCreate therefore calls
   * ButterKnife.bind(this) right after setContentView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator_follow, "field 'magicIndicatorFollow'");
    target.magicIndicatorFollow = finder.castView(view, R.id.magic_indicator_follow, "field 'magicIndicatorFollow'");
    view = finder.findRequiredView(source, R.id.view_pager_follow, "field 'viewPagerFollow'");
    target.viewPagerFollow = finder.castView(view, R.id.view_pager_follow, "field 'viewPagerFollow'");
    view = finder.findRequiredView(source, R.id.ib_activity_follow_back, "field 'ibActivityFollowBack'");
    target.ibActivityFollowBack = finder.castView(view, R.id.ib_activity_follow_back, "field 'ibActivityFollowBack'");
  }

  @Override public void unbind(T target) {
    target.magicIndicatorFollow = null;
    target.viewPagerFollow = null;
    target.ibActivityFollowBack = null;
  }
}
