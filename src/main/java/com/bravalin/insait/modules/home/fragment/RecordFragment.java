/*
 * Hosts a history child fragment chosen by the current device type: the shin guard history for
 * SHINGUARD, and the general history for every other type. reloadChildFragment switches fragments
 * only when the current child is not already of the matching class, and this class never calls it
 * itself.
 */
package com.bravalin.insait.modules.home.fragment;

import android.os.Bundle;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insaitjoy.modules.history.activity.ShinHistoryFragment;
import com.bravalin.insaitjoyball.modules.history.HistoryFragment;

public class RecordFragment extends CommonTabFragment {
    private static final String TAG = "RecordFragment";

    public RecordFragment() {

    }

    public static RecordFragment newInstance() {
        return new RecordFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void reloadChildFragment() {
        super.reloadChildFragment();
        // The types are compared by their string form; a null mChildFragment fails the instanceof
        // test below, so a first reload always switches.
        if(DeviceModuleHelper.getCurrentDeviceType().toString().equals(EDeviceType.SHINGUARD.toString())){
            if(!(mChildFragment instanceof ShinHistoryFragment)){
                switchFragment(new ShinHistoryFragment());
            }
        }else{
            if(!(mChildFragment instanceof HistoryFragment)){
                switchFragment(new HistoryFragment());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the child reference so that a later reload builds a new history fragment.
        mChildFragment = null;
    }
}
