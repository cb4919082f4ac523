/*
 * Holds one rent-payment record and formats its times and paid amount for display, turning zero
 * values into empty strings.
 */
package com.jalrarix.rent.bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LeaseRecordModel {
    private String p_id;
    private String p_des;
    private String rental;
    private long pay_date;
    private String pay_status;
    private long real_pay_date;
    private float real_rental;
    /**
     * Shared by every instance, with pattern yyyy-MM-dd in the device's default time zone.
     */
    private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public String getP_id() {
        return p_id;
    }

    public String getP_des() {
        return p_des;
    }

    public String getRental() {
        return rental;
    }

    public String getPay_date() {
        if (pay_date==0) {
            return "";
        } else {
            // The value is multiplied by 1000 before building the Date, so it is read as seconds
            // since the epoch: 86400 becomes 86400000 ms, one day after it. Zero gives "" rather
            // than the epoch date.
            return format.format(new Date(pay_date*1000));
        }
    }

    public String getReal_rental() {
        // Zero yields "", and anything else yields Float's text form, e.g. 1500f gives "1500.0"
        // and 1500.5f gives "1500.5".
        if (real_rental==0) {
            return "";
        } else {
            return String.valueOf(real_rental);
        }
    }

    public String getReal_pay_date() {
        if (real_pay_date==0) {
            return "";
        } else {
            return format.format(new Date(real_pay_date*1000));
        }
    }

    public String getPay_status() {
        return pay_status;
    }
}
