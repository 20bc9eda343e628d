/*
 * Binds the team schedule screen: a back button, a team logo in a Fresco SimpleDraweeView, the
 * team name, an invitation container with its code text, the app's own SwitchButton, a top
 * container and a ViewPager2. Callers get an instance from inflate, which inflates the layout
 * detached and calls bind, or from bind on an existing tree. bind resolves eight children strictly
 * in sequence, and the first one absent aborts construction with a NullPointerException naming its
 * id, so every public field is non-null once an instance exists.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.SwitchButton;

/**
 * ViewBinding wrapper for {@code R.layout.activity_team_schedule}.
 */
public final class ActivityTeamScheduleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton imgClubBack;

    /**
     * The declared type fixes what bind casts the found view to, so the layout must use
     * SimpleDraweeView for this id.
     */
    @NonNull
    public final SimpleDraweeView imgTeamLogo;

    @NonNull
    public final LinearLayout layoutInvitation;

    @NonNull
    public final ConstraintLayout layoutTop;

    /**
     * SwitchButton is the app's own class from com.bravalin.insaitjoyball.view; bind casts the
     * view with id switch_button to it.
     */
    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final TextView tvCodeInvitation;

    @NonNull
    public final TextView tvTeamName;

    @NonNull
    public final ViewPager2 viewPager2;

    private ActivityTeamScheduleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton imgClubBack,
            @NonNull SimpleDraweeView imgTeamLogo,
            @NonNull LinearLayout layoutInvitation,
            @NonNull ConstraintLayout layoutTop,
            @NonNull SwitchButton switchButton,
            @NonNull TextView tvCodeInvitation,
            @NonNull TextView tvTeamName,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.imgClubBack = imgClubBack;
        this.imgTeamLogo = imgTeamLogo;
        this.layoutInvitation = layoutInvitation;
        this.layoutTop = layoutTop;
        this.switchButton = switchButton;
        this.tvCodeInvitation = tvCodeInvitation;
        this.tvTeamName = tvTeamName;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeamScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The root is inflated unattached so a given parent only lends layout parameters, then
        // attached by addView when requested; a null parent with attachToRoot true fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_team_schedule, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeamScheduleBinding bind(@NonNull View rootView) {
        // Lookups run in the order of the fields; id is reassigned before each, so, for example,
        // finding the first four views but not switch_button makes the exception name
        // R.id.switch_button.
        int id = R.id.img_club_back;
        ImageButton imgClubBack = ViewBindings.findChildViewById(rootView, id);
        if (imgClubBack != null) {
            id = R.id.img_team_logo;
            SimpleDraweeView imgTeamLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgTeamLogo != null) {
                id = R.id.layout_invitation;
                LinearLayout layoutInvitation = ViewBindings.findChildViewById(rootView, id);
                if (layoutInvitation != null) {
                    id = R.id.layout_top;
                    ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
                    if (layoutTop != null) {
                        id = R.id.switch_button;
                        SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
                        if (switchButton != null) {
                            id = R.id.tv_code_invitation;
                            TextView tvCodeInvitation = ViewBindings.findChildViewById(rootView, id);
                            if (tvCodeInvitation != null) {
                                id = R.id.tv_team_name;
                                TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
                                if (tvTeamName != null) {
                                    id = R.id.view_pager_2;
                                    ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
                                    if (viewPager2 != null) {
                                        // Only after all eight checks pass is rootView cast to
                                        // ConstraintLayout; a root of another type throws
                                        // ClassCastException here instead.
                                        return new ActivityTeamScheduleBinding((ConstraintLayout) rootView, imgClubBack, imgTeamLogo, layoutInvitation, layoutTop, switchButton, tvCodeInvitation, tvTeamName, viewPager2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its package:type/name form so the message
        // shows a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
