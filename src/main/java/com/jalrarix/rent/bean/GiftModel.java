/*
 * Holds status and message fields plus a list of card strings; getCards joins that list into one
 * comma-separated string.
 */
package com.jalrarix.rent.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftModel implements Serializable{

    public int status;
    public String allow = "";
    public String msg = "";
    public String activityid;
    public ArrayList<String> cards;
    public String last_login_time;

    /**
     * Example: ["A1","B2"] gives "A1,B2"; an empty or null list gives ""; a null element is
     * appended as the text "null".
     */
    public String getCards() {
        if (cards != null) {
            StringBuilder sb = new StringBuilder();
            for (String card : cards) {
                sb.append(card);
                sb.append(",");
            }

            // drop the trailing comma, if any
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
        return "";
    }
}
