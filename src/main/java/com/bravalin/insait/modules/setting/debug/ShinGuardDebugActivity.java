/*
 * Debug screen for pairing shin guard sensors. It scans for devices on every resume and stops
 * scanning on stop. Results arrive through the presenter callback object and are posted to the
 * list adapter. The user ticks one left and one right device in the list, then layout-bound button
 * handlers send bind, unbind, pair, unpair, clear-data and step-filter commands to the presenter.
 * Each of these commands runs only after verify confirms that a full pair is selected. A checkbox
 * persists whether data is cleared after sync.
 */
package com.bravalin.insait.modules.setting.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.bravalin.insait.modules.setting.debug.inter.ShinBleConnectListener;
import com.bravalin.insait.modules.setting.debug.presenter.ShinBleConnectDebugPresenter;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.view.SwitchView;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.ArrayList;
import java.util.List;

public class ShinGuardDebugActivity extends BaseActivity {

    private static final String TAG = "ShinGuardDebugActivity";
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper; the presenter callbacks use it so that adapter updates run on the UI thread.
     */
    protected final Handler mHandler = new Handler();

    protected SwitchView mSwitchBtn;
    /**
     * Owns both the device list and the current left/right selection that verify and the unbind
     * check read.
     */
    protected ShinSensorListAdapter mListAdapter;
    protected ShinBleConnectDebugPresenter mBleConnectPresenter;
    protected ListView mListView;

