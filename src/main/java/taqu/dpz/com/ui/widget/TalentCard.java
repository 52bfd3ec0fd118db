/*
 * Renders one article as a feed card and handles taps on it. setArticle stores the article and
 * calls render, which picks a video, gif or still-image cover from the cover URL's path and sizes
 * it. render also fills in the author, title, counters, date and comment previews, and the type
 * string decides which of the date, uncollect and public labels appear. onClick turns taps into
 * screen launches, an uncollect event on EventBus, or a like request through the ArticlePresenter
 * built in init. The like state is shared by render, onClick and the two like callbacks, which
 * guard it by adding or removing the llTalentItemLike listener.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ArticleCommentEntity;
import com.jallavo.taquapi.pojo.ArticleDetailEntity;
import com.jallavo.taquapi.pojo.ArticleEntity;
import com.jallavo.taquapi.pojo.GoodCommentEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kogitune.activity_transition.ActivityTransitionLauncher;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import lantevan.util.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.ArticlePresenter;
import taqu.dpz.com.ui.activity.ArticleDetailActivity;
import taqu.dpz.com.ui.activity.UserDetailActivity;
import taqu.dpz.com.ui.activity.VideoPreviewActivity;
import taqu.dpz.com.util.ScreenUtils;

/**
 * Feed card for one article. It shows a cover that is a video, gif or still image, plus the
 * author, title, counters, comment previews and like state. It also acts as its own presenter
 * view, but of the presenter callbacks only the like answers (showLikeArticleSuccess and
 * showLikeArticleError) change anything.
 */
public class TalentCard extends FrameLayout implements View.OnClickListener, ArticlePresenter.IArticlePresenter {
    /**
     * Holds what View.inflate returns. Because this card is passed as root, the layout is attached
     * to the card and the card itself is returned, so taps on the whole card arrive with v ==
     * itemView.
     */
    private View itemView;
    @Bind(R.id.raiv_talent_item_avter)RoundAngleImageView raivTalentItemAvter;
    @Bind(R.id.tv_talent_item_nickname)TextView tvTalentItemNickname;
    @Bind(R.id.tv_talent_item_date)TextView tvTalentItemDate;

    @Bind(R.id.rl_view_talent_image)RelativeLayout rlViewTalentImage;
    @Bind(R.id.iv_view_talent_img)RoundAngleImageView ivViewTalentImg;
    @Bind(R.id.tv_talent_item_topic)TextView tvTalentItemTopic;
    @Bind(R.id.tv_talent_item_like)TextView tvTalentItemLike;
    @Bind(R.id.tv_talent_item_share)TextView tvTalentItemShare;
    @Bind(R.id.tv_talent_item_comment)TextView tvTalentItemComment;
    @Bind(R.id.ll_talent_item_comment)LinearLayout llTalentItemComment;
    @Bind(R.id.ib_view_talent_play)ImageButton ibViewTalentPlay;
    @Bind(R.id.tv_view_talent_whole)TextView tvViewTalentWhole;
    @Bind(R.id.iv_view_talent_video)ImageView ivViewTalentVideo;
    @Bind(R.id.rl_view_talent_video)RelativeLayout rlViewTalentVideo;
    @Bind(R.id.tv_talent_item_introduction)TextView tvTalentItemIntroduction;
    @Bind(R.id.iv_view_talent_gif)RoundAngleImageView ivViewTalentGif;
    @Bind(R.id.tv_view_talent_whole_gif)TextView tvViewTalentWholeGif;
    @Bind(R.id.rl_view_talent_gif)RelativeLayout rlViewTalentGif;
    @Bind(R.id.tv_talent_item_uncollect)ImageView tvTalentItemUncollect;
    @Bind(R.id.tv_talent_item_public)TextView tvTalentItemPublic;
    @Bind(R.id.ll_talent_item_like)LinearLayout llTalentItemLike;
    @Bind(R.id.ll_talent_item_comment_container)LinearLayout llTalentItemCommentContainer;
    @Bind(R.id.ll_talent_item_share)LinearLayout llTalentItemShare;
    @Bind(R.id.ib_talent_item_like)ImageButton ibTalentItemLike;
    @Bind(R.id.heart_layout)HeartLayout heartLayout;

