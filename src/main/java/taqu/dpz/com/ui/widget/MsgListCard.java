package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.MsgEntity;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;

import lantevan.util.TimeUtil;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.activity.ArticleDetailActivity;
import taqu.dpz.com.ui.activity.UserDetailActivity;

/**
 * 消息列表card
 */
public class MsgListCard extends FrameLayout implements View.OnClickListener {
    @Bind(R.id.tv_item_msg_list_nickname)
    TextView tvItemMsgListNickname;
    @Bind(R.id.tv_item_msg_list_date)
    TextView tvItemMsgListDate;
    @Bind(R.id.tv_item_msg_list_comment)
    TextView tvItemMsgListComment;
    @Bind(R.id.iv_item_msg_list)
    ImageView ivItemMsgList;
    @Bind(R.id.raiv_item_msg_avter)
    RoundAngleImageView raivItemMsgAvter;
    @Bind(R.id.ll_item_msg_container)
    LinearLayout llItemMsgContainer;
    @Bind(R.id.tv_item_msg_list_content)
    TextView tvItemMsgListContent;
    @Bind(R.id.fbv_badge_msg)
    View fbvBadgeMsg;


    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";
    public static final String TYPE_4 = "4";
    public static final String TYPE_5 = "5";


    private MsgEntity msgEntity;
    private View itemView;

    public final String className = getClass().getSimpleName();

    public MsgListCard(Context context) {
        super(context);
        init(null);
    }

    public MsgListCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MsgListCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * new in api21
     */
    @TargetApi(21)
    public MsgListCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // inflate with a parent returns that parent, so itemView is this card and a tap anywhere
        // on it reaches onClick.
        itemView = inflate(getContext(), R.layout.abn_taqu_view_msg_list, this);
        ButterKnife.bind(this);
        // Also set again in bindData, so the listener survives even if it was cleared elsewhere.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setInfo(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
        bindData();
    }

    private void bindData() {
        // With a null entity nothing is reset, and a later click would throw in onClick.
        if (msgEntity != null) {
            Glide.with(getContext()).load(msgEntity.getUser().getAvatar()).into(raivItemMsgAvter);
            // The nickname view receives the message content, not a user name.
            tvItemMsgListNickname.setText(msgEntity.getContent());
            tvItemMsgListDate.setText(TimeUtil.formatDateTimeMinute(msgEntity.getDatetime()));

            if (msgEntity.getArticle() != null) {
                llItemMsgContainer.setVisibility(VISIBLE);
                // A reused card may have hidden the cover for an earlier message.
                ivItemMsgList.setVisibility(VISIBLE);
                if (!StringUtil.isEmpty(msgEntity.getArticle().getCover())) {
                    Glide.with(getContext()).load(msgEntity.getArticle().getCover()).into(ivItemMsgList);
                } else {
                    ivItemMsgList.setVisibility(GONE);
                }
            } else {
                llItemMsgContainer.setVisibility(GONE);
            }

            if (msgEntity.getComment() != null && !StringUtil.isEmpty(msgEntity.getComment().getContent())) {
                tvItemMsgListComment.setText(msgEntity.getComment().getContent());
                tvItemMsgListComment.setVisibility(VISIBLE);
            } else {
                tvItemMsgListComment.setVisibility(GONE);
            }

            // Status "0" means unread and shows the badge; any other value, null included, hides
            // it.
            if ("0".equals(msgEntity.getStatus())) {  //0 未读
                fbvBadgeMsg.setVisibility(VISIBLE);
            } else {   //已读
                fbvBadgeMsg.setVisibility(GONE);
            }

            // When the title is empty, the content view keeps its earlier text.
            if (msgEntity.getArticle() != null && !StringUtil.isEmpty(msgEntity.getArticle().getTitle())) {
                tvItemMsgListContent.setText(msgEntity.getArticle().getTitle());
            }

            itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Types 1 to 4 need a non-null article, and type 5 needs a non-null user; otherwise the
        // launch throws. Unknown types do nothing.
        if (view == itemView) {
            if (TYPE_1.equals(msgEntity.getType())) {
                //跳转到文章详情
                ArticleDetailActivity.launch(getContext(), msgEntity.getArticle().getId());
            } else if (TYPE_2.equals(msgEntity.getType())) {
                //跳转到文章详情
                ArticleDetailActivity.launch(getContext(), msgEntity.getArticle().getId());
            } else if (TYPE_3.equals(msgEntity.getType())) {
                //跳转到文章详情
                ArticleDetailActivity.launch(getContext(), msgEntity.getArticle().getId());
            } else if (TYPE_4.equals(msgEntity.getType())) {
                //跳转到文章详情
                ArticleDetailActivity.launch(getContext(), msgEntity.getArticle().getId());
            } else if (TYPE_5.equals(msgEntity.getType())) {
                //跳转到用户详情
                UserDetailActivity.start(getContext(), msgEntity.getUser().getId());
            }
        }
    }
}
