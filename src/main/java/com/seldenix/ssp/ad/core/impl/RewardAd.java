/*
 * Runs a rewarded video ad from launch to close. showRewardAdInActivity starts an activity, chosen
 * by orientation and API level, and passes it the request id. The model then sends show, progress,
 * end and click callbacks to this instance. The reward unlocks once playback reaches rewardSeconds
 * and is confirmed either locally or by a POST to the server, while the on-screen text moves
 * through PLAYING, WILL_EFFECTIVE and DID_EFFECTED. When the video has ended and the reward is
 * granted, an ending page with a blurred background is built in the same container. Closing before
 * the reward asks the user to confirm first.
 */
package com.seldenix.ssp.ad.core.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.api.ad.SARewardAd;
import com.seldenix.ssp.ad.api.ad.SAScene;
import com.seldenix.ssp.ad.core.base.AdClickListener;
import com.seldenix.ssp.ad.core.base.AdShowListener;
import com.seldenix.ssp.ad.core.base.AdTemplateHelper;
import com.seldenix.ssp.ad.core.base.AdViewHelper;
import com.seldenix.ssp.ad.core.base.BaseAd;
import com.seldenix.ssp.ad.core.base.type.AdLdpType;
import com.seldenix.ssp.ad.core.base.type.AdStatus;
import com.seldenix.ssp.ad.core.base.type.DownloadStatus;
import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.core.internal.SDKManager;
import com.seldenix.ssp.ad.core.internal.SDKNetworkInfo;
import com.seldenix.ssp.ad.core.internal.SDKThreadDispatcher;
import com.seldenix.ssp.ad.core.log.AdLogEvent;
import com.seldenix.ssp.ad.core.log.LogReporter;
import com.seldenix.ssp.ad.core.log.SDKLogStage;
import com.seldenix.ssp.ad.core.network.bean.RewardRequestBean;
import com.seldenix.ssp.ad.core.template.TemplateBinder;
import com.seldenix.ssp.ad.core.template.TemplateEvent;
import com.seldenix.ssp.ad.core.template.TemplateEventFactory;
import com.seldenix.ssp.ad.core.template.TemplateManager;
import com.seldenix.ssp.ad.dialog.RewardCloseDialog;
import com.seldenix.ssp.ad.display.DisplayUtils;
import com.seldenix.ssp.ad.http.HttpCallbackAdapter;
import com.seldenix.ssp.ad.http.HttpClientManager;
import com.seldenix.ssp.ad.http.NetworkCall;
import com.seldenix.ssp.ad.http.RequestCodec;
import com.seldenix.ssp.ad.image.BlurTransformation;
import com.seldenix.ssp.ad.image.ImageLoader2;
import com.seldenix.ssp.ad.tools.ActivityChecker;
import com.seldenix.ssp.ad.tools.BitmapBlurrer;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.video.VideoCache;
import com.seldenix.ssp.ad.video.VideoCacheListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raldador.templatesdk.ad.api.AdSdk;
import com.raldador.templatesdk.ad.api.AdViewBinder;
import com.raldador.templatesdk.ad.api.TemplateAdManager;
import com.raldador.templatesdk.re.element.VideoContainerView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public final class RewardAd extends BaseAdImpl implements SARewardAd, AdClickListener, AdShowListener {
    /**
     * The ending page template. It is created in onVideoEnd, stays null until then, and is
     * released by destroy.
     */
    AdViewBinder endingView;

    private Activity activity;
    private ViewGroup container;
    /**
     * Set once by onPlayProgress when playback reaches rewardSeconds. It decides whether closing
     * needs confirmation and whether onVideoEnd may build the ending page.
     */
    private boolean rewardGranted;
    /**
     * The latest playback position in milliseconds, used for the countdown text.
     */
    private long playedMillis;
    /**
     * The seconds of playback needed for the reward. It comes from the ad data, or from the
     * material duration when that value is zero or negative, and stays 0 until onAdShown sets it.
     */
    private int rewardSeconds;
    /**
     * Set by onMaterialError. A later showRewardAdInActivity then reports an error instead of
     * launching.
     */
    private boolean materialFailed;

    /**
     * Passes template events from the ending page to the ad model. It is created together with the
     * ending view.
     */
    private TemplateBinder templateEventHandler;
    SARewardAd.InteractionListener interactionListener;
    /**
     * Records that playback has finished, so that a reward granted afterwards in onPlayProgress
     * can still build the ending page.
     */
    private boolean videoEnded = false;

    /**
     * The stages of the reward text: counting down, waiting for verification, and granted.
     */
    enum RewardStatus {
        PLAYING, WILL_EFFECTIVE, DID_EFFECTED
    }

    /**
     * Only onPlayProgress and the server callback change this value, and it only moves forward.
     */
    RewardStatus rewardStatus = RewardStatus.PLAYING;

    public RewardAd(BaseAd baseAd, SAScene saScene) {
        super(baseAd, saScene);
        // Registers as the model's ad and video listener, so show, progress, end and click
        // callbacks reach this instance.
        baseAd.adListener = this;
        baseAd.videoListener = this;
    }


    @Override
    public final void setRewardAdInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public final void showRewardAdInActivity(Activity activity) {
        AdLogger.debug("RewardAd", "showRewardAdInActivity");
        // A failed render goes through onError, which notifies the listener and also destroys the
        // ad.
        if (this.adModel.adStatus == AdStatus.RENDER_FAIL) {
            String desc = "渲染失败，请检查网络状态。";
            onError(8198, desc);
            return;
        }
        // Failed material only notifies the listener. Unlike the render-failure path, it does not
        // destroy the ad.
        if (this.materialFailed) {
            if (interactionListener != null) {
                interactionListener.onAdError(8198, "素材加载失败");
            }
            return;
        }

        // Falls back to the application-wide context when that context is an Activity. Otherwise
        // activity becomes null and the next check reports the error.
        if (activity == null || activity.isFinishing()) {
            Context context = SDKApplicationUtils.getInstance().getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = null;
            }
        }

        if (activity == null || activity.isFinishing()) {
            String desc = "渲染失败，请检查Activity状态。";
            onError(8198, desc);
            // Besides telling the listener, this failure is also reported as no available ad for
            // the placement.
            SDKNetworkInfo.noAvailableAdInfo(adModel.requestId, scene.getPosId(), 8198, desc);
            return;
        }
        Class adActivity = AdActivity.class;
        // API level 26 gets separate activity classes, in both portrait and landscape.
        if (Build.VERSION.SDK_INT == 26) {
            adActivity = AdOreoActivity.class;
        }
        // An rdirection of 2 selects the landscape activity classes; any other value keeps
        // portrait.
        if (adModel.adData.getRdirection() == 2) {
            adActivity = AdLandscapeActivity.class;
            if (Build.VERSION.SDK_INT == 26) {
                adActivity = AdOreoLandscapeActivity.class;
            }
        }
        Intent intent = new Intent(activity, adActivity);
        // Only the request id goes into the intent; the ad object itself is not passed.
        intent.putExtra("uuid", adModel.requestId);
        activity.startActivity(intent);
        // Zero animation ids turn off the enter and exit transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void showInContainer(ViewGroup viewGroup, Activity activity) {
        super.showInContainer(viewGroup, activity);
        // The activity and container are kept for the close dialog, for closing, and for sizing
        // the ending page.
        this.activity = activity;
        this.container = viewGroup;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        if (interactionListener != null) {
            interactionListener.onAdError(errorCode, errorMsg);
        }
        // Every error on this path destroys the ad after the listener has been told.
        this.destroy();
    }

    @Override
    public final void destroy() {
        AdViewHelper.release(this.templateView);
        AdViewHelper.release(this.endingView);
        // Releases the playing template and the ending page before destroying the model.
        adModel.destroy();
    }

    @Override
    public final void onAdClick() {
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    @Override
    public final void onBackPressed() {
        // 已获得奖励则直接关闭，否则弹窗二次确认
        if (rewardGranted) {
            closeAd();
        } else {
            showCloseDialog();
        }
    }

    private void showCloseDialog() {
        // Uses the activity saved by showInContainer, which is null before that call.
        RewardCloseDialog closeDialog = new RewardCloseDialog(activity);
        closeDialog.setCanceledOnTouchOutside(false);
        closeDialog.message =
                activity.getResources().getString(R.string.nm_reward_video_close_tip);
        closeDialog.setNegativeButton(R.string.nm_abandon, view -> {
            // Abandoning closes the ad first and then logs the give-up event with the model's
            // report parameters.
            this.closeAd();
            AdLogEvent adLogEvent =
                    new AdLogEvent(SDKLogStage.YTAdAdRewardGiveUpStage, this.adModel.requestId,
                            this.adModel.getReportParams(), this.adModel.getExtraReportParams(),
                            null);
            LogReporter.getInstance().report(adLogEvent);
        });
        // The continue button does nothing extra.
        closeDialog.setPositiveButton(R.string.nm_continue, view -> {

        });
        closeDialog.show();
    }

    private void closeAd() {
        // Returns early once the model is DESTROYED, so repeated close requests do nothing more.
        if (this.adModel.adStatus == AdStatus.DESTROYED) {
            return;
        }
        if (activity != null) {
            // The order is: finish the activity, report the close, destroy, then tell the
            // listener.
            activity.finish();
        }
        adModel.reportAdClosed();
        this.destroy();
        if (interactionListener != null) {
            interactionListener.onAdClose();
        }
    }

    @Override
    public final void onAdShown() {
        AdLogger.debug("RewardAd", "base_onAdShow: ");
        // Only the first show while in WILL_SHOW counts. Later calls find SHOWING and do nothing.
        if (adModel.adStatus == AdStatus.WILL_SHOW) {
            adModel.adStatus = AdStatus.SHOWING;
            if (interactionListener != null) {
                interactionListener.onAdShow();
            }
            adModel.reportShowSuccess();
            long duration = adModel.adData.getMaterial().getDuration();
            // The material duration is treated as seconds and converted to milliseconds for the
            // click tracker, so 30 becomes 30000.
            adModel.clickTracker.setDuration(duration * 1000);
            this.rewardSeconds = adModel.adData.getRewardTime();
            // A reward time of zero or less falls back to the video length. For example, a reward
            // time of 0 with a 15-second video unlocks the reward at 15000 ms.
            if (this.rewardSeconds <= 0) {
                this.rewardSeconds = (int) duration;
            }
        }
    }

    @Override
    public final void onCloseTap() {
        // 已获得奖励则直接关闭，否则弹窗二次确认
        if (rewardGranted) {
            closeAd();
        } else {
            showCloseDialog();
        }
    }

    @Override
    public final void onPlayEnd() {

    }

    @Override
    public final void onPlayProgress(long currentPlayingMs) {
        // This block runs once, because rewardGranted blocks repeats. With rewardSeconds at 15,
        // the first progress call at or past 15000 ms grants the reward.
        if (currentPlayingMs >= rewardSeconds * 1000L && !rewardGranted) {
            // 验证激励
            rewardGranted = true;
            // If the video ended before the threshold, onVideoEnd returned early. Calling it now,
            // with rewardGranted already true, builds the ending page.
            if (videoEnded) {
                onVideoEnd();
            }
            // The WILL_EFFECTIVE text is shown before the check below picks local or server
            // confirmation.
            rewardStatus = RewardStatus.WILL_EFFECTIVE;
            updateRewardText();
            // A verifyWithServer value of 0 grants the reward locally and at once; any other value
            // waits for the server.
            if (adModel.adData.getVerifyWithServer() == 0) {
                rewardStatus = RewardStatus.DID_EFFECTED;
                updateRewardText();
                if (interactionListener != null) {
                    interactionListener.onAdRewardVerify(null);
                }
                // 激励生效事件上报
                Map<String, Object> field = new HashMap<>();
                field.put("verifyWithServer", Boolean.FALSE);
                adModel.reportRewardEffective(field);
            } else {
                updateRewardText();
                AdLogEvent adLogEvent =
                        new AdLogEvent(SDKLogStage.YTAdAdServerRewardRequestStage, adModel.requestId,
                                adModel.getReportParams(), adModel.getExtraReportParams(), null);
                LogReporter.getInstance().report(adLogEvent);
                // The request carries the scene's user and placement, the request id as the
                // transaction id, the app id and the price. The JSON is encoded by RequestCodec.
                RewardRequestBean bean = new RewardRequestBean();
                bean.setUserId(scene.getUserId());
                bean.setTransId(adModel.requestId);
                bean.setAppId(SDKManager.getInstance().getAppId());
                bean.setPlacementId(scene.getPosId());
                bean.setPrice(adModel.adData.getPrice());
                bean.setExtraInfo(scene.getExtraInfo());
                HttpClientManager httpClientManager = HttpClientManager.getInstance();
                NetworkCall.AdCallback callback = new NetworkCall.AdCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The listener learns of the reward only after the server answers
                        // successfully.
                        rewardStatus = RewardStatus.DID_EFFECTED;
                        updateRewardText();
                        if (interactionListener != null) {
                            interactionListener.onAdRewardVerify(null);
                        }
                        // 激励生效事件上报
                        Map<String, Object> field = new HashMap<>();
                        field.put("verifyWithServer", Boolean.TRUE);
                        adModel.reportRewardEffective(field);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (interactionListener != null) {
                            interactionListener.onAdError(errorCode, errorMessage);
                        }
                        RewardAd.this.destroy();
                    }
                };
                httpClientManager.getClient().newCall(new Request.Builder().url("https://api.example/delivery/request/getad/serverReward")
                        .post(RequestCodec.createBody(RequestCodec.encode(new Gson().toJson(bean)))).build()
                ).enqueue(new HttpCallbackAdapter(httpClientManager, callback));
            }
        }

        // From 3 seconds of playback on, every progress call asks the template to show the replay
        // view.
        if (currentPlayingMs >= 3000L) {
            AdTemplateHelper.showReplayView(this.templateView);
        }
        // The position is stored before updateRewardText so that the countdown uses the current
        // value. The text is refreshed on every progress call.
        this.playedMillis = currentPlayingMs;
        updateRewardText();
    }

    @Override
    public final void onMaterialError(int errorCode, String errorMessage) {
        // Only the flag is set here; the listener hears of the error when the ad is shown.
        this.materialFailed = true;
    }

    @Override
    public final void onStatusChange(int statusCode) {

    }

    @Override
    public final void onVideoEnd() {
        // Set before the guard so that a later grant in onPlayProgress knows playback is over.
        videoEnded = true;
        AdLogger.debug("RewardAd", "video end"+(rewardGranted?" verify true can end ":" verify false no end "));
        if (!rewardGranted) {
            // 未达成激励则等逻辑结束后再展示结束页
            return;
        }
        String templateId;
        // An rdirection of 2 picks the landscape ending template, matching the activity choice.
        if (this.adModel.adData.getRdirection() == 2) {
            templateId = "template_reward_ending_1";
        } else {
            templateId = "template_reward_ending_0";
        }
        Map<String, String> configs = new HashMap<>();
        // configs select template fragments by placeholder, and macros fill text into those
        // fragments.
        configs.put("__media_content__", "video_style_1");
        // 填充结束页
        Map<String, String> macros = new HashMap<>();
        // Only the two shake styles get interaction content; every other interaction type uses an
        // empty placeholder.
        switch (this.adModel.interactionType) {
            case SHAKE_NORMAL: {
                configs.put("__interaction_content__", "shake_style_0");
            }
            break;
            case SHAKE_STYLE2: {
                configs.put("__interaction_content__", "shake_style_1");
                macros.put("__macro_shake_content__", "摇动手机");
                if (adModel.ldpType == AdLdpType.APP_DOWNLOAD) {
                    macros.put("__macro_shake_content2__", "下载 App 或跳转至第三方应用");
                } else {
                    macros.put("__macro_shake_content2__", "跳转详情页或第三方应用");
                }
            }
            break;
            default: {
                configs.put("__interaction_content__", "empty_placeholder");
            }
            break;
        }
        // The call-to-action text depends on whether the landing type is an app download.
        if (adModel.ldpType == AdLdpType.APP_DOWNLOAD) {
            configs.put("__reward_ending_cta_bottom_content__", "下载APP或跳转第三方应用");
        } else {
            configs.put("__reward_ending_cta_bottom_content__", "跳转详情页或第三方应用");
        }
        String templateString = TemplateManager.getInstance().buildTemplate("", templateId, configs);
        try {
            TemplateAdManager adApi = AdSdk.createAdManager();
            // The view is sized in dp to the container saved by showInContainer. An exception is
            // logged and reported, and endingView is then left unset.
            endingView = adApi.createView(templateString, this.activity,
                    DisplayUtils.px2dp(this.activity, this.container.getWidth()),
                    DisplayUtils.px2dp(this.activity, this.container.getHeight()), macros);
        } catch (Exception e) {
            AdLogEvent adLogEvent = AdLogEvent.fromException(e, "RewardVideoEnding", templateId);
            LogReporter.getInstance().report(adLogEvent);
            e.printStackTrace();
        }
        if (endingView != null) {
            // The ending page is added as the container's last child, after the playing template.
            container.addView(endingView.getAdView());
            // 回调绑定
            templateEventHandler = new TemplateBinder();
            templateEventHandler.ad = adModel;
            AdTemplateHelper.bindAdView(endingView, adModel);
            AdTemplateHelper.bindMedia(endingView, adModel);
            // Each event from the ending page is turned into a TemplateEvent by the factory and
            // handled by templateEventHandler, which holds this ad model.
            endingView.bindWithFlags(true, activity, 1,
                    (eventType, view, extra) -> {
                        TemplateEvent templateEvent =
                                TemplateEventFactory.create(eventType, view, extra);
                        templateEventHandler.handle(templateEvent);
                    });
            // Only a paused download state is copied onto the new page. Other states arrive later
            // through onDownloadStatus.
            if (adModel.downloadStatus == DownloadStatus.PAUSE) {
                AdTemplateHelper.updateDownloadStatus(endingView, DownloadStatus.PAUSE, 0L, 0L);
            }
        }

        VideoContainerView videoContainerView = templateView.getVideoView();
        // The blur background needs the ending page and the playing template's video view with its
        // controller.
        if (endingView != null && videoContainerView != null && videoContainerView.getVideoController() != null) {
            View blurBackground = endingView.findView("blur_background");
            if (blurBackground instanceof ImageView) {
                //处理结束页的blur背景
                String imageUrl = adModel.adData.getMaterial().getAdm();
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    this.blurImageUrl = imageUrl;
                }
                if (this.blurImageUrl.isEmpty()) {
                    List<String> imgList = adModel.adData.getMaterial().getImgurl();
                    if (imgList != null && !imgList.isEmpty() && imgList.get(0) != null) {
                        this.blurImageUrl = imgList.get(0);
                    }
                }
                if (endingView.getVideoView() != null) {
                    // The ending page's video is preloaded. When it starts, it takes the model's
                    // mute, focus-out and traffic settings, with setClick(false).
                    VideoCache.getInstance().preload(adModel.adData.getMaterial().getVideourl(), new VideoCacheListener() {
                        @Override
                        public void startPlay() {
                            endingView.getVideoView().getVideoController().setClick(false);
                            endingView.getVideoView().getVideoController().setMuted(adModel.muted);
                            endingView.getVideoView().getVideoController().setFocusOutStopPlay(adModel.focusOutStopPlay);
                            endingView.getVideoView().getVideoController().setShowTraffic(adModel.showTraffic);
                            endingView.setAutoPlay(true);
                        }
                    });
                }


                // Frame extraction and blurring run on the SDK pool. Results are set on the UI
                // thread only while the activity is not finishing or destroyed.
                SDKThreadDispatcher.getInstance().getPool().execute(() -> {
                    if (ActivityChecker.isFinishingOrDestroyed(activity)) {
                        return;
                    }
                    if (this.blurImageUrl.isEmpty()) {
                        // First tries the frame at the controller's duration times 1000, then
                        // falls back to the frame at 0 if that returns null.
                        Bitmap frame =
                                videoContainerView.getVideoController().getFrameAt((long) videoContainerView
                                        .getVideoController().getDuration() * 1000);
                        if (frame == null) {
                            frame = videoContainerView.getVideoController().getFrameAt(0L);
                        }
                        if (frame != null) {
                            // A mutable ARGB_8888 copy is blurred, so the extracted frame is left
                            // as it was.
                            Bitmap blurFrame = frame.copy(Bitmap.Config.ARGB_8888, true);
                            Bitmap output = BitmapBlurrer.blur(activity, blurFrame);
                            SDKThreadDispatcher.getInstance().runOnUiThread(() -> {
                                if (!ActivityChecker.isFinishingOrDestroyed(activity)) {
                                    ((ImageView) blurBackground).setImageBitmap(output);
                                }
                            });
                        }

                    } else {
                        SDKThreadDispatcher.getInstance().runOnUiThread(() -> {
                            // GIF URLs go through Glide with a blur transformation; other URLs use
                            // the image loader's blurred loading.
                            if (this.blurImageUrl.endsWith(".gif")) {
                                ImageLoader2 imageLoader = ImageLoader2.getInstance();
                                Glide.with(SDKApplicationUtils.getInstance().getContext()).load(this.blurImageUrl)
                                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(imageLoader)))
                                        .into((ImageView) blurBackground);
                            } else {
                                ImageLoader2.getInstance().loadBlurImage(this.blurImageUrl, (ImageView) blurBackground);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Empty means no image URL was found. onVideoEnd fills it from the material.
     */
    private String blurImageUrl = "";

    @Override
    public final void onVideoPause() {

    }

    @Override
    public final void onVideoSeek(int progress) {

    }

    @Override
    public final void onLandingClosed() {

    }

    @Override
    public final void onAdImpressed() {

    }

    @Override
    public final void onAdDismissed() {

    }

    @Override
    public final void onTemplateReady() {
        // Once the template is ready, media binding is turned on and the template is bound again.
        markDisplayed();
    }

    @Override
    public final void onDownloadStatus(DownloadStatus downloadStatus, int progress, long totalBytesWritten, long totalBytesExpectedToWrite) {
        super.onDownloadStatus(downloadStatus, progress, totalBytesWritten, totalBytesExpectedToWrite);
        // Download progress is passed on to the ending page, where endingView is null until
        // onVideoEnd builds it.
        AdTemplateHelper.updateDownloadStatus(endingView, downloadStatus, totalBytesWritten, totalBytesExpectedToWrite);
    }

    /**
     * 设置奖励相关文字
     */
    final void updateRewardText() {
        // Does nothing when the template has no TextView with this id.
        View rewardView = this.templateView.findView("reward_time_text_view");
        if (rewardView != null && rewardView instanceof TextView) {
            TextView rewardTextView = (TextView) rewardView;
            if (this.rewardStatus == RewardStatus.PLAYING) {
                // The countdown is in whole seconds with integer division. With a 15-second reward
                // and 4200 ms played, it gives (15000 − 4200) / 1000 = 10.
                long leftTime = (rewardSeconds * 1000L - playedMillis) / 1000L;
                rewardTextView.setText("奖励将于" + leftTime + "秒之后发放");
            } else if (this.rewardStatus == RewardStatus.WILL_EFFECTIVE) {
                AdLogger.debug("RewardAd", "send verify");
                rewardTextView.setText("正在发放奖励");
            } else if (this.rewardStatus == RewardStatus.DID_EFFECTED) {
                rewardTextView.setText("恭喜获得奖励！");
            }
        }
    }
}
