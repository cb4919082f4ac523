/*
 * Writes an event's id, name, time and put fields into one JSONObject, which Session places in its
 * events array.
 */
package com.jalrarix.analytics.pojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event: its id, name, time and the fields put on it.
 */
public class Event {
    public String mName;
    public long mTime;
    final int mId;
    /**
     * LinkedHashMap keeps fields in put order; putting a key again replaces its value in place.
     */
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public Event(int id) {
        mId = id;
    }

    public void put(String key, String value) {
        mParams.put(key, value);
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", mId);
        json.put("name", mName);
        json.put("time", mTime);
        // Fields go in after id, name and time, so a field named "id", "name" or "time" overwrites
        // that value.
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
