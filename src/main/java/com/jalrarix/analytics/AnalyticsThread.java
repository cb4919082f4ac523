/*
 * Runs a single daemon worker thread that collects analytics events for one session and hands them
 * to the uploader in batches. Callers get the shared handler from getHandler under the class lock,
 * which creates the thread on first use. Messages then update the session, a FIFO queue of
 * finished events and a map of open progress events keyed by id. Each message runs a batching
 * check, and a repeating one-minute idle timeout ends the thread, after which the next getHandler
 * call starts a fresh one. Event times are corrected using the SNTP offset read when the looper
 * starts.
 */
package com.jalrarix.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jalrarix.analytics.net.PostEvent;
import com.jalrarix.analytics.pojo.Event;
import com.jalrarix.analytics.pojo.ProgressEvent;
import com.jalrarix.analytics.pojo.Session;
import com.jalrarix.analytics.utils.ACache;
import com.jalrarix.analytics.utils.SntpUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.UUID;

import org.json.JSONObject;

import proguard.annotation.Keep;

/**
 * 此类是对一个Session的控制,实现session入栈,出栈,session超时处理Event 入队列 出队列等操作
 */
@Keep
public class AnalyticsThread extends HandlerThread implements Handler.Callback {
    static final String TAG = "Analytics";
    private static final boolean DEBUG = false;
    static final int MESSAGE_SESSION_END = -1;
    static final int MESSAGE_SESSION_TIMEOUT = -2;
    static final int MESSAGE_SESSION_START = 1;
    static final int MESSAGE_EVENT_NORMAL = 0;
    static final int MESSAGE_EVENT_START = 3;
    static final int MESSAGE_EVENT_PEOGRESS = 4;
    static final int MESSAGE_EVENT_END = 5;
    private static ACache aCache;

    /**
     * Current singleton, or null after quit(); only read and written while holding the
     * AnalyticsThread class lock.
     */
    public static AnalyticsThread mSessionDaemon;

    private Session mSession;
    /**
     * Counts "start" events, so only the first one triggers an upload. It is static, so it
     * outlives a single thread instance; only the no-argument constructor resets it.
     */
    private static int startNum = 0;

    /**
     * Finished events waiting for upload, kept in arrival order; postEvent drains them from the
     * front.
     */
    private LinkedList<Event> mEventQueue = new LinkedList<Event>();
    /**
     * Progress events that have started but not ended, keyed by their id; an end message moves an
     * entry into mEventQueue.
     */
    private LinkedHashMap<Long, Event> mProgressEventStackMap = new LinkedHashMap<Long, Event>();
    AnalyticsHandler mHandler;

    private static Context appContext;
    private SntpUtils.SntpTime mSntpTime;

    @Override
    protected void onLooperPrepared() {
        // Runs on the worker thread before its looper handles messages, so adjustTimeMillis always
        // sees the SNTP result.
        mSntpTime = SntpUtils.getTimeMillisFromSNTP();
    }

    private AnalyticsThread() {
        super(TAG, 19);

        setDaemon(true);
        // The thread is started before the handler is built, so it exists when the first timeout
        // is queued.
        start();
        mHandler = new AnalyticsHandler(this);
        // Arms the idle timeout; every client message re-arms it, so the thread quits only after a
        // minute without events.
        mHandler.sendEmptyMessageDelayed(MESSAGE_SESSION_TIMEOUT, 60 * 1000);
        startNum = 0;
    }

    private AnalyticsThread(Context context) {
        super(TAG, 19);
        // Keeps the application context, not the caller's context, so the cache does not hold an
        // Activity.
        aCache = ACache.get(context.getApplicationContext());
        setDaemon(true);
        start();
        mHandler = new AnalyticsHandler(this);
        mHandler.sendEmptyMessageDelayed(MESSAGE_SESSION_TIMEOUT, 60 * 1000);
    }

