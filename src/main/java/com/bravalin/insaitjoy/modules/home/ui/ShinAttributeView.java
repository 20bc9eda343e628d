/*
 * A vertical block showing a title above a value with a unit, inflated from a layout into itself.
 * The constructor reads text sizes, texts, alignment and a theme index from XML attributes,
 * applies the sizes and any given texts, and then applies the theme. setAttributeType can be
 * called again later to recolour. The setValue overloads change only the value text.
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

/**
 * @Description: 属性
 */
public class ShinAttributeView extends LinearLayout {
    protected TextView mTitleTv;
    protected TextView mValueTv;
    protected TextView mUnitTv;
    protected LinearLayout mValueLayout;
    protected int mType;
    private String mAttributeTitle;
    private String mUnitTitle;
    private boolean mAlignmentCenter;
    private boolean mIsPerformance;

    public ShinAttributeView(Context context) {
        this(context, null);
    }

    public ShinAttributeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShinAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults of 12 sp and 18 sp converted to pixels, used when the XML attributes are
        // absent.
        float titleSize = SizeUtils.sp2px(12);
        float valueSize = SizeUtils.sp2px(18);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShinAttributeView);
        if (typedArray != null) {
            // getDimensionPixelOffset truncates the dimension to a whole pixel count.
            titleSize = typedArray.getDimensionPixelOffset(R.styleable.ShinAttributeView_attribute_title_size, SizeUtils.sp2px(12));
            valueSize = typedArray.getDimensionPixelOffset(R.styleable.ShinAttributeView_attribute_value_size, SizeUtils.sp2px(18));
            mAttributeTitle = typedArray.getString(R.styleable.ShinAttributeView_attribute_title);
            mUnitTitle = typedArray.getString(R.styleable.ShinAttributeView_attribute_unit);
            // Centred alignment is the default; only an explicit false changes alignment below.
            mAlignmentCenter = typedArray.getBoolean(R.styleable.ShinAttributeView_attribute_alignment_center, true);
            mType = typedArray.getInt(R.styleable.ShinAttributeView_attribute_type, 0);
            typedArray.recycle();
        }
        setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setGravity(Gravity.TOP);
        // With attachToRoot true the layout's views become children of this view, so the lookups
        // below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_shin_attribute, this, true);
        mTitleTv = view.findViewById(R.id.tv_attribute_view_title);
        mValueTv = view.findViewById(R.id.tv_attribute_view_value);
        mUnitTv = view.findViewById(R.id.tv_attribute_view_unit);
        mValueLayout = view.findViewById(R.id.layout_attribute_view_value);

        // The sizes are already pixels, so COMPLEX_UNIT_PX keeps setTextSize from scaling them
        // again as sp.
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        mValueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
        // A missing attribute keeps whatever text the layout defines.
        if (mAttributeTitle != null) {
            mTitleTv.setText(mAttributeTitle);
        }
        if (mUnitTitle != null) {
            mUnitTv.setText(mUnitTitle);
        }

        if (!mAlignmentCenter) {
            // Only the non-centred case changes gravity and alignment; the centred case keeps the
            // layout's own settings.
            mValueLayout.setGravity(Gravity.LEFT);
            mTitleTv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        // attribute_type indexes the enum by ordinal, 0 (NORMAL) when absent; any value outside
        // 0..3 throws ArrayIndexOutOfBoundsException.
        setAttributeType(ShinAttributeType.values()[mType]);
    }

    /**
     * Resolves the chosen theme's colour resources into colours. NIGHT, LIGHT and WHITE also set
     * the value row's top margin to size__4dp and its other margins to 0, while NORMAL leaves the
     * margin as it already is.
     */
    public void setAttributeType(ShinAttributeType type) {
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
                // The cast requires the value row's layout params to be MarginLayoutParams.
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mValueLayout.getLayoutParams();
                marginLayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.size__4dp), 0, 0);
                // Setting the params again makes the new margin take effect in the next layout.
                mValueLayout.setLayoutParams(marginLayoutParams);
                break;
            case LIGHT:
                mTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
                mValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mValueColor));
                mUnitTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mUnitColor));
                MarginLayoutParams marginLayoutParams2 = (MarginLayoutParams) mValueLayout.getLayoutParams();
                marginLayoutParams2.setMargins(0, (int) getResources().getDimension(R.dimen.size__4dp), 0, 0);
                mValueLayout.setLayoutParams(marginLayoutParams2);
                break;
            case WHITE:
                mTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.WHITE.mTitleColor));
                mValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.WHITE.mValueColor));
                mUnitTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.WHITE.mUnitColor));
                MarginLayoutParams marginLayoutParams3 = (MarginLayoutParams) mValueLayout.getLayoutParams();
                marginLayoutParams3.setMargins(0, (int) getResources().getDimension(R.dimen.size__4dp), 0, 0);
                mValueLayout.setLayoutParams(marginLayoutParams3);
                break;
            default:
                break;
        }
    }

    public void setValue(int value) {
        if (value == 0) {
            mValueTv.setText("0");
        } else {
            mValueTv.setText(String.valueOf(value));
        }
    }

    public void setValue(float value) {
        if (value == 0) {
            mValueTv.setText("0");
        } else {
            // Non-zero floats show one decimal place in the default locale: 3.14159 gives "3.1"
            // and 2f gives "2.0", while 0 and -0.0 both show "0".
            mValueTv.setText(String.format("%.1f", value));
        }
    }

    public void setValue(String value) {
        mValueTv.setText(value);
    }
}
