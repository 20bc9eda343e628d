package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.MyriadProSemiBoldTextView;

/**
 * A view binding implementation generated from the item_ble_connect_list.xml Android Studio layout
 * file. It provides direct access to all the views and view groups that have an id
 * attribute, and implements the {@link ViewBinding} interface for the layout's root view.
 */
public final class ItemBleConnectListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** Generated binding field for the {@code btn_connect_device} view. */
    @NonNull
    public final Button btnConnectDevice;

    /** Generated binding field for the {@code img_item_ball} view. */
    @NonNull
    public final ImageView imgItemBall;

    /** Generated binding field for the {@code layout_connect_title_top} view. */
    @NonNull
    public final LinearLayout layoutConnectTitleTop;

    /** Generated binding field for the {@code layout_item} view. */
    @NonNull
    public final RelativeLayout layoutItem;

    /** Generated binding field for the {@code tv_connect_device_name} view. */
    @NonNull
    public final MyriadProSemiBoldTextView tvConnectDeviceName;

    /**
     * Only bind() calls this, after every lookup succeeded, so no field is ever null.
     */
    private ItemBleConnectListBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnConnectDevice, @NonNull ImageView imgItemBall,
            @NonNull LinearLayout layoutConnectTitleTop, @NonNull RelativeLayout layoutItem,
            @NonNull MyriadProSemiBoldTextView tvConnectDeviceName) {
        this.rootView = rootView;
        this.btnConnectDevice = btnConnectDevice;
        this.imgItemBall = imgItemBall;
        this.layoutConnectTitleTop = layoutConnectTitleTop;
        this.layoutItem = layoutItem;
        this.tvConnectDeviceName = tvConnectDeviceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBleConnectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBleConnectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params and bind() receives
        // the inflated root itself.
        View root = inflater.inflate(R.layout.item_ble_connect_list, parent, false);
        // A true flag with a null parent throws NullPointerException on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBleConnectListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup so that, after a break, it names the first view not
        // found. Views after that one are never searched.
        missingId: {
            id = R.id.btn_connect_device;
            Button btnConnectDevice = ViewBindings.findChildViewById(rootView, id);
            if (btnConnectDevice == null) {
                break missingId;
            }

            id = R.id.img_item_ball;
            ImageView imgItemBall = ViewBindings.findChildViewById(rootView, id);
            if (imgItemBall == null) {
                break missingId;
            }

            // The root carries this id, so the same object is cast rather than searched for among
            // children. It is both getRoot() and layoutConnectTitleTop. A root that is not a
            // LinearLayout throws ClassCastException.
            LinearLayout layoutConnectTitleTop = (LinearLayout) rootView;

            id = R.id.layout_item;
            RelativeLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.tv_connect_device_name;
            // The generic lookup casts to the custom text view class; a plain TextView with this
            // id would fail here with ClassCastException.
            MyriadProSemiBoldTextView tvConnectDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectDeviceName == null) {
                break missingId;
            }

            return new ItemBleConnectListBinding((LinearLayout) rootView, btnConnectDevice,
                    imgItemBall, layoutConnectTitleTop, layoutItem, tvConnectDeviceName);
        }
        // Message example: "Missing required view with ID: <package>:id/btn_connect_device".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
