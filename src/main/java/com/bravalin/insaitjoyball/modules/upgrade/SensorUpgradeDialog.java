/*
 * Wraps a horizontal progress dialog that cannot be cancelled around the Nordic DFU progress
 * callbacks. The caller shows it and calls registerDfuProgressListener before the DFU starts.
 * Percent updates then move the bar, and the first completed, aborted or error callback goes to
 * finishUpgrade. finishUpgrade unregisters the listener, closes the dialog and passes a single
 * boolean to SensorUpgradeListener.
 */
package com.bravalin.insaitjoyball.modules.upgrade;

import android.app.Activity;
import android.app.ProgressDialog;

import com.bravalin.insaitjoyball.R;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Shows the progress of a DFU run on the ball and reports its end once: completed, aborted or
 * failed.
 */
public class SensorUpgradeDialog extends ProgressDialog {
    private final Activity mActivity;
    private final SensorUpgradeListener mListener;
    /**
     * Guards registration so that repeated register or unregister calls reach
     * DfuServiceListenerHelper only once each; finishUpgrade also unregisters through this flag.
     */
    private boolean isRegistered;

    public SensorUpgradeDialog(Activity activity, SensorUpgradeListener listener) {
        super(activity);
        mActivity = activity;
        mListener = listener;
        setProgressStyle(STYLE_HORIZONTAL);
        setMessage(activity.getString(R.string.upgrade_sensor_tip));
        setCancelable(false);
        setMax(100);
    }

    public void registerDfuProgressListener() {
        if (!isRegistered) {
            isRegistered = true;
            DfuServiceListenerHelper.registerProgressListener(mActivity, mDfuProgressListener);
        }
    }

    public void unRegisterDfuProgressListener() {
        if (isRegistered) {
            isRegistered = false;
            DfuServiceListenerHelper.unregisterProgressListener(mActivity, mDfuProgressListener);
        }
    }

    private void finishUpgrade(boolean success) {
        unRegisterDfuProgressListener();
        // Checked so that a dialog already closed elsewhere is not dismissed a second time.
        if (isShowing()) {
            dismiss();
        }
        if (mListener != null) {
            mListener.onUpgradeResult(success);
        }
    }

    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // The library reports percent from 0 to 100, which matches setMax(100), so it feeds
            // the bar unchanged.
            setProgress(percent);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            finishUpgrade(true);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            finishUpgrade(false);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            // The error code, type and message are dropped; the listener only learns that the run
            // failed.
            finishUpgrade(false);
        }
    };

    public interface SensorUpgradeListener {
        void onUpgradeResult(boolean success);
    }
}
