/*
 * Inflates the activity_setting_feedback layout and keeps typed references to its root and the
 * views inside it. These include two EditText fields, a Button, text labels, a plain View and an
 * included bar held as a nested CommonInclBarBinding. Both inflate overloads end in bind, which
 * finds eight children by ID and calls the private constructor only when none is missing.
 * layoutFeedbackContain is the root itself.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivitySettingFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnFeedbackSubmit;

    @NonNull
    public final EditText etFeedbackDescription;

    @NonNull
    public final EditText etFeedbackEmail;

    @NonNull
    public final ConstraintLayout layoutFeedbackContain;

    @NonNull
    public final RelativeLayout layoutFeedbackPhone;

    /**
     * Typed as a plain View, so any view class under line_feedback_email satisfies the lookup.
     */
    @NonNull
    public final View lineFeedbackEmail;

    /**
     * Nested binding made from the view with ID topBar; that view's children are read through it.
     */
    @NonNull
    public final CommonInclBarBinding topBar;

    @NonNull
    public final TextView tvFeedbackConstraint;

    @NonNull
    public final TextView tvFeedbackPhone;

    private ActivitySettingFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnFeedbackSubmit, @NonNull EditText etFeedbackDescription,
            @NonNull EditText etFeedbackEmail, @NonNull ConstraintLayout layoutFeedbackContain,
            @NonNull RelativeLayout layoutFeedbackPhone, @NonNull View lineFeedbackEmail,
            @NonNull CommonInclBarBinding topBar, @NonNull TextView tvFeedbackConstraint,
            @NonNull TextView tvFeedbackPhone) {
        this.rootView = rootView;
        this.btnFeedbackSubmit = btnFeedbackSubmit;
        this.etFeedbackDescription = etFeedbackDescription;
        this.etFeedbackEmail = etFeedbackEmail;
        this.layoutFeedbackContain = layoutFeedbackContain;
        this.layoutFeedbackPhone = layoutFeedbackPhone;
        this.lineFeedbackEmail = lineFeedbackEmail;
        this.topBar = topBar;
        this.tvFeedbackConstraint = tvFeedbackConstraint;
        this.tvFeedbackPhone = tvFeedbackPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): there is no parent for layout parameters and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, since true would make inflate return the parent rather
        // than the layout's root that bind needs. Attaching is then done by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingFeedbackBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends in an exception naming its ID.
        int id;
        missingId: {
            // Each lookup first stores its ID in id, so a break leaves id naming the absent view.
            // The first absent view in this order is the one reported.
            id = R.id.btn_feedback_submit;
            Button btnFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedbackSubmit == null) {
                break missingId;
            }

            id = R.id.et_feedback_description;
            EditText etFeedbackDescription = ViewBindings.findChildViewById(rootView, id);
            if (etFeedbackDescription == null) {
                break missingId;
            }

            id = R.id.et_feedback_email;
            EditText etFeedbackEmail = ViewBindings.findChildViewById(rootView, id);
            if (etFeedbackEmail == null) {
                break missingId;
            }

            // The root is not searched for, because findChildViewById only looks among
            // descendants. It is used by cast instead, which throws ClassCastException here if the
            // root is not a ConstraintLayout.
            ConstraintLayout layoutFeedbackContain = (ConstraintLayout) rootView;

            id = R.id.layout_feedback_phone;
            RelativeLayout layoutFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutFeedbackPhone == null) {
                break missingId;
            }

            id = R.id.line_feedback_email;
            View lineFeedbackEmail = ViewBindings.findChildViewById(rootView, id);
            if (lineFeedbackEmail == null) {
                break missingId;
            }

            id = R.id.topBar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

            id = R.id.tv_feedback_constraint;
            TextView tvFeedbackConstraint = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackConstraint == null) {
                break missingId;
            }

            id = R.id.tv_feedback_phone;
            TextView tvFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackPhone == null) {
                break missingId;
            }

            // layoutFeedbackContain and the first argument are the same object.
            return new ActivitySettingFeedbackBinding((ConstraintLayout) rootView, btnFeedbackSubmit,
                    etFeedbackDescription, etFeedbackEmail, layoutFeedbackContain, layoutFeedbackPhone,
                    lineFeedbackEmail, binding_topBar, tvFeedbackConstraint, tvFeedbackPhone);
        }
        // Reached only by a break. The full resource name, for example
        // <package>:id/et_feedback_email, goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
