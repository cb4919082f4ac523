/*
 * Wraps one integer, collect_status, which is 0 until it is set.
 */
package com.jalrarix.rent.bean;

public class CollectionResponse {

    int collect_status;

    public int getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(int collect_status) {
        this.collect_status = collect_status;
    }
}
