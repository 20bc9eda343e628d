/*
 * Inflates the activity_setting_privacy layout and keeps typed references to its ConstraintLayout
 * root, two SwitchView toggles, two ConstraintLayout rows and an included bar wrapped as
 * CommonInclBarBinding. Both inflate overloads lead to bind. bind finds five children by ID,
 * reuses the root as the field main, and calls the private constructor only when nothing is
 * missing.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.SwitchView;

public final class ActivitySettingPrivacyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutSettingAboutPrivacy;

    @NonNull
    public final ConstraintLayout layoutSettingAboutSound;

    /**
     * Same object as rootView, so getRoot() and main are interchangeable.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final SwitchView switchBtnPrivacyData;

    @NonNull
    public final SwitchView switchBtnPrivacyNickname;

    /**
     * Nested binding over the view with ID top_bar. The other settings layouts use layout_top_bar
     * or topBar for the same binding type.
     */
    @NonNull
    public final CommonInclBarBinding topBar;

    private ActivitySettingPrivacyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutSettingAboutPrivacy,
            @NonNull ConstraintLayout layoutSettingAboutSound, @NonNull ConstraintLayout main,
            @NonNull SwitchView switchBtnPrivacyData, @NonNull SwitchView switchBtnPrivacyNickname,
            @NonNull CommonInclBarBinding topBar) {
        this.rootView = rootView;
        this.layoutSettingAboutPrivacy = layoutSettingAboutPrivacy;
        this.layoutSettingAboutSound = layoutSettingAboutSound;
        this.main = main;
        this.switchBtnPrivacyData = switchBtnPrivacyData;
        this.switchBtnPrivacyNickname = switchBtnPrivacyNickname;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): no parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because true returns the parent, not this layout's root. With
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_setting_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingPrivacyBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends in an exception naming its ID.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it naming the missing view. Only
            // the first missing view in this order is reported.
            id = R.id.layout_setting_about_privacy;
            ConstraintLayout layoutSettingAboutPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingAboutPrivacy == null) {
                break missingId;
            }

            id = R.id.layout_setting_about_sound;
            ConstraintLayout layoutSettingAboutSound = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingAboutSound == null) {
                break missingId;
            }

            // Taken by cast because findChildViewById searches only the root's descendants. A root
            // of another class throws ClassCastException here, after the two row lookups.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.switchBtn_privacy_data;
            SwitchView switchBtnPrivacyData = ViewBindings.findChildViewById(rootView, id);
            if (switchBtnPrivacyData == null) {
                break missingId;
            }

            id = R.id.switchBtn_privacy_nickname;
            SwitchView switchBtnPrivacyNickname = ViewBindings.findChildViewById(rootView, id);
            if (switchBtnPrivacyNickname == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

            return new ActivitySettingPrivacyBinding((ConstraintLayout) rootView,
                    layoutSettingAboutPrivacy, layoutSettingAboutSound, main, switchBtnPrivacyData,
                    switchBtnPrivacyNickname, binding_topBar);
        }
        // Reached only after a break. The message carries the full name, such as
        // <package>:id/switchBtn_privacy_data.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
