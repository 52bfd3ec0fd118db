/* Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.session.module.list), which no registry
 * serves: the chat screen's list of the conversation's messages, a ListView (id messageListView) in
 * the chat layout nim_message_fragment. It loads the conversation's history from MsgService, adds
 * what the screen sends and what arrives, and shows each message with its time, the other side's on
 * the left and one's own on the right. */
package com.netease.nim.uikit.session.module.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageListPanel {

    /** How many of the newest messages the list loads. */
    private static final int LOAD_MESSAGE_COUNT = 100;

    private Container container;
    private final ListView messageListView;
    private final List<IMMessage> items = new ArrayList<>();
    private final MessageAdapter adapter;

    public MessageListPanel(Container container, View rootView, boolean recordOnly, boolean remote) {
        this.container = container;
        messageListView = (ListView) find(rootView, "messageListView");
        adapter = new MessageAdapter(rootView.getContext());
        messageListView.setAdapter(adapter);
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MessageListPanel.this.container.proxy.shouldCollapseInputPanel();
                }
                return false;
            }
        });
        loadMessages();
    }

    /** The view of the chat layout with this id name; the layout must have it. */
    private static View find(View root, String idName) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("the chat layout has no view with id " + idName);
        }
        return view;
    }

    /** Loads the newest messages of the conversation; messages added meanwhile are kept. */
    private void loadMessages() {
        final String account = container.account;
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, container.sessionType, 0);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code != 200 || result == null || !account.equals(container.account)) {
                            return;
                        }
                        for (IMMessage message : result) {
                            if (indexOf(message) < 0) {
                                items.add(message);
                            }
                        }
                        Collections.sort(items, new Comparator<IMMessage>() {
                            @Override
                            public int compare(IMMessage a, IMMessage b) {
                                return Long.compare(a.getTime(), b.getTime());
                            }
                        });
                        adapter.notifyDataSetChanged();
                        scrollToBottom();
                    }
                });
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    private boolean isThisSession(IMMessage message) {
        return message != null && container.account != null
                && container.account.equals(message.getSessionId())
                && message.getSessionType() == container.sessionType;
    }

    /** Nothing plays in this list (no voice messages), so there is nothing to stop. */
    public void onPause() {
    }

    /** The list is current whenever the screen shows: sent and arriving messages join it at once. */
    public void onResume() {
    }

    /** The list holds nothing that needs releasing. */
    public void onDestroy() {
    }

    /** The list has no mode of its own that back would leave (no selection, no playback). */
    public boolean onBackPressed() {
        return false;
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    /** The list of another chat (or the same again), loaded from its newest message. */
    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        items.clear();
        adapter.notifyDataSetChanged();
        loadMessages();
    }

    /** A "file://" image as the list's background, else the colour (0 keeps the layout's). */
    public void setChattingBackground(String uriString, int color) {
        Drawable image = null;
        if (uriString != null && uriString.startsWith("file://")) {
            image = Drawable.createFromPath(uriString.substring("file://".length()));
        }
        if (image != null) {
            messageListView.setBackground(image);
        } else if (color != 0) {
            messageListView.setBackgroundColor(color);
        }
    }

    /** Messages that arrived: those of this conversation join the list. */
    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            if (isThisSession(message) && indexOf(message) < 0) {
                items.add(message);
                added = true;
            }
        }
        if (added) {
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /** A message the screen just sent joins the list. */
    public void onMsgSend(IMMessage message) {
        if (isThisSession(message) && indexOf(message) < 0) {
            items.add(message);
            adapter.notifyDataSetChanged();
        }
        scrollToBottom();
    }

    public void scrollToBottom() {
        messageListView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter.getCount() > 0) {
                    messageListView.setSelection(adapter.getCount() - 1);
                }
            }
        });
    }

    /** One row per message: its time above the text, the own ones on the right. */
    private class MessageAdapter extends BaseAdapter {
        private final Context context;
        private final float density;

        MessageAdapter(Context context) {
            this.context = context;
            this.density = context.getResources().getDisplayMetrics().density;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public IMMessage getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private int dp(int value) {
            return (int) (value * density + 0.5f);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(dp(12), dp(6), dp(12), dp(6));
                TextView time = new TextView(context);
                time.setTextSize(11);
                time.setTextColor(Color.GRAY);
                row.addView(time, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView text = new TextView(context);
                text.setTextSize(15);
                text.setTextColor(Color.BLACK);
                text.setPadding(dp(10), dp(6), dp(10), dp(6));
                row.addView(text, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            IMMessage message = getItem(position);
            boolean mine = !message.getSessionId().equals(message.getFromAccount());
            row.setGravity(mine ? Gravity.END : Gravity.START);
            TextView time = (TextView) row.getChildAt(0);
            time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getTime())));
            TextView text = (TextView) row.getChildAt(1);
            text.setText(message.getContent());
            text.setBackgroundColor(mine ? Color.rgb(0xB2, 0xE2, 0x81) : Color.WHITE);
            return row;
        }
    }
}
