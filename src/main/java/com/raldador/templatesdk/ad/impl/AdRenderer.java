/*
 * Renders an ad template into a caller's container on the main thread, fills in fallback logo,
 * icon, title and description values, and routes the template's interaction, video and visibility
 * events to an ActionListener and an optional AdRequest2 listener. show posts renderInto to
 * MainThreadExecutor. renderInto loads the template through the NATIVE loader and renders it at
 * the requested size, or at the screen size in dp. It then adds the view, picks a lifecycle
 * controller and wires interaction, video, visibility and status listeners before dispatchStart.
 * The muted flag is shared by setMuted, the Mute toggle, the video player and the mute icon.
 * reportEvent, reportEventDetail and updateMuteIcon need a rendered template.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenix.ssp.ad.event.DetailEvent;
import com.seldenix.ssp.ad.event.EventTimeline;
import com.seldenix.ssp.ad.event.SimpleEvent;
import com.seldenix.ssp.ad.image.ImageManager;
import com.seldenix.ssp.ad.listener.InteractionListener;
import com.seldenix.ssp.ad.listener.ViewShowListener;
import com.seldenix.ssp.ad.util.AdSize;
import com.seldenix.ssp.ad.util.DisplayUtils;
import com.raldador.templatesdk.ad.api.AdData;
import com.raldador.templatesdk.ad.api.AdEvent;
import com.raldador.templatesdk.ad.api.AdRequest2;
import com.raldador.templatesdk.ad.api.AdSdk;
import com.raldador.templatesdk.ad.api.AdViewBinder;
import com.raldador.templatesdk.re.core.ComponentRenderer;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.Logger2;
import com.raldador.templatesdk.re.core.RenderConfig;
import com.raldador.templatesdk.re.core.RenderContext;
import com.raldador.templatesdk.re.core.RenderException2;
import com.raldador.templatesdk.re.core.RenderType;
import com.raldador.templatesdk.re.core.TemplateLoader;
import com.raldador.templatesdk.re.element.VideoContainerView;
import com.raldador.templatesdk.re.element.VideoInteractionView;
import com.raldador.templatesdk.re.video.TVideoController;
import com.raldador.templatesdk.view.EventDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告渲染器
 * 提供模板渲染的统一实现
 */
public class AdRenderer implements AdEvent {
    /**
     * Its activity field is replaced with a weak reference on each render, and openInfoPage reads
     * the activity back through it.
     */
    private final RenderContext renderContext;
    private final AdData adData;

    /**
     * Null until renderInto loads a template; findView, updateMuteIcon and the reportEvent methods
     * all work on this instance.
     */
    private ComponentRenderer template;
    /**
     * When false, Mute interactions are dropped entirely: no toggle and no onInteraction call.
     */
    private boolean muteEnabled = true;
    /**
     * Toggled by each Mute interaction; it is pushed to the video player when the video is bound
     * and on every toggle.
     */
    private boolean muted;
    /**
     * Set only when the rendered template has a video holder; stays null for image-only templates.
     */
    private TVideoController videoController;
    /**
     * Called without null checks during renderInto, so setActionListener must run before the
     * posted render executes.
     */
    private ActionListener listener;

    private AdViewBinder adDisplay;
    private LifecycleController lifecycle;
    /**
     * Read once in renderInto; it only reaches the template if set before show runs.
     */
    private AdEvent.AdEventListener renderListener;
    /**
     * 追踪的事件对象
     */
    private final List<String> trackedEvents = new ArrayList<>();

    /**
     * 可见监听
     */
    private ViewShowListener visibilityListener;

    /**
     * 广告事件监听
     */
    private AdRequest2 adListener;

    /**
     * onError or onReady is called once per render; onShown fires on the first move to SHOWING and
     * onExposed at most once; onInteraction receives only Mute and interaction types that have no
     * dedicated callback.
     */
    public interface ActionListener {
        void onReady();

        void onError(int code, String error);

        void onProgress(int currentTime);

        void onShown();

        void onExposed();

        void onClick();

        void onClose();

        void onInteraction(AdUserInteraction type);
    }

    public AdRenderer(RenderContext renderContext, AdData adData) {
        this.renderContext = renderContext;
        this.adData = adData;
    }

    public RenderContext getRenderContext() {
        return renderContext;
    }

