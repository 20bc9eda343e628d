/*
 * Inflates the activity_sgteamsync layout and keeps its ConstraintLayout root with four children
 * found by ID: an AppBarLayout, a LinearLayout, a RecyclerView and a Button. Both inflate
 * overloads call bind, which builds the instance through the private constructor only when all
 * four exist.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySgteamsyncBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayoutPerformance;

    @NonNull
    public final LinearLayout bottomLinear;

    /**
     * Only found here; no adapter or layout manager is set on it in this class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button syncBtn;

    private ActivitySgteamsyncBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbarLayoutPerformance, @NonNull LinearLayout bottomLinear,
            @NonNull RecyclerView recyclerView, @NonNull Button syncBtn) {
        this.rootView = rootView;
        this.appbarLayoutPerformance = appbarLayoutPerformance;
        this.bottomLinear = bottomLinear;
        this.recyclerView = recyclerView;
        this.syncBtn = syncBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySgteamsyncBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): no parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySgteamsyncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because true would return the parent instead of this root.
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_sgteamsync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySgteamsyncBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends in an exception naming its ID.
        int id;
        missingId: {
            // This is the same appbarLayout_performance ID as in ActivitySgrecordBinding. Lookups
            // only search this root's descendants, so the two layouts do not conflict.
            id = R.id.appbarLayout_performance;
            AppBarLayout appbarLayoutPerformance = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayoutPerformance == null) {
                break missingId;
            }

            id = R.id.bottomLinear;
            LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
            if (bottomLinear == null) {
                break missingId;
            }

            // id is updated before each lookup so that a break leaves it naming the absent view.
            // The first absent view in this order is reported.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.syncBtn;
            Button syncBtn = ViewBindings.findChildViewById(rootView, id);
            if (syncBtn == null) {
                break missingId;
            }

            return new ActivitySgteamsyncBinding((ConstraintLayout) rootView, appbarLayoutPerformance,
                    bottomLinear, recyclerView, syncBtn);
        }
        // Reached only through a break. For example, a layout without syncBtn yields a message
        // ending in <package>:id/syncBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
