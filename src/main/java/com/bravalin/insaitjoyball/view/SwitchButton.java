/*
 * Builds one equal-width TextView per title in a horizontal row and keeps a single selected index
 * that updateItems paints: the selected segment gets white text on a rounded background of the
 * checked colour, the others the unchecked text colour on a clear background. Titles come from the
 * two title attributes when both are set, or from setButtonTitles. A tap runs setSelectIndex,
 * which marks the segment and then calls the listener, while setNormalSelected changes only the
 * look. The text size and typeface set by showAlternateText are kept for segments built later.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyball.R;

/**
 * A row of titled segments of which one is selected. A tap selects a segment and tells the
 * listener; setSelectIndex does the same from code, setNormalSelected only marks the segment.
 */
public class SwitchButton extends LinearLayout {

    /**
     * Called with the tapped or chosen index, also when it equals the current selection.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, int index);
    }

    private OnCheckedChangeListener mListener;
    private int mSelectIndex;
    private final int mCheckedColor;
    private final int mUncheckColor;
    private float mTextSizeSp = 14;
    private Typeface mTypeface;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        mCheckedColor = ta.getColor(R.styleable.SwitchButton_sb_checked_color, Color.parseColor("#FF1ED760"));
        mUncheckColor = ta.getColor(R.styleable.SwitchButton_sb_uncheck_color, Color.parseColor("#FF888888"));
        String left = ta.getString(R.styleable.SwitchButton_sb_left_title);
        String right = ta.getString(R.styleable.SwitchButton_sb_right_title);
        ta.recycle();
        // With only one of the two titles set, no segments are built here.
        if (left != null && right != null) {
            setButtonTitles(new String[]{left, right});
        }
    }

    /** One segment per title; the selection is kept when it still fits, else the first. */
    public void setButtonTitles(String[] titles) {
        // Rebuilding drops the old segments together with their click listeners.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so each listener keeps its own segment's position.
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(titles[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            if (mTypeface != null) {
                item.setTypeface(mTypeface);
            }
            item.setOnClickListener(v -> {
                // While the row is disabled a tap changes nothing and tells no one.
                if (isEnabled()) {
                    setSelectIndex(index);
                }
            });
            // Width 0 with weight 1 splits the row evenly; e.g. three titles in a 300 px row give
            // 100 px each.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // e.g. index 2 with two new titles falls back to 0; an empty array also leaves it at 0,
        // with nothing to select.
        if (mSelectIndex >= titles.length) {
            mSelectIndex = 0;
        }
        updateItems();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    /**
     * The listener fires even when the index was already selected.
     */
    public void setSelectIndex(int index) {
        setNormalSelected(index);
        if (mListener != null) {
            mListener.onCheckedChanged(this, index);
        }
    }

    public void setNormalSelected(int index) {
        // No range check: an index outside the segments leaves none of them selected.
        mSelectIndex = index;
        updateItems();
    }

    /** Shows the titles in the DIN Alternate font at this size in sp. */
    public void showAlternateText(int textSizeSp) {
        mTextSizeSp = textSizeSp;
        // The face is loaded from the assets on every call; segments built later take it up in
        // setButtonTitles.
        mTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINAlternate-Bold.ttf");
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds for the segments that setButtonTitles adds.
            TextView item = (TextView) getChildAt(i);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            item.setTypeface(mTypeface);
        }
    }

    private void updateItems() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            boolean selected = i == mSelectIndex;
            item.setSelected(selected);
            item.setTextColor(selected ? Color.WHITE : mUncheckColor);
            // A new drawable for each segment on every update, so no background is shared between
            // segments; the corner radius is 16 dp converted to pixels.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(getResources().getDisplayMetrics().density * 16);
            bg.setColor(selected ? mCheckedColor : Color.TRANSPARENT);
            item.setBackground(bg);
        }
    }
}
