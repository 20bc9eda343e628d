/*
 * Wraps a rendered ad layout, or a caller's own root view with extra views, and reports its touch,
 * visibility and video events to one AdActionListener. Each event arrives as a category, a type
 * and a Bundle. The renderer constructor looks up named element views from the ComponentRenderer;
 * the root-view constructor leaves them all null. bindWithFlags picks a NativeAdController or a
 * VisibilityAdController, registers the listeners chosen by flag bits on one EventDispatcher and
 * finally calls dispatchStart. release tears down the video, the controller and the renderer once,
 * and finalize calls it.
 */
package com.raldador.templatesdk.ad.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenix.ssp.ad.layout.BaseLayoutComponent;
import com.seldenix.ssp.ad.listener.ShowStateListener;
import com.seldenix.ssp.ad.util.DisplayUtils;
import com.raldador.templatesdk.ad.impl.LifecycleController;
import com.raldador.templatesdk.ad.impl.NativeAdController;
import com.raldador.templatesdk.ad.impl.VisibilityAdController;
import com.raldador.templatesdk.common.Callback;
import com.raldador.templatesdk.re.core.ComponentRenderer;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.Logger2;
import com.raldador.templatesdk.re.element.AdAppInfoView;
import com.raldador.templatesdk.re.element.AdLogoLayout;
import com.raldador.templatesdk.re.element.BaseElementView;
import com.raldador.templatesdk.re.element.StateButton;
import com.raldador.templatesdk.re.element.SwipeCtaView;
import com.raldador.templatesdk.re.element.VideoContainerView;
import com.raldador.templatesdk.re.video.TVideoController;
import com.raldador.templatesdk.view.BaseTouchListener;
import com.raldador.templatesdk.view.EventDispatcher;
import com.raldador.templatesdk.view.SwipeListener;

import java.util.List;

/**
 * 广告视图绑定器 ，它负责：
 * <p>
 * <li>从 {@link ComponentRenderer} 中获取广告元素视图</li>
 * <li>使用 {@link LifecycleController} 绑定展示/点击/视频播放等事件</li>
 * <li>对当前广告进行资源释放</li>
 */
public class AdViewBinder {

    // elements
    private final View adView;
    /**
     * Set only by the root-view constructor; when non-null, each view gets a plain touch listener
     * and nothing else from the renderer applies.
     */
    private final List<View> customViews;
    private final ViewGroup mediaContainer;
    private final BaseElementView interaction;
    private final ImageView mainImage;
    private final ImageView appIcon;
    private final View skipView;
    private final View closeView;
    private final TextView titleView;
    private final TextView descView;
    private final View auxView;
    private final StateButton muteButton;
    private final AdAppInfoView sixElementsView;
    private final VideoContainerView videoView;
    private final View secondaryView;
    private final AdLogoLayout adLogoView;
    /**
     * Null in root-view mode, which makes findView return null and skips the holder click
     * registration and sub-click hookup in bindWithFlags.
     */
    private final ComponentRenderer container;

    // lifecycle controller
    private LifecycleController lifecycleController;

    // listener
    private AdActionListener listener;

    /**
     * Guards release so repeated calls, including the one from finalize, run the teardown only
     * once.
     */
    private boolean released = false;

    /**
     * Bit flags for bindWithFlags; FLAG_ALL is 0x01 | 0x02 | 0x04 = 0x07.
     */
    public static final int FLAG_CLICK = 0x01;
    public static final int FLAG_VISIBILITY = 0x02;
    public static final int FLAG_VIDEO = 0x04;
    public static final int FLAG_ALL = 0x07;