    /**
     * 显示广告
     * @param container         目标视图父对象
     * @param adRect            广告尺寸，可以传初次指定的建议尺寸，也可以不传输
     * @param activity          顶层活动环境
     * @param isNativeAd        为 true 时使用 NativeAdController 控制生命周期
     */
    public void show(final ViewGroup container, final AdSize adRect, final Activity activity, final boolean isNativeAd) {
        // Returns at once; the render, and every listener callback it triggers, runs later on the
        // main thread.
        MainThreadExecutor.getInstance().execute(() -> renderInto(container, adRect, activity, isNativeAd));
    }

    private void renderInto(final ViewGroup container, final AdSize adRect, final Activity activity, final boolean isNativeAd) {
        // A size counts as unspecified if it is null or either side is zero or negative; for
        // example 320x0 is discarded and the full screen size, converted with DisplayUtils.px2dp,
        // is used.
        AdSize sz = adRect;
        if (sz == null || sz.width <= 0 || sz.height <= 0) {
            // 未指定尺寸时使用屏幕尺寸
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            sz = AdSize.of(
                    DisplayUtils.px2dp(activity, width),
                    DisplayUtils.px2dp(activity, height)
            );
        }

        // 更新渲染上下文配置
        renderContext.activity = new WeakReference<>(activity);

        // 渲染配置
        RenderConfig conf = new RenderConfig();
        // The loader is configured with the application context, not the activity.
        conf.context = new WeakReference<>(AdSdk.getApplication());
        TemplateLoader renderer = RenderType.NATIVE.loaderFactory.create(conf);

        // 视图渲染
        View view;
        // Used as-is when render returns null without throwing; a RenderException2 message is
        // appended instead.
        String errReason = "template render failure";
        try {
            template = renderer.load(renderContext);
            if (renderListener != null) {
                // Events from the template element go straight to the current event listener;
                // setting a listener after this point has no effect on this template.
                template.accepter = (element, type) -> renderListener.onEvent(element, type);
            }
            // 播放追踪
            template.containerIds = trackedEvents;
            view = template.render(container.getContext(), sz);
        } catch (RenderException2 ex) {
            Logger2.error(ex);
            view = null;
            errReason = "template render failure, " + ex.getMessage();
        }

        // On failure the error is reported with code 1 and nothing is added to the container or
        // bound.
        if (view == null || template == null) {
            listener.onError(1, errReason);
            return;
        }

        // binding actions
        bindAdInfo();
        updateMuteIcon();
        listener.onReady();

        // adding to parent
        container.addView(view);

        EventDispatcher eventDispatcher = new EventDispatcher();
        // isNativeAd selects NativeAdController, which also reports positions using the activity;
        // otherwise VisibilityAdController adds window-focus and half-visibility gating.
        if (isNativeAd) {
            NativeAdController controller = NativeAdController.create(eventDispatcher, container, template);
            controller.reportPositions(activity);
            lifecycle = controller;
        } else {
            // 可见回调
            lifecycle = VisibilityAdController.newInstance(eventDispatcher, container, template);
        }

        lifecycle.setInteractionListener(new InteractionListener() {
            @Override
            public void onClickWithType(AdUserInteraction type) {
                Logger2.info("baseAd.onClickWithType: " + type);
                // Click-like types end with onClick and Close with onClose, and the info-page
                // types open a page; all of these return early. Mute breaks out of the switch, so
                // it still reaches onInteraction.
                switch (type) {
                    case ClickAd:
                    case CallToAction:
                    case Shake:
                    case Rotate:
                    case Sweep:
                        AdRenderer.this.listener.onClick();
                        return;
                    case Close:
                        AdRenderer.this.listener.onClose();
                        return;
                    case Mute:
                        if (!muteEnabled) {
                            return;
                        }
                        // 触发开关
                        muted = !muted;
                        // 控制器执行
                        if (videoController != null) {
                            videoController.setMuted(muted);
                        }
                        // 外协监听
                        if (adListener != null) {
                            adListener.onMuteChanged(muted);
                        }
                        // 广播刷新
                        updateMuteIcon();
                        break;
                    case ClickPrivacy:
                    case ClickPermission:
                    case ClickFoundation:
                        openInfoPage(type);
                        return;
                    default:
                        break;
                }
                AdRenderer.this.listener.onInteraction(type);
            }
        });

        // video bind
        ComponentViewHolder videoHolder = null;
        if (template.videoHolder != null) {
            videoHolder = template.videoHolder;
        }
        if (videoHolder != null) {
            // The holder's controller is cast to TVideoController, so a video holder must supply
            // that type.
            videoController = (TVideoController) videoHolder.getController();
            // Applies a mute state stored earlier through setMuted.
            videoController.setMuted(muted);
            // Video status, progress and play-time events are forwarded only to adListener, which
            // is read at callback time and may be set later.
            videoController.setListener(new TVideoController.Listener() {
                @Override
                public void onStatusChanged(TVideoController.Status status) {
                    //播放状态监听
                    if (adListener != null) {
                        adListener.onVideoStatusChanged(status);
                    }
                }

                @Override
                public void onProgressChanged(TVideoController.Progress process) {
                    //播放进度监听
                    if (adListener != null) {
                        adListener.onVideoProgressChanged(process);
                    }
                }

                @Override
                public void onPlayTimeChanged(int time) {
                    //播放时长事件
                    if (adListener != null) {
                        adListener.onPlayTimeChanged(time);
                    }
                }
            });
            // Fills the video overlay with the ad's icon and title.
            bindInteractionView((VideoContainerView) videoHolder.getView());
        }

        // 可见监听
        TVideoController currentVideo = videoController;
        lifecycle.bindView(view, new ViewShowListener() {
            @Override
            public void onViewShowStatusChange(boolean isVisible) {
                Log.i("BaseAd", "onViewShowStatusChange: " + isVisible);
                if (visibilityListener != null) {
                    visibilityListener.onViewShowStatusChange(isVisible);
                }
                if (currentVideo != null) {
                    // Playback follows visibility: the video resumes when the view becomes visible
                    // and pauses when it is hidden.
                    if (isVisible) {
                        currentVideo.resume();
                    } else {
                        currentVideo.pause();
                    }
                }
            }

            @Override
            public void onShowTimeDidChange(int duration) {
                Log.i("BaseAd", "onShowTimeDidChange: " + duration);
                if (visibilityListener != null) {
                    visibilityListener.onShowTimeDidChange(duration);
                }
            }
        });

        // 视图展示 / 播放展示时长
        lifecycle.setListener(new LifecycleController.LifecycleListener() {
            @Override
            public void onStatusChanged(LifecycleController.Status oldStatus, LifecycleController.Status newStatus) {
                // onShown fires only on the move from UNKNOWN to SHOWING; reaching SHOWING from
                // any other status does not call it.
                if (newStatus == LifecycleController.Status.SHOWING && oldStatus == LifecycleController.Status.UNKNOWN) {
                    // 展示
                    listener.onShown();
                }
            }

            // Belongs to this listener instance, so exposure is tracked per render.
            private boolean exposed;

            @Override
            public void onShowTimeChanged(int showTime) {
                // Exposure is reported once, on the first showTime that reaches or passes 1000.
                if (showTime >= 1000 && !exposed) {
                    exposed = true;
                    listener.onExposed();
                    // 第一次曝光时，刷新模板
                    template.refreshByTag("exposed");
                }
                // Progress is reported on every tick, after onExposed on the tick that crosses the
                // threshold; for ticks 500, 1000 and 1500, onExposed fires once at 1000 and
                // onProgress fires three times.
                listener.onProgress(showTime);
            }

            @Override
            public void onCountdownTick(int countdown) {

            }
        });

        // start dispatching state
        lifecycle.dispatchStart();

        // start refresh
        template.refreshByIndex(0);
    }

