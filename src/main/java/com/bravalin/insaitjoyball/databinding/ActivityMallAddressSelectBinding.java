/*
 * Wraps the address-selection layout so callers get typed references to its views. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required child in a
 * fixed order, wraps the included top bar in its own binding, and constructs the object only when
 * every view is present. The first absent view ends bind with a NullPointerException that names
 * that view's resource. Every field is final and set once in the private constructor, so an
 * instance never holds a partial set of views.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityMallAddressSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button createBtn;

    @NonNull
    public final Button doneBtn;

    @NonNull
    public final ConstraintLayout layoutBottom;

    /**
     * main is the root view itself, the same object getRoot returns, not a separate child.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView;

    /**
     * Holds a nested binding for the included bar layout, not a plain View.
     */
    @NonNull
    public final CommonInclBarBinding topBar;

    private ActivityMallAddressSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button createBtn, @NonNull Button doneBtn,
            @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout main,
            @NonNull com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView,
            @NonNull CommonInclBarBinding topBar) {
        this.rootView = rootView;
        this.createBtn = createBtn;
        this.doneBtn = doneBtn;
        this.layoutBottom = layoutBottom;
        this.main = main;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMallAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMallAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout params, and
        // bind receives the layout's own root. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_mall_address_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMallAddressSelectBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be reported by name.
        int id;
        // Each lookup breaks out of this labelled block on null, and id still holds the failed
        // view's id. For example, if doneBtn is absent, id is R.id.doneBtn when control reaches
        // the throw.
        missingId: {
            id = R.id.createBtn;
            Button createBtn = ViewBindings.findChildViewById(rootView, id);
            if (createBtn == null) {
                break missingId;
            }

            id = R.id.doneBtn;
            Button doneBtn = ViewBindings.findChildViewById(rootView, id);
            if (doneBtn == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            // The root is cast rather than searched for. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.recyclerView;
            com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.topBar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

            return new ActivityMallAddressSelectBinding((ConstraintLayout) rootView, createBtn,
                    doneBtn, layoutBottom, main, recyclerView, binding_topBar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
