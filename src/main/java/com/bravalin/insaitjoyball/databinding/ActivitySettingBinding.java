/*
 * Inflates the activity_setting layout and keeps typed references to its root and ten public
 * fields. Nine of those fields are children found by ID, including a custom SwitchView and an
 * included bar wrapped in a nested CommonInclBarBinding. The inflate overloads funnel into bind,
 * which builds the instance through the private constructor only when every lookup succeeded. The
 * root is exposed twice, as getRoot() and as layoutAboutRoot.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.SwitchView;

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLogout;

    /**
     * Same object as rootView; bind fills it by a cast, not a lookup.
     */
    @NonNull
    public final ConstraintLayout layoutAboutRoot;

    @NonNull
    public final ConstraintLayout layoutSettingAboutAddress;

    @NonNull
    public final ConstraintLayout layoutSettingAboutPrivacy;

    @NonNull
    public final ConstraintLayout layoutSettingAboutScore;

    @NonNull
    public final ConstraintLayout layoutSettingAboutSound;

    @NonNull
    public final ConstraintLayout layoutSettingCancellation;

    /**
     * Nested binding built from the view with ID layout_top_bar; the bar's children are reached
     * through it.
     */
    @NonNull
    public final CommonInclBarBinding layoutTopBar;

    @NonNull
    public final TextView switchAccountBtn;

    /**
     * Must be the project's SwitchView. findChildViewById casts generically, so a different class
     * under switchBtn_setting_m fails at the assignment in bind.
     */
    @NonNull
    public final SwitchView switchBtnSettingM;

    private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogout,
            @NonNull ConstraintLayout layoutAboutRoot,
            @NonNull ConstraintLayout layoutSettingAboutAddress,
            @NonNull ConstraintLayout layoutSettingAboutPrivacy,
            @NonNull ConstraintLayout layoutSettingAboutScore,
            @NonNull ConstraintLayout layoutSettingAboutSound,
            @NonNull ConstraintLayout layoutSettingCancellation,
            @NonNull CommonInclBarBinding layoutTopBar, @NonNull TextView switchAccountBtn,
            @NonNull SwitchView switchBtnSettingM) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.layoutAboutRoot = layoutAboutRoot;
        this.layoutSettingAboutAddress = layoutSettingAboutAddress;
        this.layoutSettingAboutPrivacy = layoutSettingAboutPrivacy;
        this.layoutSettingAboutScore = layoutSettingAboutScore;
        this.layoutSettingAboutSound = layoutSettingAboutSound;
        this.layoutSettingCancellation = layoutSettingCancellation;
        this.layoutTopBar = layoutTopBar;
        this.switchAccountBtn = switchAccountBtn;
        this.switchBtnSettingM = switchBtnSettingM;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the layout is inflated without a parent
        // and not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, since true would return the parent instead of this
        // layout's root. The parent only lends layout parameters, and attachToParent true then
        // needs it non-null for addView.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends in an exception naming its ID.
        int id;
        missingId: {
            // id is updated before each lookup so that a break leaves it naming the absent view.
            // Only the first absent view, in this order, is reported.
            id = R.id.btn_logout;
            Button btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            // findChildViewById searches the root's descendants and never the root itself, so the
            // root is taken by cast. id is not changed here. A root that is not a ConstraintLayout
            // throws ClassCastException at this line, after only btn_logout has been checked.
            ConstraintLayout layoutAboutRoot = (ConstraintLayout) rootView;

            id = R.id.layout_setting_about_address;
            ConstraintLayout layoutSettingAboutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingAboutAddress == null) {
                break missingId;
            }

            id = R.id.layout_setting_about_privacy;
            ConstraintLayout layoutSettingAboutPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingAboutPrivacy == null) {
                break missingId;
            }

            id = R.id.layout_setting_about_score;
            ConstraintLayout layoutSettingAboutScore = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingAboutScore == null) {
                break missingId;
            }

            id = R.id.layout_setting_about_sound;
            ConstraintLayout layoutSettingAboutSound = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingAboutSound == null) {
                break missingId;
            }

            id = R.id.layout_setting_cancellation;
            ConstraintLayout layoutSettingCancellation = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingCancellation == null) {
                break missingId;
            }

            id = R.id.layout_top_bar;
            View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopBar == null) {
                break missingId;
            }
            // The include's root view is wrapped whole, so the bar's children come from
            // CommonInclBarBinding rather than from fields here.
            CommonInclBarBinding binding_layoutTopBar = CommonInclBarBinding.bind(layoutTopBar);

            id = R.id.switchAccountBtn;
            TextView switchAccountBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchAccountBtn == null) {
                break missingId;
            }

            id = R.id.switchBtn_setting_m;
            SwitchView switchBtnSettingM = ViewBindings.findChildViewById(rootView, id);
            if (switchBtnSettingM == null) {
                break missingId;
            }

            // rootView is passed both as the root and, through layoutAboutRoot, as a field.
            return new ActivitySettingBinding((ConstraintLayout) rootView, btnLogout, layoutAboutRoot,
                    layoutSettingAboutAddress, layoutSettingAboutPrivacy, layoutSettingAboutScore,
                    layoutSettingAboutSound, layoutSettingCancellation, binding_layoutTopBar,
                    switchAccountBtn, switchBtnSettingM);
        }
        // Reached only after a break. getResourceName gives a name such as
        // <package>:id/btn_logout, so the NullPointerException message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
