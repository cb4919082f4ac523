// Stand-in for Tencent MTA's StatConfig: its settings have nothing to steer, as no statistics are sent from here.
package com.tencent.stat;

public class StatConfig {
    public static void setEnableConcurrentProcess(boolean enable) {
    }

    public static void setTLinkStatus(boolean status) {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    public static void setAutoExceptionCaught(boolean caught) {
    }

    public static void setInstallChannel(String channel) {
    }
}
