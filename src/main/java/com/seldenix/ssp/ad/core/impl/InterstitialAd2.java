/*
 * Shows an interstitial either by launching a full-screen ad activity or inside a container given
 * by the caller, and then handles its lifetime through model callbacks. The constructor makes this
 * object the model's ad listener, so show, click, close, countdown and playback events arrive
 * here. Closing by onClose, onPlayEnd, the auto-close countdown and the early close in onShow all
 * go through dismiss, which only acts while the model status is not DESTROYED. The flags
 * videoFinished and clickedOnAd are set in different callbacks and read together in onShow.
 */
package com.seldenix.ssp.ad.core.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.n.SAInterstitialAd;
import com.seldenix.ssp.ad.api.ad.SAScene;
import com.seldenix.ssp.ad.core.base.AdEventListener;
import com.seldenix.ssp.ad.core.base.AdModel;
import com.seldenix.ssp.ad.core.base.AdViewHelper;
import com.seldenix.ssp.ad.core.base.type.AdStatus;
import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.core.internal.SDKNetworkInfo;
import com.seldenix.ssp.ad.utils.EventDispatcher;

public final class InterstitialAd2 extends BaseAdImpl implements SAInterstitialAd, AdEventListener {

    /**
     * Only showInContainer sets this; on the activity-launch path it stays null and dismiss
     * finishes no activity.
     */
    private Activity activity;
    private SAInterstitialAd.InteractionListener interactionListener;

    private boolean videoFinished, clickedOnAd;
    private boolean renderFailed;

    public InterstitialAd2(AdModel ad, SAScene scene) {
        super(ad, scene);
        ad.adListener = this;
    }

    @Override
    public final void destroy() {
        AdViewHelper.release(templateView);
        adModel.destroy();
    }

