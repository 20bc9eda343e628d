/*
 * Collects shin guard suites found by a BLE scan through ShinGuardManager and reports each new one
 * to the caller, keeping one entry per suite id. startScan points the shared manager at the stored
 * context, installs a scan listener and starts scanning. stopScan stops the scan and calls
 * contextStop with that context. Found suites stay in mSuiteModels across scans until clearData
 * empties the list, and the listener receives that same list object each time.
 */
package com.bravalin.shinguard.presenter;

import android.content.Context;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.sdk.shinguard.listener.SGScanListener;

import java.util.ArrayList;
import java.util.List;

public class SGMemberBindPresenter {

    protected List<ShinSuiteModel> mSuiteModels = new ArrayList<>();
    protected Context mContext;

    public SGMemberBindPresenter(Context context){
        mContext = context;
    }

    private static SGMemberBindPresenter instance;

    /**
     * Lazily creates one process-wide instance bound to the application object from BaseApp;
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SGMemberBindPresenter instance() {
        if (instance == null) {
            instance = new SGMemberBindPresenter(BaseApp.getInstance());
        }
        return instance;
    }

    public void clearData(){
        mSuiteModels.clear();
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions and clearData.
     */
    public List<ShinSuiteModel> getSuiteModels() {
        return mSuiteModels;
    }

    public void startScan(SGMemberBindListener listener) {
        ShinGuardManager.getInstance().setContext(mContext);

        // Only errors and newly found suites are forwarded to the caller; the other scan callbacks
        // are left empty.
        ShinGuardManager.getInstance().setScanListener(new SGScanListener() {
            @Override
            public void showScanDevice() {
            }

            @Override
            public void showStopScanDevice() {
            }

            @Override
            public void showError(ScanErrorState errorType) {
                if (null != listener) listener.showError(errorType);
            }

            @Override
            public void findScanBleDevice(ScanBleDevice bleDevice) {
            }

            @Override
            public void findSuiteModel(ShinSuiteModel suiteModel) {
                // Linear search by id. A suite whose id is already in the list is dropped without
                // calling the listener, so onScanDevice fires once per distinct id.
                boolean _exist = false;
                for (ShinSuiteModel _model : mSuiteModels){
                    if (_model.getId().equals(suiteModel.getId())){
                        _exist = true;
                        break;
                    }
                }
                if (!_exist) {
                    mSuiteModels.add(suiteModel);
                    if (null!=listener) {
                        listener.onScanDevice(mSuiteModels);
                    }
                }
            }
        });

        ShinGuardManager.getInstance().startScanning();
    }

    public void stopScan() {
        ShinGuardManager.getInstance().stopScanning();
        // Scanning is stopped first, then contextStop is given the same context that startScan
        // set.
        ShinGuardManager.getInstance().contextStop(mContext);
    }

    public interface SGMemberBindListener {
        void showError(ScanErrorState errorType);
        void onScanDevice(List<ShinSuiteModel> models);
    }
}
