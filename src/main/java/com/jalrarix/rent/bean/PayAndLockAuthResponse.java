/*
 * Holds two ints, auth and myLease, set and read through plain accessors; both read 0 until their
 * setter runs.
 */
package com.jalrarix.rent.bean;

public class PayAndLockAuthResponse {
    private int auth;//是否能看支付，锁

    private int myLease;//租约提醒消息数

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getMyLease() {
        return myLease;
    }

    public void setMyLease(int myLease) {
        this.myLease = myLease;
    }
}
