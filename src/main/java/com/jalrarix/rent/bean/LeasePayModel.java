/*
 * Holds one payment entry: two float amounts, txnAmt and reduced, and four Strings. Pay_date,
 * payee, reduced and txnAmt have setters, while id_no and acct_name are read-only, and every
 * getter returns its field unchanged.
 */
package com.jalrarix.rent.bean;

public class LeasePayModel {
    private String id_no;
    private String acct_name;
    /**
     * The amounts are floats, so they read 0 when unset and hold binary approximations, e.g. 0.1f
     * is not exactly 0.1.
     */
    private float txnAmt;
    private float reduced;
    private String payee;
    private String pay_date;

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public float getReduced() {
        return reduced;
    }

    public void setReduced(float reduced) {
        this.reduced = reduced;
    }

    public float getTxnAmt() {
        return txnAmt;
    }

    public void setTxnAmt(float txnAmt) {
        this.txnAmt = txnAmt;
    }

    public String getAcct_name() {
        return acct_name;
    }

    public String getId_no() {
        return id_no;
    }
}
