/*
 * Bean for a share requested by a web page, with a title, a description, a page link and a file,
 * set field by field before it is posted and then read by whoever handles it.
 */
package com.jalrarix.rent.bean;

/**
 * A share that a web page asks for (activityShareFromJs), posted on the EventBus.
 */
public class WebShareModel {
    private String description;
    private String title;
    private String touchUrl;
    /**
     * A String, so the file travels as a path or address, not as bytes.
     */
    private String shareFile;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTouchUrl() {
        return touchUrl;
    }

    public void setTouchUrl(String touchUrl) {
        this.touchUrl = touchUrl;
    }

    public String getShareFile() {
        return shareFile;
    }

    public void setShareFile(String shareFile) {
        this.shareFile = shareFile;
    }
}
