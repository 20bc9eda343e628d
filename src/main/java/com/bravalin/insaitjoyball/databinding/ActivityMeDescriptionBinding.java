/*
 * Binds the description-editing layout: a confirm button, a counter text, an edit field and a
 * hand-built top bar with back icon and title. inflate builds the tree, and bind resolves each
 * child by id from the root in declaration order. It throws a NullPointerException naming the
 * first id it cannot find. The top bar here is a plain ConstraintLayout, not a nested binding. Its
 * back icon and title are found from the root like every other view and exposed as separate
 * fields.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityMeDescriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final EditText descriptionEt;

    @NonNull
    public final ImageView imgCommonBack;

    /**
     * Same object as rootView. It is assigned from the root rather than looked up.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * A plain layout, not an include binding. Its children are reached through imgCommonBack and
     * tvCommonTitle instead.
     */
    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView tvCommonTitle;

    private ActivityMeDescriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button confirmBtn, @NonNull TextView countTv, @NonNull EditText descriptionEt,
            @NonNull ImageView imgCommonBack, @NonNull ConstraintLayout main,
            @NonNull ConstraintLayout topBar, @NonNull TextView tvCommonTitle) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.countTv = countTv;
        this.descriptionEt = descriptionEt;
        this.imgCommonBack = imgCommonBack;
        this.main = main;
        this.topBar = topBar;
        this.tvCommonTitle = tvCommonTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent only for layout params. Attaching, when requested, happens on the
        // next lines.
        View root = inflater.inflate(R.layout.activity_me_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMeDescriptionBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be reported by name.
        int id;
        // id is reassigned before every lookup, so a break leaves it naming exactly the view that
        // was not found. For example, a layout without countTv ends here with id equal to
        // R.id.countTv.
        missingId: {
            id = R.id.confirmBtn;
            Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.countTv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.descriptionEt;
            EditText descriptionEt = ViewBindings.findChildViewById(rootView, id);
            if (descriptionEt == null) {
                break missingId;
            }

            id = R.id.img_common_back;
            ImageView imgCommonBack = ViewBindings.findChildViewById(rootView, id);
            if (imgCommonBack == null) {
                break missingId;
            }

            // Taken straight from the root with a cast. A root that is not a ConstraintLayout
            // fails here with ClassCastException before topBar is checked.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.topBar;
            // Found as a ConstraintLayout like any other child, so no nested bind call follows.
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_common_title;
            TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonTitle == null) {
                break missingId;
            }

            return new ActivityMeDescriptionBinding((ConstraintLayout) rootView, confirmBtn,
                    countTv, descriptionEt, imgCommonBack, main, topBar, tvCommonTitle);
        }
        // The message carries the resource name rather than the raw integer, which makes the
        // failing view identifiable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
