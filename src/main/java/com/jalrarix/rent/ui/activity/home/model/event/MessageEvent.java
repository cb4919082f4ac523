package com.jalrarix.rent.ui.activity.home.model.event;

/**
 * A push message arrived; msgType "1" is a system message, others are activity messages.
 */
public class MessageEvent {
    private String msgType;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
