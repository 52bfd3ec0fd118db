/*
 * Fills the view fields of a MineActivity from its inflated layout and clears them again.
 * ButterKnife.bind(activity) reaches bind here with a Finder and the view source. Each of the 21
 * fields is set by looking up its id, then casting the found view to the field's declared type.
 * unbind sets the same 21 fields back to null. The quoted strings such as "field 'btnRight'" only
 * label the field in the error raised when a lookup or cast fails.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class MineActivity$$ViewBinder<T extends taqu.dpz.com.ui.activity.MineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up with findRequiredView, so a layout that lacks any of these ids makes
   * binding fail at once instead of leaving a null field. The order of the lookups carries no
   * meaning.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for each pair: the lookup result goes straight to castView,
    // whose inferred return type is the target field's type, here Button.
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_mine_item_car, "field 'llMineItemCar'");
    target.llMineItemCar = finder.castView(view, R.id.ll_mine_item_car, "field 'llMineItemCar'");
    view = finder.findRequiredView(source, R.id.ll_mine_item_message, "field 'llMineItemMessage'");
    target.llMineItemMessage = finder.castView(view, R.id.ll_mine_item_message, "field 'llMineItemMessage'");
    view = finder.findRequiredView(source, R.id.ll_mine_item_collect, "field 'llMineItemCollect'");
    target.llMineItemCollect = finder.castView(view, R.id.ll_mine_item_collect, "field 'llMineItemCollect'");
    view = finder.findRequiredView(source, R.id.ll_mine_item_wallet, "field 'llMineItemWallet'");
    target.llMineItemWallet = finder.castView(view, R.id.ll_mine_item_wallet, "field 'llMineItemWallet'");
    view = finder.findRequiredView(source, R.id.ll_mine_item_coupon, "field 'llMineItemCoupon'");
    target.llMineItemCoupon = finder.castView(view, R.id.ll_mine_item_coupon, "field 'llMineItemCoupon'");
    view = finder.findRequiredView(source, R.id.ll_mine_item_address, "field 'llMineItemAddress'");
    target.llMineItemAddress = finder.castView(view, R.id.ll_mine_item_address, "field 'llMineItemAddress'");
    view = finder.findRequiredView(source, R.id.ll_mine_item_help, "field 'llMineItemHelp'");
    target.llMineItemHelp = finder.castView(view, R.id.ll_mine_item_help, "field 'llMineItemHelp'");
    view = finder.findRequiredView(source, R.id.ll_mine_top_order, "field 'llMineTopOrder'");
    target.llMineTopOrder = finder.castView(view, R.id.ll_mine_top_order, "field 'llMineTopOrder'");
    view = finder.findRequiredView(source, R.id.ll_mine_top_follow, "field 'llMineTopFollow'");
    target.llMineTopFollow = finder.castView(view, R.id.ll_mine_top_follow, "field 'llMineTopFollow'");
    view = finder.findRequiredView(source, R.id.ll_mine_top_fans, "field 'llMineTopFans'");
    target.llMineTopFans = finder.castView(view, R.id.ll_mine_top_fans, "field 'llMineTopFans'");
    view = finder.findRequiredView(source, R.id.ll_mine_top_publish, "field 'llMineTopPublish'");
    target.llMineTopPublish = finder.castView(view, R.id.ll_mine_top_publish, "field 'llMineTopPublish'");
    view = finder.findRequiredView(source, R.id.ll_mine_top_like, "field 'llMineTopLike'");
    target.llMineTopLike = finder.castView(view, R.id.ll_mine_top_like, "field 'llMineTopLike'");
    // castView turns this view into the activity's RoundAngleImageView field. If the id points at
    // another view type, the cast fails with the 'raivActivityMine' label in its message.
    view = finder.findRequiredView(source, R.id.raiv_activity_mine, "field 'raivActivityMine'");
    target.raivActivityMine = finder.castView(view, R.id.raiv_activity_mine, "field 'raivActivityMine'");
    view = finder.findRequiredView(source, R.id.tv_activity_mine_order, "field 'tvActivityMineOrder'");
    target.tvActivityMineOrder = finder.castView(view, R.id.tv_activity_mine_order, "field 'tvActivityMineOrder'");
    view = finder.findRequiredView(source, R.id.tv_activity_mine_follow, "field 'tvActivityMineFollow'");
    target.tvActivityMineFollow = finder.castView(view, R.id.tv_activity_mine_follow, "field 'tvActivityMineFollow'");
    view = finder.findRequiredView(source, R.id.tv_activity_mine_fans, "field 'tvActivityMineFans'");
    target.tvActivityMineFans = finder.castView(view, R.id.tv_activity_mine_fans, "field 'tvActivityMineFans'");
    view = finder.findRequiredView(source, R.id.tv_activity_mine_publish, "field 'tvActivityMinePublish'");
    target.tvActivityMinePublish = finder.castView(view, R.id.tv_activity_mine_publish, "field 'tvActivityMinePublish'");
    view = finder.findRequiredView(source, R.id.tv_activity_mine_like, "field 'tvActivityMineLike'");
    target.tvActivityMineLike = finder.castView(view, R.id.tv_activity_mine_like, "field 'tvActivityMineLike'");
    // The nickname TextView is bound last. MineActivity.updateUserInfo writes into it along with
    // the five counter TextViews above.
    view = finder.findRequiredView(source, R.id.tv_activity_mine_nickname, "field 'tvActivityMineNickname'");
    target.tvActivityMineNickname = finder.castView(view, R.id.tv_activity_mine_nickname, "field 'tvActivityMineNickname'");
  }

  /**
   * Must list the same fields as bind, so that each view set there is released here.
   */
  @Override
  public void unbind(T target) {
    target.btnRight = null;
    target.toolbar = null;
    target.llMineItemCar = null;
    target.llMineItemMessage = null;
    target.llMineItemCollect = null;
    target.llMineItemWallet = null;
    target.llMineItemCoupon = null;
    target.llMineItemAddress = null;
    target.llMineItemHelp = null;
    target.llMineTopOrder = null;
    target.llMineTopFollow = null;
    target.llMineTopFans = null;
    target.llMineTopPublish = null;
    target.llMineTopLike = null;
    target.raivActivityMine = null;
    target.tvActivityMineOrder = null;
    target.tvActivityMineFollow = null;
    target.tvActivityMineFans = null;
    target.tvActivityMinePublish = null;
    target.tvActivityMineLike = null;
    target.tvActivityMineNickname = null;
  }
}
