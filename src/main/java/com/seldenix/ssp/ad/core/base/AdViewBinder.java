/*
 * Fills a templated ad view with one ad's data and then updates it as the ad's state changes.
 * bindAdView sets the text parts: the app info panel, title, description, interaction element and
 * action button. bindMedia sets the images, icon and video, and both return early when the root
 * view, the ad or its adData is null. Images load through ImageLoader2 and video files come from
 * VideoCache. Blurring of video frames runs on the dispatcher's pool and its result is posted back
 * to the UI thread. Later calls change the same view in place: download progress, button text,
 * end-card and replay visibility, video pause and resume, and release on exposure.
 */
package com.seldenix.ssp.ad.core.base;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.callback.AdCallback;
import com.seldenix.ssp.ad.cache.VideoCache;
import com.seldenix.ssp.ad.core.base.type.AdLdpType;
import com.seldenix.ssp.ad.core.base.type.AdType;
import com.seldenix.ssp.ad.core.base.type.DownloadStatus;
import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.core.internal.SDKThreadDispatcher;
import com.seldenix.ssp.ad.graphics.ActivityChecker;
import com.seldenix.ssp.ad.graphics.BitmapBlurrer;
import com.seldenix.ssp.ad.image.ImageLoader2;
import com.seldenix.ssp.ad.install.AppInstallChecker;
import com.seldenix.ssp.ad.utils.CollectionUtils;
import com.seldenix.ssp.ad.widget.AdDownloadButton;
import com.seldenix.ssp.ad.widget.AdProgressView;
import com.seldenix.ssp.ad.widget.AppInfoListener;
import com.raldador.templatesdk.ad.api.AdRootView;
import com.raldador.templatesdk.re.element.AdAppInfoView;
import com.raldador.templatesdk.re.element.BaseElementView;
import com.raldador.templatesdk.re.element.VideoContainerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers with no fields, so no state is shared between calls; every piece of data comes
 * from the root view and the ad passed in.
 */
public final class AdViewBinder {

    /**
     * Binds text content only; images and video are left to bindMedia, so callers that want a
     * complete ad invoke both.
     */
    public static void bindAdView(AdRootView rootView, BaseAd ad) {
        if (rootView == null || ad == null || ad.adData == null) {
            return;
        }

        Material material = ad.adData.getMaterial();
        // App info runs first and receives the raw material, which may be null; hasAppInfo treats
        // null as absent and hides the panel.
        bindAppInfo(material, rootView);
        bindTitle(rootView, ad);
        // Passing true gives non-native, non-banner ads a fixed fallback description instead of
        // hiding the view when desc is empty.
        bindDesc(rootView, ad, true);

        BaseElementView baseElementView = rootView.getInteraction();
        if (baseElementView != null) {
            // 绑定数据
            baseElementView.bindData();
        }
        // Button text is set last, after the interaction element has bound its own data.
        bindButtonText(rootView, ad);
    }

    public static void bindMedia(AdRootView rootView, BaseAd ad) {
        if (rootView == null || ad == null || ad.adData == null) {
            return;
        }
        Material material = ad.adData.getMaterial();
        // This guard ensures imgurl has at least one entry, which bindBlurBackground relies on
        // when it reads index 0 without its own checks.
        if (material != null && !CollectionUtils.isEmpty(material.getImgurl())) {
            // 填充主图
            ImageView mainImage = rootView.getMainImage();
            if (mainImage != null) {
                ImageLoader2.getInstance().loadImage((String) material.getImgurl().get(0), mainImage);
            }
            // Reward ads skip the blurred backdrop; every other ad type gets it from the first
            // image.
            if (ad.adType != AdType.REWARD) {
                bindBlurBackground(rootView, ad);
            }
        }

        // group_image，针对“组图样式”填充
        if (material != null && !CollectionUtils.isEmpty(material.getImgurl())) {
            // Runs under the same non-empty check, so bindGroupImages can call size and get on
            // imgurl without a null test.
            bindGroupImages(material, rootView);
        }

        // 填充App Icon
        bindIcon(rootView, ad, true);

        // 尝试设置到视频播放器，并开始播放
        VideoContainerView videoContainerView = rootView.getVideoView();
        // The video is set up only when the template has a video container and the material
        // carries a video URL; the file is fetched through the cache before playback.
        if (videoContainerView != null && material != null && material.getVideourl() != null) {
            VideoCache.getInstance().download(material.getVideourl(), new AdCallback() {
                @Override
                public final void onSuccess(Object result) {
                    File file = (File) result;
                    // Player setup and start are posted to the UI thread, so the view is touched
                    // on that thread whichever thread delivers the callback.
                    SDKThreadDispatcher.getInstance().runOnUiThread(() -> {
                        videoContainerView.setupVideoUrl(file.getAbsolutePath());
                        videoContainerView.getVideoController().start();
                    });
                }
                @Override
                public final void onFailure(int code, String msg) {
                }
            });
        }
    }

