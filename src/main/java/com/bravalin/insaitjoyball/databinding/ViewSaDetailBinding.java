/*
 * Binds the view_sa_detail layout: an icon, a name text, a count in an AlternateBoldTextView and
 * two more text views under a LinearLayout root. inflate produces the tree and passes it to bind.
 * bind finds the five children by id and builds the binding through the private constructor only
 * when none is missing.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewSaDetailBinding implements ViewBinding {

    /**
     * Returned by getRoot; none of the public fields refer to the root itself.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconAchievement;
    @NonNull
    public final TextView nameAchievement;
    @NonNull
    public final AlternateBoldTextView tvCount;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvX;

    private ViewSaDetailBinding( @NonNull LinearLayout rootView,
                                 @NonNull ImageView iconAchievement, @NonNull TextView nameAchievement,
                                 @NonNull AlternateBoldTextView tvCount, @NonNull TextView tvTime, @NonNull TextView tvX ) {
        this.rootView = rootView;
        this.iconAchievement = iconAchievement;
        this.nameAchievement = nameAchievement;
        this.tvCount = tvCount;
        this.tvTime = tvTime;
        this.tvX = tvX;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSaDetailBinding inflate( @NonNull LayoutInflater inflater ) {
        // Calls the three-argument overload with no parent and no attachment, so the caller must
        // add getRoot() to a container itself.
        return inflate( inflater, null, false);
    }

    @NonNull
    public static ViewSaDetailBinding inflate( @NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params and false for attaching, so root
        // stays this layout's top view. It is added below when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_sa_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSaDetailBinding bind( @NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Lookups go in field order and stop at the first null: if icon_achievement and
        // name_achievement resolve but tv_count does not, id is R.id.tv_count at the break and
        // tv_time and tv_x are never checked.
        missingId: {
            id = R.id.icon_achievement;
            ImageView iconAchievement = ViewBindings.findChildViewById(rootView, id);
            if (iconAchievement == null) {
                break missingId;
            }

            id = R.id.name_achievement;
            TextView nameAchievement = ViewBindings.findChildViewById(rootView, id);
            if (nameAchievement == null) {
                break missingId;
            }

            id = R.id.tv_count;
            AlternateBoldTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_x;
            TextView tvX = ViewBindings.findChildViewById(rootView, id);
            if (tvX == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for a root that is not a LinearLayout.
            return new ViewSaDetailBinding((LinearLayout) rootView, iconAchievement, nameAchievement,
                    tvCount, tvTime, tvX);
        }
        // Reached only through a break; the failure is a NullPointerException carrying the id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
