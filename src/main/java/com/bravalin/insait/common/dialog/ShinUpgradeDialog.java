/*
 * Runs a four-step shin sensor firmware upgrade in a bottom dialog: scan, connect, upgrade, then
 * disconnect. show() opens the dialog and starts the scan. Presenter callbacks and the upgrade
 * manager callback send results to stopScan, stopConnect and stopUpgrade. Each of these either
 * marks its step done and starts the next one, or shows the fail layout with a retry button.
 * mCurStep is the shared state they and the countdown check to tell which step a result belongs
 * to. View changes are posted to a main-looper Handler, and a finished run dismisses the dialog
 * and notifies the listener.
 */
package com.bravalin.insait.common.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.bravalin.insaitjoy.modules.ble.helper.ShinUpgradeManager;
import com.bravalin.insaitjoy.modules.ble.presenter.ShinBleConnectPresenter;
import com.bravalin.insaitjoy.modules.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoy.modules.ble.view.ShinStepView;
import com.bravalin.insaitjoy.modules.ble.view.ShinSyncStepAnimView;
import com.bravalin.insaitjoy.modules.ble.view.ShinSyncStepView;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.List;

public class ShinUpgradeDialog {
    private static final String TAG = "ShinUpgradeDialog";
    protected Activity mActivity;

    protected ShinSyncStepAnimView mAnimView;
    protected ShinSyncStepView mStepView;
    protected ConstraintLayout mFailLayout;

    protected ShinUpgradeDialogListener mListener;

    protected Dialog mDialog;
    /**
     * Step number: 1 scan, 2 connect, 3 upgrade, 4 disconnect. The stop methods compare against it
     * to drop results for a step that is no longer current.
     */
    protected int mCurStep;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by stopUpgrade on every outcome: true after any failed upgrade, including a low-battery
     * stop, and false after success.
     */
    protected boolean isUpgradeFail;
    /**
     * Set only by the low-battery branch of startUpgrade and never reset in this class.
     */
    public boolean isBatteryFail;

    protected ShinBleConnectPresenter mPresenter;

    /**
     * Suite read once from BaseApp at construction. Scan matching and the connect and upgrade
     * lookups all compare against it.
     */
    private ShinSuiteModel mCurSuiteModel;
    /**
     * Latest list from onScanDevice, replaced on every scan callback, including with empty lists.
     */
    private List<ShinSuiteModel> mDeviceEntities;

    public interface ShinUpgradeDialogListener {
        void onClickCancel();
        void onUpgradeSuccessfully();
    }

