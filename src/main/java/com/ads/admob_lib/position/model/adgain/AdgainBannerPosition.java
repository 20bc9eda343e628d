/*
 * Loads an Adgain SDK banner into the caller's container, either directly through load or as a
 * bidding candidate through biddingLoad followed by biddingShow. Both paths first reject the
 * request when the code ID is empty, the position is not initialized, or the request or show limit
 * is hit. They then build a BannerAd whose listener forwards events to the caller and reports them
 * through PositionHelper.report under a string event code. In load, failures fall through to
 * loadCallback.loadNext or the listener's onFail. In biddingLoad, the outcome is kept in
 * biddingState, biddingPrice and biddingFailMsg and announced through AdCallbacks.onBidComplete or
 * onBidCompleteTypeOne.
 */
package com.ads.admob_lib.position.model.adgain;

import android.app.Activity;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.adgain.sdk.api.AdError;
import com.adgain.sdk.api.AdRequest;
import com.adgain.sdk.api.BannerAd;
import com.adgain.sdk.api.BannerAdListener;
import com.ads.admob.bean.AdmobTag;
import com.ads.admob.bean.Position;
import com.ads.admob.enums.SdkEnum;
import com.ads.admob_lib.AdCallbacks;
import com.ads.admob_lib.bean.AdConfig;
import com.ads.admob_lib.bean.AdParam;
import com.ads.admob_lib.position.PositionHelper;
import com.ads.admob_lib.utils.AdUtils;

import java.util.Date;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance tracks one request at a time: load and biddingLoad reassign extras, retried and
 * bannerAd as they run, and both listeners read those same fields.
 */
public class AdgainBannerPosition extends Position {
    private String positionId;
    private AdConfig bidConfig;
    private AdParam adParams;
    private Date requestTime;
    private ConcurrentHashMap<String, Object> extras = null;
    /**
     * Bidding outcome seen by the bid callbacks: 0 before any result, -1 on a failed check or load
     * error, 1 after a successful load, 2 once biddingShow has run.
     */
    private int biddingState = 0;
    /**
     * Stays -1 until a load succeeds, yet every report passes it, so early failure reports carry
     * -1.
     */
    private int biddingPrice = -1;
    /**
     * Message for the first bidding failure; getBiddingFailMsg returns it to the caller after the
     * completion callback.
     */
    private String biddingFailMsg = "";
    /**
     * Set to null when the banner is closed, which makes the null checks in biddingShow and the
     * load listener skip a destroyed ad.
     */
    BannerAd bannerAd;
    // once-only flags for ad events (index 1: show, 2: click, 4: error)
    boolean[] eventFired = {false, false, false, false, false, false};
    /**
     * Allows the load path to fall through to loadNext at most once per load call, even when both
     * a load error and a show error arrive.
     */
    boolean retried = false;

