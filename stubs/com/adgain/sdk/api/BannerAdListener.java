// Stand-in for the Adgain ad SDK (ad service): a banner's load and show events.
package com.adgain.sdk.api;

public interface BannerAdListener {
    void onBannerAdClick();

    void onBannerAdLoadError(AdError error);

    void onBannerAdClosed();

    void onBannerAdShowError(AdError error);

    void onBannerAdShow();

    void onBannerAdLoadSuccess();
}
