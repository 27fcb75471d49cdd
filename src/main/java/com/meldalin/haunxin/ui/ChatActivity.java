/*
 * Shows one chat conversation from the chat SDK and sends text messages into it. init reads the
 * chat type and target id from the intent, and initView uses chatType to set the toolbar, so init
 * must run first. initData opens the local conversation, marks it read and fills the list. After
 * that, every send and every send callback calls refresh, which re-reads the whole conversation
 * into messages, so the list always shows what the SDK holds. In a group chat the toolbar action
 * opens the circle info for the group id.
 */
package com.meldalin.haunxin.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.meldalin.R;
import com.meldalin.activity.CircleInfo;
import com.meldalin.base.BaseActivity;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页：传入 chatType（1单聊，2群聊）和 userId（单聊为对方的聊天账号，群聊为群组id）
 */
public class ChatActivity extends BaseActivity {
    /**
     * Values of the "chatType" extra. Every check compares against CHATTYPE_GROUP, so any value
     * other than 2 behaves as a single chat.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    private Toolbar toolBar;
    private RecyclerView mRecyclerView;
    private EditText chatInput;
    private Button chatSend;

    private int chatType;
    /**
     * Serves as both the conversation id and the recipient of sent messages.
     */
    private String toChatUsername;
    private EMConversation conversation;
    /**
     * Row data for the adapter; refresh clears it and refills it from the conversation each time.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    public void init() {
        super.init();
        // A missing extra falls back to a single chat.
        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        toChatUsername = getIntent().getStringExtra("userId");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        mRecyclerView = (RecyclerView) findViewById(R.id.chat_recyclerView);
        chatInput = (EditText) findViewById(R.id.chat_input);
        chatSend = (Button) findViewById(R.id.chat_send);
        // Only a group chat passes a right-hand action text, and that action ends up in
        // onToolExecute. A single chat passes null.
        initToolBar(toolBar, true, chatType == CHATTYPE_GROUP ? "群聊" : "私信", chatType == CHATTYPE_GROUP ? "圈子信息" : null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The final true asks the SDK to create the conversation if it does not exist yet. This
        // must run before refresh, which reads conversation.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat,
                true);
        conversation.markAllMessagesAsRead();
        refresh();
    }

    @Override
    public void initListener() {
        chatSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so input that is only whitespace sends nothing and stays in
                // the box.
                String content = chatInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                sendTextMessage(content);
                // The box is cleared only after a send has started.
                chatInput.setText("");
            }
        });
    }

    /**
     * A new message is a single chat by default, so only the group case needs setChatType.
     */
    private void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // The chat library calls back on its own thread, so the views change on the UI thread.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After the toast, refresh redraws the list so this message's row shows
                        // its failed label.
                        ToastUtils2.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT);
                        refresh();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // sendMessage returns before the outcome is known; the callback above reports it later.
        EMClient.getInstance().chatManager().sendMessage(message);
        // This refresh shows the conversation right after the send call, without waiting for the
        // callback.
        refresh();
    }

    /**
     * Skipped once the activity is finishing, because a send callback can arrive after the user
     * has left. The scroll runs only when the list is non-empty, since an empty list has no last
     * position; with 5 messages it scrolls to position 4.
     */
    private void refresh() {
        if (isFinishing()) {
            return;
        }
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            mRecyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    public void onToolBarBack() {
        finish();
    }

    /**
     * 群聊右上角：这个群的圈子信息（groupId 为聊天群组 id，服务器按它找到圈子）
     */
    @Override
    public void onToolExecute() {
        Bundle bundle = new Bundle();
        // Both keys carry the same chat group id.
        bundle.putString("groupId", toChatUsername);
        bundle.putString("easemobId", toChatUsername);
        ActivityUtils.jumpToActivity(this, CircleInfo.class, bundle);
    }

    private class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            EMMessage message = messages.get(position);
            holder.content.setText(message.getBody().getMessage());
            // The label text is the same for every row; only its visibility depends on the
            // message. A recycled row is hidden again when its new message has not failed.
            holder.status.setText("发送失败");
            holder.status.setVisibility(message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content, status;

        ViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.chat_message_content);
            status = (TextView) itemView.findViewById(R.id.chat_message_status);
        }
    }
}
