/*
 * Binds the goods-detail layout, exposing its buttons, text views, list and included top bar as
 * typed final fields. The two inflate overloads produce the view tree and pass its root to bind.
 * bind resolves eight children one after another and stops at the first one it cannot find. The
 * included bar is turned into a CommonInclBarBinding in the middle of that sequence, so its own
 * lookups run before tv_count is checked. Only a fully resolved set reaches the private
 * constructor.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * Unlike the address-selection binding, this one exposes no field for the root. It is reachable
 * only through getRoot.
 */
public final class ActivityMallGoodDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton addBtn;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final Button btnToBuy;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageButton subtractBtn;

    /**
     * Nested binding for the included bar, built from the include's root view.
     */
    @NonNull
    public final CommonInclBarBinding topBar;

    @NonNull
    public final TextView tvCount;

    private ActivityMallGoodDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton addBtn, @NonNull ConstraintLayout bottomLayout,
            @NonNull Button btnToBuy, @NonNull TextView priceTv,
            @NonNull RecyclerView recyclerView, @NonNull ImageButton subtractBtn,
            @NonNull CommonInclBarBinding topBar, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.bottomLayout = bottomLayout;
        this.btnToBuy = btnToBuy;
        this.priceTv = priceTv;
        this.recyclerView = recyclerView;
        this.subtractBtn = subtractBtn;
        this.topBar = topBar;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMallGoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMallGoodDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, so the inflater never attaches the
        // view itself.
        View root = inflater.inflate(R.layout.activity_mall_good_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMallGoodDetailBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be reported by name.
        int id;
        // The reported id depends on lookup order. If both subtract_btn and tv_count are absent,
        // the message names subtract_btn, because that lookup runs first and breaks out.
        missingId: {
            id = R.id.addBtn;
            ImageButton addBtn = ViewBindings.findChildViewById(rootView, id);
            if (addBtn == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btn_to_buy;
            Button btnToBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnToBuy == null) {
                break missingId;
            }

            id = R.id.priceTv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.subtract_btn;
            ImageButton subtractBtn = ViewBindings.findChildViewById(rootView, id);
            if (subtractBtn == null) {
                break missingId;
            }

            id = R.id.topBar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Runs before the tv_count lookup. An exception from the nested bind therefore
            // surfaces even when tv_count is also absent.
            CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here. Any other root type throws
            // ClassCastException after all lookups have succeeded.
            return new ActivityMallGoodDetailBinding((ConstraintLayout) rootView, addBtn,
                    bottomLayout, btnToBuy, priceTv, recyclerView, subtractBtn, binding_topBar,
                    tvCount);
        }
        // Only a break reaches this line. id holds the first missing view's id, and
        // getResourceName turns it into a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
