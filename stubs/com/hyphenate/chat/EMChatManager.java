// Stand-in for the Hyphenate chat SDK (the served SDK needs native libraries that do not load here,
// and its chat server is not here): written from this app's callers. Conversations and messages are
// kept in memory; a message sent while signed in (EMClient.login) counts as sent.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations);
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** 没有服务器，收不到消息，所以没有未读 */
    public int getUnreadMessageCount() {
        return 0;
    }

    public void markAllConversationsAsRead() {
    }

    /** 会话都在内存里，无需加载 */
    public void loadAllConversations() {
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        conversations.remove(id);
        return true;
    }

    /** 消息留在本地会话里：登录了聊天的用户发的算发出（SUCCESS，回调 onSuccess），没登录的为 FAIL，回调 onError；回调像 SDK 那样在自己的线程上 */
    public void sendMessage(final EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat
                : message.getChatType() == EMMessage.ChatType.ChatRoom
                ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
        getConversation(message.getTo(), type, true).add(message);
        final boolean sent = EMClient.getInstance().isLoggedInBefore();
        message.setStatus(sent ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        final EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (sent) {
                        callback.onSuccess();
                    } else {
                        callback.onError(EMClient.NO_SERVER, "not signed in to chat: not delivered");
                    }
                }
            }).start();
        }
    }

    synchronized void clear() {
        conversations.clear();
    }
}
