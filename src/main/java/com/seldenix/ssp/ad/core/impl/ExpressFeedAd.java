/*
 * Shows an express feed ad as a template view, and for video creatives it adds an end-card
 * template after playback, chosen by the ad's rstyle. The constructor registers this object as
 * both ad and video listener on the model, so show, click, render-error, video and download
 * callbacks arrive here. render runs on the UI thread, creates the main template through the base
 * class, and posts setup and display to that view. videoFinished and clicked are written by
 * different callbacks, and showEndingTemplate reads both before it builds the end-card or makes it
 * visible again.
 */
package com.seldenix.ssp.ad.core.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.af.DisplayUtils;
import com.seldenix.ssp.ad.api.n.SAExpressFeedAd;
import com.seldenix.ssp.ad.api.ad.SAScene;
import com.seldenix.ssp.ad.core.base.AdEventListener;
import com.seldenix.ssp.ad.core.base.AdModel;
import com.seldenix.ssp.ad.core.base.AdViewHelper;
import com.seldenix.ssp.ad.core.base.VideoEventListener;
import com.seldenix.ssp.ad.core.base.type.AdInteractionType;
import com.seldenix.ssp.ad.core.base.type.AdStatus;
import com.seldenix.ssp.ad.core.base.type.DownloadStatus;
import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.core.internal.SDKDeviceInfoManager;
import com.seldenix.ssp.ad.core.internal.SDKThreadDispatcher;
import com.seldenix.ssp.ad.core.log.AdLogEvent;
import com.seldenix.ssp.ad.core.log.AdLogReporter;
import com.seldenix.ssp.ad.core.template.TemplateBinder;
import com.seldenix.ssp.ad.core.template.TemplateEvent;
import com.seldenix.ssp.ad.core.template.TemplateEventFactory;
import com.seldenix.ssp.ad.core.template.TemplateManager;
import com.raldador.templatesdk.ad.api.AdSdk;
import com.raldador.templatesdk.ad.api.TemplateView;

public final class ExpressFeedAd extends BaseAdImpl implements SAExpressFeedAd, AdEventListener, VideoEventListener {

    private SAExpressFeedAd.InteractionListener interactionListener;
    /**
     * videoFinished goes true on completion and false on a replay; clicked never goes back to
     * false once a click has happened.
     */
    private boolean videoFinished, clicked;
    /**
     * onRenderError sets this flag, and render checks it to report a show failure before any view
     * is built.
     */
    private boolean renderFailed;
    private TemplateBinder templateHelper; // 视频结束模板的事件处理对象
    /**
     * Built lazily the first time the end-card condition holds; after that only its visibility
     * changes.
     */
    private TemplateView TemplateView3; // 视频结束后显示的模板View


    public ExpressFeedAd(AdModel ad, SAScene scene) {
        super(ad, scene);
        // Assigning both listener fields makes this object the only receiver of the model's ad and
        // video callbacks.
        ad.adListener = this;
        ad.videoListener = this;
    }

