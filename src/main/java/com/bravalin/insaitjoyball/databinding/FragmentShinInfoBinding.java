/*
 * Binds the views of the fragment_shin_info layout to typed fields along an inflate-then-bind
 * path: inflate creates the tree, and bind checks each required child by id before building the
 * object through the private constructor. One included section is wrapped in
 * ShinConnectStateViewBinding. layoutSenorInfoRoot is the root view itself, not a looked-up child.
 * A missing child ends bind with a NullPointerException that names the first id not found.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * Every field is final and set once by the private constructor, so bind is the only way to build
 * an instance.
 */
public final class FragmentShinInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding rather than a view: bind finds the batteryInfo child as a plain View
     * and wraps it with ShinConnectStateViewBinding.bind.
     */
    public final ShinConnectStateViewBinding batteryInfo;

    public final TextView firmwareVersionTv;

    public final TextView hardwareVersionTv;

    public final ImageView imgBall2;

    public final ImageView imgUpgradeError;

    /**
     * Not looked up by id: bind assigns the root itself, so this field and getRoot return the same
     * object.
     */
    public final ConstraintLayout layoutSenorInfoRoot;

    public final RelativeLayout layoutShinInfoCalibration;

    public final ScrollView layoutShinInfoContent;

    public final RelativeLayout nameLayout;

    public final TextView nameTv;

    public final RelativeLayout resetLayout;

    public final TextView tvVersionTitle;

    public final Button upgradeBtn;

    public final TextView versionTipTv;

    private FragmentShinInfoBinding(ConstraintLayout rootView, ShinConnectStateViewBinding batteryInfo,
            TextView firmwareVersionTv, TextView hardwareVersionTv, ImageView imgBall2,
            ImageView imgUpgradeError, ConstraintLayout layoutSenorInfoRoot,
            RelativeLayout layoutShinInfoCalibration, ScrollView layoutShinInfoContent,
            RelativeLayout nameLayout, TextView nameTv, RelativeLayout resetLayout,
            TextView tvVersionTitle, Button upgradeBtn, TextView versionTipTv) {
        this.rootView = rootView;
        this.batteryInfo = batteryInfo;
        this.firmwareVersionTv = firmwareVersionTv;
        this.hardwareVersionTv = hardwareVersionTv;
        this.imgBall2 = imgBall2;
        this.imgUpgradeError = imgUpgradeError;
        this.layoutSenorInfoRoot = layoutSenorInfoRoot;
        this.layoutShinInfoCalibration = layoutShinInfoCalibration;
        this.layoutShinInfoContent = layoutShinInfoContent;
        this.nameLayout = nameLayout;
        this.nameTv = nameTv;
        this.resetLayout = resetLayout;
        this.tvVersionTitle = tvVersionTitle;
        this.upgradeBtn = upgradeBtn;
        this.versionTipTv = versionTipTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentShinInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentShinInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root that bind needs; any
        // attaching follows, and passing true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_shin_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentShinInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.batteryInfo;
            View batteryInfo = ViewBindings.findChildViewById(rootView, id);
            if (batteryInfo == null) {
                break missingId;
            }
            // Built first, so an exception from ShinConnectStateViewBinding.bind ends bind before
            // firmwareVersionTv or any later id is checked.
            ShinConnectStateViewBinding binding_batteryInfo = ShinConnectStateViewBinding.bind(batteryInfo);

            id = R.id.firmwareVersionTv;
            TextView firmwareVersionTv = ViewBindings.findChildViewById(rootView, id);
            if (firmwareVersionTv == null) {
                break missingId;
            }

            id = R.id.hardwareVersionTv;
            TextView hardwareVersionTv = ViewBindings.findChildViewById(rootView, id);
            if (hardwareVersionTv == null) {
                break missingId;
            }

            // The id constant keeps the layout's underscore name, img_ball2, while the field is
            // named imgBall2.
            id = R.id.img_ball2;
            ImageView imgBall2 = ViewBindings.findChildViewById(rootView, id);
            if (imgBall2 == null) {
                break missingId;
            }

            id = R.id.img_upgrade_error;
            ImageView imgUpgradeError = ViewBindings.findChildViewById(rootView, id);
            if (imgUpgradeError == null) {
                break missingId;
            }

            // This cast sits in the middle of the sequence, so a root of the wrong type fails with
            // ClassCastException after the first five lookups pass and before
            // layout_shin_info_calibration is checked. A root that is not a ViewGroup fails the
            // first lookup instead.
            ConstraintLayout layoutSenorInfoRoot = (ConstraintLayout) rootView;

            id = R.id.layout_shin_info_calibration;
            RelativeLayout layoutShinInfoCalibration = ViewBindings.findChildViewById(rootView, id);
            if (layoutShinInfoCalibration == null) {
                break missingId;
            }

            id = R.id.layout_shin_info_content;
            ScrollView layoutShinInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutShinInfoContent == null) {
                break missingId;
            }

            id = R.id.nameLayout;
            RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.resetLayout;
            RelativeLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
            if (resetLayout == null) {
                break missingId;
            }

            id = R.id.tv_version_title;
            TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionTitle == null) {
                break missingId;
            }

            id = R.id.upgradeBtn;
            Button upgradeBtn = ViewBindings.findChildViewById(rootView, id);
            if (upgradeBtn == null) {
                break missingId;
            }

            id = R.id.versionTipTv;
            TextView versionTipTv = ViewBindings.findChildViewById(rootView, id);
            if (versionTipTv == null) {
                break missingId;
            }

            // The root is cast again here; it is the same object already held in
            // layoutSenorInfoRoot.
            return new FragmentShinInfoBinding((ConstraintLayout) rootView, binding_batteryInfo,
                    firmwareVersionTv, hardwareVersionTv, imgBall2, imgUpgradeError,
                    layoutSenorInfoRoot, layoutShinInfoCalibration, layoutShinInfoContent,
                    nameLayout, nameTv, resetLayout, tvVersionTitle, upgradeBtn, versionTipTv);
        }
        // id holds the constant of the failed lookup, for example R.id.upgradeBtn when every
        // earlier child exists, and getResourceName turns it into the package:id/name form used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
