/*
 * Reads pixel sizes from the context's DisplayMetrics and converts dp to pixels.
 * getBottomKeyboardHeight combines the metrics height with the decor view's visible frame.
 */
package com.bravalin.insaitjoyball.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Size;

/**
 * Screen sizes and dp conversion.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getCurrentScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getCurrentScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Size getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Height of what covers the bottom of the window (navigation bar or soft keyboard): the
     * screen height less the bottom of the visible window area.
     */
    public static int getBottomKeyboardHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Clamped at zero, so a visible frame that reaches below heightPixels gives 0 rather than
        // a negative height.
        return Math.max(0, getCurrentScreenHeight(activity) - rect.bottom);
    }
}
