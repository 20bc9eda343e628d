/*
 * Binds the fragment_record layout, whose root must be a LinearLayout, to a holder of a
 * FrameLayout with ID layout_record_content and a SwitchButton with ID tl_record_type_tab. bind
 * finds the FrameLayout first and then the SwitchButton, and throws naming the first ID it cannot
 * find. Both inflate overloads route through bind.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.SwitchButton;

/**
 * 对应 fragment_record.xml (LinearLayout) 的视图绑定
 * 包含记录类型切换 Tab 和内容容器
 */
public final class FragmentRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout layoutRecordContent;
    /**
     * SwitchButton comes from the app's view package; bind requires the tl_record_type_tab element
     * to be that class or a subclass of it.
     */
    @NonNull
    public final SwitchButton tlRecordTypeTab;

    private FragmentRecordBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout layoutRecordContent,
            @NonNull SwitchButton tlRecordTypeTab) {
        this.rootView = rootView;
        this.layoutRecordContent = layoutRecordContent;
        this.tlRecordTypeTab = tlRecordTypeTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false with a real parent lets the parent supply layout params; attaching
        // then happens through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordBinding bind(@NonNull View rootView) {
        // 1. 查找 layout_record_content
        int id = R.id.layout_record_content;
        FrameLayout layoutRecordContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutRecordContent != null) {
            // 2. 查找 tl_record_type_tab
            id = R.id.tl_record_type_tab;
            SwitchButton tlRecordTypeTab = ViewBindings.findChildViewById(rootView, id);
            if (tlRecordTypeTab != null) {
                return new FragmentRecordBinding(
                        (LinearLayout) rootView,
                        layoutRecordContent,
                        tlRecordTypeTab
                );
            }
        }

        // 如果有任意一个找不到，抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // The cast of the root to LinearLayout happens only on the success path, so this exception
        // covers missing views, not a wrong root type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
