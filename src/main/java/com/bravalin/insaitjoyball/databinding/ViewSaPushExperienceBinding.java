/*
 * Binds the view_sa_push_experience layout: two buttons, two images and title and message text
 * views under a ConstraintLayout root, with the root also exposed as linearLayout10. inflate
 * builds the tree and bind finds each child by id. bind builds the binding only when every lookup
 * succeeds, and otherwise throws with the first missing id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewSaPushExperienceBinding implements ViewBinding {

    /**
     * getRoot returns this, and linearLayout10 holds the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPopShare;
    @NonNull
    public final Button buttonKnow;
    @NonNull
    public final ImageView iconImgView;
    @NonNull
    public final ImageView imgBg;
    @NonNull
    public final ConstraintLayout linearLayout10;
    @NonNull
    public final TextView messageTv;
    @NonNull
    public final TextView titleTv;

    /**
     * Only bind constructs instances, after checking each view.
     */
    private ViewSaPushExperienceBinding( @NonNull ConstraintLayout rootView,
                                         @NonNull Button btnPopShare, @NonNull Button buttonKnow,
                                         @NonNull ImageView iconImgView, @NonNull ImageView imgBg,
                                         @NonNull ConstraintLayout linearLayout10, @NonNull TextView messageTv,
                                         @NonNull TextView titleTv ) {
        this.rootView = rootView;
        this.btnPopShare = btnPopShare;
        this.buttonKnow = buttonKnow;
        this.iconImgView = iconImgView;
        this.imgBg = imgBg;
        this.linearLayout10 = linearLayout10;
        this.messageTv = messageTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSaPushExperienceBinding inflate( @NonNull LayoutInflater inflater ) {
        // Delegates with no parent and attachToParent false; the caller places getRoot() into a
        // container.
        return inflate( inflater, null, false);
    }

    @NonNull
    public static ViewSaPushExperienceBinding inflate( @NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the inflater returns the layout's own root and uses parent
        // only for layout params. The addView call then attaches it, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.view_sa_push_experience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSaPushExperienceBinding bind( @NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Lookups stop at the first null with id left on that view: if btn_pop_share, button_know
        // and iconImgView are found but img_bg is not, id is R.id.img_bg and the two text views
        // are not searched.
        missingId: {
            id = R.id.btn_pop_share;
            Button btnPopShare = ViewBindings.findChildViewById(rootView, id);
            if (btnPopShare == null) {
                break missingId;
            }

            id = R.id.button_know;
            Button buttonKnow = ViewBindings.findChildViewById(rootView, id);
            if (buttonKnow == null) {
                break missingId;
            }

            id = R.id.iconImgView;
            ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
            if (iconImgView == null) {
                break missingId;
            }

            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            // Set from the root rather than found by id, so no missing-view check applies; the
            // cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout linearLayout10 = (ConstraintLayout) rootView;

            id = R.id.messageTv;
            TextView messageTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new ViewSaPushExperienceBinding((ConstraintLayout) rootView, btnPopShare,
                    buttonKnow, iconImgView, imgBg, linearLayout10, messageTv, titleTv);
        }
        // Reached only by a break; the id's resource name goes into the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