    public ShinUpgradeDialog(Activity context, ShinUpgradeDialogListener listener) {
        if (mDialog != null) {
            return;
        }

        mListener = listener;
        mCurStep = 1;
        mActivity = context;
        // Read only here, so a later change to the app's suite does not reach this dialog.
        mCurSuiteModel = BaseApp.getInstance().getShinSuitModel();

        View content = LayoutInflater.from(context).inflate(R.layout.dialog_shin_sync, null);
        configDialog(mActivity, content);

        mAnimView = content.findViewById(R.id.view_step_anim);
        mStepView = content.findViewById(R.id.view_step_line);
        mStepView.setUpdateTitle();
        mFailLayout = content.findViewById(R.id.layout_fail);

        TextView title = content.findViewById(R.id.tv_dialog_title);
        title.setText(R.string.title_dialog_shin_upgrade);
        TextView message = content.findViewById(R.id.tv_dialog_message);
        message.setText(R.string.msg_dialog_shin_upgrade);

        // Field initializers run before the constructor body, so mIBleConnectListener already
        // exists when it is handed to the presenter.
        mPresenter = new ShinBleConnectPresenter(mActivity, mIBleConnectListener);

        View btnCancel = content.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only notifies the listener. BLE teardown happens only if dismiss() is
                // called.
                mListener.onClickCancel();
            }
        });

        View btnRetry = content.findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any open connection first, so every retry restarts from the scan step,
                // whatever step failed.
                SensorManager.getInstance().disconnectFromAllSensors();
                retry(1);
            }
        });

        configUpgradeManager();
    }

    protected void configDialog(Activity activity, View content) {
        mDialog = new Dialog(activity, R.style.MyDialog);
        // Back presses and outside touches do nothing, so the cancel button and dismiss() are the
        // only ways out.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing mDialog turns later show() and dismiss() calls into no-ops, so an
                // instance runs one upgrade; build a new one to run another.
                mDialog = null;
            }
        });
        mDialog.setContentView(content);

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            // Full screen width, anchored to the bottom, with a fixed height of 440 dp converted
            // to pixels.
            lp.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
            content.measure(0, 0);
            lp.height = DeviceUtil.dp2pxInt(440.0f);
            lp.alpha = 9.0f;
            window.setAttributes(lp);
        }
    }

    public void show() {
        if (mDialog == null) {
            return;
        }
        if (mDialog.isShowing()) {
            return;
        }
        // Opening the dialog immediately starts scanning. A call while it is already showing does
        // nothing.
        mDialog.show();
        startScan();
    }

    public void dismiss() {
        if (mDialog == null) {
            return;
        }
        if (mDialog.isShowing()) {
            // Teardown runs only while showing, in this order: close the dialog, unregister
            // presenter callbacks, cancel the timeout, stop the presenter, then disconnect sensors
            // and unbind the service.
            mDialog.dismiss();
            mPresenter.shinUnRegisterListener();
            stopCountdown();
            mPresenter.contextStop(mActivity);
            SensorManager.getInstance().disconnectFromAllSensors();
            SensorManager.getInstance().unbindService(mActivity);
        }
    }

    public boolean isUpgradeFail() {
        return isUpgradeFail;
    }

    /**
     * Steps 1 to 4 restart the matching stage. Any other value does nothing, and the retry button
     * always passes 1.
     */
    protected void retry(int step) {
        switch (step) {
            case 1:
            {
                startScan();
            }
            break;
            case 2:
            {
                startConnect();
            }
            break;
            case 3: {
                startUpgrade();
            }
            break;
            case 4: {
                startDisconnect();
            }
            break;
        }
    }

    /**
     * 设置传感器升级工具类
     */
    protected ShinUpgradeManager mUpgradeManager;

    protected void configUpgradeManager() {
        mUpgradeManager = new ShinUpgradeManager(mActivity);
        mUpgradeManager.setUpgradeManagerCallback(new ShinUpgradeManager.UpgradeManagerCallback() {
            @Override
            public void onSensorUpgradeResult(boolean isSuccess) {
                stopUpgrade(isSuccess);
            }

            @Override
            public void onUpgrading(int percent) {
                // Progress shows only during step 3. For example, percent 42 gives the update
                // title followed by " (42%)", since %% prints a literal percent sign.
                if (mCurStep == 3) {
                    String title = String.format("%s (%d%%)", mActivity.getString(R.string.title_shin_update), percent);
                    mAnimView.setUpdatingTitle(title);
                }
            }
        });
    }

    protected SensorManager.ServiceConnectionListener mServiceConnectionListener = new SensorManager.ServiceConnectionListener() {
        @Override
        public void onServiceConnected() {

        }
    };

    protected IBleConnectListener mIBleConnectListener = new IBleConnectListener() {
        @Override
        public void showError(ScanErrorState errorState) {
            // Only a closed Bluetooth adapter gets a response; other scan errors are ignored here.
            if (errorState == ScanErrorState.BleClose) {
                showOpenBleDialog();
            }
        }

        @Override
        public void onScanDevice(List<ShinSuiteModel> list) {
            showFindDevice(list);
        }

        @Override
        public void onDeviceConnect(ShinSuiteModel sensor, boolean isSuccess) {
            // The timeout is cancelled before stopConnect, which then drops the result unless step
            // 2 is current.
            stopCountdown();
            stopConnect(isSuccess);
        }

        @Override
        public void onDeviceDisconnect() {

        }

        @Override
        public void onDeviceUserId(String userId) {

        }
        @Override
        public void onDeviceUnbind(boolean b) {

        }
        @Override
        public void onDeviceBind(ShinSuiteModel shinSuiteModel, boolean b) {

        }
    };

    /**
     * Counts ticker runs. startScan and stopCountdown reset it so each scan gets the full window.
     */
    private int count = 0;
    protected final Runnable mCountdownTicker = new Runnable() {
        @Override
        public void run() {
            long start = SystemClock.uptimeMillis();
            // Reschedules at the next whole second of uptime; for example, start 12345 ms gives
            // next 13000.
            long next = start + (1000 - start % 1000);
            // The check first holds when count is 9. The immediate run and eight aligned ticks
            // pass, and the ninth aligned tick calls endOfCountdown. With start 12345 ms that tick
            // lands at 21000, about 8.7 s later.
            if (count ++ > 8) {
                mHandler.removeCallbacks(mCountdownTicker);
                endOfCountdown();
                return;
            }
            mHandler.postAtTime(mCountdownTicker, next);
        }
    };

    /**
     * 搜索
     */
    private void startScan() {
        // The view resets to step 1 and the timeout starts only if the presenter reports the scan
        // began; otherwise nothing here changes.
        if (mPresenter.startScanDevice()) {
            mCurStep = 1;
            mStepView.resetView();
            mAnimView.clear();
            mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SCANNING);
            mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);
            mFailLayout.setVisibility(View.INVISIBLE);

            count = 0;
            mHandler.post(mCountdownTicker);
        }
    }

    private void stopScan(boolean isFind) {
        // Posted to the main-looper handler, so view changes run on the main thread whichever
        // thread reported the result.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stopCountdown();
                mPresenter.stopScan();
                // A found suite marks step 1 done and moves straight to connecting. Otherwise the
                // scan failure and retry button are shown.
                if (isFind) {
                    mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                    startConnect();
                } else {
                    mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SCAN_FAIL);
                    mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.FAILURE);
                    mFailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 连接
     */
    private void startConnect() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                mCurStep = 2;
                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.CONNECTING);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);
                mFailLayout.setVisibility(View.INVISIBLE);

                // Connects to the scanned entry whose left sensor address equals the saved suite's
                // left address. If none matches, no connect call is made.
                if (mCurSuiteModel != null && mCurSuiteModel.getLeft() != null) {
                    ShinSuiteModel suiteModel = getShinSuitModel(mCurSuiteModel.getLeft().getAddress());
                    if (suiteModel != null) {
                        mPresenter.connectSuiteModel(suiteModel);
                    }
                }
            }
        });
    }

    private void stopConnect(boolean isSuccess) {
        // Drops connect results that arrive while another step is current.
        if (mCurStep != 2) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                if (isSuccess) {
                    mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                    startUpgrade();
                } else {
                    mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.CONNECT_FAIL);
                    mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.FAILURE);
                    // Disconnects on failure so the next attempt starts with no sensor linked.
                    SensorManager.getInstance().disconnectFromAllSensors();
                    Log.e(TAG, "stop connect");
                    mFailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 开始升级
     */
    private void startUpgrade() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // Stops a second start from re-running the upgrade while step 3 is already
                // current.
                if (mCurStep == 3) {
                    return;
                }

                mCurStep = 3;
                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.UPDATE);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);
                mAnimView.setUpdatingTitle(R.string.title_shin_update);

                mFailLayout.setVisibility(View.INVISIBLE);

                if (mCurSuiteModel != null && mCurSuiteModel.getLeft() != null) {
                    ShinSuiteModel suiteModel = getShinSuitModel(mCurSuiteModel.getLeft().getAddress());
                    if (suiteModel != null) {
                        mHandler.postDelayed(() -> {
                            // Checked 500 ms after entering step 3. A side counts as low only when
                            // its volume is non-zero and below 20. For example, left 15 stops with
                            // the battery alert, while left 0 and right 50 runs the upgrade.
                            if((suiteModel.getLeft().getBatteryInfo().getVolume()!=0 && suiteModel.getLeft().getBatteryInfo().getVolume() < 20) ||
                                    (suiteModel.getRight().getBatteryInfo().getVolume()!=0 && suiteModel.getRight().getBatteryInfo().getVolume() < 20)){
                                MessageAlert alert = new MessageAlert(mActivity, null);
                                alert.setIcon(R.drawable.ic_electricity);
                                alert.setTitle(R.string.sensor_upgrade_battery_title);
                                alert.setMessage(R.string.shin_upgrade_battery_tip);
                                alert.setConfirmText(R.string.button_know);
                                alert.show();
                                isBatteryFail = true;
                                // mCurStep is already 3, so this failure is shown rather than
                                // dropped.
                                stopUpgrade(false);
                            }else
                                mUpgradeManager.runSensorUpgrade(suiteModel, mPresenter.getVersionModel());
                        }, 500);
                        return;
                    }
                }
                // Reached when the saved suite, its left sensor or its scanned match is missing.
                stopUpgrade(false);
            }
        });
    }

    private void stopUpgrade(boolean isSuccess) {
        // Drops upgrade results that arrive while another step is current.
        if (mCurStep != 3) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isUpgradeFail = !isSuccess;

                if (isSuccess) {
                    mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                    startDisconnect();
                } else {
                    mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.UPDATE_FAIL);
                    mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.FAILURE);

                    mFailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void startDisconnect() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                mCurStep = 4;
                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.DISCONNECT);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);
                mFailLayout.setVisibility(View.INVISIBLE);

                Log.e(TAG, "start disconnect");

                // Disconnects, then waits 1 s before showing the finished state.
                SensorManager.getInstance().disconnectFromAllSensors();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endUpgrade();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Shows the finished state, then after another second dismisses the dialog, which tears down
     * BLE, before calling onUpgradeSuccessfully.
     */
    private void endUpgrade() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.UPDATE_END);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        if (mListener != null) {
                            mListener.onUpgradeSuccessfully();
                        }
                    }
                }, 1000);
            }
        });
    }


    /**
     * Each entry equal to the saved suite, by ShinSuiteModel.equals, ends the scan as a success.
     * An empty or null list leaves the scan running.
     */
    private void showFindDevice(List<ShinSuiteModel> list) {
        mDeviceEntities = list;
        if (mDeviceEntities == null || mDeviceEntities.size() <= 0) {
            return;
        }
        for (ShinSuiteModel entity : mDeviceEntities) {
            if (entity.equals(mCurSuiteModel)) {
                stopScan(true);
            }
        }
    }

    /**
     * Matches on the left sensor address only and returns null when nothing matches.
     */
    private ShinSuiteModel getShinSuitModel(String macAddress) {
        for (ShinSuiteModel model : mDeviceEntities) {
            if (model.getLeft().getAddress().equals(macAddress)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Bluetooth-off alert whose confirm button goes to turnOnBluetooth.
     */
    protected void showOpenBleDialog() {
        MessageAlert alert = new MessageAlert(mActivity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                turnOnBluetooth();
            }
        });
        alert.showCancelableBtn(false);
        alert.setIconImage(R.drawable.ic_bluetooth);
        alert.setMessage(R.string.connect_ble_turn_message_shin);
        alert.show();
    }

    private void turnOnBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        //android12 增加权限判断
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtil.bleScanPermission(mActivity, (isGranted, permission) -> {
                if (isGranted) {
                    mActivity.startActivityForResult(enableBtIntent, 13001);
                }
            });
            return;
        }

        mActivity.startActivityForResult(enableBtIntent, 13001);
    }

    protected void endOfCountdown() {
        // Treats the timeout as a failure of the current step, except step 4, which finishes
        // instead.
        switch (mCurStep) {
            case 1:
            {
                stopScan(false);
            }
            break;
            case 2:
            {
                stopConnect(false);
            }
            break;
            case 3:
            {
                stopUpgrade(false);
            }
            break;
            case 4:
            {
                endUpgrade();
            }
            break;
        }
    }

    protected void stopCountdown() {
        // hasCallbacks exists only from Android 10, which is why removal is split by version.
        count = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if(mHandler.hasCallbacks(mCountdownTicker))
                mHandler.removeCallbacks(mCountdownTicker);
        }else {
            mHandler.removeCallbacks(mCountdownTicker);
        }
    }
}
