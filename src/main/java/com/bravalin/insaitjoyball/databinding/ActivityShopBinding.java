/*
 * Holds direct references to the views of the shop screen layout so callers reach them without
 * repeated lookups. Callers get an instance only through inflate, which builds the view tree and
 * hands it to bind, or through bind on a tree they already have. bind resolves every required
 * child by id and fails with a NullPointerException naming the first one absent. The root is kept
 * private and exposed through getRoot, and the nested bar is wrapped in its own binding.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * ViewBinding wrapper for {@code R.layout.activity_shop}.
 */
public final class ActivityShopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonInclBarBinding topBar;

    @NonNull
    public final ImageView topImgView;

    /**
     * Private so that each instance comes from bind, which has already checked every argument for
     * null.
     */
    private ActivityShopBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull CommonInclBarBinding topBar,
            @NonNull ImageView topImgView) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.topImgView = topImgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflates without attaching, so a given parent only supplies layout parameters; adding is
        // done by hand afterwards, so attachToRoot true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.activity_shop, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShopBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup returns null the exception
        // below names that view; for example, with constraintLayout and recyclerView found but
        // topBar absent, id is R.id.topBar.
        int id = R.id.constraintLayout;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.topBar;
                View topBarView = ViewBindings.findChildViewById(rootView, id);
                if (topBarView != null) {
                    CommonInclBarBinding topBar = CommonInclBarBinding.bind(topBarView);
                    id = R.id.topImgView;
                    ImageView topImgView = ViewBindings.findChildViewById(rootView, id);
                    if (topImgView != null) {
                        // rootView is cast only after all four lookups pass, so a root of another
                        // type throws ClassCastException rather than the missing-view error.
                        return new ActivityShopBinding((ConstraintLayout) rootView, constraintLayout, recyclerView, topBar, topImgView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
