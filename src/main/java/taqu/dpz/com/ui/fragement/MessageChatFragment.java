/*
 * Hosts one chat session. setupPanels reads the account, session type and customization from the
 * arguments, wraps them in a Container, and builds or reloads the message list and input panels on
 * rootView. Outgoing messages travel from the input panel through sendMessage to the message
 * service and into the list. Incoming messages reach the same list through incomingObserver.
 * onResume marks this session as the current chatting account and onPause clears it, so the panels
 * must exist before either callback runs.
 */
package taqu.dpz.com.ui.fragement;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.actions.ImageAction;
import com.netease.nim.uikit.session.actions.VideoAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.session.module.input.InputPanel;
import com.netease.nim.uikit.session.module.list.MessageListPanel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;

/**
 * 聊天界面
 */
public class MessageChatFragment extends TFragment implements ModuleProxy {
    protected static final String TAG = "MessageChatFragment";

    // modules
    protected InputPanel inputPanel;
    /**
     * Both panels are built in setupPanels during onActivityCreated. onPause, onResume, onDestroy,
     * the back handler and the ModuleProxy callbacks all dereference them and assume that step has
     * already happened.
     */
    protected MessageListPanel messageListPanel;

    // data
    protected String accountId; // 聊天对象id
    protected SessionTypeEnum sessionType; // 聊天类型
    /**
     * Optional value read from the arguments that may be null. When it is null, no chat background
     * is set and the input panel receives null.
     */
    private SessionCustomization customization;
    private View rootView;

    /**
     * ***************** 生命周期 ******************
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 设置聊天数据
        setupPanels();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field because onActivityCreated runs after onCreateView and passes
        // it to both panels.
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the service's current chatting account to none with session type None, which
        // undoes the call made in onResume.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);
        inputPanel.onPause();
        messageListPanel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(accountId, sessionType); // 设置当前聊天对象和类型
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL); // 设置音量
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageListPanel.onDestroy();
        // Passing false removes the same incomingObserver instance that setupPanels registered
        // with true.
        observeIncomingMessages(false);
    }

    /**
     * 点击返回收起键盘
     */
    public boolean handleBackPressed() {

        // The input panel gets the first chance: collapse(true) returns true when it closed
        // something, and that consumes the back press. Only then does the message list get a turn,
        // and returning false lets the host handle the back press.
        if (inputPanel.collapse(true)) {
            return true;
        }

        if (messageListPanel.onBackPressed()) {
            return true;
        }

        return false;
    }

    public void refreshMessageList() {
        messageListPanel.refreshMessageList();
    }

    /**
     * ****************** 初始化 **********************
     */

    // 初始化聊天数据
    private void setupPanels() {

        // The fragment must be created with an arguments bundle holding the keys "account", "type"
        // and "customization". Without the bundle, getArguments() returns null and this line
        // throws.
        accountId = getArguments().getString("account");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        customization = (SessionCustomization) getArguments().getSerializable("customization");

        // container
        Container container = new Container(getActivity(), accountId, sessionType, this);

        // modules 消息列表面板
        if (messageListPanel == null) {
            // On the first setup the panels are created on rootView. On any later call the fields
            // are already set, so the existing panels are reloaded with the new container and the
            // same views are reused.
            messageListPanel = new MessageListPanel(container, rootView, false, false);
        } else {
            messageListPanel.reload(container, null);
        }

        // 快捷输入面板
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, rootView, buildActions());
            inputPanel.setCustomization(customization);
        } else {
            inputPanel.reload(container, customization);
        }

        // 注册对消息的监听
        observeIncomingMessages(true);

        // 设置更新消息面板背景
        if (customization != null) {
            // Both the background uri and the color come from the customization, so a null
            // customization leaves the list background untouched.
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }
    }

    // 消息监听
    Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Null or empty batches are dropped so the list panel is only called for real
            // arrivals.
            if (messages == null || messages.isEmpty()) {
                return;
            }
            messageListPanel.onIncomingMessage(messages);
        }
    };

    /**
     * A hook that lets subclasses veto a send. This base version accepts every message, so
     * sendMessage always goes on to the service.
     */
    protected boolean canSendMessage(IMMessage message) {
        return true;
    }

    /**
     * ************************ 观察者 ****************************
     */

    private void observeIncomingMessages(boolean observe) {
        // The flag chooses between registering (true) and unregistering (false). Both calls pass
        // this one field, so the observer removed is the one that was added.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, observe);
    }

    /**
     * **************************** ModuleProxy *********************************
     */

    @Override
    public boolean sendMessage(IMMessage message) {
        if (!canSendMessage(message)) {
            return false;
        }
        // After handing the message to the service, the list is told right away so this fragment
        // shows the new message.
        NIMClient.getService(MsgService.class).sendMessage(message, false); // 调用sendMessage方法发送一条Message
        messageListPanel.onMsgSend(message);
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long clicks on messages are turned off while the input panel is recording.
        return !inputPanel.isRecording();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Activity results go to the input panel, which owns the actions built in buildActions.
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Subclasses may override this to change the input actions. The order here is the order given
     * to InputPanel: image first, then video.
     */
    protected List<BaseAction> buildActions() {
        List<BaseAction> actions = new ArrayList<>();

        actions.add(new ImageAction());
        actions.add(new VideoAction());
        return actions;
    }

}