    public final String simpleName = getClass().getSimpleName();
    /**
     * The article last passed to setArticle. onClick and showLikeArticleSuccess read it, so they
     * assume setArticle has already run.
     */
    private ArticleEntity article;
    /**
     * Created once per card in init with the card as its view, so like answers come back to this
     * card.
     */
    private ArticlePresenter presenter;

    public TalentCard(Context context) {
        super(context);
        init((AttributeSet) null);
    }

    public TalentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TalentCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public TalentCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Inflation must come before ButterKnife.bind, which resolves the annotated fields from the
     * inflated children. The avatar listener needs the bound field, so it follows both.
     */
    private void init(AttributeSet attrs) {
        itemView = View.inflate(getContext(), R.layout.abn_taqu_view_talent, this);
        ButterKnife.bind(this);

        presenter = new ArticlePresenter(this);

        //点击事件
        itemView.setOnClickListener(this);
        raivTalentItemAvter.setOnClickListener(this);
    }

    /**
     * Both lifecycle overrides only call super and add no behavior.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The only entry point for new data. A reused card is re-rendered in place, so any view that
     * render leaves alone keeps its previous value. render compares type with equals, so it must
     * not be null.
     */
    public void setArticle(ArticleEntity article, String type) {
        this.article = article;
        render(type);
    }

