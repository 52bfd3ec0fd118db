/*
 * Connects NotifySettingActivity's @Bind fields to views in a layout and releases them again. bind
 * looks up each id in source and assigns the cast view to the matching field, and unbind sets
 * every one of those fields back to null. Both methods cover the same fifteen fields, so a field
 * added to one must be added to the other.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * The generic bound lets bind and unbind write the activity's package-private fields directly, on
 * the activity or any subclass.
 */
public class NotifySettingActivity$$ViewBinder<T extends taqu.dpz.com.ui.activity.NotifySettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first fetches the view by id. findRequiredView fails with an error naming
   * the quoted field if the id is absent. castView then converts the view to the field's declared
   * type, such as SwitchButton or LinearLayout. The single local view is reused for every lookup,
   * so each assignment must directly follow its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // onCheckedChanged identifies these switch fields by reference, so each must hold the exact
    // view from this layout.
    view = finder.findRequiredView(source, R.id.switch_notify_artical_reply, "field 'switchNotifyArticalReply'");
    target.switchNotifyArticalReply = finder.castView(view, R.id.switch_notify_artical_reply, "field 'switchNotifyArticalReply'");
    view = finder.findRequiredView(source, R.id.ll_notify_artical_reply, "field 'llNotifyArticalReply'");
    target.llNotifyArticalReply = finder.castView(view, R.id.ll_notify_artical_reply, "field 'llNotifyArticalReply'");
    view = finder.findRequiredView(source, R.id.switch_notify_artical_like, "field 'switchNotifyArticalLike'");
    target.switchNotifyArticalLike = finder.castView(view, R.id.switch_notify_artical_like, "field 'switchNotifyArticalLike'");
    view = finder.findRequiredView(source, R.id.ll_notify_article_like, "field 'llNotifyArticleLike'");
    target.llNotifyArticleLike = finder.castView(view, R.id.ll_notify_article_like, "field 'llNotifyArticleLike'");
    view = finder.findRequiredView(source, R.id.switch_notify_comment_reply, "field 'switchNotifyCommentReply'");
    target.switchNotifyCommentReply = finder.castView(view, R.id.switch_notify_comment_reply, "field 'switchNotifyCommentReply'");
    view = finder.findRequiredView(source, R.id.ll_notify_comment_reply, "field 'llNotifyCommentReply'");
    target.llNotifyCommentReply = finder.castView(view, R.id.ll_notify_comment_reply, "field 'llNotifyCommentReply'");
    view = finder.findRequiredView(source, R.id.switch_notify_comment_like, "field 'switchNotifyCommentLike'");
    target.switchNotifyCommentLike = finder.castView(view, R.id.switch_notify_comment_like, "field 'switchNotifyCommentLike'");
    view = finder.findRequiredView(source, R.id.ll_notify_comment_like, "field 'llNotifyCommentLike'");
    target.llNotifyCommentLike = finder.castView(view, R.id.ll_notify_comment_like, "field 'llNotifyCommentLike'");
    view = finder.findRequiredView(source, R.id.switch_notify_follow, "field 'switchNotifyFollow'");
    target.switchNotifyFollow = finder.castView(view, R.id.switch_notify_follow, "field 'switchNotifyFollow'");
    view = finder.findRequiredView(source, R.id.ll_notify_follow, "field 'llNotifyFollow'");
    target.llNotifyFollow = finder.castView(view, R.id.ll_notify_follow, "field 'llNotifyFollow'");
    view = finder.findRequiredView(source, R.id.switch_notify_private_msg, "field 'switchNotifyPrivateMsg'");
    target.switchNotifyPrivateMsg = finder.castView(view, R.id.switch_notify_private_msg, "field 'switchNotifyPrivateMsg'");
    view = finder.findRequiredView(source, R.id.ll_notify_private_msg, "field 'llNotifyPrivateMsg'");
    target.llNotifyPrivateMsg = finder.castView(view, R.id.ll_notify_private_msg, "field 'llNotifyPrivateMsg'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting'");
    target.llSetting = finder.castView(view, R.id.ll_setting, "field 'llSetting'");
  }

  /**
   * Clears every bound field so the target stops holding its views; after this, any read of those
   * fields in the activity sees null.
   */
  @Override public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.switchNotifyArticalReply = null;
    target.llNotifyArticalReply = null;
    target.switchNotifyArticalLike = null;
    target.llNotifyArticleLike = null;
    target.switchNotifyCommentReply = null;
    target.llNotifyCommentReply = null;
    target.switchNotifyCommentLike = null;
    target.llNotifyCommentLike = null;
    target.switchNotifyFollow = null;
    target.llNotifyFollow = null;
    target.switchNotifyPrivateMsg = null;
    target.llNotifyPrivateMsg = null;
    target.llSetting = null;
  }
}
