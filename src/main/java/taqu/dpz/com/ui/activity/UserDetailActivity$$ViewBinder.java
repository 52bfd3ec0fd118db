/*
 * Fills the view fields of UserDetailActivity from its layout and clears them again.
 * ButterKnife.bind(this) in onCreate runs bind with the activity as both target and source. Each
 * field is looked up by its resource id and cast to the field's declared type. unbind sets the
 * same eleven fields back to null.
 */
package taqu.dpz.com.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.RoundAngleImageView;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails when the id is absent, and the quoted field name
   * identifies which binding failed. castView then converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups and assignments run in pairs, so a later field is set only if every earlier
    // lookup succeeded.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_userdetail_nickname, "field 'tvUserdetailNickname'");
    target.tvUserdetailNickname = finder.castView(view, R.id.tv_userdetail_nickname, "field 'tvUserdetailNickname'");
    view = finder.findRequiredView(source, R.id.iv_userdetail_gender, "field 'ivUserdetailGender'");
    target.ivUserdetailGender = finder.castView(view, R.id.iv_userdetail_gender, "field 'ivUserdetailGender'");
    view = finder.findRequiredView(source, R.id.tv_userdetail_fans, "field 'tvUserdetailFans'");
    target.tvUserdetailFans = finder.castView(view, R.id.tv_userdetail_fans, "field 'tvUserdetailFans'");
    view = finder.findRequiredView(source, R.id.tv_activity_userdetail_follow, "field 'tvActivityUserdetailFollow'");
    target.tvActivityUserdetailFollow = finder.castView(view, R.id.tv_activity_userdetail_follow, "field 'tvActivityUserdetailFollow'");
    view = finder.findRequiredView(source, R.id.iv_userdetail_chat, "field 'ivUserdetailChat'");
    target.ivUserdetailChat = finder.castView(view, R.id.iv_userdetail_chat, "field 'ivUserdetailChat'");
    view = finder.findRequiredView(source, R.id.raiv_userdetail_avter, "field 'raivUserdetailAvter'");
    target.raivUserdetailAvter = finder.castView(view, R.id.raiv_userdetail_avter, "field 'raivUserdetailAvter'");
    view = finder.findRequiredView(source, R.id.magic_indicator_userdetail, "field 'magicIndicatorUserdetail'");
    target.magicIndicatorUserdetail = finder.castView(view, R.id.magic_indicator_userdetail, "field 'magicIndicatorUserdetail'");
    view = finder.findRequiredView(source, R.id.view_pager_userdetail, "field 'viewPagerUserdetail'");
    target.viewPagerUserdetail = finder.castView(view, R.id.view_pager_userdetail, "field 'viewPagerUserdetail'");
    view = finder.findRequiredView(source, R.id.tv_activity_userdetail_unfollow, "field 'tvActivityUserdetailUnfollow'");
    target.tvActivityUserdetailUnfollow = finder.castView(view, R.id.tv_activity_userdetail_unfollow, "field 'tvActivityUserdetailUnfollow'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds the views; the other fields,
   * such as pagerAdapter and the presenters, are left as they are.
   */
  @Override public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.tvUserdetailNickname = null;
    target.ivUserdetailGender = null;
    target.tvUserdetailFans = null;
    target.tvActivityUserdetailFollow = null;
    target.ivUserdetailChat = null;
    target.raivUserdetailAvter = null;
    target.magicIndicatorUserdetail = null;
    target.viewPagerUserdetail = null;
    target.tvActivityUserdetailUnfollow = null;
  }
}
