/*
 * Drives the top navigation bar and shows the football sensor's connection and battery state in
 * it. The constructor binds the menu button, title, battery bar and battery icon from the root
 * view, then starts in the disconnected look. Connection callbacks from a global listener switch
 * the battery area between the status text and a progress bar. Battery readings from a separate
 * listener fill the bar, and view updates are posted to the activity's UI thread. Callers pair
 * registerNotify with unRegisterNotify. A menu tap goes to TrainMainActivity and/or a set
 * listener, and a battery-icon tap opens the connect screen only while no football is connected.
 */
package com.bravalin.insaitjoyball.modules.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.BallBleConnectActivity;
import com.bravalin.insaitjoyball.modules.train.TrainMainActivity;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.view.BatteryBar;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.bravalin.sdk.ble.inter.BatteryStateListener;
import com.bravalin.sdk.ble.inter.ConnectionListener;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.util.BleConst;

public class TopNavigationViewHelper {
    protected static final String TAG="TopNavigationViewHelper";
    protected View mRootLayout;
    protected Activity mActivity;
    protected ImageView mMenuBtn;

    protected TextView mTitleNameTv;
    protected TextView mBatteryStateTv;
    protected BatteryBar mBatteryProgress;
    protected ImageView mBatteryStateIcon;
    protected int mBtnTextSelectColor;
    /**
     * Upper bound for battery readings; setBatteryProgress clamps to it and also makes it the
     * bar's max, so a reading of 130 is drawn as 100 of 100.
     */
    protected int mMaxBattery=100;
    protected int tabsType;
    private EDeviceType mDeviceType;

    protected View mRightBatteryLayout;

    public TopNavigationViewHelper(Activity activity, View rootView) {
        this.mActivity = activity;
        this.mRootLayout = rootView;
        mMenuBtn = rootView.findViewById(R.id.img_menu_btn);
        mRightBatteryLayout = rootView.findViewById(R.id.layout_battery_content);
        mTitleNameTv = rootView.findViewById(R.id.tv_title_name);
        mBatteryStateTv = rootView.findViewById(R.id.tv_battery_state);
        mBatteryProgress = rootView.findViewById(R.id.progress_battery_bar);
        // The bar starts with a max of 100; setBatteryProgress sets the max to mMaxBattery on each
        // reading.
        mBatteryProgress.setStartLeft(true);
        mBatteryProgress.setMax(100);

        mBatteryStateIcon = rootView.findViewById(R.id.img_battery_icon);
        // The icon starts out tappable so the user can open the connect screen;
        // showSensorConnectFail attaches the same listener again.
        mBatteryStateIcon.setOnClickListener(mOnClickListener);
        // 执行初始化操作
        initListener();
        // The bar shows "not connected" until registerNotify finds a connected football or
        // onServiceDiscovered fires.
        showSensorConnectFail();

        mBtnTextSelectColor=mActivity.getResources().getColor(R.color.black);
    }

    public void setLightType(boolean isLight){
        mBatteryProgress.setLightType(isLight);
    }

    public void setBallDeviceType(EDeviceType deviceType){
        mDeviceType=deviceType;
        // The stored type is what onClickConnectBall passes to the connect screen; it stays null
        // if this method is never called.
        mBatteryStateIcon.setImageResource(R.drawable.ic_ball_disconnect);
    }

    /**
     * 注册读取时的监听
     */
    public void registerNotify(){
        // The connection listener is always registered. The battery listener is registered here
        // when a football is connected at this call, otherwise once services are discovered, for
        // the device selected at that moment.
        BleReceiverHelper.registerGlobalConnectionListener(BaseApp.getInstance(),mConnectionListener);
        if (isConnected()){
            setNotify();
            // setSensorState ignores its argument and only swaps the status text for the progress
            // bar.
            setSensorState(0);
            BleReceiverHelper.registerBatteryStateListener(BaseApp.getInstance(),mBatteryStateListener,mSensorManager.getSelectedDevice());
        }
    }
    public void unRegisterNotify(){
        // Both listeners are removed so that no callbacks reach this activity's views after the
        // caller is done with it.
        BleReceiverHelper.unregisterBatteryListener(mBatteryStateListener);
        BleReceiverHelper.unregisterConnectListener(mConnectionListener);
    }

    /**
     * Queues a one-time read of the battery characteristic and then a notify subscription on it,
     * so a value arrives at once and later changes are pushed.
     */
    public void setNotify() {
        mSensorManager.joinReadCharaCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
        mSensorManager.joinNotifyCommand(BleConst.UUID_SERVICE_SENSOR_DATA, BleConst.UUID_CHARA_R_N_BATTERY);
    }

    /**
     * 设置监听事件
     */
    protected void initListener() {
        mMenuBtn.setOnClickListener(mOnClickListener);
    }

    public void setMenuBtnImg(int resId) {
        mMenuBtn.setImageResource(resId);
    }

    public void setRootBackground(int color) {
        mRootLayout.setBackgroundColor(color);
    }

