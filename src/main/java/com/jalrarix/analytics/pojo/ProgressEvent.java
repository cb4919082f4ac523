/*
 * Extends Event with an end time and a list of progress marks, and toJSONObject writes both after
 * the base fields.
 */
package com.jalrarix.analytics.pojo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An event that lasts: it starts, may report progress, and ends. Its uuid is the id it was made
 * with.
 */
public class ProgressEvent extends Event {
    public long mTimeEnd;
    private final List<Progress> mProgress = new ArrayList<>();

    public ProgressEvent(int id) {
        super(id);
    }

    /**
     * Widens the int id to long, so a negative hash stays negative: -5 gives -5L.
     */
    public Long getUuid() {
        return (long) mId;
    }

    public void addProgress(Progress progress) {
        mProgress.add(progress);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        json.put("timeEnd", mTimeEnd);
        // The progress array appears only once a mark has been added; timeEnd is always written,
        // and is 0 if never set.
        if (!mProgress.isEmpty()) {
            JSONArray array = new JSONArray();
            for (Progress progress : mProgress) {
                // Only each mark's time is written; its eventId stays out of the JSON.
                array.put(progress.time);
            }
            json.put("progress", array);
        }
        return json;
    }

    public static class Progress {
        public long eventId;
        public long time;
    }
}
