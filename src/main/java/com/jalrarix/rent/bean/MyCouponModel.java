/*
 * Describes one coupon in a tenant's coupon list, holding its name, description, validity times,
 * key details and status as plain fields with getters and setters and no logic.
 */
package com.jalrarix.rent.bean;

import java.io.Serializable;

/**
 * 租客-优惠券列表
 */
public class MyCouponModel implements Serializable{
	/**
	 * Start and end times are kept as Strings, so ordering or expiry checks need parsing by the
	 * caller.
	 */
	private String card_endTime;
	private String card_startTime;
	/**
	 * card_keyEnd has a getter but no setter, so within this class it stays null unless filled by
	 * code that writes fields directly, such as deserialization.
	 */
	private String card_keyEnd;
	private String card_keyStart;
	private String card_description;
	private String card_name;
	private String cdkey_info;
	/**
	 * cdkey_status and cdkey_id are ints, so an unset value reads as 0 rather than null.
	 */
	private int cdkey_status;
	private int cdkey_id;
	
	public String getCard_endTime() {
		return card_endTime;
	}
	public void setCard_endTime(String card_endTime) {
		this.card_endTime = card_endTime;
	}
	public String getCard_startTime() {
		return card_startTime;
	}
	public void setCard_startTime(String card_startTime) {
		this.card_startTime = card_startTime;
	}
	public String getCard_keyEnd() {
		return card_keyEnd;
	}
	public String getCard_keyStart() {
		return card_keyStart;
	}
	public void setCard_keyStart(String card_keyStart) {
		this.card_keyStart = card_keyStart;
	}
	public String getCard_description() {
		return card_description;
	}
	public void setCard_description(String card_description) {
		this.card_description = card_description;
	}
	public String getCard_name() {
		return card_name;
	}
	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}
	public String getCdkey_info() {
		return cdkey_info;
	}
	public void setCdkey_info(String cdkey_info) {
		this.cdkey_info = cdkey_info;
	}
	public int getCdkey_status() {
		return cdkey_status;
	}
	public void setCdkey_status(int cdkey_status) {
		this.cdkey_status = cdkey_status;
	}
	public int getCdkey_id() {
		return cdkey_id;
	}
	public void setCdkey_id(int cdkey_id) {
		this.cdkey_id = cdkey_id;
	}
	
}
