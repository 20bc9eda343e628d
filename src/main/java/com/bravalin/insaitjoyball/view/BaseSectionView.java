/*
 * Builds a vertical form row from a bundled layout: an optional icon and title, then either an
 * editable field or a read-only value text, plus a tip text, an image slot and a bottom divider.
 * The constructor reads the SectionInput attributes once and fixes the mode in mIsEditType.
 * setTextValue and getTextValue both branch on that flag, so for a given instance they always
 * write and read the same widget. setImageValue and toNickNameType adjust the row after
 * construction.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insait.common.helper.NameLengthFilter;
import com.bravalin.insaitjoyball.R;

public class BaseSectionView extends LinearLayout {
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#000000");
    private static final int DEFAULT_TEXT_HINT_COLOR = Color.parseColor("#999999");
    private static final int DEFAULT_LINE_COLOR = Color.parseColor("#F4F4F4");

    protected ImageView mTitleImg;
    protected TextView mTitleTv;
    protected EditText mInputValueEdit;
    protected TextView mInputValueTv;
    protected View mTipImg;
    protected View mBottomLineView;
    protected ImageView mValueImgV;
    protected TextView mTipTitleTv;

    protected int mInputColor = DEFAULT_TEXT_COLOR;
    protected int mInputHintColor = DEFAULT_TEXT_HINT_COLOR;
    protected int mLineColor = DEFAULT_LINE_COLOR;
    /**
     * Set once from si_isEdit, defaulting to true; it picks which widget setTextValue writes and
     * getTextValue reads.
     */
    protected boolean mIsEditType;

    public BaseSectionView(Context context) {
        this(context, null);
    }

    public BaseSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        int icon = 0;
        int title = 0;
        int titleColor = DEFAULT_TEXT_HINT_COLOR;
        int hint = 0;

        boolean hideLine = false;
        int tip = 0;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SectionInput);
        if (typedArray != null) {
            // getResourceId returns -1 when the attribute is absent, and the checks below treat -1
            // as "keep the layout default" or, for the icon, "hide it".
            icon = typedArray.getResourceId(R.styleable.SectionInput_si_icon, -1);
            title = typedArray.getResourceId(R.styleable.SectionInput_si_title, -1);
            // A missing si_titleColor gives black title text, not the grey value titleColor starts
            // with.
            titleColor = typedArray.getColor(R.styleable.SectionInput_si_titleColor, DEFAULT_TEXT_COLOR);
            mInputColor = typedArray.getColor(R.styleable.SectionInput_si_inputColor, mInputColor);
            hint = typedArray.getResourceId(R.styleable.SectionInput_si_inputHint, -1);
            mInputHintColor = typedArray.getColor(R.styleable.SectionInput_si_inputHintColor, mInputHintColor);
            hideLine = typedArray.getBoolean(R.styleable.SectionInput_si_hideBottomLine, hideLine);
            mLineColor = typedArray.getColor(R.styleable.SectionInput_si_bottomLineColor, mLineColor);
            mIsEditType = typedArray.getBoolean(R.styleable.SectionInput_si_isEdit, true);
            tip = typedArray.getResourceId(R.styleable.SectionInput_si_titleTip, -1);
            typedArray.recycle();
        }

        // attachToRoot is true, so the layout is added to this view and the lookups below search
        // its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_section_edit_layout, this, true);
        mTitleImg = view.findViewById(R.id.img_input_icon);
        mTitleTv = view.findViewById(R.id.tv_input_title);
        mInputValueEdit = view.findViewById(R.id.edit_input_value);
        mInputValueTv = view.findViewById(R.id.tv_input_value);
        mBottomLineView = view.findViewById(R.id.view_bottom_line);
        mTipImg = view.findViewById(R.id.imgv_input_tip);
        mValueImgV = view.findViewById(R.id.img_value);
        mTipTitleTv = view.findViewById(R.id.tv_tip_value);

        if(icon == -1){
            mTitleImg.setVisibility(View.GONE);
        }else{
            mTitleImg.setVisibility(View.VISIBLE);
            mTitleImg.setImageResource(icon);
        }
        if(title != -1){
            mTitleTv.setText(title);
        }
        mTitleTv.setTextColor(titleColor);

        if(hint != -1){
            mInputValueEdit.setHint(hint);
            mInputValueTv.setHint(hint);
        }

        mInputValueEdit.setTextColor(mInputColor);
        mInputValueEdit.setHintTextColor(mInputHintColor);

        mInputValueTv.setTextColor(mInputColor);
        mInputValueTv.setHintTextColor(mInputHintColor);
        // Edit mode shows only the EditText. Display mode hides it and leaves the value and tip
        // texts as the layout declares until setTextValue sets them.
        if(mIsEditType){
            mInputValueEdit.setVisibility(View.VISIBLE);
            mInputValueTv.setVisibility(View.GONE);
            mTipTitleTv.setVisibility(View.GONE);
        }else{
            mInputValueEdit.setVisibility(View.GONE);
        }


        mBottomLineView.setBackgroundColor(mLineColor);
        // INVISIBLE rather than GONE, so a hidden divider still takes its height and the row size
        // stays the same.
        mBottomLineView.setVisibility(hideLine ? View.INVISIBLE : View.VISIBLE);

        if(tip != -1){
            mTipTitleTv.setText(tip);
        }

    }

    public void setInitView(int title){
        mTitleTv.setText(title);
    }

    public void setTextValue(String value){
        if(mIsEditType){
            mInputValueEdit.setText(value);
        }else{
            // In display mode the value text and tip text swap. Null or "" shows the tip, and any
            // other string, e.g. "Tom", shows the value and hides the tip.
            if (value != null && !value.isEmpty()) {
                mInputValueTv.setVisibility(View.VISIBLE);
                mTipTitleTv.setVisibility(View.GONE);

            } else {
                mInputValueTv.setVisibility(View.GONE);
                mTipTitleTv.setVisibility(View.VISIBLE);

            }
            mInputValueTv.setText(value);
        }

    }

    public void setImageValue(int imageResource){
        // Zero means no image and hides the slot. A real resource shows it and blanks the tip
        // text, which stays blank if the image is later cleared with 0.
        if(imageResource != 0){
            mValueImgV.setVisibility(VISIBLE);
            mValueImgV.setImageResource(imageResource);
            mTipTitleTv.setText("");
        }else{
            mValueImgV.setVisibility(GONE);
        }
    }

    public void toNickNameType(){
        // setFilters replaces every filter already on the field, so any length limit from the
        // layout is dropped in favour of this one built with 24.
        InputFilter[] filters = {new NameLengthFilter(24)};
        mInputValueEdit.setFilters(filters);
    }

    /**
     * Never returns null: empty text gives "", "  Tom " gives "Tom", and whitespace-only text
     * passes the empty check and then trims to "".
     */
    public String getTextValue(){
        if(mIsEditType){
            if (!TextUtils.isEmpty(mInputValueEdit.getText())) {
                return mInputValueEdit.getText().toString().trim();
            }else{
                return "";
            }
        }else{
            if (!TextUtils.isEmpty(mInputValueTv.getText())) {
                return mInputValueTv.getText().toString().trim();
            }else{
                return "";
            }
        }

    }
}
