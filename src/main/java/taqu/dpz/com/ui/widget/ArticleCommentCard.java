/*
 * Renders one article comment in a FrameLayout, handles taps on it, and serves as the view side of
 * its own ArticlePresenter. Every constructor inflates the layout into the card and binds the
 * fields through ButterKnife; setInfo then stores the comment and fills the views. A tap on the
 * card posts an event on the default EventBus. A tap on the like button goes to the presenter,
 * whose success callback updates the like state, and a tap on the avatar opens the user's detail
 * screen.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ArticleCommentEntity;
import com.jallavo.taquapi.pojo.ArticleDetailEntity;
import com.jallavo.taquapi.pojo.ArticleEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.bumptech.glide.Glide;

import lantevan.util.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.ArticlePresenter;
import taqu.dpz.com.ui.activity.UserDetailActivity;

/**
 * Shows one article comment: the author, the date, the like state and an optional quoted comment.
 * Of the presenter callbacks, only showLikeCommentSuccess changes the view.
 */
public class ArticleCommentCard extends FrameLayout implements View.OnClickListener,
        ArticlePresenter.IArticlePresenter {
    public final String className = getClass().getSimpleName();
    private View rootView;
    @Bind(R.id.raiv_item_comment_avter)
    RoundAngleImageView raivItemCommentAvter;
    @Bind(R.id.tv_item_comment_nickname)
    TextView tvItemCommentNickname;
    @Bind(R.id.tv_item_comment_date)
    TextView tvItemCommentDate;
    @Bind(R.id.tv_item_comment_quote_nickname)
    TextView tvItemCommentQuoteNickname;
    @Bind(R.id.tv_item_comment_quote_content)
    TextView tvItemCommentQuoteContent;
    @Bind(R.id.ll_item_comment_quote)
    LinearLayout llItemCommentQuote;
    @Bind(R.id.ib_item_comment_like)
    ImageButton ibItemCommentLike;
    @Bind(R.id.tv_item_comment_like_count)
    TextView tvItemCommentLikeCount;
    @Bind(R.id.tv_item_comment_content)
    TextView tvItemCommentContent;
    private ArticlePresenter presenter;
    private ArticleCommentEntity comment;

    public ArticleCommentCard(Context context) {
        super(context);
        initView(null);
    }

    public ArticleCommentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ArticleCommentCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ArticleCommentCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    /**
     * inflate with this as root attaches the layout to the card and returns the card itself, so
     * rootView is this, and the card-wide click listener is live before any comment is set.
     */
    private void initView(AttributeSet attrs) {
        rootView = inflate(getContext(), R.layout.abn_taqu_view_comment, this);
        ButterKnife.bind(this);
        // The presenter is given this card as its IArticlePresenter.
        presenter = new ArticlePresenter(this);
        rootView.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A null comment is stored, but bindData then returns early, so the views keep whatever they
     * last showed.
     */
    public void setInfo(ArticleCommentEntity comment) {
        this.comment = comment;
        bindData();
    }

    private void bindData() {
        if (comment == null)
            return;
        // getLikeCount yields a String, since showLikeCommentSuccess parses it, so it is shown as
        // text rather than looked up as a resource id.
        tvItemCommentLikeCount.setText(comment.getLikeCount());
        tvItemCommentNickname.setText(comment.getUser().getNickname());
        Glide.with(getContext()).load(comment.getUser().getAvatar()).into(raivItemCommentAvter);
        tvItemCommentContent.setText(comment.getContent());
        // GONE removes the quote block from layout entirely when the comment quotes nothing.
        if (comment.getQuote() != null) {
            llItemCommentQuote.setVisibility(VISIBLE);
            tvItemCommentQuoteNickname.setText(comment.getQuote().getUser().getNickname());
            tvItemCommentQuoteContent.setText(comment.getQuote().getContent());
        } else {
            llItemCommentQuote.setVisibility(GONE);
        }
        // The datetime is parsed with this pattern into millis, turned back into a String and
        // passed to TimeUtil.describeMillisString; if parsing fails, the raw datetime text is
        // shown.
        try {
            tvItemCommentDate.setText(TimeUtil.describeMillisString(""
                    + TimeUtil.parseTimeMillis(comment.getDatetime(), "yyyy-MM-dd HH:mm:ss")));
        } catch (ParseException e) {
            tvItemCommentDate.setText(comment.getDatetime());
            // The user still sees the unparsed string; only the stack trace goes to standard
            // error.
            e.printStackTrace();
        }
        // Only "0" counts as not liked. Any other value, including null, shows as liked, and the
        // button's listener is cleared.
        if ("0".equals(comment.getLike())) {
            ibItemCommentLike.setSelected(false);
            ibItemCommentLike.setOnClickListener(this);
        } else {
            ibItemCommentLike.setSelected(true);
            ibItemCommentLike.setOnClickListener(null);
        }
        // The avatar listener is only set here, so the avatar ignores taps until a comment has
        // been bound.
        raivItemCommentAvter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The card-wide listener exists from construction, so a tap before setInfo posts the event
        // with a null comment. The like and avatar branches fire only after bindData has set their
        // listeners.
        if (v == rootView) {
            EventBus.getDefault().post(new BaseEvent("ACTION_ASK_FOR_COMMENT", comment));
        } else if (v == ibItemCommentLike) {
            presenter.likeComment(comment.getId());
        } else if (v == raivItemCommentAvter) {
            UserDetailActivity.start(getContext(), comment.getUser().getId());
        }
    }

    @Override
    public void showCountArticleShareError(ResponseResult json) {

    }

    @Override
    public void showCountArticleShareSuccess(String message) {

    }

    @Override
    public void showPublishedArticlesError(ResponseResult json) {

    }

    @Override
    public void showLikeArticleSuccess(String message) {

    }

    @Override
    public void showCommentPublished(ArticleCommentEntity comment) {

    }

    @Override
    public void showCommentsError(ResponseResult json) {

    }

    @Override
    public void showComments(ArrayList<ArticleCommentEntity> comments, Page page) {

    }

    @Override
    public void showDetailLoadError(ResponseResult json) {

    }

    @Override
    public void showPublishCommentError(ResponseResult json) {

    }

    @Override
    public void showLikeArticleError(ResponseResult json) {

    }

    @Override
    public void showArticlesLoading() {

    }

    @Override
    public void showPublishedArticlesLoading() {

    }

    @Override
    public void showCollectedArticlesError(ResponseResult json) {

    }

    /**
     * Marks the like locally without reloading: the button stops taking clicks and the count shows
     * the stored value plus one, so "12" becomes "13". The entity itself is unchanged, and a null
     * or non-numeric count makes parseInt throw NumberFormatException.
     */
    @Override
    public void showLikeCommentSuccess(String message) {
        ibItemCommentLike.setClickable(false);
        ibItemCommentLike.setSelected(true);
        tvItemCommentLikeCount.setText("" + (Integer.parseInt(comment.getLikeCount()) + 1));
    }

    @Override
    public void showCollectError(ResponseResult json) {

    }

    @Override
    public void showPublishArticleSuccess(String message) {

    }

    @Override
    public void showCollectSuccess(String message) {

    }

    @Override
    public void showArticles(ArrayList<ArticleEntity> articles, Page page) {

    }

    @Override
    public void showPublishedArticles(ArrayList<ArticleEntity> articles, Page page) {

    }

    @Override
    public void showArticlesError(ResponseResult json) {

    }

    @Override
    public void showCollectedArticles(ArrayList<ArticleEntity> articles, Page page) {

    }

    @Override
    public void showArticleDetail(ArticleDetailEntity articleDetailEntity, Page commentPage) {

    }

    @Override
    public void showDeleteCommentError(ResponseResult json) {

    }

    @Override
    public void showPublishArticleError(ResponseResult json) {

    }

    @Override
    public void showLikeCommentError(ResponseResult json) {

    }

    @Override
    public void showUncollectError(ResponseResult json) {

    }

    @Override
    public void showDeleteCommentSuccess(String message) {
    }

    @Override
    public void showUncollectSuccess(String message) {
    }

    @Override
    public void showCollectedArticlesLoading() {
    }


}
