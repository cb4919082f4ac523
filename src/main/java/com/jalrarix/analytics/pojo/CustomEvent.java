/*
 * An analytics event built from a name alone, always with id 0.
 */
package com.jalrarix.analytics.pojo;

public class CustomEvent extends Event {

    public CustomEvent(String name) {
        super(0);
        mName = name;
    }
}
