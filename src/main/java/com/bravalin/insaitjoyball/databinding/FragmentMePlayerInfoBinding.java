/*
 * Wraps the inflated fragment_me_player_info layout in an object that holds a typed reference to
 * each view it needs, including a nested binding for the included share-bottom block and views of
 * the SCAbilityView and SCPerformanceView types. bind resolves eleven IDs one at a time in a fixed
 * order. Each lookup is nested inside the success of the one before it, and the holder is built
 * only when all succeed; otherwise bind throws naming the first absent ID. The root
 * ConstraintLayout is stored twice, as rootView and as nestedScrollView. Callers either use the
 * static inflate overloads or call bind on a view that is already inflated.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.datainfo.layout.SCAbilityView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCPerformanceView;
import com.bravalin.insaitjoyball.R;

/**
 * 对应 fragment_me_player_info.xml (ConstraintLayout) 的视图绑定
 * 包含能力图、表现图等组件
 */
public final class FragmentMePlayerInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind gets it by casting the passed view, so the layout's root element
     * must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buyBtn;
    @NonNull
    public final NestedScrollView dataScrollView;
    @NonNull
    public final TextView emptyTipTv;
    @NonNull
    public final ConstraintLayout emptyView;
    @NonNull
    public final View examplePaddingView;
    @NonNull
    public final ConstraintLayout exampleTipLayout;
    @NonNull
    public final TextView exampleTipTv;
    @NonNull
    public final ImageView imageView4;
    /**
     * Not a View but the binding built from the view with ID layout_share_bottom, so the views
     * inside that block are reached through this object's own fields.
     */
    @NonNull
    public final ShinShareBottomClearBinding layoutShareBottom;
    /**
     * Holds the same object as rootView, because bind passes the root for this slot instead of
     * looking up a child.
     */
    @NonNull
    public final ConstraintLayout nestedScrollView;
    @NonNull
    public final SCAbilityView viewAbility;
    @NonNull
    public final SCPerformanceView viewPerformance;

    /**
     * Arguments are positional and several share a type (two TextViews, three ConstraintLayouts),
     * so swapping two of the same type would still compile and mix up the fields; the order must
     * match the call in bind.
     */
    private FragmentMePlayerInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button buyBtn,
            @NonNull NestedScrollView dataScrollView,
            @NonNull TextView emptyTipTv,
            @NonNull ConstraintLayout emptyView,
            @NonNull View examplePaddingView,
            @NonNull ConstraintLayout exampleTipLayout,
            @NonNull TextView exampleTipTv,
            @NonNull ImageView imageView4,
            @NonNull ShinShareBottomClearBinding layoutShareBottom,
            @NonNull ConstraintLayout nestedScrollView,
            @NonNull SCAbilityView viewAbility,
            @NonNull SCPerformanceView viewPerformance) {
        this.rootView = rootView;
        this.buyBtn = buyBtn;
        this.dataScrollView = dataScrollView;
        this.emptyTipTv = emptyTipTv;
        this.emptyView = emptyView;
        this.examplePaddingView = examplePaddingView;
        this.exampleTipLayout = exampleTipLayout;
        this.exampleTipTv = exampleTipTv;
        this.imageView4 = imageView4;
        this.layoutShareBottom = layoutShareBottom;
        this.nestedScrollView = nestedScrollView;
        this.viewAbility = viewAbility;
        this.viewPerformance = viewPerformance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMePlayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMePlayerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while the addView below does the attaching; with attachToParent true the parent
        // must be non-null.
        View root = inflater.inflate(R.layout.fragment_me_player_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMePlayerInfoBinding bind(@NonNull View rootView) {
        // 1. buyBtn
        int id = R.id.buyBtn;
        // Returns null when nothing under rootView carries the ID; a match of the wrong view type
        // fails this assignment with a ClassCastException instead.
        Button buyBtn = ViewBindings.findChildViewById(rootView, id);
        if (buyBtn != null) {
            // 2. dataScrollView
            id = R.id.dataScrollView;
            NestedScrollView dataScrollView = ViewBindings.findChildViewById(rootView, id);
            if (dataScrollView != null) {
                // 3. emptyTipTv
                id = R.id.emptyTipTv;
                TextView emptyTipTv = ViewBindings.findChildViewById(rootView, id);
                if (emptyTipTv != null) {
                    // 4. emptyView
                    id = R.id.emptyView;
                    ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
                    if (emptyView != null) {
                        // 5. examplePaddingView
                        id = R.id.examplePaddingView;
                        View examplePaddingView = ViewBindings.findChildViewById(rootView, id);
                        if (examplePaddingView != null) {
                            // 6. exampleTipLayout
                            id = R.id.exampleTipLayout;
                            ConstraintLayout exampleTipLayout = ViewBindings.findChildViewById(rootView, id);
                            if (exampleTipLayout != null) {
                                // 7. exampleTipTv
                                id = R.id.exampleTipTv;
                                TextView exampleTipTv = ViewBindings.findChildViewById(rootView, id);
                                if (exampleTipTv != null) {
                                    // 8. imageView4
                                    id = R.id.imageView4;
                                    ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
                                    if (imageView4 != null) {
                                        // 9. layout_share_bottom
                                        id = R.id.layout_share_bottom;
                                        View layoutShareBottomView = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutShareBottomView != null) {
                                            // 使用子 Binding 处理 [include]
                                            ShinShareBottomClearBinding layoutShareBottom = ShinShareBottomClearBinding.bind(layoutShareBottomView);

                                            // 10. view_ability
                                            id = R.id.view_ability;
                                            SCAbilityView viewAbility = ViewBindings.findChildViewById(rootView, id);
                                            if (viewAbility != null) {
                                                // 11. view_performance
                                                id = R.id.view_performance;
                                                SCPerformanceView viewPerformance = ViewBindings.findChildViewById(rootView, id);
                                                if (viewPerformance != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null; the root is cast to ConstraintLayout
                                                    // here, which throws if the layout's root has
                                                    // another type.
                                                    return new FragmentMePlayerInfoBinding(
                                                            (ConstraintLayout) rootView,
                                                            buyBtn,
                                                            dataScrollView,
                                                            emptyTipTv,
                                                            emptyView,
                                                            examplePaddingView,
                                                            exampleTipLayout,
                                                            exampleTipTv,
                                                            imageView4,
                                                            layoutShareBottom,
                                                            (ConstraintLayout) rootView, // nestedScrollView 即为根布局
                                                            viewAbility,
                                                            viewPerformance
                                                    );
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
        }

        // Every failed check falls through to here, so the message names the first missing ID in
        // lookup order, in the package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
