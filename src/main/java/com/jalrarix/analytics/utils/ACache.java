/*
 * Stores strings under keys as UTF-8 files in the AnalyticsCache folder of the app's cache
 * directory. JSON values are stored as text and parsed again on reading. Reads return null instead
 * of throwing.
 */
package com.jalrarix.analytics.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The analytics agent's small key-value store: one file per key in the app's cache folder.
 */
public class ACache {
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "AnalyticsCache");
        // mkdirs runs on each get and does nothing when the folder already exists.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        // The key is used as the file name, and FileOutputStream truncates the file, so put
        // replaces any older value.
        try (OutputStream out = new FileOutputStream(new File(mDir, key))) {
            IOUtils.copy(IOUtils.toInputStream(value, "UTF-8"), out);
        } catch (IOException e) {
            // A failed write is only logged, and the caller is not told.
            e.printStackTrace();
        }
    }

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    public String getAsString(String key) {
        File file = new File(mDir, key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return IOUtils.toString(in, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public JSONObject getAsJSONObject(String key) {
        String value = getAsString(key);
        try {
            // A missing file, a read error and text that is not valid JSON all come back as null.
            return value == null ? null : new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }
}
