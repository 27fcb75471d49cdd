package com.meldalin.socket;

/**
 * WebSocketService 连接状态的 EventBus 事件：连上时 message 为 "连接成功"，连不上时为 "连接失败：原因"
 */
public class EventBean {

    private String message;

    public EventBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
