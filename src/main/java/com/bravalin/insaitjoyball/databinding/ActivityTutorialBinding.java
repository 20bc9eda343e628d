/*
 * Binds the tutorial layout, whose root is a LinearLayout holding a RecyclerView and the app's
 * SwitchButton. inflate creates the tree and passes it to bind, which finds both children and
 * builds the instance, or throws a NullPointerException naming the first absent id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.SwitchButton;

/**
 * ViewBinding wrapper for {@code R.layout.activity_tutorial}.
 */
public final class ActivityTutorialBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, unlike the ConstraintLayout roots of the other screens, so getRoot
     * returns a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView tutorialRecycler;

    @NonNull
    public final SwitchButton tutorialSwitch;

    private ActivityTutorialBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView tutorialRecycler,
            @NonNull SwitchButton tutorialSwitch) {
        this.rootView = rootView;
        this.tutorialRecycler = tutorialRecycler;
        this.tutorialSwitch = tutorialSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflated detached; attaching happens through addView only when attachToRoot is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTutorialBinding bind(@NonNull View rootView) {
        // If tutorial_recycler is found but tutorial_switch is not, id already holds
        // R.id.tutorial_switch when the throw is reached.
        int id = R.id.tutorial_recycler;
        RecyclerView tutorialRecycler = ViewBindings.findChildViewById(rootView, id);
        if (tutorialRecycler != null) {
            id = R.id.tutorial_switch;
            SwitchButton tutorialSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tutorialSwitch != null) {
                // The cast to LinearLayout throws ClassCastException if the root is of another
                // type.
                return new ActivityTutorialBinding((LinearLayout) rootView, tutorialRecycler, tutorialSwitch);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