    public AdViewBinder(ComponentRenderer container) {
        this.container = container;
        // init elements
        this.adView = container.rootHolder == null ? null : container.rootHolder.buildView();
        this.mediaContainer = container.findElementView("mediaContainer", ViewGroup.class);
        this.interaction = container.findElementView("interaction", BaseElementView.class);
        this.mainImage = container.findElementView("mainImage", ImageView.class);
        this.appIcon = container.findElementView("appIcon", ImageView.class);
        this.skipView = container.findElementView("skip", View.class);
        this.closeView = container.findElementView("close", View.class);
        this.titleView = container.findElementView("title", TextView.class);
        this.descView = container.findElementView("desc", TextView.class);
        this.auxView = container.findElementView("", View.class);
        this.muteButton = container.findElementView("mute", StateButton.class);
        // Looked up as a plain View and then cast, so an element registered under this name must
        // be an AdAppInfoView or the constructor throws ClassCastException.
        this.sixElementsView = (AdAppInfoView) container.findElementView("sixElements", View.class);
        this.videoView = container.findElementView("video", VideoContainerView.class);
        this.secondaryView = container.findElementView("", View.class);
        this.adLogoView = container.findElementView("ad_logo", AdLogoLayout.class);
        // Null in renderer mode, so the custom-view click block in bindWithFlags is skipped.
        this.customViews = null;
    }

    /**
     * @param customViews
     *            自渲染的元素，它们不受容器布局管理，只会被注册事件监听器
     */
    public AdViewBinder(View rootView, List<View> customViews) {
        // Only adView and customViews are set; every element getter returns null for a binder
        // built this way.
        this.adView = rootView;
        this.customViews = customViews;
        // init elements
        this.container = null;
        this.mediaContainer = null;
        this.interaction = null;
        this.mainImage = null;
        this.appIcon = null;
        this.skipView = null;
        this.closeView = null;
        this.titleView = null;
        this.descView = null;
        this.auxView = null;
        this.muteButton = null;
        this.sixElementsView = null;
        this.videoView = null;
        this.secondaryView = null;
        this.adLogoView = null;
    }

    /**
     * 获取广告视图
     * @return The view of the advertisement
     */
    public View getAdView() {
        return this.adView;
    }

    /**
     * 获取媒体容器
     * @return The media container
     */
    public ViewGroup getMediaContainer() {
        return this.mediaContainer;
    }

    /**
     * 获取交互视图
     * @return The interaction view
     */
    public BaseElementView getInteraction() {
        return this.interaction;
    }

    /**
     * 获取主图视图
     * @return The main image view
     */
    public ImageView getMainImage() {
        return this.mainImage;
    }

    /**
     * 获取icon
     * @return The icon
     */
    public ImageView getAppIcon() {
        return this.appIcon;
    }

    /**
     * 获取跳过按钮
     * @return The skip button
     */
    public View getSkipView() {
        return this.skipView;
    }

    /**
     * 获取关闭按钮
     * @return The close button
     */
    public View getCloseView(){
        return this.closeView;
    }

    /**
     * 获取标题
     * @return The title view
     */
    public TextView getTitleView() {
        return this.titleView;
    }

    /**
     * 获取描述文本
     * @return The description textView
     */
    public TextView getDescView() {
        return this.descView;
    }

    /**
     * 获取辅助视图
     * @return The auxiliary view
     */
    public View getAuxView() {
        return this.auxView;
    }

    /**
     * 获取静音按钮
     * @return The mute button
     */
    public StateButton getMuteButton() {
        return this.muteButton;
    }

    /**
     * 获取六要素视图
     * @return The six elements view
     */
    public AdAppInfoView getSixElementsView() {
        return this.sixElementsView;
    }

    /**
     * 获取视频视图
     * @return The video view
     */
    public VideoContainerView getVideoView() {
        return this.videoView;
    }

    /**
     * 获取二级视图
     * @return The secondary view
     */
    public View getSecondaryView() {
        return this.secondaryView;
    }

    /**
     * 获取广告标识视图
     * @return The ad logo view
     */
    public AdLogoLayout getAdLogoView() {
        return this.adLogoView;
    }

    /**
     * Goes through the renderer's holder for the given id and returns its view; null when there is
     * no renderer or no holder matches.
     */
    public View findView(String id) {
        if (container == null)
            return null;
        ComponentViewHolder holder = container.getHolder(id);
        return holder == null ? null : holder.getView();
    }

