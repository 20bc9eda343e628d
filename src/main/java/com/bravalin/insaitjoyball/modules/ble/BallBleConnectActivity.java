/*
 * Runs the flow for finding and connecting a ball sensor over Bluetooth LE. It shows a scan
 * fragment first. On the first device found it swaps to a connect-list fragment with a
 * shared-element transition, and later devices go straight to that list. The list fragment reports
 * the outcome through IBleConnectView, which finishes the activity, setting a result when it was
 * opened for one. A 15-second timeout guards each connection attempt. The sensor service is bound
 * while the activity is started, and Bluetooth turning off clears the list.
 */
package com.bravalin.insaitjoyball.modules.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravalin.insait.common.DetailTransition;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.helper.BallBleScanHelper;
import com.bravalin.insaitjoyball.modules.ble.ui.ConnectGuideView;
import com.bravalin.insaitjoyball.modules.ble.ui.fragment.BleConnectListFragment;
import com.bravalin.insaitjoyball.modules.ble.ui.fragment.BleScanFragment;
import com.bravalin.insaitjoyball.modules.ble.ui.inter.IBleConnectView;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.StatusBarUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.BleTypeState;
import com.bravalin.sdk.ble.model.ScanBleDevice;

public class BallBleConnectActivity extends BaseActivity {

    /**
     * 打开蓝牙请求码
     */
    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;

    /**
     * When true, both fragments hide their skip button, success sets RESULT_OK and skip sets
     * RESULT_CANCELED.
     */
    public final static String EXTRA_OPEN_FOR_RESULT = "open_for_result";

    /**
     * Passed into BleConnectListFragment.newInstance and read by isOpenFromTrain; only the
     * redirectToTrain variants set it, together with EXTRA_OPEN_FOR_RESULT.
     */
    public final static String EXTRA_OPEN_FOR_TRAIN = "open_for_train";

    /**
     * Null while the scan window is showing; once set, addDevice forwards new devices to it
     * instead of switching windows.
     */
    private BleConnectListFragment mBleConnectListFragment;

    private BleScanFragment mBleScanFragment;

    /**
     * 根布局
     */
    private View mLayout;

    /**
     * Zero-length array used only as the monitor that serialises addDevice.
     */
    private final byte[] changeLock = new byte[0];

    /**
     * True from the moment a switch to the list window is posted; it keeps further discoveries
     * from posting a second switch before the first runs. Only showScanWnd resets it.
     */
    private boolean isChangeWndRunning;

    /**
     * Starts as Scan, becomes Connect after the list window is committed and returns to Scan in
     * showScanWnd; exposed through getBleViewState.
     */
    private BleTypeState mBleTypeState = BleTypeState.Scan;

