/*
 * Holds the agent's static settings: version and user-agent text, the report endpoint parts,
 * timeouts, upload-policy bit flags and a list of extra hosts. The fields are static and shared
 * across the process, and the setters change them in place.
 */
package com.jalrarix.analytics;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Agent配置类
 *
 */
@SuppressWarnings("unused")
@Keep
@KeepClassMembers
public class AnalyticsConfig {
    static final int NO_OPERATION_NUMBER_OF_TIMEDOUT = 2;
    public static final String TAG = "AnalyticsConfig";
    /**
     * AgentAPI 版本
     */
    public static final String VERSION = "1.2.2";
    /**
     * 数据上报模式-实时
     */
    public static final int POST_POLICY_REAL_TIME = 2;
    /**
     * 数据上报模式-数据缓存达到一定条数时发送（单位为条数）
     */
    public static final int POST_POLICY_SIZE = 4;
    /**
     * 数据上报模式-SESSION会话结束时发送
     */
    public static final int POST_POLICY_SESSION = 8;
    /**
     * 数据上报最大数据缓存数量
     */
    public static final int POST_MAX_SIZE = 10;
    /**
     * 会话超时时间
     */
    public static final long SESSION_TIMEOUT = 60 * 1000;
    /**
     * 默认SessionChche key
     */
    public static final String Session_Cache = "SessionCache";
    public static final String Session_Page_Index = "SessionPageIndex";

    /** 上报直连地址 */
    public static final String HOST = "analytics.example";
    public static final int PORT = 443;
    public static final String PROTOCOL = "https";
    public static final String URI = "/data-web/rest/dataAcquisition/app";
    public static final String AGENT_NAME = "Analytics";

    /**
     * Built once when the class loads, in the form Analytics/1.2.2 (Linux; U; Android <release>;
     * <model> Build/<id>) from the device's Build fields.
     */
    public static final String USER_AGENT = AGENT_NAME+"/" + VERSION + " (Linux; U; Android "
            + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/"
            + Build.ID + ")";
    /**
     * 当前数据上报模式
     */
    public static int post_policy = 0;

    /**
     * Connection timeout in milliseconds; readTimeoutMs below is the read timeout, 2 s and 5 s by
     * default.
     */
    public static int connTimeoutMs = 2000;

    public static int readTimeoutMs = 5000;

    /**
     * 设置上报模式
     */
    public void setPostPolicy(int policy) {
        // An instance method that overwrites the static policy for every user of the class.
        post_policy = policy;
    }

    /**
     * 添加上报模式
     *
     */
    public static void addPostPolicy(int policy) {
        // Policies are bit flags combined by OR: starting from 0, adding POST_POLICY_REAL_TIME (2)
        // and then POST_POLICY_SESSION (8) gives 10, and adding the same flag twice changes
        // nothing.
        post_policy = (policy | post_policy);
    }

    /**
     * Null until setHosts or addHost runs, so getHosts can return null.
     */
    private static List<String> hostList;

    public static List<String> getHosts() {
        return hostList;
    }

    public static List<String> setHosts(List<String> hosts){
        // Stores the caller's list reference itself, so addHost appends to that same list.
        hostList = hosts;
        return hostList;
    }

    public static List<String> addHost(String host) {
        if (hostList == null) {
            // Created lazily on the first add; duplicate hosts are not checked.
            hostList = new ArrayList<>();
        }
        hostList.add(host);
        return hostList;
    }

}
