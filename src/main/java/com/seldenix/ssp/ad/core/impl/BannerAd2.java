/*
 * Turns an ad model into a banner backed by a template view, and for video creatives it lays an
 * end-card template beside the video after playback. The constructor makes this object the model's
 * ad listener and video listener, so the model's onShow, onClick, onRenderError, onVideoPlay,
 * onVideoComplete and onDownloadStatus calls arrive here. render runs on the UI thread, builds the
 * main template view through the base class, and posts template setup and display to that view's
 * queue. The flags videoFinished and clicked are set by separate callbacks, and showEndingTemplate
 * checks both to decide when to build or reveal the end-card.
 */
package com.seldenix.ssp.ad.core.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.af.DisplayUtils;
import com.seldenix.ssp.ad.api.n.SABannerAd;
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

public final class BannerAd2 extends BaseAdImpl implements SABannerAd, AdEventListener, VideoEventListener {

    private SABannerAd.InteractionListener interactionListener;
    /**
     * onVideoComplete sets videoFinished and onVideoPlay clears it; clicked is only ever set to
     * true, so after one click every later completion can bring up the end-card.
     */
    private boolean videoFinished, clicked;
    /**
     * Set by onRenderError and read by the next render call, which then reports a show failure
     * instead of building a view.
     */
    private boolean renderFailed;
    private TemplateBinder templateHelper; // 视频结束模板的事件处理对象
    /**
     * Stays null until showEndingTemplate first builds it, then is reused by toggling its
     * visibility.
     */
    private TemplateView TemplateView2; // 视频结束后显示的模板View


    public BannerAd2(AdModel ad, SAScene scene) {
        super(ad, scene);
        // These assignments replace any listeners the model held before, so from here on the
        // model's callbacks reach this object.
        ad.adListener = this;
        ad.videoListener = this;
    }

