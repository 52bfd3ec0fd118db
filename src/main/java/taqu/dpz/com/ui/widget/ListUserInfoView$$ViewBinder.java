/*
 * Connects six child views of a source to fields of a ListUserInfoView target through
 * ButterKnife's Finder, and clears those fields again. bind looks up each id with
 * findRequiredView, which fails with the quoted field description when the id is absent. castView
 * then casts the result to the field's type. unbind sets the same six fields back to null, so the
 * fields hold views only between a bind call and the next unbind.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class ListUserInfoView$$ViewBinder<T extends ListUserInfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and bind stops at the first missing id, so the fields
    // after that one stay unassigned.
    View view;
    view = (View) finder.findRequiredView(source, R.id.riv_item_pmlist_avatar, "field 'mRivItemPmlistAvatar'");
    target.mRivItemPmlistAvatar = finder.castView(view, R.id.riv_item_pmlist_avatar, "field 'mRivItemPmlistAvatar'");
    view = (View) finder.findRequiredView(source, R.id.fbv_item_pmlist_badge, "field 'mFbvItemPmlistBadge'");
    target.mFbvItemPmlistBadge = finder.castView(view, R.id.fbv_item_pmlist_badge, "field 'mFbvItemPmlistBadge'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_pmlist_name, "field 'mTvItemPmlistName'");
    target.mTvItemPmlistName = finder.castView(view, R.id.tv_item_pmlist_name, "field 'mTvItemPmlistName'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_pmlist_lastchattime, "field 'mTvItemPmlistLastchattime'");
    target.mTvItemPmlistLastchattime = finder.castView(view, R.id.tv_item_pmlist_lastchattime, "field 'mTvItemPmlistLastchattime'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_pmlist_lastmsg, "field 'mTvItemPmlistLastmsg'");
    target.mTvItemPmlistLastmsg = finder.castView(view, R.id.tv_item_pmlist_lastmsg, "field 'mTvItemPmlistLastmsg'");
    view = (View) finder.findRequiredView(source, R.id.ll_view_list_userinfo, "field 'llViewListUserinfo'");
    target.llViewListUserinfo = finder.castView(view, R.id.ll_view_list_userinfo, "field 'llViewListUserinfo'");
  }

  @Override public void unbind(T target) {
    target.mRivItemPmlistAvatar = null;
    target.mFbvItemPmlistBadge = null;
    target.mTvItemPmlistName = null;
    target.mTvItemPmlistLastchattime = null;
    target.mTvItemPmlistLastmsg = null;
    target.llViewListUserinfo = null;
  }
}
