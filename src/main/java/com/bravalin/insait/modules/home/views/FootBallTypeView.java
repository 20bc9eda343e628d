/*
 * Home screen panel for the football sensor that shows whether the device is connected, its
 * battery level and how many trainings the current user has at three levels, and opens the
 * training, tutorial and connect screens on tap. Connection and battery events arrive through BLE
 * listeners and are posted to the main-thread handler before they touch views. Training counts are
 * read on a background thread and posted back the same way. The host drives the panel with
 * startView and resumeView, which register listeners and refresh, and with pauseView, which
 * unregisters them. The context must be an Activity because initData casts it.
 */
package com.bravalin.insait.modules.home.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.BallBleConnectActivity;
import com.bravalin.insaitjoyball.modules.ble.helper.RecordRecoveredHelper;
import com.bravalin.insaitjoyball.modules.home.tutorial.activity.VideoTutorialsActivity;
import com.bravalin.insaitjoyball.modules.train.TrainMainActivity;
import com.bravalin.insaitjoyball.modules.train.db.AdvancedTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.ExpertTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.view.BatteryBar;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.bravalin.sdk.ble.inter.BatteryStateListener;
import com.bravalin.sdk.ble.inter.ConnectionListener;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleConst;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FootBallTypeView extends ScrollView implements View.OnClickListener {
    protected static final String TAG = "FootBallTypeView";

    /**
     * Upper bound of the battery bar and the cap applied in setBatteryProgress.
     */
    protected static final int mMaxBattery = 100;

    protected TextView mConnectBtn, mDisconnectTv;
    protected BatteryBar mBattery;
    protected FrameLayout mConnectSection;
    protected TextView mLevelCountTv, mLevel2CountTv, mLevel3CountTv;

    protected SensorManager mSensorManager;//传感器管理
    protected RecordRecoveredHelper mRecordRecoveredHelper;

    protected ExecutorService mExecutorService;

    protected RookieTrainDbHelper mRookieTrainDbHelper;
    protected AdvancedTrainDbHelper mAdvancedTrainDbHelper;
    protected ExpertTrainDbHelper mExpertTrainDbHelper;
    /**
     * Bound to the main looper so work posted from background threads and BLE callbacks can update
     * views.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on mExecutorService. Each count is queried for the current user and posted to the main
     * thread as soon as it is read, so the three labels may fill in one after another.
     */
    protected Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Read once and reused for all three labels, each formatted with its own count.
            final String formatStr = getContext().getString(R.string.home_trainings);

            final int rookieCount = mRookieTrainDbHelper.queryAllCount(BaseApp.getInstance().getUserId_2());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
            mLevelCountTv.setText(String.format(formatStr, rookieCount));
                }
            });

            final int advancedCount = mAdvancedTrainDbHelper.queryAllCount(BaseApp.getInstance().getUserId_2());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
            mLevel2CountTv.setText(String.format(formatStr, advancedCount));
        }
            });

            final int expertCount = mExpertTrainDbHelper.queryAllCount(BaseApp.getInstance().getUserId_2());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
            mLevel3CountTv.setText(String.format(formatStr, expertCount));
        }
            });

        }
    };
    /**
     * Battery callbacks may arrive off the main thread, so the bar update is posted to mHandler.
     */
    private BatteryStateListener mBatteryStateListener = new BatteryStateListener() {//监听电池电量信息
        @Override
        public void onBatteryStateChanged(final BatteryInfo battery) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setBatteryProgress(battery.getVolume());
                }
            });
        }
    };


    /**
     * Connecting, disconnected and failed all show the disconnected state; only service discovery
     * switches the panel to connected.
     */
    private ConnectionListener mConnectionListener = new ConnectionListener() {//监听设备连接信息
        @Override
        public void onConnecting() {
            Logger.e(TAG, "连接中");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setDeviceConnected(false);
                }
            });
        }

        @Override
        public void onDisconnected() {
            Logger.e(TAG, "断连了");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setDeviceConnected(false);
                }
            });
        }

        @Override
        public void onConnectFail() {
            Logger.e(TAG, "连接失败");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setDeviceConnected(false);
                }
            });
        }

        @Override
        public void onServiceDiscovered() {
            Logger.d(TAG, "onServiceDiscovered");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Once services are known, the battery read and subscription are requested
                    // before the connected state is shown.
                    setNotify();
                    setDeviceConnected(true);
                }
            });
        }
    };


    public FootBallTypeView(Activity context) {
        super(context);

        initData();
    }

    public FootBallTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initData();
    }

    public FootBallTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initData();
    }

    /**
     * Shared by all constructors. It inflates the panel into this ScrollView and sets the bar to 0
     * to 100, filling from the left. It also creates the thread pool and the database helpers that
     * resumeView uses.
     */
    protected void initData() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(getContext()).inflate(R.layout.home_football_view, this, true);

        mConnectBtn = findViewById(R.id.home_football_view_button);
        mBattery = findViewById(R.id.home_football_battery);
        mDisconnectTv = findViewById(R.id.home_football_state_disconnect);
        mConnectSection = findViewById(R.id.home_football_section);
        mLevelCountTv = findViewById(R.id.home_football_tv_level1);
        mLevel2CountTv = findViewById(R.id.home_football_tv_level2);
        mLevel3CountTv = findViewById(R.id.home_football_tv_level3);
        mSensorManager = SensorManager.getInstance();
        mBattery.setMax(mMaxBattery);
        mBattery.setStartLeft(true);
        mExecutorService = Executors.newCachedThreadPool();

        mRookieTrainDbHelper = new RookieTrainDbHelper(BaseApp.getInstance());
        mAdvancedTrainDbHelper = new AdvancedTrainDbHelper(BaseApp.getInstance());
        mExpertTrainDbHelper = new ExpertTrainDbHelper(BaseApp.getInstance());
        // Throws ClassCastException if the view was built with a context that is not an Activity.
        mRecordRecoveredHelper = new RecordRecoveredHelper((Activity) getContext());

        // Shows the current connection state straight away, before any listener has been
        // registered.
        updateSyncBtn();

        findViewById(R.id.home_football_view_button).setOnClickListener(this);
        findViewById(R.id.home_football_button_level1).setOnClickListener(this);
        findViewById(R.id.home_football_button_level2).setOnClickListener(this);
        findViewById(R.id.home_football_button_level3).setOnClickListener(this);
        findViewById(R.id.home_football_button_video).setOnClickListener(this);
    }

    public void destroyView() {
    }

    /**
     * Refreshes the three training counts in the background and registers the battery and
     * connection listeners; pauseView undoes the registration.
     */
    public void resumeView() {//获取训练个数
        mExecutorService.execute(mUpdateRunnable);
        footballRegisterNotify();


    }
    /**
     * Registers the record recovery listener and then asks for the sensor state; pauseView
     * unregisters it.
     */
    public  void startView() {
        mRecordRecoveredHelper.registerListener();
         mRecordRecoveredHelper.sendGetSensorState();
    }

    public void pauseView() {
        mRecordRecoveredHelper.unRegisterListener();
        footballUnRegisterNotify();
    }




    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_football_button_level1) {//点击不同级别进入到相对应的场景中
            // The byte passed selects the training level, 1 to 3 for the three level buttons.
            TrainMainActivity.redirectTo(getContext(), (byte) 1);

        } else if (id == R.id.home_football_button_level2) {

            TrainMainActivity.redirectTo(getContext(), (byte) 2);

        } else if (id == R.id.home_football_button_level3) {

            TrainMainActivity.redirectTo(getContext(), (byte) 3);

        } else if (id == R.id.home_football_button_video) {//训练视频

            VideoTutorialsActivity.redirectTo(getContext());

        } else if (id == R.id.home_football_view_button) {//连接设备,未连接设备的情况下

            // Opens the connect screen with request code 10001 only when no football is connected;
            // a tap while connected does nothing.
            if (!SensorManager.getInstance().isConnected(BleDeviceType.FOOTBALL)) {
                BallBleConnectActivity.redirectToForResult(getContext(), EDeviceType.FOOTBALL, 10001);
            }

        } else if (id == R.id.home_football_section) {//设备连接的情况下

        }
    }

    public void updateSyncBtn() {//设备连接状态
        boolean isConnected = SensorManager.getInstance().isConnected(BleDeviceType.FOOTBALL);
        setDeviceConnected(isConnected);
    }

    public void footballRegisterNotify() {
        // The battery listener is tied to whichever device is selected at the moment of
        // registration.
        BleReceiverHelper.registerBatteryStateListener(BaseApp.getInstance(), mBatteryStateListener, mSensorManager.getSelectedDevice());
        BleReceiverHelper.registerGlobalConnectionListener(BaseApp.getInstance(), mConnectionListener);

        // When a football is already connected, the battery read and subscription are requested
        // here instead of waiting for onServiceDiscovered.
        if (mSensorManager.isConnected(BleDeviceType.FOOTBALL)) {
            setNotify();
            setDeviceConnected(true);
            return;
        }
        setDeviceConnected(false);
    }

    public void footballUnRegisterNotify() {
        BleReceiverHelper.unregisterBatteryListener(mBatteryStateListener);
        BleReceiverHelper.unregisterConnectListener(mConnectionListener);
    }

    /**
     * 注册电量订阅通知
     */
    private void setNotify() {
        // Requests one read of the battery characteristic and then notifications on it, so the bar
        // gets a current value and later changes.
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
        mSensorManager.joinNotifyCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
    }

    /**
     * 设置电量显示
     */
    public void setBatteryProgress(int battery) {
        Logger.d(TAG,"电量=" + battery + " mMaxBattery=" + mMaxBattery);
        // Values above 100 are capped, so 120 shows as 100; lower values, including negatives,
        // pass unchanged.
        if (battery > mMaxBattery) {
            battery = mMaxBattery;
        }
        mBattery.setProcess(battery);
    }

    /**
     * 设备连接状态显示
     */
    private void setDeviceConnected(boolean isConnected) {

        if (isConnected) {

            mConnectBtn.setText(getContext().getString(R.string.sensor_Connected));

            mConnectBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_green));

            mConnectBtn.setBackgroundResource(R.drawable.sl_btn_white);

            mBattery.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps the label's space, so switching states does not
            // shift the layout.
            mDisconnectTv.setVisibility(INVISIBLE);

            // The section only takes clicks while connected; the disconnected branch removes the
            // listener.
            mConnectSection.setOnClickListener(this);

        } else {

            mConnectBtn.setText(getContext().getString(R.string.sensor_button_connect));

            mConnectBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

            mConnectBtn.setBackgroundResource(R.drawable.sl_btn_theme);

            mBattery.setVisibility(View.INVISIBLE);

            mDisconnectTv.setVisibility(VISIBLE);

            mConnectSection.setOnClickListener(null);
        }
    }


}
