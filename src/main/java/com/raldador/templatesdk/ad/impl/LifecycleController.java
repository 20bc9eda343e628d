package com.raldador.templatesdk.ad.impl;

import android.view.View;

import com.seldenix.ssp.ad.listener.InteractionListener;
import com.seldenix.ssp.ad.listener.ViewShowListener;
import com.raldador.templatesdk.re.core.Disposable;
import com.raldador.templatesdk.view.EventDispatcher;
import com.raldador.templatesdk.view.TouchListener;

/**
 * 管理广告视图的生命周期
 */
public class LifecycleController implements Disposable {

    /**
     * Shared event dispatcher; dispose() disposes it too, so this controller owns it from
     * construction on.
     */
    private final EventDispatcher holder;

    /**
     * States a shown ad passes through; AdRenderer reports a first show only for the step from
     * UNKNOWN to SHOWING.
     */
    public enum Status {
        /**
         * 初始状态
         */
        UNKNOWN,
        /**
         * 已经载入到 Window 中
         */
        LOAD_ON_WINDOW,
        /**
         * 已经从 Window 中消失
         */
        REMOVE_FROM_WINDOW,
        /**
         * 正在展示状态
         */
        SHOWING,
        /***
         * 展示中倒计时
         */
        CD_SHOWING,
        /***
         * 展示中倒计时被暂停
         */
        CD_PAUSE,
        /**
         * 展示倒计时结束
         */
        CD_FINISH,
    }

    /**
     * 控制对象的生命周期
     * @param holder    事件存储对象
     */
    public LifecycleController(EventDispatcher holder) {
        this.holder = holder;
    }

    /**
     * Factory that behaves the same as the constructor; each call wraps the given dispatcher in a
     * new controller.
     */
    public static LifecycleController create(EventDispatcher holder) {
        return new LifecycleController(holder);
    }

    /**
     * Calls onStart on every registered touch listener in list order; with no listeners registered
     * nothing happens.
     */
    public void dispatchStart() {
        for (TouchListener listener : holder.touchListeners) {
            listener.onStart();
        }
    }

    /**
     * 指定视图及其可见性监听器
     * @param view          广告视图（内容视图）
     * @param listener      可见性监听器
     */
    @SuppressWarnings("unused")
    public void bindView(View view, ViewShowListener listener) {
    }

    /**
     * Does nothing in this class; subclasses override it to forward clicks and other interactions.
     */
    @SuppressWarnings("unused")
    public void setInteractionListener(InteractionListener listener) {
    }

    @SuppressWarnings("unused")
    public void setListener(LifecycleListener listener) {
    }


    /**
     * Disposing the controller also disposes the dispatcher passed to the constructor.
     */
    @Override
    public void dispose() {
        holder.dispose();
    }

    /**
     * Callbacks for status and show-time changes; AdRenderer treats the first showTime of 1000 or
     * more as the exposure point.
     */
    @SuppressWarnings("unused")
    public interface LifecycleListener {

        void onStatusChanged(Status oldStatus, Status newStatus);

        void onShowTimeChanged(int showTime);

        void onCountdownTick(int countdown);
    }
}