    /**
     * The comment previews in llTalentItemComment are cleared on each render. Views that a render
     * does not set keep whatever an earlier article left on a reused card.
     */
    private void render(String type) {

        // A null article leaves the card exactly as it was, listeners included.
        if (article != null) {
            //图片
            //判断封面类型
            if (!StringUtil.isEmpty(article.getCover())) {
                // Splitting on a literal question mark separates the path from a query. The type
                // test uses only the path, so "a.mp4?640x360" counts as video; the test is a
                // case-sensitive suffix match.
                String[] strings = article.getCover().split("\\?");
                if (strings[0].endsWith("mp4")) {
                    rlViewTalentImage.setVisibility(View.GONE);
                    rlViewTalentVideo.setVisibility(View.VISIBLE);
                    rlViewTalentGif.setVisibility(View.GONE);

                    //设置容器大小
                    //取屏幕宽度，减边距30dp，高度为宽度 x9/16
                    ViewGroup.LayoutParams params = rlViewTalentVideo.getLayoutParams();
                    // Worked example: a 1080 px wide screen at density 3 gives a width of 1080 -
                    // 90 = 990 px, and 990 * 9 / 16 = 556.875 truncates to a height of 556 px.
                    params.width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtil.dip2px(30);
                    params.height = (int) (params.width * 9.0 / 16.0);
                    rlViewTalentVideo.setLayoutParams(params);

                    //设置封面大小
                    int centerW = (int) (9.0 * params.height / 16.0);
                    RelativeLayout.LayoutParams coverParams =
                        (RelativeLayout.LayoutParams) ivViewTalentVideo.getLayoutParams();
                    coverParams.height = params.height;
                    coverParams.width = centerW;
                    ivViewTalentVideo.setLayoutParams(coverParams);

                    // The video's screenshot, not the cover URL, fills the frame; the cover URL is
                    // what the play button hands to VideoPreviewActivity.
                    Glide.with(getContext())
                        .load(article.getScreenshot())
                        .asBitmap()
                        .into(ivViewTalentVideo);
                } else if (strings[0].endsWith("gif")) {
                    rlViewTalentImage.setVisibility(View.GONE);
                    rlViewTalentVideo.setVisibility(View.GONE);
                    rlViewTalentGif.setVisibility(View.VISIBLE);

                    // DiskCacheStrategy.SOURCE keeps the original gif data in the disk cache.
                    Glide.with(getContext())
                        .load(article.getCover())
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivViewTalentGif);
                    // The size is read only when a numeric "widthxheight" query is present. A width
                    // of 0 gives an infinite or NaN height.
                    if (strings.length > 1 && strings[1].matches("\\d+(\\.\\d+)?x\\d+(\\.\\d+)?")) {
                        // The regex above guarantees exactly one x between two numbers, so both
                        // indexes exist and both parses succeed.
                        String widthStr = strings[1].split("x")[0];
                        String heightStr = strings[1].split("x")[1];
                        float width = Float.parseFloat(widthStr);
                        float height = Float.parseFloat(heightStr);
                        ViewGroup.LayoutParams parent = rlViewTalentGif.getLayoutParams();
                        RelativeLayout.LayoutParams child =
                            (RelativeLayout.LayoutParams) ivViewTalentGif.getLayoutParams();
                        // This raw query height stays in place on screens other than 720 and 1080
                        // px wide, where neither branch below runs and child.width is left as it
                        // was.
                        child.height = (int) height;
                        if (ScreenUtils.getScreenWidth(getContext()) == 720) {
                            // The height the gif would take at full screen width. Example with
                            // query 400x600: 720 * 600 / 400 = 1080, which is above 700, so the
                            // height is capped at 700, the parent box gets the same height and the
                            // full-view label is shown.
                            float actualHeight1 =
                                ScreenUtils.getScreenWidth(getContext()) * height / width * 1.000f;
                            if (actualHeight1 > 700) {
                                child.height = 700;
                                parent.height = child.height;
                                tvViewTalentWholeGif.setVisibility(View.VISIBLE);
                            } else {
                                // In the uncapped case, the gif spans the screen less 15 dp on
                                // each side and keeps its aspect ratio. Example at density 2 with
                                // query 800x400: the width is 720 - 60 = 660 and the height is 400
                                // * 660 / 800 = 330.
                                child.width =
                                    ScreenUtils.getScreenWidth(getContext()) - ScreenUtil.dip2px(15) - ScreenUtil
                                        .dip2px(15);
                                child.height = (int) ((height * child.width / width));
                                tvViewTalentWholeGif.setVisibility(View.GONE);
                            }
                        } else if (ScreenUtils.getScreenWidth(getContext()) == 1080) {
                            // Same test with a 1000 px cap. With query 600x900, 1080 * 900 / 600 =
                            // 1620 exceeds 1000, so the gif is cut to 1000 px and the full-view
                            // label appears.
                            float actualHeight1 =
                                ScreenUtils.getScreenWidth(getContext()) * height / width * 1.000f;
                            if (actualHeight1 > 1000) {
                                child.height = 1000;
                                parent.height = child.height;
                                tvViewTalentWholeGif.setVisibility(View.VISIBLE);
                            } else {
                                child.width =
                                    ScreenUtils.getScreenWidth(getContext()) - ScreenUtil.dip2px(15) - ScreenUtil
                                        .dip2px(15);
                                child.height = (int) ((height * child.width / width));
                                tvViewTalentWholeGif.setVisibility(View.GONE);
                            }
                        }
                        // Both params objects were changed in place; setting them back is what
                        // makes the views request a new layout.
                        ivViewTalentGif.setLayoutParams(child);
                        rlViewTalentGif.setLayoutParams(parent);
                    }
                } else {
                    rlViewTalentImage.setVisibility(View.VISIBLE);
                    rlViewTalentVideo.setVisibility(View.GONE);
                    rlViewTalentGif.setVisibility(View.GONE);

                    // Same sizing and caps as the gif branch, except that the parent box height is
                    // never set here and the label toggled is tvViewTalentWhole.
                    if (strings.length > 1 && strings[1].matches("\\d+(\\.\\d+)?x\\d+(\\.\\d+)?")) {
                        String widthStr = strings[1].split("x")[0];
                        String heightStr = strings[1].split("x")[1];
                        float width = Float.parseFloat(widthStr);
                        float height = Float.parseFloat(heightStr);
                        ViewGroup.LayoutParams parent = rlViewTalentImage.getLayoutParams();
                        RelativeLayout.LayoutParams child =
                            (RelativeLayout.LayoutParams) ivViewTalentImg.getLayoutParams();
                        child.height = (int) height;
                        if (ScreenUtils.getScreenWidth(getContext()) == 720) {
                            float actualHeight1 =
                                ScreenUtils.getScreenWidth(getContext()) * height / width * 1.000f;
                            if (actualHeight1 > 700) {
                                child.height = 700;
                                tvViewTalentWhole.setVisibility(View.VISIBLE);
                            } else {
                                tvViewTalentWhole.setVisibility(View.GONE);
                                child.width =
                                    ScreenUtils.getScreenWidth(getContext()) - ScreenUtil.dip2px(15) - ScreenUtil
                                        .dip2px(15);
                                child.height = (int) ((height * child.width / width));
                            }
                        } else if (ScreenUtils.getScreenWidth(getContext()) == 1080) {
                            float actualHeight1 =
                                ScreenUtils.getScreenWidth(getContext()) * height / width * 1.000f;
                            if (actualHeight1 > 1000) {
                                child.height = 1000;
                                tvViewTalentWhole.setVisibility(View.VISIBLE);
                            } else {
                                tvViewTalentWhole.setVisibility(View.GONE);
                                child.width =
                                    ScreenUtils.getScreenWidth(getContext()) - ScreenUtil.dip2px(15) - ScreenUtil
                                        .dip2px(15);
                                child.height = (int) ((height * child.width / width));
                            }
                        }

                        ivViewTalentImg.setLayoutParams(child);
                        rlViewTalentImage.setLayoutParams(parent);
                    }
                    // The still image loads even without a size query, in which case the views
                    // keep their previous or layout sizes.
                    Glide.with(getContext()).load(article.getCover()).asBitmap()
                        .into(ivViewTalentImg);
                }
            } else {
                // With no cover, all three cover boxes are hidden; this is also the only case in
                // which the introduction below can show.
                rlViewTalentImage.setVisibility(View.GONE);
                rlViewTalentVideo.setVisibility(View.GONE);
                rlViewTalentGif.setVisibility(View.GONE);
            }

            //头像
            Glide.with(getContext())
                .load(article.getUser().getAvatar())
                .into(raivTalentItemAvter);

            //标题
            if (!StringUtil.isEmpty(article.getTitle())) {
                // Set only for a non-empty title, so the text is not cleared when the topic line
                // is hidden.
                tvTalentItemTopic.setText(article.getTitle());
                tvTalentItemTopic.setVisibility(View.VISIBLE);
            } else {
                // An empty title hides the topic line.
                tvTalentItemTopic.setVisibility(View.GONE);
            }

            //点赞状态
            if ("0".equals(article.getLike())) {
                // "0" means not yet liked, so the like row stays tappable. Any other value, null
                // included, shows the liked state and removes the listener so this card cannot
                // send a second like.
                ibTalentItemLike.setSelected(false);
                llTalentItemLike.setOnClickListener(this);
            } else {
                ibTalentItemLike.setSelected(true);
                llTalentItemLike.setOnClickListener(null);
            }


            //配置状态
            if (type.equals("2")) {
                tvTalentItemDate.setVisibility(View.VISIBLE);
                tvTalentItemUncollect.setVisibility(View.GONE);
                tvTalentItemPublic.setVisibility(View.GONE);
            } else if (type.equals("1")) {
                //我收藏的
                tvTalentItemUncollect.setVisibility(View.VISIBLE);
                tvTalentItemDate.setVisibility(View.GONE);
                tvTalentItemPublic.setVisibility(View.GONE);
            } else if (type.equals("3")) {
                tvTalentItemDate.setVisibility(View.GONE);
                tvTalentItemUncollect.setVisibility(View.GONE);
                // Status "1" and every other status hide the label alike.
                if ("0".equals(article.getStatus())) {
                    tvTalentItemPublic.setVisibility(View.VISIBLE);
                } else if ("1".equals(article.getStatus())) {
                    tvTalentItemPublic.setVisibility(View.GONE);
                } else {
                    tvTalentItemPublic.setVisibility(View.GONE);
                }
            }

            //简介
            if (!StringUtil.isEmpty(article.getIntroduction()) && StringUtil.isEmpty(article.getCover())) {
                // The introduction shows only on cards without a cover, so a cover always replaces
                // it.
                tvTalentItemIntroduction.setText(article.getIntroduction());
                tvTalentItemIntroduction.setVisibility(View.VISIBLE);
            } else {
                tvTalentItemIntroduction.setVisibility(View.GONE);
            }

            // Counts arrive as strings and are shown as given; showLikeArticleSuccess later parses
            // the like count as an integer.
            tvTalentItemLike.setText(article.getLikeCount());
            tvTalentItemComment.setText(article.getCommentCount());
            tvTalentItemShare.setText(article.getShareCount());


            // The raw datetime is shown first and stays if parsing fails. The try block replaces
            // it with a relative description when the text parses as yyyy-MM-dd HH:mm:ss.
            tvTalentItemDate.setText(article.getDatetime());

            try {
                // parseTimeMillis gives epoch milliseconds, which are concatenated into a string
                // because describeMillisString takes one.
                tvTalentItemDate.setText(TimeUtil.describeMillisString("" + TimeUtil.parseTimeMillis(article.getDatetime(), "yyyy-MM-dd HH:mm:ss")));
            } catch (ParseException e) {
                tvTalentItemDate.setText(article.getDatetime());
                e.printStackTrace();
            }
            tvTalentItemNickname.setText(article.getUser().getNickname());

            // Clearing first keeps previews from stacking up when a reused card renders another
            // article.
            llTalentItemComment.removeAllViews();
            // Every element of the comment list is cast to GoodCommentEntity, so the list must
            // hold only that type; an empty list adds no previews.
            for (int i = 0; i < article.getCommentList().size(); i++) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View commentitem = inflater.inflate(R.layout.abn_item_talent_comment, llTalentItemComment, false);
                TextView textView = (TextView) commentitem.findViewById(R.id.tv_item_comment);
                // Nickname and content are HTML-escaped before Html.fromHtml, so any markup inside
                // them shows as literal text, and only the bold colored name and the separator are
                // real markup. String.valueOf turns a null nickname or content into the text
                // "null".
                textView.setText(Html.fromHtml("<b><font color=#FF844B>" + TextUtils.htmlEncode(String.valueOf(((GoodCommentEntity) article.getCommentList().get(i)).getUser().getNickname())) + "</b><font/>&nbsp;  :  &nbsp;&nbsp;&nbsp;" + TextUtils.htmlEncode(String.valueOf(((GoodCommentEntity) article.getCommentList().get(i)).getContent()))));
                llTalentItemComment.addView(commentitem);
            }