    @Override
    public final void render() {
        // View creation and attachment happen inside this UI-thread block.
        SDKThreadDispatcher.getInstance().runOnUiThread(() -> {
            if (adModel.adStatus == AdStatus.RENDER_FAIL) { //渲染失败
                // A model already in RENDER_FAIL is turned into a render failure with code 8198
                // through onError.
                onError(8198, "\u6e32\u67d3\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001\u3002");
                return;
            }
            // An asset failure recorded by onRenderError is reported to onAdShowFailure with 8198,
            // and rendering stops there.
            if (renderFailed) {
                // Each callback reads the listener into a local first, so the null check and the
                // call use the same reference.
                SAExpressFeedAd.InteractionListener listener = interactionListener;
                if (listener != null) {
                    listener.onAdShowFailure(8198, "\u7d20\u6750\u52a0\u8f7d\u5931\u8d25");
                }
                return;
            }

            // If the scene gives no positive express width, the screen width in pixels is
            // converted with DisplayUtils.px2dp; the height is left to WRAP_CONTENT.
            int expressViewWidth = (this.scene.getExpressViewWidth() > 0) ? this.scene.getExpressViewWidth() : DisplayUtils.px2dp(SDKApplicationUtils.getInstance().getContext(), SDKDeviceInfoManager.getInstance().getScreenWidthPixels());
            createTemplateView(SDKApplicationUtils.getInstance().getContext(), expressViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A null templateView after createTemplateView is reported as 8194 instead of success.
            if (templateView != null) {
                SAExpressFeedAd.InteractionListener listener = interactionListener;
                if (listener != null) {
                    listener.onAdRenderSuccess();
                }
                // Posting to the view's queue makes setup and showAdView run after
                // onAdRenderSuccess has returned.
                templateView.getAdView().post(() -> {
                    setupTemplate();
                    adModel.showAdView(null, templateView, false);
                });
            } else {
                onError(8194, "\u6e32\u67d3\u5931\u8d25\u3002");
            }
        });
    }

    @Override
    public final void setInteractionListener(SAExpressFeedAd.InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public final View getAdView() {
        // Stays null until render has created the template view.
        return templateView != null ? templateView.getAdView() : null;
    }

    @Override
    public final void onClick() {
        SAExpressFeedAd.InteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdClick();
        }
        // Recording the click before calling showEndingTemplate lets a click after completion open
        // the end-card right away.
        clicked = true;
        showEndingTemplate();
        adModel.stopShakeListening();
        AdViewHelper.notifyAdClicked(templateView);
    }

    @Override
    public final void onClose() {
        SAExpressFeedAd.InteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public final void onShow() {
        // Only the WILL_SHOW to SHOWING change starts the click countdown and calls onAdShow;
        // repeated onShow calls do nothing.
        if (adModel.adStatus == AdStatus.WILL_SHOW) {
            adModel.adStatus = AdStatus.SHOWING;
            //广告显示且需要在x秒后可以点击广告，启动定时器
            if (adModel.adData.getInteraction() != null && adModel.adData.getInteraction().getAuto() != null && adModel.adData.getInteraction().getAuto().getClickCountdownTime() > 0) {
                // The click countdown is converted from seconds to milliseconds; for example, 2
                // becomes 2000.
                long countDownTime = (long) (adModel.adData.getInteraction().getAuto().getClickCountdownTime() * 1000);
                adModel.clickTracker.start(countDownTime);
            }
            SAExpressFeedAd.InteractionListener listener = interactionListener;
            if (listener != null) {
                listener.onAdShow();
            }
        }
    }

    @Override
    public final void onRenderError(int code, String message) {
        // The error is only remembered here and comes out on the next render call.
        renderFailed = true;
    }

    @Override
    public final void onViewDisplayed() {
        markDisplayed();
    }

    @Override
    public final void onError(int code, String message) {
        // Every error from this class reaches the listener as onAdRenderFailure.
        SAExpressFeedAd.InteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdRenderFailure(code, message);
        }
    }

    @Override
    public final void destroy() {
        // Model first, then the main view and the end-card; TemplateView3 may still be null when
        // it is passed to release.
        adModel.destroy();
        AdViewHelper.release(templateView);
        AdViewHelper.release(TemplateView3);
    }

    @Override
    public final void onVideoPlay() {
        // A replay hides the end-card and shows the mute button again, undoing what
        // showEndingTemplate did.
        videoFinished = false;
        if (TemplateView3 != null) {
            TemplateView3.getAdView().setVisibility(View.INVISIBLE);
        }
        if (templateView.getMuteButton() != null) {
            templateView.getMuteButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onVideoComplete() {
        videoFinished = true;
        showEndingTemplate();
    }

    private void showEndingTemplate() {
        // Shown only after completion, and only when the interaction type is NONE or the user has
        // clicked; completion alone on a clickable ad waits for onClick.
        if ((AdInteractionType.NONE == adModel.interactionType && videoFinished) || (clicked && videoFinished)) {
            if (templateView.getMuteButton() != null) {
                templateView.getMuteButton().setVisibility(View.INVISIBLE);
            }

            // After a replay the existing end-card only needs to be made visible again.
            if (TemplateView3 != null) {
                TemplateView3.getAdView().setVisibility(View.VISIBLE);
                return;
            }

            // rstyle "1" or "5" selects template_native_video_ending_1, and any other value
            // selects ending_0; for example "3" gives ending_0, and a null rstyle also gives
            // ending_0 because TextUtils.equals returns false for null.
            String templateId = TextUtils.equals("1", adModel.adData.getRstyle()) || TextUtils.equals("5", adModel.adData.getRstyle()) ? "template_native_video_ending_1" : "template_native_video_ending_0";
            String landStyle = TemplateManager.getInstance().getTemplate("", templateId, null);

            // The end-card is sized from the video view's current size in dp and added to that
            // view's parent.
            Context context = templateView.getAdView().getContext();
            View videoView = templateView.getVideoView(); // 视频播放组件
            ViewGroup parent = (ViewGroup) videoView.getParent(); // 父容器

            // A creation failure is reported as NativeVideoEnding with the chosen template id;
            // TemplateView3 stays null and a later call tries again.
            try {
                TemplateView3 = AdSdk.createAdManager().create(landStyle, context, DisplayUtils.px2dp(context, videoView.getWidth()), DisplayUtils.px2dp(context, videoView.getHeight()), null);
            } catch (Exception e) {
                AdLogEvent event = AdLogEvent.fromException(e, "NativeVideoEnding", templateId);
                AdLogReporter.getInstance().report(event);
                e.printStackTrace();
            }

            if (TemplateView3 != null) {
                parent.addView(TemplateView3.getAdView());
                // The binder gets the model and receives each event sent by the end-card's bound
                // callback.
                templateHelper = new TemplateBinder();
                templateHelper.adModel = adModel;
                AdViewHelper.bindAdInfo(TemplateView3, adModel, false);
                AdViewHelper.bindInteraction(TemplateView3, adModel, false);
                AdViewHelper.bindDownload(TemplateView3, adModel);
                TemplateView3.bindWithFlags(true, null, 1, (name, value, model) -> {
                    TemplateEvent event = TemplateEventFactory.create(name, value, model);
                    templateHelper.onEvent(event);
                });
                // A download that was paused before the end-card existed is shown on it as paused,
                // with zero byte counts.
                if (adModel.downloadStatus == DownloadStatus.PAUSE) {
                    AdViewHelper.updateDownloadStatus(TemplateView3, DownloadStatus.PAUSE, 0, 0);
                }
            }
        }
    }

    @Override
    public final void onDownloadStatus(DownloadStatus status, int progress, long finished, long total) {
        super.onDownloadStatus(status, progress, finished, total);

        // The end-card receives the same status and byte counts after the base class has handled
        // them, even while it is still null.
        AdViewHelper.updateDownloadStatus(TemplateView3, status, finished, total);
    }

    @Override
    public final void onVolumeChanged(int currentVolume) { //音量变化
    }

    /**
     * The remaining video callbacks have no handling for feed ads.
     */
    @Override
    public final void onCountdown(long countdown) {
    }

    @Override
    public final void onVideoStart() {
    }

    @Override
    public final void onPlayStateChanged(int state) {
    }

    @Override
    public final void onVideoFinished() {
    }

    @Override
    public final void onPlayEnd() {
    }

    @Override
    public final void onVideoStop() {
    }

    @Override
    public final void onVideoReplay() {
    }
}
