/*
 * Binds the address form screen: a bottom bar with a price label and two buttons, a list from the
 * SwipeRecyclerView library, and an included top bar wrapped in its own binding. inflate builds
 * the tree and passes it to bind, and bind can also wrap a tree inflated elsewhere. bind checks
 * six children in a fixed order and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * ViewBinding wrapper for {@code R.layout.activity_sto_address_form}.
 */
public final class ActivityStoAddressFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final Button btnToBuy;

    @NonNull
    public final Button createBtn;

    @NonNull
    public final TextView priceTv;

    /**
     * Declared as SwipeRecyclerView rather than a plain RecyclerView; the assignment in bind casts
     * the found view to this type, so the layout must use that class for this id or a
     * ClassCastException follows.
     */
    @NonNull
    public final SwipeRecyclerView recyclerView;

    @NonNull
    public final CommonInclBarBinding topBar;

    private ActivityStoAddressFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull Button btnToBuy,
            @NonNull Button createBtn,
            @NonNull TextView priceTv,
            @NonNull SwipeRecyclerView recyclerView,
            @NonNull CommonInclBarBinding topBar) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnToBuy = btnToBuy;
        this.createBtn = createBtn;
        this.priceTv = priceTv;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStoAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStoAddressFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflated with attachToRoot false so that a non-null parent contributes layout parameters
        // without the inflater attaching; the manual addView then attaches only on request, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_sto_address_form, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStoAddressFormBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so the exception message reports the id that
        // failed; if bottomLayout and btnToBuy exist but createBtn does not, the message names
        // R.id.createBtn.
        int id = R.id.bottomLayout;
        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout != null) {
            id = R.id.btn_to_buy;
            Button btnToBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnToBuy != null) {
                id = R.id.createBtn;
                Button createBtn = ViewBindings.findChildViewById(rootView, id);
                if (createBtn != null) {
                    id = R.id.priceTv;
                    TextView priceTv = ViewBindings.findChildViewById(rootView, id);
                    if (priceTv != null) {
                        id = R.id.recyclerView;
                        SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.topBar;
                            View topBarView = ViewBindings.findChildViewById(rootView, id);
                            if (topBarView != null) {
                                // The included bar's root is found as a plain View and handed to
                                // CommonInclBarBinding.bind, whose result becomes the topBar
                                // field.
                                CommonInclBarBinding topBar = CommonInclBarBinding.bind(topBarView);
                                return new ActivityStoAddressFormBinding((ConstraintLayout) rootView, bottomLayout, btnToBuy, createBtn, priceTv, recyclerView, topBar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
