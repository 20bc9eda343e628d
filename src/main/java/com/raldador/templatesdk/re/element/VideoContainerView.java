/*
 * Stacks a video player and an optional control overlay in one FrameLayout, configured from the
 * VideoConfig json. The constructor creates a TVideoController for the video source and adds its
 * PlayerView first. It then applies mute, looping and corner radius. When the json has an
 * interactionSet object, setupInteractionView adds a VideoInteractionView above the player and
 * registers it as the controller's listener. The json flags then decide which controls, progress
 * colors and ending card the overlay shows. Callers reach the controller and the overlay through
 * the getters and can change the URL with setupVideoUrl.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.layout.BaseLayoutComponent;
import com.seldenix.ssp.ad.layout.VideoComponent;
import com.seldenix.ssp.ad.player.PlayerView;
import com.raldador.templatesdk.re.video.TVideoController;
import com.raldador.templatesdk.util.ColorValue;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoContainerView extends FrameLayout {

    private static final String TAG = "VideoView";

    /**
     * 交互视图
     */
    private VideoInteractionView interactionView;
    /**
     * 视频播放器
     */
    private final TVideoController videoController;

    /**
     * @param context            上下文
     * @param ie         视频元素配置
     */
    public VideoContainerView(Context context, VideoComponent.VideoConfig ie) {
        super(context);
        videoController = new TVideoController(context, ie.getVideoSource());
        PlayerView videoView = videoController.getVideoView();
        videoView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (ie.getBackgroundColor() != null) {
            videoView.setBackgroundColor(ie.getBackgroundColor().getColor());
        }
        // Added first so that the overlay added later in setupInteractionView draws on top of it.
        addView(videoView);
        // 额外的样式设置
        JSONObject endingCardSet = ie.json.optJSONObject("endingCardSet");
        // getJSONObject throws when the key is missing or is not an object, and both cases become
        // null. progressSet below is handled the same way.
        JSONObject interactionSet;
        try {
            interactionSet = ie.json.getJSONObject("interactionSet");
        } catch (JSONException e) {
            interactionSet = null;
        }
        JSONObject progress;
        if (interactionSet != null) {
            try {
                progress = interactionSet.getJSONObject("progressSet");
            } catch (JSONException ex) {
                progress = null;
            }
        } else {
            progress = null;
        }
        // The ending card needs both an endingCardSet object and haveEndingCard set to true;
        // either one alone shows nothing.
        boolean showPopup = endingCardSet != null && ie.json.optBoolean("haveEndingCard", false);
        // Holds the muted flag, which defaults to true when the key is absent. It is given to the
        // player and also sets the sound button's starting state below.
        boolean showSound = ie.json.optBoolean("muted", true);
        boolean looping = ie.json.optBoolean("looping", false);
        // 圆角
        BaseLayoutComponent.ShapeConfig shape = ie.getShape();
        if (shape != null) {
            videoView.setRoundRectShape(shape.radius);
        }
        videoController.setMuted(showSound);
        videoController.setLooping(looping);
        // All controls start hidden: soundControl, progress and timeText must each be explicitly
        // true to appear.
        if (interactionSet != null) {
            // 交互视图
            setupInteractionView();
            boolean showSoundControl = interactionSet.optBoolean("soundControl", false);
            boolean showProgress = interactionSet.optBoolean("progress", false);
            boolean showTimeText = interactionSet.optBoolean("timeText", false);
            interactionView.getSoundControl().setVisibility(showSoundControl ? VISIBLE : GONE);
            // SELECTED is the mute icon, so the button starts in the muted state the player got.
            interactionView.getSoundControl().setSelected(showSound);
            interactionView.getProgressBar().setVisibility(showProgress ? VISIBLE : GONE);
            interactionView.getTimeLabel().setVisibility(showTimeText ? VISIBLE : GONE);
            // 进度条样式
            if (progress != null) {
                ColorValue colorBase = ColorValue.parse(progress.opt("backgroundColor"));
                if (colorBase != null) {
                    interactionView.progressDrawable.setBackgroundColor(colorBase.getColor());
                }
                ColorValue colorProgress = ColorValue.parse(progress.opt("progressColor"));
                if (colorProgress != null) {
                    interactionView.progressDrawable.setProgressColor(colorProgress.getColor());
                }
            }
            if (showPopup) {
                // 结束卡片
                interactionView.applyEndingCard(endingCardSet);
            }
        }
    }

    public VideoInteractionView getInteractionView() {
        return interactionView;
    }

    public TVideoController getVideoController() {
        return videoController;
    }

    /**
     * Gives the overlay the controller before it can receive clicks. It also registers the overlay
     * as the controller's listener so that status and countdown updates reach it.
     */
    public void setupInteractionView() {
        interactionView = new VideoInteractionView(getContext());
        interactionView.setVideoController(videoController);
        interactionView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoController.setListener(interactionView);
        addView(interactionView);
    }

    public void setupVideoUrl(String url) {
        videoController.setVideoUrl(url);
    }

    /**
     * 交互区域的可选内容
     */
    public static final class Flags {
        /**
         * 按钮
         */
        public static final int CTA = 1;
        /**
         * 应用名称
         */
        public static final int TITLE = 2;
        /**
         * 应用图标
         */
        public static final int ICON = 4;

        public static final int CTA_ALIAS = CTA;
    }
}
