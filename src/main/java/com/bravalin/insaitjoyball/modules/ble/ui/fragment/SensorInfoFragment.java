/*
 * Shows a football sensor's connection state, name, battery, use time and firmware and hardware
 * versions, and drives renaming and firmware upgrade. Views are cached in setupCacheViews, and
 * onViewCreated wires the click listeners and builds the SensorInfoPresenter. Each onResume
 * registers the presenter listener and redraws through showDisplay, which asks the presenter for
 * sensor info when the ball is connected. The presenter answers through mISensorInfoView, whose
 * callbacks hop onto the UI thread to update views, track mUpgrading, spin the upgrade icon and
 * open result alerts. Bluetooth off broadcasts, received between onStart and onStop, switch the
 * screen to the disconnected layout.
 */
package com.bravalin.insaitjoyball.modules.ble.ui.fragment;

import android.app.Activity;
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
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.modules.home.common.EDeviceType;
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

public class SensorInfoFragment extends BaseFragment implements View.OnClickListener {

    private static final long DURATION_TIME = 1000L;

    protected View mDisconnectLayout;
    protected TextView mConnectTvBtn;
    protected ImageView mSwitchView;
    protected View mSensorInfoLayout;
    protected TextView mSensorNameTv;
    protected BatteryBar mProgressBar;
    protected TextView mSensorTotalUseTimeTv;
    protected TextView mFirmwareVersionTv;
    protected TextView mHardwareVersionTv;
    protected TextView mUpgradeTipTv;
    protected TextView mUpgradeTvBtn;

    private LinearLayout mUpgradeLayout;
    private ImageView mUpgradeImgV;


    /**
     * Created in onViewCreated, so it is null before the view exists; onResume and onPause check
     * for that before using it.
     */
    protected SensorInfoPresenter mSensorInfoPresenter;

    protected SensorManager mSensorManager;

    /**
     * Shared by the upgrade-success, upgrade-failure and disconnected alerts; each alert's confirm
     * handler clears it after acting.
     */
    protected MessageAlert resultAlertDialog;
    protected EditDialog mEditDialog;

    protected DownFileDialog mDownFileDialog;

    protected SensorUpgradeDialog mSensorUpgradeDialog;

    /**
     * Counts rapid taps on the football image; together with clickTime it forms the five-tap
     * gesture in clickFootballToCalibration.
     */
    private int clickCount = 0;
    private long clickTime = 0;

    /**
     * True from onUpgrading until onUpgradeResult. While it is set, the back-button branch of
     * onClick shows a warning instead of finishing the activity.
     */
    private boolean mUpgrading = false;

