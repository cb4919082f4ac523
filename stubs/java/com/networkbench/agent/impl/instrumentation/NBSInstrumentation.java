// Stand-in for Tingyun's (NetworkBench) URLConnection hook: the connection as it was opened.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
