package com.jalrarix.analytics.pojo;

/**
 * A page shown from resume to pause, keyed by the page object's hash. The page's name is sent as
 * pageId, the same field the click events use.
 */
public class PageEvent extends ProgressEvent {

    public PageEvent(int hash, String name) {
        super(hash);
        mName = "page";
        put("pageId", name);
    }

    public PageEvent(int hash, String name, String pageName, int pageType) {
        this(hash, name);
        if (pageName != null) {
            put("pageName", pageName);
        }
        put("pageType", String.valueOf(pageType));
    }
}
