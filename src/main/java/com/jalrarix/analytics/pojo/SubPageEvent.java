package com.jalrarix.analytics.pojo;

/**
 * A page inside another page (a fragment in its activity); parentId is the parent's hash.
 */
public class SubPageEvent extends PageEvent {

    public SubPageEvent(int hash, String name, int parentHash) {
        super(hash, name);
        put("parentId", String.valueOf(parentHash));
    }

    public SubPageEvent(int hash, String name, int parentHash, String pageName, int pageType) {
        super(hash, name, pageName, pageType);
        put("parentId", String.valueOf(parentHash));
    }
}
