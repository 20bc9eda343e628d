/*
 * Lists other shin-guard suites that can be connected, inside a BaseListFragment with a titled top
 * bar. The suites passed to newInstance go into the arguments and become the adapter's initial
 * data in makeAdapterInstance. Connect taps on rows and the back button are forwarded to the
 * OnOtherDeviceListener. addDevice and replaceDevices update the adapter once it exists.
 */
package com.bravalin.insaitjoy.modules.ble.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.ui.BaseListFragment;
import com.bravalin.insaitjoyball.R;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.ArrayList;
import java.util.List;

public class ShinOtherDeviceFragment extends BaseListFragment {
    private static final String EXTRA_DEVICES = "device_objects";

    protected TextView mTitleTv;
    protected ImageView mBackView;

    protected OnOtherDeviceListener mOtherListener;

    public static ShinOtherDeviceFragment newInstance(ArrayList<ShinSuiteModel> deviceEntities){
        ShinOtherDeviceFragment fragment = new ShinOtherDeviceFragment();
        if(deviceEntities != null){
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(EXTRA_DEVICES, deviceEntities);
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    protected int getViewLayoutRes() {
        return R.layout.shin_activity_connect_other;
    }

    @Override
    protected void makeAdapterInstance() {
        // Without arguments, the adapter is created with a null list.
        ArrayList<ShinSuiteModel> deviceEntities = null;
        if(getArguments() != null){
            deviceEntities = getArguments().getParcelableArrayList(EXTRA_DEVICES);
        }
        mAdapter = new ShinConnectListAdapter(getActivity(), deviceEntities);
        ((ShinConnectListAdapter) mAdapter).setBleConnectAdapterListener(mBleConnectAdapterListener);
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        View topBarView = mCacheView.findViewById(R.id.layout_top_bar);
        mBackView = topBarView.findViewById(R.id.img_common_back);
        mTitleTv = topBarView.findViewById(R.id.tv_common_title);
        mTitleTv.setText(getResources().getString(R.string.shin_connect_other));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View statuBarView = mCacheView.findViewById(R.id.layout_top_bar);
        this.configStationBar(statuBarView);

        // The tap is dropped when no listener is set.
        mBackView.setOnClickListener(v -> {
            if(mOtherListener != null){mOtherListener.onBackBtnPressed();
        }});
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, not only on first display.
        reload();
    }
    @Override
    public boolean onClickKeyBack() {
        return false;
    }

    @Override
    protected void reload() {
        super.reload();
    }

    public void setOtherDeviceListener(OnOtherDeviceListener listener){
        this.mOtherListener = listener;
    }

    /**
     * 设置蓝牙列表点击监听
     */
    private ShinConnectListAdapter.ShinConnectAdapterListener mBleConnectAdapterListener = new ShinConnectListAdapter.ShinConnectAdapterListener() {
        @Override
        public void onClickListItem(ShinSuiteModel model) {
            // mOtherListener is read when the row is tapped, so a listener set after binding still
            // receives the tap.
            if(mOtherListener != null){
                mOtherListener.onOtherDeviceConnectPressed(model);
            }
        }
    };

    public void addDevice(ShinSuiteModel entity){
        // Until makeAdapterInstance has run, addDevice and replaceDevices do nothing, and the
        // passed device or list is not kept.
        if(mAdapter !=null){
            ((ShinConnectListAdapter) mAdapter).addDevice(entity);
        }
    }

    public void replaceDevices(List<ShinSuiteModel> list){
        if(mAdapter !=null){
            mAdapter.replaceAll(list);
        }
    }

    public interface  OnOtherDeviceListener{
        public void onBackBtnPressed();
        public void onOtherDeviceConnectPressed(ShinSuiteModel entity);
    }
}
