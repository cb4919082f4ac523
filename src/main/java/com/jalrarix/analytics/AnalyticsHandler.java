/*
 * Queues session and event messages from any calling thread onto the AnalyticsThread's looper,
 * with the thread itself passed as the Handler callback that processes them. Message codes: 1
 * session start, -1 session end, 0 one-shot event, 3 event start, 4 progress, 5 event end with a
 * Long id.
 */
package com.jalrarix.analytics;

import android.os.Handler;

import com.jalrarix.analytics.pojo.Event;
import com.jalrarix.analytics.pojo.ProgressEvent;
import com.jalrarix.analytics.pojo.Session;

import proguard.annotation.KeepName;

/**
 * AnalyticsThread线程消息接收类
 *
 */
@KeepName
public class AnalyticsHandler extends Handler {
  private static final boolean DEBUG = false;
  private static final String TAG = "AnalyticsHandler";

  public AnalyticsHandler(AnalyticsThread thread) {
    super(thread.getLooper(), thread);
    // Construction fails unless the thread's name equals AGENT_NAME, which is "Analytics".
    if (!AnalyticsConfig.AGENT_NAME.equals(thread.getName())) {
      throw new UnsupportedOperationException("AnalyticsHandler instance is created only in analytics thread");
    }
  }
  
  public boolean sendSessionStart(Session session) {
    return sendMessage(obtainMessage(1, session));
  }
  
  public boolean sendSessionEnd() {
    return sendMessage(obtainMessage(-1));
  }
  
  public boolean sendEventStart(ProgressEvent progressEvent) {
    return sendMessage(obtainMessage(3, progressEvent));
  }
  
  public boolean sendEventProgress(ProgressEvent.Progress progress) {
    return sendMessage(obtainMessage(4, progress));
  }
  
  public boolean sendEventEnd(long uuid) {
    return sendMessage(obtainMessage(5, Long.valueOf(uuid)));
  }
  
  public boolean sendEvent(Event event) {
    return sendMessage(obtainMessage(0, event));
  }
}
