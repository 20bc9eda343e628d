/*
 * Runs a bottom-sheet dialog that takes the shin guard suite saved in BaseApp through three
 * Bluetooth steps: scan, connect, then sync training data. startStep first checks permissions and
 * the location service, then implementStep starts the scan. Scan results from the presenter's
 * listener end the scan, a successful connect leads into startSync, and the presenter's sync
 * callback ends in stopSync. Each step starts a one-second countdown on the main-thread handler.
 * mCurStep, shared by the callbacks and endOfCountdown, decides which step a late callback or a
 * timeout applies to. Follow-up alerts then offer shutdown, fault check, upgrade or retry, and
 * report back through ShinSyncDialogListener.
 */
package com.bravalin.insait.common.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.modules.ble.presenter.ShinSyncPresenter;
import com.bravalin.insaitjoy.modules.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoy.modules.ble.view.ShinStepView;
import com.bravalin.insaitjoy.modules.ble.view.ShinSyncStepAnimView;
import com.bravalin.insaitjoy.modules.ble.view.ShinSyncStepView;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.GGFlutterLogger;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.popup.ShinScrollTipPopup;
import com.bravalin.insaitjoyball.modules.shin.info.ShinDeviceActivity;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The presenter delivers sync results through BleSyncHelperCallback, and the constructor registers
 * this instance for them.
 */
public class ShinSyncDialog implements ShinSyncPresenter.BleSyncHelperCallback {
    protected Dialog mDialog;
    protected Activity mActivity;
    /**
     * Read once at construction. Found devices are matched against it by equals and by left-side
     * address. When it is null, no scan result can equal it, so the scan step can only end through
     * its 8-second timeout.
     */
    private ShinSuiteModel mCurSuiteModel;
    protected ShinSyncDialogListener mListener;
    protected ShinSyncPresenter mPresenter;
    /**
     * 1扫描，2连接，3传输
     */
    protected int mCurStep;
    /**
     * Replaced by every scan callback. getShinSuitModel searches it, so lookups depend on a scan
     * result having arrived first.
     */
    private List<ShinSuiteModel> mDeviceEntities;
    protected ShinSyncStepAnimView mAnimView;
    protected ShinSyncStepView mStepView;
    protected ConstraintLayout mFailLayout;
    /**
     * Main-looper handler that carries every step change and countdown tick, so view updates run
     * on the main thread whatever thread a callback comes from.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept after the first prompt so later location prompts reuse the same alert instead of
     * stacking new ones.
     */
    private MessageAlert mLocationAlert = null;

    /**
     * Receives device events from the presenter. Only Bluetooth-off errors, scan results and
     * connect results are acted on; the other events are ignored.
     */
    protected IBleConnectListener mIBleConnectListener = new IBleConnectListener() {
        @Override
        public void showError(ScanErrorState state) {
            // Other scan error states are ignored here, so a failing scan ends only through its
            // countdown.
            if (state == ScanErrorState.BleClose) {
                showOpenBleDialog();
            }
        }

        @Override
        public void onDeviceUserId(String moduleId) {

        }

        @Override
        public void onScanDevice(List<ShinSuiteModel> deviceEntities) {
            showFindDevice(deviceEntities);
        }

        @Override
        public void onDeviceBind(ShinSuiteModel shinSuiteModel, boolean isSuccess) {

        }

        @Override
        public void onDeviceConnect(ShinSuiteModel deviceEntity, boolean isConnect) {
            // stopCountdown runs whatever the current step is, while stopConnect only acts during
            // step 2.
            stopCountdown();
            stopConnect(isConnect);
        }

        @Override
        public void onDeviceUnbind(boolean isSuccess) {

        }

        @Override
        public void onDeviceDisconnect() {

        }
    };


