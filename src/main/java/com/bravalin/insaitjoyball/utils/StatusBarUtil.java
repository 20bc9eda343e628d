/*
 * Lets an activity draw its content behind a transparent status bar. One call makes the window lay
 * out under the bar, and setPaddingTop pushes a view down by the bar height read from the system
 * dimen. Each setPaddingTop call adds the height again, so call it once per view.
 */
package com.bravalin.insaitjoyball.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Transparent status bar and the padding that keeps content below it.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks the resource up by name. When the platform has no such dimen the result is 0, and
        // the padding stays unchanged.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Lays the window out under a transparent status bar with dark icons.
     */
    public static void setImmerseStatusBarSystemUiVisibility(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces every earlier flag on the decor view rather than adding
        // to them.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Adds the status bar's height to the view's top padding. */
    public static void setPaddingTop(Context context, View view) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
