/*
 * Draws the playback overlay for a TVideoController. During playback it shows a bottom progress
 * bar, a sound toggle and an elapsed-time label. After playback it can show an ending card with
 * icon, title, call-to-action and a replay button. As the controller's listener it sets the
 * progress maximum and total time on Ready, advances progress and time on each countdown tick, and
 * on Finish swaps the control layer for the ending card. setVideoController must be called before
 * the sound or replay buttons are tapped and before Ready or countdown events arrive, because
 * those paths call the controller directly.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenix.ssp.ad.layout.CtaComponent;
import com.seldenix.ssp.ad.layout.ImageComponent;
import com.seldenix.ssp.ad.layout.TextComponent;
import com.seldenix.ssp.ad.util.DisplayUtils;
import com.seldenix.ssp.ad.widget.RoundOutlineProvider;
import com.raldador.templatesdk.re.core.ComponentModel;
import com.raldador.templatesdk.re.element.VideoContainerView.Flags;
import com.raldador.templatesdk.re.video.TVideoController;
import com.raldador.templatesdk.util.LayoutParamsBuilder;

import org.json.JSONObject;

/**
 * 默认的交互视图
 */
public class VideoInteractionView extends FrameLayout implements TVideoController.Listener {

    /**
     * Holds every in-playback control, so a single visibility change shows or hides them together.
     */
    FrameLayout container;
    FrameLayout progressBar;

    // 进度
    RoundProgressDrawable progressDrawable;
    /**
     * The selected state means muted, matching the icon assigned to SELECTED in buildControls.
     */
    StateButton soundButton;
    TextView timeLabel;

    // 视频播放完成的操作区域
    FrameLayout endingView;

    // 应用图标
    ImageView appIconView;
    // 应用标题
    TextView appTitleView;
    TextView ctaView;
    FrameLayout replayButton;

    /**
     * The vertical stack of icon, title and CTA. It is rebuilt together with endingView on every
     * buildEndingCard call.
     */
    YTNELinearLayout endingCardContent;
    /**
     * Assigned only through setVideoController, never by the constructor.
     */
    private TVideoController videoController;

    public void setVideoController(TVideoController videoController) {
        this.videoController = videoController;
    }

    public VideoInteractionView(Context context) {
        super(context);
        buildControls();
    }

    private void buildControls() {
        // 控件区域
        container = new FrameLayout(getContext());
        container.setLayoutParams(LayoutParamsBuilder.matchParent());
        addView(container);
        // 进度条
        progressBar = new FrameLayout(getContext());
        LayoutParamsBuilder paramsBuilder = new LayoutParamsBuilder(getContext());
        paramsBuilder.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A thin, full-width strip pinned to the bottom. Its RoundProgressDrawable background
        // paints both the track and the progress.
        paramsBuilder.height = 4;
        LayoutParams paramsProgress = paramsBuilder.gravity(Gravity.BOTTOM).build();
        progressBar.setLayoutParams(paramsProgress);
        progressDrawable = new RoundProgressDrawable(1);
        progressBar.setBackground(progressDrawable);
        container.addView(progressBar);

        // 音频控制按钮
        soundButton = new StateButton(getContext());
        // 设置图片
        int drawable1 = getContext().getApplicationContext().getResources().getIdentifier(
                "icon_shengyin", "drawable", getContext().getPackageName());
        // Drawables are looked up by name in the host package at runtime. getIdentifier returns 0
        // when a name is not found.
        soundButton.setImageResourceForState(drawable1, StateButton.State.NORMAL);
        int drawable2 = getContext().getApplicationContext().getResources().getIdentifier(
                "icon_jingyin", "drawable", getContext().getPackageName());
        soundButton.setImageResourceForState(drawable2, StateButton.State.SELECTED);
        LayoutParams soundLayout = new LayoutParams(
                DisplayUtils.dp2px(getContext(), 28),
                DisplayUtils.dp2px(getContext(), 28));
        soundButton.setLayoutParams(soundLayout);
        container.addView(soundButton);
        // 添加点击事件
        soundButton.setOnClickListener(l -> {
            // Toggles the selected state first, then passes the new state as the mute flag, so the
            // icon and the player stay in step.
            soundButton.setSelected(!soundButton.isSelected());
            videoController.setMuted(soundButton.isSelected());
        });

        // 时间标签
        timeLabel = new TextView(getContext());
        LayoutParams timeCountLayout = new LayoutParams(
                DisplayUtils.dp2px(getContext(), 38),
                DisplayUtils.dp2px(getContext(), 18));
        timeLabel.setTextColor(Color.parseColor("#ffffff"));
        timeLabel.setTextSize(11);
        timeLabel.setGravity(Gravity.CENTER);
        // Placed in the bottom-end corner. The sound button has no gravity set, so it keeps the
        // FrameLayout default of top-start.
        timeCountLayout.gravity = Gravity.END | Gravity.BOTTOM;
        timeLabel.setBackgroundColor(Color.parseColor("#47000000"));
        timeLabel.setLayoutParams(timeCountLayout);
        container.addView(timeLabel);
    }

