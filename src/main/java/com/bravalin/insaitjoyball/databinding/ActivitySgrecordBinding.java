/*
 * Inflates the activity_sgrecord layout and keeps its ConstraintLayout root together with an
 * AppBarLayout and a FrameLayout found by ID. bind builds the instance only when both are present.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySgrecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Material AppBarLayout under appbarLayout_performance. ActivitySgteamsyncBinding looks up
     * the same ID in its own layout.
     */
    @NonNull
    public final AppBarLayout appbarLayoutPerformance;

    @NonNull
    public final FrameLayout layoutHistory;

    private ActivitySgrecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbarLayoutPerformance, @NonNull FrameLayout layoutHistory) {
        this.rootView = rootView;
        this.appbarLayoutPerformance = appbarLayoutPerformance;
        this.layoutHistory = layoutHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySgrecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySgrecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root for bind. Attaching by
        // addView needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_sgrecord, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySgrecordBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends in an exception naming its ID.
        int id;
        missingId: {
            // id tracks the current lookup so that a break leaves it naming the missing view. If
            // both views are absent, only appbarLayout_performance is reported.
            id = R.id.appbarLayout_performance;
            AppBarLayout appbarLayoutPerformance = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayoutPerformance == null) {
                break missingId;
            }

            id = R.id.layout_history;
            FrameLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
            if (layoutHistory == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes after both lookups, so a root of another class
            // throws ClassCastException only here.
            return new ActivitySgrecordBinding((ConstraintLayout) rootView, appbarLayoutPerformance,
                    layoutHistory);
        }
        // Reached only by a break; the resource name of id goes into the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
