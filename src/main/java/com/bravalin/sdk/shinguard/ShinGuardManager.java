/*
 * Manages a left and right shin guard as one suite over BLE. Scanner results go into a list of
 * devices seen in the last few seconds, and a once-per-second ticker prunes that list. Two devices
 * whose advertised pair addresses point at each other are reported as a suite. After
 * setupTargetDevice supplies both MAC addresses, connect looks them up in that list and builds one
 * connection helper per side, and each command is then sent to both helpers. Helper callbacks set
 * per-side flags and retry counters, and shared check methods wait for both sides before notifying
 * listeners on the UI thread of the context, which is cast to Activity.
 */
package com.bravalin.sdk.shinguard;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.core.BLEScanner;
import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.ble.util.BleShinConst;
import com.bravalin.sdk.ble.util.ByteUtil;
import com.bravalin.sdk.shinguard.helper.SGDeviceConnectHelper;
import com.bravalin.sdk.shinguard.helper.SGSyncDataHelper;
import com.bravalin.sdk.shinguard.listener.SGBindListener;
import com.bravalin.sdk.shinguard.listener.SGConnectListener;
import com.bravalin.sdk.shinguard.listener.SGDebugListener;
import com.bravalin.sdk.shinguard.listener.SGHandleListener;
import com.bravalin.sdk.shinguard.listener.SGScanListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 护腿板控制模块
 */
public class ShinGuardManager {
    /** 广播 - 蓝牙扫描动作 */
    private static final String BROADCAST_BLE_SCAN_ACTION = "com.bravalin.insaits3.SENSOR.UPGRADE_START";
    /**
     * Name of the int extra read by mBroadcastReceiver. A value of 1 stops scanning and a value of
     * 2 restarts it.
     */
    private static final String BROADCAST_BLE_SCAN_STATE_VALUE = "com.bravalin.insaits3.SENSOR.UPGRADE_STATE";

    private final static String TAG = "ShinGuardManager";

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile ShinGuardManager mInstance = null;

    /**
     * Assigned in setContext. Every listener callback casts it to Activity to reach runOnUiThread,
     * so it must be an Activity before any scan, connect or command result arrives.
     */
    protected Context mContext;
    /** 主线程Handler */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    // Listener
    private SGBindListener mBindListener;
    /**
     * The listeners are assigned through the setters and are all set to null by contextStop. Each
     * callback checks for null before use.
     */
    private SGConnectListener mConnectListener;
    private SGScanListener mScanListener;
    private SGHandleListener mHandleListener;
    private SGDebugListener mDebugListener;
    /** 监听器锁 */
    protected final Object mListenerLockObj = new Object();
    /** 连接操作锁 */
    protected final Object mConnLock = new Object();
    /** 是否变更过名称 */
    public boolean hadWritten;
    /** 是否清除过缓存 */
    protected boolean hadClear;


    /** 是否正在连接 */
    protected boolean isConnecting;

    /** 扫描管理类 */
    private BLEScanner mBleScanner;

    /** 是否注册监听了 */
    private boolean isRegistered = false;
    /** 扫描是否在运行 */
    private boolean isScanRunning;
    /** 扫描时的对象锁 */
    protected final Object mScanLock = new Object();
    /** 搜寻到的蓝牙（单链） */
    protected List<ScanBleDevice> mBleDevices = new ArrayList<>();
    /** 最后检测到的单链的地址 */
    protected String mLastAddress = "";

    /**
     * 广播服务
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        // Reacts only to the action registered in registerBroadcastReceiver.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BROADCAST_BLE_SCAN_ACTION.equals(intent.getAction())) {
                // A missing extra gives 0, which matches neither branch, so such a broadcast
                // changes nothing.
                int state = intent.getIntExtra(BROADCAST_BLE_SCAN_STATE_VALUE, 0);
                if (state == 1) {
                    if (mBleScanner != null) {
                        // Uses stopScanBle and not stopScan, so the scanner stays usable for the
                        // restart triggered by state 2.
                        mBleScanner.stopScanBle();
                    }
                    isScanRunning = false;
                } else if (state == 2) {
                    // Only restarts when not running. The flag takes startScan's return value, so
                    // a failed start leaves it false and a later broadcast can try again.
                    // showScanDevice is sent either way.
                    if(!isScanRunning){
                        if(mBleScanner != null){
                            isScanRunning = mBleScanner.startScan();
                        }
                    }

                    ((Activity) mContext).runOnUiThread(() -> {
                        if (mScanListener != null) {
                            mScanListener.showScanDevice();
                        }
                    });
                }
            }
        }
    };

    /**
     * 监听开启蓝牙事件
     */
    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to STATE_OFF, so such an intent takes the stop branch.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    // When the adapter turns on, scanning resumes and showScanDevice is sent only
                    // if no scan is marked as running. A second STATE_ON while running does
                    // nothing.
                    if(!isScanRunning){
                        if(mBleScanner != null){
                            isScanRunning = mBleScanner.startScan();
                        }
                        ((Activity) mContext).runOnUiThread(() -> {
                            if (mScanListener != null) {
                                mScanListener.showScanDevice();
                            }
                        });
                    }
                    break;
                case BluetoothAdapter.STATE_OFF:
                // TURNING_OFF and OFF are handled alike, so scanning stops before the adapter is
                // fully down. The listener gets showStopScanDevice on the UI thread.
                case BluetoothAdapter.STATE_TURNING_OFF:
                    isScanRunning = false;
                    if (mBleScanner != null) {
                        mBleScanner.stopScanBle();
                    }

