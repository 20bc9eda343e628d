/*
 * Adapts AdRenderer to the ExpressAd interface. It holds a requested size in which zero means use
 * the container's size, and it translates ActionListener callbacks into ExpressAd.Listener calls.
 * render installs that translation and then calls show as a non-native ad, so the visibility-gated
 * controller is used. findView, addTrackedEvent and setAdListener pass straight through to the
 * renderer.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.util.AdSize;
import com.seldenix.ssp.ad.util.DisplayUtils;
import com.raldador.templatesdk.ad.api.AdRequest2;
import com.raldador.templatesdk.ad.api.ExpressAd;

/**
 * 基于 {@link AdRenderer} 的实现，外部适配器。
 */
@SuppressWarnings({"unused"})
public class AdViewAdapter implements ExpressAd {
    private final AdRenderer adRenderer;
    /**
     * 外部指定的默认宽
     */
    private int width;
    /**
     * 外部指定的默认高
     */
    private int height;
    /**
     * 事件监听器
     */
    private ExpressAd.Listener listener;

    public AdViewAdapter(AdRenderer adRenderer) {
        this.adRenderer = adRenderer;
    }

    /**
     * 设置广告推荐大小
     *
     * @param width  设置0：使用容器宽度
     * @param height 设置0：使用容器高度
     */
    @Override
    public void setAdSize(int width, int height) {
        // Either value may be zero, and render then replaces that side with the container's
        // current size.
        this.width = width;
        this.height = height;
    }

    /**
     * 渲染广告并注册点击、展示效果监听
     *
     * @param parent   广告将要加入的viewGroup
     * @param activity 渲染过程中需要用到
     */
    @Override
    public void render(ViewGroup parent, Activity activity, ExpressAd.Listener ls) {
        this.listener = ls;
        // Render success and failure, show, click and close are forwarded; progress and exposure
        // are dropped.
        adRenderer.setActionListener(new AdRenderer.ActionListener() {
            @Override
            public void onReady() {
                ls.onRenderSuccess();
            }

            @Override
            public void onError(int code, String error) {
                ls.onRenderFail(code, error);
            }

            @Override
            public void onProgress(int currentTime) {
                // IGNORED
            }

            @Override
            public void onShown() {
                ls.onAdShow();
            }

            @Override
            public void onExposed() {
                // IGNORED
            }

            @Override
            public void onClick() {
                ls.onAdClick();
            }

            @Override
            public void onClose() {
                ls.onAdClose();
            }

            @Override
            public void onInteraction(AdUserInteraction type) {
                // Of the interaction types, only Close is forwarded; all others are ignored.
                switch (type) {
                    case Close:
                        ls.onAdClose();
                        break;
                    default:
                        break;
                }
            }
        });

        // The parent is measured on the calling thread before the render is posted. Example:
        // setAdSize(0, 250) with a parent that has not been laid out gives width 0, so AdRenderer
        // discards the 0x250 size and renders at screen size.
        int actualWidth = width;
        if (width == 0) {
            actualWidth = DisplayUtils.px2dp(parent.getContext(), parent.getWidth());
        }
        int actualHeight = height;
        if (height == 0) {
            actualHeight = DisplayUtils.px2dp(parent.getContext(), parent.getHeight());
        }

        // Passing false selects VisibilityAdController for the ad's lifecycle.
        adRenderer.show(parent, AdSize.of(actualWidth, actualHeight), activity, false);
    }

    @Override
    public <T extends View> T findView(String viewId, Class<T> clazz) {
        return adRenderer.findView(viewId, clazz);
    }

    @Override
    public void addTrackedEvent(String bindingId) {
        adRenderer.addTrackedEvent(bindingId);
    }

    @Override
    public void setAdListener(AdRequest2 adListener) {
        adRenderer.setAdListener(adListener);
    }
}