    /**
     * Direct load path. Each early exit and each listener event appends 1 to state. The chained
     * loadCallback, when present, takes precedence over the listener's onFail.
     */
    @Override
    public void load(AdParam adParam, AdCallbacks.LoadCallback loadCallback, Vector<Integer> state) {
        // 上报使用到
        final AdParam adParams = adParam;
        adParams.getAppId();
        final String appKey = adParams.getAppKey();
        final String adTag = adParam.getAdTag();
        final Activity mActivity = adParam.getContext();
        AdConfig conf = adParam.getAdConfig();
        positionId = conf.getPositionId();
        sdkType = conf.getSdkType();

        // Unlike the later checks, this branch sends no report, because no request time or valid
        // code ID exists yet.
        if (conf.getCodeId().isEmpty()) {
            Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_该类型代码位ID没有申请，请联系管理员");
            state.add(1);
            if (loadCallback != null) {
                loadCallback.loadNext();
            } else {
                adParam.getListener().onFail("该类型代码位ID没有申请，请联系管理员");
            }
            return;
        }
        final AdConfig resolved = conf;
        // One timestamp is shared by the limit checks, every report, and the 6000 ms fallback
        // window in the error callbacks.
        final Date startTime = new Date();
        // 未初始化
        if (!AdUtils.getInitializedPositionIds(mActivity).contains(conf.getPositionId())) {
            Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___PositionInitState_load___未初始化");
            state.add(1);
            if (loadCallback != null) {
                loadCallback.loadNext();
            } else {
                adParam.getListener().onFail("请求失败，未初始化");
            }
            PositionHelper.report(adParams, positionId, biddingPrice, startTime, mActivity, adTag, resolved.getSdkType(), "7", "请求失败，未初始化", appKey, adParam.getExtraInfo(), resolved.getCodeId());
            return;
        }
        // The helper returns -1 when a request is allowed; any other value is the wait in seconds.
        // For example, 30 produces a message asking to retry after 30 seconds.
        int i = PositionHelper.checkRequestLimit(mActivity, conf, startTime);
        if (-1 != i) {
            Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_超过请求次数，请" + i + "秒后再试");
            state.add(1);
            if (loadCallback != null) {
                loadCallback.loadNext();
            } else {
                adParam.getListener().onFail("超过请求次数，请" + i + "秒后再试");
            }
            PositionHelper.report(adParams, positionId, biddingPrice, startTime, mActivity, adTag, resolved.getSdkType(), "7", "超过请求次数，请" + i + "秒后再试", appKey, adParam.getExtraInfo(), resolved.getCodeId());
            return;
        }
        // This fresh map is handed to checkShowLimit now and to recordShow on exposure, so the
        // counting for this request stays in one map.
        extras = new ConcurrentHashMap<>();
        i = PositionHelper.checkShowLimit(mActivity, conf, startTime, extras);
        if (-1 != i) {
            Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_超过展现次数，请" + i + "秒后再试");
            state.add(1);
            if (loadCallback != null) {
                loadCallback.loadNext();
            } else {
                adParam.getListener().onFail("超过展现次数，请" + i + "秒后再试");
            }
            PositionHelper.report(adParams, positionId, biddingPrice, startTime, mActivity, adTag, resolved.getSdkType(), "7", "超过展现次数，请" + i + "秒后再试", appKey, adParam.getExtraInfo(), resolved.getCodeId());
            return;
        }
        // Cleared before each new ad so this request may use its single fallback.
        retried = false;
        AdRequest adRequest = new AdRequest.Builder().setCodeId(resolved.getCodeId()).build();
        bannerAd = new BannerAd(adRequest, new BannerAdListener() {
            @Override
            public void onBannerAdClick() {
                Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_onBannerAdClick");
                state.add(1);
                // The click reaches the listener only when callbacks are enabled and the callback
                // tag passes shouldCallback. The report below is sent once per instance, whether
                // or not the listener is called.
                if (adParams.isCallbackEnabled() && PositionHelper.shouldCallback(adParam.getCallbackTag())) {
                    adParams.getListener().onClicked();
                }
                if (!eventFired[2]) {
                    eventFired[2] = true;
                    PositionHelper.report(adParams, positionId, biddingPrice, startTime, mActivity, adTag, resolved.getSdkType(), "5", "", appKey, adParam.getExtraInfo(), resolved.getCodeId());
                }
            }

            @Override
            public void onBannerAdLoadError(AdError adError) {
                Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_onBannerAdLoadError=" + adError.getErrorCode() + ":" + adError.getMessage());
                state.add(1);
                AdUtils.setRequesting(mActivity, false);
                // With no chain to fall back on, the caller receives one onFail for this instance,
                // even if a show error follows.
                if (loadCallback == null && !eventFired[4]) {
                    eventFired[4] = true;
                    adParams.getListener().onFail(adError.getErrorCode() + ":" + adError.getMessage());
                }
                if (null != loadCallback) {
                    Date time = new Date();
                    // A fallback happens only inside the first 6 seconds. An error 4500 ms after
                    // startTime calls loadNext. One at 7000 ms only logs and reports, because 7000
                    // - 0 > 6000.
                    if (!retried && (time.getTime() - startTime.getTime()) <= 6000L) {
                        retried = true;
                        loadCallback.loadNext();
                    }
                }
                // 上报
                PositionHelper.report(adParams, positionId, biddingPrice, startTime, mActivity, adTag, resolved.getSdkType(), "7", adError.getErrorCode() + ":" + adError.getMessage(), appKey, adParam.getExtraInfo(), resolved.getCodeId());
            }

            @Override
            public void onBannerAdClosed() {
                Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_onBannerAdClosed");
                state.add(1);
                // Closing ends the request. The requesting flag is cleared, then the SDK ad is
                // destroyed and dropped, so it cannot be reattached to the container.
                adParams.getListener().onDismiss();
                AdUtils.setRequesting(mActivity, false);
                // 销毁广告
                if (null != bannerAd) {
                    bannerAd.destroyAd();
                    bannerAd = null;
                }
            }

            @Override
            public void onBannerAdShowError(AdError adError) {
                // Handled like a load error and shares the same eventFired slot and retry flag, so
                // only one of the two can trigger onFail or loadNext.
                Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_onBannerAdShowError=" + adError.getErrorCode() + ":" + adError.getMessage());
                state.add(1);
                AdUtils.setRequesting(mActivity, false);
                if (loadCallback == null && !eventFired[4]) {
                    eventFired[4] = true;
                    adParams.getListener().onFail(adError.getErrorCode() + ":" + adError.getMessage());
                }
                if (null != loadCallback) {
                    Date time = new Date();
                    if (!retried && (time.getTime() - startTime.getTime()) <= 6000L) {
                        retried = true;
                        loadCallback.loadNext();
                    }
                }
                // 上报
                PositionHelper.report(adParams, positionId, biddingPrice, startTime, mActivity, adTag, resolved.getSdkType(), "7", adError.getErrorCode() + ":" + adError.getMessage(), appKey, adParam.getExtraInfo(), resolved.getCodeId());
            }

            @Override
            public void onBannerAdShow() {
                Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_onBannerAdShow");
                state.add(1);
                // Exposure is handled once per instance. eCPM is set before onExposure, so the
                // listener reads the current price from the position passed to it.
                if (!eventFired[1]) {
                    eventFired[1] = true;
                    // 展示广告
                    if (adParams.isCallbackEnabled() && PositionHelper.shouldCallback(adParam.getCallbackTag())) {
                        eCPM = PositionHelper.getEcpm(biddingPrice, adParams);
                        adParams.getListener().onExposure(AdgainBannerPosition.this);
                    }
                    PositionHelper.report(adParams, positionId, biddingPrice, startTime, mActivity, adTag, resolved.getSdkType(), "3", "", appKey, adParam.getExtraInfo(), resolved.getCodeId());
                    AdUtils.setRequesting(mActivity, false);
                    // Records the show in extras, the same map checkShowLimit filled, so later
                    // requests see it against the show limit.
                    PositionHelper.recordShow(extras, mActivity, resolved);
                }
            }

            @Override
            public void onBannerAdLoadSuccess() {
                // The price comes from the SDK bid price through calculatePrice and is stored so
                // the later show report carries it.
                biddingPrice = PositionHelper.calculatePrice(bannerAd.getBidPrice(), adParams, resolved);
                View bannerView = null;
                if (null != bannerAd && bannerAd.isReady()) {
                    bannerView = bannerAd.getBannerView();
                }
                // Any previous content in the container is replaced, and only when the ad is ready
                // and produced a view. Otherwise nothing is shown and no callback fires here.
                if (null != bannerView) {
                    adParams.getContainer().removeAllViews();
                    adParams.getContainer().addView(bannerView, createLayoutParams());
                }
            }
        }, true, true);
        bannerAd.loadAd();
    }

