package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * A view binding implementation generated from the item_cheer_props.xml Android Studio layout file.
 * It provides direct access to all the views and view groups that have an id attribute, and
 * implements the {@link ViewBinding} interface for the layout's root view.
 */
public final class ItemCheerPropsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** Generated binding field for the {@code countTv} view. */
    @NonNull
    public final TextView countTv;

    /** Generated binding field for the {@code expirationTimeTv} view. */
    @NonNull
    public final TextView expirationTimeTv;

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

    /** Generated binding field for the {@code todayExpirationTimeTv} view. */
    @NonNull
    public final TextView todayExpirationTimeTv;

    /**
     * Only bind() constructs this, after all six child lookups succeeded.
     */
    private ItemCheerPropsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countTv,
            @NonNull TextView expirationTimeTv, @NonNull TextView heatTv,
            @NonNull ImageView iconImgView, @NonNull ConstraintLayout layoutConnectTitleTop,
            @NonNull TextView nameTv, @NonNull TextView todayExpirationTimeTv) {
        this.rootView = rootView;
        this.countTv = countTv;
        this.expirationTimeTv = expirationTimeTv;
        this.heatTv = heatTv;
        this.iconImgView = iconImgView;
        this.layoutConnectTitleTop = layoutConnectTitleTop;
        this.nameTv = nameTv;
        this.todayExpirationTimeTv = todayExpirationTimeTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheerPropsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheerPropsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind() receives the layout root, not the parent.
        View root = inflater.inflate(R.layout.item_cheer_props, parent, false);
        // Attaching needs a non-null parent; a null one throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheerPropsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before every lookup so the message below names the first view not found;
        // lookups stop there.
        missingId: {
            id = R.id.countTv;
            // The generic lookup casts to the declared type, so a view of another class under this
            // id throws ClassCastException.
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.expirationTimeTv;
            TextView expirationTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (expirationTimeTv == null) {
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

            // The root carries this id, so the root object itself is cast and reused. getRoot()
            // and layoutConnectTitleTop are the same view. A non-ConstraintLayout root throws
            // ClassCastException.
            ConstraintLayout layoutConnectTitleTop = (ConstraintLayout) rootView;

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.todayExpirationTimeTv;
            TextView todayExpirationTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (todayExpirationTimeTv == null) {
                break missingId;
            }

            return new ItemCheerPropsBinding((ConstraintLayout) rootView, countTv,
                    expirationTimeTv, heatTv, iconImgView, layoutConnectTitleTop, nameTv,
                    todayExpirationTimeTv);
        }
        // Gives e.g. "Missing required view with ID: <package>:id/todayExpirationTimeTv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
