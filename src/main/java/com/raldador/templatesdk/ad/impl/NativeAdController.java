/*
 * Drives a rendered native ad's component tree through its window lifecycle. create registers a
 * click event for each action holder plus a sub-action listener, bindExposure dispatches a
 * ViewEvent with this controller as listener, and reportPositions dispatches inset adjustments for
 * holders tagged top or bottom. Gaining window focus sets SHOWING, starts a fixed-delay timer and
 * reports exposure true; losing it stops the timer, sets REMOVE_FROM_WINDOW and reports false.
 * Each tick adds the SDK timeout to a running elapsed time, then through TaskRunner refreshes
 * components and passes that time to the lifecycle and exposure listeners. onDetach cancels the
 * timer and shuts its thread down.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.view.View;

import com.raldador.templatesdk.ad.api.AdSdk;
import com.raldador.templatesdk.re.core.ComponentRenderer;
import com.raldador.templatesdk.re.core.ComponentViewHolder;
import com.raldador.templatesdk.re.core.Logger2;
import com.raldador.templatesdk.view.ClickEvent;
import com.raldador.templatesdk.view.EventDispatcher;
import com.raldador.templatesdk.view.InsetsAdjuster;
import com.raldador.templatesdk.view.ViewEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NativeAdController extends LifecycleController implements ViewEvent.ViewEventListener {

    private EventDispatcher eventDispatcher;

    private final ComponentRenderer componentContainer;

    private View view;

    private Map<View, String> viewTags;

    private com.seldenix.ssp.ad.ab.a clickListener;

    private com.seldenix.ssp.ad.ab.b exposureListener;

    /**
     * Starts as UNKNOWN; setStatus notifies only on an actual change.
     */
    private Status status = Status.UNKNOWN;
    private LifecycleListener lifecycleListener;

    private ScheduledExecutorService scheduler;

    /**
     * Handle to the latest scheduled tick task; stopRefresh cancels it but leaves the reference in
     * place.
     */
    private ScheduledFuture refreshTask;

    /**
     * Total milliseconds of ticks, written on the scheduler thread and read in the posted task;
     * nothing here resets it, so it keeps growing across focus losses.
     */
    private int elapsedMs;

    public NativeAdController(EventDispatcher eventDispatcher, View view, ComponentRenderer container) {
        super(eventDispatcher);

        this.eventDispatcher = eventDispatcher;
        this.view = view;
        this.componentContainer = container;
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public View getView() {
        return view;
    }

    public Map<View, String> getViewTags() {
        return viewTags;
    }

    public com.seldenix.ssp.ad.ab.a getClickListener() {
        return clickListener;
    }

    public com.seldenix.ssp.ad.ab.b getExposureListener() {
        return exposureListener;
    }

    public static NativeAdController create(EventDispatcher eventDispatcher, View view, ComponentRenderer componentContainer) {
        return new NativeAdController(eventDispatcher, view, componentContainer);
    }

    @Override
    public void bindExposure(View view, com.seldenix.ssp.ad.ab.b listener) {

        this.exposureListener = listener;

        // The ViewEvent carries this controller as its ViewEventListener; the exposure listener is
        // stored before the dispatch.
        eventDispatcher.dispatch(new ViewEvent(view, this));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cancels the timer task on detach and shuts the scheduler thread down; startRefresh
        // creates a new one if focus returns.
        stopRefresh();
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
    }

    @Override
    public void setLifecycleListener(LifecycleListener listener) {
        this.lifecycleListener = listener;
    }

    @Override
    public void create(com.seldenix.ssp.ad.ab.a listener) {
        this.clickListener = listener;

        // Without a component renderer, the click listener is still stored but no click events are
        // registered.
        if (componentContainer == null) {
            return;
        }
        for (ComponentViewHolder holder : componentContainer.actionHolders) {
            // The callback receives the clicked view id, refreshes that holder by key, and maps
            // the holder's id to an interaction.
            eventDispatcher.dispatch(new ClickEvent(holder.buildView(), (viewId) -> {
                String viewType = componentContainer.getHolder(viewId).getId();
                componentContainer.refreshByKey(viewId);
                Logger2.info("holder view click target type: " + viewType + ", id: " + viewId);
                AdUserInteraction userInteraction = AdUserInteraction.interaction(viewType);
                // An id that maps to no interaction is only logged.
                if (userInteraction != null) {
                    listener.a(userInteraction);
                }
            }, holder.getName()));
        }
        // Sub-actions deliver their action type directly, so it is mapped without a holder lookup.
        componentContainer.setSubActionListener((subKey, viewType) -> {
            Logger2.info("holder view sub click target: " + subKey + ", action: " + viewType);
            AdUserInteraction userInteraction = AdUserInteraction.interaction(viewType);
            if (userInteraction != null) {
                listener.a(userInteraction);
            }
        });
    }

    public void reportPositions(Activity activity) {
        if (componentContainer == null) {
            return;
        }
        List<InsetsAdjuster.InsetTarget> targets = new ArrayList<>();
        // Only holders tagged exactly top or bottom become targets; if none match, an empty list
        // is still dispatched.
        for (ComponentViewHolder holder : componentContainer.taggedHolders) {
            String tag = holder.getTag();
            if ("top".equals(tag)) {
                targets.add(new InsetsAdjuster.InsetTarget(holder.getView(), InsetsAdjuster.InsetMode.TOP));
            } else if ("bottom".equals(tag)) {
                targets.add(new InsetsAdjuster.InsetTarget(holder.getView(), InsetsAdjuster.InsetMode.BOTTOM));
            }
        }
        eventDispatcher.dispatch(new InsetsAdjuster(targets, activity));
    }

    @Override
    public void onWindowFocus() {

        Logger2.debug("onWindowHasFocus");
        // Status is set before the timer starts, so a status listener sees SHOWING before any
        // show-time tick.
        setStatus(Status.SHOWING);
        startRefresh();

        // Copied into a local so the null check and the call use the same reference; the same
        // pattern appears in the other listener calls.
        com.seldenix.ssp.ad.ab.b exposure = exposureListener;
        if (exposure != null) {
            exposure.a(true);
        }
    }

    @Override
    public void onWindowFocusLost() {


        Logger2.debug("onWindowLostFocus");
        // Further ticks are cancelled before REMOVE_FROM_WINDOW is reported.
        stopRefresh();
        setStatus(Status.REMOVE_FROM_WINDOW);

        com.seldenix.ssp.ad.ab.b exposure = exposureListener;
        if (exposure != null) {
            exposure.a(false);
        }
    }

    protected com.seldenix.ssp.ad.ab.b requireExposureListener() {
        return exposureListener;
    }

    protected void startRefresh() {

        // Created lazily and reused across focus cycles until onDetach shuts it down and clears
        // it.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }

        // Initial delay and period both come from AdSdk.getTimeoutMillis, read when scheduling;
        // with fixed delay, each tick starts one period after the previous one finishes.
        refreshTask = scheduler.scheduleWithFixedDelay(this::onRefreshTick, AdSdk.getTimeoutMillis(), AdSdk.getTimeoutMillis(), TimeUnit.MILLISECONDS);
    }

    protected void stopRefresh() {
        if (refreshTask != null) {
            // true also interrupts a tick that is running at that moment.
            refreshTask.cancel(true);
        }
    }

    private void onRefreshTick() {

        // Uses the timeout read at tick time, so with 1000 ms successive ticks report 1000, 2000,
        // 3000.
        elapsedMs += AdSdk.getTimeoutMillis();
        // Component refresh and listener calls run through TaskRunner instead of on the scheduler
        // thread; the posted task reads elapsedMs when it runs, not when it was posted.
        TaskRunner.getInstance().post(() -> {
            if (componentContainer != null) {
                componentContainer.refreshByIndex(elapsedMs);
            }
            LifecycleListener listener = lifecycleListener;
            if (listener != null) {
                listener.onShowTimeChanged(elapsedMs);
            }
            com.seldenix.ssp.ad.ab.b exposure = exposureListener;
            if (exposure != null) {
                exposure.a(elapsedMs);
            }
        });
    }

    public void setStatus(Status newStatus) {
        // Repeated sets of the same status are ignored, so the listener sees only transitions, as
        // old and new value.
        if (status != newStatus) {
            Status oldStatus = status;
            status = newStatus;
            LifecycleListener listener = lifecycleListener;
            if (listener != null) {
                listener.onStatusChanged(oldStatus, newStatus);
            }
        }
    }
}