    /**
     * A non-empty logo URL or a logo bitmap counts as a custom logo, with the URL checked first.
     * Only the bitmap is set here, both into the logo view and into any element tagged "logo".
     * With neither, the default logo stays visible; otherwise any "defaultLogo" element is hidden.
     */
    private void bindAdInfo() {
        adDisplay = new AdViewBinder(template);
        boolean isDefaultLogo = true;
        if (adData.getLogoUrl() != null && !adData.getLogoUrl().isEmpty()) {
            isDefaultLogo = false;
        } else if (adData.getLogoBitmap() != null) {
            isDefaultLogo = false;
            // logo
            if (adDisplay.getLogoView() != null && adDisplay.getLogoView().getLogoImageView() != null) {
                adDisplay.getLogoView().getLogoImageView().setImageBitmap(adData.getLogoBitmap());
            }
            // logo @id
            if (template.getTypeId("logo") != null && adDisplay.findView(template.getTypeId("logo")) != null) {
                View logoView = adDisplay.findView(template.getTypeId("logo"));
                if (logoView instanceof ImageView) {
                    ((ImageView)logoView).setImageBitmap(adData.getLogoBitmap());
                }
            }
        }
        if (adDisplay.getLogoView() != null) {
            adDisplay.getLogoView().setDefaultLogoVisible(isDefaultLogo);
        }
        if (!isDefaultLogo) {
            if (template.getTypeId("defaultLogo") != null) {
                View defaultLogoView = adDisplay.findView(template.getTypeId("defaultLogo"));
                if (defaultLogoView != null) {
                    defaultLogoView.setVisibility(View.GONE);
                }
            }
        }

        ImageView appIconImageView = adDisplay.getAppIcon();
        boolean isAppAd = adData.getAppInfo() != null;
        if (appIconImageView != null) {

            // The app info icon URL is preferred and the ad icon URL is the fallback; a bundled
            // drawable is chosen by name only when both are empty. A non-empty URL leaves the view
            // unchanged here.
            String defaultIconUrl = isAppAd ? adData.getAppInfo().getIconUrl() : null;
            defaultIconUrl = TextUtils.isEmpty(defaultIconUrl) ? adData.getIconUrl() : defaultIconUrl;
            if (TextUtils.isEmpty(defaultIconUrl)) {
                if (isAppAd) {
                    appIconImageView.setImageResource(AdSdk.getApplication().getApplicationContext().getResources().getIdentifier("default_app_icon", "drawable", AdSdk.getApplication().getPackageName()));
                } else {
                    appIconImageView.setImageResource(AdSdk.getApplication().getApplicationContext().getResources().getIdentifier("default_web_icon", "drawable", AdSdk.getApplication().getPackageName()));
                }
            }
        }
        TextView titleView = adDisplay.getTitleView();
        // Placeholder text is used only when the ad title is empty; a non-empty title is not
        // written here.
        if (titleView != null && TextUtils.isEmpty(adData.getTitle())) {
            if (!isAppAd) {
                titleView.setText("查看网页");
            } else {
                titleView.setText("Android 应用");
            }
        }
        TextView descView = adDisplay.getDescView();
        // Same rule for the description: only an empty value gets the placeholder.
        if (descView != null && TextUtils.isEmpty(adData.getDescription())) {
            descView.setText("点击查看详情");
        }
    }

