// Stand-in for Tencent MTA's StatCrashReporter: its switches have nothing to steer, as no crash is reported from here.
package com.tencent.stat;

import android.content.Context;

public class StatCrashReporter {
    private static final StatCrashReporter reporter = new StatCrashReporter();

    public static StatCrashReporter getStatCrashReporter(Context context) {
        return reporter;
    }

    public void setEnableInstantReporting(boolean enable) {
    }

    public void setJavaCrashHandlerStatus(boolean status) {
    }

    public void setJniNativeCrashStatus(boolean status) {
    }
}
