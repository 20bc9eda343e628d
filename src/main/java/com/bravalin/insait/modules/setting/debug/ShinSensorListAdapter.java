/*
 * Renders scanned shin guard devices as rows showing the name and status, and keeps at most one
 * selected device per side. A device counts as left when its name starts with "L " and as right
 * otherwise. clickItem toggles the selection for that side and redraws, and convert ticks a row's
 * checkbox when its address equals the selected device of its side.
 */
package com.bravalin.insait.modules.setting.debug;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.List;

public class ShinSensorListAdapter extends AbsBaseAdapter<ScanBleDevice, AbsBaseAdapter.ViewHolder> {

    /**
     * Public so the activity can read the pair for verify and for the unbind check; null means
     * nothing is chosen on that side.
     */
    public ScanBleDevice mLeftSelected;
    public ScanBleDevice mRightSelected;


    public ShinSensorListAdapter(Context context, List<ScanBleDevice> datas) {
        super(context, datas);
    }

    @Override
    protected View getConvertView(int position) {
        return View.inflate(getContext(), R.layout.view_shin_sensor_item, null);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ScanBleDevice item, int position) {
        super.convert(viewHolder, item, position);
        if (item != null) {
            TextView shinDeviceInfo = viewHolder.getView(R.id.shin_sensor_item_info);
            CheckBox checkBox = viewHolder.getView(R.id.shin_sensor_item_checkBox);
            // Example label: a bound, unpaired device whose address equals the suite's left
            // address shows its name followed by " (current) (b: 1, p: 0)".
            StringBuilder sb = new StringBuilder(item.getDeviceName());
            ShinSuiteModel suite = BaseApp.getInstance().getShinSuitModel();
            if (suite != null) {
                if (!TextUtils.isEmpty(suite.getLeft().getAddress()) && suite.getLeft().getAddress().equals(item.getAddress())) {
                    sb.append(" ").append("(current)");
                } else if (!TextUtils.isEmpty(suite.getRight().getAddress()) && suite.getRight().getAddress().equals(item.getAddress())) {
                    sb.append(" ").append("(current)");
                }
            }
            sb.append(" (b: ").append(item.getBinded() ? 1 : 0);
            sb.append(", p: ").append(item.getPaired() ? 1 : 0).append(")");
            shinDeviceInfo.setText(sb);

            // The side comes from the name prefix and the tick from an address match, so a new
            // ScanBleDevice object for the same device still shows as selected.
            if (item.getDeviceName().startsWith("L ")) {
                checkBox.setChecked(mLeftSelected != null && mLeftSelected.getAddress().equals(item.getAddress()));
            } else {
                checkBox.setChecked(mRightSelected != null && mRightSelected.getAddress().equals(item.getAddress()));
            }

        }
    }

    public void clickItem(int position){
        ScanBleDevice item = getItem(position);
        if(item.getDeviceName().startsWith("L ")){
            // Tapping the already selected device of a side clears it; tapping another device on
            // that side replaces it, so each side holds at most one device.
            if(mLeftSelected != null && mLeftSelected.getAddress().equals(item.getAddress())){
                mLeftSelected = null;
            }else {
                mLeftSelected = item;
            }
        }else {
            if(mRightSelected != null && mRightSelected.getAddress().equals(item.getAddress())){
                mRightSelected = null;
            }else {
                mRightSelected = item;
            }
        }
        // A redraw is needed because the old selection's row on the same side must lose its tick
        // as well.
        notifyDataSetChanged();
    }

}
