package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.db.SqlBriteUtil;
import com.jallavo.taquapi.pojo.UserEntity;
import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import lantevan.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.ui.activity.MsgChatActivity;

/**
 * 简易的朋友列表信息view
 */
public class ListUserInfoView extends FrameLayout implements View.OnClickListener {

    public static final int TYPE_A = 0;
    public static final int TYPE_B = 1;
    public static final int TYPE_C = 2;
    public static final int TYPE_D = 3;
    public static final int TYPE_E = 4;

    public final String className = getClass().getSimpleName();
    /**
     * Stored by setData but never read in this class, so changing the mode has no visible effect
     * here.
     */
    private int displayMode = TYPE_E;


    private UserEntity userEntity;
    private View rootView;
    private long lastClickTime;
    private RecentContact recentContact; //最近会话

    @Bind(R.id.fbv_item_pmlist_badge)
    FuncBadgeView mFbvItemPmlistBadge;
    @Bind(R.id.riv_item_pmlist_avatar)
    RoundAngleImageView mRivItemPmlistAvatar;
    @Bind(R.id.tv_item_pmlist_name)
    TextView mTvItemPmlistName;
    @Bind(R.id.tv_item_pmlist_lastchattime)
    TextView mTvItemPmlistLastchattime;
    @Bind(R.id.tv_item_pmlist_lastmsg)
    TextView mTvItemPmlistLastmsg;
    @Bind(R.id.ll_view_list_userinfo)
    LinearLayout llViewListUserinfo;

    public ListUserInfoView(Context context) {
        super(context);
        init();
    }

    public ListUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * new in api21
     */
    @TargetApi(21)
    public ListUserInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        // Attaching to this FrameLayout makes the returned root this view itself, so the click
        // listener covers the whole row.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.abn_taqu_view_list_userinfo, this, true);
        // Must run after inflation, because the binder looks up every bound id in the inflated
        // children and throws if one is missing.
        ButterKnife.bind(this);
        rootView.setOnClickListener(this);
        // Clears any placeholder time text from the layout until setData supplies a real one.
        mTvItemPmlistLastchattime.setText(null);
    }

    /**
     * A null contact leaves every field showing whatever the previous binding set, so recycled
     * rows keep stale data.
     */
    public void setData(RecentContact recentContact, int displayMode) {
        this.recentContact = recentContact;
        this.displayMode = displayMode;
        if (this.recentContact != null) {
            // Looks the user up by contact id; if no local record exists, the avatar and name are
            // not reset, and userEntity becomes null.
            userEntity = SqlBriteUtil.getInstance().getUsersHelper().getUserByAccid(this.recentContact.getContactId()); //根据accountid查询本地数据
            if (userEntity != null) {
                Glide.with(getContext()).load(userEntity.getAvatar()).into(mRivItemPmlistAvatar);
                mTvItemPmlistName.setText(userEntity.getNickname());
            }

            mTvItemPmlistLastchattime.setText(TimeUtil.formatRelativeDay(this.recentContact.getTime()));
            mTvItemPmlistLastmsg.setText(this.recentContact.getContent());
            mFbvItemPmlistBadge.setBadge(this.recentContact.getUnreadCount());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<UserEntity> event) {

    }


    @Override
    public void onClick(View view) {
        // Ignores clicks less than 1000 ms apart; for example, clicks at t=0 and t=600 open one
        // chat, while a third click at t=1200 opens another.
        if (System.currentTimeMillis() - lastClickTime >= 1000) {  //防止多次点击启动多个相同页面
            // Throws if setData was never called or the user lookup returned null, because
            // userEntity is dereferenced here.
            MsgChatActivity.newIntent(getContext(), userEntity, userEntity.getAccid());
            lastClickTime = System.currentTimeMillis();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so the bus holds
        // this view only while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before calling super so that no event is delivered during detach.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
