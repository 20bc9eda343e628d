package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * A view binding implementation generated from the item_challenge_more.xml Android Studio layout
 * file. It provides direct access to all the views and view groups that have an id
 * attribute, and implements the {@link ViewBinding} interface for the layout's root view.
 */
public final class ItemChallengeMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** Generated binding field for the {@code bottom} view. */
    @NonNull
    public final ConstraintLayout bottom;

    /** Generated binding field for the {@code img_item} view. */
    @NonNull
    public final ImageView imgItem;

    /** Generated binding field for the {@code item_name} view. */
    @NonNull
    public final TextView itemName;

    /** Generated binding field for the {@code layout_top} view. */
    @NonNull
    public final CardView layoutTop;

    private ItemChallengeMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottom, @NonNull ImageView imgItem,
            @NonNull TextView itemName, @NonNull CardView layoutTop) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.imgItem = imgItem;
        this.itemName = itemName;
        this.layoutTop = layoutTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChallengeMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChallengeMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind() always gets the layout root; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_challenge_more, parent, false);
        // attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChallengeMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id is stored before its lookup so the first missing view is the one reported; later
        // views are not searched.
        missingId: {
            id = R.id.bottom;
            // Unlike the root, this ConstraintLayout is a child found by id, so getRoot() and
            // bottom are different objects.
            ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.img_item;
            ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
            if (imgItem == null) {
                break missingId;
            }

            id = R.id.item_name;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.layout_top;
            CardView layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new ItemChallengeMoreBinding((ConstraintLayout) rootView, bottom, imgItem,
                    itemName, layoutTop);
        }
        // E.g. "Missing required view with ID: <package>:id/layout_top".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