                    ((Activity) mContext).runOnUiThread(() -> {
                        if (mScanListener != null) {
                            mScanListener.showStopScanDevice();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /** 目标套装 */
    private ShinSuiteModel mTargetDevice;
    /** 左侧mac地址 */
    private String mLeftMac;
    /** 右侧mac地址 */
    private String mRightMac;
    /** 新名称 */
    protected String mNewName;
    /** 左侧UserId */
    protected String mLeftUserId;
    /** 右侧UserId */
    protected String mRightUserId;

    /** 身高 */
    private int mHeight;
    /** 体重 */
    private int mWeight;
    /** 绑定UserId */
    protected String mUserId;

    /** 重传次数Left */
    protected int mRetryCountL;
    /** 重传次数Right */
    protected int mRetryCountR;

    /** 是否绑定成功Left */
    protected boolean isSensorBindFinishL;
    /** 是否绑定成功Right */
    protected boolean isSensorBindFinishR;
    /** 是否解绑成功Left */
    protected boolean isSensorUnbindFinishL;
    /** 是否解绑成功Right */
    protected boolean isSensorUnbindFinishR;

    /** 同步数据状态 */
    protected boolean syncingStat;

    /** 连接成功状态Left */
    protected boolean hadConnectResultL;
    /** 连接成功状态Right */
    protected boolean hadConnectResultR;

    /** 绑定的时候直接写入UserId */
    protected boolean writing;
    /**
     * Cleared by binding and set to true after each side's bind response is handled. As a result,
     * checkBindResult only evaluates on the second response: the first call sees false and
     * returns.
     */
    public boolean hadBindResult;
    /**
     * Works like hadBindResult for unbinding. It is cleared in unbinding and set after each side's
     * final unbind result, so checkUnbindResult acts on the second side's result.
     */
    public boolean hadUnbindResult;
    /** 写入中的UserId */
    private String mWritingUserId;
    /** 写入状态 */
    protected boolean isWrittenL;
    /**
     * Set per side once that side's user-id write is final, whether it succeeded or ran out of
     * retries. Both are cleared in writeUserId, and checkWriteUserId reports success only when
     * both are true.
     */
    protected boolean isWrittenR;

    /** 指令类型 */
    private ShinGuardInstructionType mInstructionType;

    /** 执行每秒检查任务 */
    protected final Runnable mCheckScanTicker = new Runnable() {
        // Runs on the main looper through mHandler. It prunes stale devices and then reschedules
        // itself on the next whole second of uptime.
        @Override
        public void run() {

            long now = SystemClock.uptimeMillis();
            // Rounds up to the next multiple of 1000 ms. For example, now = 12345 gives 12345 +
            // (1000 − 345) = 13000. When now = 13000 exactly, the result is 14000, a full second
            // later.
            long next = now + (1000 - now % 1000);

            checkScanDevices();
            // Reposts itself on every run, so the ticker continues until stopCheckScan removes the
            // pending callback.
            mHandler.postAtTime(mCheckScanTicker,next);
        }
    };

    /** 重新写入名称状态Left */
    protected boolean mLeftWritten;
    /** 重新写入名称状态Right */
    protected boolean mRightWritten;

    /**
     * 检查左右侧写入名称结果
     */
    protected void checkWriteNameResult() {
        // changeShinGuardsName clears hadWritten and the first side's result sets it afterwards,
        // so only the second side's result reaches the listener. That report is true only when
        // both sides recorded success.
        if (hadWritten && mHandleListener != null) {
            ((Activity) mContext).runOnUiThread(() -> mHandleListener.onShinGuardsNameChanged(mLeftWritten && mRightWritten));
        }
    }

    /** 清除数据结果 */
    protected void checkClearResult(boolean isSuccess) {
        // On success, the first call only sets hadClear and the second call reports true to both
        // listeners. A failure reports false immediately and leaves hadClear unchanged. For
        // example, left succeeds and then right fails after retries: left arms hadClear and right
        // reports false.
        if(isSuccess){
            if (hadClear && mHandleListener != null) {
                ((Activity) mContext).runOnUiThread(() -> mHandleListener.onShinGuardsStatsClean(true));
            }
            if (hadClear && mDebugListener != null) {
                mDebugListener.onShinGuardsStatsClean(true);
            }
            hadClear = true;
        } else {
            if (mHandleListener != null) {
                ((Activity) mContext).runOnUiThread(() -> mHandleListener.onShinGuardsStatsClean(false));
            }
            if (mDebugListener != null) {
                mDebugListener.onShinGuardsStatsClean(false);
            }
        }
    }


    /** 单链控制管理 */
    private final SensorManager mSensorManager = SensorManager.getInstance();
    /** local data helper */
    private final SGSyncDataHelper mSyncDataHelper = new SGSyncDataHelper();
    /** 连接左腿板 */
    private SGDeviceConnectHelper mConnectHelperL;
    /** 连接右腿板 */
    private SGDeviceConnectHelper mConnectHelperR;
    /** 左右腿板蓝牙设备 */
    private  BluetoothDevice mDeviceL;
    /**
     * Both are assigned together in getSuiteModel once both addresses are found. Name, sleep-time
     * and pair commands pass them to the helpers.
     */
    private BluetoothDevice mDeviceR;

    private ShinGuardManager() {
        // Runs when the sync helper finishes. It clears syncingStat, so later disconnects or
        // failed connects no longer mark the sync as failed, and it forwards the outcome and stats
        // on the UI thread.
        mSyncDataHelper.setBleSyncHelperCallback((isSuccessful, stats)->{
            syncingStat = false;
            ((Activity)mContext).runOnUiThread(() -> {
                if (null != mHandleListener) {
                    mHandleListener.onShinGuardsStatSyncData(isSuccessful, stats);
                }
            });
        });
    }


    /** 初始化单例 */
    public static ShinGuardManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (null == mInstance) {
            synchronized (ShinGuardManager.class) {
                if (null == mInstance) {
                    mInstance = new ShinGuardManager();
                }
            }
        }
        return mInstance;
    }

    /** 销毁单例 */
    public static ShinGuardManager clearInstance() {
        // Only drops the static reference and always returns null. Receivers, helpers and the
        // service binding held by the old instance are not released here, so call contextStop
        // first. The next getInstance builds a fresh manager.
        mInstance = null;
        return null;
    }

    /**
     * 初始化
     * @param context 上下文
     */
    public void setContext(Context context) {
        // Must be called before scanning or isBleAvailable, because it creates the scanner. Each
        // call replaces the scanner and routes its results to bleDeviceFound. It also binds the
        // sensor service for this context.
        this.mContext = context;
        mBleScanner = new BLEScanner(mContext, BleDeviceType.SHINGUARD);
        mBleScanner.setScanListener((deviceType, bluetoothDevice, rssi, scanRecord) -> bleDeviceFound(bluetoothDevice,rssi,scanRecord));
        SensorManager.getInstance().bindService(mContext, SGSensorService.class,null);
    }

    /**
     * 停止数据清空
     * @param context 上下文
     */
    public void contextStop(Context context){
        // Runs first while the receivers are still registered, so the scanner is stopped. The
        // unregisterScanListener call below is then a no-op because isRegistered is already false.
        stopScanning();
        SensorManager.getInstance().unbindService(context);
        removeAllDevices();
        unregisterScanListener();

        if(mConnectHelperL != null){
            mConnectHelperL.removeRegisterListener();
        }

        if(mConnectHelperR != null){
            mConnectHelperR.removeRegisterListener();
        }

        mScanListener = null;
        mConnectListener = null;
        mBindListener = null;
        mHandleListener = null;
        mDebugListener = null;
    }

    /**
     * 判断is蓝牙开启
     * @return bool
     */
    public boolean isBleAvailable() {
        // Delegates to the scanner, so setContext must have run first.
        return mBleScanner.isBleAvailable();
    }

    /** 判断缓存数据，来判断是否连接 */
    public boolean isConnected() {
        // True only when a target suite exists and the sensor manager reports both its left and
        // right devices as connected. Before the first successful connect it is false.
        return mTargetDevice != null && (SensorManager.getInstance().isConnected(mTargetDevice.getLeftDevice())
                && mTargetDevice.getRightDevice() != null
                && SensorManager.getInstance().isConnected(mTargetDevice.getRightDevice()));
    }

    /** 返回是否连接到传入的单脚 */
    public boolean isConnected(BluetoothDevice bluetoothDevice){
        return SensorManager.getInstance().isConnected(bluetoothDevice);
    }


    /** 保存身高体重，用于运动结果为传入的参数 */
    public void setPhysicalSigns(int height, int weight) {
        // Weight and height go to the sync helper. The height is also sent to each guard as user
        // mode every time that guard connects.
        this.mHeight = height;
        this.mWeight = weight;
        mSyncDataHelper.setupSigns(weight,height);
    }

    /** 断开全部设备 */
    public void disconnectAllDevices() {
        // Disconnects every sensor known to the shared SensorManager, not only the current suite's
        // two guards.
        SensorManager.getInstance().disconnectFromAllSensors();
    }

    /** 清空蓝牙的数据 - 仅清空扫描蓝牙 */
    public void removeAllDevices() {
        // Only the scan cache and the last-seen address are cleared. The target suite, helpers and
        // device references stay as they are.
        if(mBleDevices != null){
            mBleDevices.clear();
        }
        mLastAddress = "";
    }

    /**
     * 设备信息设置
     * 注意：务必要是套装的信息，不能是单个设备
     * @param leftMac
     * @param rightMac
     */
    public void setupTargetDevice(String leftMac, String rightMac) {
        // Only stores the addresses. connect resolves them against the current scan list.
        this.mLeftMac =  leftMac;
        this.mRightMac = rightMac;
    }

    /** 执行连接，需要调用 setupTargetDevice 设置mac地址，同时连接左右两侧 */
    public boolean connect() {
        // The suite is built from the scan list, so both guards must have advertised within the
        // roughly 3 s that checkScanDevices keeps entries. Otherwise connect returns false and
        // leaves existing connections as they are.
        mTargetDevice = getSuiteModel(mLeftMac,mRightMac);

        if (null == mTargetDevice || mTargetDevice.getLeftDevice() == null || mTargetDevice.getRightDevice() == null) {
            Log.d("connect", "connect: ");
            return false;
        }
        // Existing links are dropped and the counters and flags are reset before new helpers are
        // built, so checkConnect waits for fresh results from both sides.
        disconnectAllDevices();
        this.mRetryCountL = 0;
        this.mRetryCountR = 0;
        this.hadConnectResultL = false;
        this.hadConnectResultR = false;
        // 配置helper
        configConnectHelper(mTargetDevice.getLeftDevice(),mTargetDevice.getRightDevice());
        // 连接右脚和左脚
        mConnectHelperR.connectDevice();
        // Both calls return immediately. Results arrive later through each helper's
        // onResponseConnect, which may retry once before marking its side done.
        mConnectHelperL.connectDevice();
        return true;
    }

    /**
     * 绑定数据 - 此方法需要先连接好设备，再发送数据
     * @param uid 用户id
     */
    public void binding(String uid) {
        // Requires a prior successful connect, because the helpers are created there. mUserId is
        // set after the sends but is only used when both bind responses have arrived.
        hadBindResult = false;
        mInstructionType = ShinGuardInstructionType.BINDING;
        mConnectHelperL.sendBind();
        mConnectHelperR.sendBind();

        if (!TextUtils.isEmpty(uid)) {
            // Dashes are stripped, so "ab-cd-12" is stored as "abcd12". An empty or null id sets
            // null, and checkBindResult then only reports the bind status.
            mUserId = uid.replace("-", "");
        } else {
            mUserId = null;
        }
    }

    public void disconnect(){
        // Does nothing until connect has resolved a target suite.
        if(mTargetDevice == null){
            return;
        }
        disconnectAllDevices();
    }

    /**
     * 解绑数据
     */
    public void unbinding() {
        // Sets the instruction type so bindHandleObserver later reports through the unbind
        // callback.
        mInstructionType = ShinGuardInstructionType.UNBINDING;

        hadUnbindResult = false;
        // Resetting the shared counters gives each side one resend. For example, a first failure
        // raises the count to 1 and resends, and a second failure raises it to 2 and reports
        // false.
        mRetryCountL = 0;
        mRetryCountR = 0;
        mConnectHelperL.sendUnbind();
        mConnectHelperR.sendUnbind();
    }


    /**
     * 开启蓝牙扫描
     * @return bool
     */
    public boolean startScanning() {
        // Returns false and reports BleClose if Bluetooth is off. It returns true even when
        // startScan itself fails, and isScanning shows that outcome.
        if (!isBleAvailable()) {
            if (mScanListener != null) {
                mScanListener.showError(ScanErrorState.BleClose);
            }
            return false;
        }
        // A scan that is already registered is torn down first, so receivers are never registered
        // twice.
        if (isRegistered) {
            stopScanning();
        }

        // 查找蓝牙脚
        registerScanListener();

        isScanRunning = mBleScanner.startScan();

        // Clears the previous results so suites are only formed from devices seen in this scan.
        if(mBleDevices == null){
            mBleDevices = new ArrayList<>();
        }else {
            mBleDevices.clear();
        }
        // The first check runs right away. Later checks align to whole seconds of uptime.
        mHandler.post(mCheckScanTicker);

        return true;
    }

    /**
     * 停止扫描
     */
    public void stopScanning() {
        // Receivers and the scanner are released only while the receivers are registered. The
        // ticker is always stopped.
        if (isRegistered) {
            // The flag is cleared before the scanner stops, so receiver callbacks that run
            // afterwards treat the scan as stopped.
            isScanRunning = false;
            unregisterScanListener();
            destroyScanner();
        }
        stopCheckScan();
    }

    /**
     * 获取蓝牙设备 - 主要是供判断最近的设备所用
     * @return ScanBleDevice
     */
    public ScanBleDevice getClosestDevice(){
        // Sorts the shared list in place using ScanBleDevice's natural ordering and returns the
        // first entry. It returns null when the list is empty.
        if (mBleDevices.size() == 0) {
            return null;
        }
        Collections.sort(mBleDevices);
        return mBleDevices.get(0);
    }


    /**
     * 蓝牙是否在搜索
     * @return bool
     */
    public boolean isScanning() {
        // Holds startScan's last return value, updated by stopScanning and by both receivers.
        return isScanRunning;
    }

    /** 变更名称 */
    public void changeShinGuardsName(String name) {
        // mConnLock serializes this method with changeSleepTime. The flags are cleared so that
        // checkWriteNameResult reports only after both sides have answered this request.
        synchronized (mConnLock) {
            mNewName = name;
            mLeftWritten = false;
            mRightWritten = false;
            hadWritten = false;

            // The device references come from getSuiteModel, so connect must have succeeded first.
            mConnectHelperL.sendWriteName(mDeviceL ,name);
            mConnectHelperR.sendWriteName(mDeviceR ,name);
        }
    }

    public void changeSleepTime(int time) {
        synchronized (mConnLock) {
            // Sends the same time to both guards under the shared connection lock.
            mConnectHelperL.changeSleepTime(mDeviceL, time);
            mConnectHelperR.changeSleepTime(mDeviceR, time);
        }
    }

    /** 关闭电源 */
    public void turnoff() {
        // Each side gets its turn-off command before any disconnect.
        mConnectHelperL.sendTurnOff();
        mConnectHelperR.sendTurnOff();

        // The disconnect is posted 100 ms later on the main handler and not run inline, so both
        // turn-off commands are issued first.
        mHandler.postDelayed(this::disconnectAllDevices, 100);
    }

    /** Switches the step filter of both guards (debug screen). */
    public void setStepFilter(boolean on) {
        // Sends the same setting to both helpers. No result is tracked here.
        mConnectHelperL.sendStepFilter(on);
        mConnectHelperR.sendStepFilter(on);
    }

    /** 同步统计数据 */
    public void syncStatData(String parentFolder) {
        // The flag is raised before the requests, so a failed connect or a disconnect during the
        // sync calls setFailSync. The sync helper starts first so it is ready for onDataUpdated
        // chunks, which are tagged true for left and false for right.
        syncingStat = true;
        mSyncDataHelper.startSync(parentFolder);
        mConnectHelperL.syncStatData();
        mConnectHelperR.syncStatData();
    }

    /** 清除设备统计数据 */
    public void cleanStatData() {
        // Clearing hadClear makes the first success only arm the flag, so checkClearResult reports
        // success after both sides succeed.
        hadClear = false;
        mConnectHelperL.sendClearData();
        mConnectHelperR.sendClearData();
    }

    /**
     * 重新读取UserID
     */
    public void userIdRead() {
        // The left answer is forwarded through onUserIdRead. The right answer is only stored on
        // the target's right device.
        mConnectHelperL.readUserId();
        mConnectHelperR.readUserId();
    }

    /**
     * 打开闪灯
     */
    public void openLED() {
        // Starts LED detection on both guards. The matching stop is closeLED.
        mConnectHelperL.sendLedDetect();
        mConnectHelperR.sendLedDetect();
    }

    /**
     * 关闭闪灯
     */
    public void closeLED() {
        // Ends the detection started by openLED on both sides.
        mConnectHelperL.sendEndDetect();
        mConnectHelperR.sendEndDetect();
    }

    /** 配对 */
    public void pair(){
        // Each guard receives the other guard's address. mDeviceL and mDeviceR must already be set
        // by a successful connect.
        if(mConnectHelperL != null && mConnectHelperR != null){
            mConnectHelperL.sendPairDevice(mDeviceR.getAddress());
            mConnectHelperR.sendPairDevice(mDeviceL.getAddress());
        }
    }

    /** 取消配对 */
    public void unpair(){
        // Results come back through onUnpairSuccess of each helper.
        mConnectHelperL.sendUnpairDevice();
        mConnectHelperR.sendUnpairDevice();
    }

    /******************************** Listener 绑定 **********************************/
    /**
     * 设置腿板扫描监听器
     * @param listener 监听器
     */
    public void setScanListener(SGScanListener listener) {
        this.mScanListener = listener;
    }

    /**
     * 设置腿板绑定结果监听器
     * @param listener 监听器
     */
    public void setBindListener(SGBindListener listener) {
        this.mBindListener = listener;
    }

    /**
     * 设置腿板连接监听器
     * @param listener 监听器
     */
    public void setConnectListener(SGConnectListener listener) {
        this.mConnectListener = listener;
    }

    /**
     * 设置腿板处理监听器
     * @param listener 监听器
     */
    public void setHandleListener(SGHandleListener listener) {
        // This listener receives name, clear, sync, version, user-id and battery results.
        this.mHandleListener = listener;
    }

    /**
     * 设置debug监听
     * @param listener 监听器
     */
    public void setDebugListener(SGDebugListener listener){
        // Clear, pair and unpair results go to this listener on the calling thread, not through
        // runOnUiThread.
        this.mDebugListener = listener;
    }

    /******************************** 扫描监听注册 **********************************/
    /**
     * 注册监听器
     */
    protected void registerScanListener() {
        // 关闭所有设备的连接
        SensorManager.getInstance().disconnectFromAllSensors();

        //监听蓝牙开关事件
        mContext.registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        // The Bluetooth state receiver is registered without export flags. The custom-action
        // receiver gets the version-dependent registration.
        registerBroadcastReceiver();

        // Recorded last, so stopScanning and unregisterScanListener only undo a registration that
        // has completed.
        isRegistered = true;
    }

    /**
     * 解绑监听器
     */
    protected void unregisterScanListener() {
        // The guard keeps a second call from unregistering receivers that are no longer
        // registered, which would make unregisterReceiver throw.
        if (isRegistered) {
            isRegistered = false;
            mContext.unregisterReceiver(mBluetoothStateBroadcastReceiver);

            unRegisterBroadcastReceiver();
        }
    }

    /**
     * 销毁扫描器
     */
    protected void destroyScanner() {
        if (mBleScanner != null) {
            // Uses stopScan, unlike the receivers, which use stopScanBle.
            mBleScanner.stopScan();
        }
    }

    /**
     * 注册升级状态广播
     */
    private void registerBroadcastReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_BLE_SCAN_ACTION);

        // From API 33, the receiver is registered as not exported, so only broadcasts from within
        // the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mBroadcastReceiver, filter);
        }
    }

    /**
     * 反注册升级状态广播
     */
    private void unRegisterBroadcastReceiver() {
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 获取设备通过地址
     * @param address 地址
     * @return 设备bean
     */
    public ScanBleDevice getBleDevice(String address) {
        // Linear search by address. Null entries are skipped, and an empty or null address returns
        // null.
        if(!TextUtils.isEmpty(address)) {
            for (ScanBleDevice device : mBleDevices) {
                if(device != null){
                    if (address.equals(device.getAddress())) {
                        return device;
                    }
                }
            }
        }
        return  null;
    }

    /**
     * 找到扫描设备
     * @param device 蓝牙设备
     * @param rssi rssi
     * @param scanRecord 扫描数据
     */
    private void bleDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // 获取发现的设备
        ScanBleDevice bleDevice = getBleDevice(device.getAddress());

        // 创建一个新的设备 如果扫描设备为空
        if(null == bleDevice) {
            // A known address reuses the stored object, so the updates below change the list entry
            // in place.
            bleDevice = new ScanBleDevice();
        }

        // Bit 1 of the flags byte gives the bound flag and bit 0 gives the paired flag. The record
        // must hold at least 18 bytes, or the index throws.
        bleDevice.setBinded( 1 == ByteUtil.getBit(scanRecord[BleShinConst.SCAN_FLAGS_OFFSET],1));
        // Both flags are read from the same flags byte at SCAN_FLAGS_OFFSET.
        bleDevice.setPaired(1 == ByteUtil.getBit(scanRecord[BleShinConst.SCAN_FLAGS_OFFSET],0));
        bleDevice.setBluetoothDevice(device);
        bleDevice.setScanRecord(scanRecord);
        bleDevice.setRssi(rssi);
        // Wall-clock time, compared against System.currentTimeMillis in checkScanDevices to expire
        // silent devices.
        bleDevice.setLastAdvertisingTime(System.currentTimeMillis());
        // Every advertisement is passed to findScanBleDevice, including repeats from a device
        // already in the list.
        addDevice(bleDevice);
        if(mScanListener != null){
            mScanListener.findScanBleDevice(bleDevice);
        }

        // Grouping runs only when the address differs from the previous advertisement. A device
        // repeating its own advertisements does not regroup each time, while two devices
        // alternating trigger the check on every advertisement.
        if(TextUtils.isEmpty(mLastAddress) || (!device.getAddress().equals(mLastAddress))){
            // 记录mac地址
            mLastAddress = device.getAddress();
            // 获取是否有套装
            ShinSuiteModel suiteModel = groupShinGuard(bleDevice);
            // Only complete suites with both sides set are reported.
            if(suiteModel != null){
                if(mScanListener != null){
                    mScanListener.findSuiteModel(suiteModel);
                }
            }
        }
    }

    /**
     * 添加数据到数组中去
     * @param device 单设备信息
     */
    private void addDevice(ScanBleDevice device) {
        // Keeps the list unique by address. An existing entry is replaced at its index, so its
        // position is kept.
        int index = -1;

        for (int i = 0; i < mBleDevices.size(); i++) {
            if (mBleDevices.get(i).getAddress().equals(device.getAddress())) {
                index = i;
                break;
            }
        }

        // 1) 如果新设备是新设备，则添加它
        if (-1 == index) {
            mBleDevices.add(device);
        } else {
            // 2) 更新指定索引中的设备
            mBleDevices.set(index, device);
        }
    }

    /**
     * 停止监控的方法
     */
    protected void stopCheckScan(){
        // hasCallbacks exists only from API 29. On older versions removeCallbacks is called
        // directly, which does nothing when no callback is pending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if(mHandler.hasCallbacks(mCheckScanTicker)){
                mHandler.removeCallbacks(mCheckScanTicker);
            }
        }else{
            mHandler.removeCallbacks(mCheckScanTicker);
        }
    }

    /**
     * 检测蓝牙
     */
    protected void checkScanDevices() {
        // Uses the same wall-clock source as setLastAdvertisingTime in bleDeviceFound.
        long nowTime = System.currentTimeMillis();
        // Iterates a copy, so removing from mBleDevices inside the loop does not throw
        // ConcurrentModificationException.
        List<ScanBleDevice> devices = new ArrayList<>(mBleDevices);
        for (ScanBleDevice item : devices) {
            // A device is pruned when it has been silent for strictly more than 3000 ms. For
            // example, last 10000 and now 13500 is removed, while now 13000 is kept. A time of 0
            // is never pruned.
            if(item.lastAdvertisingTime > 0 && (nowTime - item.lastAdvertisingTime) > 3 * 1000 ){
                // 过滤设备
                if(mLastAddress.equals(item.getAddress())){
                    // Clearing the last address lets the next advertisement from any device,
                    // including this one, run the suite check again.
                    mLastAddress = "";
                }
                mBleDevices.remove(item);
            }
        }
    }

    /**
     * Strips the side prefix, so "L JOY Team" and "R JOY Team" both become "Team". Names with
     * neither prefix, or empty names, give null.
     */
    protected String getShortDeviceName(String name){
        if(!TextUtils.isEmpty(name)){
            if(name.startsWith("L JOY ")){
                return name.replace("L JOY ","");
            }else if(name.startsWith("R JOY ")){
                return name.replace("R JOY ","");
            }
        }
        return null;
    }

    /** 是否存在符合条件的套装 */
    protected ShinSuiteModel groupShinGuard(ScanBleDevice bleDevice) {
        // Devices whose name lacks a side prefix cannot form a suite.
        String shortName = getShortDeviceName(bleDevice.getDeviceName());

        if(TextUtils.isEmpty(shortName)){
            return null;
        }

        // Scans the list for a partner other than the device itself.
        for (ScanBleDevice item : mBleDevices) {
            if (bleDevice.equals(item)) {
                continue;
            }

            // The paired device will match each other
            if ( bleDevice.getAddress().equals(item.getPairAddress())
                    && item.getAddress().equals(bleDevice.getPairAddress()))  {
                ShinSuiteModel suiteModel = new ShinSuiteModel();
                suiteModel.setName(shortName);
                // Sides are assigned by name prefix. If both devices carry the same prefix, one
                // side stays null.
                if(bleDevice.getDeviceName().startsWith("L JOY ")){
                    suiteModel.setLeft(bleDevice);
                }else if(bleDevice.getDeviceName().startsWith("R JOY ")){
                    suiteModel.setRight(bleDevice);
                }

                if(item.getDeviceName().startsWith("L JOY ")){
                    suiteModel.setLeft(item);
                }else if(item.getDeviceName().startsWith("R JOY ")){
                    suiteModel.setRight(item);
                }

                if(suiteModel.getLeft() != null && suiteModel.getRight() != null){
                    return suiteModel;
                }
                // Only the first mutual partner is considered. An incomplete suite ends the search
                // with null.
                break;
            }
        }

        return null;
    }

    /**
     * Returns null if either address is empty. Addresses are compared through each entry's
     * BluetoothDevice.
     */
    protected ShinSuiteModel getSuiteModel(String leftMac, String rightMac){
        if(TextUtils.isEmpty(leftMac) || TextUtils.isEmpty(rightMac)){
            return null;
        }

        ScanBleDevice leftDevice = null;
        ScanBleDevice rightDevice = null;

        for (ScanBleDevice item : mBleDevices) {
            if(item.getBluetoothDevice().getAddress().equals(leftMac)){
                leftDevice = item;
            }else if(item.getBluetoothDevice().getAddress().equals(rightMac)){
                rightDevice = item;
            }

            if(leftDevice != null && rightDevice != null){
                // These fields are updated only when both devices are found. A failed lookup
                // leaves the previous devices in place.
                mDeviceL = leftDevice.getBluetoothDevice();
                mDeviceR = rightDevice.getBluetoothDevice();

                ShinSuiteModel suiteModel = new ShinSuiteModel();
                suiteModel.setLeft(leftDevice);
                suiteModel.setRight(rightDevice);
                // The suite name is taken from the left device's name.
                suiteModel.setName(getShortDeviceName(leftDevice.getDeviceName()));
                return suiteModel;
            }
        }
        return null;
    }

    /**
     * 配置链接帮助类
     * @param bluetoothDeviceL left
     * @param bluetoothDeviceR right
     */
    private void configConnectHelper(BluetoothDevice bluetoothDeviceL, BluetoothDevice bluetoothDeviceR){
        // New helpers are created on each connect and replace the previous ones.
        mConnectHelperL = new SGDeviceConnectHelper(mContext,bluetoothDeviceL);
        mConnectHelperR = new SGDeviceConnectHelper(mContext,bluetoothDeviceR);

        mConnectHelperL.setListener(new SGDeviceConnectHelper.SGDeviceConnectListener() {
            @Override
            public void onResponseUserId(BluetoothDevice device, String userId) {
                Log.d(TAG,"L onResponseUserId: " + userId);
                // Stored so the left user-id write retry can check that a left id is known.
                mLeftUserId =  userId;
                if(mHandleListener != null){
                    ((Activity) mContext).runOnUiThread(() -> {
                        // Left read results go straight to the listener. Right results are only
                        // stored on the target suite.
                        mHandleListener.onUserIdRead(userId);
                    });
                }
            }

            @Override
            public void onResponseConnect(BluetoothDevice device, boolean connected) {
                Log.d(TAG,"L onResponseConnect: " + connected + " count = " + mRetryCountL);
                // A failure first marks any running sync as failed. The first failure (count 0→1)
                // reconnects and returns without recording a result. The second (1→2) disconnects
                // and records the side as done.
                if (!connected) {
                    if (syncingStat) {
                        syncingStat = false;
                        mSyncDataHelper.setFailSync();
                    }
                    mRetryCountL++;
                    if (mRetryCountL < 2) {
                        mConnectHelperL.connectDevice();
                        return;
                    } else {
                        mConnectHelperL.disconnectDevice();
                    }
                } else {
                    // On success, the connect result and the stored height are sent before the
                    // side is recorded as done.
                    if(mConnectHelperL != null){
                        mConnectHelperL.sendConnectResult();
                        mConnectHelperL.sendUserMode(device, mHeight);
                    }
                }

                // Set for a final success or a final failure, so checkConnect runs once both sides
                // have settled.
                hadConnectResultL = true;

                checkConnect();
            }

            @Override
            public void onResponseBind(BluetoothDevice device, boolean isSuccess) {
                Log.d(TAG,"L onResponseBind: " + isSuccess);
                // The flag must be set before checkBindResult, which may read it when this is the
                // second response.
                isSensorBindFinishL = isSuccess;
                checkBindResult();

                // Set after the check, so the first response sees false and the second response
                // evaluates both sides.
                hadBindResult = true;
            }

            @Override
            public void onResponseUnbind(BluetoothDevice device, boolean isSuccess) {
                Log.d(TAG,"L onResponseUnbind: " + isSuccess);

                // A failure is resent once while the count is below 2. The return skips recording,
                // so hadUnbindResult stays as it was.
                if(!isSuccess){
                    mRetryCountL++;
                    if(mRetryCountL < 2){
                        mConnectHelperL.sendUnbind();
                        return;
                    }
                }

                isSensorUnbindFinishL = isSuccess;
                checkUnbindResult();

                hadUnbindResult = true;

            }

            @Override
            public void onResponseDisconnect() {
                // A disconnect on either side drops every sensor connection and notifies the
                // connect listener.
                mSensorManager.disconnectFromAllSensors();
                ((Activity) mContext).runOnUiThread(() -> {
                    if (mConnectListener != null) {
                        mConnectListener.onShinGuardsDisconnected(mTargetDevice);
                    }

                    // Runs inside the UI-thread block, so the sync is marked failed after the
                    // disconnect notice has been posted.
                    if (syncingStat) {
                        syncingStat = false;
                        mSyncDataHelper.setFailSync();
                    }
                });
            }

            @Override
            public void onResponseWriteUserId(BluetoothDevice device, boolean isSuccess) {
                Log.d(TAG,"L onResponseWriteUserId: " + isSuccess);
                // A failed write is retried only when a left user id is known and fewer than two
                // attempts are counted. The retry resends the id last passed to writeUserId.
                if (TextUtils.isEmpty(mLeftUserId) || isSuccess || mRetryCountL >= 2 || mLeftUserId == null) {
                    // Set even when the write failed and was not retried. checkWriteUserId then
                    // reports the failure.
                    isWrittenL = true;

                    checkWriteUserId(device, isSuccess);
                } else {
                    mRetryCountL++;
                    if(mConnectHelperL != null){
                        // Resends the id stored by writeUserId, which is "0000" after an unbind.
                        mConnectHelperL.sendUserId(mWritingUserId);
                    }
                }
            }

            @Override
            public void onResponseReadData(UUID uuid, byte[] value, boolean isSuccess) {
                // Left versions go straight to the listener. On read failure the null is reported
                // on the calling thread, and on success the version is reported through
                // runOnUiThread.
                if(BleShinConst.UUID_CHARA_R_FIRMWARE_VERSION.equals(uuid)){
                    if (!isSuccess || value == null) {
                        if(mHandleListener != null){
                            mHandleListener.onShinGuardsFirmwareVersionRead(mTargetDevice,null);
                        }

                    } else {
                        String version = ByteUtil.getFirmwareVersion(value, 0);
                        if(mHandleListener != null){
                            ((Activity) mContext).runOnUiThread(() -> {
                                mHandleListener.onShinGuardsFirmwareVersionRead(mTargetDevice,version);
                            });
                        }
                        Log.d(TAG, "获取固件版本成功 " + version);
                    }
                }else if(BleShinConst.UUID_CHARA_R_HARDWARE_VERSION.equals(uuid)){
                    if (!isSuccess || value == null) {
                        if(mHandleListener != null){
                            ((Activity) mContext).runOnUiThread(() -> {
                                mHandleListener.onShinGuardsHardwareVersionRead(mTargetDevice,null);
                            });

                        }
                    } else {
                        String version = ByteUtil.getHardwareVersion(value, 0);
                        if(mHandleListener != null){
                            ((Activity) mContext).runOnUiThread(() -> {
                                mHandleListener.onShinGuardsHardwareVersionRead(mTargetDevice,version);
                            });
                        }
                        Log.d(TAG, "获取硬件版本成功 " + version);
                    }
                }
            }

            @Override
            public void onResponseWriteData(UUID uuid, byte[] value, boolean isSuccess) {
                if (BleShinConst.UUID_CHARA_W_SET_DEVICE.equals(uuid) && value != null) {
                    // The first byte of the written value is the opcode and decides which retry
                    // rule applies.
                    switch (value[0]) {
                        // change shin name
                        case SGDeviceConnectHelper.OP_NAME:
                            // A failed name write is resent while the count is below 2. Otherwise
                            // the outcome is recorded and checkWriteNameResult may report it.
                            if (!isSuccess && mRetryCountL < 2 && !mLeftWritten) {
                                mRetryCountL++;
                                mConnectHelperL.sendWriteName(mDeviceL,mNewName);
                            } else {
                                mLeftWritten = isSuccess;
                                checkWriteNameResult();
                                hadWritten = true;
                            }
                            break;
                        // 连接结果指令写失败，2次重试
                        case SGDeviceConnectHelper.OP_CONNECT_RESULT:
                            // A failed connect-result write is resent only while the helper is
                            // still connected. The result is never reported to a listener.
                            if (!isSuccess && mRetryCountL < 2
                                    && mConnectHelperL != null
                                    && mConnectHelperL.isConnected()) {
                                mRetryCountL++;
                                mConnectHelperL.sendConnectResult();
                            }
                            break;
                        case SGDeviceConnectHelper.OP_CLEAR:
                            // 清除数据指令写失败，2次重试
                            Log.e(TAG, "onResponseWriteData: left " + isSuccess + " count " + mRetryCountL);
                            // A success is passed on at once. A failure is resent while the count
                            // is below 2 and reported as false after that.
                            if(isSuccess){
                                checkClearResult(true);
                            } else {
                                if (mRetryCountL < 2) {
                                    if(mConnectHelperL != null){
                                        mRetryCountL++;
                                        mConnectHelperL.sendClearData();
                                    }
                                } else {
                                    checkClearResult(false);
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public void onDataUpdated(BluetoothDevice device, byte[] data) {
                // true tags the chunk as coming from the left guard.
                mSyncDataHelper.processSyncData(data, true);
            }

            @Override
            public void onBluetoothStatChange(BluetoothDevice device, BatteryInfo info) {
                // The battery info is stored on the target suite's left entry, and the listener
                // then receives the whole suite.
                if (null != mTargetDevice && mTargetDevice.getLeft() != null) {
                    mTargetDevice.getLeft().setBatteryInfo(info);
                    informDeviceBatteryStatusChanged();
                }
            }

            @Override
            public void onPairSuccess(BluetoothDevice device, boolean isSuccess) {
                // Both helpers share this handler, which sorts out the side by address.
                onDevicePairSuccess(device, isSuccess);
            }

            @Override
            public void onUnpairSuccess(BluetoothDevice device, boolean isSuccess) {
                onDeviceUnpairSuccess(device, isSuccess);
            }
        });

        mConnectHelperR.setListener(new SGDeviceConnectHelper.SGDeviceConnectListener() {
            @Override
            public void onResponseUserId(BluetoothDevice device, String userId) {
                Log.d(TAG,"R onResponseUserId: " + userId);
                mRightUserId =  userId;
                // Only the right entry of the suite is updated, and the listener is not called.
                // Requires a target suite, which connect has set by then.
                mTargetDevice.getRight().setUserId(userId);
            }

            @Override
            public void onResponseConnect(BluetoothDevice device, boolean connected) {
                Log.d(TAG,"R onResponseConnect: " + connected + " " + mRetryCountR);

                if (!connected) {
                    if(syncingStat){
                        syncingStat = false;
                        mSyncDataHelper.setFailSync();
                    }
                    mRetryCountR++;
                    if (mRetryCountR < 2) {
                        mConnectHelperR.connectDevice();
                        return;
                    } else {
                        mConnectHelperR.disconnectDevice();
                    }
                } else {
                    // Sends the same height as the left side, since mHeight is shared.
                    if(mConnectHelperR != null){
                        mConnectHelperR.sendConnectResult();
                        mConnectHelperR.sendUserMode(device, mHeight);
                    }
                }

                hadConnectResultR = true;

                checkConnect();
            }

            @Override
            public void onResponseBind(BluetoothDevice device, boolean isSuccess) {
                Log.d(TAG,"R onResponseBind: " + isSuccess);
                // Set before checkBindResult so the combined check sees this side's result.
                isSensorBindFinishR = isSuccess;
                checkBindResult();

                hadBindResult = true;
            }

            @Override
            public void onResponseUnbind(BluetoothDevice device, boolean isSuccess) {
                Log.d(TAG,"R onResponseUnbind: " + isSuccess);

                // One resend on failure, counted in the right-side counter.
                if(!isSuccess){
                    mRetryCountR++;
                    if(mRetryCountR < 2){
                        mConnectHelperR.sendUnbind();
                        return;
                    }
                }

                isSensorUnbindFinishR = isSuccess;
                checkUnbindResult();

                hadUnbindResult = true;
            }

            @Override
            public void onResponseDisconnect() {
                // Same handling as the left side: all sensors are dropped and the suite is
                // reported as disconnected.
                mSensorManager.disconnectFromAllSensors();
                ((Activity)mContext).runOnUiThread(() -> {
                    if(mConnectListener != null){
                        mConnectListener.onShinGuardsDisconnected(mTargetDevice);
                    }

                    if(syncingStat){
                        syncingStat = false;
                        mSyncDataHelper.setFailSync();
                    }
                });
            }

            @Override
            public void onResponseWriteUserId(BluetoothDevice device, boolean isSuccess) {
                Log.d(TAG,"R onResponseWriteUserId: " + isSuccess);
                // Retries only while a right id has been read, the write failed and the count is
                // below 2. Otherwise the side is marked done and the outcome is reported.
                if (isSuccess || mRetryCountR >= 2 || mRightUserId == null) {
                    isWrittenR = true;
                    checkWriteUserId(device, isSuccess);
                } else {
                    mRetryCountR++;
                    if(mConnectHelperR != null){
                        mConnectHelperR.sendUserId(mWritingUserId);
                    }
                }
            }

            @Override
            public void onResponseReadData(UUID uuid, byte[] value, boolean isSuccess) {
                if(BleShinConst.UUID_CHARA_R_FIRMWARE_VERSION.equals(uuid)){
                    // The version is stored on the right entry. checkFirmwareVersion runs even
                    // after a failed read and reports only when both entries hold a version.
                    if (isSuccess && value != null) {
                        String version = ByteUtil.getFirmwareVersion(value, 0);
                        mTargetDevice.getRight().setFirmwareVersion(version);
                        Log.d(TAG, "R 获取固件版本成功 " + version);
                    }

                    checkFirmwareVersion();
                }else if(BleShinConst.UUID_CHARA_R_HARDWARE_VERSION.equals(uuid)){
                    // Works like the firmware branch: the value is stored, and the listener is
                    // only told once both sides have a hardware version.
                    if (isSuccess && value != null) {
                        String version = ByteUtil.getHardwareVersion(value, 0);
                        mTargetDevice.getRight().setHardwareVersion(version);
                        Log.d(TAG, "获取硬件版本成功 " + version);
                    }

                    checkHardwareVersion();
                }
            }

            @Override
            public void onResponseWriteData(UUID uuid, byte[] value, boolean isSuccess) {
                if (BleShinConst.UUID_CHARA_W_SET_DEVICE.equals(uuid) && value != null) {
                    // Same opcode dispatch as the left side, using the right-side counter and the
                    // right written flag.
                    switch (value[0]) {
                        // change shin name
                        case SGDeviceConnectHelper.OP_NAME:
                            // Retries until the count reaches 2 or a success for this side has
                            // already been recorded.
                            if (!isSuccess && mRetryCountR < 2 && !mRightWritten) {
                                mRetryCountR ++;
                                mConnectHelperR.sendWriteName(mDeviceR,mNewName);
                            } else {
                                mRightWritten = isSuccess;
                                checkWriteNameResult();
                                hadWritten = true;
                            }
                            break;
                        // 连接结果指令写失败，2次重试
                        case SGDeviceConnectHelper.OP_CONNECT_RESULT:
                            if (!isSuccess && mRetryCountR < 2
                                    && mConnectHelperR != null
                                    && mConnectHelperR.isConnected()) {
                                mRetryCountR++;
                                mConnectHelperR.sendConnectResult();
                            }
                            break;
                        case SGDeviceConnectHelper.OP_CLEAR:
                            // 清除数据指令写失败，2次重试
                            Log.e(TAG, "onResponseWriteData: right " + isSuccess + " count " + mRetryCountR);
                            if(isSuccess){
                                checkClearResult(true);
                            } else {
                                if (mRetryCountR < 2) {
                                    if(mConnectHelperR != null){
                                        mRetryCountR++;
                                        mConnectHelperR.sendClearData();
                                    }
                                } else {
                                    checkClearResult(false);
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public void onDataUpdated(BluetoothDevice device, byte[] data) {
                // false tags the chunk as coming from the right guard.
                mSyncDataHelper.processSyncData(data, false);
            }

            @Override
            public void onBluetoothStatChange(BluetoothDevice device, BatteryInfo info) {
                // The battery info is stored on the right entry, and the listener receives the
                // whole suite.
                if (null != mTargetDevice && mTargetDevice.getRight() != null) {
                    mTargetDevice.getRight().setBatteryInfo(info);
                    informDeviceBatteryStatusChanged();
                }
            }

            @Override
            public void onPairSuccess(BluetoothDevice device, boolean isSuccess) {
                // Uses the same shared handler as the left side.
                onDevicePairSuccess(device, isSuccess);
            }

            @Override
            public void onUnpairSuccess(BluetoothDevice device, boolean isSuccess) {
                // Uses the same shared unpair handler as the left side.
                onDeviceUnpairSuccess(device, isSuccess);
            }
        });
    }


    /**
     * 检查左右两侧的连接结果并通知
     */
    protected void checkConnect() {
        Log.d(TAG,"判断是否连接成功 hadConnectResultL " + hadConnectResultL + "  hadConnectResultR " + hadConnectResultR);

        // 左右两侧都已返回连接结果
        if (hadConnectResultL && hadConnectResultR) {
            Log.d(TAG, "checkConnect: left " + SensorManager.getInstance().isConnected(mDeviceL) + " right " + SensorManager.getInstance().isConnected((mDeviceR)));

            // The result comes from the sensor manager's live state, not from the per-side
            // callback outcomes. For example, both sides retry, one finally fails, and the suite
            // is reported as failed to connect.
            final boolean connectedResult = SensorManager.getInstance().isConnected(mDeviceL)
                    && SensorManager.getInstance().isConnected((mDeviceR));

            if (mConnectListener != null) {
                ((Activity) mContext).runOnUiThread(() -> {
                    if (connectedResult) {
                        mConnectListener.onShinGuardsConnected(mTargetDevice);
                    } else {
                        mConnectListener.onShinGuardsFailedToConnect(mTargetDevice);
                    }
                });
            }
        }
    }

    /**
     * 获取固件版本 - 左侧为准
     */
    protected void checkFirmwareVersion() {
        // Reports the left version only when both entries have non-empty firmware versions.
        // Requires a target suite.
        if(!TextUtils.isEmpty(mTargetDevice.getLeft().getFirmwareVersion())
                && !TextUtils.isEmpty(mTargetDevice.getRight().getFirmwareVersion())){
            if(mHandleListener != null){
                ((Activity) mContext).runOnUiThread(() -> {
                    mHandleListener.onShinGuardsFirmwareVersionRead(mTargetDevice,mTargetDevice.getLeft().getFirmwareVersion());
                });
            }
        }
    }

    /**
     * 获取硬件版本 - 左侧为准
     */
    protected void checkHardwareVersion() {
        // Same rule as checkFirmwareVersion, for hardware versions.
        if(!TextUtils.isEmpty(mTargetDevice.getLeft().getHardwareVersion())
                && !TextUtils.isEmpty(mTargetDevice.getRight().getHardwareVersion())){
            if(mHandleListener != null){
                ((Activity) mContext).runOnUiThread(() -> {
                    mHandleListener.onShinGuardsHardwareVersionRead(mTargetDevice,mTargetDevice.getLeft().getHardwareVersion());
                });
            }
        }
    }


    /**
     * 检查绑定结果 - 简单检查一下绑定操作是否成功，若成功则执行写入数据
     */
    protected void checkBindResult() {
        // 绑定结果
        if (hadBindResult) {
            // The bind succeeds only when both sides reported success on their latest responses.
            boolean bindResult = false;

            if (isSensorBindFinishL && isSensorBindFinishR) {
                bindResult = true;
            }

            // With success and a user id, the result is deferred until the id is written and
            // reported by bindHandleObserver. Otherwise the bind status is reported now.
            if (bindResult && !TextUtils.isEmpty(mUserId)) {
                writeUserId(mUserId);
            } else if (mBindListener != null) {
                boolean finalBindResult = bindResult;
                ((Activity) mContext).runOnUiThread(() -> {
                    mBindListener.onShinGuardsMarkBindStatus(mTargetDevice, finalBindResult);
                });
            }
        }
    }

    /**
     * 检查解除绑定结果 - 简单检查一下解绑操作是否成功，若成功则执行写入数据
     */
    protected void checkUnbindResult() {
        // 解除绑定结果
        if ( hadUnbindResult) {
            // Both sides must have ended with success for the unbind to count as successful.
            boolean unbindResult = false;
            if (isSensorUnbindFinishL&&isSensorUnbindFinishR) {
                unbindResult = true;
            }

            if (unbindResult) {
                // On success, the fixed id "0000" is written to both guards, and the final unbind
                // status comes from bindHandleObserver once both writes finish.
                writeUserId("0000");
            }  else if (mBindListener != null) {
                boolean finalUnbindResult = unbindResult;

                ((Activity) mContext).runOnUiThread(() -> {
                    mBindListener.onShinGuardsMarkUnBindStatus(mTargetDevice, finalUnbindResult);
                });
            }
        }
    }

    /**
     * 绑定的时候，需要写入userId，将此值用于区分
     * @param userId 绑定的userId
     */
    protected void writeUserId(String userId) {
        // Does nothing for an empty id, so no write and no later report takes place.
        if(TextUtils.isEmpty(userId)){
            return;
        }

        // writing lets checkWriteUserId report, and clearing both per-side flags makes it wait for
        // two new results.
        writing = true;
        mWritingUserId = userId;
        isWrittenL = false;
        isWrittenR = false;
        // The id is sent only when both helpers exist. Otherwise writing stays true and no result
        // arrives.
        if(mConnectHelperL != null && mConnectHelperR != null){
            mConnectHelperL.sendUserId(userId);
            mConnectHelperR.sendUserId(userId);
        }

    }

    protected void checkWriteUserId(BluetoothDevice device, boolean isSuccess) {
        // A failure on either side reports false right away and clears writing, so the other
        // side's later result is ignored. Success needs both flags: left success alone waits, and
        // right success then reports true.
        if (writing) {
            if (isSuccess) {
                if(isWrittenL&&isWrittenR){
                    bindHandleObserver(true);
                }
            } else {
                bindHandleObserver(false);
            }
        }
    }

    /**
     * 绑定执行结果
     * @param isSuccess 是否成功
     */
    protected void bindHandleObserver(boolean isSuccess) {
        // Cleared first, so any later write results are ignored until writeUserId runs again.
        writing = false;

        if (mBindListener != null) {
            ((Activity) mContext).runOnUiThread(() -> {
                // mInstructionType, set by binding or unbinding, chooses the callback. With
                // neither type set, nothing is reported.
                if (mInstructionType == ShinGuardInstructionType.BINDING) {
                    mBindListener.onShinGuardsMarkBindStatus(mTargetDevice, isSuccess);
                } else if (mInstructionType == ShinGuardInstructionType.UNBINDING) {
                    mBindListener.onShinGuardsMarkUnBindStatus(mTargetDevice, isSuccess);
                }
            });
        }
    }
    /**
     * 通知电量状态变化
     */
    protected void informDeviceBatteryStatusChanged() {
        // The whole suite is passed to the listener, with the battery info already stored on the
        // side that changed.
        if(mHandleListener != null){
            ((Activity) mContext).runOnUiThread(() -> {
                mHandleListener.onShinGuardsBatteryStatusChanged(mTargetDevice);
            });
        }
    }

    /**
     * Requires a target suite, because both entries are read directly. The side that answered
     * records its pair state, and the debug listener gets true once both sides are paired or false
     * on any failure.
     */
    protected void onDevicePairSuccess(BluetoothDevice bluetoothDevice,boolean success){
        ScanBleDevice deviceL = mTargetDevice.getLeft();
        ScanBleDevice deviceR = mTargetDevice.getRight();

        if(isLeftDevice(bluetoothDevice)){
            deviceL.setPaired(success);
        }

        if(isRightDevice(bluetoothDevice)){
            deviceR.setPaired(success);
        }

        if(mDebugListener != null){
            if(deviceL.getPaired() && deviceR.getPaired()){
                mDebugListener.onShinGuardsPair(true);
            }else if(!success){
                mDebugListener.onShinGuardsPair(false);
            }
        }
    }

    /**
     * Mirror of the pair handler: a successful unpair clears the side's paired flag. The listener
     * gets true once neither side is paired, and false on a failure.
     */
    protected void onDeviceUnpairSuccess(BluetoothDevice bluetoothDevice,boolean success){
        ScanBleDevice deviceL = mTargetDevice.getLeft();
        ScanBleDevice deviceR = mTargetDevice.getRight();

        if(isLeftDevice(bluetoothDevice)){
            deviceL.setPaired(!success);
        }

        if(isRightDevice(bluetoothDevice)){
            deviceR.setPaired(!success);
        }

        if(mDebugListener != null){
            if(!deviceL.getPaired() && !deviceR.getPaired()){
                mDebugListener.onShinGuardsUnpair(true);
            }else if(!success){
                mDebugListener.onShinGuardsUnpair(false);
            }
        }
    }

    /**
     * Compares the device address with the target suite's left MAC address. Returns false when
     * either the device or the target is missing.
     */
    protected boolean isLeftDevice(BluetoothDevice bluetoothDevice){
        return bluetoothDevice != null
                && mTargetDevice != null
                && mTargetDevice.getLeftDevice() != null
                && bluetoothDevice.getAddress().equals(mTargetDevice.getLeftMacAddress());
    }

    /**
     * Right-side counterpart of isLeftDevice.
     */
    protected boolean isRightDevice(BluetoothDevice bluetoothDevice){
        return bluetoothDevice != null
                && mTargetDevice != null
                && mTargetDevice.getRightDevice() != null
                && bluetoothDevice.getAddress().equals(mTargetDevice.getRightMacAddress());
    }

}
