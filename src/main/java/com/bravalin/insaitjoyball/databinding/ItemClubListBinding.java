package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.R;

/**
 * A view binding implementation generated from the item_club_list.xml Android Studio layout file.
 * It provides direct access to all the views and view groups that have an id attribute, and
 * implements the {@link ViewBinding} interface for the layout's root view.
 */
public final class ItemClubListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** Generated binding field for the {@code img_item_club_icon} view. */
    @NonNull
    public final SimpleDraweeView imgItemClubIcon;

    /** Generated binding field for the {@code tv_item_club_name} view. */
    @NonNull
    public final TextView tvItemClubName;

    /**
     * Private; bind() only calls it once both views were found.
     */
    private ItemClubListBinding(@NonNull ConstraintLayout rootView,
            @NonNull SimpleDraweeView imgItemClubIcon, @NonNull TextView tvItemClubName) {
        this.rootView = rootView;
        this.imgItemClubIcon = imgItemClubIcon;
        this.tvItemClubName = tvItemClubName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClubListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClubListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind() works on the layout root; the parent only provides layout
        // params.
        View root = inflater.inflate(R.layout.item_club_list, parent, false);
        // attachToParent true with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClubListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned ahead of each lookup so the exception names the first missing view.
        missingId: {
            id = R.id.img_item_club_icon;
            // The generic lookup casts to SimpleDraweeView; a different view class with this id
            // throws ClassCastException.
            SimpleDraweeView imgItemClubIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgItemClubIcon == null) {
                break missingId;
            }

            id = R.id.tv_item_club_name;
            TextView tvItemClubName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemClubName == null) {
                break missingId;
            }

            return new ItemClubListBinding((ConstraintLayout) rootView, imgItemClubIcon,
                    tvItemClubName);
        }
        // E.g. "Missing required view with ID: <package>:id/img_item_club_icon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
