/*
 * Builds a labelled input row: a title, a value shown in either an EditText or a read-only
 * TextView, and a bottom line that can be hidden. The constructor reads the SectionInput
 * attributes, inflates the layout, and applies hint and colours to both value views. The si_isEdit
 * flag, read only at construction, decides which value view is visible and which one setTextValue
 * and getTextValue use.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insait.common.helper.NameLengthFilter;
import com.bravalin.insaitjoyball.R;

/**
 * 标题输入 view
 */
public class BaseSectionView extends LinearLayout {

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    private static final int DEFAULT_TEXT_HINT_COLOR = Color.parseColor("#999999");

    protected TextView mTitleTv;
    //是否是编辑类型
    protected boolean mIsEditType;
    protected EditText mInputValueEdit;
    protected TextView mInputValueTv;
    protected View mBottomLineView;
    /**
     * These colours are applied to both value views, and XML attributes can override them.
     */
    protected  int mInputColor = DEFAULT_TEXT_COLOR;
    protected   int mInputHintColor = DEFAULT_TEXT_HINT_COLOR;

    public BaseSectionView(Context context) {
        this(context, null);
    }

    public BaseSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public BaseSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        // These starting values are used as they are only if no attribute array is returned.
        // Otherwise the title colour falls back to DEFAULT_TEXT_COLOR, not the hint colour.
        int titleResId=0;
        int titleColor=DEFAULT_TEXT_HINT_COLOR;
        int hintResId=0;
        boolean hideBottomLine=false;
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.SectionInput);
        if(array!=null){
            // -1 marks a missing resource, and the checks before setText and setHint test for it.
            titleResId = array.getResourceId(R.styleable.SectionInput_si_title, -1);
            titleColor = array.getColor(R.styleable.SectionInput_si_titleColor, DEFAULT_TEXT_COLOR);
            mInputColor = array.getColor(R.styleable.SectionInput_si_inputColor, mInputColor);
            hintResId = array.getResourceId(R.styleable.SectionInput_si_inputHint, -1);
            mInputHintColor = array.getColor(R.styleable.SectionInput_si_inputHintColor, mInputHintColor);
            hideBottomLine = array.getBoolean(R.styleable.SectionInput_si_hideBottomLine, false);
            // A row is editable unless si_isEdit is set to false.
            mIsEditType = array.getBoolean(R.styleable.SectionInput_si_isEdit, true);
            array.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.shin_view_section_edit_layout, this, true);
        mTitleTv = findViewById(R.id.tv_input_title);
        mInputValueEdit = findViewById(R.id.edit_input_value);
        mInputValueTv=findViewById(R.id.tv_input_value);
        mBottomLineView = findViewById(R.id.view_bottom_line);
        // When no title attribute is given, the layout's own title text is left in place.
        if(titleResId!=-1){
            mTitleTv.setText(titleResId);
        }
        mTitleTv.setTextColor(titleColor);
        // The hint goes on both value views so whichever one is visible shows it.
        if(hintResId!=-1){
            mInputValueEdit.setHint(hintResId);
            mInputValueTv.setHint(hintResId);
        }
        mInputValueEdit.setTextColor(mInputColor);
        mInputValueEdit.setHintTextColor(mInputHintColor);

        mInputValueTv.setTextColor(mInputColor);
        mInputValueTv.setHintTextColor(mInputHintColor);
        if(mIsEditType)
        {
            mInputValueEdit.setVisibility(VISIBLE);
            mInputValueTv.setVisibility(GONE);
        }else {
            mInputValueTv.setVisibility(VISIBLE);
            mInputValueEdit.setVisibility(GONE);
        }

        // INVISIBLE keeps the line's space, so the row is the same height whether or not the line
        // is hidden.
        mBottomLineView.setVisibility(hideBottomLine ? INVISIBLE : VISIBLE);

    }


    /**
     * Writes only to the view chosen by mIsEditType; the hidden view keeps its old text.
     */
    public void setTextValue(String value){
        if(mIsEditType)
         mInputValueEdit.setText(value);
        else
            mInputValueTv.setText(value);
    }


    /**
     * Replaces any filters already on the EditText with a single NameLengthFilter(24). It does not
     * touch the TextView, so it has no effect on display-only rows.
     */
    public void toNickNameType() {
        mInputValueEdit.setFilters(new InputFilter[]{
                new NameLengthFilter(24),
        });

    }
    /**
     * Returns "" for empty text and otherwise the trimmed text, so "  abc " becomes "abc".
     */
    public String getTextValue(){
        if(mIsEditType)
        return TextUtils.isEmpty(mInputValueEdit.getText())?"":mInputValueEdit.getText().toString().trim();
        else
            return TextUtils.isEmpty(mInputValueTv.getText())?"":mInputValueTv.getText().toString().trim();
    }


}
