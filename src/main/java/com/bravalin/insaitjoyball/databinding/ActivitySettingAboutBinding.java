/*
 * Inflates the activity_setting_about layout and holds typed, final references to its
 * ConstraintLayout root and eleven children. One of those children is an included bar, exposed as
 * a nested CommonInclBarBinding. Both inflate overloads end in bind, which resolves the children
 * by ID in a fixed order and only then calls the private constructor, so an instance exists only
 * when every child was found. Nothing changes after construction.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.MyriadProRegularTextView;

public final class ActivitySettingAboutBinding implements ViewBinding {
    /**
     * Returned by getRoot(). bind gets it by casting the view it was handed, and only after all
     * lookups, so a root of another class throws ClassCastException at that point and not earlier.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public fields take the name of their layout ID with underscores removed and the next letter
     * capitalised; for example, R.id.img_logo gives imgLogo, while appNameTv keeps its ID
     * unchanged.
     */
    @NonNull
    public final TextView appNameTv;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final RelativeLayout layoutSettingAboutBravalin;

    @NonNull
    public final RelativeLayout layoutSettingAboutMeetings;

    /**
     * The view under this ID must be a MyriadProRegularTextView. findChildViewById casts
     * generically, so a view of another class would fail at the assignment in bind.
     */
    @NonNull
    public final MyriadProRegularTextView layoutSettingAboutReserved;

    /**
     * A nested binding rather than a view: bind passes the include's root to
     * CommonInclBarBinding.bind, and the bar's own children are read through this field.
     */
    @NonNull
    public final CommonInclBarBinding layoutTopBar;

    @NonNull
    public final MyriadProRegularTextView tvAboutAgreement;

    @NonNull
    public final MyriadProRegularTextView tvAboutPrivacyPolicy;

    @NonNull
    public final TextView tvSettingAboutPhoneNum;

    @NonNull
    public final TextView tvSettingAboutVersion;

    private ActivitySettingAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appNameTv,
            @NonNull ImageView imgLogo, @NonNull ConstraintLayout layoutContainer,
            @NonNull RelativeLayout layoutSettingAboutBravalin, @NonNull RelativeLayout layoutSettingAboutMeetings,
            @NonNull MyriadProRegularTextView layoutSettingAboutReserved,
            @NonNull CommonInclBarBinding layoutTopBar, @NonNull MyriadProRegularTextView tvAboutAgreement,
            @NonNull MyriadProRegularTextView tvAboutPrivacyPolicy, @NonNull TextView tvSettingAboutPhoneNum,
            @NonNull TextView tvSettingAboutVersion) {
        this.rootView = rootView;
        this.appNameTv = appNameTv;
        this.imgLogo = imgLogo;
        this.layoutContainer = layoutContainer;
        this.layoutSettingAboutBravalin = layoutSettingAboutBravalin;
        this.layoutSettingAboutMeetings = layoutSettingAboutMeetings;
        this.layoutSettingAboutReserved = layoutSettingAboutReserved;
        this.layoutTopBar = layoutTopBar;
        this.tvAboutAgreement = tvAboutAgreement;
        this.tvAboutPrivacyPolicy = tvAboutPrivacyPolicy;
        this.tvSettingAboutPhoneNum = tvSettingAboutPhoneNum;
        this.tvSettingAboutVersion = tvSettingAboutVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes are
     * not resolved against any container, and nothing is attached.
     */
    @NonNull
    public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false because inflate with true returns the parent, while bind
        // needs the layout's own root. The parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_setting_about, parent, false);
        // Attachment happens here by hand, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingAboutBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends in an exception naming its ID.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the ID that was
            // not found. When several views are absent, only the first in this order is reported.
            id = R.id.appNameTv;
            TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
            if (appNameTv == null) {
                break missingId;
            }

            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.layout_container;
            ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.layout_setting_about_bravalin;
            RelativeLayout layoutSettingAboutBravalin = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingAboutBravalin == null) {
                break missingId;
            }

            id = R.id.layout_setting_about_meetings;
            RelativeLayout layoutSettingAboutMeetings = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingAboutMeetings == null) {
                break missingId;
            }

            id = R.id.layout_setting_about_reserved;
            MyriadProRegularTextView layoutSettingAboutReserved = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingAboutReserved == null) {
                break missingId;
            }

            id = R.id.layout_top_bar;
            // Found as a plain View; the included layout's root is handed on whole to
            // CommonInclBarBinding.bind.
            View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopBar == null) {
                break missingId;
            }
            CommonInclBarBinding binding_layoutTopBar = CommonInclBarBinding.bind(layoutTopBar);

            id = R.id.tv_about_agreement;
            MyriadProRegularTextView tvAboutAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutAgreement == null) {
                break missingId;
            }

            id = R.id.tv_about_privacy_policy;
            MyriadProRegularTextView tvAboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_setting_about_phone_num;
            TextView tvSettingAboutPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingAboutPhoneNum == null) {
                break missingId;
            }

            id = R.id.tv_setting_about_version;
            TextView tvSettingAboutVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingAboutVersion == null) {
                break missingId;
            }

            return new ActivitySettingAboutBinding((ConstraintLayout) rootView, appNameTv, imgLogo,
                    layoutContainer, layoutSettingAboutBravalin, layoutSettingAboutMeetings,
                    layoutSettingAboutReserved, binding_layoutTopBar, tvAboutAgreement, tvAboutPrivacyPolicy,
                    tvSettingAboutPhoneNum, tvSettingAboutVersion);
        }
        // Reached only by a break. getResourceName turns the int into a full name such as
        // <package>:id/img_logo, so the message names the absent view rather than showing a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
