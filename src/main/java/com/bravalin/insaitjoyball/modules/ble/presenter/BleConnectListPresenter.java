/*
 * Runs the ball sensor connect screen: it starts a connection, reacts to link changes, walks the
 * user through calibration and, once connected, hands over to training while saving the sensor's
 * details in the background. onConnectDevice registers mConnectionListener for the chosen device
 * and asks BallSensorConnectHelper to connect. That helper answers through
 * mSensorConnectHelperCallback with the connect result, calibration requests and steps, upgrade
 * results and the switch to training. A non-null mCalibrationGuideView means calibration is under
 * way, and it decides whether a success or a lost link goes through a dialog. connectSuccess and
 * onShowTrainWnd both end by clearing mActivity.
 */
package com.bravalin.insaitjoyball.modules.ble.presenter;

import android.app.Activity;
import android.content.Intent;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.BallBleConnectActivity;
import com.bravalin.insaitjoyball.modules.ble.helper.BallSensorConnectHelper;
import com.bravalin.insaitjoyball.modules.ble.helper.SensorSaveHelper;
import com.bravalin.insaitjoyball.modules.ble.ui.CalibrationGuideView;
import com.bravalin.insaitjoyball.modules.ble.ui.inter.IBleConnectView;
import com.bravalin.insaitjoyball.modules.train.TrainMainActivity;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.inter.ConnectionListener;
import com.bravalin.sdk.ble.model.ScanBleDevice;

public class BleConnectListPresenter {
    private Activity mActivity;
    protected MessageAlert calibrationAlertDialog;
    protected BallSensorConnectHelper mBallSensorConnectHelper;
    protected CalibrationGuideView mCalibrationGuideView;
    protected SensorManager mSensorManager;

    private IBleConnectView mIBleConnectView;

    /**
     * isNotCheck goes straight to BallSensorConnectHelper; the presenter only registers its own
     * callback there.
     */
    public BleConnectListPresenter(Activity context, boolean isNotCheck) {
        mActivity = context;
        mSensorManager = SensorManager.getInstance();
        mBallSensorConnectHelper = new BallSensorConnectHelper(context, isNotCheck);
        mBallSensorConnectHelper.setSensorConnectHelperCallback(mSensorConnectHelperCallback);
    }

    // 取消回调
    public void unregisterListener() {
        mBallSensorConnectHelper.unRegisterListener();
        mBallSensorConnectHelper.sendStopCalibration();
        // The callback is cleared before the helper reference is dropped, so no late result
        // reaches this presenter.
        mBallSensorConnectHelper.setSensorConnectHelperCallback(null);
        mBallSensorConnectHelper = null;
        BleReceiverHelper.unregisterConnectListener(mConnectionListener);
    }

