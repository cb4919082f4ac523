// Stand-in for Tingyun's (NetworkBench) start-up trace markers: they trace nothing here.
package com.networkbench.agent.impl.instrumentation;

import android.content.Context;

public class NBSAppInstrumentation {
    public static void applicationCreateBeginIns() {
    }

    public static void applicationCreateEndIns() {
    }

    public static void attachBaseContextBeginIns(Context context) {
    }

    public static void attachBaseContextEndIns() {
    }
}
