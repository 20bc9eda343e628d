/*
 * Compound view that inflates its layout straight into itself and stacks an icon, a name label and
 * a detail label vertically, centred horizontally at the top.
 */
package com.bravalin.insait.modules.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bravalin.insaitjoyball.R;

public class DeviceTypeButton extends LinearLayout {

    protected ImageView mTypeImg;
    protected TextView mNameTv, mDetailTv;

    public DeviceTypeButton(Context context) {
        this(context, null);
    }

    public DeviceTypeButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DeviceTypeButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Runs after the layout setup so the inflated children land in the vertical, top-centred
        // arrangement; the three view fields stay null until it returns.
        initData();
    }

    protected void initData() {
        // Attaching to this view makes the layout's children direct children of this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_device_type_view, this, true);

        mNameTv = findViewById(R.id.tv_device_type_name);
        mDetailTv = findViewById(R.id.tv_device_type_detail);
        mTypeImg = findViewById(R.id.img_device_type_icon);
    }

    public void setNameTv(String nameTv) {
        mNameTv.setText(nameTv);
        // Setting the name also switches the icon to the shin guard drawable, whatever the name
        // is.
        mTypeImg.setImageResource(R.drawable.shin_ic_leg);
    }

    public void setDetailTv(String detailTv) {
        mDetailTv.setText(detailTv);
    }


}
