/*
 * Binds the team selection screen: a list, a bottom container and a done button, and an included
 * top bar. inflate inflates the layout detached and forwards to bind, which looks up four children
 * in order and returns an instance only when all exist. Otherwise it throws a NullPointerException
 * carrying the resource name of the missing id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * ViewBinding wrapper for {@code R.layout.activity_team_choose}.
 */
public final class ActivityTeamChooseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonInclBarBinding topBar;

    private ActivityTeamChooseBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnDone,
            @NonNull RelativeLayout layoutBottom,
            @NonNull RecyclerView recyclerView,
            @NonNull CommonInclBarBinding topBar) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.layoutBottom = layoutBottom;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeamChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Passing false keeps the inflater from attaching; attachToRoot true then adds the root by
        // hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_team_choose, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeamChooseBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the thrown message names it; with btn_done found but
        // layout_bottom missing, the message names R.id.layout_bottom.
        int id = R.id.btn_done;
        Button btnDone = ViewBindings.findChildViewById(rootView, id);
        if (btnDone != null) {
            id = R.id.layout_bottom;
            RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom != null) {
                // This layout's list id is recycler_view, a different resource from the
                // R.id.recyclerView used by the shop and address form screens.
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.topBar;
                    View topBarView = ViewBindings.findChildViewById(rootView, id);
                    if (topBarView != null) {
                        CommonInclBarBinding topBar = CommonInclBarBinding.bind(topBarView);
                        // rootView is cast to ConstraintLayout only after all lookups succeed, so
                        // a root of another type yields ClassCastException rather than the
                        // missing-view error.
                        return new ActivityTeamChooseBinding((ConstraintLayout) rootView, btnDone, layoutBottom, recyclerView, topBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
