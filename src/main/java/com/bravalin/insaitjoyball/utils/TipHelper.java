/*
 * Keeps one toast and one LoadingDialog in static fields, so each new tip or dialog first closes
 * the previous one. Every public method that changes them checks the calling thread through
 * postToMain. Off the main thread, it re-posts the same call to a main-looper Handler and returns,
 * so the fields are only written on the main thread. The resource-id overloads resolve the string
 * and fall through to the String versions, which do the work.
 */
package com.bravalin.insaitjoyball.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitlib.ui.dialog.LoadingDialog;

/**
 * App-wide tips and the single progress dialog. Tips are toasts, a new one replacing the one
 * shown; only one progress dialog is open at a time. Calls from other threads are carried out on
 * the main thread.
 */
public class TipHelper {

    /**
     * Shared by all re-posted calls, which run on the main thread in the order they were posted.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    private static Toast mToast;
    /**
     * Keeps the context it was built with until dismissProgressDialog clears the field.
     */
    private static LoadingDialog mProgressDialog;

    public static void showTip(Context context, int resId) {
        if (context != null) {
            showTip(context, context.getString(resId));
        }
    }

    public static void showTip(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showWarnTip(Context context, int resId) {
        if (context != null) {
            showWarnTip(context, context.getString(resId));
        }
    }

    /**
     * A warning stays on screen longer than a plain tip.
     */
    public static void showWarnTip(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String text, int duration) {
        // Checked before posting, so a null context or empty text never queues anything.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (postToMain(() -> show(context, text, duration))) {
            return;
        }
        dismissTip();
        // Built on the application context, so the toast does not hold on to an activity.
        mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        mToast.show();
    }

    public static void dismissTip() {
        if (postToMain(TipHelper::dismissTip)) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, true);
    }

    public static void showProgressDialog(Context context, boolean cancelable) {
        showProgressDialog(context, R.string.LOADING, cancelable);
    }

    public static void showProgressDialog(Context context, int resId, boolean cancelable) {
        if (context != null) {
            showProgressDialog(context, context.getString(resId), cancelable);
        }
    }

    /**
     * Closes a dialog already open before showing the new one. Nothing is shown for a finishing
     * activity.
     */
    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        // A finishing activity can no longer host a new dialog window, so nothing is shown.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (postToMain(() -> showProgressDialog(context, message, cancelable))) {
            return;
        }
        dismissProgressDialog();
        mProgressDialog = new LoadingDialog(context);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        mProgressDialog.setTip(message);
    }

    public static void dismissProgressDialog() {
        if (postToMain(TipHelper::dismissProgressDialog)) {
            return;
        }
        if (mProgressDialog != null) {
            try {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window of a destroyed activity is already gone.
            }
            // Cleared even when dismiss threw, so the next call does not try the dead window
            // again.
            mProgressDialog = null;
        }
    }

    /** Posts the action to the main thread when called from another thread; true when posted. */
    private static boolean postToMain(Runnable action) {
        // A thread without a looper has a null myLooper, which differs from the main looper, so
        // calls from it are posted as well.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        mHandler.post(action);
        return true;
    }

    public static boolean isShowing() {
        // Not routed through the main thread: the fields are read directly on the calling thread.
        return mProgressDialog != null && mProgressDialog.isShowing();
    }
}