    /**
     * Non-video ads hide the mute icon. Video ads show the drawable that matches the muted flag
     * and hide the "mainImage" element so the video takes its place.
     */
    protected void updateMuteIcon() {
        ImageView muteImageView = template.findElementView("mute", ImageView.class);
        if (!adData.isVideo() && muteImageView != null) {
            muteImageView.setVisibility(View.GONE);
        } else if (adData.isVideo() && AdSdk.getApplication() != null && muteImageView != null) {
            if (muted) {
                muteImageView.setImageResource(AdSdk.getApplication().getApplicationContext().getResources().getIdentifier("icon_jingyin", "drawable", AdSdk.getApplication().getPackageName()));
            } else {
                muteImageView.setImageResource(AdSdk.getApplication().getApplicationContext().getResources().getIdentifier("icon_shengyin", "drawable", AdSdk.getApplication().getPackageName()));
            }
        }
        View mainImageView = template.findElementView("mainImage", View.class);
        if (adData.isVideo() && mainImageView != null) {
            mainImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike bindAdInfo, the overlay loads a non-empty icon URL through ImageManager and writes
     * the real title when it is present.
     */
    private void bindInteractionView(VideoContainerView videoView) {
        VideoInteractionView interactionView = videoView.getInteractionView();
        if (interactionView != null) {
            ImageView iconImageView = interactionView.getAppIconImageView();
            boolean isAppAd = adData.getAppInfo() != null;
            if (iconImageView != null) {
                String defaultIconUrl = isAppAd ? adData.getAppInfo().getIconUrl() : null;
                defaultIconUrl = TextUtils.isEmpty(defaultIconUrl) ? adData.getIconUrl() : defaultIconUrl;
                if (!TextUtils.isEmpty(defaultIconUrl)) {
                    ImageManager.getInstance().getLoader().load(defaultIconUrl, iconImageView);
                }
            }
            TextView titleTextView = interactionView.getAppTitleTextView();
            if (titleTextView != null) {
                if (TextUtils.isEmpty(adData.getTitle())) {
                    if (!isAppAd) {
                        titleTextView.setText("查看网页");
                    } else {
                        titleTextView.setText("Android 应用");
                    }
                } else {
                    titleTextView.setText(adData.getTitle());
                }
            }

        }
    }

    private void openInfoPage(final AdUserInteraction type) {
        String url = null;
        AdData.AppInfo payload = adData.getAppInfo();
        // The activity is set by renderInto; this runs only from interaction callbacks, which
        // exist only after a render.
        Context context = renderContext.activity.get();

        // Only app ads carry these pages; without app info or a live activity the click is
        // ignored.
        if (payload == null || context == null) {
            return;
        }

        switch (type) {
            case ClickPrivacy:
                url = payload.getPrivacyUrl();
                break;
            case ClickPermission:
                url = payload.getPermissionUrl();
                break;
            case ClickFoundation:
                url = payload.getFoundationUrl();
                break;
            default:
                // IGNORED
                break;
        }
        // A type without a URL mapping, or a missing URL, leaves url null and nothing opens.
        if (url == null) {
            return;
        }

        // open url in WebViewActivity
        Intent intent = new Intent(context, WebViewActivity.class);
        // The page URL is handed to WebViewActivity under the "url" extra.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public <T extends View> T findView(final String elementName, final Class<T> type) {
        try {
            return template.findElementView(elementName, type);
        } catch (final Exception ignore) {
            return null;
        }
    }

    @Override
    public void setMuted(final boolean muted) {
        AdEvent.super.setMuted(muted);
        // Only stores the flag; the player picks it up when show binds the video or at a Mute
        // toggle, the icon at the next updateMuteIcon call.
        this.muted = muted;
    }

    @Override
    public void setMuteEnabled(final boolean enabled) {
        AdEvent.super.setMuteEnabled(enabled);
        // Checked at each Mute interaction, so the change applies from the next toggle.
        this.muteEnabled = enabled;
    }

    @Override
    public void setAdListener(final AdRequest2 listener) {
        AdEvent.super.setAdListener(listener);
        // Read at each video or mute callback, so it can be set before or after show.
        this.adListener = listener;
    }

    @Override
    public void setVisibilityListener(final ViewShowListener listener) {
        // Read inside each visibility callback, so it can be set at any time.
        this.visibilityListener = listener;
    }

    protected ComponentRenderer getTemplate() {
        return template;
    }

    /**
     * 添加追踪的事件字符串
     * @param eventString   事件字符串
     */
    @Override
    public void addTrackedEvent(final String eventString) {
        // Appends to the list that renderInto gives to the template, so calls before or after
        // rendering reach the same list.
        trackedEvents.add(eventString);
    }

    /**
     * 上报事件给模板数据源里
     * @param eventString   事件字符串
     * @param value         上报事件的值
     * @param isBinded      上报事件的绑定标记
     */
    @Override
    public void reportEvent(final String eventString, final long value, final boolean isBinded) {
        AdEvent.super.reportEvent(eventString, value, isBinded);

        // Needs a rendered template; names with no bound type id are dropped silently.
        final String eventId = template.getTypeId(eventString);
        if (eventId == null) {
            // 未绑定 id，忽略掉此次上报
            return;
        }

        final EventTimeline dataSource = template.dataSource;
        // Events are bucketed by time; the long is cast to int, so values outside int range wrap.
        final int time = (int)value;
        // Each time key gets its list on first use; for example, two reports at 1500 produce one
        // list holding two SimpleEvents.
        if (dataSource.events.get(time) == null) {
            dataSource.events.put(time, new ArrayList<>());
        }
        dataSource.events.get(time).add(new SimpleEvent(isBinded, eventId));
    }

    @Override
    public void reportEventDetail(String eventString, long value, int arg, int x, int y) {
        AdEvent.super.reportEventDetail(eventString, value, arg, x, y);
        // Uses the same lookup and time bucketing as reportEvent, but stores a DetailEvent
        // carrying the coordinates and argument.
        final String eventId = template.getTypeId(eventString);
        if (eventId == null) {
            // 未绑定 id，忽略掉此次上报
            return;
        }
        final EventTimeline dataSource = template.dataSource;
        final int time = (int)value;
        if (dataSource.events.get(time) == null) {
            dataSource.events.put(time, new ArrayList<>());
        }
        dataSource.events.get(time).add(new DetailEvent(x, y, arg, eventId));
    }

    @Override
    public void setEventListener(final AdEvent.AdEventListener listener) {
        // Only takes effect for templates rendered after this call, since renderInto reads it
        // once.
        AdEvent.super.setEventListener(listener);
        this.renderListener = listener;
    }
}
