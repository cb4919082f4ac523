/*
 * One row of the device's system message list from getSysMessageList, which has getters but no
 * setters.
 */
package com.jalrarix.rent.bean;

/**
 * 系统消息
 */
public class SysMessageListInfoModel {
    private String id;
    private String content;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