    /**
     * GONE, not INVISIBLE, so the bar also gives up its layout space.
     */
    public void setTopNavigationVisibility(boolean visable) {
        if (visable) {
            mRootLayout.setVisibility(View.VISIBLE);
        } else {
            mRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示电池
     */
    public void showBattery() {
        mRightBatteryLayout.setVisibility(View.VISIBLE);
        // If a football is connected, the battery area keeps whatever state the listeners last
        // set.
        if (!isConnected()) {
            showSensorConnectFail();
        }
    }



    public void showTitleView(String titleName) {
        mTitleNameTv.setVisibility(View.VISIBLE);
        mTitleNameTv.setText(titleName);
        mTitleNameTv.setGravity(Gravity.CENTER);
    }

    public void showTitleView(int resID) {
        mTitleNameTv.setVisibility(View.VISIBLE);
        mTitleNameTv.setText(resID);
        mTitleNameTv.setGravity(Gravity.CENTER);
    }


    public void hideTitle() {
        mTitleNameTv.setVisibility(View.GONE);
    }

    public void setBatteryProgress(int battery) {
        Logger.d(TAG,"电量="+battery+" mMaxBattery="+mMaxBattery);
        // Only the upper end is clamped, so a negative volume passes through unchanged.
        if (battery > mMaxBattery) {
            battery = mMaxBattery;
        }
        mBatteryProgress.setMax(mMaxBattery);
        mBatteryProgress.setProcess(battery);
    }

    /**
     * The state value is only logged; every call shows the bar and hides the status text.
     */
    public void setSensorState(int state) {
        Logger.d(TAG,"状态改变="+state);
        mBatteryStateTv.setVisibility(View.GONE);
        mBatteryProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the bar to 0, so after a reconnect it shows no stale level until the next battery
     * reading.
     */
    public synchronized void showSensorConnectFail() {
        Logger.e(TAG,"连接失败");
        mBatteryStateTv.setVisibility(View.VISIBLE);
        mBatteryProgress.setVisibility(View.GONE);
        mBatteryProgress.setProcess(0);
        mBatteryStateIcon.setOnClickListener(mOnClickListener);
    }

    /**
     * The two paths do not exclude each other: inside TrainMainActivity, a set listener is called
     * as well.
     */
    protected void onClickMenuAction() {
        if(mActivity instanceof TrainMainActivity){
            ((TrainMainActivity) mActivity).onClickBackMenu();
        }
        if(mListener!=null){
            mListener.onBackClick();
        }
    }

    protected void onClickConnectBall() {
        // A tap while the football is connected does nothing.
        if (isConnected()){
            return;
        }
        BallBleConnectActivity.redirectToForResult(mActivity,mDeviceType,-1);
    }

    private BatteryStateListener mBatteryStateListener=new BatteryStateListener() {
        @Override
        public void onBatteryStateChanged(final BatteryInfo battery) {
            // The update is posted to the UI thread because setBatteryProgress and setSensorState
            // change views.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    setBatteryProgress(battery.getVolume());
                    setSensorState(battery.getState());
                }
            });
        }
    };

    private ConnectionListener mConnectionListener=new ConnectionListener() {
        @Override
        public void onConnecting() {
            // Connecting, disconnected and connect-failed all show the same not-connected state.
            Logger.e(TAG,"连接中");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSensorConnectFail();
                }
            });
        }

        @Override
        public void onDisconnected() {
            Logger.e(TAG,"断连了");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    showSensorConnectFail();
                }
            });
        }

        @Override
        public void onConnectFail() {
            Logger.e(TAG,"连接失败");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSensorConnectFail();
                }
            });
        }

        @Override
        public void onServiceDiscovered() {
            Logger.d(TAG,"onServiceDiscovered");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setNotify();
                    setSensorState(0);
                    // Unregistering first keeps the battery listener from being registered twice
                    // when services are discovered again or registerNotify already added it.
                    BleReceiverHelper.unregisterBatteryListener(mBatteryStateListener);
                    BleReceiverHelper.registerBatteryStateListener(BaseApp.getInstance(),mBatteryStateListener,mSensorManager.getSelectedDevice());
                }
            });
        }
    };

    /*
     * 当点击头部导航栏相应点击事件时，触发
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 当点击的是按钮时，执行
            int id = v.getId();// 被点击的按钮的ID
            // The menu button goes to onClickMenuAction; the battery text and icon go to
            // onClickConnectBall; other ids are ignored.
            switch (id) {
                case R.id.img_menu_btn:// 侧边栏按钮
                    onClickMenuAction();
                    break;
                case R.id.tv_battery_state:
                case R.id.img_battery_icon:
                    onClickConnectBall();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * isConnected checks only the FOOTBALL device type, whatever mDeviceType holds.
     */
    protected SensorManager mSensorManager=SensorManager.getInstance();
    private boolean isConnected() {
        return SensorManager.getInstance().isConnected(BleDeviceType.FOOTBALL);
    }

    private TopViewHerlperListener mListener;

    /**
     * Holds a single listener; a new call replaces the old one, and null turns the back callback
     * off.
     */
    public void setListener(TopViewHerlperListener listener) {
        this.mListener = listener;
    }

    public interface TopViewHerlperListener{
        void onBackClick();
    }
}
