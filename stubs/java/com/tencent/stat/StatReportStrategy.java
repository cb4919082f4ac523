// Stand-in for Tencent MTA's StatReportStrategy: when collected events would be sent.
package com.tencent.stat;

public enum StatReportStrategy {
    BATCH
}
