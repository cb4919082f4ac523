// Stand-in for renyu CommonLibrary's BarUtils: fits a title bar under a translucent status bar.
package com.renyu.commonlibrary.commonutils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class BarUtils {
    /**
     * Makes the status bar translucent and pads the view by its height; a color other than -1 is
     * set as the view's background.
     */
    public static void adjustStatusBar(Activity activity, View view, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        if (color != -1) {
            view.setBackgroundColor(color);
        }
    }
}
