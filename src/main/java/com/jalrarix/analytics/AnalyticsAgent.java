/*
 * Static entry point that turns app lifecycle callbacks and business actions into analytics events
 * and queues them on the AnalyticsThread handler. Activity and fragment resumes build PageEvent or
 * SubPageEvent objects and start them as progress events, and pauses end them by the same
 * hashCode-based id. Business actions such as clicks, API calls, sign-ups, calls, shares and
 * searches build a CustomEvent from a type name and string fields, then go through onEvent. The
 * static appContext, set by onSessionUpdate or onAppStart, decides which getHandler variant each
 * dispatch uses, so one of those should be called before the others.
 */
package com.jalrarix.analytics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.jalrarix.analytics.pojo.CustomEvent;
import com.jalrarix.analytics.pojo.Event;
import com.jalrarix.analytics.pojo.PageEvent;
import com.jalrarix.analytics.pojo.ProgressEvent;
import com.jalrarix.analytics.pojo.Session;
import com.jalrarix.analytics.pojo.SubPageEvent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/**
 * Agent对外公共接口类
 *
 */
@NBSInstrumented
@Keep
@KeepPublicClassMembers
public class AnalyticsAgent {

    private static final boolean DEBUG = false;
    private static final String TAG = "AnalyticsAgent";
    /**
     * Shared by every dispatch method: when it is non-null the handler is looked up with
     * getHandler(appContext), otherwise with the no-argument getHandler(). Only onSessionUpdate
     * and onAppStart assign it, and each call replaces the previous value.
     */
    private static Context appContext;
    /**
     * 更新会话信息
     *
     * @param context
     * @param session
     */
    public static void onSessionUpdate(Context context, Session session) {
        // The context is stored before sending so that every later event also uses the
        // context-aware handler lookup.
        appContext = context;
        // Queued as message code 1 through sendSessionStart, always with the context passed in
        // here rather than the stored one.
        AnalyticsThread.getHandler(context).sendSessionStart(session);
    }

    /**
     * app启动
     */
    public static void onAppStart(Context context) {
        // appContext must be set before onEvent so that the "start" event is routed through
        // getHandler(context).
        appContext = context;
        Event event = new CustomEvent("start");
        onEvent(event);
    }

    /**
     * 创建一个页面事件(默认Activity名为PageName,类型为列表)
     *
     * @param activity
     * @return
     */
    public static PageEvent onActivityResume(Activity activity) {
        // Defaults to no explicit page name and page type 0, which the Javadoc of the
        // three-argument overload describes as a list page.
        return onActivityResume(activity, null, 0);
    }

    /**
     * 创建一个页面事件(默认Activity名为PageName)
     *
     * @param activity
     * @param pageType 页面类型(列表:0,查看:1,其他:2) 可使用PAGE_TYPE_LGB,PAGE_TYPE_DETAIL,
     *                 PAGE_TYPE_OTHER替代
     * @return
     */
    public static PageEvent onActivityResume(Activity activity, int pageType) {
        return onActivityResume(activity, null, pageType);
    }

    /**
     * 创建一个页面事件
     *
     * @param activity
     * @param pageName
     * @return
     */
    public static PageEvent onActivityResume(Activity activity, String pageName,
                                             int pageType) {
        // The activity's hashCode is the first constructor argument, and onActivityPause later
        // ends the event by that same hashCode, so resume and pause must receive the same Activity
        // instance.
        PageEvent pageEvent = new PageEvent(activity.hashCode(), activity
                .getClass().getName(), pageName, pageType);
        // Queues a progress-start message; the returned PageEvent lets the caller end it
        // explicitly through onEventEnd(ProgressEvent).
        onEventStart(pageEvent);
        return pageEvent;
    }

    public static PageEvent onActivityResume(Activity activity, String childName,
                                             String pageName, int pageType) {
        // The page name becomes the class name plus "_" plus childName: com.app.HomeActivity with
        // childName "tab1" gives com.app.HomeActivity_tab1, and a null childName yields the suffix
        // "_null" through string concatenation.
        PageEvent pageEvent = new PageEvent(activity.hashCode(), activity
                .getClass().getName() + "_" + childName, pageName, pageType);
        onEventStart(pageEvent);
        return pageEvent;
    }

