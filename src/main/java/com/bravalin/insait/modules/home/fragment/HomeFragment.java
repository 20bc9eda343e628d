/*
 * Shows either a shin guard view or a football view inside the inherited mContent container,
 * depending on the current device type. reloadChildFragment rebuilds the container only when its
 * first child is not already the matching view class, so repeated reloads reuse the shown view and
 * only call resumeView on it. Activity results go to the shin guard view, and start, pause and
 * destroy go to the football view, each only when that view's field is set.
 */
package com.bravalin.insait.modules.home.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insait.modules.home.views.FootBallTypeView;
import com.bravalin.insait.modules.home.views.ShinGuardTypeView;

public class HomeFragment extends CommonTabFragment {
    /**
     * Set when reloadChildFragment builds the football view, and cleared when the shin guard view
     * replaces it; null until the first reload.
     */
    public FootBallTypeView footBallTypeView;
    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * Set when reloadChildFragment builds the shin guard view, and cleared when the football view
     * replaces it.
     */
    public ShinGuardTypeView shinGuardTypeView;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that arrive while the football view is shown, or before any reload, are dropped
        // after the base class has handled them.
        if (shinGuardTypeView != null) {
            shinGuardTypeView.onActivityResult(requestCode,resultCode);
        }

    }

    @Override
    public void reloadChildFragment() {
        super.reloadChildFragment();

        // The types are compared by their string form; any type other than SHINGUARD takes the
        // football branch.
        if(DeviceModuleHelper.getCurrentDeviceType().toString().equals(EDeviceType.SHINGUARD.toString())){
            // An empty container or a first child of any other exact class triggers a rebuild; a
            // ShinGuardTypeView already in place is kept.
            if (mContent.getChildCount()==0 || !mContent.getChildAt(0).getClass().equals(ShinGuardTypeView.class)) {
                mContent.removeAllViews();
                footBallTypeView = null;
                shinGuardTypeView= null;
                shinGuardTypeView = new ShinGuardTypeView(getActivity());
                mContent.addView(shinGuardTypeView);
            }
            // Runs on every reload, for a newly built view and for a reused one alike.
            shinGuardTypeView.resumeView();

        }else{
            if ( mContent.getChildCount()==0 || !mContent.getChildAt(0).getClass().equals(FootBallTypeView.class)) {
                mContent.removeAllViews();
                shinGuardTypeView = null;
                footBallTypeView = new FootBallTypeView(getActivity());
                mContent.addView(footBallTypeView);
            }
            footBallTypeView.resumeView();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the football view gets start, pause and destroy calls here; the guard skips them
        // before the first reload and while the shin guard view is shown.
        if(footBallTypeView!=null) {
            footBallTypeView.startView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(footBallTypeView!=null) {
            footBallTypeView.pauseView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(footBallTypeView!=null) {
            footBallTypeView.destroyView();
        }
    }
}
