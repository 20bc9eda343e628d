/*
 * Binds the fragment_list layout to a holder of its RelativeLayout root and the one ListView found
 * under the framework ID android.R.id.list. Both inflate overloads inflate the layout and pass the
 * result to bind. bind does the lookup, so a missing or mistyped view surfaces there as an
 * exception whichever entry point is used.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * 对应 fragment_list.xml (RelativeLayout + ListView) 的视图绑定
 */
public final class FragmentListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView list;

    private FragmentListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ListView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params and attaching is left
        // to addView below; attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        // 这里的 android.R.id.list 指向 ListView
        int id = android.R.id.list;
        ListView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            // The ID belongs to the framework, so the message ends with "android:id/list".
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentListBinding((RelativeLayout) rootView, list);
    }
}
