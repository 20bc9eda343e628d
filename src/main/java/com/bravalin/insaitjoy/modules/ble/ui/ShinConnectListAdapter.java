/*
 * List adapter for shin-guard suites: each row shows the suite name and a connect button that
 * reports the row's model to the ShinConnectAdapterListener. addDevice skips suites already in the
 * list and then re-sorts the whole list by name.
 */
package com.bravalin.insaitjoy.modules.ble.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insaitjoyball.R;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShinConnectListAdapter extends AbsBaseAdapter<ShinSuiteModel, AbsBaseAdapter.ViewHolder> {
    private ShinConnectAdapterListener mBleConnectAdapterListener;
    public ShinConnectListAdapter(Context context, List<ShinSuiteModel> deviceEntities){
        super(context, deviceEntities);

    }
    @Override
    protected View getConvertView(int position) {
        return View.inflate(getContext(), R.layout.item_ble_connect_other, null);
    }

    @Override
    protected void convert(ViewHolder holder, ShinSuiteModel object, int position) {
        super.convert(holder, object, position);
        displayItem(holder, object);
    }

    public void displayItem(ViewHolder holder, ShinSuiteModel suiteModel){
        TextView nameTV = holder.getView(R.id.tv_item_name);
        nameTV.setText(suiteModel.getName());
        Button connectBtn = holder.getView(R.id.btn_connect_device);
        // A new click listener is set on every bind, so a reused row always reports the model it
        // currently shows. The adapter listener field is read at click time, so setting it later
        // still takes effect.
        connectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBleConnectAdapterListener != null){
                    mBleConnectAdapterListener.onClickListItem(suiteModel);
                }
            }
        });
    }

    /**
     * Adds the device if it is not listed yet and re-sorts the list.
     * @param deviceEntity
     */
    public void addDevice(ShinSuiteModel deviceEntity){
        // contains and add come from AbsBaseAdapter; the sort runs even when nothing was added.
        if(! contains(deviceEntity)){
            add(deviceEntity);
        }
        sort();
    }

    public void  sort(){
        Collections.sort(this.getDataList(), new Comparator<ShinSuiteModel>() {
            @Override
            public int compare(ShinSuiteModel deviceEntity, ShinSuiteModel t1) {
                // The arguments are swapped, so names sort in descending order: "A", "C", "B"
                // becomes "C", "B", "A". The adapter's data list is reordered in place.
                String str1 = t1.getName();
                String str2 = deviceEntity.getName();
                return str1.compareTo(str2);
            }
        });
    }

    public void setBleConnectAdapterListener(ShinConnectAdapterListener listener){mBleConnectAdapterListener =listener;}
    public interface ShinConnectAdapterListener{
        public void onClickListItem(ShinSuiteModel deviceEntity);
    }


}
