/*
 * Shows one attribute as a vertical card made of a title, a value and a unit, inflated from
 * view_shin_attribute_2 into this view. The constructor reads the text sizes, title, unit,
 * alignment and a colour-scheme index from XML attributes and applies them to the inflated
 * children. It then passes that index to setAttributeType, which colours the texts. Callers show a
 * figure through a setValue overload, and each overload changes only the value text.
 */
package com.bravalin.insaitjoy.modules.home.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.bravalin.insaitjoyball.R;

public class ShinAttributeView2 extends LinearLayout {

    private String mAttributeTitle;
    private String mUnitTitle;
    /**
     * Index into ShinAttributeType.values(), read from attribute_type with 0 as the default, and
     * used only when the view is built.
     */
    protected int mType;
    protected TextView mTitleTv;
    protected TextView mValueTv;
    protected TextView mUnitTv;
    private boolean mAlignmentCenter;
    protected LinearLayout mValueLayout;
    private boolean mIsPerformance;

    public ShinAttributeView2(Context context) {
        this(context, null);
    }

    public ShinAttributeView2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShinAttributeView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float normalSize = SizeUtils.sp2px(12);
        float defSize = SizeUtils.sp2px(20);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShinAttributeView);
        // getDimensionPixelOffset truncates to whole pixels; without the attributes the title
        // defaults to 12sp and the value to 18sp, each converted to pixels with the current font
        // scale.
        float titleSize = typedArray.getDimensionPixelOffset(R.styleable.ShinAttributeView_attribute_title_size, (int) normalSize);
        float valueSize = typedArray.getDimensionPixelOffset(R.styleable.ShinAttributeView_attribute_value_size, (int) SizeUtils.sp2px(18));
        mAttributeTitle = typedArray.getString(R.styleable.ShinAttributeView_attribute_title);
        mUnitTitle = typedArray.getString(R.styleable.ShinAttributeView_attribute_unit);
        // Defaults to true, so a view declared without this attribute keeps the centred layout.
        mAlignmentCenter = typedArray.getBoolean(R.styleable.ShinAttributeView_attribute_alignment_center, true);
        mType = typedArray.getInt(R.styleable.ShinAttributeView_attribute_type, 0);

        // Every attribute is read before recycling, because a TypedArray must not be used after
        // recycle.
        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);

        setGravity(Gravity.TOP);
        // With attachToRoot true, inflate adds the layout's children to this view and returns this
        // view, so the lookups below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_shin_attribute_2, this, true);

        mTitleTv = view.findViewById(R.id.tv_attribute_view_title);
        mValueTv = view.findViewById(R.id.tv_attribute_view_value);
        mUnitTv = view.findViewById(R.id.tv_attribute_view_unit);
        mValueLayout = view.findViewById(R.id.layout_attribute_view_value);


        // The sizes are already in pixels, so they are set with COMPLEX_UNIT_PX; an sp unit would
        // scale them a second time.
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        mValueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);

        if (mAttributeTitle != null) {
            mTitleTv.setText(mAttributeTitle);
        }

        if (mUnitTitle != null) {
            mUnitTv.setText(mUnitTitle);
        }

        // Only the non-centred case changes anything here; the centred case keeps whatever gravity
        // the inflated layout gives.
        if (!mAlignmentCenter) {
            mValueLayout.setGravity(Gravity.LEFT);
            mTitleTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }
        // The index picks a constant by declaration order, so a value of 1 selects the second
        // constant, and an index outside the enum's range throws ArrayIndexOutOfBoundsException
        // while the view is being built.
        setAttributeType(ShinAttributeType.values()[mType]);
    }

    /**
     * Colours the title, value and unit from the colour resources of the chosen constant. NIGHT,
     * LIGHT and WHITE also give the value row a top margin of size__4dp, truncated to int. NORMAL
     * leaves the margin alone, so a margin set by an earlier call stays in place.
     */
    public void setAttributeType(ShinAttributeType type) {
        ViewGroup.MarginLayoutParams layoutParams;
        switch (type) {
            case NORMAL:
                mTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NORMAL.mTitleColor));
                mValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NORMAL.mValueColor));
                mUnitTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NORMAL.mUnitColor));
                break;
            case NIGHT:
                mTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mTitleColor));
                mValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mValueColor));
                mUnitTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mUnitColor));

                // The cast needs the value row's parent to supply MarginLayoutParams.
                layoutParams = (ViewGroup.MarginLayoutParams) mValueLayout.getLayoutParams();
                layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.size__4dp),
                        0, 0);
                // The params are set again so that the changed margin triggers a new layout pass.
                mValueLayout.setLayoutParams(layoutParams);

                break;
            case LIGHT:
                mTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
                mValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mValueColor));
                mUnitTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mUnitColor));

                layoutParams = (ViewGroup.MarginLayoutParams) mValueLayout.getLayoutParams();
                layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.size__4dp),
                        0, 0);
                mValueLayout.setLayoutParams(layoutParams);
                break;
            case WHITE:
                mTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.WHITE.mTitleColor));
                mValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.WHITE.mValueColor));
                mUnitTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.WHITE.mUnitColor));

                layoutParams = (ViewGroup.MarginLayoutParams) mValueLayout.getLayoutParams();
                layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.size__4dp),
                        0, 0);
                mValueLayout.setLayoutParams(layoutParams);

                break;
            default:
                break;
        }
    }

    /**
     * Whole numbers are shown as they are, so 42 shows "42" and 0 shows "0".
     */
    public void setValue(int value) {
        if (value == 0) {
            mValueTv.setText("0");
        } else {
            mValueTv.setText(String.valueOf(value));
        }
    }

    /**
     * Zero shows "0" instead of "0.0". Any other value is rounded to one decimal in the default
     * locale, so 3.14f shows "3.1" and 2.96f shows "3.0", and some locales use a comma as the
     * decimal mark.
     */
    public void setValue(float value) {
        if (value == 0) {
            mValueTv.setText("0");
        } else {
            mValueTv.setText(String.format("%.1f", value));
        }
    }

    public void setValue(String value) {
        mValueTv.setText(value);
    }
}
