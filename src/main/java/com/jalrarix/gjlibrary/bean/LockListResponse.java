/*
 * A lock's number, address and power from the lock list, Serializable so that LockDetailActivity
 * can receive it as an intent extra.
 */
package com.jalrarix.gjlibrary.bean;

import java.io.Serializable;

/**
 * 门锁
 */
public class LockListResponse implements Serializable {
    private String lock_no;
    private String address;
    private int power;

    public String getLock_no() {
        return lock_no;
    }

    public String getAddress() {
        return address;
    }

    public int getPower() {
        return power;
    }
}