    public static SensorInfoFragment newInstance() {
        return new SensorInfoFragment();
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_sensor_detail;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mDisconnectLayout = mCacheView.findViewById(R.id.layout_sensor_disconnect);
        mSensorInfoLayout = mCacheView.findViewById(R.id.layout_sensor_info_content);
        mConnectTvBtn = mCacheView.findViewById(R.id.tv_sensor_connect_btn);
        mSwitchView = mCacheView.findViewById(R.id.switch_sensor_detail_disconnect);

        mSensorNameTv = mCacheView.findViewById(R.id.tv_sensor_name);
        mProgressBar = mCacheView.findViewById(R.id.progressBar_sensor_battery);
        // Battery values from onShowBattery are drawn against this maximum of 100.
        mProgressBar.setMax(100F);
        mProgressBar.setStartLeft(true);
        mSensorTotalUseTimeTv = mCacheView.findViewById(R.id.tv_sensor_use_time);

        mFirmwareVersionTv = mCacheView.findViewById(R.id.tv_sensor_firmware_version);
        mHardwareVersionTv = mCacheView.findViewById(R.id.tv_sensor_hardware_version);
        mUpgradeTipTv = mCacheView.findViewById(R.id.tv_sensor_version_tip);
        mUpgradeTvBtn = mCacheView.findViewById(R.id.btn_sensor_upgrade);

        mUpgradeLayout = mCacheView.findViewById(R.id.layout_sensor_upgrade);
        mUpgradeImgV = mCacheView.findViewById(R.id.img_sensor_upgrade);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mConnectTvBtn.setOnClickListener(this);
        mSensorNameTv.setOnClickListener(this);
        mUpgradeTvBtn.setOnClickListener(this);
        mSwitchView.setOnClickListener(this);
        mCacheView.findViewById(R.id.img_sensor_edit).setOnClickListener(this);
        mCacheView.findViewById(R.id.imgv_sensor_football).setOnClickListener(this);


        // The presenter receives mISensorInfoView, so all of its results flow back into this
        // fragment through that callback object.
        mSensorInfoPresenter = new SensorInfoPresenter(getActivity(), mISensorInfoView);
        mSensorManager = SensorManager.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code that onClickConnectAction passes to the connect screen. A
        // successful return redraws the layout from the live connection state.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                showDisplay(isConnected());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the receiver only listens while the fragment is
        // started.
        getActivity().registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the spinning upgrade icon while the fragment is not visible;
        // runningUpgradeAnimation starts it again on the next showUpgrading.
        mUpgradeImgV.clearAnimation();
        getActivity().unregisterReceiver(mBluetoothStateBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The DFU progress listener and the presenter listener are registered here and removed in
        // onPause, so callbacks only arrive while the fragment is resumed.
        if (mSensorUpgradeDialog != null) {
            mSensorUpgradeDialog.registerDfuProgressListener();
        }
        if (mSensorInfoPresenter != null) {
            mSensorInfoPresenter.registerListener();
            // Redraws on every resume so the screen matches a connection that may have changed
            // while the fragment was paused.
            showDisplay(isConnected());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSensorUpgradeDialog != null) {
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
            if (!mUpgrading) {
                getActivity().finish();
            } else {
                TipHelper.showWarnTip(getActivity(), R.string.sensor_upgrade_back_tip);
            }
        } else if (id == R.id.tv_sensor_connect_btn) {
            onClickConnectAction();
        } else if (id == R.id.tv_sensor_name || id == R.id.img_sensor_edit) {
            inputTitleDialog();
        } else if (id == R.id.btn_sensor_upgrade) {
            // Upgrading needs a live connection; otherwise the disconnected alert is shown, and
            // its confirm button opens the connect screen.
            if (!isConnected()) {
                showDisconnectedDialog();
            } else {
                onClickUpgradeAction();
            }
        } else if (id == R.id.switch_sensor_detail_disconnect) {
            // Drops every sensor connection, then switches to the disconnected layout 300 ms later
            // through the handler rather than in the same call.
            mSensorManager.disconnectFromAllSensors();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDisplay(false);
                }
            }, 300L);
        } else if (id == R.id.imgv_sensor_football) {
            clickFootballToCalibration();
        }
    }


    /**
     * Toggles the stored "needReCalibration" flag on exactly the fifth tap of a quick series. A
     * tap more than 300 ms after the previous one restarts the count at 1. For example, taps at 0,
     * 200, 400, 600 and 800 ms give counts 1 through 5 and toggle the flag. A sixth tap at 1000 ms
     * makes the count 6 and does nothing.
     */
    private void clickFootballToCalibration() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - clickTime > 300) {
            clickCount = 1;
        } else {
            clickCount++;
        }
        clickTime = nowTime;

        if (clickCount == 5) {
            boolean needReCalibration = UserSpUtils.getInstance().getBoolean("needReCalibration", false);
            UserSpUtils.getInstance().putBoolean("needReCalibration", !needReCalibration);
            // needReCalibration still holds the old value here. When it was false the flag has
            // just turned on, so a normal tip is shown; turning it off shows a warning tip.
            if (!needReCalibration) {
                TipHelper.showTip(getActivity(), "开启强制校准");
            } else {
                TipHelper.showWarnTip(getActivity(), "关闭强制校准");
            }
        }
    }

    /**
     * The connected branch fills the sensor name at once and asks the presenter for the rest,
     * which arrives later through the mISensorInfoView callbacks. The disconnected branch only
     * swaps layouts and leaves old values in the hidden views.
     */
    protected void showDisplay(boolean isConnected) {
        if (isConnected) {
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
     * Builds the label from the BLE name and the short name. With both present, the BLE name is
     * cut just after "-INSAIT" (seven characters) and the short name is appended. For example,
     * "ABC-INSAIT-01" with short name "Kick" gives index 3, end 3 + 7 = 10, and the label
     * "ABC-INSAIT Kick". If the cut throws, the short name alone is shown. With only one name
     * present, that name is used.
     */
    protected void showSensorName(String shortName) {
        if (TextUtils.isEmpty(shortName)) {
            mSensorNameTv.setText(mSensorManager.getBleName());
        } else {
            if (TextUtils.isEmpty(mSensorManager.getBleName())) {
                mSensorNameTv.setText(shortName);
            } else {
                try {
                    String deviceName = mSensorManager.getBleName();
                    mSensorNameTv.setText(String.format("%s %s", deviceName.substring(0, deviceName.indexOf("-INSAIT") + 7), shortName));
                } catch (Exception e) {
                    e.printStackTrace();
                    mSensorNameTv.setText(shortName);
                }
            }
        }
    }

    protected void inputTitleDialog() {
        // Takes the name from the label and strips the first matching BLE prefix plus a space, so
        // the dialog edits only the user part of the label that showSensorName built.
        String deviceName = mSensorNameTv.getText().toString();
        for (String prefix : Constant.PREFIX_BLE_LIST) {
            if (deviceName.startsWith(prefix + " ")) {
                deviceName = deviceName.replace(prefix + " ", "");
                break;
            }
        }

        mEditDialog = new EditDialog(getActivity(), new EditDialog.EditDialogListener() {
            @Override
            public void onConfirmClick(String value) {
                // The limit of 8 characters is enforced both here and by setMaxLength below. A
                // longer value keeps the dialog open with a warning; a valid one goes to the
                // presenter and closes the dialog.
                if (value.length() > 8) {
                    TipHelper.showWarnTip(getActivity(), R.string.sensor_error_name_length);
                } else {
                    mSensorInfoPresenter.onEditSensorName(value);
                    mEditDialog.dismiss();
                }
            }

            @Override
            public void onCancelClick() {
                mEditDialog.dismiss();
            }
        });
        mEditDialog.setCurrentName(deviceName);
        mEditDialog.setMaxLength(8);
        mEditDialog.setTitle(R.string.球名称);
        mEditDialog.show();
    }

    private void resultUpgradeSuccess() {
        // Returns without showing anything while the alert in resultAlertDialog is showing. Any of
        // the three alert builders here sets that field.
        if (resultAlertDialog != null && resultAlertDialog.isShowing()) {
            return;
        }
        resultAlertDialog = new MessageAlert(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // After a successful upgrade, confirming drops all connections and opens the
                // connect screen, so the ball must be reconnected.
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

    private void resultUpgradeFailue() {
        // Same guard as in resultUpgradeSuccess. This alert is left cancelable, and its confirm
        // button starts the upgrade again through the presenter.
        if (resultAlertDialog != null && resultAlertDialog.isShowing()) {
            return;
        }
        resultAlertDialog = new MessageAlert(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onClickUpgradeAction();
                resultAlertDialog = null;
            }
        });
        resultAlertDialog.setIconImage(R.drawable.ic_failed);
        resultAlertDialog.setTitle(R.string.sensor_upgrade_failed_title);
        resultAlertDialog.setConfirmText(R.string.button_reupgrade);
        resultAlertDialog.show();
    }

    private void showDisconnectedDialog() {
        // Unlike the two result alerts, this one does not check for an alert already showing; it
        // replaces whatever resultAlertDialog held.
        resultAlertDialog = new MessageAlert(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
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
        // The result comes back to onActivityResult under request code 10001.
        BallBleConnectActivity.redirectToForResult(this, EDeviceType.FOOTBALL, 10001);
    }

    protected void onClickUpgradeAction() {
        mSensorInfoPresenter.onClickUpgradeAction();
    }

    /**
     * 判断是需要升级
     * @param isRequest
     */
    protected void setUpgradeButton(boolean isRequest) {
        // When an upgrade is available the button is shown; otherwise it is INVISIBLE, which keeps
        // its layout space. showUpgrading uses GONE instead.
        if (isRequest) {
            mUpgradeTvBtn.setVisibility(View.VISIBLE);
            mUpgradeTipTv.setText(R.string.sensor_info_version_update_tip);
        } else {
            mUpgradeTipTv.setText(R.string.sensor_info_version_tip);
            mUpgradeTvBtn.setVisibility(View.INVISIBLE);
        }
    }

    private void showUpgrading() {
        // Swaps the upgrade button for the progress layout. hideUpgrading removes that layout but
        // does not restore the button; onUpgradeResult does this through setUpgradeButton.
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

    /**
     * Each callback posts its work with runOnUiThread, so view updates run on the UI thread
     * whatever thread the presenter calls from. A callback that arrives after the fragment is
     * detached finds getActivity() null and is dropped.
     */
    private ISensorInfoView mISensorInfoView = new ISensorInfoView() {
        @Override
        public void onShowSensorName(final String sensorShortName) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSensorName(sensorShortName);
                    }
                });
            }
        }

        @Override
        public void onShowSensorStatus(int status) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }

        @Override
        public void onShowBattery(final int battery) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setProcess(battery);
                    }
                });
            }
        }

        @Override
        public void onShowVersion(final String firmwareVsersion, final String hardwareVersion) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFirmwareVersionTv.setText(firmwareVsersion);
                        mHardwareVersionTv.setText(hardwareVersion);
                    }
                });
            }
        }

        @Override
        public void onShowUseTime(final int leftTime, final int useTime) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the total use time is shown; leftTime is not displayed.
                        mSensorTotalUseTimeTv.setText(TimeUtil.stringToHMIN(useTime));
                    }
                });
            }
        }


        @Override
        public void onShowRequestUpgrade(final boolean isRequest) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setUpgradeButton(isRequest);
                    }
                });
            }
        }


        @Override
        public void onUpgradeResult(final boolean isSuccess) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the upgrading state before any alert opens, so back navigation is
                        // allowed again once the result is known.
                        hideUpgrading();
                        mUpgrading = false;
                        if (isSuccess) {
                            resultUpgradeSuccess();
                            setUpgradeButton(false);
                        } else {
                            // A failure offers a retry, shows the upgrade button again and redraws
                            // from the current connection state. A success hides the button, since
                            // the sensor no longer needs the upgrade.
                            resultUpgradeFailue();
                            setUpgradeButton(true);
                            showDisplay(isConnected());
                        }
                    }
                });
            }
        }

        @Override
        public void onUpgrading() {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUpgrading();
                        mUpgrading = true;
                    }
                });
            }
        }
    };


    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing state extra defaults to STATE_OFF and is therefore treated as off. Only
            // the off and turning-off states change the screen; every other state is ignored.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    showDisplay(false);
                    return;
            }
        }
    };

    protected void runningUpgradeAnimation() {
        // Rotates 360 × 60 degrees over 60 000 ms, which is one turn per second. With a linear
        // interpolator and infinite restarts the icon spins at a steady rate until clearAnimation
        // is called.
        RotateAnimation animation =
            new RotateAnimation(0f, 360f * 60, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000 * 60);//设置动画持续时间
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        // Clearing first keeps repeated calls from stacking a new animation on top of an old one.
        mUpgradeImgV.clearAnimation();
        mUpgradeImgV.setAnimation(animation);
    }

    @Override
    public boolean onClickKeyBack() {
        return false;
    }
}
