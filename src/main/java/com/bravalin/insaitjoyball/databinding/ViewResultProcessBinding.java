/*
 * Binds the view_result_process layout, whose RelativeLayout root holds two images, a title text
 * view and three AlternateBoldTextView fields. The inflate overloads inflate the layout and
 * delegate to bind, which checks six children in field order and builds the binding only when all
 * exist. The root doubles as layoutResultAnimation, so getRoot and that field return one object.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewResultProcessBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgTrainResultProcess;
    @NonNull
    public final ImageView imgTrainResultRoate;
    @NonNull
    public final RelativeLayout layoutResultAnimation;
    @NonNull
    public final TextView tvBestTitle;
    @NonNull
    public final AlternateBoldTextView tvResultBest;
    @NonNull
    public final AlternateBoldTextView tvResultProcessCount;
    @NonNull
    public final AlternateBoldTextView tvResultProcessTime;

    /**
     * Only bind calls this, with arguments already checked for null.
     */
    private ViewResultProcessBinding( @NonNull RelativeLayout rootView,
                                      @NonNull ImageView imgTrainResultProcess, @NonNull ImageView imgTrainResultRoate,
                                      @NonNull RelativeLayout layoutResultAnimation, @NonNull TextView tvBestTitle,
                                      @NonNull AlternateBoldTextView tvResultBest,
                                      @NonNull AlternateBoldTextView tvResultProcessCount,
                                      @NonNull AlternateBoldTextView tvResultProcessTime ) {
        this.rootView = rootView;
        this.imgTrainResultProcess = imgTrainResultProcess;
        this.imgTrainResultRoate = imgTrainResultRoate;
        this.layoutResultAnimation = layoutResultAnimation;
        this.tvBestTitle = tvBestTitle;
        this.tvResultBest = tvResultBest;
        this.tvResultProcessCount = tvResultProcessCount;
        this.tvResultProcessTime = tvResultProcessTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewResultProcessBinding inflate( @NonNull LayoutInflater inflater ) {
        // Equivalent to inflate(inflater, null, false): with no parent, the root carries no layout
        // params from a container and stays unattached.
        return inflate( inflater, null, false);
    }

    @NonNull
    public static ViewResultProcessBinding inflate( @NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching returns the layout's own root view with the
        // parent's layout params; adding it by hand afterwards keeps root pointing at this layout.
        // A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_result_process, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewResultProcessBinding bind( @NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // The lookups run in the order listed, so only the first absent view is reported: with
        // both images present and tv_best_title missing, the break leaves id at R.id.tv_best_title
        // and the later three text views are never searched.
        missingId: {
            id = R.id.img_train_result_process;
            ImageView imgTrainResultProcess = ViewBindings.findChildViewById(rootView, id);
            if (imgTrainResultProcess == null) {
                break missingId;
            }

            id = R.id.img_train_result_roate;
            ImageView imgTrainResultRoate = ViewBindings.findChildViewById(rootView, id);
            if (imgTrainResultRoate == null) {
                break missingId;
            }

            // No id is looked up here because the root is reused; a root that is not a
            // RelativeLayout makes this cast throw ClassCastException.
            RelativeLayout layoutResultAnimation = (RelativeLayout) rootView;

            id = R.id.tv_best_title;
            TextView tvBestTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBestTitle == null) {
                break missingId;
            }

            id = R.id.tv_result_best;
            // findChildViewById takes its type from the target variable, so a view with this id
            // that is not an AlternateBoldTextView fails with ClassCastException, not with the
            // missing-view error.
            AlternateBoldTextView tvResultBest = ViewBindings.findChildViewById(rootView, id);
            if (tvResultBest == null) {
                break missingId;
            }

            id = R.id.tv_result_process_count;
            AlternateBoldTextView tvResultProcessCount = ViewBindings.findChildViewById(rootView, id);
            if (tvResultProcessCount == null) {
                break missingId;
            }

            id = R.id.tv_result_process_time;
            AlternateBoldTextView tvResultProcessTime = ViewBindings.findChildViewById(rootView, id);
            if (tvResultProcessTime == null) {
                break missingId;
            }

            return new ViewResultProcessBinding((RelativeLayout) rootView, imgTrainResultProcess,
                    imgTrainResultRoate, layoutResultAnimation, tvBestTitle, tvResultBest,
                    tvResultProcessCount, tvResultProcessTime);
        }
        // Only a break gets here; the id is turned into its resource name so the thrown message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
