/*
 * Adapts the internal splash ad object to the public SASplashAd interface by delegating each call.
 * Interaction events are forwarded one to one, except a show failure, which reaches the caller as
 * onAdTimeOver.
 */
package com.seldenix.ssp.ad.splash;

import com.seldenix.ssp.ad.api.splash.SASplashAd;
import com.seldenix.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.seldenix.ssp.ad.bean.YTAdInfo;

public final class SplashAdWrapper implements SASplashAd {
    private com.seldenix.ssp.ad.api.internal.SASplashAd sdkAd;

    public SplashAdWrapper(com.seldenix.ssp.ad.api.internal.SASplashAd sdkAd){
        this.sdkAd = sdkAd;
    }

    @Override
    public void setSplashAdInteractionListener(final SASplashAdInteractionListener listener) {
        // Wraps the caller's listener in an internal listener; each callback calls listener
        // directly, so it must be non-null.
        sdkAd.setSplashAdInteractionListener(new com.seldenix.ssp.ad.api.internal.SASplashAd.InteractionListener() {
            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdTimeOver() {
                listener.onAdTimeOver();
            }

            @Override
            public void onAdSkip() {
                listener.onAdSkip();
            }

            @Override
            public void onShowFailure(int code, String error) {
                // The code and error are dropped, and the caller sees the same signal as for an ad
                // whose time ran out.
                listener.onAdTimeOver();
            }
        });
    }

    @Override
    public String getAdPlatformType() {
        return "";
    }

    @Override
    public String getECPM() {
        // The ECPM value comes straight from the internal ad as a string.
        return sdkAd.getEcpm();
    }

    @Override
    public void destroy() {
        sdkAd.destroy();
    }

    @Override
    public YTAdInfo getAdInfo() {
        return sdkAd.getAdInfo();
    }

}
