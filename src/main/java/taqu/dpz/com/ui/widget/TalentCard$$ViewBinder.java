/*
 * Connects a TalentCard to the views of its inflated layout. bind looks up each of 25 view IDs in
 * source and stores each cast view in the card's matching field, and unbind sets the same 25
 * fields back to null. ButterKnife.bind(this) in TalentCard's init reaches bind with the card as
 * both target and source, so it must run after the layout is inflated. The fields can be written
 * directly because this class sits in TalentCard's package and the fields are package-private.
 */
package taqu.dpz.com.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * Typed on T so the same binder serves TalentCard and any subclass, and every field it writes is
 * declared in TalentCard.
 */
public class TalentCard$$ViewBinder<T extends TalentCard> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries each view from its find call to its cast call.
    View view;
    view = finder.findRequiredView(source, R.id.raiv_talent_item_avter, "field 'raivTalentItemAvter'");
    target.raivTalentItemAvter = finder.castView(view, R.id.raiv_talent_item_avter, "field 'raivTalentItemAvter'");
    view = finder.findRequiredView(source, R.id.tv_talent_item_date, "field 'tvTalentItemDate'");
    target.tvTalentItemDate = finder.castView(view, R.id.tv_talent_item_date, "field 'tvTalentItemDate'");
    view = finder.findRequiredView(source, R.id.iv_view_talent_img, "field 'ivViewTalentImg'");
    target.ivViewTalentImg = finder.castView(view, R.id.iv_view_talent_img, "field 'ivViewTalentImg'");
    view = finder.findRequiredView(source, R.id.tv_talent_item_topic, "field 'tvTalentItemTopic'");
    target.tvTalentItemTopic = finder.castView(view, R.id.tv_talent_item_topic, "field 'tvTalentItemTopic'");
    view = finder.findRequiredView(source, R.id.tv_talent_item_like, "field 'tvTalentItemLike'");
    target.tvTalentItemLike = finder.castView(view, R.id.tv_talent_item_like, "field 'tvTalentItemLike'");
    view = finder.findRequiredView(source, R.id.tv_talent_item_share, "field 'tvTalentItemShare'");
    target.tvTalentItemShare = finder.castView(view, R.id.tv_talent_item_share, "field 'tvTalentItemShare'");
    view = finder.findRequiredView(source, R.id.tv_talent_item_comment, "field 'tvTalentItemComment'");
    target.tvTalentItemComment = finder.castView(view, R.id.tv_talent_item_comment, "field 'tvTalentItemComment'");
    view = finder.findRequiredView(source, R.id.tv_talent_item_nickname, "field 'tvTalentItemNickname'");
    target.tvTalentItemNickname = finder.castView(view, R.id.tv_talent_item_nickname, "field 'tvTalentItemNickname'");
    // llTalentItemComment is the box render fills with comment previews, while
    // llTalentItemCommentContainer further down is the tap target that opens the detail screen in
    // comment mode.
    view = finder.findRequiredView(source, R.id.ll_talent_item_comment, "field 'llTalentItemComment'");
    target.llTalentItemComment = finder.castView(view, R.id.ll_talent_item_comment, "field 'llTalentItemComment'");
    view = finder.findRequiredView(source, R.id.ib_view_talent_play, "field 'ibViewTalentPlay'");
    target.ibViewTalentPlay = finder.castView(view, R.id.ib_view_talent_play, "field 'ibViewTalentPlay'");
    view = finder.findRequiredView(source, R.id.tv_view_talent_whole, "field 'tvViewTalentWhole'");
    target.tvViewTalentWhole = finder.castView(view, R.id.tv_view_talent_whole, "field 'tvViewTalentWhole'");
    view = finder.findRequiredView(source, R.id.iv_view_talent_video, "field 'ivViewTalentVideo'");
    target.ivViewTalentVideo = finder.castView(view, R.id.iv_view_talent_video, "field 'ivViewTalentVideo'");
    view = finder.findRequiredView(source, R.id.rl_view_talent_video, "field 'rlViewTalentVideo'");
    target.rlViewTalentVideo = finder.castView(view, R.id.rl_view_talent_video, "field 'rlViewTalentVideo'");
    view = finder.findRequiredView(source, R.id.rl_view_talent_image, "field 'rlViewTalentImage'");
    target.rlViewTalentImage = finder.castView(view, R.id.rl_view_talent_image, "field 'rlViewTalentImage'");
    view = finder.findRequiredView(source, R.id.tv_talent_item_introduction, "field 'tvTalentItemIntroduction'");
    target.tvTalentItemIntroduction = finder.castView(view, R.id.tv_talent_item_introduction, "field 'tvTalentItemIntroduction'");
    view = finder.findRequiredView(source, R.id.iv_view_talent_gif, "field 'ivViewTalentGif'");
    target.ivViewTalentGif = finder.castView(view, R.id.iv_view_talent_gif, "field 'ivViewTalentGif'");
    view = finder.findRequiredView(source, R.id.tv_view_talent_whole_gif, "field 'tvViewTalentWholeGif'");
    target.tvViewTalentWholeGif = finder.castView(view, R.id.tv_view_talent_whole_gif, "field 'tvViewTalentWholeGif'");
    view = finder.findRequiredView(source, R.id.rl_view_talent_gif, "field 'rlViewTalentGif'");
    target.rlViewTalentGif = finder.castView(view, R.id.rl_view_talent_gif, "field 'rlViewTalentGif'");
    view = finder.findRequiredView(source, R.id.tv_talent_item_uncollect, "field 'tvTalentItemUncollect'");
    target.tvTalentItemUncollect = finder.castView(view, R.id.tv_talent_item_uncollect, "field 'tvTalentItemUncollect'");
    view = finder.findRequiredView(source, R.id.tv_talent_item_public, "field 'tvTalentItemPublic'");
    target.tvTalentItemPublic = finder.castView(view, R.id.tv_talent_item_public, "field 'tvTalentItemPublic'");
    view = finder.findRequiredView(source, R.id.ll_talent_item_like, "field 'llTalentItemLike'");
    target.llTalentItemLike = finder.castView(view, R.id.ll_talent_item_like, "field 'llTalentItemLike'");
    view = finder.findRequiredView(source, R.id.ll_talent_item_comment_container, "field 'llTalentItemCommentContainer'");
    target.llTalentItemCommentContainer = finder.castView(view, R.id.ll_talent_item_comment_container, "field 'llTalentItemCommentContainer'");
    view = finder.findRequiredView(source, R.id.ll_talent_item_share, "field 'llTalentItemShare'");
    target.llTalentItemShare = finder.castView(view, R.id.ll_talent_item_share, "field 'llTalentItemShare'");
    view = finder.findRequiredView(source, R.id.ib_talent_item_like, "field 'ibTalentItemLike'");
    target.ibTalentItemLike = finder.castView(view, R.id.ib_talent_item_like, "field 'ibTalentItemLike'");
    // Cast to the card's HeartLayout type, so the layout's heart_layout view must be of that
    // class.
    view = finder.findRequiredView(source, R.id.heart_layout, "field 'heartLayout'");
    target.heartLayout = finder.castView(view, R.id.heart_layout, "field 'heartLayout'");
  }

  /**
   * Clears exactly the fields bind sets, in the same order. A field added to bind needs a matching
   * null here, or the card keeps its reference to that view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.raivTalentItemAvter = null;
    target.tvTalentItemDate = null;
    target.ivViewTalentImg = null;
    target.tvTalentItemTopic = null;
    target.tvTalentItemLike = null;
    target.tvTalentItemShare = null;
    target.tvTalentItemComment = null;
    target.tvTalentItemNickname = null;
    target.llTalentItemComment = null;
    target.ibViewTalentPlay = null;
    target.tvViewTalentWhole = null;
    target.ivViewTalentVideo = null;
    target.rlViewTalentVideo = null;
    target.rlViewTalentImage = null;
    target.tvTalentItemIntroduction = null;
    target.ivViewTalentGif = null;
    target.tvViewTalentWholeGif = null;
    target.rlViewTalentGif = null;
    target.tvTalentItemUncollect = null;
    target.tvTalentItemPublic = null;
    target.llTalentItemLike = null;
    target.llTalentItemCommentContainer = null;
    target.llTalentItemShare = null;
    target.ibTalentItemLike = null;
    target.heartLayout = null;
  }
}
