/*
 * Binds the view_result_grade_level layout: three star images, a star row, a text view and the
 * LinearLayout root. Both inflate overloads end in bind, which finds each required child by id and
 * only then calls the private constructor. As a result, every public field is non-null on any
 * instance, and if a child is absent bind throws instead of returning.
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

public final class ViewResultGradeLevelBinding implements ViewBinding {

    /**
     * Top of the bound tree; the same object is also exposed as layoutResultAnimation.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgTrainResultStar1;
    @NonNull
    public final ImageView imgTrainResultStar2;
    @NonNull
    public final ImageView imgTrainResultStar3;
    @NonNull
    public final LinearLayout layoutResultAnimation;
    @NonNull
    public final LinearLayout layoutTrainResultStar;
    @NonNull
    public final TextView tvTrainReslutActiveAdd;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ViewResultGradeLevelBinding( @NonNull LinearLayout rootView,
                                         @NonNull ImageView imgTrainResultStar1, @NonNull ImageView imgTrainResultStar2,
                                         @NonNull ImageView imgTrainResultStar3, @NonNull LinearLayout layoutResultAnimation,
                                         @NonNull LinearLayout layoutTrainResultStar,
                                         @NonNull TextView tvTrainReslutActiveAdd ) {
        this.rootView = rootView;
        this.imgTrainResultStar1 = imgTrainResultStar1;
        this.imgTrainResultStar2 = imgTrainResultStar2;
        this.imgTrainResultStar3 = imgTrainResultStar3;
        this.layoutResultAnimation = layoutResultAnimation;
        this.layoutTrainResultStar = layoutTrainResultStar;
        this.tvTrainReslutActiveAdd = tvTrainReslutActiveAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewResultGradeLevelBinding inflate( @NonNull LayoutInflater inflater ) {
        return inflate( inflater, null, false);
    }

    @NonNull
    public static ViewResultGradeLevelBinding inflate( @NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent lets the inflater build layout params for root, while false keeps it
        // detached so root is the layout's top view and not the parent; attaching then happens
        // here. attachToParent true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.view_result_grade_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewResultGradeLevelBinding bind( @NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Each failed lookup breaks out with id still naming the view sought: if star1 and star2
        // are found but star3 is not, id is R.id.img_train_result_star3 when control reaches the
        // throw.
        missingId: {
            id = R.id.img_train_result_star1;
            ImageView imgTrainResultStar1 = ViewBindings.findChildViewById(rootView, id);
            if (imgTrainResultStar1 == null) {
                break missingId;
            }

            id = R.id.img_train_result_star2;
            ImageView imgTrainResultStar2 = ViewBindings.findChildViewById(rootView, id);
            if (imgTrainResultStar2 == null) {
                break missingId;
            }

            id = R.id.img_train_result_star3;
            ImageView imgTrainResultStar3 = ViewBindings.findChildViewById(rootView, id);
            if (imgTrainResultStar3 == null) {
                break missingId;
            }

            // Needs no lookup because it is the root itself; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            LinearLayout layoutResultAnimation = (LinearLayout) rootView;

            id = R.id.layout_train_result_star;
            LinearLayout layoutTrainResultStar = ViewBindings.findChildViewById(rootView, id);
            if (layoutTrainResultStar == null) {
                break missingId;
            }

            id = R.id.tv_train_reslut_active_add;
            TextView tvTrainReslutActiveAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvTrainReslutActiveAdd == null) {
                break missingId;
            }

            return new ViewResultGradeLevelBinding((LinearLayout) rootView, imgTrainResultStar1,
                    imgTrainResultStar2, imgTrainResultStar3, layoutResultAnimation,
                    layoutTrainResultStar, tvTrainReslutActiveAdd);
        }
        // Reached only by a break; the resource name gives a readable id in the message, and
        // callers get a NullPointerException rather than a null binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
