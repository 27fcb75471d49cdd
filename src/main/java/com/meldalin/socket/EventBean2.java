package com.meldalin.socket;

/**
 * WebSocketService 收到的消息的 EventBus 事件：message 为服务器发来的原文（"begin"、"prepare"、
 * 对战双方信息或答题 JSON），连接断开时为 "socket_close"
 */
public class EventBean2 {

    private String message;

    public EventBean2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