    // BLE 连接状态
    private final ConnectionListener mConnectionListener = new ConnectionListener() {
        @Override
        public void onDisconnected() {
            // A lost link is reported to the view; during calibration the reconnect dialog is also
            // posted to the UI thread, since it builds a dialog.
            if (mIBleConnectView != null) {
                mIBleConnectView.connectDeviceFail();
            }
            if (mCalibrationGuideView != null) {
                mActivity.runOnUiThread(() -> showReconnectDialog());
            }
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnectFail() {
            if (mCalibrationGuideView != null) {
                mActivity.runOnUiThread(() -> {
                    showReconnectDialog();
                });
            } else {
                if (!SensorManager.getInstance().isUserDisconnected()) {
                    if (mActivity instanceof BallBleConnectActivity) {
                        ((BallBleConnectActivity) mActivity).showScanWnd();
                    }
                    mActivity.runOnUiThread(() -> {
                        TipHelper.showWarnTip(mActivity, R.string.connect_ble_error);
                    });
                }
                if (mIBleConnectView != null) {
                    mIBleConnectView.connectDeviceFail();
                }
            }
        }

        @Override
        public void onServiceDiscovered() {
        }
    };

    public void onConnectDevice(ScanBleDevice device) {
        if (mIBleConnectView != null) {
            mIBleConnectView.showConnectLoading();
        }
        // Any earlier registration of mConnectionListener is removed before it is registered for
        // the new device.
        BleReceiverHelper.unregisterConnectListener(mConnectionListener);
        BleReceiverHelper.registerConnectionListener(mActivity, mConnectionListener, device.getBluetoothDevice());
        mBallSensorConnectHelper.connectDevice(device);
    }

    private BallSensorConnectHelper.SensorConnectHelperCallback mSensorConnectHelperCallback = new BallSensorConnectHelper.SensorConnectHelperCallback() {
        @Override
        public void onResponseConnectResult(boolean conSuccess, boolean isChecking) {
            // On success during calibration, the success dialog's button calls connectSuccess;
            // without calibration connectSuccess runs at once.
            TipHelper.dismissProgressDialog();
            if (conSuccess) {
                if (mCalibrationGuideView != null) {
                    mActivity.runOnUiThread(() -> showCalibrationSuccessDialog());
                } else {
                    connectSuccess();
                }
            } else {
                // A failure with isChecking false reports nothing here.
                if (isChecking) {
                    if (mIBleConnectView != null) {
                        mIBleConnectView.connectDeviceFail();
                    }
                }
            }
        }

        @Override
        public void onShowTrainWnd(int type, int index, int time) {
            if (mActivity != null) {
                TrainMainActivity.redirectTo(mActivity, type, index, time);
            }

            mBallSensorConnectHelper.unRegisterListener();
            runSaveSensor();
            if (mCalibrationGuideView != null) {
                mCalibrationGuideView.dismissView();
                mCalibrationGuideView = null;
            }
            // The connect screen hands over to the training: its connect timeout must not drop the link.
            if (mIBleConnectView != null) {
                mIBleConnectView.skipConnectAction();
            }
            mActivity = null;
        }

        @Override
        public void onResponseUpgradeResult(boolean result) {
            // Both outcomes use the same dialog; only the message differs.
            mActivity.runOnUiThread(() -> {
                if (result) {
                    resultUpgradeDialog(R.string.sensor_upgrade_completed_title);
                } else {
                    resultUpgradeDialog(R.string.sensor_upgrade_failed_title);
                }
            });
        }

        protected MessageAlert resultAlertDialog;

        public synchronized void resultUpgradeDialog(int message) {
            // While resultAlertDialog is showing, a second result is dropped.
            if (resultAlertDialog != null && resultAlertDialog.isShowing()) {
                return;
            }
            // The button returns to the scan window and clears the field, so the next result can
            // show.
            resultAlertDialog = new MessageAlert(mActivity, (alertDialog, whichButton) -> {
                if (mActivity instanceof BallBleConnectActivity) {
                    ((BallBleConnectActivity) mActivity).showScanWnd();
                }
                resultAlertDialog = null;
            });
            resultAlertDialog.setMessage(message);
            resultAlertDialog.setCancelable(false);
            resultAlertDialog.show();
        }

        @Override
        public void onRequestCalibration() {
            TipHelper.dismissProgressDialog();
            sendBroadCastStopScan();
            if (mActivity != null) {
                mActivity.runOnUiThread(() -> {
                    if (mCalibrationGuideView != null) {
                        mCalibrationGuideView.showStep1Ready();
                        return;
                    }
                    if (mIBleConnectView != null) {
                        mIBleConnectView.onRequestCalibration();
                    }
                    mCalibrationGuideView = CalibrationGuideView.showGuideOrIgnore(mActivity);
                    mCalibrationGuideView.setSensorConnectHelper(mBallSensorConnectHelper);
                    mCalibrationGuideView.setCalibrationGuideCallBack(() -> {
                        mBallSensorConnectHelper.unRegisterListener();
                        mBallSensorConnectHelper.sendStopCalibration();
                        connectSuccess();
                    });
                });
            }
        }

        @Override
        public void onCalibrationValidation(int step) {
            // Activity.runOnUiThread runs at once when already on the UI thread, so for steps 1
            // and 2 the nested onRequestCalibration creates the guide before the switch runs.
            // Example: step 2 with no guide builds it showing step 1 ready, then the switch moves
            // it to step 1 start.
            if (mActivity != null) {
                mActivity.runOnUiThread(() -> {
                    if (step == 1 || step == 2) {
                        if (mCalibrationGuideView == null) {
                            onRequestCalibration();
                        }
                    }
                    // Steps 3 to 5 never create a guide and are skipped without one; any step
                    // outside 1 to 5 changes nothing.
                    if (mCalibrationGuideView != null) {
                        switch (step) {
                            case 1:
                                mCalibrationGuideView.showStep1Ready();
                                break;
                            case 2:
                                mCalibrationGuideView.showStep1Start();
                                break;
                            case 3:
                                mCalibrationGuideView.showStep2Ready();
                                break;
                            case 4:
                                mCalibrationGuideView.showStep2Start();
                                break;
                            case 5:
                                mCalibrationGuideView.showStep3Start();
                                break;
                        }
                    }
                });
            }
        }
    };

    public void setIBleConnectView(IBleConnectView iBleConnectView) {
        mIBleConnectView = iBleConnectView;
    }

    public void runSaveSensor() {
        // Each call builds a fresh SensorSaveHelper on its own thread, so its listener
        // registration and model belong to that one save.
        new Thread(() -> new SensorSaveHelper().runSaveSensorInfo()).start();
    }

    protected void showCalibrationSuccessDialog() {
        // calibrationAlertDialog is shared by the success and reconnect dialogs, so only one can show
        // at a time. A later request is dropped until the button clears it.
        if (calibrationAlertDialog != null) {
            return;
        }
        // The button completes the connect, then frees the shared field.
        calibrationAlertDialog = new MessageAlert(mActivity, (alertDialog, whichButton) -> {
            connectSuccess();
            calibrationAlertDialog = null;
        });
        calibrationAlertDialog.setCancelable(false);
        calibrationAlertDialog.setMessage(R.string.sensor_calibration_success);
        calibrationAlertDialog.setTitle(R.string.sensor_calibration_tip);
        calibrationAlertDialog.setIconImage(R.drawable.ic_tip_success);
        calibrationAlertDialog.show();
    }

    protected synchronized void showReconnectDialog() {
        if (calibrationAlertDialog != null) {
            return;
        }
        // Every sensor is disconnected before the dialog appears. Its button closes the guide,
        // returns to the scan window and frees the shared field.
        SensorManager.getInstance().disconnectFromAllSensors();
        calibrationAlertDialog = new MessageAlert(mActivity, (alertDialog, whichButton) -> {
            if (mCalibrationGuideView != null) {
                mCalibrationGuideView.dismissView();
                mCalibrationGuideView = null;
            }
            if (mActivity instanceof BallBleConnectActivity) {
                ((BallBleConnectActivity) mActivity).showScanWnd();
            }
            calibrationAlertDialog = null;
        });
        calibrationAlertDialog.setCancelable(false);
        calibrationAlertDialog.setMessage(R.string.sensor_calibration_disconnect);
        calibrationAlertDialog.setConfirmText(R.string.button_accept);
        calibrationAlertDialog.show();
    }

    protected void connectSuccess() {
        // Stops the connect checks, as onShowTrainWnd does: the save's version read would start them again.
        mBallSensorConnectHelper.unRegisterListener();
        if (mIBleConnectView != null) {
            mIBleConnectView.connectDeviceSuccess();
        }
        // The save runs after the view has been told of the success.
        runSaveSensor();
        if (mCalibrationGuideView != null) {
            mCalibrationGuideView.dismissView();
            mCalibrationGuideView = null;
        }
        // Once this is null, callbacks that test mActivity skip their UI work.
        mActivity = null;
    }

    protected void sendBroadCastStopScan() {
        // Sends the upgrade-start action with state 1; onRequestCalibration sends it before
        // calibration begins.
        Intent intent = new Intent("com.bravalin.insaits3.SENSOR.UPGRADE_START");
        intent.putExtra("com.bravalin.insaits3.SENSOR.UPGRADE_STATE", 1);
        mActivity.sendBroadcast(intent);
    }
}
