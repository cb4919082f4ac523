/*
 * One instalment of a monthly plan: its number, due time, amount and status, all as strings, so
 * numbers and status need parsing before use.
 */
package com.jalrarix.rent.bean;

/**
 * 月付还款计划
 */
public class MonthPayListModel {
    private String periods_th;
    private String repay_time;
    private String repay_money;
    private String repay_status;

    public String getPeriods_th() {
        return periods_th;
    }

    public String getRepay_time() {
        return repay_time;
    }

    public String getRepay_money() {
        return repay_money;
    }

    public String getRepay_status() {
        return repay_status;
    }
}
