/*
 * Binds the splash layout, whose root ConstraintLayout itself serves as the layoutSplashRoot
 * field, together with the logo image and the container frame found beneath it. Instances come
 * from inflate, which inflates and then calls bind, or from bind on an existing tree. A missing
 * child ends construction with a NullPointerException naming the absent id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * ViewBinding wrapper for {@code R.layout.activity_splash}.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgSplashLogo;

    @NonNull
    public final ConstraintLayout layoutSplashRoot;

    @NonNull
    public final FrameLayout splashContainer;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgSplashLogo,
            @NonNull ConstraintLayout layoutSplashRoot,
            @NonNull FrameLayout splashContainer) {
        this.rootView = rootView;
        this.imgSplashLogo = imgSplashLogo;
        this.layoutSplashRoot = layoutSplashRoot;
        this.splashContainer = splashContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The layout is inflated detached and added by hand only when attachToRoot is set, in
        // which case parent must not be null.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id = R.id.img_splash_logo;
        ImageView imgSplashLogo = ViewBindings.findChildViewById(rootView, id);
        if (imgSplashLogo != null) {
            // The root is not looked up by id but cast directly, so a root of another type throws
            // ClassCastException here, once the logo lookup has succeeded.
            ConstraintLayout layoutSplashRoot = (ConstraintLayout) rootView;
            id = R.id.splash_container;
            FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
            if (splashContainer != null) {
                // The root is passed twice, so getRoot and layoutSplashRoot return the same view.
                return new ActivitySplashBinding(layoutSplashRoot, imgSplashLogo, layoutSplashRoot, splashContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
