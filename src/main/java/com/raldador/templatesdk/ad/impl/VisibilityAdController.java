/*
 * Extends NativeAdController so that refreshing runs only while the window has focus and a
 * VisibilityTracker reports the view at least half visible. bindView creates the tracker and
 * registers it with the event dispatcher, so it must run before onWindowFocus, which starts a
 * pending tracker. Tracker callbacks and focus changes update the shared hasFocus and visible
 * flags. onRefreshTick combines them and, when the result changes, starts or stops refresh and
 * tells the exposure listener.
 */
package com.raldador.templatesdk.ad.impl;

import android.view.View;

import com.seldenix.ssp.ad.listener.ViewShowListener;
import com.raldador.templatesdk.function.Acceptor;
import com.raldador.templatesdk.re.core.ComponentRenderer;
import com.raldador.templatesdk.re.core.Logger2;
import com.raldador.templatesdk.view.EventDispatcher;
import com.raldador.templatesdk.tracker.VisibilityTracker;

public class VisibilityAdController extends NativeAdController {
    /**
     * Created in bindView; null until then.
     */
    private VisibilityTracker visibilityController;

    /**
     * Receives each visible-ratio change from the tracker when set.
     */
    private Acceptor<Float> ratioListener;

    // 进行可见性监听
    VisibilityTracker.Callback visibilityCallback = new VisibilityTracker.Callback() {
        // Logs only; flags and refresh state are left unchanged.
        public void onError(int initialStatus) {
            Logger2.debug("slide-onError");
        }

        @Override
        public void onInvisible2Visible(View v) {
            Logger2.debug("slide-onInvisible2Visible: 不可见变为可见");
        }

        // Crossing above half visibility is the point that can start showing, so the state is
        // re-evaluated at once.
        @Override
        public void onVisible2HalfVisible(View v) {
            Logger2.debug("slide-onVisible2HalfVisible：可见区域扩大到2/1以上");
            // 可见，可以初次展示
            visible = true;
            VisibilityAdController.this.onRefreshTick();
        }

        @Override
        public void onHalfVisible2ThreeFourthVisible(View v) {
            Logger2.debug("slide-onHalfVisible2ThreeFourthVisible：可见区域扩大到3/4以上");
            // Sets the flag without calling onRefreshTick, so active changes only on a later tick
            // such as a focus change.
            visible = true;
        }

        @Override
        public void onThreeFourthVisible2AllVisible(View v) {
            Logger2.debug("slide-onThreeFourthVisible2AllVisible：扩大到全部可见");
            visible = true;
        }

        @Override
        public void onAllVisible2ThreeFourthVisible(View v) {
            Logger2.debug("slide-onAllVisible2ThreeFourthVisible：可见区域缩小，并非全部可见");
        }

        @Override
        public void onThreeFourthVisible2HalfVisible(View v) {
            Logger2.debug("slide-onThreeFourthVisible2HalfVisible：可见区域缩小至3/4以内");
        }

        @Override
        public void onHalfVisible2Visible(View v) {
            // Dropping to half visibility or less clears the flag and re-evaluates, which can stop
            // refresh.
            Logger2.debug("slide-onHalfVisible2Visible：可见区域缩小至1/2以内");
            // 不可见，可以结束展示
            visible = false;
            VisibilityAdController.this.onRefreshTick();
        }

        @Override
        public void onVisible2Invisible(View v) {
            // Only logs; visible was already cleared at the half-visibility crossing.
            Logger2.debug("slide-onVisible2Invisible：可见变为不可见");
        }

        @Override
        public void onVisibleRatioChange(View v, float ratio) {
            Logger2.debug("slide-onVisibleRatioChange：可见度变化, " + ratio);
            // Ratio updates are passed through only when a ratio listener is set.
            if (ratioListener != null) {
                ratioListener.accept(ratio);
            }
        }
    };

    /**
     * 是否有焦点
     */
    private boolean hasFocus = false;
    /**
     * 是否可见
     */
    private boolean visible = false;

    /**
     * 是否处于活动状态
     */
    private boolean active = false;

    public VisibilityAdController(EventDispatcher holder, View view, ComponentRenderer template) {
        super(holder, view, template);
    }

    public static VisibilityAdController newInstance(EventDispatcher holder, View view, ComponentRenderer template) {
        return new VisibilityAdController(holder, view, template);
    }

    @Override
    public void onWindowFocus() {
        hasFocus = true;

        /// 可见视图控制器处理窗口可用
        VisibilityTracker tracker = this.visibilityController;
        // A start that was deferred is run once here, and the pending flag is cleared so later
        // focus events do not restart the tracker.
        if (tracker.pending) {
            tracker.pending = false;
            tracker.start();
        }
        onRefreshTick();
    }

    @Override
    public void onWindowFocusLost() {
        // Losing focus makes the ad inactive even when it is fully visible.
        hasFocus = false;
        onRefreshTick();
    }

    @Override
    public void bindView(View view, ViewShowListener listener) {
        super.bindView(view, listener);

        // 额外增加可见监听
        this.visibilityController = new VisibilityTracker(view, visibilityCallback);
        // Registering with the dispatcher lets the tracker receive the events the controller
        // dispatches.
        this.getEventDispatcher().register(visibilityController);
    }

    public void setRatioListener(Acceptor<Float> ratioListener) {
        this.ratioListener = ratioListener;
    }

    /**
     * Active only when focus and visibility are both true. Example: with focus held, a
     * half-visible crossing turns active from false to true, so refresh starts and the listener
     * gets true. Repeated ticks with the same result do nothing.
     */
    private void onRefreshTick() {
        boolean newStatus = hasFocus && visible;
        Logger2.debug("updateStatusIfNeed: hasFocus: "  + hasFocus + ", isVisible: " + visible + ", old: " + active + ", new :" + newStatus);
        if (active != newStatus) {
            // 状态更新
            active = newStatus;
            if (active) {
                startRefresh();
            } else {
                stopRefresh();
            }
            if (requireExposureListener() != null) {
                requireExposureListener().onViewShowStatusChange(active);
            }
        }
    }
}
