/*
 * Fills one comment row from an ArticleCommentEntity in setInfo and keeps that entity so the
 * avatar tap can use it later. Each constructor runs init, which builds the views and registers
 * the tap listener once. setInfo can then be called again on the same card: for a non-null
 * comment, every view is overwritten or hidden, so nothing of the previous comment remains.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jallavo.taquapi.pojo.ArticleCommentEntity;

import lantevan.util.TimeUtil;

import java.text.ParseException;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.activity.UserDetailActivity;

/**
 * One comment of a comment list (the comments screen, a user's published comments): the author,
 * the date, the text, the like count and, when it replies to one, the quoted comment. Tapping the
 * avatar opens the author's page.
 */
public class CommentListCard extends FrameLayout implements View.OnClickListener {

    @Bind(R.id.raiv_item_comment_avter)
    ImageView raivItemCommentAvter;
    @Bind(R.id.tv_item_comment_nickname)
    TextView tvItemCommentNickname;
    @Bind(R.id.tv_item_comment_date)
    TextView tvItemCommentDate;
    @Bind(R.id.tv_item_comment_content)
    TextView tvItemCommentContent;
    @Bind(R.id.tv_item_comment_like_count)
    TextView tvItemCommentLikeCount;
    @Bind(R.id.ll_item_comment_quote)
    LinearLayout llItemCommentQuote;
    @Bind(R.id.tv_item_comment_quote_nickname)
    TextView tvItemCommentQuoteNickname;
    @Bind(R.id.tv_item_comment_quote_content)
    TextView tvItemCommentQuoteContent;

    private ArticleCommentEntity comment;

    public CommentListCard(Context context) {
        super(context);
        init();
    }

    public CommentListCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentListCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout must be inflated before ButterKnife binds, or the @Bind fields would find no
        // views.
        inflate(getContext(), R.layout.abn_taqu_view_comment_list, this);
        ButterKnife.bind(this);
        raivItemCommentAvter.setOnClickListener(this);
    }

    public void setInfo(ArticleCommentEntity comment) {
        // Stored before the null check, so after a null comment onClick finds no comment and
        // ignores taps.
        this.comment = comment;
        if (comment == null) {
            return;
        }
        if (comment.getUser() != null) {
            tvItemCommentNickname.setText(comment.getUser().getNickname());
            Glide.with(getContext()).load(comment.getUser().getAvatar()).into(raivItemCommentAvter);
        } else {
            tvItemCommentNickname.setText("");
            raivItemCommentAvter.setImageDrawable(null);
        }
        tvItemCommentContent.setText(comment.getContent());
        tvItemCommentLikeCount.setText(comment.getLikeCount());
        tvItemCommentDate.setText(describeDate(comment.getDatetime()));
        ArticleCommentEntity quote = comment.getQuote();
        if (quote != null) {
            llItemCommentQuote.setVisibility(VISIBLE);
            // A quote without a user still shows its text, with an empty name.
            tvItemCommentQuoteNickname.setText(quote.getUser() != null ? quote.getUser().getNickname() : "");
            tvItemCommentQuoteContent.setText(quote.getContent());
        } else {
            // GONE, not INVISIBLE, so a row without a quote takes no space for it.
            llItemCommentQuote.setVisibility(GONE);
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as a relative time; other text is shown as it is.
     */
    private static String describeDate(String datetime) {
        try {
            // Any text that does not parse with SECOND_PATTERN throws ParseException, and the raw
            // string is shown instead.
            return TimeUtil.describeRelativeMillis(TimeUtil.parseTimeMillis(datetime, TimeUtil.SECOND_PATTERN));
        } catch (ParseException e) {
            return datetime;
        }
    }

    @Override
    public void onClick(View v) {
        // The comment and its user are checked again because setInfo may have stored a comment
        // without a user.
        if (v == raivItemCommentAvter && comment != null && comment.getUser() != null) {
            UserDetailActivity.start(getContext(), comment.getUser().getId());
        }
    }
}
