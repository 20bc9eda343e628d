/*
 * Binds the new-user layout: a logo, an icon image with its button, an edit field, two text views,
 * an inner layout and a done button. The two inflate overloads create the view tree and delegate
 * to bind. bind resolves all eight children from the root in a fixed order and constructs the
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * first id it could not resolve. No include is involved, so every field is a plain view reference.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * The root is not exposed as a public field and is reachable only through getRoot.
 */
public final class ActivityNewUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child layout found by id, distinct from the root held in rootView.
     */
    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final Button doneBtn;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageButton iconBtn;

    @NonNull
    public final ImageView iconImgView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView titleTv;

    private ActivityNewUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout2, @NonNull Button doneBtn,
            @NonNull EditText editText, @NonNull ImageButton iconBtn,
            @NonNull ImageView iconImgView, @NonNull ImageView imgLogo,
            @NonNull TextView textView4, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.constraintLayout2 = constraintLayout2;
        this.doneBtn = doneBtn;
        this.editText = editText;
        this.iconBtn = iconBtn;
        this.iconImgView = iconImgView;
        this.imgLogo = imgLogo;
        this.textView4 = textView4;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params.
        // The addView below then attaches it only when asked.
        View root = inflater.inflate(R.layout.activity_new_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewUserBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be reported by name.
        int id;
        // Every lookup records its id before searching and breaks out on null, so id names the
        // failed view. For example, with editText absent, bind never checks iconBtn and reports
        // R.id.editText.
        missingId: {
            id = R.id.constraintLayout2;
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.doneBtn;
            Button doneBtn = ViewBindings.findChildViewById(rootView, id);
            if (doneBtn == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.iconBtn;
            ImageButton iconBtn = ViewBindings.findChildViewById(rootView, id);
            if (iconBtn == null) {
                break missingId;
            }

            id = R.id.iconImgView;
            ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
            if (iconImgView == null) {
                break missingId;
            }

            // The img_logo lookup is separate from iconImgView. Both are required, and either one
            // missing ends bind.
            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all eight lookups succeed. A
            // different root type throws ClassCastException at this point.
            return new ActivityNewUserBinding((ConstraintLayout) rootView, constraintLayout2,
                    doneBtn, editText, iconBtn, iconImgView, imgLogo, textView4, titleTv);
        }
        // getResourceName turns the recorded id into the resource name shown in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
