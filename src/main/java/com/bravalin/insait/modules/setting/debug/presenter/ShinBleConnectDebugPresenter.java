/*
 * Drives a debug screen that scans for shin guard Bluetooth devices, lets the user pick a left and
 * a right one, and sends one maintenance instruction to that pair: bind, unbind, pair, unpair,
 * clear data, or turn the step filter on or off. The constructor registers this presenter as the
 * scan, connect, bind and debug listener of the shared ShinGuardManager, so SDK results come back
 * through the callbacks at the end of the class. Scan results collect in mDeviceEntities, and a
 * once-per-second ticker drops devices that have stopped advertising. An instruction runs at once
 * if both picked devices are connected; otherwise a connect is requested and onConnectResult runs
 * it after the connect succeeds. Result callbacks update bind or pair flags and the app's stored
 * suite model, show a tip and ask the view to refresh.
 */
package com.bravalin.insait.modules.setting.debug.presenter;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bravalin.insait.modules.setting.debug.entity.ShinGuardInstructionType;
import com.bravalin.insait.modules.setting.debug.inter.ShinBleConnectListener;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.sdk.shinguard.listener.SGBindListener;
import com.bravalin.sdk.shinguard.listener.SGConnectListener;
import com.bravalin.sdk.shinguard.listener.SGDebugListener;
import com.bravalin.sdk.shinguard.listener.SGScanListener;

import java.util.ArrayList;
import java.util.List;

public class ShinBleConnectDebugPresenter implements SGBindListener, SGConnectListener, SGScanListener, SGDebugListener {
    public static final String TAG = "ShinBleConnectDebugPresenter";

    /**
     * Main-looper handler that runs the scan ticker and carries UI work posted from SDK callbacks.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Devices seen in the current scan, at most one per address, cleared on each new scan;
     * onSelectedItem indexes this list by position.
     */
    private final List<ScanBleDevice> mDeviceEntities;
    /**
     * Used by startScanDevice and stopScan, so clearing the list, starting or stopping the SDK
     * scan and re-posting the ticker happen as one step.
     */
    private final Object mScanLock = new Object();
    private final ShinBleConnectListener mIBleConnectView;

    public ShinBleConnectDebugPresenter(final Activity activity, final ShinBleConnectListener iBleConnectView) {
        ShinGuardManager.getInstance().setContext(activity);
        ShinGuardManager.getInstance().setPhysicalSigns(BaseApp.getInstance().getSpUserInfo().getHeightInt(), BaseApp.getInstance().getSpUserInfo().getWeightInt());
        ShinGuardManager.getInstance().setScanListener(this);
        ShinGuardManager.getInstance().setConnectListener(this);
        ShinGuardManager.getInstance().setBindListener(this);
        ShinGuardManager.getInstance().setDebugListener(this);
        mActivity = activity;
        mIBleConnectView = iBleConnectView;
        mDeviceEntities = new ArrayList<>();
        // Drops any existing connection before the screen is used.
        ShinGuardManager.getInstance().disconnectAllDevices();
        mShinSuiteModel = BaseApp.getInstance().getShinSuitModel();
    }

    /**
     * Shared by the connected, failed and disconnected callbacks. It first closes the connecting
     * dialog. On true it runs the instruction stored by sendInstruction. On false, including a
     * disconnect later on, it warns and disconnects everything through responseConnectFail.
     */
    protected void onConnectResult(boolean isConnected) {
        TipHelper.dismissProgressDialog();
        if (isConnected) {
            handleInstruction(mInstructionType);
        } else {
            responseConnectFail(R.string.ble_connect_fail);
        }
    }

    /**
     * 扫描周围的设备
     */
    public void startScanDevice() {
        synchronized (mScanLock) {
            //重新扫描
            mDeviceEntities.clear();
            ShinGuardManager.getInstance().startScanning();
            // Removing any queued tick before posting keeps a single ticker chain; repeated scan
            // starts would otherwise each add their own chain.
            stopCheckScan();
            mHandler.post(mCheckScanTicker);
        }
    }

    public void stopScan() {
        synchronized (mScanLock) {
            ShinGuardManager.getInstance().stopScanning();
            stopCheckScan();
        }
    }

