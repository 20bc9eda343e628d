/*
 * Adapts the AdRenderer passed in to the BannerAd2 interface: placement, request, enablement,
 * visibility and event-reporting calls pass straight through to the renderer, while refresh
 * interval and size are held locally. showInContainer installs an ActionListener that relays
 * renderer callbacks to the caller's listener, then asks the renderer to show into the container
 * with the stored size. Progress ticks are also turned into a countdown against the refresh
 * interval, and onClose is raised when that interval is reached. setAdSize must precede
 * showInContainer, because the size is read once there, while the interval is read on every
 * progress tick, so changing it later still affects the countdown.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.templatesdk.ad.api.AdEvent;
import com.raldador.templatesdk.ad.api.AdRequest2;
import com.raldador.templatesdk.ad.api.BannerAd2;

public class BannerAdImpl implements BannerAd2 {

    private final AdRenderer adManager;

    /**
     * Countdown length in milliseconds used by onProgress; it defaults to 5000, so with no setter
     * call a tick at 3000 reports 2000 remaining.
     */
    private int refreshIntervalMs = 5000;

    private BannerAdListener2 listener;

    /**
     * Null until setAdSize is called, and passed unchanged to adManager.show.
     */
    private com.seldenix.ssp.ad.af.h adSize;

    public BannerAdImpl(AdRenderer adManager) {
        this.adManager = adManager;
    }

    @Override
    public void setRefreshInterval(int intervalMillis) {
        refreshIntervalMs = intervalMillis;
    }

    @Override
    public void setAdSize(int width, int height) {
        // Builds the size value from the width and height through the static factory; each call
        // replaces the previous value.
        adSize = com.seldenix.ssp.ad.af.h.a(width, height);
    }

    @Override
    public void showInContainer(ViewGroup adContainer, Activity activity, BannerAdListener2 listener2) {
        listener = listener2;
        // Replaces any listener previously set on the renderer; every callback below goes to the
        // listener2 captured here, not to the field.
        adManager.setActionListener(new AdRenderer.ActionListener() {

            @Override
            public void onError(int code, String message) {
                listener2.onError(code, message);
            }

            @Override
            public void onReady() {
                listener2.onReady();
            }

            @Override
            public void onShown() {
                listener2.onShown();
            }

            @Override
            public void onClose() {
                listener2.onClose();
            }

            @Override
            public void onClick() {
                listener2.onClick();
            }

            @Override
            public void onInteraction(AdUserInteraction userInteraction) {
                // Only Skip is mapped, to onSkip; every other interaction is dropped.
                switch (userInteraction) {
                    case Skip:
                        listener2.onSkip();
                        break;
                }
            }

            @Override
            public void onExposed() {
                listener2.onExposed();
            }

            // Starts at Integer.MIN_VALUE so the first tick passes the gate below for any interval
            // above that value.
            private int lastProgressMillis = Integer.MIN_VALUE;

            @Override
            public void onProgress(int progressMillis) {
                int totalMillis = refreshIntervalMs;
                // Elapsed time is always forwarded, even past the interval; the countdown and
                // close happen only up to the first tick that reaches it.
                listener2.onProgress(progressMillis);
                // Lets a tick through while it is within the interval or the previous tick was
                // below it. With 5000, ticks 4000, 6000 and 7000 give countdowns of 1000, then 0
                // together with onClose, then nothing, because the previous tick was already 6000.
                if (progressMillis <= totalMillis || lastProgressMillis < totalMillis) {
                    int remainMillis = Math.max(0, totalMillis - progressMillis);
                    listener2.onCountdown(remainMillis);
                    // onClose fires on the first tick that reaches or passes the interval.
                    if (progressMillis >= totalMillis) {
                        listener2.onClose();
                    }
                }
                lastProgressMillis = progressMillis;
            }

        });
        // adSize is still null here if setAdSize was never called; the trailing true is passed
        // unchanged.
        adManager.show(adContainer, adSize, activity, true);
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
