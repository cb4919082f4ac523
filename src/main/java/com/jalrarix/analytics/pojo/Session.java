/*
 * Keeps the session fields in one JSONObject and the event list apart from it, and joins the two
 * in toJSONObject. A new session starts with appName and a random UUID. A session rebuilt from
 * stored JSON keeps its fields but drops any stored events, so events reach the output only
 * through setEvents.
 */
package com.jalrarix.analytics.pojo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;
import java.util.UUID;

/**
 * The app, device and user a batch of events belongs to. toJSONObject gives the fields set here
 * plus "events".
 */
public class Session {
    /**
     * The setters write here, and toJSONObject works on a copy, so the events array it adds never
     * lands in this object.
     */
    private final JSONObject mInfo;
    private LinkedList<Event> mEvents;

    public Session(String appName) {
        mInfo = new JSONObject();
        set("appName", appName);
        setUuid(UUID.randomUUID().toString());
    }

    /**
     * Keeps the given object itself, so removing "events" also changes the caller's JSON.
     */
    public Session(JSONObject json) {
        mInfo = json;
        mInfo.remove("events");
    }

    /**
     * With Android's JSONObject, a null value removes the key instead of storing it.
     */
    private void set(String key, String value) {
        try {
            mInfo.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setAppVersion(String appVersion) {
        set("appVersion", appVersion);
    }

    public void setChannel(String channel) {
        set("channel", channel);
    }

    public void setPlatform(String platform) {
        set("platform", platform);
    }

    public void setOsVersion(String osVersion) {
        set("osVersion", osVersion);
    }

    public void setModelType(String modelType) {
        set("modelType", modelType);
    }

    public void setDeviceId(String deviceId) {
        set("deviceId", deviceId);
    }

    public void setCity(String city) {
        set("city", city);
    }

    public void setProvider(String provider) {
        set("provider", provider);
    }

    public void setNetworkType(String networkType) {
        set("networkType", networkType);
    }

    public void setLoginAccount(String loginAccount) {
        set("loginAccount", loginAccount);
    }

    public void setRoleType(String roleType) {
        set("roleType", roleType);
    }

    public void setScreen(String screen) {
        set("screen", screen);
    }

    public void setUuid(String uuid) {
        set("uuid", uuid);
    }

    /**
     * Stores the list itself, so later changes to that list show up in the next toJSONObject.
     */
    public void setEvents(LinkedList<Event> events) {
        mEvents = events;
    }

    public JSONObject toJSONObject() {
        try {
            // Copying through toString keeps the events array out of mInfo between calls.
            JSONObject json = new JSONObject(mInfo.toString());
            // A null list leaves "events" out, while an empty list gives an empty array.
            if (mEvents != null) {
                JSONArray events = new JSONArray();
                for (Event event : mEvents) {
                    events.put(event.toJSONObject());
                }
                json.put("events", events);
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