    @Override
    public final void setInterstitialAdInteractionListener(SAInterstitialAd.InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public final void onError(int code, String message) { //错误
        adModel.reportShowFailure(code, message);
        EventDispatcher.getInstance().dispatch("ActivityDes");
        if (this.interactionListener != null) {
            interactionListener.onAdError(code, message);
        }
    }

    @Override
    public final void showInterstitialAdInActivity(Activity hostActivity) {
        // A missing or finishing host falls back to the SDK's stored context when that context is
        // an Activity.
        if (hostActivity == null || hostActivity.isFinishing()) {
            Context context = SDKApplicationUtils.getInstance().getContext();
            if (context instanceof Activity) {
                hostActivity = (Activity) context;
            }
        }

        // If no usable activity remains, code 8198 is reported both through onError and to
        // SDKNetworkInfo with the request id and position id.
        if (hostActivity == null || hostActivity.isFinishing()) {
            onError(8198, "\u6e32\u67d3\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5Activity\u72b6\u6001\u3002");
            SDKNetworkInfo.noAvailableAdInfo(adModel.requestId, scene.getPosId(), 8198, "\u6e32\u67d3\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5Activity\u72b6\u6001\u3002");
            return;
        }

        // API level 26 uses the Oreo activity classes, and rdirection 2 selects the landscape
        // pair; for example, API 30 with rdirection 2 launches AdLandscapeActivity.
        Class cls = android.os.Build.VERSION.SDK_INT == 26 ? AdOreoActivity.class : AdActivity.class;

        if (adModel.adData.getRdirection() == 2) { //横版
            cls = android.os.Build.VERSION.SDK_INT == 26 ? AdOreoLandscapeActivity.class : AdLandscapeActivity.class;
        }

        Intent intent = new Intent(hostActivity, cls);
        // The launched activity receives only the request id, under the key uuid.
        intent.putExtra("uuid", adModel.requestId);
        hostActivity.startActivity(intent);
        // Passing zero for both animations makes the switch to the ad activity instant.
        hostActivity.overridePendingTransition(0, 0);
    }

    @Override
    public final void showInContainer(ViewGroup parent, Activity hostActivity) {
        if (this.adModel.adStatus == AdStatus.RENDER_FAIL) { //渲染失败
            onError(8198, "\u6e32\u67d3\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001\u3002");
            return;
        }

        // A recorded asset error stops the show before the base class attaches the view.
        if (renderFailed) {
            if (this.interactionListener != null) {
                onError(8198, "\u7d20\u6750\u52a0\u8f7d\u5931\u8d25");
            }
            return;
        } else {
            super.showInContainer(parent, hostActivity);
            this.activity = hostActivity;

        }

        // A positive auto-close time takes precedence; for example, 5 starts the tracker with 5000
        // ms and the click countdown below is skipped.
        long countdown = 0;
        if (adModel.adData.getInteraction() != null && adModel.adData.getInteraction().getAutoCloseCountdownTime() > 0) {
            countdown = adModel.adData.getInteraction().getAutoCloseCountdownTime() * 1000L;
        }

        if (countdown > 0) {
            adModel.clickTracker.start(countdown);
            return;
        }

        //广告显示且需要在x秒后可以点击广告，启动定时器
        if (adModel.adData.getInteraction() != null && adModel.adData.getInteraction().getAuto() != null && adModel.adData.getInteraction().getAuto().getClickCountdownTime() > 0) {
            // Used only when no auto-close time is set: seconds times 1000, so 2 becomes 2000 ms.
            long countDownTime = (long) (adModel.adData.getInteraction().getAuto().getClickCountdownTime() * 1000);
            this.adModel.clickTracker.start(countDownTime);
        }
    }

    @Override
    public final void onClick() {
        if (this.interactionListener != null) {
            interactionListener.onAdClick();
            // The click is recorded for the early close in onShow only when a listener is set.
            clickedOnAd = true;
        }
    }

    @Override
    public final void onClose() {
        dismiss();
    }

    @Override
    public final void onShow() {
        // Only the WILL_SHOW transition notifies the listener and reports success; the early-close
        // check below runs on every onShow.
        if (this.adModel.adStatus == AdStatus.WILL_SHOW) {
            this.adModel.adStatus = AdStatus.SHOWING;
            if (this.interactionListener != null) {
                this.interactionListener.onAdShow();

            }
            adModel.reportShowSuccess();
        }

        //视频播放完成且已点击时，关闭插屏
        if (videoFinished && clickedOnAd && adModel.adData.getInteraction() != null && adModel.adData.getInteraction().getAutoDestroy() == 1 && adModel.adData.getMaterial().getLdptype() == 2) {
            // With no deeplink, the ad closes when AdModel.sLoading is set or the landing URL ends
            // in .apk; with a deeplink it closes outright, unless sDeeplinkOpening is set, in
            // which case the same sLoading or .apk test applies.
            if (TextUtils.isEmpty(adModel.adData.getMaterial().getDeeplink())) {
                if (AdModel.sLoading || adModel.adData.getMaterial().getLdp().endsWith(".apk")) {
                    dismiss();
                }
            } else {
                if (AdModel.sDeeplinkOpening) {
                    if (AdModel.sLoading || adModel.adData.getMaterial().getLdp().endsWith(".apk")) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }
        }
    }

    @Override
    public final void onRenderError(int code, String message) {
        renderFailed = true;
    }

    @Override
    public final void onViewDisplayed() {
        markDisplayed();
    }

    @Override
    public final void onVideoFinished() {
        // Only the flag is set here; the close itself comes from onShow's check or from onPlayEnd.
        videoFinished = true;
    }

    @Override
    public final void onVideoStart() {
    }

    @Override
    public final void onPlayEnd() {
        // The end of playback closes the interstitial through dismiss.
        dismiss();


    }

    @Override
    public final void onCountdown(long countdown) {
        // Reads the same auto-close setting as showInContainer; with 5 s the limit is 5000, and a
        // countdown reaching 5000 marks the model destroyed and dismisses.
        long countdownTime = 0;
        if (adModel.adData.getInteraction() != null && adModel.adData.getInteraction().getAutoCloseCountdownTime() > 0) {
            countdownTime = adModel.adData.getInteraction().getAutoCloseCountdownTime() * 1000L;
        }

        if (countdownTime > 0) { //倒计时完毕，销毁广告
            if (countdown >= countdownTime) {
                adModel.destroyed = true;
                dismiss();
            }
        }

        // For ads not in landscape (rdirection other than 2), delayed views appear once the
        // countdown reaches 3000, whether or not the auto-close branch ran.
        if (adModel.adData.getRdirection() != 2) { //非横版，3000毫秒后
            if (countdown >= 3000) {
                AdViewHelper.showDelayedViews(templateView);
            }
        }
    }

    private void dismiss() {
        // Several paths can call this method, and the status check keeps it from acting once the
        // model reports DESTROYED.
        if (adModel.adStatus != AdStatus.DESTROYED) { //可能调用广告关闭，以及onPlayEnd
            if (activity != null) {
                activity.finish();
            }
            // The order is: finish the host activity, report the close, destroy the view and
            // model, then call onAdDismiss.
            adModel.reportAdClosed();
            destroy();
            if (this.interactionListener != null) {
                interactionListener.onAdDismiss();
            }
        }
    }


}