            // Re-registered on each render. The avatar listener repeats the one set in init, and
            // the like row is left to the like-state block above.
            raivTalentItemAvter.setOnClickListener(this);
            ibViewTalentPlay.setOnClickListener(this);
            tvTalentItemUncollect.setOnClickListener(this);
            llTalentItemShare.setOnClickListener(this);
            llTalentItemCommentContainer.setOnClickListener(this);
        }
    }



    /**
     * The tests are separate ifs, but each compares v to a different view, so one tap runs at most
     * one branch.
     */
    @Override public void onClick(View v) {
        if (v == itemView) {
            Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
            intent.putExtra("INTENT_EXTRA_ARTICLE_ID", article.getId());
            // Requires the card's context to be an Activity, since it is cast for the transition
            // launcher.
            ActivityTransitionLauncher.with((Activity) getContext()).from(itemView).launch(intent);
        }
        if (v == raivTalentItemAvter) {
            Intent intent = new Intent(getContext(), UserDetailActivity.class);
            intent.putExtra("INTENT_EXTRA_USER_ID", article.getUser().getId());
            // The user screen also animates from the whole card, not from the avatar.
            ActivityTransitionLauncher.with((Activity) getContext()).from(itemView).launch(intent);
        }

        if (ibViewTalentPlay == v) {
            // Passes the cover URL, query part included, as the video to preview.
            VideoPreviewActivity.start(getContext(), null, article.getCover());
        }

        if (tvTalentItemUncollect == v) {
            // The card does not uncollect anything itself; it posts the article under
            // ACTION_ARTICLE_UNCOLLECT for whoever subscribes.
            BaseEvent baseEvent = new BaseEvent("ACTION_ARTICLE_UNCOLLECT", article);
            EventBus.getDefault().post(baseEvent);
        }

        if (llTalentItemLike == v) {
            // Removing the listener before the request means further taps do nothing until
            // showLikeArticleError restores it. On success it stays removed, matching render's
            // liked state.
            llTalentItemLike.setOnClickListener(null);
            presenter.likeArticle(article.getId());
            // Sixteen hearts are added at once on each accepted tap, before any answer arrives.
            for (int i=0;i<16;i++){
                heartLayout.addHeart();
            }
        }
        if (llTalentItemShare == v) {
            // Share and comment taps open the same detail screen; the two booleans pick share mode
            // or comment mode.
            ArticleDetailActivity.launchWithOptions(getContext(),article.getId(), true, false);
        }
        if (llTalentItemCommentContainer == v) {
            ArticleDetailActivity.launchWithOptions(getContext(),article.getId(), false, true);
        }
    }

    @Override public void showArticlesLoading() {

    }

    @Override public void showPublishedArticlesLoading() {

    }

    @Override public void showCollectedArticlesLoading() {

    }

    @Override public void showUncollectSuccess(String message) {

    }

    @Override public void showLikeArticleSuccess(String message) {
        // Adds one to the count stored in the article, which is not itself updated. The label
        // shows the stored count plus one, so "12" becomes 13, and a later render of the same
        // article shows "12" again.
        tvTalentItemLike.setText(""+(Integer.parseInt(article.getLikeCount()) + 1));
        ibTalentItemLike.setSelected(true);
    }

    @Override public void showPublishArticleSuccess(String message) {

    }

    @Override public void showCollectSuccess(String message) {

    }

    @Override public void showLikeCommentSuccess(String message) {

    }

    @Override public void showCountArticleShareSuccess(String message) {

    }

    @Override public void showPublishedArticles(ArrayList<ArticleEntity> articles, Page page) {

    }

    @Override public void showArticleDetail(ArticleDetailEntity articleDetail, Page page) {

    }

    @Override public void showComments(ArrayList<ArticleCommentEntity> comments, Page page) {

    }

    @Override public void showCollectedArticles(ArrayList<ArticleEntity> moreArticles, Page nextPage) {

    }

    @Override public void showArticles(ArrayList<ArticleEntity> newArticles, Page nextPage) {

    }

    @Override public void showArticlesError(ResponseResult responseResult) {

    }

    @Override public void showPublishArticleError(ResponseResult responseResult) {

    }

    @Override public void showDetailLoadError(ResponseResult responseResult) {

    }

    @Override public void showCollectedArticlesError(ResponseResult responseResult) {

    }

    @Override public void showCommentsError(ResponseResult responseResult) {

    }

    @Override public void showPublishCommentError(ResponseResult responseResult) {

    }

    @Override public void showCommentPublished(ArticleCommentEntity articleComment) {

    }

    @Override public void showUncollectError(ResponseResult responseResult) {

    }

    @Override public void showDeleteCommentError(ResponseResult responseResult) {

    }

    @Override public void showDeleteCommentSuccess(String message) {

    }

    @Override public void showLikeArticleError(ResponseResult responseResult) {
        // Re-enables liking after a failed request. The counter and the heart state were never
        // changed, so nothing else needs undoing.
        llTalentItemLike.setOnClickListener(this);
    }

    @Override public void showPublishedArticlesError(ResponseResult responseResult) {

    }

    @Override public void showCollectError(ResponseResult responseResult) {

    }

    @Override public void showLikeCommentError(ResponseResult responseResult) {

    }

    @Override public void showCountArticleShareError(ResponseResult responseResult) {

    }
}
