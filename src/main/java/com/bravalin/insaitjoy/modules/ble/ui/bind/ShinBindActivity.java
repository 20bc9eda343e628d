/*
 * Binds a shin-guard suite, either to the signed-in app user or to a team member passed in the
 * intent. Scan, connect and bind results come back through the IBleConnectListener. The first
 * non-empty scan swaps the connect fragment for a device list. Picking a device connects it. A
 * member binding goes straight to the confirm dialog. Otherwise the device's stored user id is
 * read and compared with the app user. After the confirm and LED-identification dialogs the
 * presenter binds, the device is posted, and for a member the binding is uploaded. The activity
 * then finishes with the suite as its result.
 */
package com.bravalin.insaitjoy.modules.ble.ui.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insaitjoy.modules.ble.presenter.ShinBindPresenter;
import com.bravalin.insaitjoy.modules.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoy.modules.ble.ui.ShinConnectFragment;
import com.bravalin.insaitjoy.modules.ble.ui.ShinOtherDeviceFragment;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.presenter.SGTeamMembersPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShinBindActivity extends BaseShinBleActivity {

    /**
     * Team member from the intent; null means the suite is being bound to the app's own user.
     */
    private TeamMemberModel mMemberModel;

    /**
     * The context must be an Activity because it is cast to call startActivityForResult.
     */
    public static void redirectForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, ShinBindActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void redirectForResult(Context context, TeamMemberModel playerModel, int requestCode) {
        Intent intent = new Intent(context, ShinBindActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Stored under the key that onCreate reads back with getParcelableExtra.
        intent.putExtra("PlayerModel", playerModel);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the overload without a player model was used.
        mMemberModel = getIntent().getParcelableExtra("PlayerModel");
    }

    /**
     * Most callbacks re-post their work to mHandler. showError is the exception and acts directly;
     * onDeviceUnbind does nothing.
     */
    protected IBleConnectListener mIBleConnectListener = new IBleConnectListener() {
        @Override
        public void onScanDevice(List<ShinSuiteModel> suiteModels) {
            mHandler.post(() -> showFindDevice(suiteModels));
        }

        @Override
        public void onDeviceConnect(ShinSuiteModel model, boolean success) {
            mHandler.post(() -> {
                // Clears the connecting flag before branching, so a later timeout no longer takes
                // the connect-failure path.
                endConnection();
                TipHelper.dismissProgressDialog();
                if (success) {
                    onSuiteModelConnected(model);
                } else {
                    showNotConnected();
                }

            });
        }

        @Override
        public void onDeviceBind(ShinSuiteModel model, boolean success) {
            mHandler.post(() -> {
                TipHelper.dismissProgressDialog();
                onSuiteModelBind(model, success);
            });
        }

        @Override
        public void showError(ScanErrorState error) {
            // Only the Bluetooth-closed state is handled: the scan stops and a dialog to open
            // Bluetooth is shown.
            if (error == ScanErrorState.BleClose) {
                stopScanDevice();
                showShinOpenBleDialog();
            }
        }

        @Override
        public void onDeviceUnbind(boolean success) {
        }

        @Override
        public void onDeviceDisconnect() {
            mHandler.post(() -> Log.d("TAG", "onDeviceDisconnect"));
        }

        @Override
        public void onDeviceUserId(String userId) {
            mHandler.post(() -> {
                onSuiteModelBindUserId(userId);
            });
        }

    };

    @Override
    protected void scanDeviceAction() {
        if (mShinPresenter == null) {
            // Created once and reused by later rescans, so listener registration happens only on
            // the first scan.
            mShinPresenter = new ShinBindPresenter(this, mIBleConnectListener);
        }
        // Resets the list to empty before scanning; being empty, it leaves the ticker running, and
        // an open device list is cleared.
        showFindDevice(new ArrayList<>());
        mShinPresenter.startScanDevice(null);
    }

    @Override
    protected void notFoundDevice(int stringId) {
        // Ignores the given label and always uses the retry text.
        super.notFoundDevice(R.string.button_retry);
    }

    @Override
    protected void retryScan() {
        startScanDevice();
    }

    @Override
    public void showFindDevice(List<ShinSuiteModel> deviceEntities) {
        // Same timeout cancellation as the base method, calling removeCallbacks directly.
        if (deviceEntities.size() > 0) {
            mHandler.removeCallbacks(mCheckTicker);
        }
        mDeviceEntities = deviceEntities;

        // On the connect fragment, only a non-empty result switches to the device list; once the
        // list is shown, later results replace its contents in place.
        if (mContent instanceof ShinConnectFragment) {
            if (deviceEntities.size() > 0) {
                showShinOtherDeviceFragment();
            }
        } else if (mContent instanceof ShinOtherDeviceFragment) {
            ((ShinOtherDeviceFragment) mContent).replaceDevices(mDeviceEntities);
        }
    }

    protected void showShinOtherDeviceFragment() {

        ShinOtherDeviceFragment fragment = ShinOtherDeviceFragment.newInstance(((ArrayList<ShinSuiteModel>) mDeviceEntities));
        fragment.setOtherDeviceListener(new ShinOtherDeviceFragment.OnOtherDeviceListener() {
            @Override
            public void onBackBtnPressed() {
                finish();
            }

            @Override
            public void onOtherDeviceConnectPressed(ShinSuiteModel suiteModel) {
                // Remembers the chosen suite before connecting, with a non-cancelable progress
                // dialog until onDeviceConnect reports back.
                mSuiteModel = suiteModel;
                startConnect(suiteModel);
                TipHelper.showProgressDialog(ShinBindActivity.this,false);
            }
        });
        switchFragmentNormal(fragment);
    }

    /**
     * A member binding skips the user-id check; otherwise the device is asked for its user id, and
     * the answer arrives through onDeviceUserId.
     */
    protected void onSuiteModelConnected(ShinSuiteModel suiteModel) {
        if (mMemberModel != null) {
            showBindConfirmAlert();
        } else {
            ((ShinBindPresenter) mShinPresenter).getDeviceUserId();
        }
    }

    protected void onSuiteModelBindUserId(String userId) {
        // Already posted by the listener; this posts once more, so the check runs on a later
        // handler message.
        mHandler.post(() -> {
            // Normalizes the app user id by removing dashes and uppercasing, so "ab-cd" becomes
            // "ABCD" and matches a device id "abcd". A null device id counts as unbound and goes
            // to the confirm dialog.
            String appUserId = BaseApp.getInstance().getUserId_2().replace("-", "").toUpperCase();
            if (userId != null && !userId.toUpperCase().equals(appUserId)) {
                showAbnormal();
            } else {
                showBindConfirmAlert();
            }
        });
    }

    protected void onSuiteModelBind(ShinSuiteModel suiteModel, boolean success) {
        if (success) {
            // The device is posted in both cases. A self binding is stored in the app and finishes
            // at once. A member binding finishes inside the upload callback whatever its succeed
            // value.
            SaActivityPresenter.postDevice(this, suiteModel);
            if (mMemberModel == null) {
                BaseApp.getInstance().setShinSuitModel(suiteModel);
                finishResult(suiteModel);
            } else {
                SGTeamMembersPresenter.uploadPlayerBinding(this, mMemberModel, suiteModel,
                        succeed -> {
                            finishResult(suiteModel);
                        });
            }
        } else {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(ShinBindActivity.this, "智能护腿板绑定失败");
        }
    }

    protected void finishResult(ShinSuiteModel suiteModel) {
        if (suiteModel != null) {
            // Firmware version is copied to the app only for a non-null suite and only when the
            // presenter has recorded one.
            if (mShinPresenter != null && ((ShinBindPresenter) mShinPresenter).mFirmwareVersion != null) {
                BaseApp.getInstance().setFirmwareVersion(((ShinBindPresenter) mShinPresenter).mFirmwareVersion);
            }
        }
        TipHelper.dismissProgressDialog();
        Intent data = new Intent();
        // Returned under "BindResult" with RESULT_OK, even when suiteModel is null.
        data.putExtra("BindResult", suiteModel);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Next leads to the LED step; cancel drops all sensor connections and rescans. No cancel label
     * is set here.
     */
    protected void showBindConfirmAlert() {
        MessageAlert alert = new MessageAlert(this, (dialog, which) -> {
            dialog.dismiss();
            showBindAlert();
        });
        alert.setCancelListener((dialog, which) -> {
            SensorManager.getInstance().disconnectFromAllSensors();
            dialog.dismiss();
            startScanDevice();
        });
        alert.setTitle(R.string.title_dialog_bind_confirm);
        alert.setMessage(R.string.msg_dialog_bind_confirm_1);
        alert.setConfirmText(R.string.button_next);
        showAlert(alert);
    }

    protected void showBindAlert() {
        ((ShinBindPresenter) mShinPresenter).startLedDetect();
        MessageAlert alert = new MessageAlert(this, (dialog, which) -> {
            dialog.dismiss();
            ((ShinBindPresenter) mShinPresenter).endLedDetect();
            TipHelper.showProgressDialog(ShinBindActivity.this);
            // Binds to the app's own user id, or to null when a team member is being bound.
            String relatedUserId = ((mMemberModel == null) ? BaseApp.getInstance().getUserId_2() : null);

            ((ShinBindPresenter) mShinPresenter).bindSuiteModel(relatedUserId);
        });
        alert.setCancelListener((dialog, which) -> {
            ((ShinBindPresenter) mShinPresenter).endLedDetect();
            SensorManager.getInstance().disconnectFromAllSensors();
            dialog.dismiss();
            startScanDevice();
        });
        alert.setTitle(R.string.title_dialog_bind_confirm);
        alert.setMessage(R.string.msg_dialog_bind_confirm_2);
        alert.setCancelText(R.string.button_close);
        alert.setConfirmText(R.string.button_pair);
        showAlert(alert);
    }

    /**
     * Shown when the device belongs to another user; its single button disconnects, clears
     * progress and rescans.
     */
    protected void showAbnormal() {
        MessageAlert alert = new MessageAlert(this, (dialog, which) -> {
            dialog.dismiss();
            SensorManager.getInstance().disconnectFromAllSensors();
            TipHelper.dismissProgressDialog();
            startScanDevice();
        });
        alert.showCancelableBtn(false);
        alert.setTitle(R.string.title_dialog_shin_abnormal);
        alert.setMessage(R.string.msg_dialog_shin_abnormal);
        showAlert(alert);
    }

}