    /**
     * 绑定事件，包括点击、可见性、视频播放等
     * @param useActivity
     *            使用Activity上下文
     * @param listener
     *            绑定后的事件监听器，如果绑定 {@link #customViews} 集合时，{@code targetId} 返回的值为空字符串
     */
    public void bind(boolean useActivity, final Activity activity, final AdActionListener listener) {
        // Binds with FLAG_ALL, so click, visibility and video events are all registered.
        bindWithFlags(useActivity, activity, FLAG_ALL, listener);
    }

    public void bindWithFlags(boolean useActivity, final Activity activity, int flags, final AdActionListener actionListener) {
        // The callbacks below read the listener field, so setListener switches the receiver.
        this.listener = actionListener;

        // One dispatcher per bind call; it is handed to the chosen lifecycle controller and
        // receives every touch listener registered below.
        final EventDispatcher eventDispatcher = new EventDispatcher();

        // init lifecycle controller
        if (useActivity) {
            // Positions are reported only when an Activity is supplied; with useActivity true and
            // a null activity the controller is still created and used.
            NativeAdController nativeAdController = NativeAdController.create(eventDispatcher, adView, container);
            if (activity != null) {
                nativeAdController.reportPositions(activity);
            }
            lifecycleController = nativeAdController;
        } else {
            VisibilityAdController visibilityAdController = VisibilityAdController.create2(eventDispatcher, adView, container);
            // Only this controller variant reports visible-ratio changes, forwarded as
            // lifecycle/showVisibleRatioChange with a float "ratio". Like every callback here, it
            // reads the listener field, which must be non-null when the event fires.
            visibilityAdController.setRatioListener(new Callback<Float>() {
                @Override
                public void onAction(Float data) {
                    Bundle params = new Bundle();
                    params.putFloat("ratio", data);
                    listener.onActionPerformed("lifecycle", "showVisibleRatioChange", params);
                }
            });
            lifecycleController = visibilityAdController;
        }

        // register visibility lifecycle
        if ((flags & FLAG_VISIBILITY) != 0) {
            lifecycleController.bindView(adView, new ShowStateListener() {

                @Override
                public void onShowChanged(boolean isShow) {
                    Bundle params = new Bundle();
                    params.putBoolean("hasFocus", isShow);

                    int[] leftTop = DisplayUtils.getViewLocation(adView, new int[]{}, null);
                    // The right-bottom corner is the top-left location plus the view size, e.g.
                    // top-left (40, 100) with a 300x200 view gives (340, 300).
                    int[] rightBottom = new int[]{leftTop[0] + adView.getWidth(), leftTop[1] + adView.getHeight()};

                    // Coordinates are added only when the view becomes shown; a hide event carries
                    // just hasFocus = false.
                    if (isShow) {
                        params.putInt("leftTopX", leftTop[0]);
                        params.putInt("leftTopY", leftTop[1]);
                        params.putInt("rightBottomX", rightBottom[0]);
                        params.putInt("rightBottomY", rightBottom[1]);
                        params.putInt("width", adView.getWidth());
                        params.putInt("height", adView.getHeight());
                    }

                    listener.onActionPerformed("lifecycle", "showStatusDidChange", params);
                }

                @Override
                public void onShowTimeChanged(int showTime) {
                    Bundle params = new Bundle();
                    params.putInt("time", showTime);
                    // Show-time updates are forwarded unchanged as lifecycle/showTimeDidChange
                    // with the int "time".
                    listener.onActionPerformed("lifecycle", "showTimeDidChange", params);
                }
            });
        }

        // register all click listeners
        if (container != null && (flags & FLAG_CLICK) != 0) {
            for (ComponentViewHolder holder : container.actionHolders) {
                BaseTouchListener.ClickCallback clickListener = new BaseTouchListener.ClickCallback() {

                    @Override
                    public void onClick(MotionEvent down, MotionEvent up, String targetId, Bundle ext) {
                        // targetId is the holder name given to the touch listener; it is mapped
                        // back to its holder, whose getId() becomes the reported click type. The
                        // renderer is refreshed for that key before the event is reported.
                        String viewType = container.getHolder(targetId).getId();
                        container.refreshByKey(targetId);

                        Logger2.log("holder view click target type: " + viewType + "" +  targetId);

                        Bundle params = new Bundle();
                        params.putInt("downX", (int) down.getX());
                        params.putInt("downY", (int) down.getY());
                        params.putInt("", (int) up.getX());
                        params.putInt("", (int) up.getY());
                        // ext is merged after the coordinates, so any ext entry with the same key,
                        // such as downX, replaces the value written above.
                        params.putAll(ext);
                        params.putString("", targetId);

                        // The mute state is toggled first and the new state is then reported and
                        // applied to the video: unselected becomes selected, "selected" = 1, and
                        // the video is muted.
                        if (viewType.equals("mute") && muteButton != null) {
                            muteButton.setSelected(!muteButton.isSelected());
                            params.putInt("selected", muteButton.isSelected() ? 1 : 0);

                            if (videoView != null && videoView.getVideoController() != null) {
                                videoView.getVideoController().setMuted(muteButton.isSelected());
                            }
                        }

                        listener.onActionPerformed("click", viewType, params);
                    }
                };

                // Swipe CTA elements: without a swipe config the whole view gets a default
                // SwipeListener. With a config, a SwipeListener goes on the CTA view only when
                // clickArea is non-zero; if clickArea is 0, this holder gets no listener at all.
                if(holder.buildView() instanceof SwipeCtaView) {
                    SwipeCtaView viewElement = ((SwipeCtaView) holder.buildView());
                    BaseLayoutComponent.SwipeConfig swipeConfig = viewElement.getSwipe();
                    if(swipeConfig == null) {
                        eventDispatcher.addListener(new SwipeListener(holder.buildView(), clickListener, holder.getName()));
                    } else {
                        if(viewElement.getSwipe().getClickArea() != 0) {
                            eventDispatcher.addListener(new SwipeListener(viewElement.getCtaView(), clickListener, holder.getName(),
                                    swipeConfig.getSwipeLength(), swipeConfig.getLimitAngle(), swipeConfig.getDirection(), true));
                        }
                    }
                }else {
                    // Other holders with ad data choose by swipe config. clickArea 0 gives a
                    // SwipeListener with a true final argument. A non-zero clickArea with
                    // direction 1 gives one with false. Any other direction gives a plain
                    // BaseTouchListener.
                    if (holder.getValidAdData() != null) {
                        BaseLayoutComponent.SwipeConfig swipeConfig = holder.getValidAdData().getSwipe();
                        if (swipeConfig.getClickArea() == 0) {
                            eventDispatcher.addListener(new SwipeListener(holder.buildView(), clickListener, holder.getName(), swipeConfig.getSwipeLength(), swipeConfig.getLimitAngle(), swipeConfig.getDirection(), true));
                        } else {
                            if (swipeConfig.getDirection() == 1) {
                                eventDispatcher.addListener(new SwipeListener(holder.buildView(), clickListener, holder.getName(), swipeConfig.getSwipeLength(), swipeConfig.getLimitAngle(), swipeConfig.getDirection(), false));
                            } else {
                                eventDispatcher.addListener(new BaseTouchListener(holder.buildView(), clickListener, holder.getName()));
                            }
                        }
                    } else {
                        // Holders without ad data always get a plain touch listener.
                        eventDispatcher.addListener(new BaseTouchListener(holder.buildView(), clickListener, holder.getName()));
                    }
                }
            }

            // Registered once after the loop; sub-actions are reported as click events of the
            // given view type with a "sub" string instead of coordinates.
            container.setSubClickListener((viewType, subType) -> {
                Logger2.log("holder view sub click target: " + viewType + ", action: " + subType);

                Bundle params = new Bundle();
                params.putString("sub", subType);

                listener.onActionPerformed("click", viewType, params);
            });
        }

        // register custom views listener
        if (customViews != null && (flags & FLAG_CLICK) != 0) {
            // Custom views get plain touch listeners with an empty holder name; unlike holder
            // clicks, there is no renderer refresh or mute handling.
            for (final View customView : customViews) {
                BaseTouchListener.ClickCallback clickListener = new BaseTouchListener.ClickCallback() {

                    @Override
                    public void onClick(MotionEvent down, MotionEvent up, String targetId, Bundle ext) {
                        Logger2.log("holder view click target type: custom, id: " + targetId);
                        Bundle params = new Bundle();
                        params.putInt("downX", (int) down.getX());
                        params.putInt("downY", (int) down.getY());
                        params.putInt("", (int) up.getX());
                        params.putInt("", (int) up.getY());
                        params.putAll(ext);
                        params.putString("", targetId);
                        listener.onActionPerformed("click", "", params);
                    }
                };
                eventDispatcher.addListener(new BaseTouchListener(customView, clickListener, ""));
            }
        }
        // register video listeners
        if ((flags & FLAG_VIDEO) != 0 && videoView != null && videoView.getVideoController() != null) {
            final TVideoController videoController = videoView.getVideoController();

            videoController.setListener(new TVideoController.Listener() {

                @Override
                public void onStatusChanged(TVideoController.Status status) {
                    Bundle params = new Bundle();
                    int statusCode = 0;
                    // Status codes sent to the listener: Ready 1 (also adds "duration"), Playing
                    // 2, Pause 3, Finish 4, Error 5, and 0 for any other status.
                    switch (status) {
                        case Ready:
                            statusCode = 1;
                            params.putInt("duration", videoController.getDuration());
                            break;
                        case Playing:
                            statusCode = 2;
                            break;
                        case Pause:
                            statusCode = 3;
                            break;
                        case Finish:
                            statusCode = 4;
                            break;
                        case Error:
                            statusCode = 5;
                            break;
                        default:
                            break;
                    }
                    params.putInt("status", statusCode);
                    listener.onActionPerformed("video", "statusDidChange", params);
                }

                @Override
                public void onProgressChanged(TVideoController.Progress progress) {
                    int progressVal = 0;
                    // Progress quartiles map to percentages, e.g. P75 to 75; any other value is
                    // reported as 0.
                    switch (progress) {
                        case P25:
                            progressVal = 25;
                            break;
                        case P50:
                            progressVal = 50;
                            break;
                        case P75:
                            progressVal = 75;
                            break;
                        case P100:
                            progressVal = 100;
                            break;
                    }
                    Bundle params = new Bundle();
                    params.putInt("progress", progressVal);
                    listener.onActionPerformed("video", "progressDidChange", params);
                }

                @Override
                public void onPlayTimeChanged(int playTime) {
                    Bundle params = new Bundle();
                    params.putInt("time", playTime);
                    listener.onActionPerformed("video", "playTimeDidChange", params);
                }
            });
        }

        // dispatch lifecycle start event
        lifecycleController.dispatchStart();
    }

    /**
     * 设置事件监听器
     */
    public void setListener(AdActionListener listener) {
        // The callbacks read this field when an event fires, so a new listener takes over events
        // already bound. A listener set before bind is replaced by the one bind receives.
        this.listener = listener;
    }

    /**
     * 设置静音状态
     * @param isMuted 是否静音
     */
    public void setMuted(boolean isMuted) {
        // Nothing happens without a mute button, not even on the video; the listener is not
        // notified of this change.
        if (this.muteButton != null) {
            this.muteButton.setSelected(isMuted);
            if (videoView != null && videoView.getVideoController() != null) {
                videoView.getVideoController().setMuted(isMuted);
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if(released) {
            return;
        }
        // release video
        if (videoView != null && videoView.getVideoController() != null) {
            TVideoController videoController = videoView.getVideoController();
            if (videoController != null) {
                videoController.release();
            }
        }
        // release lifecycle
        if (lifecycleController != null) {
            lifecycleController.destroy();
        }
        // release container
        if (container != null) {
            container.destroy();
        }

        released = true;
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases a binder that was never released explicitly when it is finalized; the released
        // flag turns this into a no-op otherwise.
        super.finalize();
        // auto release
        release();
    }
}