    /**
     * Loads the first image URL as a blurred picture into the view with id blur_background, if the
     * template has one.
     */
    private static void bindBlurBackground(AdRootView rootView, BaseAd ad) {
        if (ad == null || ad.adData == null) {
            return;
        }
        SAAllianceAdData adData = ad.adData;
        View bgView = rootView.findView("blur_background");
        // instanceof is also false for null, so a template without this view, or with a non-image
        // view under this id, is silently skipped.
        if ((bgView instanceof ImageView)) {
            ImageView backgroundImage = (ImageView) bgView;
            ImageLoader2.getInstance().loadBlurImage((String) adData.getMaterial().getImgurl().get(0), backgroundImage);
        }
    }

    /**
     * Fills blur_background with a blurred copy of the video's frame at time zero. Frame
     * extraction and blurring run on the pool thread; only setImageBitmap goes back to the UI
     * thread.
     */
    public static void bindVideoBlur(AdRootView rootView) {
        VideoContainerView videoContainerView = rootView.getVideoView();
        View bgView = rootView.findView("blur_background");
        if (videoContainerView != null)
            if ((bgView instanceof ImageView)) {
                ImageView backgroundImage = (ImageView) bgView;
                SDKThreadDispatcher.getInstance().getPool().execute(() -> {
                    Bitmap videoCurrentFrame = videoContainerView.getVideoController().getFrameAtTime(0L);
                    // A null frame or a destroyed host activity ends the work with no UI update,
                    // so a closed screen is not touched.
                    if (videoCurrentFrame != null && !ActivityChecker.isDestroyed(videoContainerView.getContext())) {
                        // Frames in any other config are copied into a mutable ARGB_8888 bitmap,
                        // so the blurrer always gets that format.
                        Bitmap argb8888Frame = videoCurrentFrame.getConfig() != Bitmap.Config.ARGB_8888 ? videoCurrentFrame.copy(Bitmap.Config.ARGB_8888, true) : videoCurrentFrame;
                        Bitmap newBitmap = BitmapBlurrer.blur(videoContainerView.getContext(), argb8888Frame);
                        SDKThreadDispatcher.getInstance().runOnUiThread(() -> backgroundImage.setImageBitmap(newBitmap));
                    }
                });
            }
    }

