/*
 * Holds one month's repayment record for a rental order as a mutable, Serializable value object.
 * Every member only reads or writes one field, so nothing here is computed, checked or converted.
 * Most amounts and dates are Strings, while pay_status, paid_money, rent_left and reduced are
 * numeric, so callers must parse or format each kind themselves.
 */
package com.jalrarix.rent.bean;

import java.io.Serializable;

/**
 * 每月还款信息
 */
public class MonthPayInfoModel implements Serializable{
	private String uid;
	private String oid;
	private String order_no;
	private String status;
	private String repay_date;
	private String periods;
	private String renttotal;
	private String apply_refund;
	private String rental;
	private String now_period;
	private String now_period_th;
	private String pay_leftday;
	private String now_punishmoney;
	private String repayid;
	/**
	 * Primitive fields default to 0 or 0.0 when never set, so an unset value cannot be told apart
	 * from a real zero the way a null String can.
	 */
	private int pay_status;
	/**
	 * This is text held beside the numeric pay_status, and nothing keeps the two in step: setting
	 * one leaves the other unchanged.
	 */
	private String pay_status_ch;
	private String status_ch;
	private double paid_money;
	/**
	 * It is stored as text although paid_money beside it is a double, so whoever sets them must
	 * keep the percentage and the amount consistent.
	 */
	private String paid_percent;
	private double rent_left;
	private String totalfee;
	private String show_refund;
	private String id_no;
	/**
	 * This is the only float field, and float carries about seven significant digits; for example,
	 * 123456.78 is stored as 123456.78125.
	 */
	private float reduced;
	private String acct_name;
	
	/**
	 * reduced, acct_name and id_no have getters but no setters. Within this class they therefore
	 * keep their defaults, 0.0f and null, unless code writes the fields directly, for example
	 * through reflection-based binding or deserialization.
	 */
	public float getReduced() {
		return reduced;
	}
	public String getAcct_name() {
		return acct_name;
	}
	public String getId_no() {
		return id_no;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getRepay_date() {
		return repay_date;
	}
	public void setRepay_date(String repay_date) {
		this.repay_date = repay_date;
	}
	public String getPeriods() {
		return periods;
	}
	public void setPeriods(String periods) {
		this.periods = periods;
	}
	public String getRenttotal() {
		return renttotal;
	}
	public void setRenttotal(String renttotal) {
		this.renttotal = renttotal;
	}
	public String getApply_refund() {
		return apply_refund;
	}
	public void setApply_refund(String apply_refund) {
		this.apply_refund = apply_refund;
	}
	public String getRental() {
		return rental;
	}
	public void setRental(String rental) {
		this.rental = rental;
	}
	public String getNow_period() {
		return now_period;
	}
	public void setNow_period(String now_period) {
		this.now_period = now_period;
	}
	public String getNow_period_th() {
		return now_period_th;
	}
	public void setNow_period_th(String now_period_th) {
		this.now_period_th = now_period_th;
	}
	public String getPay_leftday() {
		return pay_leftday;
	}
	public void setPay_leftday(String pay_leftday) {
		this.pay_leftday = pay_leftday;
	}
	public String getNow_punishmoney() {
		return now_punishmoney;
	}
	public void setNow_punishmoney(String now_punishmoney) {
		this.now_punishmoney = now_punishmoney;
	}
	public String getRepayid() {
		return repayid;
	}
	public void setRepayid(String repayid) {
		this.repayid = repayid;
	}
	
	/**
	 * This returns a primitive int, so 0 is both the unset default and a possible real status.
	 */
	public int getPay_status() {
		return pay_status;
	}
	public void setPay_status(int pay_status) {
		this.pay_status = pay_status;
	}
	public String getPay_status_ch() {
		return pay_status_ch;
	}
	public void setPay_status_ch(String pay_status_ch) {
		this.pay_status_ch = pay_status_ch;
	}
	public String getStatus_ch() {
		return status_ch;
	}
	public void setStatus_ch(String status_ch) {
		this.status_ch = status_ch;
	}
	public double getPaid_money() {
		return paid_money;
	}
	public void setPaid_money(double paid_money) {
		this.paid_money = paid_money;
	}
	public String getPaid_percent() {
		return paid_percent;
	}
	public void setPaid_percent(String paid_percent) {
		this.paid_percent = paid_percent;
	}
	public double getRent_left() {
		return rent_left;
	}
	public void setRent_left(double rent_left) {
		this.rent_left = rent_left;
	}
	public String getTotalfee() {
		return totalfee;
	}
	public void setTotalfee(String totalfee) {
		this.totalfee = totalfee;
	}
	public String getShow_refund() {
		return show_refund;
	}
	public void setShow_refund(String show_refund) {
		this.show_refund = show_refund;
	}
	
}
