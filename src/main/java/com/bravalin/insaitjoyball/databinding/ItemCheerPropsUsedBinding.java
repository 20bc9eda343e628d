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
 * A view binding implementation generated from the item_cheer_props_used.xml Android Studio layout
 * file. It provides direct access to all the views and view groups that have an id attribute, and
 * implements the {@link ViewBinding} interface for the layout's root view.
 */
public final class ItemCheerPropsUsedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** Generated binding field for the {@code countTv} view. */
    @NonNull
    public final TextView countTv;

    /** Generated binding field for the {@code heatTv} view. */
    @NonNull
    public final TextView heatTv;

    /** Generated binding field for the {@code iconImgView} view. */
    @NonNull
    public final ImageView iconImgView;

    /** Generated binding field for the {@code layout_connect_title_top} view. */
    @NonNull
    public final ConstraintLayout layoutConnectTitleTop;

    /** Generated binding field for the {@code nameTv} view. */
    @NonNull
    public final TextView nameTv;

    /** Generated binding field for the {@code recipientImgView} view. */
    @NonNull
    public final ImageView recipientImgView;

    /** Generated binding field for the {@code recipientLayout} view. */
    @NonNull
    public final LinearLayout recipientLayout;

    /** Generated binding field for the {@code recipientNameTv} view. */
    @NonNull
    public final TextView recipientNameTv;

    /** Generated binding field for the {@code timeTv} view. */
    @NonNull
    public final TextView timeTv;

    /** Generated binding field for the {@code tipTv} view. */
    @NonNull
    public final TextView tipTv;

    /**
     * Private; bind() passes only views already found, so none of the ten fields is null.
     */
    private ItemCheerPropsUsedBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView countTv, @NonNull TextView heatTv, @NonNull ImageView iconImgView,
            @NonNull ConstraintLayout layoutConnectTitleTop, @NonNull TextView nameTv,
            @NonNull ImageView recipientImgView, @NonNull LinearLayout recipientLayout,
            @NonNull TextView recipientNameTv, @NonNull TextView timeTv, @NonNull TextView tipTv) {
        this.rootView = rootView;
        this.countTv = countTv;
        this.heatTv = heatTv;
        this.iconImgView = iconImgView;
        this.layoutConnectTitleTop = layoutConnectTitleTop;
        this.nameTv = nameTv;
        this.recipientImgView = recipientImgView;
        this.recipientLayout = recipientLayout;
        this.recipientNameTv = recipientNameTv;
        this.timeTv = timeTv;
        this.tipTv = tipTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheerPropsUsedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from its XML attributes until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheerPropsUsedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind() gets the layout root; the parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.item_cheer_props_used, parent, false);
        // attachToParent true requires a non-null parent, else NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheerPropsUsedBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first stores its id, so the break reports the first missing view in this
        // order. Later views are not checked.
        missingId: {
            id = R.id.countTv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.heatTv;
            TextView heatTv = ViewBindings.findChildViewById(rootView, id);
            if (heatTv == null) {
                break missingId;
            }

            id = R.id.iconImgView;
            ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
            if (iconImgView == null) {
                break missingId;
            }

            // The root carries this id, so it is cast from rootView instead of searched for;
            // getRoot() and layoutConnectTitleTop are one object. A root of another class throws
            // ClassCastException.
            ConstraintLayout layoutConnectTitleTop = (ConstraintLayout) rootView;

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.recipientImgView;
            ImageView recipientImgView = ViewBindings.findChildViewById(rootView, id);
            if (recipientImgView == null) {
                break missingId;
            }

            id = R.id.recipientLayout;
            // A view with this id that is not a LinearLayout fails the generic cast with
            // ClassCastException, not with the missing-view error.
            LinearLayout recipientLayout = ViewBindings.findChildViewById(rootView, id);
            if (recipientLayout == null) {
                break missingId;
            }

            id = R.id.recipientNameTv;
            TextView recipientNameTv = ViewBindings.findChildViewById(rootView, id);
            if (recipientNameTv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.tipTv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            // The root cast repeats the one made for layoutConnectTitleTop, so both fields
            // reference the same view.
            return new ItemCheerPropsUsedBinding((ConstraintLayout) rootView, countTv, heatTv,
                    iconImgView, layoutConnectTitleTop, nameTv, recipientImgView, recipientLayout,
                    recipientNameTv, timeTv, tipTv);
        }
        // E.g. "Missing required view with ID: <package>:id/recipientLayout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
