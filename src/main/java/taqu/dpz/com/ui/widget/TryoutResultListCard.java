/*
 * Shows one article as a card and opens the article or its author's page on tap. init inflates the
 * layout into this frame, binds the views and makes this the click listener of the card and of the
 * avatar. setInfo keeps the article and fills nickname, avatar, date, title, introduction and
 * cover from it. onClick reads that kept article, so taps before any setInfo or after
 * setInfo(null) do nothing.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jallavo.taquapi.pojo.ArticleEntity;

import lantevan.util.TimeUtil;

import java.text.ParseException;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.activity.ArticleDetailActivity;
import taqu.dpz.com.ui.activity.UserDetailActivity;

/**
 * One tryout report (an article) in the report square: the author, the date, the title, the
 * introduction and the cover (a video's screenshot for a video cover). Tapping the card opens the
 * article, tapping the avatar the author's page.
 */
public class TryoutResultListCard extends FrameLayout implements View.OnClickListener {

    @Bind(R.id.iv_tryout_result_avatar)
    ImageView ivTryoutResultAvatar;
    @Bind(R.id.tv_tryout_result_nickname)
    TextView tvTryoutResultNickname;
    @Bind(R.id.tv_tryout_result_date)
    TextView tvTryoutResultDate;
    @Bind(R.id.tv_tryout_result_title)
    TextView tvTryoutResultTitle;
    @Bind(R.id.tv_tryout_result_introduction)
    TextView tvTryoutResultIntroduction;
    @Bind(R.id.iv_tryout_result_cover)
    ImageView ivTryoutResultCover;

    private View rootView;
    private ArticleEntity article;

    public TryoutResultListCard(Context context) {
        super(context);
        init();
    }

    public TryoutResultListCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TryoutResultListCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With this card passed as parent, inflate attaches the layout and returns the card
        // itself, so rootView's listener covers the whole card.
        rootView = inflate(getContext(), R.layout.abn_taqu_view_tryout_result_list, this);
        // Must come after inflate, because the bound views are looked up among the children just
        // added.
        ButterKnife.bind(this);
        rootView.setOnClickListener(this);
        ivTryoutResultAvatar.setOnClickListener(this);
    }

    public void setInfo(ArticleEntity article) {
        this.article = article;
        if (article == null) {
            return;
        }
        if (article.getUser() != null) {
            tvTryoutResultNickname.setText(article.getUser().getNickname());
            Glide.with(getContext()).load(article.getUser().getAvatar()).into(ivTryoutResultAvatar);
        } else {
            tvTryoutResultNickname.setText("");
            ivTryoutResultAvatar.setImageDrawable(null);
        }
        tvTryoutResultDate.setText(describeDate(article.getDatetime()));
        tvTryoutResultTitle.setText(article.getTitle());
        tvTryoutResultIntroduction.setText(article.getIntroduction());
        String cover = article.getCover();
        // A cover may carry "?widthxheight"; a video cover ("...mp4") is shown by its screenshot.
        if (!TextUtils.isEmpty(cover) && cover.split("\\?")[0].endsWith("mp4")) {
            cover = article.getScreenshot();
        }
        // An empty cover, or a video whose screenshot is empty, hides the cover view so no blank
        // space is left.
        if (TextUtils.isEmpty(cover)) {
            ivTryoutResultCover.setVisibility(GONE);
        } else {
            ivTryoutResultCover.setVisibility(VISIBLE);
            Glide.with(getContext()).load(cover).into(ivTryoutResultCover);
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as a relative time; other text is shown as it is.
     */
    private static String describeDate(String datetime) {
        try {
            return TimeUtil.describeRelativeMillis(TimeUtil.parseTimeMillis(datetime, TimeUtil.SECOND_PATTERN));
        } catch (ParseException e) {
            return datetime;
        }
    }

    @Override
    public void onClick(View v) {
        if (article == null) {
            return;
        }
        // The avatar is checked first; tapping it when the article has no user does nothing, and
        // the card's own tap is not triggered.
        if (v == ivTryoutResultAvatar) {
            if (article.getUser() != null) {
                UserDetailActivity.start(getContext(), article.getUser().getId());
            }
        } else if (v == rootView) {
            ArticleDetailActivity.launch(getContext(), article.getId());
        }
    }
}