    /**
     * 根据配置添加播放完成时的操作区域
     *
     * @param renderInfo 素材
     */
    public void applyEndingCard(JSONObject renderInfo) {
        // Options are matched by substring, so order and separators don't matter. For example,
        // "icon,cta" gives ICON | CTA = 4 | 1 = 5 and builds only the icon and the button. A
        // missing key, or text containing none of the three words, gives 0 and builds no card.
        String cardOptions = renderInfo.optString("endingCardOptions", "");
        boolean includeIcon = cardOptions.contains("icon");
        boolean includeTitle = cardOptions.contains("title");
        boolean includeCTA = cardOptions.contains("cta");
        int flags = (!includeIcon ? 0 : Flags.ICON)
                | (!includeTitle ? 0 : Flags.TITLE)
                | (!includeCTA ? 0 : Flags.CTA);
        if (flags != 0) {
            buildEndingCard(renderInfo, flags);
        }

    }

    private void buildEndingCard(JSONObject renderInfo, int flags) {

        final JSONObject ctaSet = renderInfo.optJSONObject("ctaSet");
        final JSONObject titleSet = renderInfo.optJSONObject("titleSet");
        final JSONObject iconSet = renderInfo.optJSONObject("iconSet");
        // Removes any earlier card so that repeated calls replace the ending view instead of
        // stacking new ones.
        if (endingView != null) {
            removeView(endingView);
            endingView.removeView(endingCardContent);
            endingView = null;
            endingCardContent = null;
        }

        // 总体包裹一整层
        endingView = new FrameLayout(getContext());
        endingView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 主题包裹层（图标、标题、按钮）
        endingCardContent = new YTNELinearLayout(getContext(),
                YTNELinearLayout.Orientation.Vertical,
                YTNELinearLayout.Distribution.Fill,
                YTNELinearLayout.Alignment.Center,
                6);
        // 图标
        if ((flags & Flags.ICON) != 0) {
            // Each element is built only when its flag is set and its json section exists.
            // Exceptions during creation are swallowed, and the element is added only when a view
            // is available afterwards.
            if (iconSet != null) {
                try {
                    var c = new ImageComponent("image")
                            .create(getContext(),
                                    null,
                                    new ComponentModel(iconSet))
                            .getView();
                    appIconView = (ImageView) c;
                } catch (Exception e) {
                }
                if (appIconView != null) {
                    endingCardContent.addChildView(appIconView);
                }
            }

        }
        // 标题
        if ((flags & Flags.TITLE) != 0) {
            if (titleSet != null) {
                try {
                    var c = new TextComponent("text")
                            .create(getContext(),
                                    null,
                                    new ComponentModel(titleSet))
                            .getView();
                    appTitleView = (TextView) c;
                } catch (Exception e) {
                }

                if (appTitleView != null) {
                    endingCardContent.addChildView(appTitleView);
                }
            }

        }
        // 按钮
        if ((flags & Flags.CTA) != 0) {
            if (ctaSet != null) {
                View c = null;
                try {
                    c = new CtaComponent("cta").create(getContext(),
                                    null,
                                    new ComponentModel(ctaSet))
                            .getView();
                } catch (Exception e) {
                }
                if (c != null) {
                    endingCardContent.addChildView(c);
                }
            }

        }
        LinearLayout.LayoutParams contentLp =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        endingCardContent.setLayoutParams(contentLp);
        // A wrap-content wrapper centered inside the full-size endingView keeps the card in the
        // middle.
        FrameLayout tempContainer = new FrameLayout(getContext());
        LayoutParams paramsContainer = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContainer.gravity = Gravity.CENTER;
        tempContainer.setLayoutParams(paramsContainer);

        endingView.addView(tempContainer);
        tempContainer.addView(endingCardContent);

        // 重播按钮
        replayButton = createReplayButton();
        // Clips the button to a rounded outline with a 9 dp radius.
        replayButton.setClipToOutline(true);
        replayButton.setOutlineProvider(
                new RoundOutlineProvider(DisplayUtils.dp2px(getContext(), 9)));
        LayoutParamsBuilder builder = new LayoutParamsBuilder(getContext());
        // The button is 47 x 18 dp, sits in the bottom-end corner and has 4 dp margins.
        builder.width = DisplayUtils.dp2px(builder.context, 47);
        builder.height = DisplayUtils.dp2px(builder.context, 18);
        builder = builder.gravity(Gravity.END | Gravity.BOTTOM);
        builder.horizontalMargin = DisplayUtils.dp2px(builder.context, 4);
        builder.verticalMargin = DisplayUtils.dp2px(builder.context, 4);
        LayoutParams layoutReplay = builder.build();
        replayButton.setLayoutParams(layoutReplay);
        // Reads videoController at tap time, so the controller must be set by then.
        replayButton.setOnClickListener(v -> videoController.replay());
        endingView.addView(replayButton);
        addView(endingView);
        // Built hidden; onStatusChanged shows it only on Finish.
        endingView.setVisibility(GONE);
    }

