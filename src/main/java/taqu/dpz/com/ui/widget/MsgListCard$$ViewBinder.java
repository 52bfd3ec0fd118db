/*
 * Connects eight child views of a source to fields of a MsgListCard target through ButterKnife's
 * Finder, and clears them in unbind. bind looks up each id with findRequiredView, which fails with
 * the quoted field description when the id is missing. It therefore stops at the first absent
 * view, and the fields after it stay unassigned. Seven results go through castView to match their
 * field types, while the badge is stored as a plain View. unbind nulls all eight fields, so they
 * hold views only between the two calls.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class MsgListCard$$ViewBinder<T extends MsgListCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_item_msg_list_nickname, "field 'tvItemMsgListNickname'");
    target.tvItemMsgListNickname = finder.castView(view, R.id.tv_item_msg_list_nickname, "field 'tvItemMsgListNickname'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_msg_list_date, "field 'tvItemMsgListDate'");
    target.tvItemMsgListDate = finder.castView(view, R.id.tv_item_msg_list_date, "field 'tvItemMsgListDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_msg_list_comment, "field 'tvItemMsgListComment'");
    target.tvItemMsgListComment = finder.castView(view, R.id.tv_item_msg_list_comment, "field 'tvItemMsgListComment'");
    view = (View) finder.findRequiredView(source, R.id.iv_item_msg_list, "field 'ivItemMsgList'");
    target.ivItemMsgList = finder.castView(view, R.id.iv_item_msg_list, "field 'ivItemMsgList'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_msg_list_content, "field 'tvItemMsgListContent'");
    target.tvItemMsgListContent = finder.castView(view, R.id.tv_item_msg_list_content, "field 'tvItemMsgListContent'");
    view = (View) finder.findRequiredView(source, R.id.raiv_item_msg_avter, "field 'raivItemMsgAvter'");
    target.raivItemMsgAvter = finder.castView(view, R.id.raiv_item_msg_avter, "field 'raivItemMsgAvter'");
    view = (View) finder.findRequiredView(source, R.id.ll_item_msg_container, "field 'llItemMsgContainer'");
    target.llItemMsgContainer = finder.castView(view, R.id.ll_item_msg_container, "field 'llItemMsgContainer'");
    view = (View) finder.findRequiredView(source, R.id.fbv_badge_msg, "field 'fbvBadgeMsg'");
    // There is no castView here, so the field receives the View as found; its declared type must
    // accept a plain View for this assignment to compile.
    target.fbvBadgeMsg = view;
  }

  /**
   * Nulls every field that bind set, so the target keeps no reference to the old source's views.
   */
  @Override public void unbind(T target) {
    target.tvItemMsgListNickname = null;
    target.tvItemMsgListDate = null;
    target.tvItemMsgListComment = null;
    target.ivItemMsgList = null;
    target.tvItemMsgListContent = null;
    target.raivItemMsgAvter = null;
    target.llItemMsgContainer = null;
    target.fbvBadgeMsg = null;
  }
}
