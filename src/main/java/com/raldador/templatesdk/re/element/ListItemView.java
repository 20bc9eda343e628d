/*
 * Builds a list row: a horizontal YTNELinearLayout holding a title, a right-aligned subtitle and a
 * 16 dp arrow image, plus a one-pixel line pinned to the bottom. The row gets the width passed in
 * and fills the height. Callers style and fill every part through the getters, including the line,
 * which gets no background here.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenix.ssp.ad.util.DisplayUtils;

/**
 * 列表项视图 Item View
 * <pre>
 * ┌──────────────────────────────────────┐
 * │          ┌───┐                       │
 * │  标题     └───┘                 >     │
 * └──────────────────────────────────────┘
 * </pre>
 */
public class ListItemView extends FrameLayout {

    private final YTNELinearLayout rowLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView accessoryView;
    private final FrameLayout lineView;

    public ListItemView(Context context, int width) {
        super(context);

        // The spacing of 20 is used as pixel margins and is only a start value: unless the width
        // passed is WRAP_CONTENT, EqualSpacing recomputes it from the row's width during
        // measuring.
        this.rowLayout = new YTNELinearLayout(context, YTNELinearLayout.Orientation.Horizontal, YTNELinearLayout.Distribution.EqualSpacing, YTNELinearLayout.Alignment.Center, 20);
        this.titleView = new TextView(context);
        this.subtitleView = new TextView(context);
        subtitleView.setGravity(Gravity.END);

        this.accessoryView = new ImageView(context);
        this.accessoryView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(context, 16), DisplayUtils.dpToPx(context, 16)));
        this.accessoryView.setImageResource(context.getResources().getIdentifier("nmadssp_arrow_right", "drawable", context.getPackageName()));
        // Sorting by order is stable, so measuring visits title, accessory, then subtitle, while
        // onLayout places the children in the order they were added.
        rowLayout.addChildViewWithOrder(titleView, 0);
        rowLayout.addChildViewWithOrder(subtitleView, 2);
        rowLayout.addChildViewWithOrder(accessoryView, 0);
        rowLayout.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(rowLayout);

        this.lineView = new FrameLayout(context);
        // One pixel high across the full width; bottom gravity keeps it under the row.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        layoutParams.gravity = Gravity.BOTTOM;
        this.lineView.setLayoutParams(layoutParams);
        addView(lineView);
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public TextView getSubtitleView() {
        return this.subtitleView;
    }

    public ImageView getAccessoryView() {
        return this.accessoryView;
    }

    public FrameLayout getLineView() {
        return this.lineView;
    }

    public YTNELinearLayout getLinearLayout() {
        return this.rowLayout;
    }
}
