/*
 * Binds the view_sa_push layout, holding two buttons and a ViewPager under a LinearLayout root.
 * Both inflate overloads hand the inflated tree to bind, which finds the three children by id and
 * returns a binding only when all are present, throwing otherwise.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insaitjoyball.R;

public final class ViewSaPushBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnPopShare;
    @NonNull
    public final Button buttonKnow;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private; bind is the only caller and passes views it has already found.
     */
    private ViewSaPushBinding( @NonNull LinearLayout rootView, @NonNull Button btnPopShare,
                               @NonNull Button buttonKnow, @NonNull ViewPager viewPager ) {
        this.rootView = rootView;
        this.btnPopShare = btnPopShare;
        this.buttonKnow = buttonKnow;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSaPushBinding inflate( @NonNull LayoutInflater inflater ) {
        return inflate( inflater, null, false);
    }

    @NonNull
    public static ViewSaPushBinding inflate( @NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives root the parent's layout params
        // while keeping root as this layout's top view. attachToParent true then adds it, and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_sa_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSaPushBinding bind( @NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // A break leaves id on the view that was not found, e.g. R.id.button_know when
        // btn_pop_share exists and button_know does not; view_pager is then not searched.
        missingId: {
            id = R.id.btn_pop_share;
            Button btnPopShare = ViewBindings.findChildViewById(rootView, id);
            if (btnPopShare == null) {
                break missingId;
            }

            id = R.id.button_know;
            Button buttonKnow = ViewBindings.findChildViewById(rootView, id);
            if (buttonKnow == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ViewSaPushBinding((LinearLayout) rootView, btnPopShare, buttonKnow,
                    viewPager);
        }
        // Only reached after a break; the message names the missing id by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