    /**
     * The device type is saved before starting, because the guide and scan read it through
     * BallBleScanHelper.getCurrentDeviceType(). REORDER_TO_FRONT brings an existing instance
     * forward instead of stacking a new one. context must be an Activity, or the cast throws.
     */
    public static void redirectTo(Context context,EDeviceType deviceType) {
        BallBleScanHelper.saveDeviceType(deviceType);
        Intent intent = new Intent(context, BallBleConnectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    /**
     * context must be an Activity, or the cast throws. The result is only set when
     * EXTRA_OPEN_FOR_RESULT is true.
     */
    public static void redirectToForResult(Context context, EDeviceType deviceType, int requestCode) {
        BallBleScanHelper.saveDeviceType(deviceType);
        Intent intent = new Intent(context, BallBleConnectActivity.class);
        intent.putExtra(EXTRA_OPEN_FOR_RESULT, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((Activity) context).overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The intent is started from the host activity, so the result arrives in that activity's
     * onActivityResult.
     */
    public static void redirectToForResult(Fragment fragment, EDeviceType deviceType, int requestCode) {
        BallBleScanHelper.saveDeviceType(deviceType);
        Intent intent = new Intent(fragment.getContext(), BallBleConnectActivity.class);
        intent.putExtra(EXTRA_OPEN_FOR_RESULT, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fragment.requireActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        fragment.requireActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * Same as redirectToForResult, but also sets EXTRA_OPEN_FOR_TRAIN so the list fragment is
     * built in train mode.
     */
    public static void redirectToTrain(Fragment fragment, EDeviceType deviceType, int requestCode) {
        BallBleScanHelper.saveDeviceType(deviceType);
        Intent intent = new Intent(fragment.getContext(), BallBleConnectActivity.class);
        intent.putExtra(EXTRA_OPEN_FOR_RESULT, true);
        intent.putExtra(EXTRA_OPEN_FOR_TRAIN, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fragment.requireActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        fragment.requireActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * Activity form of redirectToTrain, with the same two extras and flag.
     */
    public static void redirectToTrain(Activity activity, EDeviceType deviceType, int requestCode) {
        BallBleScanHelper.saveDeviceType(deviceType);
        Intent intent = new Intent(activity, BallBleConnectActivity.class);
        intent.putExtra(EXTRA_OPEN_FOR_RESULT, true);
        intent.putExtra(EXTRA_OPEN_FOR_TRAIN, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        activity.startActivityForResult(intent, requestCode);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foot_activity_ble_connect);

        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this);

        mLayout = findViewById(R.id.layout_content);

        mBleScanFragment = BleScanFragment.newInstance();
        mBleScanFragment.setIBleConnectView(mIBleConnectView);
        // Discoveries reach addDevice through this listener.
        mBleScanFragment.setBleScanFragmentListener(mBleScanFragmentListener);

        if (getIntent().getBooleanExtra(EXTRA_OPEN_FOR_RESULT, false)) {
            // Deferred through the layout's queue rather than called during onCreate, before the
            // fragment has even been committed.
            mLayout.post(() -> mBleScanFragment.hideSkipBtn());
        }

        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fg.beginTransaction();
        fragmentTransaction.replace(R.id.layout_content, mBleScanFragment).commit();

        // Registered for the whole activity life and unregistered in onDestroy.
        registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bound on every start and unbound in onStop, so the binding exists only while the
        // activity is visible.
        SensorManager.getInstance().bindService(this, FootballService.class, mServiceConnectionListener);
    }

    @Override
    protected void onStop() {
        SensorManager.getInstance().unbindService(this);
        super.onStop();
    }

    protected void onDestroy() {
        super.onDestroy();

        // Unregistered before the field is nulled. The fragments' listeners are then detached so
        // they cannot call back into a destroyed activity.
        unregisterReceiver(mBluetoothStateBroadcastReceiver);
        mBluetoothStateBroadcastReceiver = null;

        if (mBleConnectListFragment != null) {
            mBleConnectListFragment.unRegisterListener();
            mBleConnectListFragment.setIBleConnectView(null);
            mBleConnectListFragment = null;
        }

        if (mBleScanFragment != null) {
            mBleScanFragment.setBleScanFragmentListener(null);
            mBleScanFragment.unRegisterListener();
            mBleScanFragment = null;
        }

        mBleScanFragmentListener = null;

        mIBleConnectView = null;
        mServiceConnectionListener = null;

        // Drops any pending connection timeout so it cannot fire after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the Bluetooth enable request is handled here: OK starts a scan, any other result
        // shows a warning.
        if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
            if (resultCode == Activity.RESULT_OK) {
                scanDevice();
            } else {
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            }
        }
    }

    /**
     * 监听到返回键动作，取消并关闭当前界面
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back sets RESULT_CANCELED and detaches the list fragment and the scan listener before
        // finishing, so late discoveries no longer reach addDevice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            if (mBleConnectListFragment != null) {
                mBleConnectListFragment.unRegisterListener();
                mBleConnectListFragment = null;
            }
            if (mBleScanFragment != null) {
                mBleScanFragment.setBleScanFragmentListener(null);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void showScanByRequestGuide() {
        // If the guide should show for the saved device type, scanning waits for the guide's
        // callback; otherwise it starts at once.
        if (ConnectGuideView.isRequstShow(this, BallBleScanHelper.getCurrentDeviceType())) {
            setupGuide();
        } else {
            scanDevice();
        }
    }

    private void setupGuide() {
        // The guide's callback is scanDevice, so the scan begins when the guide ends.
        ConnectGuideView.showGuideOrIgnore(this, BallBleScanHelper.getCurrentDeviceType())
                .setConnectGuideCallBack(this::scanDevice);
    }

    public void scanDevice() {
        // Order of checks: scan permission, then location service, then the scan itself. A denial
        // shows the same warning as a refused Bluetooth prompt.
        PermissionUtil.bleScanPermission(this, (granted, message) -> {
            if (granted) {
                if (!DeviceUtil.isBleLocationEnable()) {
                    alertOpenLocationService();
                } else {
                    // The scan fragment is null after onDestroy, so a late permission callback
                    // does nothing.
                    if (mBleScanFragment != null) {
                        mBleScanFragment.startScanDevice();
                    }
                }
            } else {
                TipHelper.showWarnTip(BallBleConnectActivity.this, R.string.connect_ble_cancel_turn_error);
            }
        });

    }

    public boolean isOpenFromTrain() {
        return getIntent().getBooleanExtra(EXTRA_OPEN_FOR_TRAIN, false);
    }

    /**
     * Returns to the scan window. Clearing mBleConnectListFragment and isChangeWndRunning lets the
     * next found device switch to the list again.
     */
    public void showScanWnd() {
        mBleTypeState = BleTypeState.Scan;
        if (mBleScanFragment == null) {
            mBleScanFragment = BleScanFragment.newInstance();
            mBleScanFragment.setBleScanFragmentListener(mBleScanFragmentListener);
        }
        mBleConnectListFragment = null;
        isChangeWndRunning = false;
        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fg.beginTransaction();
        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved.
        fragmentTransaction.replace(R.id.layout_content, mBleScanFragment).commitAllowingStateLoss();

    }

    public void showConnnectListWnd(ScanBleDevice scanBleDevice) {
        // The list fragment is built from the first found device plus the train flag from the
        // intent.
        mBleConnectListFragment = BleConnectListFragment.newInstance(scanBleDevice, getIntent().getBooleanExtra(EXTRA_OPEN_FOR_TRAIN, false));
        mBleConnectListFragment.setIBleConnectView(mIBleConnectView);
        // Shared-element transitions and fades animate between the scan and list windows.
        mBleConnectListFragment.setSharedElementEnterTransition(new DetailTransition());
        if (mBleScanFragment != null) {
            mBleScanFragment.setExitTransition(new Fade());
        }
        mBleConnectListFragment.setEnterTransition(new Fade());
        mBleConnectListFragment.setSharedElementReturnTransition(new DetailTransition());
        if (getIntent().getBooleanExtra(EXTRA_OPEN_FOR_RESULT, false)) {
            mBleConnectListFragment.setHideSkip(true);
        }
        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fg.beginTransaction();
        if (mBleScanFragment != null) {
            // Pairs the scan fragment's shared view with the list fragment under the
            // connect_state_transition name.
            fragmentTransaction.addSharedElement(mBleScanFragment.getSharedElement(), getResources().getString(R.string.connect_state_transition));
        }
        fragmentTransaction.replace(R.id.layout_content, mBleConnectListFragment).commitAllowingStateLoss();
        // Set only after the commit is requested, so getBleViewState reports Connect from here on.
        mBleTypeState = BleTypeState.Connect;
    }

    public BleTypeState getBleViewState() {
        return mBleTypeState;
    }

    /**
     * Example: devices A and B arrive before the posted switch runs. A sets isChangeWndRunning and
     * posts; B finds the list still null and the flag set, so it is not passed on. Device C,
     * arriving after the list exists, goes to onLoadFinished.
     */
    public void addDevice(ScanBleDevice scanBleDevice) {
        synchronized (changeLock) {
            if (mBleConnectListFragment == null) {
                if (!isChangeWndRunning) {
                    isChangeWndRunning = true;
                    // The window change runs later on the main thread through the layout's queue,
                    // outside the lock.
                    mLayout.post(() -> {
                        showConnnectListWnd(scanBleDevice);
                    });
                }
            } else {
                mBleConnectListFragment.onLoadFinished(scanBleDevice);
            }
        }
    }

    protected BleScanFragment.BleScanFragmentListener mBleScanFragmentListener = new BleScanFragment.BleScanFragmentListener() {
        @Override
        public void findDevice(ScanBleDevice scanBleDevice) {
            addDevice(scanBleDevice);
        }
    };


    /**
     * Required by bindService; the callback body is empty.
     */
    protected SensorManager.ServiceConnectionListener mServiceConnectionListener = () -> {

    };

    /**
     * Created with the looper of the thread that builds the activity; it carries the connection
     * timeout.
     */
    protected Handler mHandler = new Handler();

    /**
     * Holds the latest timeout. Each showConnectLoading replaces it, so removeCallbacks cancels
     * only the most recent one.
     */
    protected Runnable mDelayRun = null;

    private IBleConnectView mIBleConnectView = new IBleConnectView() {

        public void showConnectLoading() {
            // The dialog is shown on the UI thread, so this method may be called from elsewhere.
            runOnUiThread(() -> {
                TipHelper.showProgressDialog(BallBleConnectActivity.this, R.string.connect_ble_connecting, false);
            });
            // If nothing cancels it first, the timeout dismisses the dialog and warns unless the
            // user disconnected. It then disconnects every sensor and scans again.
            mDelayRun = () -> {
                TipHelper.dismissProgressDialog();
                if (!SensorManager.getInstance().isUserDisconnected()) {
                    TipHelper.showWarnTip(BallBleConnectActivity.this, R.string.connect_ble_disconnected);
                }
                SensorManager.getInstance().disconnectFromAllSensors();
                runOnUiThread(() -> {
                    scanDevice();
                });
            };
            // 15000 ms is 15 seconds. connectDeviceSuccess, connectDeviceFail, skipConnectAction
            // and onRequestCalibration cancel it.
            mHandler.postDelayed(mDelayRun, 15000);
        }

        // Cancels the timeout. RESULT_OK is set only in result mode, and the activity finishes
        // either way.
        public void connectDeviceSuccess() {
            mHandler.removeCallbacks(mDelayRun);
            if (getIntent().getBooleanExtra(EXTRA_OPEN_FOR_RESULT, false)) {
                setResult(RESULT_OK);
            }
            finish();
        }

        // Cancels the timeout but keeps the activity open; it dismisses the dialog and warns
        // unless the user chose to disconnect.
        public void connectDeviceFail() {
            mHandler.removeCallbacks(mDelayRun);
            runOnUiThread(() -> {
                TipHelper.dismissProgressDialog();
                if (!SensorManager.getInstance().isUserDisconnected()) {
                    TipHelper.showWarnTip(BallBleConnectActivity.this, R.string.connect_ble_disconnected);
                }
            });
        }

        // Cancels the timeout; in result mode the caller gets RESULT_CANCELED.
        public void skipConnectAction() {
            mHandler.removeCallbacks(mDelayRun);
            if (getIntent().getBooleanExtra(EXTRA_OPEN_FOR_RESULT, false)) {
                setResult(RESULT_CANCELED);
            }
            finish();
        }

        @Override
        public void onRequestCalibration() {
            // Only the timeout is cancelled; the progress dialog stays up.
            mHandler.removeCallbacks(mDelayRun);
        }
    };

    private final static int BLUETOOTH_DISCOVERABLE_DURATION = 250;

    private BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing state extra defaults to STATE_OFF, so it is handled as Bluetooth off.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    // When the adapter is off or turning off, the list fragment's devices are
                    // cleared if it is showing; other states are ignored.
                    runOnUiThread(() -> {
                        if (mBleConnectListFragment != null)
                            mBleConnectListFragment.clearAllDevice();
                    });
                    break;
            }
        }
    };
}
