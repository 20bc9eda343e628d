/*
 * Shows details of the connected ball sensor (name, battery, total use time, firmware and hardware
 * versions) and drives renaming, reconnecting and firmware upgrade. A SensorInfoPresenter does the
 * sensor work and reports back through the ISensorInfoView callbacks, each of which moves its view
 * update onto the UI thread. The presenter listener is registered in onResume and removed in
 * onPause, and the Bluetooth state receiver is active between onStart and onStop. Reconnecting
 * goes through BallBleConnectActivity with request code 10001, whose OK result refreshes the
 * layout. The mUpgrading flag and the shared resultAlertDialog carry upgrade state between the
 * callbacks, the back button and the result dialogs.
 */
package com.bravalin.insaitjoyball.modules.football;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insait.common.Constant;
import com.bravalin.insait.common.dialog.EditDialog;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.BallBleConnectActivity;
import com.bravalin.insaitjoyball.modules.ble.presenter.SensorInfoPresenter;
import com.bravalin.insaitjoyball.modules.ble.ui.ISensorInfoView;
import com.bravalin.insaitjoyball.modules.upgrade.DownFileDialog;
import com.bravalin.insaitjoyball.modules.upgrade.SensorUpgradeDialog;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.insaitjoyball.view.BatteryBar;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.BleDeviceType;

/**
 * Acts as the single click listener for every tappable view bound in onCreate and dispatches on
 * the view id in onClick.
 */
public class FootballInfoActivity extends BaseActivity implements View.OnClickListener {
    protected SensorManager mSensorManager;
    protected SensorInfoPresenter mSensorInfoPresenter;

    protected View mDisconnectLayout;
    protected View mSensorInfoLayout;
    protected TextView mSensorNameTv;
    protected TextView mConnectTvBtn;
    protected BatteryBar mProgressBar;
    protected TextView mSensorTotalUseTimeTv;

    protected TextView mFirmwareVersionTv;
    protected TextView mHardwareVersionTv;
    protected TextView mUpgradeTvBtn;
    protected TextView mUpgradeTipTv;
    private LinearLayout mUpgradeLayout;
    private ImageView mUpgradeImgV;

    protected ImageView mSwitchView;

    protected EditDialog mEditDialog;
    protected DownFileDialog mDownFileDialog;
    protected SensorUpgradeDialog mSensorUpgradeDialog;
    protected MessageAlert resultAlertDialog;