    private FrameLayout createReplayButton() {
        FrameLayout replayButton = new FrameLayout(getContext());
        ImageView imgReplay = new ImageView(getContext());
        imgReplay.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgReplay.setImageResource(
                getContext().getApplicationContext().getResources().getIdentifier(
                        "nmadssp_icon_replay",
                        "drawable",
                        getContext().getPackageName()));
        LayoutParams layoutImgReplay = new LayoutParams(
                DisplayUtils.dp2px(getContext(), 12),
                DisplayUtils.dp2px(getContext(), 12));
        layoutImgReplay.gravity = Gravity.CENTER_VERTICAL;
        // The icon sits 6 dp from the left and is 12 dp wide, so the text at 19 dp starts just
        // past it (6 + 12 = 18).
        layoutImgReplay.leftMargin = DisplayUtils.dp2px(getContext(), 6);
        imgReplay.setLayoutParams(layoutImgReplay);
        replayButton.addView(imgReplay);
        // 文本
        TextView txtReplay = new TextView(getContext());
        txtReplay.setText("重播");
        txtReplay.setTextColor(Color.parseColor("#ffffff"));
        txtReplay.setTextSize(11);
        LayoutParams params4Text = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params4Text.gravity = Gravity.CENTER_VERTICAL;
        params4Text.leftMargin = DisplayUtils.dp2px(getContext(), 19);
        txtReplay.setLayoutParams(params4Text);
        replayButton.addView(txtReplay);
        // 添加背景
        replayButton.setBackgroundColor(Color.parseColor("#a0000000"));
        return replayButton;
    }

    @Override
    public void onStatusChanged(TVideoController.Status status) {
        // On Ready the progress maximum becomes the duration in milliseconds, and the label shows
        // the total length. For example, 95000 ms gives 95 s and "01:35". A duration of zero or
        // less leaves both unchanged.
        if (status == TVideoController.Status.Ready) {
            int duration = videoController.getDuration();
            if (duration > 0) {
                progressDrawable.setMaxValue(duration);
                int time = (duration / 1000);
                updateTime(time);
            }
        }

        // Finish swaps the controls for the ending card. Every other status, including Ready,
        // restores the controls and hides any card.
        if (status == TVideoController.Status.Finish) {
            // 播放完成
            container.setVisibility(GONE);
            if (null != endingView) {
                endingView.setVisibility(VISIBLE);
            }
        } else {
            container.setVisibility(VISIBLE);
            if (null != endingView) {
                endingView.setVisibility(GONE);
            }
        }

    }

    @Override
    public void onProgress(TVideoController.Progress progress) {
    }

    @Override
    public void onCountdown(int millisUntilFinished) {
        // The drawable receives the raw remaining milliseconds, while the label shows elapsed
        // time. For example, with duration 30000 and 12500 remaining, (30000 - 12500) / 1000 = 17,
        // and the label reads 00:17.
        progressDrawable.setProgress(millisUntilFinished);
        int time = ((videoController.getDuration() - millisUntilFinished) / 1000);
        updateTime(time);
    }

    private void updateTime(int time) {
        // 视频时间格式标准：分:秒
        int minutes = time / 60;
        int seconds = time % 60;
        timeLabel.setText(String.format("%02d:%02d", minutes, seconds));
    }

    /**
     * 声音控制按钮
     */
    public StateButton getSoundControl() {
        return soundButton;
    }

    /**
     * 时间标签
     */
    public TextView getTimeLabel() {
        return timeLabel;
    }

    /**
     * 获取应用图标
     */
    public ImageView getAppIconImageView() {
        return appIconView;
    }


    /**
     * 获取应用名称
     */
    public TextView getAppTitleTextView() {
        return appTitleView;
    }

    /**
     * 呼吁行动的视图
     */
    public TextView getCtaTextView() {
        return ctaView;
    }

    /**
     * 视频播放完成后的视图
     */
    public FrameLayout getPlayFinishView() {
        // Null until an ending card has been built.
        return endingView;
    }

    public FrameLayout getContainer() {
        return container;
    }

    /**
     * Exposed so that VideoContainerView can hide the bar according to its config.
     */
    public FrameLayout getProgressBar() {
        return progressBar;
    }
}
