/*
 * Serializable bean for an app update prompt, holding the text to show, a forced flag, a download
 * url, a version string and a notification title, each set and read through its own getter and
 * setter.
 */
package com.jalrarix.rent.bean;

import java.io.Serializable;

public class UpdateModel implements Serializable {
    private String content;
    /**
     * Kept as an int rather than a boolean, like VersionResponse.force, so callers compare it with
     * a number.
     */
    private int forced;
    private String url;
    /**
     * A String, so ordering two versions means parsing them first.
     */
    private String version;
    private String notificationTitle;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }
}