    /**
     * Builds the views and the presenter but shows nothing; show() starts the flow. mCurStep
     * starts at 1, so a retry before any step has run rescans.
     */
    public ShinSyncDialog(Activity activity) {
        if (mDialog != null) {
            return;
        }
        mCurStep = 1;
        this.mActivity = activity;
        this.mCurSuiteModel = BaseApp.getInstance().getShinSuitModel();
        // Inflated without a parent; the window's width and height are set in configDialog rather
        // than taken from the layout root.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shin_sync, null);
        configDialog(activity, view);
        mAnimView = view.findViewById(R.id.view_step_anim);
        mStepView = view.findViewById(R.id.view_step_line);
        mFailLayout = view.findViewById(R.id.layout_fail);
        // The presenter gets mIBleConnectListener for device events and this instance for sync
        // results.
        mPresenter = new ShinSyncPresenter(activity, mIBleConnectListener);
        mPresenter.setBleSyncHelperCallback(this);
        // Cancel only notifies the listener; closing the dialog is left to the listener.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickCancel();
            }
        });
        // Reruns the step held in mCurStep, which still names the failed step. For example, after
        // a connect timeout mCurStep is 2, so retry goes back through the permission checks to
        // startConnect.
        view.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            if (mListener != null) {
                startStep(mCurStep);
            }
        });


    }

    @Override
    public void onShinResponseSync(boolean currentSyncingComplete, ShinTrainModel model) {
        stopSync(currentSyncingComplete, model);
    }

    public void setSyncDialogListener(ShinSyncDialogListener listener) {
        mListener = listener;
    }

    /**
     * Builds a dialog that cannot be cancelled by touch or the back key, sits at the bottom, spans
     * the screen width and is a fixed 440 dp tall.
     */
    protected void configDialog(Activity activity, View view) {
        mDialog = new Dialog(activity, R.style.MyDialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // Every dismissal, including the one in dismiss(), reports onClickCancel. Clearing mDialog
        // makes show and isShowing inert afterwards, so a dismissed instance cannot be shown
        // again.
        mDialog.setOnDismissListener(dialog -> {
            if (mListener != null) {
                mListener.onClickCancel();
            }
            mDialog = null;
        });
        mDialog.setContentView(view);
        // Back presses are not consumed here, but because the dialog is not cancelable they still
        // do not close it.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                int repeatCount = event.getRepeatCount();
            }
            //boolean 当前事件是否处理完成
            //对于返回键/音量键，必须返回false，否则无法执行正常流程
            return false;
        });

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            params.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
            view.measure(0, 0);
            params.height = DeviceUtil.dp2pxInt(440);
            params.alpha = 9.0f;
            window.setAttributes(params);
        }

    }


    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Step 0 runs the same scan as step 1 in implementStep. Calling show while the dialog is
     * already visible does nothing.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            startStep(0);

        }
    }

    /**
     * Acts only while visible. It hides the dialog, stops the presenter listener and the shin
     * guard manager, then cancels any queued tick so endOfCountdown cannot fire for a closed
     * dialog.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mPresenter.shinUnRegisterListener();
            ShinGuardManager.getInstance().contextStop(mActivity);
            stopCountdown();
        }
    }

    /**
     * 开始执行一个步骤
     */
    protected void startStep(int step) {
        // BLE scan permission is required, and a denial stops here. The file permission is
        // optional, since both outcomes reach implementStep. Only the granted branch also requires
        // the location service; if it is off, the user is prompted and the step does not start.
        PermissionUtil.bleScanPermission(mActivity, (granted, grantedList) -> {
            if (granted) {
                PermissionUtil.readFilePermission(mActivity, (grantedPermission, grantedPermissionList) -> {
                    if (grantedPermission) {
                        if (!DeviceUtil.isBleLocationEnable()) {
                            alertOpenLocationService();
                            return;
                        }
                        implementStep(step);
                    } else {
                        implementStep(step);
                    }
                });
            } else {
                // A refused scan permission leaves mCurStep and the views unchanged, so the step
                // can be retried later.
                TipHelper.showWarnTip(mActivity, R.string.connect_ble_cancel_turn_error);
            }
        });
    }

    /**
     * Step values outside 0 to 3 are ignored.
     */
    protected void implementStep(int step) {
        switch (step) {
            case 0:
            case 1:
                startScan();
                break;
            case 2:
                startConnect();
                break;
            case 3:
                startSync();
                break;
        }
    }

    /**
     * 提示开启定位服务
     */
    protected void alertOpenLocationService() {
        // If the activity is finishing, any open location alert is closed and nothing new is
        // shown.
        if (mActivity.isFinishing()) {
            if (mLocationAlert != null) {
                mLocationAlert.dismiss();
            }
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // The alert appears after 500 ms. The settings page is started from the application
        // context, which requires FLAG_ACTIVITY_NEW_TASK.
        handler.postDelayed(() -> {
            if (mLocationAlert == null) {
                MessageAlert alert = new MessageAlert(mActivity);
                alert.showCancelableBtn(true);
                alert.setConfirmText(R.string.button_to_setting);
                alert.setCancelText(R.string.button_cancel);
                alert.setMessage(R.string.msg_dialog_location_service);
                alert.setTitle(R.string.alert_title_tip);
                alert.setConfirmListener((dialogInterface, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().startActivity(intent);
                });
                mLocationAlert = alert;
            }
            mLocationAlert.show();
        }, 500);
    }


    /**
     * The views are reset and the 8-second timeout starts only if the presenter reports that the
     * scan began. Otherwise the dialog keeps whatever state it had.
     */
    private void startScan() {
        if (mPresenter.startScanDevice()) {
            mCurStep = 1;
            mStepView.resetView();
            mAnimView.clear();
            mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SCANNING);
            mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);
            mFailLayout.setVisibility(View.INVISIBLE);
            startCountdown(8);
        }
    }

    /**
     * Runs on the main thread. The step check inside the post drops calls once the scan has moved
     * on to connecting, for example a second matching entry in the same list.
     */
    private void stopScan(boolean isSuccess) {
        mHandler.post(() -> {
            if (mCurStep != 1) {
                return;
            }
            stopCountdown();
            mPresenter.stopScan();
            if (isSuccess) {
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                // mCurStep becomes 2 before startConnect's own post runs, so further scan matches
                // are dropped.
                mCurStep = 2;
                startConnect();
            } else {
                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SCAN_FAIL);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.FAILURE);
                mFailLayout.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Connects to the scanned suite whose left-side address equals the saved suite's. The
     * connection request and its 15-second countdown are issued only when such a suite is found in
     * the latest scan list.
     */
    private void startConnect() {
        mHandler.post(() -> {
            mCurStep = 2;
            mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.CONNECTING);
            mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);
            mFailLayout.setVisibility(View.INVISIBLE);
            if (mCurSuiteModel != null && mCurSuiteModel.getLeft() != null) {
                ShinSuiteModel shinSuiteModel = getShinSuitModel(mCurSuiteModel.getLeft().getAddress());
                if (shinSuiteModel != null) {
                    mPresenter.connectSuiteModel(shinSuiteModel);
                    startCountdown(15);
                }
            }
        });

    }

    /**
     * The step is checked before posting, so only a result that arrives during step 2 counts.
     */
    private void stopConnect(boolean isSuccess) {
        if (this.mCurStep != 2) {
            return;
        }
        mHandler.post(() -> {
            if (isSuccess) {
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                // On success the presenter listener is unregistered and the sync is started 500 ms
                // later through the handler.
                mPresenter.shinUnRegisterListener();
                mHandler.postDelayed(this::startSync, 500);

            } else {
                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.CONNECT_FAIL);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.FAILURE);
                mFailLayout.setVisibility(View.VISIBLE);
                // On failure the presenter disconnects, and the retry/cancel layout is shown for
                // the user to choose.
                mPresenter.disconnect();
            }
        });
    }

    /**
     * If no saved suite with a left side exists, the step fails at once. Otherwise a fresh train
     * id is sent when the scanned suite is found. The id is a random UUID with its four dashes
     * removed, giving 32 hex characters. The 180-second countdown runs in both cases.
     */
    private void startSync() {
        mHandler.post(() -> {
            mCurStep = 3;
            mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SYNC);
            mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.PROCESSING);
            mFailLayout.setVisibility(View.INVISIBLE);
            if (mCurSuiteModel == null || mCurSuiteModel.getLeft() == null) {
                stopSync(false, null);
            } else {
                ShinSuiteModel shinSuiteModel = getShinSuitModel(mCurSuiteModel.getLeft().getAddress());
                if (shinSuiteModel != null) {
                    //开始同步
                    String trainId = UUID.randomUUID().toString().replace("-", "");
                    mPresenter.sendStartSync(trainId);
                }
                startCountdown(180);
            }
        });
    }

    /**
     * 同步结束
     */
    private void stopSync(boolean isSuccess, ShinTrainModel returnModel) {
        // Only a result during step 3 counts, and the countdown is cancelled before the UI update
        // is posted.
        if (mCurStep != 3) {
            return;
        }
        stopCountdown();
        mHandler.post(() -> {
            // Success with a model means data arrived: the listener is told and the shutdown
            // prompt follows. Success with a null model means the device had nothing to send,
            // which leads to the fault-check prompt.
            if (isSuccess) {
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.SUCCESS);
                Map<String, String> map = new HashMap<>();
                if (returnModel != null) {
                    if (mListener != null) {
                        mListener.onSyncSuccessfully();
                    }
                    if (returnModel.getId() != null) {
                        map.put("trainId", returnModel.getId());
                    }
                    afterSuccessSync();
                } else {
                    afterSuccessAndEmptyData();
                }
            } else {
                mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SYNC_FAIL);
                mStepView.changeStepType(mCurStep, ShinStepView.ShinStepState.FAILURE);
                mFailLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 同步成功之后（有数据）
     */
    private void afterSuccessSync() {
        // checkVersion runs first. A pending app or firmware upgrade replaces the shutdown prompt
        // with its own dialog.
        mHandler.post(() -> {
            mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SYNC_END);
            if (!checkVersion()) {
                return;
            }
            // The low-battery wording is used only when both sides report battery info and either
            // side is below 30. For example, left 80 and right 25 picks the low message, while
            // missing info on either side keeps the plain one.
            int message = R.string.msg_dialog_close_device;
            if (mCurSuiteModel != null && mCurSuiteModel.getLeft() != null && mCurSuiteModel.getRight() != null) {
                ShinSuiteModel connected = getShinSuitModel(mCurSuiteModel.getLeft().getAddress());
                if (connected != null && connected.getLeft() != null && connected.getRight() != null
                        && connected.getLeft().getBatteryInfo() != null
                        && connected.getRight().getBatteryInfo() != null
                        && (connected.getLeft().getBatteryInfo().getVolume() < 30
                        || connected.getRight().getBatteryInfo().getVolume() < 30)) {
                    message = R.string.msg_dialog_close_device_low;
                }
            }
            MessageAlert alert = new MessageAlert(mActivity);
            alert.setMessage(message);
            alert.setTitle(R.string.ble_data_sync_success);
            alert.showCancelableBtn(true);
            alert.setConfirmText(R.string.button_turn_off);
            alert.setCancelText(R.string.button_ignore);
            // With auto-dismiss off, the alert stays open until its own handlers close it.
            alert.setDismissAfterClick(false);
            // The devices are shut down only when the saved suite is in the scan list. Closing
            // waits 500 ms, after which the alert and the sync dialog both close.
            alert.setConfirmListener((dialogInterface, which) -> {
                if (mCurSuiteModel != null && mCurSuiteModel.getLeft() != null) {
                    ShinSuiteModel shinSuiteModel = getShinSuitModel(mCurSuiteModel.getLeft().getAddress());
                    if (shinSuiteModel != null) {
                        mPresenter.shutdownDevices();
                    }
                }
                mHandler.postDelayed(() -> {
                    alert.dismiss();
                    dismiss();
                    mListener.onSuccessAlterClosed();
                }, 500);

            });
            // Ignoring disconnects the devices instead of shutting them down, then closes
            // everything at once.
            alert.setCancelListener((dialogInterface, i) -> {
                mPresenter.disconnect();
                alert.dismiss();
                dismiss();
                mListener.onSuccessAlterClosed();
            });
            alert.show();
        });
    }

    /**
     * 同步成功之后（无数据）
     */
    private void afterSuccessAndEmptyData() {
        // Same checks as afterSuccessSync, but the confirm button leads to the fault-check popup
        // instead of a shutdown.
        mHandler.post(() -> {
            mAnimView.changeType(ShinSyncStepAnimView.ShinStepType.SYNC_END);
            if (!checkVersion()) {
                return;
            }
            int message = R.string.msg_dialog_close_device_empty;
            MessageAlert alert = new MessageAlert(mActivity);
            alert.setMessage(message);
            alert.setTitle(R.string.ble_data_sync_success);
            alert.showCancelableBtn(true);
            alert.setConfirmText(R.string.button_fault_check);
            alert.setCancelText(R.string.button_ignore);
            alert.setDismissAfterClick(false);
            alert.setConfirmListener((dialogInterface, which) -> {
                mHandler.post(() -> {
                    mPresenter.disconnect();
                    alert.dismiss();
                    showFaultCheck();
                });
            });
            alert.setCancelListener((dialogInterface, i) -> {
                mPresenter.disconnect();
                alert.dismiss();
                dismiss();
                mListener.onSuccessAlterClosed();
            });
            alert.show();
        });
    }

    /**
     * Confirm restarts the whole flow from scanning through startStep(0), not just the sync step.
     * Cancel disconnects and closes the dialog.
     */
    private void showSyncTimeout() {
        mHandler.post(() -> {
            int message = R.string.msg_dialog_close_device_timeout;
            MessageAlert alert = new MessageAlert(mActivity);
            alert.setMessage(message);
            alert.setTitle(R.string.title_dialog_close_device_timeout);
            alert.showCancelableBtn(true);
            alert.setConfirmText(R.string.button_shin_sync);
            alert.setCancelText(R.string.button_cancel);
            alert.setDismissAfterClick(false);
            alert.setConfirmListener((dialogInterface, which) -> {
                mHandler.post(() -> {
                    startStep(0);
                    alert.dismiss();
                });
            });
            alert.setCancelListener((dialogInterface, i) -> {
                mPresenter.disconnect();
                alert.dismiss();
                dismiss();
                mListener.onSuccessAlterClosed();
            });
            alert.show();
        });
    }

    /**
     * The dialog stays open until the popup's button is pressed. It then disconnects and closes
     * 500 ms later.
     */
    private void showFaultCheck() {
        ShinScrollTipPopup.Companion.show(mActivity, mActivity.getString(R.string.button_fault_check),
                mActivity.getString(R.string.message_tip_fault_check), mActivity.getString(R.string.button_know),
                v -> {
                    mHandler.postDelayed(() -> {
                        mPresenter.disconnect();
                        dismiss();
                        mListener.onSuccessAlterClosed();
                    }, 500);

                });

    }

    /**
     * Keeps the latest list so that startConnect, startSync and the alerts look suites up in it.
     */
    private void showFindDevice(List<ShinSuiteModel> deviceEntities) {
        mDeviceEntities = deviceEntities;
        //扫描到了目标设备
        if (deviceEntities != null && deviceEntities.size() > 0) {
            for (ShinSuiteModel shinSuiteModel : deviceEntities) {
                // Relies on ShinSuiteModel.equals to recognise the suite saved in BaseApp;
                // stopScan runs once per matching entry; only the first one acts.
                if (shinSuiteModel.equals(mCurSuiteModel)) {
                    stopScan(true);
                }
            }
        }

    }

    /**
     * Linear search by left-side address that returns the first match or null. Every entry must
     * have a non-null left side, and the list must already have been set by a scan callback.
     */
    private ShinSuiteModel getShinSuitModel(String address) {
        for (ShinSuiteModel model : mDeviceEntities) {
            if (model.getLeft().getAddress().equals(address)) {
                return model;
            }
        }
        return null;
    }

    /**
     * The alert has no cancel button; confirming goes straight to the Bluetooth enable request.
     */
    protected void showOpenBleDialog() {
        MessageAlert messageAlert = new MessageAlert(mActivity, (dialogInterface, i) -> {
            turnOnBluetooth();

        });
        messageAlert.showCancelableBtn(false);
        messageAlert.setIconImage(R.drawable.ic_bluetooth);
        messageAlert.setMessage(R.string.connect_ble_turn_message_shin);
        messageAlert.show();
    }

    /**
     * From Android 12 on, the enable request needs BLUETOOTH_CONNECT. If it is missing,
     * bleScanPermission is asked first, and a refusal quietly skips the request. Request code
     * 13001 is what the activity's result handler receives.
     */
    private void turnOnBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                PermissionUtil.bleScanPermission(mActivity, (granted, grantedList) -> {
                    if (granted) {
                        mActivity.startActivityForResult(enableBtIntent, 13001);
                    }
                });
            } else {
                mActivity.startActivityForResult(enableBtIntent, 13001);
            }
        } else {
            mActivity.startActivityForResult(enableBtIntent, 13001);
        }
    }

    /**
     * Reschedules itself on the next whole second of uptime; for example, now 12340 gives next
     * 13000. The first tick runs at once, and the end is reached when count exceeds maxCount. For
     * startCountdown(8), ticks run with count 0 through 9, so the timeout fires 8 to 9 seconds
     * after the start.
     */
    protected final Runnable mCountdownTicker = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            long next = now + (1000 - now % 1000);
            if (count++ > maxCount) {
                // The tick is removed before endOfCountdown so no second chain keeps running.
                mHandler.removeCallbacks(mCountdownTicker);
                endOfCountdown();
            } else {
                mHandler.postAtTime(mCountdownTicker, next);
            }

        }
    };

    /**
     * Ticks run so far; reset by both startCountdown and stopCountdown.
     */
    private int count = 0;

    /**
     * Tick limit for the current step: 8 for scan, 15 for connect, 180 for sync.
     */
    private int maxCount = 8;

    /**
     * Resets the counter and the limit, then queues the first tick at once.
     */
    protected void startCountdown(int time) {
        count = 0;
        maxCount = time;
        mHandler.post(mCountdownTicker);
    }

    /**
     * 倒计时到达 结束 ，则是失败了
     */
    protected void endOfCountdown() {
        // A timeout counts as failure of the current step and is logged under its own error name.
        switch (mCurStep) {
            case 1://扫描
                GGFlutterLogger.getLogger().sendLogError("sync_scan_failed", new HashMap<>());
                stopScan(false);
                break;
            case 2:
                GGFlutterLogger.getLogger().sendLogError("sync_connect_failed", new HashMap<>());
                stopConnect(false);
                break;
            case 3:
                GGFlutterLogger.getLogger().sendLogError("sync_failed", new HashMap<>());
                // The sync timeout disconnects, marks the step failed, and then offers the timeout
                // alert with a full restart.
                mPresenter.disconnect();
                stopSync(false, null);
                //同步超时
                showSyncTimeout();
                break;
        }
    }

    /**
     * On Android 10 and later, the queue is checked before removing. Older versions remove
     * unconditionally, which has the same effect when nothing is queued.
     */
    protected void stopCountdown() {
        count = 0;
        // 若队列中还有倒计时任务，则将其移除
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mHandler.hasCallbacks(mCountdownTicker)) {
                mHandler.removeCallbacks(mCountdownTicker);
            }
        } else {
            mHandler.removeCallbacks(mCountdownTicker);
        }
    }

    /**
     * 检查固件及app版本
     */
    protected boolean checkVersion() {
        // resType 1 posts the app upgrade dialog, and 2 or 3 post the firmware dialog; in those
        // cases false makes the caller stop. Any other value lets the caller continue. The dialogs
        // are posted, so the caller returns before they appear.
        int resType = mPresenter.checkUpgrade();
        if (resType == 1) {
            mHandler.post(this::confirmAppUpgradeDialog);
            return false;
        } else if (resType == 2 || resType == 3) {
            mHandler.post(this::confirmFirmwareDialog);
            return false;
        }
        return true;
    }

    /**
     * 提示App升级
     */
    protected void confirmAppUpgradeDialog() {
        // Disconnects before asking. Confirm closes the sync dialog and opens a fixed web page
        // with ACTION_VIEW; ignore only closes the sync dialog.
        mPresenter.disconnect();
        MessageAlert messageAlert = new MessageAlert(mActivity, (dialogInterface, i) -> {
            dismiss();
            Uri uri = Uri.parse("http://app.mi.com/details?id=com.bravalin.insaitjoyball");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent);
        });
        messageAlert.setCancelListener((dialogInterface, i) -> {
            dismiss();
        });
        messageAlert.setTitle(R.string.upgrade_app_title);
        messageAlert.setMessage(R.string.upgrade_app_tip);
        messageAlert.setCancelText(R.string.button_ignore);
        messageAlert.setConfirmText(R.string.button_go_upgrade);
        messageAlert.show();
    }

    protected void confirmFirmwareDialog() {
        // Confirm closes the sync dialog and opens ShinDeviceActivity. The other button shuts the
        // devices down when the saved suite was scanned, then closes after 500 ms and reports
        // onSuccessAlterClosed.
        MessageAlert messageAlert = new MessageAlert(mActivity, (dialogInterface, i) -> {
            dismiss();
            ShinDeviceActivity.redirectTo(mActivity);
        });
        messageAlert.setCancelListener((dialogInterface, i) -> {
            //ignore 关机
            if (mCurSuiteModel != null && mCurSuiteModel.getLeft() != null) {
                ShinSuiteModel shinSuiteModel = getShinSuitModel(mCurSuiteModel.getLeft().getAddress());
                if (shinSuiteModel != null) {
                    mPresenter.shutdownDevices();
                }
            }
            mHandler.postDelayed(() -> {
                dismiss();
                dismiss();
                mListener.onSuccessAlterClosed();
            }, 500);
        });
        messageAlert.setTitle("固件升级");
        messageAlert.setMessage("护腿板固件有新版本，请及时升级，否则将严重影响使用");
        messageAlert.setCancelText("不升级，关机");
        messageAlert.setConfirmText("前往升级");
        messageAlert.show();
    }

    /**
     * onClickCancel comes from the cancel button and from every dismissal. onSyncSuccessfully
     * fires only when a sync returns data. onSuccessAlterClosed fires when the post-sync alerts,
     * the fault-check popup, the timeout alert's cancel or the firmware alert's shutdown choice
     * close the dialog.
     */
    public interface ShinSyncDialogListener {
        void onClickCancel();

        void onSyncSuccessfully();

        void onSuccessAlterClosed();
    }
}
