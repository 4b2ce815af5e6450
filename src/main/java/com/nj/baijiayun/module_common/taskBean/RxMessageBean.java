/*
 * Immutable event object carrying a message type, its text and an extra string, all set once in
 * the constructor.
 */
package com.nj.baijiayun.module_common.taskBean;

/**
 * 消息事件（RxBus）：类型、内容、附加信息
 */
public class RxMessageBean {

    private int messageType;
    private String message;
    private String extras;

    public RxMessageBean(int messageType, String message, String extras) {
        this.messageType = messageType;
        this.message = message;
        this.extras = extras;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMessage() {
        return message;
    }

    public String getExtras() {
        return extras;
    }
}