    /**
     * Uses the material's icon URL when present. Otherwise hostLogo picks between a bundled
     * default drawable and hiding the icon view altogether.
     */
    public static void bindIcon(AdRootView rootView, BaseAd ad, boolean hostLogo) {
        if (rootView == null || ad == null || ad.adData == null) {
            return;
        }
        Material adMaterial = ad.adData.getMaterial();
        ImageView appIcon = rootView.getAppIcon();
        if (appIcon != null) {
            if (adMaterial != null && !TextUtils.isEmpty(adMaterial.getIconurl())) {
                ImageLoader2.getInstance().loadImage(adMaterial.getIconurl(), appIcon);
            } else if (hostLogo) {
                // The default icon is looked up by resource name in the host app's package at
                // runtime, not through a compiled R reference.
                appIcon.setImageResource(SDKApplicationUtils.getInstance().getContext().getResources().getIdentifier("nmadssp_app_icon_default", "drawable", SDKApplicationUtils.getInstance().getContext().getPackageName()));
            } else {
                appIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Title fallback order depends on ad type. Native and banner ads try title, then desc, then
     * apkname, then fixed text. Other types try title, then apkname, then different fixed text.
     * For example, a native ad with an empty title and desc "Fast app" shows "Fast app".
     */
    private static void bindTitle(AdRootView rootView, BaseAd ad) {
        if (rootView == null || ad == null || ad.adData == null) {
            return;
        }
        Material adMaterial = ad.adData.getMaterial();
        CharSequence text = null;
        TextView textView = rootView.getTitleView();
        if (textView != null) {
            // Long titles are cut with an ellipsis at the end, not wrapped or clipped.
            textView.setEllipsize(TextUtils.TruncateAt.END);
            if (ad.adType == AdType.NATIVE || ad.adType == AdType.BANNER) {
                if (adMaterial != null && !TextUtils.isEmpty(adMaterial.getTitle())) {
                    text = adMaterial.getTitle();
                } else if (adMaterial != null && !TextUtils.isEmpty(adMaterial.getDesc())) {
                    text = adMaterial.getDesc();
                } else if (adMaterial != null && !TextUtils.isEmpty(adMaterial.getApkname())) {
                    text = adMaterial.getApkname();
                } else {
                    text = "还在犹豫吗？快来试试吧！";
                }
            } else {
                if (adMaterial != null && !TextUtils.isEmpty(adMaterial.getTitle())) {
                    text = adMaterial.getTitle();
                } else if (adMaterial != null && !TextUtils.isEmpty(adMaterial.getApkname())) {
                    text = adMaterial.getApkname();
                } else {
                    text = "查看网页";
                }
            }

            if (text != null) {
                textView.setText(text);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For native and banner ads the description shows only the app name, and only for app-download
     * landing pages; in every other case the view is hidden. Other ad types show desc, or fixed
     * text when hostLogo is true, else hide the view.
     */
    public static void bindDesc(AdRootView rootView, BaseAd ad, boolean hostLogo) {
        if (rootView == null || ad == null || ad.adData == null) {
            return;
        }
        Material adMaterial = ad.adData.getMaterial();
        CharSequence text = null;
        TextView textView = rootView.getDescView();
        if (textView != null) {
            textView.setEllipsize(TextUtils.TruncateAt.END);
            if (ad.adType == AdType.NATIVE || ad.adType == AdType.BANNER) {
                // A native ad with ldpType APP_DOWNLOAD and apkname "Foo" shows "Foo"; the same ad
                // with any other ldpType leaves text null, so the view is set to GONE.
                if (ad.ldpType == AdLdpType.APP_DOWNLOAD && adMaterial != null && !TextUtils.isEmpty(adMaterial.getApkname())) {
                    text = adMaterial.getApkname();
                }
            } else {
                if (adMaterial != null && !TextUtils.isEmpty(adMaterial.getDesc())) {
                    text = adMaterial.getDesc();
                } else if (hostLogo) {
                    text = "点击查看详情";
                }
            }
            if (text != null) {
                textView.setText(text);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the action button label only when the aux view is an AdDownloadButton. Any other aux
     * view, including a progress view, is left untouched.
     */
    public static void bindButtonText(AdRootView rootView, BaseAd ad) {
        if (rootView == null || ad == null || ad.adData == null) {
            return;
        }
        Material adMaterial = ad.adData.getMaterial();
        View auxView = rootView.getAuxView();
        if ((auxView instanceof AdDownloadButton)) {
            AdDownloadButton downloadButton = (AdDownloadButton) auxView;
            // A null material or any ldptype other than 1 gets the view label; only ldptype 1
            // reaches the install-or-download check.
            if (adMaterial == null || adMaterial.getLdptype() != 1) {
                downloadButton.setButtonText("查看");
            } else {
                AppInstallChecker.getInstance();
                // The check result, computed from the material's deeplink, picks the install label
                // over the download label.
                if (AppInstallChecker.canInstall(adMaterial.getDeeplink())) {
                    downloadButton.setButtonText("安装");
                } else {
                    downloadButton.setButtonText("下载");
                }
            }
        }
    }

    /**
     * Maps a download status onto the aux view. FINISH, PAUSE and CANCEL change an
     * AdDownloadButton's label, while DOING advances an AdProgressView. Any other status, or an
     * aux view of the wrong type, changes nothing.
     */
    public static void updateDownloadStatus(AdRootView rootView, DownloadStatus status, long currentProgress, long totalProgress) {
        if (rootView == null) {
            return;
        }
        View auxView = rootView.getAuxView();
        if (auxView == null) {
            return;
        }
        if (status == DownloadStatus.FINISH) {
            if ((auxView instanceof AdDownloadButton)) {
                ((AdDownloadButton) auxView).setButtonText("安装");
            }
            return;
        }
        if (status == DownloadStatus.DOING) {
            // Progress values are passed through as given; turning them into a fraction is left to
            // the progress view.
            if ((auxView instanceof AdProgressView)) {
                ((AdProgressView) auxView).updateProgress(currentProgress, totalProgress);
            }
            return;
        }
        if (status == DownloadStatus.PAUSE) {
            if ((auxView instanceof AdDownloadButton)) {
                ((AdDownloadButton) auxView).setButtonText("继续");
            }
            return;
        }
        if (status == DownloadStatus.CANCEL) {
            if ((auxView instanceof AdDownloadButton)) {
                ((AdDownloadButton) auxView).setButtonText("下载");
            }
        }
    }

    /**
     * Finds up to three image slots, each a container plus an optional image view and blurred
     * backdrop. Images are then assigned by each container's position in the list of containers
     * found.
     */
    private static void bindGroupImages(Material material, AdRootView rootView) {
        List<ImageView> imageViewList = new ArrayList<>();
        List<View> imageContainerList = new ArrayList<>();
        List<ImageView> backgroundImageList = new ArrayList<>();
        View v0 = rootView.findView("group_image_container_0");
        if (v0 != null) {
            imageContainerList.add(v0);
            View imageView = rootView.findView("group_image_0");
            if ((imageView instanceof ImageView)) {
                imageViewList.add((ImageView) imageView);
            } else {
                // A null placeholder keeps the three lists the same length, so index i refers to
                // the same slot in each.
                imageViewList.add(null);
            }

            View background = rootView.findView("blur_background_0");
            if ((background instanceof ImageView)) {
                backgroundImageList.add((ImageView) background);
            } else {
                backgroundImageList.add(null);
            }

        }

        View v1 = rootView.findView("group_image_container_1");
        if (v1 != null) {
            imageContainerList.add(v1);
            View imageView = rootView.findView("group_image_1");
            if ((imageView instanceof ImageView)) {
                imageViewList.add((ImageView) imageView);
            } else {
                imageViewList.add(null);
            }

            View background = rootView.findView("blur_background_1");
            if ((background instanceof ImageView)) {
                backgroundImageList.add((ImageView) background);
            } else {
                backgroundImageList.add(null);
            }
        }
        View v2 = rootView.findView("group_image_container_2");
        if (v2 != null) {
            imageContainerList.add(v2);
            View imageView = rootView.findView("group_image_2");
            if ((imageView instanceof ImageView)) {
                imageViewList.add((ImageView) imageView);
            } else {
                imageViewList.add(null);
            }

            View background = rootView.findView("blur_background_2");
            if ((background instanceof ImageView)) {
                backgroundImageList.add((ImageView) background);
            } else {
                backgroundImageList.add(null);
            }
        }

        // Slots are indexed in the order found, not by their id suffix. With containers 0 and 2
        // present and two URLs, container 2 takes imgurl[1]. With all three containers and two
        // URLs, the third container is hidden.
        for (int i = 0; i < imageContainerList.size(); i++) {
            View container = imageContainerList.get(i);
            ImageView imageView = imageViewList.get(i);
            ImageView blurBackground = backgroundImageList.get(i);
            // A slot is shown only when it has an image view and a non-null URL at that index;
            // otherwise its whole container is set to GONE.
            if (imageView != null && material.getImgurl().size() > i &&
                    material.getImgurl().get(i) != null) {
                container.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadImage((String) material.getImgurl().get(i), imageView);
                if (blurBackground != null) {
                    ImageLoader2.getInstance().loadBlurImage((String) material.getImgurl().get(i), blurBackground);
                }
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when the material is non-null and all six fields (name, publisher,
     * version, privacy URL, permission URL, intro) are non-empty. One blank field, such as an
     * empty version name, returns false.
     */
    public static boolean hasAppInfo(Material material) {
        // 如果有一项数据为空，那么就算没有app info
        return !(material == null ||
                TextUtils.isEmpty(material.getApkname()) ||
                TextUtils.isEmpty(material.getAppPublisher()) ||
                TextUtils.isEmpty(material.getVersionName()) ||
                TextUtils.isEmpty(material.getPrivacyUrl()) ||
                TextUtils.isEmpty(material.getPermissionUrl()) ||
                TextUtils.isEmpty(material.getAppIntro()));
    }

    /**
     * Shows the app info panel filled from the material when hasAppInfo passes, and hides it
     * otherwise. A template without the panel is left alone.
     */
    private static void bindAppInfo(Material material, AdRootView rootView) {
        AdAppInfoView appInfoView = rootView.getSixElementsView();
        if (appInfoView == null) {
            return;
        }

        if (hasAppInfo(material)) {
            // Each getter reads the captured material on every call rather than copying values, so
            // the panel sees the material's fields at the time it asks.
            appInfoView.setAppInfo(new AppInfoListener() {
                @Override
                public final String getAppName() {
                    return material.getApkname();
                }
                @Override
                public final String getPublisher() { return material.getAppPublisher(); }
                @Override
                public final String getVersionName() { return material.getVersionName(); }
                @Override
                public final String getPrivacyUrl() { return material.getPrivacyUrl(); }
                @Override
                public final String getPermissionUrl() { return material.getPermissionUrl(); }
                @Override
                public final String getAppIntro() { return material.getAppIntro(); }
            });
            ((View) appInfoView).setVisibility(View.VISIBLE);
        } else {
            ((View) appInfoView).setVisibility(View.GONE);
        }
    }

    /**
     * Exposure releases the root view's resources through its own release method; this helper adds
     * only the null check.
     */
    public static void onAdExposed(AdRootView rootView) {
        if (rootView == null) {
            return;
        }
        rootView.release();
    }

    /**
     * Resets and hides the interaction element, then reveals the view with id b_b_s_101. Nothing
     * changes when the template has no interaction element, even if that view exists.
     */
    public static void showReplayView(AdRootView rootView) {
        if (rootView == null) {
            return;
        }
        BaseElementView baseElementView = rootView.getInteraction();
        if (baseElementView != null) {
            baseElementView.refreshView();
            baseElementView.setVisibility(View.GONE);
            View replayView = rootView.findView("b_b_s_101");
            if (replayView != null) {
                replayView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike showReplayView, the view b_b_s_101 is hidden even when there is no interaction
     * element, so both end views end up hidden.
     */
    public static void hideEndCardView(AdRootView rootView) {
        if (rootView == null) {
            return;
        }
        BaseElementView baseElementView = rootView.getInteraction();
        if (baseElementView != null) {
            baseElementView.refreshView();
            baseElementView.setVisibility(View.GONE);
        }
        View replayView = rootView.findView("b_b_s_101");
        if (replayView != null) {
            replayView.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses playback only when both the video container and its controller exist; otherwise the
     * call does nothing.
     */
    public static void pauseVideo(AdRootView rootView) {
        if (rootView == null) {
            return;
        }
        if (rootView.getVideoView() != null && rootView.getVideoView().getVideoController() != null) {
            rootView.getVideoView().getVideoController().pause();
        }
    }

    /**
     * Mirrors pauseVideo with the same null checks and calls resume on the controller.
     */
    public static void resumeVideo(AdRootView rootView) {
        if (rootView == null) {
            return;
        }
        if (rootView.getVideoView() != null && rootView.getVideoView().getVideoController() != null) {
            rootView.getVideoView().getVideoController().resume();
        }
    }
}
