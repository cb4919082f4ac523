/*
 * Static helpers for the rest of the app: a suffixed device id, reading a stream into a UTF-8
 * string, and regex checks for passwords, emails and four-digit codes. It also launches an
 * external route through a URI intent, turns a View into a map marker bitmap and shows a progress
 * dialog. Fraction helpers and an ARGB interpolator support progress displays and colour
 * transitions.
 */
package com.jalrarix.rent.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * 设备唯一标识码，加后缀
     */
    public static String getDeviceId(Context context) {
        // The net effect removes both dashes and any underscores, then appends "_azn"; for
        // example, "ab-cd" becomes "abcd_azn".
        return DeviceUUID.getDeviceUUID(context).replace("-", "_").replace("_", "") + "_azn";
    }

    /**
     * 字符流转换成string
     */
    public static String inputStreamToString(InputStream is)
            throws Exception { // 将输入流转化为String
        // Bytes are gathered in 1024-byte chunks and decoded once at the end, so a multi-byte
        // UTF-8 character split across chunks still decodes correctly. The stream is closed even
        // if a read throws.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            while ((len = is.read(buffer, 0, 1024)) != -1) {
                baos.write(buffer, 0, len);
            }
        } finally {
            is.close();
        }
        String text = new String(baos.toByteArray(), "UTF-8"); // 编码统一规定为UTF-8
        return text;
    }

    /**
     * 校验密码
     */
    public static boolean isValidPwd(String pwd) {
        // The password must be 6 to 16 ASCII letters or digits, with at least one of each.
        // "abc123" passes, while "abcdef" and "abc_12" fail.
        Matcher matcher = Pattern.compile("^(?=.*?[a-zA-Z])(?=.*?[0-9])[a-zA-Z0-9]{6,16}$").matcher(pwd);
        return matcher.matches();
    }

    /**
     * 校验邮箱格式
     */
    public static boolean isValidEmail(String email) {
        Matcher matcher = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$").matcher(email);
        return matcher.matches();
    }

    /**
     * 校验验证码
     */
    public static boolean isValidVCode(String code) {
        // The code must be exactly four digits; "0123" passes and "123" or "12345" fail.
        Matcher matcher = Pattern.compile("^\\d{4}$").matcher(code);
        return matcher.matches();
    }

    /**
     * 调取高德APP返回路线
     */
    public static void showRoute(Context mContext, double slat, double slon, double dlat, double dlon, int tMode) {
        // The coordinates and tMode are placed into a route URI. FLAG_ACTIVITY_NEW_TASK allows
        // starting from a non-Activity context, and startActivity throws ActivityNotFoundException
        // if no installed app handles the scheme.
        String uri = "androidamap://route?sourceApplication=aizunaapp&slat=" + slat + "&slon=" + slon + "&dlat=" + dlat + "&dlon=" + dlon + "&dev=0&m=2&t=" + tMode + "&showType=0";
        Log.d("Utils", "showRoute data :" + uri);
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 获取某个值所占的百分比
     */
    public static float progressPercent(int s, int e) {
        // The result is s/e clamped to [0, 1]. For example, s=150, e=100 gives 1.5, which is
        // clamped to 1; e=-10, s=5 gives -0.5, which is clamped to 0; e=0 returns 1.
        float progress = getProgress(s, 0, e);
        progress = Math.max(progress, 0);
        progress = Math.min(progress, 1);
        return progress;
    }

    /**
     * 获取bitmap
     */
    public static BitmapDescriptor getBitmapDescriptor(View view) {
        // Measuring with UNSPECIFIED lets the view take its preferred size, and layout gives it
        // those bounds before it is turned into a marker bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * 显示进度条
     */
    public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message, boolean cancelable) {
        // show() already displays the dialog. Touching outside never dismisses it, and the back
        // key dismisses it only when cancelable is true.
        ProgressDialog mProgressDialog = ProgressDialog.show(context, title, message);
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(cancelable);
        return mProgressDialog;
    }

    /**
     * 获取某个值在数轴上的百分比
     */
    public static float getProgress(int value, int min, int max) {
        // An empty range returns 1 instead of dividing by zero. Values outside the range are not
        // clamped; for example, value 15, min 0, max 10 gives 1.5.
        if (min == max) {
            return 1f;
        }
        return (float) ((float) (value - min) / (float) (max - min));
    }

    /**
     * 颜色渐变(比例，开始，结束)
     */
    public static int rgbEvaluate(float fraction, int startValue, int endValue) {
        // Each 8-bit ARGB channel is taken out with a shift and mask and interpolated linearly,
        // with the cast truncating toward zero. For example, 0xFF000000 to 0xFFFFFFFF at 0.5 gives
        // red, green and blue of (int) 127.5 = 127, so 0xFF7F7F7F.
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;
        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;
        return (startA + (int) (fraction * (endA - startA))) << 24
                | (startR + (int) (fraction * (endR - startR))) << 16
                | (startG + (int) (fraction * (endG - startG))) << 8
                | (startB + (int) (fraction * (endB - startB)));
    }
}
