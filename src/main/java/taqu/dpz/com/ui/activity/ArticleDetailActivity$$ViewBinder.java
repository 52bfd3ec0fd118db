/*
 * Connects the article detail screen's widget fields to the views of its layout, and disconnects
 * them again. bind runs once for an activity instance when that activity binds itself. For each
 * field it finds the view by its resource id in the source, casts the view to the field's declared
 * type and stores it on the target. unbind sets those same fields back to null. Both methods must
 * name the same set of fields. Every id looked up here must exist in the layout that was set
 * before binding.
 */
package taqu.dpz.com.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import taqu.dpz.com.R;

/**
 * T is bounded by ArticleDetailActivity so the binder can write the activity's fields directly.
 * That works only while those fields stay non-private and both classes stay in the same package.
 */
public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value lives only from a findRequiredView call to
    // the castView call that follows it.
    View view;
    // findRequiredView throws instead of returning null when the id is not found in source. The
    // quoted text names the field in that exception's message.
    view = finder.findRequiredView(source, R.id.ibtn_articledetail_back, "field 'ibtnArticledetailBack'");
    // castView converts the found View to the field's type, an ImageButton here. If the layout
    // holds a view of another type at that id, castView throws, again naming the field.
    target.ibtnArticledetailBack = finder.castView(view, R.id.ibtn_articledetail_back, "field 'ibtnArticledetailBack'");
    view = finder.findRequiredView(source, R.id.ibtn_articledetail_collect, "field 'ibtnArticledetailCollect'");
    target.ibtnArticledetailCollect = finder.castView(view, R.id.ibtn_articledetail_collect, "field 'ibtnArticledetailCollect'");
    view = finder.findRequiredView(source, R.id.tv_activity_article_title, "field 'tvActivityArticleTitle'");
    target.tvActivityArticleTitle = finder.castView(view, R.id.tv_activity_article_title, "field 'tvActivityArticleTitle'");
    view = finder.findRequiredView(source, R.id.raiv_article_detail, "field 'raivArticleDetail'");
    target.raivArticleDetail = finder.castView(view, R.id.raiv_article_detail, "field 'raivArticleDetail'");
    view = finder.findRequiredView(source, R.id.tv_activity_article_follow, "field 'tvActivityArticleFollow'");
    target.tvActivityArticleFollow = finder.castView(view, R.id.tv_activity_article_follow, "field 'tvActivityArticleFollow'");
    view = finder.findRequiredView(source, R.id.tv_activity_article_unfollow, "field 'tvActivityArticleUnfollow'");
    target.tvActivityArticleUnfollow = finder.castView(view, R.id.tv_activity_article_unfollow, "field 'tvActivityArticleUnfollow'");
    view = finder.findRequiredView(source, R.id.iv_article_detail_msg, "field 'ivArticleDetailMsg'");
    target.ivArticleDetailMsg = finder.castView(view, R.id.iv_article_detail_msg, "field 'ivArticleDetailMsg'");
    view = finder.findRequiredView(source, R.id.tv_article_detail_datetime, "field 'tvArticleDetailDatetime'");
    target.tvArticleDetailDatetime = finder.castView(view, R.id.tv_article_detail_datetime, "field 'tvArticleDetailDatetime'");
    // The article body is later pushed into this web view through JavaScript. If this id is
    // missing, binding throws during the activity's onCreate, before any content can load.
    view = finder.findRequiredView(source, R.id.webView_article, "field 'webViewArticle'");
    target.webViewArticle = finder.castView(view, R.id.webView_article, "field 'webViewArticle'");
    view = finder.findRequiredView(source, R.id.rv_article_detail_good, "field 'rvArticleDetailGood'");
    target.rvArticleDetailGood = finder.castView(view, R.id.rv_article_detail_good, "field 'rvArticleDetailGood'");
    view = finder.findRequiredView(source, R.id.rl_article_good, "field 'rlArticleGood'");
    target.rlArticleGood = finder.castView(view, R.id.rl_article_good, "field 'rlArticleGood'");
    view = finder.findRequiredView(source, R.id.ll_article_good_container, "field 'llArticleGoodContainer'");
    target.llArticleGoodContainer = finder.castView(view, R.id.ll_article_good_container, "field 'llArticleGoodContainer'");
    view = finder.findRequiredView(source, R.id.rv_article_detail_reward, "field 'rvArticleDetailReward'");
    target.rvArticleDetailReward = finder.castView(view, R.id.rv_article_detail_reward, "field 'rvArticleDetailReward'");
    view = finder.findRequiredView(source, R.id.tv_article_comment_count, "field 'tvArticleCommentCount'");
    target.tvArticleCommentCount = finder.castView(view, R.id.tv_article_comment_count, "field 'tvArticleCommentCount'");
    view = finder.findRequiredView(source, R.id.ll_article_comment, "field 'llArticleComment'");
    target.llArticleComment = finder.castView(view, R.id.ll_article_comment, "field 'llArticleComment'");
    view = finder.findRequiredView(source, R.id.recycler_article_comment, "field 'recyclerArticleComment'");
    target.recyclerArticleComment = finder.castView(view, R.id.recycler_article_comment, "field 'recyclerArticleComment'");
    // The refresh layout wraps the comment list. Its gestures are switched off by the activity
    // after binding, so it only needs to be found here.
    view = finder.findRequiredView(source, R.id.srfl_article_comment, "field 'srflArticleComment'");
    target.srflArticleComment = finder.castView(view, R.id.srfl_article_comment, "field 'srflArticleComment'");
    view = finder.findRequiredView(source, R.id.ll_article_comment_container, "field 'llArticleCommentContainer'");
    target.llArticleCommentContainer = finder.castView(view, R.id.ll_article_comment_container, "field 'llArticleCommentContainer'");
    view = finder.findRequiredView(source, R.id.rl_article_comment, "field 'rlArticleComment'");
    target.rlArticleComment = finder.castView(view, R.id.rl_article_comment, "field 'rlArticleComment'");
    view = finder.findRequiredView(source, R.id.tv_article_comment, "field 'tvArticleComment'");
    target.tvArticleComment = finder.castView(view, R.id.tv_article_comment, "field 'tvArticleComment'");
    view = finder.findRequiredView(source, R.id.iv_article_like, "field 'ivArticleLike'");
    target.ivArticleLike = finder.castView(view, R.id.iv_article_like, "field 'ivArticleLike'");
    view = finder.findRequiredView(source, R.id.tv_article_like_count, "field 'tvArticleLikeCount'");
    target.tvArticleLikeCount = finder.castView(view, R.id.tv_article_like_count, "field 'tvArticleLikeCount'");
    view = finder.findRequiredView(source, R.id.iv_article_share, "field 'ivArticleShare'");
    target.ivArticleShare = finder.castView(view, R.id.iv_article_share, "field 'ivArticleShare'");
    // The scroll view and the loading indicator bound next are swapped by the activity's delayed
    // task. Both must exist for that swap to work.
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = finder.findRequiredView(source, R.id.avindicator_progress, "field 'avindicatorProgress'");
    target.avindicatorProgress = finder.castView(view, R.id.avindicator_progress, "field 'avindicatorProgress'");
    view = finder.findRequiredView(source, R.id.empty_fragment_talent, "field 'emptyFragmentTalent'");
    target.emptyFragmentTalent = finder.castView(view, R.id.empty_fragment_talent, "field 'emptyFragmentTalent'");
    view = finder.findRequiredView(source, R.id.heart_layout, "field 'heartLayout'");
    target.heartLayout = finder.castView(view, R.id.heart_layout, "field 'heartLayout'");
    view = finder.findRequiredView(source, R.id.ibtn_articledetail_report, "field 'ibtnArticledetailReport'");
    target.ibtnArticledetailReport = finder.castView(view, R.id.ibtn_articledetail_report, "field 'ibtnArticledetailReport'");
    view = finder.findRequiredView(source, R.id.tv_article_share_count, "field 'tvArticleShareCount'");
    target.tvArticleShareCount = finder.castView(view, R.id.tv_article_share_count, "field 'tvArticleShareCount'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.tv_article_detail_user_nick, "field 'tvArticleDetailUserNick'");
    target.tvArticleDetailUserNick = finder.castView(view, R.id.tv_article_detail_user_nick, "field 'tvArticleDetailUserNick'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops referencing its
   * views. After this call, any code that reads those fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.ibtnArticledetailBack = null;
    target.ibtnArticledetailCollect = null;
    target.tvActivityArticleTitle = null;
    target.raivArticleDetail = null;
    target.tvActivityArticleFollow = null;
    target.tvActivityArticleUnfollow = null;
    target.ivArticleDetailMsg = null;
    target.tvArticleDetailDatetime = null;
    target.webViewArticle = null;
    target.rvArticleDetailGood = null;
    target.rlArticleGood = null;
    target.llArticleGoodContainer = null;
    target.rvArticleDetailReward = null;
    target.tvArticleCommentCount = null;
    target.llArticleComment = null;
    target.recyclerArticleComment = null;
    target.srflArticleComment = null;
    target.llArticleCommentContainer = null;
    target.rlArticleComment = null;
    target.tvArticleComment = null;
    target.ivArticleLike = null;
    target.tvArticleLikeCount = null;
    target.ivArticleShare = null;
    target.svContent = null;
    target.avindicatorProgress = null;
    target.emptyFragmentTalent = null;
    target.heartLayout = null;
    target.ibtnArticledetailReport = null;
    target.tvArticleShareCount = null;
    target.pb = null;
    target.tvArticleDetailUserNick = null;
  }
}
