/*
 * Binds the view_sa_push_item layout, an icon image and a name text view under a LinearLayout
 * root. The inflate overloads inflate the layout and call bind, which finds both children by id
 * and builds the binding only if both are present, else throws.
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

public final class ViewSaPushItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconAchievement;
    @NonNull
    public final TextView nameAchievement;

    private ViewSaPushItemBinding( @NonNull LinearLayout rootView,
                                   @NonNull ImageView iconAchievement, @NonNull TextView nameAchievement ) {
        this.rootView = rootView;
        this.iconAchievement = iconAchievement;
        this.nameAchievement = nameAchievement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSaPushItemBinding inflate( @NonNull LayoutInflater inflater ) {
        // Uses no parent and does not attach, so the caller adds getRoot() where needed.
        return inflate( inflater, null, false);
    }

    @NonNull
    public static ViewSaPushItemBinding inflate( @NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so root is this layout's top view with the
        // parent's layout params. attachToParent true then adds it and requires a non-null parent.
        View root = inflater.inflate(R.layout.view_sa_push_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSaPushItemBinding bind( @NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // If icon_achievement is found but name_achievement is not, the break leaves id at
        // R.id.name_achievement for the message below.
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

            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new ViewSaPushItemBinding((LinearLayout) rootView, iconAchievement,
                    nameAchievement);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
