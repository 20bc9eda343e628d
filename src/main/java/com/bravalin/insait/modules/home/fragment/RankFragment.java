/*
 * Hosts a ranking child fragment chosen by the current device type: the shin guard one for
 * SHINGUARD, and the football one for every other type. The check runs on each resume, and a new
 * fragment is created only when the current child is not already of the matching class.
 */
package com.bravalin.insait.modules.home.fragment;

import android.os.Bundle;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insaitjoy.modules.rank.ShinRankFragment;
import com.bravalin.insaitjoyball.modules.rank.FootballRankFragment;

public class RankFragment extends CommonTabFragment {
    public RankFragment() {

    }

    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        reloadChildFragment();
    }

    @Override
    public void reloadChildFragment() {
        super.reloadChildFragment();
        // A null mChildFragment fails both instanceof checks, so the first reload always switches
        // in a fragment.
        if(DeviceModuleHelper.getCurrentDeviceType().toString().equals(EDeviceType.SHINGUARD.toString())){
            if(!(mChildFragment instanceof ShinRankFragment)){
                switchFragment(new ShinRankFragment());
            }
        }else{
            if(!(mChildFragment instanceof FootballRankFragment)){
                switchFragment(new FootballRankFragment());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference so the next reload after re-creation builds a new child.
        mChildFragment = null;
    }
}
