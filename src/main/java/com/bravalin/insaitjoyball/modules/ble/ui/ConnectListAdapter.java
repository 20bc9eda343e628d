/*
 * Lists scanned BLE devices, strongest RSSI first, and reports a tapped device to a listener.
 * Tapping the whole row or its connect button sends the same device. addDevice skips devices
 * already in the list but re-sorts on every call.
 */
package com.bravalin.insaitjoyball.modules.ble.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insaitjoyball.R;
import com.bravalin.sdk.ble.model.ScanBleDevice;

import java.util.Collections;
import java.util.List;

public class ConnectListAdapter extends AbsBaseAdapter<ScanBleDevice, AbsBaseAdapter.ViewHolder> {

    protected BleConnectAdapterListener mBleConnectAdapterListener;

    public ConnectListAdapter(Context context, List<ScanBleDevice> dataList) {
        super(context, dataList);
    }

    @Override
    protected View getConvertView(int position) {
        // A new row view is inflated for each call.
        return View.inflate(getContext(), R.layout.item_ble_connect_list, null);
    }

    @Override
    protected void convert(ViewHolder holder, ScanBleDevice data, int position) {
        super.convert(holder, data, position);
        displayItem(holder, data);
    }

    public void displayItem(ViewHolder holder, ScanBleDevice data) {
        final ScanBleDevice item = data;
        View v_view = holder.getView(R.id.layout_item);
        TextView device_name = holder.getView(R.id.tv_connect_device_name);
        ImageView imageView = holder.getView(R.id.img_item_ball);
        imageView.setImageResource(R.drawable.ic_img_ball);

        // replace removes every "1-JOY" in the name, so "ABC1-JOY" shows as "ABC".
        if (!item.getDeviceName().isEmpty()) {
            device_name.setText(item.getDeviceName().replace("1-JOY",""));
        }

        Button btn_connect_device = holder.getView(R.id.btn_connect_device);
        // The row and the button both pass the bound device to the listener; without a listener
        // taps do nothing.
        btn_connect_device.setOnClickListener(v -> {
            if (mBleConnectAdapterListener != null) {
                mBleConnectAdapterListener.onClickListItem(data);
            }
        });
        v_view.setOnClickListener(v -> {
            if (mBleConnectAdapterListener != null) {
                mBleConnectAdapterListener.onClickListItem(data);
            }
        });
    }

    /**
     * Duplicates are judged by contains; the list is sorted even when nothing was added.
     */
    public void addDevice(ScanBleDevice scanBleDevice) {
        if (!contains(scanBleDevice)) {
            add(scanBleDevice);
        }
        sort();
    }

    // Strongest signal first
    public void sort() {
        // Sorts the adapter's list in place by comparing o2 to o1, so RSSI -40 comes before -70.
        Collections.sort(getDataList(), (o1, o2) -> Long.compare(o2.getRssi(), o1.getRssi()));
    }

    public void setBleConnectAdapterListener(BleConnectAdapterListener bleSetAdapterListener) {
        this.mBleConnectAdapterListener = bleSetAdapterListener;
    }

    public interface BleConnectAdapterListener {

        public void onClickListItem(ScanBleDevice scanBleDevice);

    }
}
