package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * A view binding implementation generated from the item_address.xml Android Studio layout file.
 * It provides direct access to all the views and view groups that have an id attribute, and
 * implements the {@link ViewBinding} interface for the layout's root view.
 */
public final class ItemAddressBinding implements ViewBinding {
    /**
     * The row root is stored here and exposed only through getRoot().
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** Generated binding field for the {@code addressTv} view. */
    @NonNull
    public final TextView addressTv;

    /** Generated binding field for the {@code deliveryFeeLayout} view. */
    @NonNull
    public final LinearLayout deliveryFeeLayout;

    /** Generated binding field for the {@code deliveryFeeTv} view. */
    @NonNull
    public final TextView deliveryFeeTv;

    /** Generated binding field for the {@code linearLayout6} view. */
    @NonNull
    public final ConstraintLayout linearLayout6;

    /** Generated binding field for the {@code nameTv} view. */
    @NonNull
    public final TextView nameTv;

    /** Generated binding field for the {@code phoneTv} view. */
    @NonNull
    public final TextView phoneTv;

    /** Generated binding field for the {@code tipImgView} view. */
    @NonNull
    public final ImageView tipImgView;

    private ItemAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressTv,
            @NonNull LinearLayout deliveryFeeLayout, @NonNull TextView deliveryFeeTv,
            @NonNull ConstraintLayout linearLayout6, @NonNull TextView nameTv,
            @NonNull TextView phoneTv, @NonNull ImageView tipImgView) {
        this.rootView = rootView;
        this.addressTv = addressTv;
        this.deliveryFeeLayout = deliveryFeeLayout;
        this.deliveryFeeTv = deliveryFeeTv;
        this.linearLayout6 = linearLayout6;
        this.nameTv = nameTv;
        this.phoneTv = phoneTv;
        this.tipImgView = tipImgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to turn them into layout
        // params, so the caller supplies params when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The parent then only shapes the
        // root's layout params, and bind() always gets the layout root rather than the parent.
        View root = inflater.inflate(R.layout.item_address, parent, false);
        // parent may be null only when attachToParent is false. If it is true and parent is null,
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores id before its lookup, so a break leaves id naming the missing view for
        // the message below. Lookups run in this order and stop at the first miss.
        missingId: {
            id = R.id.addressTv;
            // findChildViewById is generic, so a view with this id but another type fails with
            // ClassCastException here, not with the missing-view error.
            TextView addressTv = ViewBindings.findChildViewById(rootView, id);
            if (addressTv == null) {
                break missingId;
            }

            id = R.id.deliveryFeeLayout;
            LinearLayout deliveryFeeLayout = ViewBindings.findChildViewById(rootView, id);
            if (deliveryFeeLayout == null) {
                break missingId;
            }

            id = R.id.deliveryFeeTv;
            TextView deliveryFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryFeeTv == null) {
                break missingId;
            }

            // The root carries this id, so it is taken from rootView by cast instead of a child
            // lookup. A root that is not a ConstraintLayout throws ClassCastException.
            ConstraintLayout linearLayout6 = (ConstraintLayout) rootView;

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.phoneTv;
            TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
            if (phoneTv == null) {
                break missingId;
            }

            id = R.id.tipImgView;
            ImageView tipImgView = ViewBindings.findChildViewById(rootView, id);
            if (tipImgView == null) {
                break missingId;
            }

            return new ItemAddressBinding((ConstraintLayout) rootView, addressTv,
                    deliveryFeeLayout, deliveryFeeTv, linearLayout6, nameTv, phoneTv, tipImgView);
        }
        // The name has the form "<package>:id/addressTv", giving e.g. "Missing required view with
        // ID: <package>:id/addressTv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
