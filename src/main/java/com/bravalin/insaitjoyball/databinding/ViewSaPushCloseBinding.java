/*
 * Binds the view_sa_push_close layout under a ConstraintLayout root: a share button, two images, a
 * nested ConstraintLayout, a text view, a RadioGroup and a ViewPager. The inflate overloads
 * produce the view tree and pass it to bind, which checks seven children by id in field order. An
 * instance is created only once all seven are found, so its fields are never null; the first
 * absent child stops bind with an exception.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insaitjoyball.R;

public final class ViewSaPushCloseBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPopShare;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final ImageView goldImgV;
    /**
     * Unlike the root, this nested ConstraintLayout is found by its own id.
     */
    @NonNull
    public final ConstraintLayout goldPopup;
    @NonNull
    public final TextView goldValueTv;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private; reached only from bind with views already resolved.
     */
    private ViewSaPushCloseBinding( @NonNull ConstraintLayout rootView, @NonNull Button btnPopShare,
                                    @NonNull ImageView closeBtn, @NonNull ImageView goldImgV,
                                    @NonNull ConstraintLayout goldPopup, @NonNull TextView goldValueTv,
                                    @NonNull RadioGroup radioGroup, @NonNull ViewPager viewPager ) {
        this.rootView = rootView;
        this.btnPopShare = btnPopShare;
        this.closeBtn = closeBtn;
        this.goldImgV = goldImgV;
        this.goldPopup = goldPopup;
        this.goldValueTv = goldValueTv;
        this.radioGroup = radioGroup;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSaPushCloseBinding inflate( @NonNull LayoutInflater inflater ) {
        // No parent and no attach, so the caller must add the returned root to a container.
        return inflate( inflater, null, false);
    }

    @NonNull
    public static ViewSaPushCloseBinding inflate( @NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params but attaching is deferred, which keeps root as
        // this layout's top view; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_sa_push_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSaPushCloseBinding bind( @NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Any null lookup breaks with id on that view: if everything up to goldValueTv is found
        // but radio_group is not, id is R.id.radio_group and view_pager is skipped.
        missingId: {
            id = R.id.btn_pop_share;
            Button btnPopShare = ViewBindings.findChildViewById(rootView, id);
            if (btnPopShare == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.goldImgV;
            ImageView goldImgV = ViewBindings.findChildViewById(rootView, id);
            if (goldImgV == null) {
                break missingId;
            }

            id = R.id.goldPopup;
            // The generic lookup takes its type from this variable, so a view with this id of
            // another class makes the assignment throw ClassCastException.
            ConstraintLayout goldPopup = ViewBindings.findChildViewById(rootView, id);
            if (goldPopup == null) {
                break missingId;
            }

            id = R.id.goldValueTv;
            TextView goldValueTv = ViewBindings.findChildViewById(rootView, id);
            if (goldValueTv == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ViewSaPushCloseBinding((ConstraintLayout) rootView, btnPopShare, closeBtn,
                    goldImgV, goldPopup, goldValueTv, radioGroup, viewPager);
        }
        // Reached only by a break; the NullPointerException message carries the id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