    /**
     * clickCount and clickTime hold the state of the hidden five-tap gesture on the ball image,
     * read and updated only in clickFootballToCalibration.
     */
    private int clickCount = 0;
    private long clickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sensor_detail);

        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.title_shin_info);

        mDisconnectLayout = findViewById(R.id.layout_sensor_disconnect);
        mSensorInfoLayout = findViewById(R.id.layout_sensor_info_content);
        mConnectTvBtn = findViewById(R.id.tv_sensor_connect_btn);
        mSwitchView = findViewById(R.id.switch_sensor_detail_disconnect);

        // 足球名称和连接按钮
        mSensorNameTv = findViewById(R.id.tv_sensor_name);

        mProgressBar = findViewById(R.id.progressBar_sensor_battery);
        mProgressBar.setLightType(false);
        // A max of 100 lets the percent values from onShowBattery be passed to setProcess
        // unchanged.
        mProgressBar.setMax(100);
        mProgressBar.setStartLeft(true);
        mSensorTotalUseTimeTv = findViewById(R.id.tv_sensor_use_time);

        // 足球固件版本及硬件版本
        mFirmwareVersionTv = findViewById(R.id.tv_sensor_firmware_version);
        mHardwareVersionTv = findViewById(R.id.tv_sensor_hardware_version);
        mUpgradeTipTv = findViewById(R.id.tv_sensor_version_tip);
        mUpgradeTvBtn = findViewById(R.id.btn_sensor_upgrade);
        mUpgradeLayout = findViewById(R.id.layout_sensor_upgrade);
        mUpgradeImgV = findViewById(R.id.img_sensor_upgrade);

        mConnectTvBtn.setOnClickListener(this);
        mSensorNameTv.setOnClickListener(this);
        mUpgradeTvBtn.setOnClickListener(this);
        mSwitchView.setOnClickListener(this);
        findViewById(R.id.img_sensor_edit).setOnClickListener(this);
        findViewById(R.id.imgv_sensor_football).setOnClickListener(this);
        findViewById(R.id.img_common_back).setOnClickListener(this);

        // mISensorInfoView is declared further down, but field initializers run when the activity
        // is constructed, so it is already set when onCreate passes it here.
        mSensorInfoPresenter = new SensorInfoPresenter(this, mISensorInfoView);
        mSensorManager = SensorManager.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used in onClickConnectAction; the layout is rebuilt from the
        // live connection state, not from the result data.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            showDisplay(isConnected());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so Bluetooth state changes only reach the receiver
        // while the activity is started.
        registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the rotating upgrade icon started by runningUpgradeAnimation.
        mUpgradeImgV.clearAnimation();
        unregisterReceiver(mBluetoothStateBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(mSensorUpgradeDialog != null){
            // The DFU progress listener follows the same resume/pause pairing as the presenter
            // listener below.
            mSensorUpgradeDialog.registerDfuProgressListener();
        }

        if (mSensorInfoPresenter != null) {
            // The listener is registered before showDisplay, so the info request that
            // showDisplay(true) makes happens while the listener is active.
            mSensorInfoPresenter.registerListener();
            showDisplay(isConnected());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(mSensorUpgradeDialog != null){
            mSensorUpgradeDialog.unRegisterDfuProgressListener();
        }

        if (mSensorInfoPresenter != null) {
            mSensorInfoPresenter.unRegisterListener();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_common_back) {
            // mUpgrading is set by onUpgrading and cleared by onUpgradeResult; while it is true
            // the back button only shows a warning tip.
            if (!mUpgrading) {
                finish();
            } else {
                TipHelper.showWarnTip(FootballInfoActivity.this, R.string.sensor_upgrade_back_tip);
            }
        } else if (id == R.id.tv_sensor_connect_btn) {
            onClickConnectAction();
        } else if (id == R.id.tv_sensor_name || id == R.id.img_sensor_edit) {
            inputTitleDialog();
        } else if (id == R.id.btn_sensor_upgrade) {
            // Upgrading requires a live FOOTBALL connection; otherwise the disconnected alert
            // offers to open the connect screen.
            if (isConnected()) {
                onClickUpgradeAction();
            } else {
                showDisconnectedDialog();
            }
        } else if (id == R.id.switch_sensor_detail_disconnect) {
            mSensorManager.disconnectFromAllSensors();
            // The disconnected layout is forced 300 ms later with showDisplay(false), without
            // reading isConnected.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDisplay(false);
                }
            }, 300);
        }else if (id == R.id.imgv_sensor_football){
            clickFootballToCalibration();
        }
    }

    /**
     * Five taps, each within 300 ms of the previous one, toggle the needReCalibration preference.
     * Example: taps at 0, 200, 450, 600 and 800 ms give counts 1 to 5 and toggle on the fifth. A
     * gap over 300 ms restarts the count at 1, and further fast taps count 6, 7 and so on without
     * toggling again.
     */
    private void clickFootballToCalibration() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - clickTime > 300) {
            clickCount = 1;
        } else {
            clickCount++;
        }
        clickTime = currentTime;
        if (clickCount == 5) {
            boolean needReCalibration = UserSpUtils.getInstance().getBoolean("needReCalibration", false);
            UserSpUtils.getInstance().putBoolean("needReCalibration", !needReCalibration);
            // needReCalibration holds the value before the flip, so false means the flag was just
            // switched on and the plain tip is shown; otherwise a warning tip is shown.
            if (needReCalibration==false){
                TipHelper.showTip(FootballInfoActivity.this,"开启强制校准");
            }else{
                TipHelper.showWarnTip(FootballInfoActivity.this,"关闭强制校准");
            }
        }
    }

    /**
     * connected shows the info layout, sets the name and asks the presenter for fresh sensor info;
     * the switch's selected state mirrors the connection either way.
     */
    protected void showDisplay(boolean connected) {
        if (connected) {
            mSensorInfoLayout.setVisibility(View.VISIBLE);
            mDisconnectLayout.setVisibility(View.GONE);

            showSensorName(mSensorManager.getDeviceShortName());
            mSensorInfoPresenter.onGetSensorInfoAction();
            mSwitchView.setSelected(true);
        } else {
            mSensorInfoLayout.setVisibility(View.GONE);
            mDisconnectLayout.setVisibility(View.VISIBLE);
            mSwitchView.setSelected(false);
        }
    }

    /**
     * @함수명 : showSensorName
     * @기　능 : 고유명 디스플레이
     * @입　력 : * @param sensorName
     */
    protected void showSensorName(String sensorName) {
        // An empty custom name falls back to the BLE name alone, and an empty BLE name falls back
        // to the custom name alone.
        if (TextUtils.isEmpty(sensorName)) {
            mSensorNameTv.setText(mSensorManager.getBleName());
        } else {
            if (TextUtils.isEmpty(mSensorManager.getBleName())) {
                mSensorNameTv.setText(sensorName);
            } else {
                try {
                    // Keeps the BLE name up to and including "-INSAIT" (7 characters) and appends
                    // the custom name, e.g. "AB-INSAIT-01" with "Kick" becomes "AB-INSAIT Kick";
                    // any exception falls back to the custom name alone.
                    mSensorNameTv.setText(String.format("%s %s", mSensorManager.getBleName().substring(0, mSensorManager.getBleName().indexOf("-INSAIT") + 7), sensorName));
                } catch (Exception e) {
                    e.printStackTrace();
                    mSensorNameTv.setText(sensorName);
                }
            }
        }
    }

    protected void inputTitleDialog() {
        String sensorName = mSensorNameTv.getText().toString();
        // Strips the first matching BLE prefix and its trailing space, so the dialog edits only
        // the custom part. For example, with a prefix "P", the text "P Kick" becomes "Kick".
        for (String prefix : Constant.PREFIX_BLE_LIST) {
            if (sensorName.startsWith(prefix + " ")) {
                sensorName = sensorName.replace(prefix + " ", "");
                break;
            }
        }

        mEditDialog = new EditDialog(this, new EditDialog.EditDialogListener() {
            @Override
            public void onConfirmClick(String text) {
                // A name over 8 characters is rejected with a warning and the dialog stays open;
                // setMaxLength(8) below also limits what can be typed.
                if (text.length() > 8) {
                    TipHelper.showWarnTip(FootballInfoActivity.this, R.string.sensor_error_name_length);
                } else {
                    mSensorInfoPresenter.onEditSensorName(text);
                    mEditDialog.dismiss();
                }
            }

            @Override
            public void onCancelClick() {
                mEditDialog.dismiss();
            }
        });
        mEditDialog.setCurrentName(sensorName);
        mEditDialog.setMaxLength(8);
        mEditDialog.setTitle(R.string.球名称);
        mEditDialog.show();
    }

    private void resultUpgradeSuccess() {
        // Skips while the alert in resultAlertDialog is showing: this method, resultUpgradeFailue
        // and showDisconnectedDialog set it.
        if (resultAlertDialog != null && resultAlertDialog.isShowing()) return;

        resultAlertDialog = new MessageAlert(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After a successful upgrade, every sensor is disconnected and the connect screen
                // opens so the ball can be connected again.
                SensorManager.getInstance().disconnectFromAllSensors();
                onClickConnectAction();
                resultAlertDialog = null;
            }
        });
        resultAlertDialog.setIconImage(R.drawable.ic_tip_success);
        resultAlertDialog.setTitle(R.string.sensor_upgrade_completed_title);
        resultAlertDialog.setMessage(R.string.sensor_upgrade_completed_msg);
        resultAlertDialog.setCancelable(false);
        resultAlertDialog.show();
    }

    /**
     * The confirm button on this alert restarts the upgrade through the presenter; it does not
     * call setCancelable(false), unlike the success and disconnected alerts.
     */
    private void resultUpgradeFailue() {
        if (resultAlertDialog != null && resultAlertDialog.isShowing()) return;

        resultAlertDialog = new MessageAlert(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickUpgradeAction();
                resultAlertDialog = null;
            }
        });
        resultAlertDialog.setIconImage(R.drawable.ic_failed);
        resultAlertDialog.setTitle(R.string.sensor_upgrade_failed_title);
        resultAlertDialog.setConfirmText(R.string.button_reupgrade);
        resultAlertDialog.show();
    }

    /**
     * This alert has no isShowing guard, so it always replaces whatever alert resultAlertDialog
     * refers to.
     */
    private void showDisconnectedDialog() {
        resultAlertDialog = new MessageAlert(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickConnectAction();
                resultAlertDialog = null;
            }
        });
        resultAlertDialog.setIconImage(R.drawable.ic_failed);
        resultAlertDialog.setMessage(R.string.connect_ble_disconnected);
        resultAlertDialog.setCancelable(false);
        resultAlertDialog.show();
    }

    protected void onClickConnectAction() {
        BallBleConnectActivity.redirectToForResult(this, EDeviceType.FOOTBALL, 10001);
    }

    protected void onClickUpgradeAction() {
        mSensorInfoPresenter.onClickUpgradeAction();
    }

    /**
     * When disabled the button is INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    protected void setUpgradeButton(boolean enabled) {
        if (enabled) {
            mUpgradeTvBtn.setVisibility(View.VISIBLE);
            mUpgradeTipTv.setText(R.string.sensor_info_version_update_tip);
        } else {
            mUpgradeTipTv.setText(R.string.sensor_info_version_tip);
            mUpgradeTvBtn.setVisibility(View.INVISIBLE);
        }
    }

    private void showUpgrading() {
        // During an upgrade the button is hidden with GONE and the progress layout with the
        // spinning icon takes its place.
        mUpgradeTvBtn.setVisibility(View.GONE);
        mUpgradeLayout.setVisibility(View.VISIBLE);
        runningUpgradeAnimation();
    }

    private void hideUpgrading() {
        mUpgradeLayout.setVisibility(View.GONE);
        mUpgradeImgV.clearAnimation();
    }

    private boolean isConnected() {
        return mSensorManager.isConnected(BleDeviceType.FOOTBALL);
    }

    private static final long DURATION_TIME = 1000;
    private boolean mUpgrading = false;
    /**
     * The presenter may call these methods from any thread; each posts its view work to the UI
     * thread with runOnUiThread.
     */
    private ISensorInfoView mISensorInfoView = new ISensorInfoView() {
        @Override
        public void onShowSensorName(final String sensorName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSensorName(sensorName);
                }
            });
        }

        @Override
        public void onShowSensorStatus(int status) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onShowBattery(final int percent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProcess(percent);
                }
            });
        }

        @Override
        public void onShowVersion(final String firmwareVersion, final String hardwareVersion) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFirmwareVersionTv.setText(firmwareVersion);
                    mHardwareVersionTv.setText(hardwareVersion);
                }
            });
        }

        @Override
        public void onShowUseTime(final int leftTime, final int useTime) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only useTime is shown, formatted by TimeUtil.stringToHMIN.
                    mSensorTotalUseTimeTv.setText(TimeUtil.stringToHMIN(useTime));
                }
            });
        }

        @Override
        public void onShowRequestUpgrade(final boolean requested) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setUpgradeButton(requested);
                }
            });
        }

        @Override
        public void onUpgradeResult(final boolean success) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The upgrade views are hidden and mUpgrading cleared before any result alert
                    // appears, so back works again from then on. On success the button is hidden;
                    // on failure it is shown again and the layout is rebuilt from the connection
                    // state.
                    hideUpgrading();
                    mUpgrading = false;
                    if (success) {
                        resultUpgradeSuccess();
                        setUpgradeButton(false);
                    } else {
                        resultUpgradeFailue();
                        setUpgradeButton(true);
                        showDisplay(isConnected());
                    }
                }
            });
        }

        @Override
        public void onUpgrading() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUpgrading();
                    // From here until onUpgradeResult, the back button is blocked.
                    mUpgrading = true;
                }
            });
        }

    };

    protected void runningUpgradeAnimation() {
        // 21600 degrees is 60 full turns over the 60000 ms duration, so with the linear
        // interpolator the icon spins once per second around its centre and restarts without end.
        RotateAnimation ra = new RotateAnimation(0, 21600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(60000);
        ra.setRepeatMode(Animation.RESTART);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setInterpolator(new LinearInterpolator());

        // Clearing first makes sure any earlier rotation is removed before the new one is
        // attached.
        mUpgradeImgV.clearAnimation();
        mUpgradeImgV.setAnimation(ra);
    }

    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to STATE_OFF, so it is handled like Bluetooth turning off;
            // other states such as turning on leave the layout as it is.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF: {
                    showDisplay(false);
                    break;
                }
            }
        }
    };

}
