/*
 * LianLian order fields with no accessors, so only reflection reads them; renaming a field changes
 * the key that a name-based JSON mapper writes.
 */
package com.jalrarix.rent.bean;

/**
 * 连连支付订单，整体转成JSON交给支付SDK
 */
public class MonthPayLianLianModel {
    private String oid_partner;
    private String busi_partner;
    private String no_order;
    private String dt_order;
    private String name_goods;
    private String money_order;
    private String notify_url;
    private String risk_item;
    private String user_id;
    private String id_no;
    private String acct_name;
    private String sign_type;
    private String sign;
}
