/*
 * Shows one notice as a card with an image and a title. The constructors inflate the layout and
 * bind its views. setInfo stores a NoticeEntity, and refreshView loads the image through Glide and
 * sets the title from the entity's data. A click anywhere on the card turns the notice's message
 * type, target id and url into an Intent through CommonPushMessageHandler and launches it with a
 * transition from the card. onClick relies on setInfo having stored an entity first.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.NoticeEntity;
import com.bumptech.glide.Glide;
import com.kogitune.activity_transition.ActivityTransitionLauncher;

import lantevan.util.Log;

import taqu.dpz.com.R;
import taqu.dpz.com.broadcast.CommonPushMessageHandler;

public class NoticeListCard extends FrameLayout implements View.OnClickListener {
    public final String className = getClass().getSimpleName();

    private NoticeEntity noticeEntity;


    @Bind(R.id.iv_item_notice_list)
    ImageView ivItemNoticeList;
    @Bind(R.id.tv_item_notice_list)
    TextView tvItemNoticeList;


    /**
     * Since inflate was given this card as parent, rootView is the card itself and receives clicks
     * on the whole card.
     */
    private View rootView;


    public NoticeListCard(Context context) {
        super(context);
        initView(null);
    }

    public NoticeListCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public NoticeListCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NoticeListCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        rootView = inflate(getContext(), R.layout.abn_taqu_view_notice_list, this);
        ButterKnife.bind(this);
        //设置点击事件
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
     * 设置卡片的数据
     *
     */
    public void setInfo(NoticeEntity noticeEntity) {
        this.noticeEntity = noticeEntity;
        refreshView();
    }

    /**
     * 刷新当前的UI
     */
    private void refreshView() {
        // Nothing happens while no entity is set. getData() must return a value, because its
        // fields are read directly.
        if (noticeEntity != null) {
            Glide.with(getContext()).load(noticeEntity.getData().imageUrl).into(ivItemNoticeList);
            tvItemNoticeList.setText(noticeEntity.getData().title);
            rootView.setOnClickListener(this);
        }
    }



    @Override
    public void onClick(View v) {
        // The message type is stored as a string and parsed to an int, so a non-numeric value
        // throws NumberFormatException. When createIntent returns null, nothing is launched. The
        // Activity cast below requires an Activity context.
        if (v == rootView) {
            Log.d(className, "====" + noticeEntity.getMessageType());
            Intent intent = CommonPushMessageHandler.createIntent(getContext(), Integer.parseInt(noticeEntity.getMessageType()),noticeEntity.getData().targetId, noticeEntity.getData().url);
            if (intent != null) {
                ActivityTransitionLauncher.with((Activity) getContext())
                        .from(rootView)
                        .launch(intent);
            }
        }
    }
}
