/*
 * Shows the name of the first scanned BLE device and reports the whole device list when the device
 * area is tapped. addDevices replaces the held list and refreshes the name. A tap reaches the
 * listener only while the list is not empty and a listener is set.
 */
package com.bravalin.insaitjoy.modules.ble.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.sdk.ble.model.ScanBleDevice;

import java.util.ArrayList;
import java.util.List;

public class BleListLayout extends LinearLayout {
    protected TextView mDevice1NameTv;
    protected BleListLayoutListener mBleListLayoutListener;
    protected List<ScanBleDevice> mDeviceEntities;

    public BleListLayout(Context context) {
        this(context, null);
    }

    public BleListLayout(Context context, AttributeSet attributeSet){
        this(context, attributeSet, -1);
    }

    public BleListLayout(Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context, attributeSet, defStyleAttr);
        setGravity(Gravity.CENTER);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.shin_view_ble_list_content, this, true);
        mDevice1NameTv = contentView.findViewById(R.id.tv_bel_list_device_1_name);
        contentView.findViewById(R.id.layout_ble_list_device).setOnClickListener(v -> onClickDeviceLayoutBtn());
        mDeviceEntities = new ArrayList<>();
    }

    private void onClickDeviceLayoutBtn(){
        if(!mDeviceEntities.isEmpty() && mBleListLayoutListener != null)
            mBleListLayoutListener.onClickDevice(mDeviceEntities);
    }

    public void addDevices(List<ScanBleDevice> deviceEntities){
        // The caller's list is stored, not copied, so clearDevices later empties that same list.
        // Clearing does not reset the shown name.
        this.mDeviceEntities = deviceEntities;
        showDevices();
    }

    public void clearDevices(){
        this.mDeviceEntities.clear();
    }
    protected void showDevices(){
        // With no devices, the previously shown name stays on screen.
        if(this.mDeviceEntities.size() == 0) return;
        ScanBleDevice e1 = this.mDeviceEntities.get(0);
        String name = e1.getDeviceName();
        // Every occurrence of these prefixes is removed, so a name like "R JOY 1234" is shown as
        // "1234".
        name = name.replace("R JOY ", "");
        name = name.replace("L JOY ", "");
        mDevice1NameTv.setText(name);
    }

    public  BleListLayoutListener getBleListLayoutListener(){return mBleListLayoutListener;}
    public void setBleListLayoutListener(BleListLayoutListener bleListLayoutListener){mBleListLayoutListener = bleListLayoutListener;}


    public interface BleListLayoutListener{
        void onClickDevice(List<ScanBleDevice> deviceEntities);
    }
}
