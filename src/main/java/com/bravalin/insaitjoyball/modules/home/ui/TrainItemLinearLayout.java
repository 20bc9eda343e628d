/*
 * A vertical, centred item view that inflates the training program item layout into itself. The
 * constructor reads title, introduction, icon and icon background resource ids from its HomeTrain
 * XML attributes. onFinishInflate then binds those ids to the child views. The icon gets a
 * transition name and is exposed through getTrainTypeImg, so callers can use it as a shared
 * element.
 */
package com.bravalin.insaitjoyball.modules.home.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bravalin.insaitjoyball.R;

public class TrainItemLinearLayout extends LinearLayout {
    private View mItemLayout;
    private ImageView mIconBgImg;
    private TextView mTitleTv;
    private TextView mIntroduceTv;
    private ImageView mIconImg;
    private int mTvTitleResId;
    private int mIconResId;
    private int mIconBgResId;
    private int mTvInstroduceResId;


    public TrainItemLinearLayout(Context context) {
        this(context, null);
    }

    public TrainItemLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TrainItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No default style or style resource is given, so any attribute missing in XML yields
        // resource id 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeTrain, 0, 0);
        if (typedArray != null) {
            mTvTitleResId = typedArray.getResourceId(R.styleable.HomeTrain_tv_title, 0);
            mIconResId = typedArray.getResourceId(R.styleable.HomeTrain_icon_type, 0);
            mIconBgResId = typedArray.getResourceId(R.styleable.HomeTrain_icon_bg, 0);
            mTvInstroduceResId = typedArray.getResourceId(R.styleable.HomeTrain_tv_instroduce, 0);
            // Gives the TypedArray back to the system once the four ids have been copied into
            // fields.
            typedArray.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setGravity(Gravity.CENTER);

        // Passes true to attachToRoot, so the inflated children become children of this layout
        // rather than of a separate parent.
        LayoutInflater.from(context).inflate(R.layout.item_training_program_list, this, true);
    }

    @Override
    protected void onFinishInflate() {
        // Runs only when this view is itself inflated from XML; a view built with the code-only
        // constructor keeps these fields unset.
        super.onFinishInflate();
        mItemLayout = findViewById(R.id.layout_item_root);
        mTitleTv = findViewById(R.id.tv_train_program_title);
        mIntroduceTv = findViewById(R.id.tv_train_program_introduce);
        mIconImg = findViewById(R.id.img_train_program_icon);
        mIconBgImg = findViewById(R.id.img_train_program_bg);

        // The title and introduction attributes have to be set, because setText cannot resolve a
        // resource id of 0.
        mTitleTv.setText(mTvTitleResId);
        mIntroduceTv.setText(mTvInstroduceResId);
        mIconImg.setImageResource(mIconResId);
        mIconBgImg.setBackgroundResource(mIconBgResId);
        // The name is the icon id plus "_image", so two items with the same icon share one
        // transition name.
        ViewCompat.setTransitionName(mIconImg, mIconResId + "_image");
    }

    public View getTrainTypeImg() {
        return mIconImg;
    }
}
