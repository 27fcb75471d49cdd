/*
 * Lists the local chat conversations, newest activity first, under three header entries. The host
 * gives the login state through setData and handles header clicks through setOnClickListener.
 * loadData sets the toolbar and the visibility of the login entry. onResume re-reads every
 * conversation from the SDK, so the list is rebuilt each time the page comes back to the front,
 * for example after leaving ChatActivity. Tapping a row opens ChatActivity with the conversation's
 * type and id.
 */
package com.meldalin.haunxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.OnClickListener;
import com.meldalin.R;
import com.meldalin.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表（私信页）：头部是“回复我的”(1)、“系统通知”(2)入口，未登录时显示登录入口(3)，下面是聊天会话
 * 头部的点击交给宿主通过 setOnClickListener 处理；点击会话进入 ChatActivity
 */
public class ConversationListFragment extends BaseFragment implements View.OnClickListener {

    private Toolbar toolBar;
    private TextView conversationReply, conversationSystem;
    private TextView conversationLogin;
    private RecyclerView mRecyclerView;

    /**
     * Only token is read here: an empty or null token shows the login entry.
     */
    private String userId, token;
    /**
     * Header clicks are dropped while this is null.
     */
    private OnClickListener onClickListener;
    /**
     * Conversations that have at least one message, in the order refresh sorts them.
     */
    private List<EMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    /**
     * 当前登录用户；可在视图创建之前调用
     */
    public void setData(String userId, String token) {
        this.userId = userId;
        this.token = token;
        // Before initView the view is still null, so only the values are stored; loadData applies
        // them later through showLogin.
        if (conversationLogin != null) {
            showLogin();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation_list, container, false);
    }

    @Override
    public void initView(View view) {
        toolBar = (Toolbar) view.findViewById(R.id.toolBar);
        conversationReply = (TextView) view.findViewById(R.id.conversation_reply);
        conversationSystem = (TextView) view.findViewById(R.id.conversation_system);
        conversationLogin = (TextView) view.findViewById(R.id.conversation_login);
        conversationReply.setText("回复我的");
        conversationSystem.setText("系统通知");
        conversationLogin.setText("登录后查看私信");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.conversation_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ConversationAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        conversationReply.setOnClickListener(this);
        conversationSystem.setOnClickListener(this);
        conversationLogin.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        initToolBar(toolBar, true, "通知");
        showLogin();
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onToolBarBack() {
        getActivity().finish();
    }

    @Override
    public void onClick(View view) {
        if (onClickListener == null) {
            return;
        }
        // Any other id produces no callback.
        switch (view.getId()) {
            case R.id.conversation_reply:
                onClickListener.onClick(view, 1);
                break;
            case R.id.conversation_system:
                onClickListener.onClick(view, 2);
                break;
            case R.id.conversation_login:
                onClickListener.onClick(view, 3);
                break;
        }
    }

    private void showLogin() {
        // Both null and "" count as logged out and show the entry; any non-empty token hides it.
        conversationLogin.setVisibility(TextUtils.isEmpty(token) ? View.VISIBLE : View.GONE);
    }

    /**
     * 会话按最后一条消息的时间倒序
     */
    private void refresh() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Leaving out conversations that have no last message means the comparator and
            // onBindViewHolder can call getLastMessage without a null check.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Passing b before a gives descending order: last-message times 100 and 200 put
                // the 200 conversation first. Long.compare avoids the overflow that subtracting
                // two longs could cause.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_conversation, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final EMConversation conversation = conversations.get(position);
            EMMessage lastMessage = conversation.getLastMessage();
            // The row title is the raw conversation id, that is the user account or group id, not
            // a display name.
            holder.name.setText(String.valueOf(conversation.conversationId()));
            holder.message.setText(lastMessage.getBody().getMessage());
            // The listener is set again on every bind because holders are recycled, and each
            // listener captures that row's conversation.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // GroupChat maps to CHATTYPE_GROUP and every other type maps to single.
                    // ChatActivity reads the same "chatType" and "userId" keys.
                    intent.putExtra("chatType", conversation.getType() == EMConversation.EMConversationType.GroupChat
                            ? ChatActivity.CHATTYPE_GROUP : ChatActivity.CHATTYPE_SINGLE);
                    intent.putExtra("userId", conversation.conversationId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, message;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.conversation_name);
            message = (TextView) itemView.findViewById(R.id.conversation_message);
        }
    }
}
