/*
 * Binds the fragment_rank_empty layout to a holder of its ConstraintLayout root, one ImageView and
 * two TextViews, one of which has the ID rank_empty_confirm. bind checks the three IDs in order
 * and constructs the holder only if all are found. The inflate overloads inflate the layout and
 * delegate to bind.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * 对应 fragment_rank_empty.xml (ConstraintLayout) 的视图绑定
 * 用于排行榜页面的空状态提示，包含确认按钮
 */
public final class FragmentRankEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView3;
    /**
     * Typed as TextView, so the element with ID rank_empty_confirm must be a TextView or a
     * subclass of it; a Button also fits, since Button extends TextView.
     */
    @NonNull
    public final TextView rankEmptyConfirm;
    @NonNull
    public final TextView textView5;

    private FragmentRankEmptyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView3,
            @NonNull TextView rankEmptyConfirm,
            @NonNull TextView textView5) {
        this.rootView = rootView;
        this.imageView3 = imageView3;
        this.rankEmptyConfirm = rankEmptyConfirm;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, and addView is called on the parent afterwards, so with
        // attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_rank_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankEmptyBinding bind(@NonNull View rootView) {
        // 1. imageView3
        int id = R.id.imageView3;
        ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
        if (imageView3 != null) {
            // 2. rank_empty_confirm
            id = R.id.rank_empty_confirm;
            TextView rankEmptyConfirm = ViewBindings.findChildViewById(rootView, id);
            if (rankEmptyConfirm != null) {
                // 3. textView5
                id = R.id.textView5;
                TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                if (textView5 != null) {
                    // The root is cast here, so a layout whose root is not a ConstraintLayout
                    // throws ClassCastException even when all three views exist.
                    return new FragmentRankEmptyBinding(
                            (ConstraintLayout) rootView,
                            imageView3,
                            rankEmptyConfirm,
                            textView5
                    );
                }
            }
        }

        // 如果查找失败，抛出异常并带上缺失的 ID 名称
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null; every missing view ends in this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
