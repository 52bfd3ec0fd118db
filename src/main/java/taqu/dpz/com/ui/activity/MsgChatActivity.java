/*
 * Runs a one-to-one chat screen built around a MessageChatFragment. onCreate binds the views,
 * reads the partner's UserEntity and account from the launching intent, and builds the fragment
 * from the intent extras plus a P2P session type. It places the fragment in the message list
 * container and titles the toolbar with the partner's nickname. The toolbar dots button opens a
 * one-item dialog that leads to the partner's detail page. Activity results and back presses go to
 * the fragment before the activity handles them itself.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.UserEntity;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.dialog.SelectItemIOSDialog;
import taqu.dpz.com.ui.fragement.MessageChatFragment;

public class MsgChatActivity extends ActivityBase
{

    /**
     * Null until onCreate adds the fragment; onActivityResult and onBackPressed both check it
     * before forwarding.
     */
    private MessageChatFragment chatFragment;

    /**
     * 对方的帐号
     */
    private String account;

    /**
     * 当前聊天的约爱对象
     */
    UserEntity user;

    /**
     * Starts the activity itself and also returns the same intent, so callers must not start it a
     * second time. onCreate reads both extras back under these same keys.
     */
    public static Intent newIntent(Context context, UserEntity user, String account)
    {
        Intent starting = new Intent(context, MsgChatActivity.class);
        starting.putExtra("INTENT_EXTRA_KEY_USERINFO", user);
        starting.putExtra("account", account);
        context.startActivity(starting);
        return starting;
    }

    public final String tag = getClass().getName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.abn_taqu_activity_chat);

        // Must run before initViews, which sets a click listener on ibtnToolbarDots; only the
        // binder assigns that field, since initViews never looks it up with findViewById.
        ButterKnife.bind(this);

        initViews(savedInstanceState);

        user = (UserEntity) getIntent().getSerializableExtra("INTENT_EXTRA_KEY_USERINFO");
        // Read before the chat fragment is created, because createChatFragment copies this field
        // into the fragment's arguments; reading it later would store null there.
        account = getIntent().getStringExtra("account");

        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initUi();

        // add message list fragment
        chatFragment = (MessageChatFragment) addFragment(createChatFragment());

        if (user != null)
        {
            setTitle(user.getNickname());
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * 是否显示左侧返回按钮
     *
     * @return boolean
     */
    @Override
    protected boolean isBackEnabled()
    {
        return false;
    }

    @Override
    public void onClick(View view)
    {
        // Only the dots button is handled here; initViews also routes toolbar title clicks to this
        // method, and they fall through with no effect.
        if (view == ibtnToolbarDots)
        {
            ArrayList<String> itemNames = new ArrayList<String>(1);
            itemNames.add("个人主页");
            // Position 0 is the only item, so choosing it opens UserDetailActivity with the
            // partner's id; cancelling does nothing.
            SelectItemIOSDialog.newInstance(itemNames).showWithCallback(new SelectItemIOSDialog.SelectItemCallback()
            {
                @Override
                public void onItemSelected(int position)
                {
                    if (position == 0)
                    {
                        UserDetailActivity.start(MsgChatActivity.this, user.getId());
                    }
                }

                @Override
                public void onCancelled()
                {
                }
            }, getFragmentManager(), null);
        }
    }

    @Bind(R.id.abn_yueai_activity_chat) LinearLayout mAbnYueaiActivityChat;
    @Bind(R.id.fl_chat_msglist_fragment) FrameLayout mFlChatMsglistFragment;
    @Bind(R.id.tv_toolbar_title) TextView mTvToolbarTitle;
    @Bind(R.id.toolbar) Toolbar mToolbar;

    @Bind(R.id.ibtn_toolbar_dots) ImageButton ibtnToolbarDots;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState)
    {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mTvToolbarTitle.setOnClickListener(this);
        mFlChatMsglistFragment = (FrameLayout) findViewById(R.id.fl_chat_msglist_fragment);
        ibtnToolbarDots.setOnClickListener(this);
    }

    // fragment ui management
    public TFragment addFragment(TFragment fragment)
    {
        return addFragment(fragment, false);
    }

    /**
     * Places the fragment in the container id it carries, so setContainerId must already have been
     * called, as createChatFragment does. The transaction joins the back stack, with no name, only
     * when addToBackStack is true.
     */
    protected TFragment addFragment(TFragment fragment, boolean addToBackStack)
    {
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction trans = fm.beginTransaction();
        trans.replace(fragment.getContainerId(), fragment);
        if (addToBackStack)
        {
            trans.addToBackStack((String) null);
        }

        try
        {
            // Any exception from this final call is swallowed, so the fragment is returned whether
            // or not the transaction went through.
            trans.commitAllowingStateLoss();
        }
        catch (Exception e)
        {
            // ignored
        }

        return fragment;
    }

    protected MessageChatFragment createChatFragment()
    {
        // Starts from the launching intent's extras, which newIntent fills with the user and the
        // account. "type" is added as P2P, and "account" is written again from the field read in
        // onCreate.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        arguments.putSerializable("account", account);

        MessageChatFragment fragment = new MessageChatFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.fl_chat_msglist_fragment);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (chatFragment != null)
        {
            chatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onBackPressed()
    {
        // The fragment gets the first chance at the press. When handleBackPressed returns true the
        // press is consumed and the activity stays open; otherwise, or when there is no fragment,
        // the default handling runs.
        if(chatFragment != null&&chatFragment.handleBackPressed()){
            return ;
        }else{
            super.onBackPressed();
        }
    }
}