    public static synchronized AnalyticsHandler getHandler() {
        if (mSessionDaemon == null) {
            mSessionDaemon = new AnalyticsThread();
        }
        // A thread created without a context still gets its cache once a context has been passed
        // to getHandler(Context).
        if (appContext != null && aCache == null) {
            aCache = ACache.get(appContext.getApplicationContext());
        }
        return mSessionDaemon.mHandler;
    }

    public static synchronized AnalyticsHandler getHandler(Context context) {
        // Stored even when the thread already exists, so later no-argument calls can build the
        // cache.
        appContext = context;
        if (mSessionDaemon == null) {
            mSessionDaemon = new AnalyticsThread(context);
        }
        return mSessionDaemon.mHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Client messages use codes of zero or more. Removing the pending timeout here, and
        // posting a new one at the end, restarts the one-minute idle countdown.
        if (msg.what >= 0) {
            mHandler.removeMessages(MESSAGE_SESSION_TIMEOUT);
        }

        boolean quit = false, startFlag = false;

        switch (msg.what) {
            case MESSAGE_SESSION_START: {
                ensureMsgObj(msg);

                if (msg.obj instanceof Session) {
                    mSession = (Session) msg.obj;
                    if (mSession != null && aCache != null) {
                        aCache.put("SessionCache", mSession.toJSONObject());
                    }
                }
            }
            break;
            case MESSAGE_SESSION_END: {
                quit = true;
            }
            break;
            case MESSAGE_EVENT_NORMAL: {
                ensureMsgObj(msg);

                if (msg.obj instanceof Event) {
                    Event ev = (Event) msg.obj;

                    if (null != ev) {
                        // Only the first "start" event since the counter was reset is queued and
                        // flagged. Later ones hit the break, which leaves the switch, so they are
                        // dropped.
                        if (!TextUtils.isEmpty(ev.mName) && "start".equals(ev.mName)) {
                            startFlag = true;
                            startNum++;
                            if (startNum > 1) {
                                startFlag = false;
                                break;
                            }
                        }
                    }
                    ev.mTime = adjustTimeMillis(msg, ev.mTime);
                    mEventQueue.addLast(ev);
                }
            }
            break;
            case MESSAGE_EVENT_START: {
                ensureMsgObj(msg);

                if (msg.obj instanceof ProgressEvent) {
                    ProgressEvent ev = (ProgressEvent) msg.obj;
                    ev.mTime = adjustTimeMillis(msg, ev.mTime);
                    // Stored until a matching end message arrives; a repeated id replaces the
                    // earlier entry.
                    mProgressEventStackMap.put(ev.getUuid(), ev);
                }

            }
            break;
            case MESSAGE_EVENT_PEOGRESS: {
                ensureMsgObj(msg);

                if (msg.obj instanceof ProgressEvent.Progress) {
                    ProgressEvent.Progress progress = (ProgressEvent.Progress) msg.obj;

                    // Id 0 marks a progress update that belongs to no event, so it is ignored.
                    if (progress.eventId == 0) {
                        break;
                    }
                    progress.time = adjustTimeMillis(msg, progress.time);
                    ProgressEvent progressEvent = (ProgressEvent) mProgressEventStackMap
                            .get(progress.eventId);
                    if (null != progressEvent) {
                        progressEvent.addProgress(progress);
                    }
                }
            }
            break;
            case MESSAGE_EVENT_END: {
                ensureMsgObj(msg);

                if (msg.obj instanceof Long) {
                    Long eventID = (Long) msg.obj;
                    if (null == eventID || eventID == 0) {
                        break;
                    }
                    ProgressEvent progressEvent = (ProgressEvent) mProgressEventStackMap
                            .remove(eventID);

                    if (null != progressEvent) {
                        // The end time is corrected only now, when the end message is handled.
                        progressEvent.mTimeEnd = adjustTimeMillis(msg, progressEvent.mTimeEnd);
                        mEventQueue.addLast(progressEvent);
                    }
                }
            }
            break;
            default: {
                // Timeout path. While progress events are still open, the timeout is re-posted
                // with arg1 counting up. The first timeout has arg1 0, so it re-posts with 1, then
                // 2, then 3, and arg1 3 quits. That gives up to three extra minutes.
                if (!mProgressEventStackMap.isEmpty()) {
                    if (msg.arg1 <= 2) {
                        mHandler.removeMessages(MESSAGE_SESSION_TIMEOUT);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_SESSION_TIMEOUT,
                                msg.arg1 + 1, 0), 60 * 1000);
                    } else {
                        quit = true;
                        break;
                    }
                } else {
                    quit = true;
                    break;
                }
            }
        }

        // Only the first start event or the end of the session triggers an upload attempt
        handlerEventQueue(startFlag || quit);

        if (quit) {
            // quit() runs after the final flush, so events queued in this message are posted
            // first.
            quit();
        }

        // Negative codes (end and timeout) never re-arm the idle timeout. This stops the end
        // message from scheduling more work.
        if (msg.what >= 0) {
            mHandler.sendEmptyMessageDelayed(AnalyticsThread.MESSAGE_SESSION_TIMEOUT, 60 * 1000);
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    private void ensureMsgObj(Message msg) {
        if (null == msg.obj) {
            // A null payload fails here instead of being silently treated as the wrong type.
            throw new NullPointerException("msg.obj can not be null");
        }
    }

    private void handlerEventQueue(boolean triggerFlag) {
        // If no session has been set, one is rebuilt from the last cached session. It gets a new
        // random UUID and the page index is reset to "0".
        if (mSession == null) {
            if (aCache != null) {
                JSONObject io = aCache.getAsJSONObject("SessionCache");
                if (io != null) {
                    mSession = new Session(io);
                    aCache.put("SessionPageIndex", "0");
                    mSession.setUuid(UUID.randomUUID().toString());
                }
            }
        }

        // Policy bit 4 posts as soon as ten events are queued. Otherwise, bit 8 posts on the first
        // start event or on quit.
        if ((AnalyticsConfig.post_policy & 4) > 0
                && mEventQueue.size() >= 10) {
            postEvent();
        } else if ((AnalyticsConfig.post_policy & 8) > 0 && triggerFlag) {
            postEvent();
        }
    }

    private void postEvent() {
        if (mSession == null || mEventQueue == null) {
            return;
        }
        // Number of requests of up to ten events each. For example, 23 events give ceil(2.3) = 3
        // posts of 10, 10 and 3.
        int requestTimes = (int) Math.ceil(mEventQueue.size() * 1.0f / 10);
        for (int i = 0; i < requestTimes; i++) {
            LinkedList<Event> queue = new LinkedList<>();
            while (queue.size() < 10 && mEventQueue.size() > 0) {
                queue.addLast(mEventQueue.removeFirst());
            }
            // The same Session object is reused for each batch, with its event list replaced
            // before every post.
            mSession.setEvents(queue);
            PostEvent.post(mSession);
        }
    }

    @Override
    public boolean quit() {
        // Uses the same lock as getHandler, so a new thread can't be handed out while this one is
        // being cleared.
        synchronized (AnalyticsThread.class) {
            mSessionDaemon = null;
            mProgressEventStackMap.clear();
            return super.quit();
        }
    }

    /**
     * 调整时间 用message创建的时间为基准 采用sntp时间同步
     * <p>
     * 因为创建event的时间跟框架插入message到handler的时间可能会有不同 而且会有个时间差 因此以when的时间为基准
     *
     * @param msg
     * @param eventTime 0=默认 用当前时间
     * @return 时间戳
     */
    private long adjustTimeMillis(Message msg, long eventTime) {
        if (eventTime == 0) {
            eventTime = System.currentTimeMillis();
        }
        // getWhen() minus the current uptime is how long the message waited, which is usually zero
        // or negative. This moves the time back to when the message was due. For example, time
        // 1000 with offset 50, when 5000 and uptime 5200 gives 1000 + 50 + 5000 − 5200 = 850.
        return eventTime + mSntpTime.offset + msg.getWhen() - SystemClock.uptimeMillis();
    }

}
