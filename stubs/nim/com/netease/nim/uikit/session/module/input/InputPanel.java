/* Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.session.module.input), which no registry
 * serves: the chat screen's input bar, a text field (id editTextMessage) and a send button (id
 * buttonSendMessage) in the chat layout nim_message_fragment. A tap on send makes a text message for
 * the chat's other side and hands it to the screen's ModuleProxy, which sends it; the field is then
 * emptied. The local IM carries text only: the picture and video actions are kept, not offered, and
 * there is no voice recording. */
package com.netease.nim.uikit.session.module.input;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class InputPanel {

    private Container container;
    private final EditText messageEditText;
    private final Button sendMessageButton;
    private final List<BaseAction> actions;
    private SessionCustomization customization;

    public InputPanel(Container container, View view, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions == null ? new ArrayList<BaseAction>() : actions;
        messageEditText = (EditText) find(view, "editTextMessage");
        sendMessageButton = (Button) find(view, "buttonSendMessage");
        bindActions();
        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextMessageSendButtonPressed();
            }
        });
        messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputPanel.this.container.proxy.onInputPanelExpand();
                }
            }
        });
    }

    /** The view of the chat layout with this id name; the layout must have it. */
    static View find(View root, String idName) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("the chat layout has no view with id " + idName);
        }
        return view;
    }

    private void bindActions() {
        for (BaseAction action : actions) {
            action.setContainer(container);
        }
    }

    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        if (container.proxy.sendMessage(message)) {
            messageEditText.setText("");
        }
    }

    /** The screen is left: the soft keyboard closes. */
    public void onPause() {
        hideInputMethod();
    }

    /**
     * Closes the input: the soft keyboard is hidden. True when a panel of the input bar (emoji,
     * actions) was open and the call closed it; this bar has none, so it answers false.
     */
    public boolean collapse(boolean immediately) {
        hideInputMethod();
        return false;
    }

    /** The same bar for another chat (or the same one again). */
    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
        bindActions();
        setCustomization(customization);
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    /** Voice messages are not recorded here. */
    public boolean isRecording() {
        return false;
    }

    /** Results of the actions' screens; the actions start none, so there is nothing to route. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) messageEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        messageEditText.clearFocus();
    }
}