    @Override
    public final void render() {
        // All of the work runs on the UI thread because it creates views and attaches them.
        SDKThreadDispatcher.getInstance().runOnUiThread(() -> {
            if (this.adModel.adStatus == AdStatus.RENDER_FAIL) { //渲染失败
                // A model whose status is already RENDER_FAIL is reported through onError, which
                // maps to onAdRenderFailure with code 8198.
                onError(8198, "\u6e32\u67d3\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001\u3002");
                return;
            }

            // A template error recorded earlier goes to onAdShowFailure instead, also with 8198,
            // and no view is built.
            if (renderFailed) {
                if (this.interactionListener != null) {
                    interactionListener.onAdShowFailure(8198, "\u7d20\u6750\u52a0\u8f7d\u5931\u8d25");
                }
                return;
            }

            // The width is the scene's express width when positive; otherwise it is the screen
            // width in pixels passed through DisplayUtils.px2dp. The height is WRAP_CONTENT, so
            // the template decides its own height.
            int expressViewWidth = scene.getExpressViewWidth() > 0 ? scene.getExpressViewWidth()
                    : DisplayUtils.px2dp(SDKApplicationUtils.getInstance().getContext(),
                    SDKDeviceInfoManager.getInstance().getScreenWidthPixels());
            createTemplateView(SDKApplicationUtils.getInstance().getContext(), expressViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT); //创建TemplateView

            // If createTemplateView leaves templateView null, the failure is reported as 8194.
            if (templateView != null) {
                if (this.interactionListener != null) { //渲染成功
                    interactionListener.onAdRenderSuccess();
                }
                // Setup and showAdView are posted to the view's queue, so they run after this
                // block and the onAdRenderSuccess callback have returned.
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
    public final void setInteractionListener(SABannerAd.InteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public final View getAdView() {
        // Returns null until render has built the template view.
        return templateView != null ? templateView.getAdView() : null;
    }

    @Override
    public final void onClick() {
        if (this.interactionListener != null) {
            interactionListener.onAdClick();
        }
        // The flag is set before showEndingTemplate runs, so a click that comes after the video
        // has completed brings up the end-card at once.
        clicked = true;
        showEndingTemplate();
        adModel.stopShakeListening();
        AdViewHelper.notifyAdClicked(templateView);
    }

    @Override
    public final void onClose() {
        if (this.interactionListener != null) {
            interactionListener.onAdClose();
        }
    }

    @Override
    public final void onShow() {
        // Only the first onShow while the status is WILL_SHOW moves it to SHOWING and notifies the
        // listener; later calls do nothing.
        if (this.adModel.adStatus == AdStatus.WILL_SHOW) {
            this.adModel.adStatus = AdStatus.SHOWING;

            //广告显示且需要在x秒后可以点击广告，启动定时器
            if (adModel.adData.getInteraction() != null && adModel.adData.getInteraction().getAuto() != null && adModel.adData.getInteraction().getAuto().getClickCountdownTime() > 0) {
                // Seconds are converted to milliseconds for the click tracker; for example, 3
                // becomes 3000.
                long countDownTime = (long) (adModel.adData.getInteraction().getAuto().getClickCountdownTime() * 1000);
                this.adModel.clickTracker.start(countDownTime);
            }

            if (this.interactionListener != null) {
                interactionListener.onAdShow();
            }
        }
    }

    @Override
    public final void onRenderError(int code, String message) {
        // Only the failure is recorded here; it is reported on the next render call.
        renderFailed = true;
    }

    @Override
    public final void onViewDisplayed() {
        markDisplayed();
    }

    @Override
    public final void onError(int code, String message) {
        if (this.interactionListener != null) {
            interactionListener.onAdRenderFailure(code, message);
        }
    }

    @Override
    public final void destroy() {
        // The model is released first, then both template views; TemplateView2 is passed to
        // release even if it was never built.
        adModel.destroy();
        AdViewHelper.release(templateView);
        AdViewHelper.release(TemplateView2);
    }

    @Override
    public final void onVideoPlay() {
        // On a replay the finished flag is cleared, the end-card is hidden so the video shows
        // again, and the mute button that showEndingTemplate hid is brought back.
        videoFinished = false;
        if (TemplateView2 != null) {
            TemplateView2.getAdView().setVisibility(View.INVISIBLE);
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
        // The end-card needs a completed video, plus either interaction type NONE or a click. For
        // example, if a clickable ad completes without a click, nothing happens until onClick
        // arrives.
        if ((AdInteractionType.NONE == adModel.interactionType && videoFinished) || (clicked && videoFinished)) {

            if (templateView.getMuteButton() != null) {
                templateView.getMuteButton().setVisibility(View.INVISIBLE);
            }

            // If the end-card already exists, for example after a replay hid it, it is only made
            // visible again.
            if (TemplateView2 != null) {
                TemplateView2.getAdView().setVisibility(View.VISIBLE);
                return;
            }
            // Banners always use the template_native_video_ending_1 style.
            String style = TemplateManager.getInstance().getTemplate("", "template_native_video_ending_1", null);
            Context context = templateView.getAdView().getContext();
            View videoView = templateView.getVideoView();
            // The end-card is added to the video view's own parent, sized to the video view's
            // current width and height converted to dp.
            ViewGroup parent = (ViewGroup) videoView.getParent();

            // A creation failure is logged and reported under BannerVideoEnding; TemplateView2
            // then stays null, so a later call tries to build it again.
            try {
                TemplateView2 = AdSdk.createAdManager().create(style, context, DisplayUtils.px2dp(context, videoView.getWidth()), DisplayUtils.px2dp(context, videoView.getHeight()), null);
            } catch (Exception e) {
                AdLogEvent event = AdLogEvent.fromException(e, "BannerVideoEnding", "template_native_video_ending_1");
                AdLogReporter.getInstance().report(event);
                e.printStackTrace();
            }

            if (TemplateView2 != null) {
                parent.addView(TemplateView2.getAdView()); // 将下层View增加到父容器中
                // A new binder holds the model and receives every event that the end-card template
                // sends through the callback below.
                templateHelper = new TemplateBinder();
                templateHelper.adModel = adModel;
                AdViewHelper.bindAdInfo(TemplateView2, adModel, false);
                AdViewHelper.bindInteraction(TemplateView2, adModel, false);
                AdViewHelper.bindDownload(TemplateView2, adModel);

                TemplateView2.bindWithFlags(true, null, 1, (name, value, model) -> {
                    TemplateEvent event = TemplateEventFactory.create(name, value, model);
                    templateHelper.onEvent(event);
                });

                // If the download is already paused, the new end-card is set to the paused state
                // with zero byte counts.
                if (adModel.downloadStatus == DownloadStatus.PAUSE) {
                    AdViewHelper.updateDownloadStatus(TemplateView2, DownloadStatus.PAUSE, 0, 0);
                }
            }
        }
    }

    @Override
    public final void onDownloadStatus(DownloadStatus status, int progress, long finished, long total) {
        super.onDownloadStatus(status, progress, finished, total);

        // After the base class has handled the status, the same status and byte counts go to the
        // end-card, which may still be null.
        AdViewHelper.updateDownloadStatus(TemplateView2, status, finished, total);
    }

    /**
     * Volume, countdown, start, state, finish, end, stop and replay callbacks are left empty for
     * banners.
     */
    @Override
    public final void onVolumeChanged(int currentVolume) {
    }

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