    private CheckBox mCheckBox;
    private EditText mEditTv;

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, ShinGuardDebugActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shin_activity_ble_debug);
        mSwitchBtn = findViewById(R.id.shin_debug_switch);
        mCheckBox = findViewById(R.id.command_check);
        // Restores the saved clear-after-sync choice, which defaults to true when it was never
        // saved. This runs before onCommandCheck attaches the listener, so restoring the state
        // neither shows a tip nor rewrites the preference.
        mCheckBox.setChecked(DefaultSpUtils.getInstance().getBoolean("shinguard_data_clear", true));
        onCommandCheck();

        List<ScanBleDevice> scanBleDevices = new ArrayList<>();
        mListAdapter = new ShinSensorListAdapter(this, scanBleDevices);
        mListView = findViewById(R.id.shin_debug_listView);
        mListView.setAdapter(mListAdapter);
        // The adapter's left/right selection is toggled before the presenter is told which
        // position was tapped.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            mListAdapter.clickItem(position);
            mBleConnectPresenter.onSelectedItem(position);
        });
        // mIBleConnectView is set by a field initializer, so it already exists when it is passed
        // here; the presenter is created last, after the list it reports into.
        mBleConnectPresenter = new ShinBleConnectDebugPresenter(this, mIBleConnectView);
    }

    private void onCommandCheck() {
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                TipHelper.showTip(this, "默认同步后清除数据");
            else
                TipHelper.showWarnTip(this, "同步后不清除数据");

            // Each user toggle writes the preference at once, so the choice survives restarts.
            DefaultSpUtils.getInstance().putBoolean("shinguard_data_clear", isChecked);
        });
    }

    private void onCommandEnter() {
        String s = mEditTv.getText().toString().trim();
        if (!s.isEmpty()) {
            if (s.endsWith("/clear/off")) {
                DefaultSpUtils.getInstance().putBoolean("shinguard_data_clear", false);
                TipHelper.showTip(this, "同步后不清除数据");
            } else if (s.endsWith("/clear/on")) {
                DefaultSpUtils.getInstance().putBoolean("shinguard_data_clear", true);
                TipHelper.showTip(this, "默认同步后清除数据");
            }
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditTv.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning restarts on every resume, so returning from a permission dialog or from system
        // settings retries the scan; onStop pairs with this by stopping it.
        startScanDevice();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.e(TAG, mBleConnectPresenter.toString());
        mBleConnectPresenter.stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager's hold on this context only at final destruction, separate from the
        // scan stop done in onStop.
        ShinGuardManager.getInstance().contextStop(this);
    }

    protected ShinBleConnectListener mIBleConnectView = new ShinBleConnectListener() {
        @Override
        public void onResponseConnect(boolean state) {
        }

        @Override
        public void showError(ScanErrorState state) {
            // Only a closed Bluetooth adapter gets a response here; every other scan error state
            // is ignored.
            if (state == ScanErrorState.BleClose) {
                //蓝牙未打开
                showShinOpenBleDialog();
            }
        }

        @Override
        public void onScanDevice(List<ScanBleDevice> scanBleDevices) {
            // replaceAll swaps the whole list. The adapter compares selections by address rather
            // than by object, so ticks survive a fresh scan result.
            mHandler.post(() -> mListAdapter.replaceAll(scanBleDevices));
        }

        @Override
        public void onRefresh() {
            mHandler.post(() -> mListAdapter.notifyDataSetChanged());
        }
    };

    /**
     * All other click handlers below call verify before acting; closing does not need a selected
     * pair.
     */
    public void onClickClose(View view) {
        //释放蓝牙链接
        closeAction();
    }

    public void onClearData(View view) {
        Log.d(TAG, "onClearData " + view);
        if (verify()) {
            mBleConnectPresenter.onClearDeviceData();
        }
    }

    public void onCloseStepFilter(View view) {
        if (verify()) {
            mBleConnectPresenter.onCloseStepFilter();
        }
    }

    public void onEnableStepFilter(View view) {
        if (verify()) {
            mBleConnectPresenter.onEnableStepFilter();
        }
    }

    public void onBindShinGuards(View view) {
        Log.d(TAG, "onBindShinGuards " + view);
        if (verify()) {
            mBleConnectPresenter.onBindDevice();
        }
    }

    public void onUnbindShinGuards(View view) {
        Log.d(TAG, "onUnbindShinGuards " + view);
        if (verify()) {
            // Unbinding is allowed only when the selected left device or the selected right device
            // has an address stored in the current suite. For example, if the suite's left address
            // equals mLeftSelected's, the right side is not checked at all. verify has already
            // ensured that both selections are non-null.
            ShinSuiteModel suite = BaseApp.getInstance().getShinSuitModel();
            boolean isBindCurrentSuite = false;
            if (suite != null) {
                if (!TextUtils.isEmpty(suite.getLeft().getAddress()) && suite.getLeft().getAddress().equals(mListAdapter.mLeftSelected.getAddress())) {
                    isBindCurrentSuite = true;
                } else if (!TextUtils.isEmpty(suite.getRight().getAddress()) && suite.getRight().getAddress().equals(mListAdapter.mRightSelected.getAddress())) {
                    isBindCurrentSuite = true;
                }
            }
            if (isBindCurrentSuite) {
                mBleConnectPresenter.onUnBindDevice();
            } else {
                // With no saved suite, or when neither selected device matches it, nothing is sent
                // to the presenter.
                TipHelper.showWarnTip(this, "请选择当前绑定");
            }
        }
    }

    public void onPairShinGuard(View view) {
        Log.d(TAG, "onPairedShinGuard " + view);
        if (verify()) {
            mBleConnectPresenter.onPairDevice();
        }
    }

    public void onUnpairShinGuard(View view) {
        Log.d(TAG, "onUnpairedShinGuard " + view);
        if (verify()) {
            mBleConnectPresenter.onClearPairSensor();
        }
    }

    protected void closeAction() {
        //释放蓝牙链接
        ShinGuardManager.getInstance().disconnect();
        // Disconnecting before finish keeps the shin guard connection from outliving this screen.
        finish();
    }

    private boolean verify() {
        // Both a left and a right device must be ticked. If only one side is ticked, for example a
        // single device whose name starts with "L ", the check fails with a warning tip.
        if (mListAdapter.mLeftSelected == null || mListAdapter.mRightSelected == null) {
            TipHelper.showWarnTip(this, "请选中一对");
            return false;
        }
        return true;
    }

    protected void startScanDevice() {
        // The permission callback chooses the path. If permission is granted but location is off,
        // the user is asked to enable location and no scan starts. If permission is denied, a
        // warning is shown. Only granted permission with location on starts the presenter's scan.
        PermissionUtil.bleScanPermission(this, (granted, reason) -> {
            if (granted) {
                //定位服务未开启时无法扫描蓝牙设备
                if (!DeviceUtil.isBleLocationEnable()) {
                    alertOpenLocationService();
                    return;
                }
                mBleConnectPresenter.startScanDevice();
            } else {
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            }
        });
    }
}
