/*
 * Drives unbinding of a shin guard pair over BLE by scanning for the stored left and right
 * addresses and, once the left device appears, stopping the scan and asking the user to confirm.
 * Confirming connects through the presenter, a successful connect triggers the unbind, and a
 * successful unbind clears the app-wide suite model and finishes with RESULT_OK. Presenter
 * callbacks arrive through mConnectCallback and are posted onto mHandler. While a retried scan
 * runs, mCheckRescanTicker counts seconds and can offer a forced unbind that takes the same
 * success path without contacting the device.
 */
package com.bravalin.insaitjoy.modules.ble.ui.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insaitjoy.modules.ShinInfoActivity;
import com.bravalin.insaitjoy.modules.ble.presenter.ShinUnbindPresenter;
import com.bravalin.insaitjoy.modules.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.List;

public class ShinUnbindActivity extends BaseShinBleActivity {
    /**
     * Casts the context to Activity, so the caller must be one; requestCode comes back with
     * RESULT_OK only after an unbind succeeds or a forced unbind is confirmed.
     */
    public static void redirectForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, ShinUnbindActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void redirectForResult(Context context, String leftAddr, String rightAddr, int requestCode) {
        Intent intent = new Intent(context, ShinInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("LeftAddress", leftAddr);
        intent.putExtra("RightAddress", rightAddr);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    protected int reScanCount = 0;
    protected final Runnable mCheckRescanTicker = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Aligns the next run to the next whole second of uptime: at now = 12,300 ms the gap
            // is 1000 - 300 = 700, so nextTick is 13,000; at exactly 13,000 it is 14,000.
            long nextTick = now + (DateUtils.SECOND_IN_MILLIS - now % DateUtils.SECOND_IN_MILLIS);
            // The count is compared before it is incremented, so runs with counts 0 to 5
            // reschedule and the seventh run shows the forced alert; the first run comes straight
            // from retryScan, so the alert appears five to six seconds after a retry.
            if (reScanCount++ > 5) {
                mHandler.removeCallbacks(mCheckRescanTicker);
                showForcedAlert();
            } else {
                mHandler.postAtTime(mCheckRescanTicker, nextTick);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no address is set by the time the base setup ends, both addresses come from the suite
        // model stored on BaseApp.
        if (mLeftAddress == null) {
            mSuiteModel = BaseApp.getInstance().getShinSuitModel();
            mLeftAddress = mSuiteModel.getLeftMacAddress();
            mRightAddress = mSuiteModel.getRightMacAddress();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(mCheckRescanTicker);
    }

    @Override
    protected void scanDeviceAction() {
        // Created once and reused by later scans; startUnbind casts it back, so it must stay a
        // ShinUnbindPresenter.
        if (mShinPresenter == null) {
            mShinPresenter = new ShinUnbindPresenter(this, mConnectCallback);
        }
        mShinPresenter.startScanDevice(mLeftAddress, mRightAddress);
    }

    @Override
    protected void retryScan() {
        startScanDevice();
        // Resets the counter and posts the first tick at once, restarting the forced-unbind
        // countdown on every retry.
        reScanCount = 0;
        mHandler.post(mCheckRescanTicker);
    }

    @Override
    protected void stopScanDevice() {
        super.stopScanDevice();
        mHandler.removeCallbacks(mCheckRescanTicker);
    }

    @Override
    protected void cancelConnect() {
        super.cancelConnect();
        finish();
    }

    @Override
    protected void notFoundDevice(int resId) {
        super.notFoundDevice(R.string.button_scan_continue);
    }

    @Override
    public void showFindDevice(List<ShinSuiteModel> shinSuiteModels) {
        mDeviceEntities = shinSuiteModels;
        // Acts only when an address is known, the list is non-empty and the left device is among
        // the results; otherwise the list is just stored.
        if (mLeftAddress != null && shinSuiteModels.size() > 0) {
            ShinSuiteModel suiteModel = getShinSuitModel(mLeftAddress);
            if (suiteModel != null) {
                // Stopping the scan also cancels the rescan ticker, so the forced alert cannot
                // appear over the confirmation prompt.
                stopScanDevice();
                onShowUnbindAlert();
            }
        }
    }

    /**
     * Events that touch the screen are posted to mHandler rather than run on the caller's thread;
     * disconnect, user-id and bind events are ignored.
     */
    protected IBleConnectListener mConnectCallback = new IBleConnectListener() {
        @Override
        public void showError(ScanErrorState errorState) {
            if (errorState == ScanErrorState.BleClose){
                stopScanDevice();
                showShinOpenBleDialog();
            }
        }

        @Override
        public void onScanDevice(List<ShinSuiteModel> shinSuiteModels) {
            mHandler.post(() -> showFindDevice(shinSuiteModels));
        }

        @Override
        public void onDeviceConnect(final ShinSuiteModel suiteModel, boolean result) {
            mHandler.post(() -> {
                endConnection();
                // On success the unbind runs next while the progress dialog stays up; on failure
                // the dialog opened at confirmation is dismissed first.
                if (result) {
                    startUnbind();
                } else {
                    TipHelper.dismissProgressDialog();
                    showNotConnected();
                }
            });
        }

        @Override
        public void onDeviceDisconnect() {

        }

        @Override
        public void onDeviceUnbind(boolean result) {
            mHandler.post(() -> onSuiteModelUnbind(result));
        }

        @Override
        public void onDeviceUserId(String userId) {

        }

        @Override
        public void onDeviceBind(ShinSuiteModel suiteModel, boolean result) {

        }
    };

    protected void onShowUnbindAlert() {
        MessageAlert messageAlert = new MessageAlert(this, (dialog, which) -> {
            // Looks the left device up again when the user confirms, so if it is no longer in
            // mDeviceEntities the user gets the not-connected message instead of a connect.
            ShinSuiteModel suiteModel = getShinSuitModel(mLeftAddress);
            if (suiteModel != null) {
                startConnect(suiteModel);
                TipHelper.showProgressDialog(this, false);
            } else {
                showNotConnected();
            }
        });
        messageAlert.setCancelListener((dialog, which) -> {
            finish();
            dialog.dismiss();
        });
        messageAlert.setMessage(R.string.sensor_unbind_tip);
        messageAlert.setTitle(R.string.sensor_unbind_title);
        messageAlert.setConfirmText(R.string.button_yes);
        showAlert(messageAlert);
    }

    protected void onSuiteModelUnbind(boolean result) {
        if (result) {
            // The stored pair is cleared before the 500 ms delay, so anything reading BaseApp
            // during that wait already sees no pair.
            BaseApp.getInstance().setShinSuitModel(null);
            mHandler.postDelayed(() -> {
                TipHelper.dismissProgressDialog();
                setResult(RESULT_OK);
                finish();
            }, 500);
        } else {
            TipHelper.dismissProgressDialog();
            showNotConnected(R.string.tip_unpair_fail);
        }
    }

    private void startUnbind() {
        if (mLeftAddress != null) {
            ShinSuiteModel suiteModel = getShinSuitModel(mLeftAddress);
            if (suiteModel != null) {
                ((ShinUnbindPresenter) mShinPresenter).unbindSuiteModel(suiteModel);
            }
        }
    }

    protected void showForcedAlert() {
        MessageAlert messageAlert = new MessageAlert(this, (dialog, which) -> {
            // Skips the device entirely: after 500 ms it runs the success path, which waits
            // another 500 ms, so the screen closes about one second after the tap.
            mHandler.postDelayed(() -> onSuiteModelUnbind(true), 500);
            dialog.dismiss();
        });
        messageAlert.setCancelListener((dialog, which) -> {
            finish();
            dialog.dismiss();
        });
        messageAlert.setTitle(R.string.title_dialog_forced_unbind);
        messageAlert.setMessage(R.string.msg_dialog_forced_unbind);
        messageAlert.setCancelText(R.string.button_cancel);
        messageAlert.setConfirmText(R.string.button_forced_unbind);
        showAlert(messageAlert);
    }
}
