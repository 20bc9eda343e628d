/*
 * Binds the medal screen layout: an included title bar, a tip row with its text, and a list.
 * inflate builds the tree and hands the root to bind. bind first resolves the included bar and
 * wraps it in CommonInclBarBinding, then looks up the three remaining views. It aborts with a
 * NullPointerException naming the first id it cannot find.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityMedalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included title bar, built from the include's root view.
     */
    @NonNull
    public final CommonInclBarBinding barTitle;

    @NonNull
    public final LinearLayout layoutMedalTip;

    @NonNull
    public final RecyclerView recyclerMedal;

    @NonNull
    public final TextView tvMedalTip;

    private ActivityMedalBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonInclBarBinding barTitle, @NonNull LinearLayout layoutMedalTip,
            @NonNull RecyclerView recyclerMedal, @NonNull TextView tvMedalTip) {
        this.rootView = rootView;
        this.barTitle = barTitle;
        this.layoutMedalTip = layoutMedalTip;
        this.recyclerMedal = recyclerMedal;
        this.tvMedalTip = tvMedalTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the returned root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; attachment is handled explicitly on the next lines.
        View root = inflater.inflate(R.layout.activity_medal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedalBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be reported by name.
        int id;
        // The included bar is checked first, so a layout lacking bar_title reports that id even if
        // every other view is also absent.
        missingId: {
            id = R.id.bar_title;
            View barTitle = ViewBindings.findChildViewById(rootView, id);
            if (barTitle == null) {
                break missingId;
            }
            // The nested bind runs before layout_medal_tip is looked up, so an exception from the
            // bar's own lookups surfaces first.
            CommonInclBarBinding binding_barTitle = CommonInclBarBinding.bind(barTitle);

            id = R.id.layout_medal_tip;
            LinearLayout layoutMedalTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutMedalTip == null) {
                break missingId;
            }

            id = R.id.recycler_medal;
            RecyclerView recyclerMedal = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMedal == null) {
                break missingId;
            }

            id = R.id.tv_medal_tip;
            TextView tvMedalTip = ViewBindings.findChildViewById(rootView, id);
            if (tvMedalTip == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException for any other root
            // type.
            return new ActivityMedalBinding((ConstraintLayout) rootView, binding_barTitle,
                    layoutMedalTip, recyclerMedal, tvMedalTip);
        }
        // Only a break reaches here. id then holds the first unresolved view id, which is
        // converted to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
