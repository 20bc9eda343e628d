/*
 * Binds the tutorial collection screen: three buttons, an image, three LinearLayout containers, a
 * top_bar ConstraintLayout, a RecyclerView and a SmartRefreshLayout, with the root
 * ConstraintLayout itself exposed as linearLayout6. inflate inflates detached and forwards to
 * bind, or callers bind an existing tree. bind checks ten children in a fixed order and throws a
 * NullPointerException naming the first missing id, so any returned instance has every field set.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ViewBinding wrapper for {@code R.layout.activity_tutorial_collect}.
 */
public final class ActivityTutorialCollectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCollectionClean;

    @NonNull
    public final Button btnCollectionDelete;

    @NonNull
    public final Button btnEdit;

    @NonNull
    public final ImageView imgCommonBack;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutDataContain;

    @NonNull
    public final LinearLayout layoutTipNodata;

    /**
     * bind passes the cast root for both this field and rootView, so linearLayout6 and getRoot
     * return the same view.
     */
    @NonNull
    public final ConstraintLayout linearLayout6;

    /**
     * Unlike the topBar of the other screens, this one is a plain ConstraintLayout found by id
     * top_bar, not a view wrapped in CommonInclBarBinding.
     */
    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final RecyclerView tutorialRecycler;

    /**
     * Comes from the SmartRefreshLayout library; bind casts the view with id tutorial_refresh to
     * this type.
     */
    @NonNull
    public final SmartRefreshLayout tutorialRefresh;

    private ActivityTutorialCollectBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCollectionClean,
            @NonNull Button btnCollectionDelete,
            @NonNull Button btnEdit,
            @NonNull ImageView imgCommonBack,
            @NonNull LinearLayout layoutBottom,
            @NonNull LinearLayout layoutDataContain,
            @NonNull LinearLayout layoutTipNodata,
            @NonNull ConstraintLayout linearLayout6,
            @NonNull ConstraintLayout topBar,
            @NonNull RecyclerView tutorialRecycler,
            @NonNull SmartRefreshLayout tutorialRefresh) {
        this.rootView = rootView;
        this.btnCollectionClean = btnCollectionClean;
        this.btnCollectionDelete = btnCollectionDelete;
        this.btnEdit = btnEdit;
        this.imgCommonBack = imgCommonBack;
        this.layoutBottom = layoutBottom;
        this.layoutDataContain = layoutDataContain;
        this.layoutTipNodata = layoutTipNodata;
        this.linearLayout6 = linearLayout6;
        this.topBar = topBar;
        this.tutorialRecycler = tutorialRecycler;
        this.tutorialRefresh = tutorialRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTutorialCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTutorialCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflated with attachToRoot false so the parent supplies only layout parameters; addView
        // attaches on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_tutorial_collect, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTutorialCollectBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup; for example, if the three buttons and the image
        // are found but layout_bottom is not, the throw names R.id.layout_bottom.
        int id = R.id.btn_collection_clean;
        Button btnCollectionClean = ViewBindings.findChildViewById(rootView, id);
        if (btnCollectionClean != null) {
            id = R.id.btn_collection_delete;
            Button btnCollectionDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnCollectionDelete != null) {
                id = R.id.btn_edit;
                Button btnEdit = ViewBindings.findChildViewById(rootView, id);
                if (btnEdit != null) {
                    id = R.id.img_common_back;
                    ImageView imgCommonBack = ViewBindings.findChildViewById(rootView, id);
                    if (imgCommonBack != null) {
                        id = R.id.layout_bottom;
                        LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
                        if (layoutBottom != null) {
                            id = R.id.layout_data_contain;
                            LinearLayout layoutDataContain = ViewBindings.findChildViewById(rootView, id);
                            if (layoutDataContain != null) {
                                id = R.id.layout_tip_nodata;
                                LinearLayout layoutTipNodata = ViewBindings.findChildViewById(rootView, id);
                                if (layoutTipNodata != null) {
                                    // The root is cast here, after the first seven lookups
                                    // succeed, so a root that is not a ConstraintLayout raises
                                    // ClassCastException only when those views exist.
                                    ConstraintLayout linearLayout6 = (ConstraintLayout) rootView;
                                    id = R.id.top_bar;
                                    ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
                                    if (topBar != null) {
                                        id = R.id.tutorial_recycler;
                                        RecyclerView tutorialRecycler = ViewBindings.findChildViewById(rootView, id);
                                        if (tutorialRecycler != null) {
                                            id = R.id.tutorial_refresh;
                                            SmartRefreshLayout tutorialRefresh = ViewBindings.findChildViewById(rootView, id);
                                            if (tutorialRefresh != null) {
                                                // Arguments follow the constructor's parameter
                                                // order; three Buttons and three LinearLayouts share
                                                // types, so a swapped argument still compiles and
                                                // binds the wrong view to a field.
                                                return new ActivityTutorialCollectBinding(linearLayout6, btnCollectionClean, btnCollectionDelete, btnEdit, imgCommonBack, layoutBottom, layoutDataContain, layoutTipNodata, linearLayout6, topBar, tutorialRecycler, tutorialRefresh);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries the full resource name
        // of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
