/*
 * Shows whether a shin guard suite is paired and lets the user pair it, unpair it or open its
 * details. onStart reads the paired model from the app singleton and switches the name, status
 * label, button style and info row between a paired and an unpaired look. onClick uses the same
 * model to choose between launching the unbind screen and the bind screen for a result.
 * onActivityResult only raises a flag for a successful bind (13002) or unbind (13003), and
 * onResume shows the matching tip 500 ms later.
 */
package com.bravalin.insaitjoy.modules;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoy.modules.ble.ui.bind.ShinBindActivity;
import com.bravalin.insaitjoy.modules.ble.ui.bind.ShinUnbindActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

public class MyShinFragment extends BaseFragment implements View.OnClickListener{
    private static final String TAG = "MyShinFragment";

    protected Button mBindBtn;
    protected View mInfoLayout;
    protected TextView mNameTv, mTypeTv;

    /**
     * Set in onActivityResult, then read and cleared by the delayed task posted in onResume, so
     * each successful result produces its tip once.
     */
    private boolean showPaired, showUnpaired;

    public static MyShinFragment newInstance() {
        return new MyShinFragment();
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();

        mBindBtn = mCacheView.findViewById(R.id.btn_shinguard);
        mInfoLayout = mCacheView.findViewById(R.id.layout_shin_info);
        mNameTv = mCacheView.findViewById(R.id.shin_view_tv_name);
        mTypeTv = mCacheView.findViewById(R.id.tv_bind_type);

        mCacheView.findViewById(R.id.btn_shinguard).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_shin_info).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + " " + resultCode + " " + data);

        // Cancelled results set no flag and show no tip, and request codes other than 13002 and
        // 13003 fall through the switch unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 13002:
                    showPaired = true;
                    break;

                case 13003:
                    showUnpaired = true;
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Every sensor connection is dropped each time the fragment starts, before the pairing
        // state is redrawn.
        SensorManager.getInstance().disconnectFromAllSensors();

        // A null model means no suite is paired. Both branches set the same view properties, so
        // the screen never keeps part of the other state's look after pairing changes.
        ShinSuiteModel shinSuiteModel = BaseApp.getInstance().getShinSuitModel();
        if (shinSuiteModel != null) {
            mNameTv.setText(shinSuiteModel.getName());
            mTypeTv.setText(R.string.title_shin_paired);
            mTypeTv.setTextColor(ContextCompat.getColor(mTypeTv.getContext(), R.color.theme_green));
            mBindBtn.setText(R.string.shin_info_unbind);
            mBindBtn.setBackgroundResource(R.drawable.sl_stroke_blue_btn);
            mBindBtn.setTextColor(ContextCompat.getColor(mBindBtn.getContext(), R.color.theme_green));
            mInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mNameTv.setText(R.string.device_shinguard_joy);
            mTypeTv.setText(R.string.title_shin_unpaired);
            mTypeTv.setTextColor(ContextCompat.getColor(mTypeTv.getContext(), R.color.white_alpha50));
            mBindBtn.setText(R.string.button_bind);
            mBindBtn.setBackgroundResource(R.drawable.bg_radius_3ac17d);
            mBindBtn.setTextColor(Color.WHITE);
            mInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 提示
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The two flags are checked independently, so if both were set, both tips are
                // shown.
                if (showPaired) {
                    TipHelper.showTip(getActivity(), R.string.tip_shin_paired);
                    showPaired = false;
                }

                if (showUnpaired) {
                    TipHelper.showTip(getActivity(), R.string.tip_shin_unpaired);
                    showUnpaired = false;
                }
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_common_titlebar_back:
                getActivity().finish();
                break;

            // The button's action follows the current pairing: with a model present it opens
            // unbind with code 13003, otherwise bind with code 13002. These are the codes
            // onActivityResult matches.
            case R.id.btn_shinguard:

                // 解绑
                if (BaseApp.getInstance().getShinSuitModel() != null) {
                    ShinUnbindActivity.redirectForResult(getContext(), 13003);
                    return;
                }

                // 绑定
                ShinBindActivity.redirectForResult(getContext(), 13002);
                break;

            // This row is GONE unless a suite is paired (see onStart), so details can only be
            // opened for a paired suite.
            case R.id.layout_shin_info:
                ShinInfoActivity.redirectTo(getContext());
                break;
        }
    }

    /**
     * Layout resource handed to BaseFragment; every id looked up in setupCacheViews has to exist
     * in it.
     */
    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shinguard_my;
    }
}
