/*
 * Defines one public string constant naming a pay action for shared use.
 */
package com.jalrarix.paylibrary;

public class CommonParams {
    public static final String PAYACTION="com.jalrarix.aizuna.pay_action";
}
