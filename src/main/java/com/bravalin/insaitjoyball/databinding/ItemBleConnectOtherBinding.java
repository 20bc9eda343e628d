package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

/**
 * A view binding implementation generated from the item_ble_connect_other.xml Android Studio layout
 * file. It provides direct access to all the views and view groups that have an id
 * attribute, and implements the {@link ViewBinding} interface for the layout's root view.
 */
public final class ItemBleConnectOtherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** Generated binding field for the {@code btn_connect_device} view. */
    @NonNull
    public final Button btnConnectDevice;

    /** Generated binding field for the {@code tv_item_name} view. */
    @NonNull
    public final AlternateBoldTextView tvItemName;

    /**
     * Private; instances come only from bind(), which checks both views first.
     */
    private ItemBleConnectOtherBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnConnectDevice, @NonNull AlternateBoldTextView tvItemName) {
        this.rootView = rootView;
        this.btnConnectDevice = btnConnectDevice;
        this.tvItemName = tvItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBleConnectOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBleConnectOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so bind() gets the layout root and the parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.item_ble_connect_other, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBleConnectOtherBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before each lookup lets the exception below name whichever view was missing
        // first.
        missingId: {
            id = R.id.btn_connect_device;
            Button btnConnectDevice = ViewBindings.findChildViewById(rootView, id);
            if (btnConnectDevice == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            AlternateBoldTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind() is not a LinearLayout.
            return new ItemBleConnectOtherBinding((LinearLayout) rootView, btnConnectDevice,
                    tvItemName);
        }
        // E.g. "Missing required view with ID: <package>:id/tv_item_name".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
