// Stand-in for Tingyun's (NetworkBench) Gson hook: it serialises as Gson does.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

public class NBSGsonInstrumentation {
    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