    /**
     * Builds a page event with no page name or type, then copies the map's entries into it as
     * string pairs.
     */
    public static PageEvent onActivityResume(Activity activity, Map map) {
        PageEvent pageEvent = new PageEvent(activity.hashCode(), activity
                .getClass().getName());
        if (map != null && map.size() > 0) {
            Set set = map.entrySet();
            // The raw map is iterated as Objects, and the generic cast is unchecked and erased,
            // with key and value read as Object. Non-String entries therefore still work: an
            // Integer key 7 with value true is stored as "7" and "true".
            for (Object aSet : set) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) aSet;
                Object key = entry.getKey();
                Object value = entry.getValue();
                // An entry with a null key or a null value is skipped rather than stored as the
                // text "null".
                if (key == null || value == null) {
                    continue;
                }
                pageEvent.put(String.valueOf(key), String.valueOf(value));
            }
        }
        // Started only after the loop, so the event already holds every entry when the start
        // message is queued.
        onEventStart(pageEvent);
        return pageEvent;
    }


    /**
     * @param activity 当前Activity对象
     */
    public static void onActivityPause(Activity activity) {

        // Ends the event whose id is this activity's hashCode, the value every onActivityResume
        // overload passes as the PageEvent's first constructor argument.
        onEventEnd(activity.hashCode());
    }

    /**
     * 创建一个页面事件(默认Fragmen名为PageName,类型为列表)
     *
     * @param fragment
     * @return
     */
    public static PageEvent onFragmentResume(Fragment fragment) {
        // Builds a SubPageEvent keyed by the fragment's hashCode and linked to the host activity's
        // hashCode, with no page name and type 0. getActivity() is dereferenced, so the fragment
        // must be attached to an activity when this is called.
        SubPageEvent pageEvent = new SubPageEvent(fragment.hashCode(), fragment
                .getClass().getName(), fragment.getActivity().hashCode(), null, 0);
        onEventStart(pageEvent);
        return pageEvent;
    }

    /**
     * 创建一个页面事件(默认Fragment名为PageName)
     *
     * @param fragment
     * @param pageName
     * @param pageType 页面类型(列表:0,查看:1,其他:2) 可使用PAGE_TYPE_LGB,PAGE_TYPE_DETAIL,
     *                 PAGE_TYPE_OTHER替代
     * @return
     */
    public static PageEvent onFragmentResume(Fragment fragment, String pageName,
                                             int pageType) {
        // Same as the one-argument form, but with a page name and page type supplied by the
        // caller.
        SubPageEvent pageEvent = new SubPageEvent(fragment.hashCode(), fragment
                .getClass().getName(), fragment.getActivity().hashCode(), pageName, pageType);
        onEventStart(pageEvent);
        return pageEvent;
    }
    public static PageEvent onFragmentResume(Fragment fragment, String childName,
                                             String pageName, int pageType) {
        // The name suffix follows the activity variant: the class name, then "_", then childName.
        SubPageEvent pageEvent = new SubPageEvent(fragment.hashCode(), fragment
                .getClass().getName() + "_" + childName, fragment.getActivity().hashCode(), pageName, pageType);
        onEventStart(pageEvent);
        return pageEvent;
    }

    public static PageEvent onFragmentResume(Fragment fragment, Map map) {
        // Unlike the other support-Fragment overloads, this builds a plain PageEvent keyed by the
        // fragment's hashCode with no parent activity id. Map entries are filtered and converted
        // the same way as in onActivityResume(Activity, Map).
        PageEvent pageEvent = new PageEvent(fragment.hashCode(), fragment
                .getClass().getName());
        if (map != null && map.size() > 0) {
            Set set = map.entrySet();
            for (Object aSet : set) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) aSet;
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (key == null || value == null) {
                    continue;
                }
                pageEvent.put(String.valueOf(key), String.valueOf(value));
            }
        }
        onEventStart(pageEvent);
        return pageEvent;
    }

    /**
     * 创建一个页面事件(默认Fragment名为PageName)
     *
     * @param fragment
     * @return
     */
    @TargetApi(11)
    public static PageEvent onFragmentResume(android.app.Fragment fragment) {
        // Framework Fragment variant that uses the three-argument SubPageEvent constructor, so no
        // page name or type is passed; the fragment must still be attached to an activity.
        SubPageEvent pageEvent = new SubPageEvent(fragment.hashCode(), fragment
                .getClass().getName(), fragment.getActivity().hashCode());
        onEventStart(pageEvent);
        return pageEvent;
    }

    /**
     * @param fragment 当前Fragment对象
     */
    public static void onFragmentPause(Fragment fragment) {
        // Ends by the fragment's hashCode, the id that the matching onFragmentResume used to build
        // the event.
        onEventEnd(fragment.hashCode());
    }

    /**
     * @param fragment 当前Fragment对象
     */
    @TargetApi(11)
    public static void onFragmentPause(android.app.Fragment fragment) {
        onEventEnd(fragment.hashCode());
    }

    public static void onViewClick(View view) {
        // A view click is recorded as a plain Event keyed only by the view's hashCode and sent as
        // a one-shot event, not a progress event.
        Event event = new Event(view.hashCode());
        onEvent(event);
    }

    /**
     * Central one-shot dispatch used by every business-event method: it queues the event as
     * message code 0 and returns without waiting for the analytics thread to process it.
     */
    public static void onEvent(Event event) {

        if (appContext != null) {
            AnalyticsThread.getHandler(appContext).sendEvent(event);
        } else {
            AnalyticsThread.getHandler().sendEvent(event);
        }
    }

    /**
     * Queues message code 3, which pairs with onEventEnd's message code 5 carrying the event's id.
     */
    public static void onEventStart(ProgressEvent event) {
        if (appContext != null) {
            AnalyticsThread.getHandler(appContext).sendEventStart(event);
        } else {
            AnalyticsThread.getHandler().sendEventStart(event);
        }
    }

    /**
     * Queues message code 4 carrying the progress object.
     */
    public static void onEventProgress(ProgressEvent.Progress progress) {
        if (appContext != null) {
            AnalyticsThread.getHandler(appContext).sendEventProgress(progress);
        } else {
            AnalyticsThread.getHandler().sendEventProgress(progress);
        }
    }

    public static void onEventEnd(ProgressEvent event) {
        // Ends by the event's uuid, unboxed through longValue(), so getUuid() must not return
        // null.
        onEventEnd(event.getUuid().longValue());
    }


    /**
     * The id travels boxed as a Long in message code 5.
     */
    public static void onEventEnd(long uuid) {
        if (appContext != null) {
            AnalyticsThread.getHandler(appContext).sendEventEnd(uuid);
        } else {
            AnalyticsThread.getHandler().sendEventEnd(uuid);
        }
    }

    /**
     * 自定义点击事件
     *
     * @param pageId   页面ID
     * @param objectId 被点击的对象ID
     * @param eventObj 事件对象
     */
    public static void onCustomClick(String pageId, String objectId,
                                     String eventObj) {
        // Null pageId and objectId are stored as empty strings so that both keys are always
        // present; eventObj is added only when it is non-empty.
        CustomEvent event = new CustomEvent("click");
        event.put("pageId", pageId == null ? "" : pageId);
        event.put("objectId", objectId == null ? "" : objectId);
        if (!TextUtils.isEmpty(eventObj)) {
            event.put("eventObj", eventObj);
        }
        onEvent(event);
    }

    /**
     * Map entries are added after the fixed pageId and objectId keys, with null keys or values
     * skipped and the rest converted with String.valueOf.
     */
    public static void onCustomClickMap(String pageId, String objectId, Map map) {
        CustomEvent event = new CustomEvent("click");
        event.put("pageId", pageId == null ? "" : pageId);
        event.put("objectId", objectId == null ? "" : objectId);
        if (map != null && map.size() > 0) {
            Set set = map.entrySet();
            for (Object aSet : set) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) aSet;
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (key == null || value == null) {
                    continue;
                }
                event.put(String.valueOf(key), String.valueOf(value));
            }
        }
        onEvent(event);
    }

    public static void onCustomClickJson(String pageId, String objectId, JSONObject json) {
        CustomEvent event = new CustomEvent("click");
        event.put("pageId", pageId == null ? "" : pageId);
        event.put("objectId", objectId == null ? "" : objectId);
        // The JSON is added under "content" only when its text from
        // NBSJSONObjectInstrumentation.toString is non-empty; a null json leaves the key out.
        if (json != null && !TextUtils.isEmpty(json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) json) : json.toString())) {
            event.put("content", json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) json) : json.toString());
        }
        onEvent(event);
    }

    /**
     * 自定义点击事件,增加页面上下文标识ID(contextId)
     *
     * @param pageId    页面ID
     * @param objectId  被点击的对象ID
     * @param eventObj  事件对象
     * @param contextId (单页面打开的上下文标识)
     */
    public static void onCustomClick(String pageId, String objectId,
                                     String eventObj, String contextId) {
        // Like the three-argument form, but contextId is also added when it is non-empty.
        CustomEvent event = new CustomEvent("click");
        event.put("pageId", pageId == null ? "" : pageId);
        event.put("objectId", objectId == null ? "" : objectId);
        if (!TextUtils.isEmpty(eventObj)) {
            event.put("eventObj", eventObj);
        }
        if (!TextUtils.isEmpty(contextId)) {
            event.put("contextId", contextId);
        }
        onEvent(event);
    }

    /**
     * 对服务器的请求数据事件
     *
     * @param requestType 请求的类型
     * @param requestBody 请求的内容
     * @param response    服务器返回结果
     */
    public static void onCallAPI(String requestType, String requestBody,
                                 String response) {
        CustomEvent event = new CustomEvent("api");
        // In this overload null fields get placeholder text instead of empty strings: a null
        // requestType is sent as "reqType", requestBody as "reqBody" and response as "resp".
        event.put("requestType", requestType == null ? "reqType" : requestType);
        event.put("requestBody", requestBody == null ? "reqBody" : requestBody);
        event.put("response", response == null ? "resp" : response);
        onEvent(event);
    }

    public static void onCallAPI(String requestType, String requestBody,
                                 String response, String searchKey) {
        CustomEvent event = new CustomEvent("api");
        // This overload uses empty strings for nulls and always adds the searchKey field.
        event.put("requestType", requestType == null ? "" : requestType);
        event.put("requestBody", requestBody == null ? "" : requestBody);
        event.put("response", response == null ? "" : response);
        event.put("searchKey", searchKey == null ? "" : searchKey);
        onEvent(event);
    }

    /**
     * 对服务器的请求数据事件,没有服务端返回结果
     *
     * @param requestType 请求的类型
     * @param requestBody 请求的内容
     */
    public static void onCallAPI(String requestType, String requestBody) {

        // Delegates with the literal string "response", so on this path the "resp" placeholder is
        // never used.
        onCallAPI(requestType, requestBody, "response");
    }

    /**
     * 广告点击
     *
     * @param pageId    触发所在页面ID
     * @param adId      广告ID
     * @param adDesc    广告描述
     * @param contextId 点击时上下文标志ID
     */
    public static void onADClick(String pageId, String adId, String adDesc,
                                 String contextId) {

        // adId and adDesc default to empty strings, and contextId is included only when it is
        // non-empty.
        CustomEvent event = new CustomEvent("adclick");
        event.put("pageId", pageId == null ? "" : pageId);
        event.put("adId", adId == null ? "" : adId);
        event.put("adDesc", adDesc == null ? "" : adDesc);
        if (!TextUtils.isEmpty(contextId)) {
            event.put("contextId", contextId);
        }
        onEvent(event);
    }

    /**
     * 活动报名事件
     *
     * @param pageId  表单所在页面ID
     * @param huoDongBianHao 活动编号/楼盘编号
     * @param baoMingNeiRong 报名表内容
     */
    public static void onReport(String pageId, String huoDongBianHao,
                                String baoMingNeiRong) {
        // Passes a null contextId, so no contextId key is added.
        onReport(pageId, huoDongBianHao, baoMingNeiRong, null);
    }
    /**
     * 活动报名事件
     *
     * @param pageId  表单所在页面ID
     * @param huoDongBianHao 活动编号/楼盘编号
     * @param baoMingNeiRong 报名表内容
     * @param contextId 上下文标记
     */
    public static void onReport(String pageId, String huoDongBianHao,
                                String baoMingNeiRong, String contextId) {
        // Sign-up events use the type "sign" and store the activity number both as objectId and
        // inside the content JSON.
        CustomEvent event = new CustomEvent("sign");
        event.put("pageId", pageId == null ? "" : pageId);
        event.put("objectId", huoDongBianHao == null ? "" : huoDongBianHao);
        if (!TextUtils.isEmpty(contextId)) {
            event.put("contextId", contextId);
        }
        JSONObject json = null;
        // JSONObject.put declares JSONException, so building is wrapped: on any exception json is
        // reset to null and the content key is omitted, while the event itself is still sent.
        try {
            json = new JSONObject();
            // Only non-empty values go into the JSON: huoDongBianHao "A1" with an empty
            // baoMingNeiRong yields {"huoDongBianHao":"A1"}.
            if (!TextUtils.isEmpty(huoDongBianHao)) {
                json.put("huoDongBianHao", huoDongBianHao);
            }
            if (!TextUtils.isEmpty(baoMingNeiRong)) {
                json.put("baoMingNeiRong", baoMingNeiRong);
            }
        } catch (Exception e) {
            json = null;
        }
        if (json != null && !TextUtils.isEmpty(json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) json) : json.toString())) {
            event.put("content", json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) json) : json.toString());
        }
        onEvent(event);
    }
	
	/**
     * 活动报名事件
     *
     * @param pageId  表单所在页面ID
     * @param huoDongBianHao 活动编号/楼盘编号
     * @param baoMingNeiRong 报名表内容
     * @param baoMingJieGuo 报名结果
     */
    public static void onReportResult(String pageId, String huoDongBianHao,
                                String baoMingNeiRong, String baoMingJieGuo) {
		// Delegates with a null contextId; in the target overload contextId is the fourth
		// parameter and baoMingJieGuo the fifth, so the order differs from this signature.
		onReportResult(pageId, huoDongBianHao, baoMingNeiRong, null, baoMingJieGuo);
    }
	
	/**
     * 活动报名事件
     *
     * @param pageId  表单所在页面ID
     * @param huoDongBianHao 活动编号/楼盘编号
     * @param baoMingNeiRong 报名表内容
     * @param contextId 上下文标记
     * @param baoMingJieGuo 报名结果
     */
    public static void onReportResult(String pageId, String huoDongBianHao,
                                String baoMingNeiRong, String contextId, String baoMingJieGuo) {
        // Uses the same "sign" type as onReport; the only difference is the optional baoMingJieGuo
        // field in the content JSON.
        CustomEvent event = new CustomEvent("sign");
        event.put("pageId", pageId == null ? "" : pageId);
        event.put("objectId", huoDongBianHao == null ? "" : huoDongBianHao);
        if (!TextUtils.isEmpty(contextId)) {
            event.put("contextId", contextId);
        }
		JSONObject json = null;
        try {
            json = new JSONObject();
            if (!TextUtils.isEmpty(huoDongBianHao)) {
                json.put("huoDongBianHao", huoDongBianHao);
            }
            if (!TextUtils.isEmpty(baoMingNeiRong)) {
                json.put("baoMingNeiRong", baoMingNeiRong);
            }
			if (!TextUtils.isEmpty(baoMingJieGuo)) {
                json.put("baoMingJieGuo", baoMingJieGuo);
            }
        } catch (Exception e) {
            json = null;
        }
        if (json != null && !TextUtils.isEmpty(json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) json) : json.toString())) {
            event.put("content", json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) json) : json.toString());
        }
        onEvent(event);
    }

    /**
     * 打电话事件
     *
     * @param pageId 拔打电话所在页面ID
     * @param telNo  电话号码
     */
    public static void onCallPhone(String pageId, String telNo, String contextId) {
        // Phone-call events always carry pageId and telNo, with nulls stored as empty strings.
        CustomEvent event = new CustomEvent("call");
        event.put("pageId", pageId == null ? "" : pageId);
        event.put("telNo", telNo == null ? "" : telNo);
        if (!TextUtils.isEmpty(contextId)) {
            event.put("contextId", contextId);
        }
        onEvent(event);
    }


    /**
     * 分享
     *
     * @param codeChannel 渠道码
     * @param contextId   点击时上下文标志ID
     * @param fenXiang    所在页面ID，可为null
     */
    public static void onShare(String codeChannel, String contextId, String fenXiang) {
        // Each field is added only when it is non-empty, so an all-empty call sends a bare "share"
        // event; fenXiang is stored under the key pageId.
        CustomEvent event = new CustomEvent("share");
        if (!TextUtils.isEmpty(codeChannel)) {
            event.put("codeChannel", codeChannel);
        }
        if (!TextUtils.isEmpty(contextId)) {
            event.put("contextId", contextId);
        }
        if (!TextUtils.isEmpty(fenXiang)) {
            event.put("pageId", fenXiang);
        }
        onEvent(event);
    }

    /**
     * 扫二维码
     *
     * @param targetPageId  浏览的页面ID
     * @param codeChannel 渠道码
     * @param contextId   点击时上下文标志ID
     * @param erWeiMaURL    二维码连接，可为null
     */
    public static void onQrcode(String targetPageId, String codeChannel, String erWeiMaURL, String contextId) {
        // The event type is the string "qrode" exactly as written, so anything matching on this
        // type must use that value.
        CustomEvent event = new CustomEvent("qrode");

        if (!TextUtils.isEmpty(targetPageId)) {
            event.put("targetPageId", targetPageId);
        }
        if (!TextUtils.isEmpty(codeChannel)) {
            event.put("codeChannel", codeChannel);
        }

        if (!TextUtils.isEmpty(contextId)) {
            event.put("contextId", contextId);
        }
        // erWeiMaURL is sent only inside the content JSON, never as a key of its own.
        JSONObject json = null;
        try {
            json = new JSONObject();
            if (!TextUtils.isEmpty(erWeiMaURL)) {
                json.put("erWeiMaURL", erWeiMaURL);
            }
        } catch (Exception e) {
            json = null;
        }
        if (json != null && !TextUtils.isEmpty(json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) json) : json.toString())) {
            event.put("content", json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) json) : json.toString());
        }
        onEvent(event);
    }

    /**
     * 搜索事件
     *
     * @param searchKey  搜索关键字
     * @param searchType 搜索类型
     * @param response   搜索结果
     */
    public static void onSearch(String searchKey, String searchType,
                                String response) {

        // All three fields are always present, with nulls becoming empty strings.
        CustomEvent event = new CustomEvent("search");
        event.put("searchKey", searchKey == null ? "" : searchKey);
        event.put("searchType", searchType == null ? "" : searchType);
        event.put("response", response == null ? "" : response);
        onEvent(event);
    }

    /**
     * 登录事件
     *
     * @param accountName 账号名称
     * @param eventName   事件名(用于区分手机还是第三方账户登录)
     */
    public static void onLogin(String accountName, String eventName) {
        // The caller's eventName becomes the event type itself, so phone logins and third-party
        // logins appear as separate event types.
        CustomEvent event = new CustomEvent(eventName);
        event.put("accountName", accountName == null ? "" : accountName);
        onEvent(event);
    }

    /**
     * 聊天事件
     *
     * @param pageId   聊天所在页面ID
     * @param friendId 聊天的好友或组ID
     */
    public static void onIm(String pageId, String friendId) {
        // Passes a null contextId, which the three-argument form then leaves out.
        onIm(pageId, friendId, null);

    }

    /**
     * 聊天事件
     *
     * @param pageId   聊天所在页面ID
     * @param friendId 聊天的好友或组ID
     */
    public static void onIm(String pageId, String friendId, String contextId) {
        CustomEvent event = new CustomEvent("im");
        event.put("pageId", pageId == null ? "" : pageId);
        event.put("friendId", friendId == null ? "" : friendId);
        // Only null is filtered here, so an empty contextId is still sent, unlike the isEmpty
        // checks in the other methods.
        if (contextId != null) {
            event.put("contextId", contextId == null ? "" : contextId);
        }
        onEvent(event);
    }

    /**
     * Push事件
     *
     * @param contextId 消息标识码
     * @param xiaoXiBianHao   消息编号
     */
    public static void onPush(String xiaoXiBianHao, String contextId) {
        CustomEvent event = new CustomEvent("push");
        // contextId is always present, as an empty string when null, while the message number goes
        // only into the content JSON.
        event.put("contextId", contextId == null ? "" : contextId);
        JSONObject josn = null;
        try {
            josn = new JSONObject();
            if (!TextUtils.isEmpty(xiaoXiBianHao)) {
                josn.put("xiaoXiBianHao", xiaoXiBianHao);
            }
        } catch (Exception e) {
            josn = null;
        }
        if (josn != null && !TextUtils.isEmpty(josn instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) josn) : josn.toString())) {
            event.put("content", josn instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) josn) : josn.toString());
        }
        onEvent(event);

    }

    /**
     * 滴滴事件
     *
     * @param zhaoFangTiaoJian 找房条件
     */
    public static void onDiDi(String zhaoFangTiaoJian) {
        // The didi event has no fixed keys; its only payload is the optional zhaoFangTiaoJian
        // inside content.
        CustomEvent event = new CustomEvent("didi");

        JSONObject josn = null;
        try {
            josn = new JSONObject();
            if (!TextUtils.isEmpty(zhaoFangTiaoJian)) {
                josn.put("zhaoFangTiaoJian", zhaoFangTiaoJian);
            }
        } catch (Exception e) {
            josn = null;
        }
        if (josn != null && !TextUtils.isEmpty(josn instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) josn) : josn.toString())) {
            event.put("content", josn instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) josn) : josn.toString());
        }
        onEvent(event);

    }

    /**
     * App崩溃
     */
    public static void onCrash() {
        // The crash event is sent through the same handler before the session-end message, so it
        // sits ahead of that message in the thread's queue.
        CustomEvent event = new CustomEvent("crash");
        onEvent(event);
        if (appContext != null) {
            AnalyticsThread.getHandler(appContext).sendSessionEnd();
        } else {
            AnalyticsThread.getHandler().sendSessionEnd();
        }
    }

    /**
     * Times are passed through as strings without parsing, and nulls become empty strings.
     */
    public static void onPageRender(String pageId, String startTime, String endTime) {
        CustomEvent event = new CustomEvent("performance");
        event.put("pageId", pageId == null ? "" : pageId);
        event.put("startTime", startTime == null ? "" : startTime);
        event.put("endTime", endTime == null ? "" : endTime);
        onEvent(event);
    }

    /**
     * App退出
     */
    public static void onAppExit() {
        // Ends the session without sending any event, unlike onCrash, which records a crash event
        // first.
        if (appContext != null) {
            AnalyticsThread.getHandler(appContext).sendSessionEnd();
        } else {
            AnalyticsThread.getHandler().sendSessionEnd();
        }
    }

}