    protected void responseConnectFail(final int tipResId) {
        // Posted because callers include SDK callbacks. A tipResId of 0 skips the tip, but the
        // view is still told the connect failed.
        mHandler.post(() -> {
            if (tipResId != 0) {
                TipHelper.showWarnTip(mActivity, tipResId);
            }
            if (mIBleConnectView != null) {
                mIBleConnectView.onResponseConnect(false);
            }
        });
        // Runs right away on the calling thread, not inside the posted block.
        ShinGuardManager.getInstance().disconnectAllDevices();
    }

    /**
     * 添加消息队列为下一秒的
     */
    protected final Runnable mCheckScanTicker = new Runnable() {
        @Override
        public void run() {
            // Aligns the next run to the next whole second of uptime: at 12345 ms, 12345 % 1000 =
            // 345, so next = 12345 + 655 = 13000. At exactly 13000 it adds a full 1000, giving
            // 14000.
            long next = SystemClock.uptimeMillis();
            next = next + (1000 - next % 1000);
            checkScanDevices();
            // Re-posts itself, so the chain runs until stopCheckScan removes it.
            mHandler.postAtTime(mCheckScanTicker, next);
        }
    };

    protected void stopCheckScan() {
        // Handler.hasCallbacks exists only from API 29; removeCallbacks alone does nothing when no
        // tick is queued, so both branches end the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mHandler.hasCallbacks(mCheckScanTicker))
                mHandler.removeCallbacks(mCheckScanTicker);
        } else {
            mHandler.removeCallbacks(mCheckScanTicker);
        }
    }
    /**
     * Three seconds, in milliseconds.
     */
    private static final int ADVERTISING_TIME_THRESHOLD = 3 * 1000;
    protected void checkScanDevices() {
        long timestamp = System.currentTimeMillis();
        // Iterates over a copy so removing from mDeviceEntities inside the loop does not throw
        // ConcurrentModificationException.
        List<ScanBleDevice> scanDevices = new ArrayList<>(mDeviceEntities);
        boolean removeFlag = false;
        for (ScanBleDevice device : scanDevices) {
            // A device is dropped only if it has advertised at least once, its last advert is more
            // than 3000 ms old, and it is neither picked nor connected. With timestamp 10000, a
            // last advert at 6500 (3500 old) is removed, while one at 7000 (exactly 3000 old)
            // stays.
            if (device.lastAdvertisingTime > 0 && timestamp - device.lastAdvertisingTime > ADVERTISING_TIME_THRESHOLD && !isSelectedAndConnected(device)) {
                mDeviceEntities.remove(device);
                removeFlag=true;
            }
        }
        // The view gets the list only when at least one entry was removed.
        if(removeFlag){
            if(mIBleConnectView!=null){
                mIBleConnectView.onScanDevice(mDeviceEntities);
            }
        }
    }

    /**
     * hasAddDevice both stores the device and reports whether its address was already listed; the
     * view is handed the list only in that already-listed case.
     */
    private void addDevice(ScanBleDevice device) {
        if(hasAddDevice(device)){
            //刷新列表
            if(mIBleConnectView!=null){
                mIBleConnectView.onScanDevice(mDeviceEntities);
            }
        }
    }
    /**
     * Despite its name, this changes the list: an entry with the same address is replaced by the
     * new object at the same index, and a new address is appended. Returns true only on
     * replacement.
     */
    public boolean hasAddDevice(ScanBleDevice device){
        //先查找有无这个设备
        boolean hasAdd=false;
        int index=-1;
        for (int i = 0; i < mDeviceEntities.size(); i++) {
            if(mDeviceEntities.get(i).getAddress().equals(device.getAddress())){
                hasAdd=true;
                index=i;
                break;
            }
        }
        if (hasAdd) {
            mDeviceEntities.set(index, device);
        }else{
            mDeviceEntities.add(device);
        }
        return hasAdd;
    }
    /**
     * 获取一个设备
     */
    public ScanBleDevice getDeviceWithAddress(String deviceAddress) {
        // Linear search by address; returns null when no listed device matches.
        for (ScanBleDevice device : mDeviceEntities) {
            if (device.getAddress().equals(deviceAddress)) {
                return device;
            }
        }
        return null;
    }

    // ------------------- Ble device debug feature

    private Thread mThread;
    private ShinGuardInstructionType mInstructionType;
    public ScanBleDevice mLeftSelected;
    public ScanBleDevice mRightSelected;
    protected Activity mActivity;

    /**
     * Positions past the end of the list are ignored. Names starting with "L " fill the left slot
     * and every other name the right slot; picking again overwrites that slot.
     */
    public void onSelectedItem(int position) {
        if (mDeviceEntities.size() > position) {
            ScanBleDevice device = mDeviceEntities.get(position);
            if (device.getDeviceName().startsWith("L ")) {
                mLeftSelected = device;
            } else {
                mRightSelected = device;
            }
        }
    }

    public void onBindDevice() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.BINDING);
    }

    public void onUnBindDevice() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.UNBINDING);
    }

    public void onPairDevice() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.PAIR);
    }

    public void onClearPairSensor() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.UNPAIR);
    }

    public void onClearDeviceData() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.CLEAN);
    }

    public void onCloseStepFilter() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.CLOSE_STEP_FILTER);
    }

    public void onEnableStepFilter() {
        sendInstruction(mLeftSelected, mRightSelected, ShinGuardInstructionType.ENABLE_STEP_FILTER);
    }

    /**
     * Needs both slots set and returns quietly otherwise. The targets are set before connect so
     * the SDK connects to exactly these two addresses.
     */
    private void sendInstruction(ScanBleDevice left, ScanBleDevice right, ShinGuardInstructionType instructionType) {
        if (left == null || right == null) {
            return;
        }
        //先指定要连接的2个设备
        ShinGuardManager.getInstance().setupTargetDevice(left.getAddress(), right.getAddress());
        //再去连接
        mInstructionType = instructionType;
        // When both are already connected the instruction runs under a plain progress dialog,
        // which the result callback closes through showTip.
        if (isConnected(left) && isConnected(right)) {
            TipHelper.showProgressDialog(mActivity);
            handleInstruction(mInstructionType);
        } else {
            TipHelper.showProgressDialog(mActivity, R.string.ble_connecting, true);
            if (!ShinGuardManager.getInstance().connect()) {
                // no connect result follows, so the connecting dialog closes here
                TipHelper.dismissProgressDialog();
                TipHelper.showWarnTip(mActivity, "设备未找到，请检查设备是否开启");
            }
        }
    }

    private void handleInstruction(ShinGuardInstructionType instructionType) {
        // Each case starts one SDK call whose result comes back later through a listener callback.
        // Both step filter cases share one call, passing true only for ENABLE_STEP_FILTER.
        switch (instructionType) {
            case BINDING:
                ShinGuardManager.getInstance().binding(null);
                break;

            case UNBINDING:
                ShinGuardManager.getInstance().unbinding();
                break;
            case PAIR:
                ShinGuardManager.getInstance().pair();
                break;
            case UNPAIR:
                ShinGuardManager.getInstance().unpair();
                break;
            case CLEAN:
                ShinGuardManager.getInstance().cleanStatData();
                break;
            case CLOSE_STEP_FILTER:
            case ENABLE_STEP_FILTER:
                ShinGuardManager.getInstance().setStepFilter(instructionType == ShinGuardInstructionType.ENABLE_STEP_FILTER);
                // the SDK reports no step filter result, so the dialog closes once it is sent
                TipHelper.dismissProgressDialog();
                break;
        }
    }

    /**
     * Posts to the main looper so SDK callbacks on other threads can show tips. Every instruction
     * result ends here, so it also closes the progress dialog of an instruction sent while
     * connected.
     */
    private void showTip(String message) {
        TipHelper.dismissProgressDialog();
        mHandler.post(() -> TipHelper.showTip(mActivity, message));
    }

    /**
     * 判断设备是否已选择或已连接
     */
    private boolean isSelectedAndConnected(ScanBleDevice device) {
        // True when the address matches either picked slot or the SDK reports the device
        // connected; a null device gives false.
        boolean isSelected = false;
        if (device != null) {
            if (mLeftSelected != null) {
                if (mLeftSelected.getAddress().equals(device.getAddress()))
                    isSelected = true;
            }
            if (mRightSelected != null) {
                if (mRightSelected.getAddress().equals(device.getAddress()))
                    isSelected = true;
            }
            boolean connected = isConnected(device);
            isSelected = connected || isSelected;
        }
        return isSelected;
    }

    /**
     * A null device counts as not connected; otherwise the SDK is asked about the underlying
     * Bluetooth device.
     */
    private boolean isConnected(ScanBleDevice device) {
        if (device != null) {
            return ShinGuardManager.getInstance().isConnected(device.getBluetoothDevice());
        }
        return false;
    }

    /////debug
    private ShinSuiteModel mShinSuiteModel;

    @Override
    public void findSuiteModel(ShinSuiteModel model) {
    }

    /**
     * On success the returned model becomes the app's stored suite model and both picked devices
     * are marked bound before the tip and refresh.
     */
    @Override
    public void onShinGuardsMarkBindStatus(ShinSuiteModel model, boolean success) {
        if (success) {
            BaseApp.getInstance().setShinSuitModel(model);
            changeBindType(true);
            showTip("绑定完成");
            if (mIBleConnectView != null)
                mIBleConnectView.onRefresh();
        } else {
            showTip("绑定失败");
        }
    }

    /**
     * On success the app's stored suite model is cleared and both picked devices are marked
     * unbound.
     */
    @Override
    public void onShinGuardsMarkUnBindStatus(ShinSuiteModel model, boolean success) {
        if (success) {
            BaseApp.getInstance().setShinSuitModel(null);
            changeBindType(false);
            showTip("解绑完成");
            if (mIBleConnectView != null)
                mIBleConnectView.onRefresh();
        } else {
            showTip("解绑失败");
        }
    }

    @Override
    public void onShinGuardsConnected(ShinSuiteModel model) {
        onConnectResult(true);
    }

    @Override
    public void onShinGuardsFailedToConnect(ShinSuiteModel model) {
        onConnectResult(false);
    }

    /**
     * A disconnect at any time goes down the same path as a failed connect: a warning tip, a fail
     * notice to the view and disconnecting all devices.
     */
    @Override
    public void onShinGuardsDisconnected(ShinSuiteModel model) {
        onConnectResult(false);
    }


    @Override
    public void showScanDevice() {

    }

    @Override
    public void showStopScanDevice() {
    }

    @Override
    public void findScanBleDevice(ScanBleDevice device) {
        addDevice(device);
    }

    @Override
    public void showError(ScanErrorState errorState) {
        // BleClose is passed on to the view, NotSupportBle only shows a warning, and every other
        // scan error goes through responseConnectFail.
        if (errorState == ScanErrorState.BleClose) {
            mIBleConnectView.showError(ScanErrorState.BleClose);
        } else if (errorState == ScanErrorState.NotSupportBle) {
            TipHelper.showWarnTip(mActivity, R.string.connect_ble_not_support);
        } else {
            responseConnectFail(R.string.ble_connect_fail);
        }
    }

    @Override
    public void onShinGuardsStatsClean(boolean success) {
        // The success flag is not read; showTip still closes the progress dialog.
        showTip("清除数据完成");
    }

    @Override
    public void onShinGuardsPair(boolean success) {
        if (success) {
            changePairType(true);
            showTip("配对完成");
            if (mIBleConnectView != null)
                mIBleConnectView.onRefresh();
        } else {
            showTip("配对失败");
        }
    }

    @Override
    public void onShinGuardsUnpair(boolean success) {
        if (success) {
            changePairType(false);
            showTip("清除配对完成");
            if (mIBleConnectView != null)
                mIBleConnectView.onRefresh();
        } else {
            showTip("清除配对失败");
        }
    }

    /**
     * The flag is set on the picked objects and on every listed entry with the same address,
     * because hasAddDevice may have replaced list entries with newer objects. It relies on both
     * slots being set, which sendInstruction checks before any instruction is sent.
     */
    private void changeBindType(boolean isBinded) {
        mLeftSelected.setBinded(isBinded);
        mRightSelected.setBinded(isBinded);

        for (ScanBleDevice device : mDeviceEntities) {
            if (device.getAddress().equals(mLeftSelected.getAddress()))
                device.setBinded(isBinded);
            else if (device.getAddress().equals(mRightSelected.getAddress()))
                device.setBinded(isBinded);
        }
    }

    /**
     * Same scheme as changeBindType, applied to the pair flag.
     */
    private void changePairType(boolean isPaired) {
        mLeftSelected.setPaired(isPaired);
        mRightSelected.setPaired(isPaired);

        for (ScanBleDevice device : mDeviceEntities) {
            if (device.getAddress().equals(mLeftSelected.getAddress()))
                device.setPaired(isPaired);
            else if (device.getAddress().equals(mRightSelected.getAddress()))
                device.setPaired(isPaired);
        }
    }
}
