// Stand-in for renyu CommonLibrary's commonutils.Utils: process and task look-ups, a device id, MD5.
package com.renyu.commonlibrary.commonutils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Utils {
    public static String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Whether a task of the package is running.
     */
    public static boolean getRunningTask(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(100)) {
            if ((task.topActivity != null && packageName.equals(task.topActivity.getPackageName()))
                    || (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * An id made from the device's build properties, the same on every call on one device.
     */
    public static String getUniquePsuedoID() {
        String dev = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String props = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(dev.hashCode(), props.hashCode()).toString();
    }

    public static String getMD5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
