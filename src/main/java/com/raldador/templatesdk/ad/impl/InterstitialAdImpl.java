/*
 * Presents an interstitial by storing itself in InterstitialActivity's static slot and starting
 * that activity. showInContainer then wires the renderer's callbacks to the caller's listener and
 * renders into the given container, sized from its current width and height. The listener field is
 * set only in show and every callback dereferences it, so show must run first. A close through
 * onClose, a Skip interaction or reaching the close threshold reports to the listener and finishes
 * the activity passed to showInContainer. The remaining setters pass straight through to the
 * renderer.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.templatesdk.ad.api.AdEvent;
import com.raldador.templatesdk.ad.api.AdRequest2;
import com.raldador.templatesdk.ad.api.InterstitialAd;

public class InterstitialAdImpl implements InterstitialAd {

    private final AdRenderer adManager;

    /**
     * Display time in milliseconds after which progress closes the ad automatically; the default
     * of 0, or any negative value, turns this off.
     */
    private int closeThreshold;

    private InterstitialAdListener2 listener;

    public static int interstitialCount = 0;

    public Activity activity;

    public InterstitialAdImpl(AdRenderer adManager) {
        this.adManager = adManager;
    }


    @Override
    public void setCloseThreshold(int closeThreshold) {
        this.closeThreshold = closeThreshold;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void show(Activity act, InterstitialAdListener2 listener2) {
        listener = listener2;

        // A second show before this ad is displayed replaces the ad stored in this static slot.
        InterstitialActivity.currentAd = this;

        Intent intent = new Intent(act, InterstitialActivity.class);

        act.startActivity(intent);

        // Passing zero for both animations suppresses the transition into the interstitial
        // activity.
        act.overridePendingTransition(0, 0);
    }

    public void showInContainer(ViewGroup adContainer, Activity activity) {
        // Set before adManager.show so callbacks raised while rendering already reach the
        // listener.
        adManager.setActionListener(new AdRenderer.ActionListener() {

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onReady() {
                listener.onReady();
            }

            @Override
            public void onShown() {
                listener.onShown();
            }

            @Override
            public void onClose() {
                // false marks a close that did not come from the threshold; the activity finished
                // is the one passed to showInContainer.
                listener.onClose(false);
                activity.finish();
            }

            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onInteraction(AdUserInteraction userInteraction) {
                // Skip is treated like onClose, with the same false flag and finish; all other
                // interactions are ignored.
                switch (userInteraction) {
                    case Skip:
                        listener.onClose(false);
                        activity.finish();
                        break;
                }
            }

            @Override
            public void onExposed() {

            }

            // Guard kept per installed listener, so the automatic close fires once even though
            // ticks keep arriving.
            private boolean closedByProgress;

            @Override
            public void onProgress(int progressMillis) {
                listener.onProgress(progressMillis);
                // Closes automatically once the configured display time is reached
                if (closeThreshold > 0 && progressMillis >= closeThreshold && !closedByProgress) {
                    // With a threshold of 5000 and ticks 4000, 5000 and 6000, only the 5000 tick
                    // closes, reporting true.
                    closedByProgress = true;
                    listener.onClose(true);
                    activity.finish();
                }
            }
        });
        // Size comes from the container's current getWidth and getHeight, each passed with its
        // context through the helper; before layout both values are 0.
        adManager.show(adContainer, com.seldenix.ssp.ad.af.h.a(com.seldenix.ssp.ad.af.a.b(adContainer.getContext(), adContainer.getWidth()),
                com.seldenix.ssp.ad.af.a.b(adContainer.getContext(), adContainer.getHeight())), activity, true);
    }

    @Override
    public <T extends View> T findView(String key, Class<T> viewClass) {
        return adManager.findView(key, viewClass);
    }

    @Override
    public void setPlacementId(String placementId) {
        adManager.setPlacementId(placementId);
    }

    @Override
    public void setRequest(AdRequest2 adRequest) {
        adManager.setRequest(adRequest);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        adManager.setEnabled(isEnabled);
    }

    @Override
    public void setVisible(boolean isVisible) {
        adManager.setVisible(isVisible);
    }

    @Override
    public void reportEvent(String event, long time, boolean isVisible) {
        adManager.reportEvent(event, time, isVisible);
    }

    @Override
    public void reportEventDetail(String event, long time, int width, int height, int pos) {
        adManager.reportEventDetail(event, time, width, height, pos);
    }

    @Override
    public void setEventListener(AdEvent.AdEventListener eventListener) {
        adManager.setEventListener(eventListener);
    }
}
