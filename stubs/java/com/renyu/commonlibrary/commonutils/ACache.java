// Stand-in for renyu CommonLibrary's ACache: a key-value cache of files under the app's cache dir.
package com.renyu.commonlibrary.commonutils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ACache {
    private static final Map<String, ACache> caches = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        ACache cache = caches.get(dir.getPath());
        if (cache == null) {
            cache = new ACache(dir);
            caches.put(dir.getPath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, byte[] value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void put(String key, String value) {
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        write(key, bytes.toByteArray());
    }

    public String getAsString(String key) {
        byte[] value = read(key);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public JSONObject getAsJSONObject(String key) {
        String value = getAsString(key);
        try {
            return value == null ? null : new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        byte[] value = read(key);
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(value))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }
}
