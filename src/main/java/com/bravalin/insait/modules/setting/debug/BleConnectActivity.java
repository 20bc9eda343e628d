/*
 * Gates Bluetooth scanning on location access. On creation it checks both the coarse and fine
 * location permissions and requests them if either is missing. When permission is already held but
 * the location service is off, it sends the user to the system location settings. The two result
 * callbacks recheck the outcome and show a warning tip when the user declines. Separately, the
 * sensor service is bound in onStart and unbound in onStop, so the binding exists only while the
 * activity is started.
 */
package com.bravalin.insait.modules.setting.debug;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.SGSensorService;

public class BleConnectActivity extends BaseActivity {
    /**
     * 定位权限
     */
    public static final int PERMISSION_REQUEST_COARSE_LOCATION = 10100;

    /**
     * 跳转系统设置，开启定位功能
     */
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 10101;

    /**
     * 跳转系统设置，开启蓝牙功能
     */
    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;

    /**
     * Passed to every bindService call in onStart; its connected callback is empty, so nothing
     * happens here when the service becomes available.
     */
    protected SensorManager.ServiceConnectionListener mServiceConnectionListener = new SensorManager.ServiceConnectionListener() {
        @Override
        public void onServiceConnected() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //扫描蓝牙设备需要粗略和精确定位权限
        boolean isPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (isPermission) {
            if (!DeviceUtil.isBleLocationEnable()) {
                setLocationService();
            }
            // Returning here skips the permission request; with both permissions already held, the
            // location-service check above is the only remaining step.
            return;
        }
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding in onStart and unbinding in onStop gives each bind exactly one matching unbind
        // across repeated start/stop cycles, for example when another activity covers this one and
        // later returns.
        SensorManager.getInstance().bindService(this, SGSensorService.class, mServiceConnectionListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SensorManager.getInstance().unbindService(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION:
                // grantResults is indexed in step with permissions; a single denial of either
                // location permission ends here with a warning and skips the location-service
                // check below.
                for (int i = 0, len = permissions.length; i < len; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
                        return;
                    }
                }
                //定位服务未开启时无法扫描蓝牙设备
                if (!DeviceUtil.isBleLocationEnable()) {
                    setLocationService();
                }
                break;
            case REQUEST_CODE_LOCATION_SETTINGS:
                //相应的操作处理逻辑,再次检查权限
                if (!DeviceUtil.isBleLocationEnable()) {
                    TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
            // Any result other than RESULT_OK, including the user backing out, is treated as
            // Bluetooth not enabled.
            if (resultCode != Activity.RESULT_OK) {
                //用户未开启蓝牙
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            //从系统设置返回后再次检查定位服务
            if (!DeviceUtil.isBleLocationEnable()) {
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            }
        }
    }

    /**
     * 跳转系统设置，开启定位功能
     */
    private void setLocationService() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started for a result so that onActivityResult receives REQUEST_CODE_LOCATION_SETTINGS
        // and can recheck the location service once the user returns.
        startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
    }
}
