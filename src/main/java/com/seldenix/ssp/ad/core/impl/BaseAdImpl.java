/*
 * Holds the state that the concrete ad wrappers share: the ad model, the scene settings and the
 * rendered template view. The constructor registers the wrapper in AdRegistry under its request id
 * and makes it the model's download listener. The expected order is createTemplateView, which
 * renders and marks the ad ready, then showInContainer, which attaches the view, binds it and asks
 * the model to show. setupTemplate binds media only after markDisplayed has set pendingShow.
 * Bidding results go to the model, with defaults filled in for missing enums.
 */
package com.seldenix.ssp.ad.core.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.ad.SABaseAd;
import com.seldenix.ssp.ad.api.ad.SAScene;
import com.seldenix.ssp.ad.bean.YTAdInfo;
import com.seldenix.ssp.ad.core.base.AdTemplateHelper;
import com.seldenix.ssp.ad.core.base.BaseAd;
import com.seldenix.ssp.ad.core.base.DownloadStatusListener;
import com.seldenix.ssp.ad.core.base.type.AdInteractionType;
import com.seldenix.ssp.ad.core.base.type.AdStatus;
import com.seldenix.ssp.ad.core.base.type.DownloadStatus;
import com.seldenix.ssp.ad.core.internal.SDKThreadDispatcher;
import com.seldenix.ssp.ad.event.AdnTypeEnum;
import com.seldenix.ssp.ad.event.CurrencyEnum;
import com.seldenix.ssp.ad.event.LoseReasonEnum;
import com.raldador.templatesdk.ad.api.AdViewBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class BaseAdImpl implements SABaseAd, DownloadStatusListener {

    public final BaseAd adModel;
    private final YTAdInfo adInfo;
    final SAScene scene;
    AdViewBinder templateView;
    /**
     * Only markDisplayed sets this flag. Once it is true, each setupTemplate call also binds media
     * to the template.
     */
    private boolean pendingShow;

    public BaseAdImpl(BaseAd adModel, SAScene scene) {
        this.adModel = adModel;
        this.scene = scene;
        this.adInfo = new YTAdInfo(adModel.mediaUrls);
        // A weak reference lets the registry find the wrapper by request id without keeping it
        // alive.
        AdRegistry.getInstance().ads.put(adModel.requestId, new WeakReference<>(this));
        adModel.downloadListener = this;
    }

    @Override
    public boolean isReady() {
        if (adModel == null) {
            return false;
        }
        // The ad counts as ready only in WILL_SHOW, which createTemplateView sets after a
        // successful render. SHOWING and every other status return false.
        return adModel.adStatus == AdStatus.WILL_SHOW;
    }

    @Override
    public String getEcpm() {
        return adModel.adData.getPrice();
    }

    @Override
    public YTAdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public void notifyBiddingWin(float bidPrice, CurrencyEnum currencyType, AdnTypeEnum adnType, HashMap<String, Object> ext) {
        if (adModel == null) {
            return;
        }
        if (currencyType == null) {
            currencyType = CurrencyEnum.CNY;
        }
        if (adnType == null) {
            adnType = AdnTypeEnum.OTHER_ADN;
        }
        // The price is sent as the float's decimal string, so 12.5f becomes "12.5". The ext map is
        // not passed on.
        adModel.reportBidding(true, String.valueOf(bidPrice), currencyType, adnType, "");
    }

    @Override
    public void notifyBiddingLose(float bidPrice, CurrencyEnum currencyType, AdnTypeEnum adnType, LoseReasonEnum lossReason, HashMap<String, Object> ext) {
        if (adModel == null) {
            return;
        }
        if (currencyType == null) {
            currencyType = CurrencyEnum.CNY;
        }
        if (adnType == null) {
            adnType = AdnTypeEnum.OTHER_ADN;
        }
        // A missing loss reason is sent as an empty string; otherwise the enum constant's name is
        // sent.
        adModel.reportBidding(false, String.valueOf(bidPrice), currencyType, adnType, lossReason == null ? "" : lossReason.name());
    }

    public final void createTemplateView(Context context, int expectedWidthPx, int expectedHeightPx) {
        this.templateView = adModel.renderTemplate(context, expectedWidthPx, expectedHeightPx);
        if (this.templateView != null) {
            // An ad that is already SHOWING keeps that status, so rendering again does not make
            // isReady true. A null render leaves the status as it was.
            if (this.adModel.adStatus != AdStatus.SHOWING) {
                this.adModel.adStatus = AdStatus.WILL_SHOW;
            }
        }
    }

    public void showInContainer(ViewGroup container, Activity activity) {
        // All view work runs on the UI thread. createTemplateView must already have produced a
        // non-null templateView.
        SDKThreadDispatcher.getInstance().runOnUiThread(() -> {
            View adView = this.templateView.getAdView();
            // The view is detached from any earlier parent first, because Android refuses to add a
            // view that still has a parent.
            if (adView != null && adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
            this.setupTemplate();
            // Posting to the container delays showAd to a later pass of the UI message queue,
            // after the view has been added and bound.
            container.post(() -> adModel.showAd(activity, this.templateView));
        });
    }

    public final void setupTemplate(){
        if (templateView != null) {
            AdTemplateHelper.bindAdView(this.templateView, this.adModel);
            switch (this.adModel.adType) {
                case SPLASH: {
                    // For splash ads that use swipe interaction, the auxiliary view of the model's
                    // own template view is hidden.
                    if (this.adModel.interactionType == AdInteractionType.SWIPE && this.adModel.templateView.getAuxView() != null) {
                        this.adModel.templateView.getAuxView().setVisibility(View.GONE);
                    }
                }
                break;
                default:
                    break;
            }
            // The mute state is read from the scene on every call, so each call applies it again.
            this.templateView.setMuted(scene.isVideoMuted());
            if (pendingShow) {
                AdTemplateHelper.bindMedia(this.templateView, this.adModel);
            }
        }
    }

    public final void markDisplayed() {
        // The flag is set before setupTemplate so that this same call binds media too.
        pendingShow = true;
        setupTemplate();
    }

    @Override
    public void onDownloadStatus(DownloadStatus downloadStatus, int progress, long totalBytesWritten, long totalBytesExpectedToWrite) {

    }

    /**
     * Each subclass decides how an error reaches its listener and what gets released.
     */
    public abstract void onError(int errorCode, String errorMsg);
}
