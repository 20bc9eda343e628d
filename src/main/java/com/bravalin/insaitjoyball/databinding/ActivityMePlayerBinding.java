/*
 * Binds the player-profile layout: a header area with card, image, name and info row, a tab strip
 * over a ViewPager2, action buttons and an included user-head stub. The inflate overloads create
 * the tree and pass its root to bind. bind then resolves twelve children in a fixed order and
 * takes the root itself as layoutAboutRoot. The included stub is wrapped by
 * StubUserHeadBinding.bind partway through the sequence. The first unresolved id aborts
 * construction with a NullPointerException naming that id. Every field is final, so the set of
 * views is fixed once bind returns.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bravalin.insaitjoyball.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMePlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton addBtn;

    @NonNull
    public final CardView headCardView;

    @NonNull
    public final ImageView imgCommonBack;

    /**
     * The root view itself, the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layoutAboutRoot;

    @NonNull
    public final ImageButton shareBtn;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ConstraintLayout topBar;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View topBarBg;

    @NonNull
    public final ImageView topHeadImgView;

    @NonNull
    public final LinearLayout topInfoLayout;

    /**
     * Nested binding for the included user-head layout, not a View.
     */
    @NonNull
    public final StubUserHeadBinding topLayout;

    @NonNull
    public final TextView topNameTv;

    /**
     * Looked up last, so its absence is reported only when every earlier view is present.
     */
    @NonNull
    public final ViewPager2 viewPager2;

    private ActivityMePlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton addBtn, @NonNull CardView headCardView,
            @NonNull ImageView imgCommonBack, @NonNull ConstraintLayout layoutAboutRoot,
            @NonNull ImageButton shareBtn, @NonNull TabLayout tabLayout,
            @NonNull ConstraintLayout topBar, @NonNull View topBarBg,
            @NonNull ImageView topHeadImgView, @NonNull LinearLayout topInfoLayout,
            @NonNull StubUserHeadBinding topLayout, @NonNull TextView topNameTv,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.headCardView = headCardView;
        this.imgCommonBack = imgCommonBack;
        this.layoutAboutRoot = layoutAboutRoot;
        this.shareBtn = shareBtn;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.topBarBg = topBarBg;
        this.topHeadImgView = topHeadImgView;
        this.topInfoLayout = topInfoLayout;
        this.topLayout = topLayout;
        this.topNameTv = topNameTv;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMePlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. The manual addView below does that when requested,
        // and bind then receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_me_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMePlayerBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be reported by name.
        int id;
        // Each lookup sets id first and breaks out of this block on null, so the throw after it
        // always reports the first missing view. For example, if shareBtn and tabLayout are both
        // absent, id is R.id.shareBtn when the break fires.
        missingId: {
            id = R.id.addBtn;
            ImageButton addBtn = ViewBindings.findChildViewById(rootView, id);
            if (addBtn == null) {
                break missingId;
            }

            id = R.id.headCardView;
            CardView headCardView = ViewBindings.findChildViewById(rootView, id);
            if (headCardView == null) {
                break missingId;
            }

            id = R.id.img_common_back;
            ImageView imgCommonBack = ViewBindings.findChildViewById(rootView, id);
            if (imgCommonBack == null) {
                break missingId;
            }

            // Assigned by casting the root, with no lookup. The cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            ConstraintLayout layoutAboutRoot = (ConstraintLayout) rootView;

            id = R.id.shareBtn;
            ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topBar;
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.topBarBg;
            View topBarBg = ViewBindings.findChildViewById(rootView, id);
            if (topBarBg == null) {
                break missingId;
            }

            id = R.id.topHeadImgView;
            ImageView topHeadImgView = ViewBindings.findChildViewById(rootView, id);
            if (topHeadImgView == null) {
                break missingId;
            }

            id = R.id.topInfoLayout;
            LinearLayout topInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (topInfoLayout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            View topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            // Runs before topNameTv and viewPager2 are checked, so an exception from the nested
            // bind surfaces even when those views are also absent.
            StubUserHeadBinding binding_topLayout = StubUserHeadBinding.bind(topLayout);

            id = R.id.topNameTv;
            TextView topNameTv = ViewBindings.findChildViewById(rootView, id);
            if (topNameTv == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // rootView is cast again here and passed twice, once as the private root and once as
            // layoutAboutRoot.
            return new ActivityMePlayerBinding((ConstraintLayout) rootView, addBtn, headCardView,
                    imgCommonBack, layoutAboutRoot, shareBtn, tabLayout, topBar, topBarBg,
                    topHeadImgView, topInfoLayout, binding_topLayout, topNameTv, viewPager2);
        }
        // getResourceName converts the stored id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
