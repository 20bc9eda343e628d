// Stand-in for the Adgain ad SDK (ad service): there is no ad server, so every load reports that no banner was filled.
package com.adgain.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerAd {
    public static final int ERROR_NO_FILL = 40001;

    private final AdRequest request;
    private BannerAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BannerAd(AdRequest request, BannerAdListener listener, boolean autoRefresh, boolean closeable) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        final BannerAdListener target = listener;
        main.post(() -> {
            if (target != null) {
                target.onBannerAdLoadError(new AdError(ERROR_NO_FILL, "no ad for code " + (request == null ? null : request.getCodeId())));
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public View getBannerView() {
        return null;
    }

    public int getBidPrice() {
        return 0;
    }

    public void destroyAd() {
        listener = null;
    }
}
