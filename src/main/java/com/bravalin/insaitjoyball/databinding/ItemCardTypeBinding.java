package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * A view binding implementation generated from the item_card_type.xml Android Studio layout file.
 * It provides direct access to all the views and view groups that have an id attribute, and
 * implements the {@link ViewBinding} interface for the layout's root view.
 */
public final class ItemCardTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** Generated binding field for the {@code selectedType} view. */
    @NonNull
    public final View selectedType;

    /** Generated binding field for the {@code skinImgV} view. */
    @NonNull
    public final ImageView skinImgV;

    /**
     * Reached only from bind(), after both lookups returned non-null views.
     */
    private ItemCardTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View selectedType,
            @NonNull ImageView skinImgV) {
        this.rootView = rootView;
        this.selectedType = selectedType;
        this.skinImgV = skinImgV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind() sees the layout root; the parent only shapes layout
        // params.
        View root = inflater.inflate(R.layout.item_card_type, parent, false);
        // A null parent here throws NullPointerException, so attaching requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardTypeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id tracks the current lookup so that a break reports the first missing view.
        missingId: {
            id = R.id.selectedType;
            // Typed as plain View, so any widget class with this id binds without a cast failure.
            View selectedType = ViewBindings.findChildViewById(rootView, id);
            if (selectedType == null) {
                break missingId;
            }

            id = R.id.skinImgV;
            ImageView skinImgV = ViewBindings.findChildViewById(rootView, id);
            if (skinImgV == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new ItemCardTypeBinding((ConstraintLayout) rootView, selectedType, skinImgV);
        }
        // Produces e.g. "Missing required view with ID: <package>:id/skinImgV".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
