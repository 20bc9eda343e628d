/*
 * Shin-guard connect screen that shows a scanning wave animation under a top bar with a white back
 * icon and title. The animation runs only while the fragment is resumed. The back button forwards
 * to the listener set through setShinConnectLisenter. newInstance can store a device list in the
 * arguments under "device_objects".
 */
package com.bravalin.insaitjoy.modules.ble.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoy.widget.WaveView;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.ArrayList;

public class ShinConnectFragment extends BaseFragment {
    private static final String EXTRA_DEVICES = "device_objects";
    protected WaveView mScanAnimView;
    protected ShinConnectFragmentLisenter mListener;

    protected ShinSuiteModel mShinSuiteModel;

    public static ShinConnectFragment newInstance(ArrayList<ShinSuiteModel> deviceEntities){
        ShinConnectFragment fragment = new ShinConnectFragment();
        if(deviceEntities != null){
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(EXTRA_DEVICES, deviceEntities);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
    @Override
    protected int getViewLayoutRes() {
        return R.layout.shin_activity_ble_connect;
    }
    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        // The suite model is read from the app instance each time the cached views are set up.
        mShinSuiteModel = BaseApp.getInstance().getShinSuitModel();
        mScanAnimView = mCacheView.findViewById(R.id.waveView_ble_scan);

        View topBarView = mCacheView.findViewById(R.id.layout_top_bar);
        ImageView backBtn = topBarView.findViewById(R.id.img_common_back);
        backBtn.setImageResource(R.drawable.ic_back_white);
        // The lambda calls mListener with no null check, so a listener must be set before the
        // button can be tapped. Once onDestroy has run, the field is null.
        backBtn.setOnClickListener(v -> mListener.onBackBtnPressed());
        TextView titleTV = topBarView.findViewById(R.id.tv_common_title);
        titleTV.setText(R.string.sensor_my_shinguard);
        // White, matching the white back icon.
        titleTV.setTextColor(Color.WHITE);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View statuBarView = mCacheView.findViewById(R.id.layout_top_bar);
        this.configStationBar(statuBarView);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScanAnimView.start();
        // Starting and showing here, paired with stopping and hiding in onPause, keeps the
        // animation running only while the screen is in the foreground.
        mScanAnimView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        mScanAnimView.stop();
        mScanAnimView.setVisibility(View.INVISIBLE);
    }

    public void onDestroy(){
        super.onDestroy();
        // Both references are dropped so the destroyed fragment no longer holds the view or the
        // listener.
        this.mScanAnimView = null;
        this.mListener = null;
    }

    public void setShinConnectLisenter(ShinConnectFragmentLisenter listener){
        mListener = listener;
    }


    /*********************************** 监听器  ************************************/
    public interface ShinConnectFragmentLisenter{
        public void onBackBtnPressed();
    }
}