    // 竞价类
    @Override
    public void setBidEcpm(int realECPM, int secondPrice, SdkEnum sdkEnum) {

    }

    /**
     * Bidding load path. Here adParam and adParams are the same object under two names. Success or
     * failure is signalled only through the bid-complete callbacks; nothing is shown until
     * biddingShow.
     */
    @Override
    public void biddingLoad(AdParam adParams, AdConfig conf) {
        // 上报使用到
        final AdParam adParam = adParams;
        adParams.getAppId();
        final String appKey = adParams.getAppKey();
        final String adTag = adParams.getAdTag();
        final Activity mActivity = adParams.getContext();
        // The configuration used is the one returned by resolveBidConfig, not the argument as
        // given. It is stored in bidConfig and the params in adParams for biddingShow and
        // getBiddingSdkEnum.
        conf = PositionHelper.resolveBidConfig(adParams, conf, this);
        positionId = conf.getPositionId();
        sdkType = conf.getSdkType();
        bidConfig = conf;
        this.adParams = adParams;

        // Every bidding failure follows the same order: set the message, set state -1, then
        // notify. Bid type 1 goes to onBidCompleteTypeOne and every other type to onBidComplete.
        if (conf.getCodeId().isEmpty()) {
            Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_该类型代码位ID没有申请，请联系管理员");
            biddingFailMsg = "该类型代码位ID没有申请，请联系管理员";
            biddingState = -1;
            if (conf.getBidType() == 1) {
                AdCallbacks.onBidCompleteTypeOne(adParams);
            } else {
                AdCallbacks.onBidComplete(adParams);
            }
            return;
        }

        final AdConfig resolved = conf;
        // Kept in a field so the listener's reports and the limit checks share one request time.
        requestTime = new Date();
        // 未初始化
        if (!AdUtils.getInitializedPositionIds(mActivity).contains(conf.getPositionId())) {
            Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___PositionInitState_load___未初始化");
            biddingFailMsg = "请求失败，未初始化";
            biddingState = -1;
            if (conf.getBidType() == 1) {
                AdCallbacks.onBidCompleteTypeOne(adParams);
            } else {
                AdCallbacks.onBidComplete(adParams);
            }
            PositionHelper.report(adParam, positionId, biddingPrice, requestTime, mActivity, adTag, conf.getSdkType(), "7", "请求失败，未初始化", appKey, adParams.getExtraInfo(), conf.getCodeId());
            return;
        }

        int i = PositionHelper.checkRequestLimit(mActivity, conf, requestTime);
        if (-1 != i) {
            Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_超过请求次数，请" + i + "秒后再试");
            biddingFailMsg = "超过请求次数，请" + i + "秒后再试";
            biddingState = -1;
            if (conf.getBidType() == 1) {
                AdCallbacks.onBidCompleteTypeOne(adParams);
            } else {
                AdCallbacks.onBidComplete(adParams);
            }
            PositionHelper.report(adParam, positionId, biddingPrice, requestTime, mActivity, adTag, conf.getSdkType(), "7", biddingFailMsg, appKey, adParams.getExtraInfo(), conf.getCodeId());
            return;
        }

        // Same role as in load: the show-limit check and recordShow on exposure use this one map.
        this.extras = new ConcurrentHashMap<>();
        i = PositionHelper.checkShowLimit(mActivity, conf, requestTime, this.extras);
        if (-1 != i) {
            Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_超过展现次数，请" + i + "秒后再试");
            biddingFailMsg = "超过展现次数，请" + i + "秒后再试";
            biddingState = -1;
            if (conf.getBidType() == 1) {
                AdCallbacks.onBidCompleteTypeOne(adParams);
            } else {
                AdCallbacks.onBidComplete(adParams);
            }
            PositionHelper.report(adParam, positionId, biddingPrice, requestTime, mActivity, adTag, conf.getSdkType(), "7", biddingFailMsg, appKey, adParams.getExtraInfo(), conf.getCodeId());
            return;
        }

        retried = false;
        AdRequest adRequest = new AdRequest.Builder().setCodeId(resolved.getCodeId()).build();
        // Unlike the load listener, this one neither touches a state vector nor chains to another
        // loader; its failures feed only the bid result.
        bannerAd = new BannerAd(adRequest, new BannerAdListener() {
            @Override
            public void onBannerAdClick() {
                Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_onBannerAdClick");
                if (adParam.isCallbackEnabled() && PositionHelper.shouldCallback(adParams.getCallbackTag())) {
                    adParam.getListener().onClicked();
                }
                if (!eventFired[2]) {
                    eventFired[2] = true;
                    PositionHelper.report(adParam, positionId, biddingPrice, requestTime, mActivity, adTag, resolved.getSdkType(), "5", "", appKey, adParams.getExtraInfo(), resolved.getCodeId());
                }
            }

            @Override
            public void onBannerAdLoadError(AdError adError) {
                Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_onNoAD=" + adError.getErrorCode() + ":" + adError.getMessage());
                AdUtils.setRequesting(mActivity, false);
                // Only the first error message is kept, but each error still sets state -1,
                // notifies the bid callback again and reports.
                if (!eventFired[4]) {
                    eventFired[4] = true;
                    biddingFailMsg = adError.getErrorCode() + ":" + adError.getMessage();
                }
                biddingState = -1;
                if (resolved.getBidType() == 1) {
                    AdCallbacks.onBidCompleteTypeOne(adParams);
                } else {
                    AdCallbacks.onBidComplete(adParams);
                }
                // 上报
                PositionHelper.report(adParam, positionId, biddingPrice, requestTime, mActivity, adTag, resolved.getSdkType(), "7", adError.getErrorCode() + ":" + adError.getMessage(), appKey, adParams.getExtraInfo(), resolved.getCodeId());
            }

            @Override
            public void onBannerAdClosed() {
                Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_onBannerAdClosed");
                adParam.getListener().onDismiss();
                AdUtils.setRequesting(mActivity, false);
                // 销毁广告
                if (null != bannerAd) {
                    bannerAd.destroyAd();
                    bannerAd = null;
                }
            }

            @Override
            public void onBannerAdShowError(AdError adError) {
                // A show error in bidding goes straight to onFail with no once-only guard and no
                // report, unlike the load path.
                Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___showBanner_AdgainBanner_onNoAD=" + adError.getErrorCode() + ":" + adError.getMessage());
                AdUtils.setRequesting(mActivity, false);
                adParam.getListener().onFail(adError.getErrorCode() + ":" + adError.getMessage());
            }

            @Override
            public void onBannerAdShow() {
                Log.d(AdmobTag.QbManagerHolder_p, "___" + Process.myPid() + "___loadBanner_AdgainBanner_onBannerAdShow");
                if (!eventFired[1]) {
                    eventFired[1] = true;
                    // 展示广告
                    if (adParam.isCallbackEnabled() && PositionHelper.shouldCallback(adParams.getCallbackTag())) {
                        eCPM = PositionHelper.getEcpm(biddingPrice, adParam);
                        adParam.getListener().onExposure(AdgainBannerPosition.this);
                    }
                    PositionHelper.report(adParam, positionId, biddingPrice, requestTime, mActivity, adTag, resolved.getSdkType(), "3", "", appKey, adParams.getExtraInfo(), resolved.getCodeId());
                    AdUtils.setRequesting(mActivity, false);
                    PositionHelper.recordShow(extras, mActivity, resolved);
                }
            }

            @Override
            public void onBannerAdLoadSuccess() {
                // State is set to 1 before the completion callback so the handler sees a
                // successful bid. The price is then computed, reported with reportBidPrice, and
                // announced.
                biddingState = 1;
                // 获取竞价价格
                biddingPrice = PositionHelper.calculatePrice(bannerAd.getBidPrice(), adParams, resolved);
                PositionHelper.reportBidPrice("AdgainBanner", biddingPrice, resolved, adParams);
                if (resolved.getBidType() == 1) {
                    AdCallbacks.onBidCompleteTypeOne(adParams);
                } else {
                    AdCallbacks.onBidComplete(adParams);
                }
                PositionHelper.report(adParam, positionId, biddingPrice, requestTime, mActivity, adTag, resolved.getSdkType(), "2", "", appKey, adParams.getExtraInfo(), resolved.getCodeId());
            }
        }, true, true);
        bannerAd.loadAd();
    }

    /**
     * Marks the bid as shown even if nothing can be attached. A view is added only when
     * biddingLoad stored params and the ad is still non-null and ready.
     */
    @Override
    public void biddingShow(Activity mActivity) {
        biddingState = 2;
        if (null != adParams && null != bannerAd && bannerAd.isReady()) {
            View bannerView = bannerAd.getBannerView();
            if (bannerView != null) {
                adParams.getContainer().removeAllViews();
                adParams.getContainer().addView(bannerView, createLayoutParams());
            }
        }
    }

    @Override
    public String getBiddingFailMsg() {
        return biddingFailMsg;
    }

    @Override
    public int getBiddingPrice() {
        return biddingPrice;
    }

    /**
     * Must follow biddingLoad, since bidConfig is only assigned there and reading its SDK type
     * earlier would fail on null.
     */
    @Override
    public SdkEnum getBiddingSdkEnum() {
        return SdkEnum.get(bidConfig.getSdkType());
    }

    @Override
    public int getBiddingState() {
        return biddingState;
    }

    /**
     * -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT constants, and 17 is Gravity.CENTER.
     * Together they give a full-width banner centred in its container.
     */
    private static FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 17;
        return layoutParams;
    }

}
