/*
 * Returns a UUID string kept in private preferences and made on the first call. When ANDROID_ID
 * exists, the UUID is name-based on its UTF-8 bytes, so the same id always gives the same value;
 * when ANDROID_ID is null, a random UUID is used.
 */
package com.jalrarix.rent.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A UUID for this device, made once (from ANDROID_ID where there is one) and kept.
 */
public class DeviceUUID {

    public static String getDeviceUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            uuid = (androidId == null ? UUID.randomUUID() : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))).toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
