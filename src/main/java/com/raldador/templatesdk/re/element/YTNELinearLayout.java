/*
 * Lays out child views in a row or column like a stack view, with a spacing, an alignment across
 * the axis and a distribution along it. Added children are tracked in add order and in a copy
 * sorted by order. On each measure pass the chosen distribute method first rewrites the children's
 * layout params, then children are measured in sorted order. onLayout then places them one after
 * another from the start edge using the spacing field. For EqualSpacing the spacing is recomputed
 * while measuring, so it can change between passes.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类似 UIStackView 的线性布局
 */
public class YTNELinearLayout extends LinearLayout {

    private static final String LAYOUT_TAG = "LinearLayout";

    /**
     * 定义元素沿相应的轴（垂直或水平）的排列方式。
     */
    public enum Orientation {

        /**
         * 水平
         */
        Horizontal,
        /**
         * 垂直
         */
        Vertical,

    }

    /**
     * 定义元素沿沿堆栈轴（与 UIStackView.Orientation 垂直的轴或水平布置时为垂直轴，垂直布置时为水平轴）的位置
     */
    public enum Alignment {

        /**
         * 铺满容器
         */
        Fill,

        /**
         * 在横轴以前对齐元素
         * 在竖轴为左对齐元素
         */
        Leading,

        /**
         * 在横轴中心对齐元素
         * 在竖轴为中对齐元素
         */
        Center,

        /**
         * 横轴后对齐元素
         * 在竖轴右对齐元素
         */
        Trailing,

    }

    /**
     * 沿 UIStackView.Orientation 轴 指定要布置视图的方式
     * 请注意，会影响到要布置的视图宽度
     */
    public enum Distribution {

        /**
         * 使视图填满代码允许的空间呈现内容
         * （按顺序顺序调整）
         */
        Fill,

        /**
         * 将视图的大小调整为相等的大小。
         */
        FillEqually,

        /**
         * 将视图沿轴均匀分布，在相邻视图之间留出相等的空间。
         */
        EqualSpacing,

    }

    /**
     * 记录子节点信息
     */
    static final class ChildEntry {

        final View view;

        /**
         * Sort key for measuring; lower values come first and equal values keep their add order.
         */
        final int order;

        /**
         * Size along the axis before distributeFill capped it, valid while capped is true.
         */
        int savedSize;

        /**
         * Set when distributeFill shrinks the child and cleared when the child gets its saved size
         * back.
         */
        boolean capped;

        public ChildEntry(View view, int order) {
            this.view = view;
            this.order = order;
        }

    }

    /**
     * 内边距
     */
    public static final class Padding {

        /**
         * Default padding, so a layout without setPadding reserves no space.
         */
        public static final Padding ZERO = new Padding(0, 0, 0, 0);

        /* package */final int top;

        /* package */final int left;

        /* package */final int bottom;

        /* package */final int right;

        public Padding(int top, int left, int bottom, int right) {
            this.top = top;
            this.left = left;
            this.bottom = bottom;
            this.right = right;
        }

        @Override
        public final String toString() {
            return "Padding{" +
                    "top=" + top +
                    ", left=" + left +
                    ", bottom=" + bottom +
                    ", right=" + right +
                    '}';
        }

    }

    private Orientation orientation;

    private Distribution distribution;

    private Alignment alignment;

    /**
     * 子元素间距
     */
    private int spacing;

    /**
     * Kept apart from the View padding; only onMeasure and onLayout read it.
     */
    private Padding padding = Padding.ZERO;

    /**
     * Derived from the alignment in the constructor and also handed to LinearLayout.setGravity,
     * whose value onLayout reads back.
     */
    private int gravity = 0;

    /**
     * 最大长度
     */
    private int maxLength = 0;

    /**
     * Entries in add order; an index here matches the child index in the view group as long as
     * views are added and removed only through this class.
     */
    private final List<ChildEntry> children = new ArrayList<>();

    /**
     * Reused by onLayout without allocating; its start edge moves forward as each child is placed.
     */
    private final Rect contentBounds = new Rect();

    private final Rect childBounds = new Rect();

    public YTNELinearLayout(Context context, Orientation orientation, Distribution distribution, Alignment alignment, int spacing) {
        super(context);
        this.orientation = orientation;
        this.distribution = distribution;
        this.alignment = alignment;
        this.spacing = spacing;

        // Fill keeps gravity 0, which has no cross-axis bits; cross-axis filling comes instead
        // from applyMargins setting MATCH_PARENT.
        int gravity = 0;
        switch (orientation) {
            case Horizontal: {
                setOrientation(HORIZONTAL);
                switch (alignment) {
                    case Leading:
                        // 上对齐
                        gravity = Gravity.TOP;
                        break;
                    case Center:
                        // 中对齐
                        gravity = Gravity.CENTER_VERTICAL;
                        break;
                    case Trailing:
                        // 下对齐
                        gravity = Gravity.BOTTOM;
                        break;
                }
                break;
            }
            case Vertical: {
                setOrientation(VERTICAL);
                switch (alignment) {
                    case Leading:
                        // 左对齐
                        gravity = Gravity.START;
                        break;
                    case Center:
                        // 中对齐
                        gravity = Gravity.CENTER_HORIZONTAL;
                        break;
                    case Trailing:
                        // 右对齐
                        gravity = Gravity.END;
                        break;
                }
                break;
            }
        }

        this.gravity = gravity;
        setGravity(gravity);
    }

    /**
     * Replaces the content padding used in measuring and layout; no new layout is requested here.
     */
    public void setPadding(Padding padding) {
        this.padding = padding;
    }

    public void addChildView(View view) {
        addChildViewWithOrder(view, 0);
    }

    /**
     * The new entry takes its margins from its position in add order, then the sorted copy is
     * rebuilt so the next measure pass sees it.
     */
    public void addChildViewWithOrder(View view, int order) {
        ChildEntry entry = new ChildEntry(view, order);
        applyMargins(entry, children.size());
        children.add(entry);
        addView(view);

        resortChildren();
    }

    /**
     * Caps the measured size along the axis; 0 or less leaves it uncapped.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Writes the spacing as the leading margin along the axis, 0 for index 0, and adjusts
     * cross-axis margins and size for the alignment. The index is the position in add order, not
     * in sorted order. Center leaves the cross-axis margins untouched.
     */
    private void applyMargins(ChildEntry entry, int index) {
        View view = entry.view;
        ViewGroup.MarginLayoutParams lp = getMarginParams(view);
        int element_spacing = spacing;
        if (index == 0) {
            element_spacing = 0;
        }

        switch (orientation) {
            case Horizontal: {
                lp.setMarginStart(element_spacing);
                switch (alignment) {
                    // Fill clears both cross-axis margins and stretches the child across the row.
                    case Fill:
                        lp.topMargin = 0;
                        lp.bottomMargin = 0;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        break;
                    case Leading:
                        lp.topMargin = 0;
                        break;
                    case Trailing:
                        lp.bottomMargin = 0;
                        break;
                }
                break;
            }
            case Vertical: {
                lp.topMargin = element_spacing;
                switch (alignment) {
                    case Fill:
                        lp.setMarginStart(0);
                        lp.setMarginEnd(0);
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        break;
                    case Leading:
                        lp.setMarginStart(0);
                        break;
                    case Trailing:
                        lp.setMarginEnd(0);
                        break;
                }
                break;
            }
        }

        // The params may be a new object from getMarginParams, so they must be set back on the
        // view.
        view.setLayoutParams(lp);
    }

    /**
     * A view that is not tracked is ignored, but the sorted copy is still rebuilt. The remaining
     * children keep their margins until a distribute method reapplies them by their new index.
     */
    public void removeChildView(View view) {
        ChildEntry removeChildEntry = null;
        for (ChildEntry entry: children) {
            if (entry.view == view) {
                removeChildEntry = entry;
                break;
            }
        }
        if (removeChildEntry != null) {
            children.remove(removeChildEntry);
            removeView(view);
        }
        resortChildren();
    }

    private List<ChildEntry> sortedChildren = new ArrayList<>();

    /**
     * Copies before sorting so children keeps add order; List.sort is stable, so equal orders keep
     * add order.
     */
    private void resortChildren() {
        this.sortedChildren = new ArrayList<>(this.children);
        sortedChildren.sort(YTNELinearLayout::compareChildren);
    }

    private static int compareChildren(ChildEntry e1, ChildEntry e2) {
        return Integer.compare(e1.order, e2.order);
    }

    /**
     * Along the axis it reports the used space, padding and gaps included; across it, the largest
     * child size without padding. maxLength caps the axis size before the spec is applied.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 按 order 排序后的子元素
        final List<ChildEntry> entries = this.sortedChildren;

        int totalLength = 0;
        int maxWidth = 0;
        int maxHeight = 0;

        // 已占用的宽高，初始为内边距，随子元素测量累加
        int paddingX = this.padding.left + this.padding.right;
        // paddingX and paddingY start as the padding and grow with each measured child. They are
        // passed as the used space to measureChildWithMargins, so each later child gets only what
        // is left.
        int paddingY = this.padding.top + this.padding.bottom;

        int maxChildState = 0;


        // 宽高控制
        int layoutSize;
        // availableSize is the spec size minus padding along the axis. layoutSize is the params
        // size along the axis; it is positive only for an explicit pixel size, since MATCH_PARENT
        // and WRAP_CONTENT are negative.
        int availableSize;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        switch (this.orientation) {
            case Horizontal: {
                availableSize = MeasureSpec.getSize(widthMeasureSpec) - paddingX;
                layoutSize = layoutParams.width;
                break;
            }
            case Vertical: {
                availableSize = MeasureSpec.getSize(heightMeasureSpec) - paddingY;
                layoutSize = layoutParams.height;
                break;
            }
            default: {
                layoutSize = 0;
                availableSize = 0;
                break;
            }
        }


        // Distribution runs before measuring and only changes layout params; Fill and EqualSpacing
        // read child sizes from the previous layout.
        if (this.distribution == Distribution.FillEqually) {
            distributeEqually(availableSize);

        } else if (this.distribution == Distribution.EqualSpacing) {
            distributeSpacing();

        } else if (this.distribution == Distribution.Fill) {
            distributeFill(availableSize);

        }

        int visibleCount = 0;
        for (int idx = 0; idx < entries.size(); idx++) {
            ChildEntry e = entries.get(idx);
            View child = e.view;
            if (child.getVisibility() == GONE) {
                continue;
            }
            visibleCount += 1;

            // The spacing is already in the child's leading margin, which measureChildWithMargins
            // counts; the gap is added to the used space only after this child is measured.
            measureChildWithMargins(child, widthMeasureSpec, paddingX, heightMeasureSpec, paddingY);

            int allSpacing;
            // The first visible child has no gap in front. Example: widths 100 and 80, spacing 10
            // and no padding give paddingX 100, then 190.
            if (visibleCount == 1) {
                allSpacing = 0;
            } else {
                allSpacing = this.spacing;
            }

            switch (this.orientation) {
                case Horizontal: {
                    paddingX += child.getMeasuredWidth() + allSpacing;
                    totalLength += child.getMeasuredWidth();
                    maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                    // Along the axis the running used space is taken as the size; across it the
                    // largest child wins.
                    maxWidth = paddingX;
                    break;
                }
                case Vertical: {
                    paddingY += child.getMeasuredHeight() + allSpacing;
                    totalLength += child.getMeasuredHeight();
                    maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                    maxHeight = paddingY;
                    break;
                }
            }

            maxChildState = combineMeasuredStates(maxChildState, child.getMeasuredState());
        }

        // Only with an explicit size along the axis and room to spare. Example: 300 available,
        // children summing to 200 and 3 visible give 100 / 2 = 50, so spacing becomes 51 for the
        // next pass; this pass already used the old gaps.
        if (layoutSize > 0 && availableSize > totalLength && visibleCount > 1
                && this.distribution == Distribution.EqualSpacing) {
            // 均匀间距
            float space = (float) (availableSize - totalLength) / (float) (visibleCount - 1);
            this.spacing = 1 + (int) space;
        }

        if (this.maxLength > 0) {
            switch (this.orientation) {
                case Horizontal: {
                    maxWidth = Math.min(maxWidth, this.maxLength);
                    break;
                }
                case Vertical: {
                    maxHeight = Math.min(maxHeight, this.maxLength);
                    break;
                }
            }
        }

        // Child states are merged into the result; the height state is shifted so it lands in the
        // height bits.
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, maxChildState),
                resolveSizeAndState(maxHeight, heightMeasureSpec, maxChildState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    /**
     * Places visible children one after another from the start of the content box, advancing by
     * each measured size plus the spacing field. Gravity positions each child inside what is left,
     * and children are taken by view index, that is, add order.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentBounds.left = this.padding.left;
        contentBounds.top = this.padding.top;
        contentBounds.right = r - l - this.padding.right;
        contentBounds.bottom = b - t - this.padding.bottom;

        for (int idx = 0; idx < this.children.size(); idx++) {
            final View child = getChildAt(idx);

            if (child.getVisibility() == View.GONE) {
                continue;
            }
            final int width = child.getMeasuredWidth();
            final int height = child.getMeasuredHeight();
            // Gravity.apply fits the child into the remaining content box. In a row with Center
            // alignment, CENTER_VERTICAL centers it across the axis while it stays at the current
            // start along the axis.
            Gravity.apply(getGravity(), width, height, contentBounds, childBounds);
            child.layout(childBounds.left, childBounds.top, childBounds.right, childBounds.bottom);

            switch (orientation) {
                case Horizontal:
                    // Child margins are not read here; the gap comes from the spacing field alone.
                    contentBounds.left += width + this.spacing;
                    break;
                case Vertical:
                    contentBounds.top += height + this.spacing;
                    break;
            }
        }
    }

    /**
     * Maps a measure mode constant to a label; a full spec must go through MeasureSpec.getMode
     * first, or it falls through to unknown.
     */
    private String measureSpecName(int measureSpec) {
        switch (measureSpec) {
            case MeasureSpec.AT_MOST: {
                return "AT_MOST 小于等于指定的大小";
            }
            case MeasureSpec.EXACTLY: {
                return "EXACTLY 必须符合指定的大小";
            }
            case MeasureSpec.UNSPECIFIED: {
                return "UNSPECIFIED 可以任意大小";
            }
        }
        return "unknown(" + measureSpec + ")";
    }

    /**
     * Subtracts the gaps between visible children first; if the result is negative, nothing
     * changes, margins included. It walks the visible children in sorted order and caps any child
     * wider than what is left, using the size from the last layout, and gives a capped child its
     * own size back once more is left. Example: 280 left, widths 200 and 150: the second is capped
     * to 80, and the remainder clamps to 0.
     */
    private void distributeFill(int length) {
        // Before the first layout every child size is 0, so nothing is capped on that pass.
        int remaining = length - (visibleChildCount() - 1) * this.spacing;
        if (remaining < 0) {
            return;
        }
        for (int idx = 0; idx < this.sortedChildren.size(); idx++) {
            ChildEntry entry = sortedChildren.get(idx);
            View child = entry.view;
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = getMarginParams(child);

            switch (this.orientation) {
                case Horizontal: {
                    if (child.getWidth() > remaining) {
                        if (!entry.capped) {
                            // Saves the params size only on the first cap, so repeated capping
                            // keeps the original value, such as WRAP_CONTENT.
                            entry.savedSize = lp.width;
                            entry.capped = true;
                        }
                        lp.width = remaining;
                    } else if (entry.capped && child.getWidth() < remaining) {
                        lp.width = entry.savedSize;
                        entry.capped = false;
                    }
                    // Subtracts the size from the last layout, not the new params size.
                    remaining -= child.getWidth();
                    if (remaining < 0) {
                        remaining = 0;
                    }
                    break;
                }
                case Vertical: {
                    if (child.getHeight() > remaining) {
                        if (!entry.capped) {
                            entry.savedSize = lp.height;
                            entry.capped = true;
                        }
                        lp.height = remaining;
                    } else if (entry.capped && child.getHeight() < remaining) {
                        lp.height = entry.savedSize;
                        entry.capped = false;
                    }
                    remaining -= child.getHeight();
                    if (remaining < 0) {
                        remaining = 0;
                    }
                    break;
                }
            }

            child.setLayoutParams(lp);
        }

        // Margins are reapplied for all children in add order with the current spacing, which also
        // sets each child's params again.
        for (int i = 0; i < this.children.size(); i++) {
            ChildEntry entry = this.children.get(i);
            applyMargins(entry, i);
        }

    }

    /**
     * Gives every child the same size along the axis, GONE ones included; only the count leaves
     * GONE children out.
     */
    private void distributeEqually(int length) {
        // Skips GONE children. Example: length 280, 3 visible children, spacing 10 gives (280 - 20) /
        // 3 = 86.67, truncated to 86.
        int visibleCount = visibleChildCount();
        // Float division, then truncation toward zero. In the example above 3 × 86 = 258, so 2 px
        // of the 260 stay unused.
        int average = (int) ((float) (length - (visibleCount - 1) * this.spacing) / (float) visibleCount);
        for (int idx = 0; idx < this.children.size(); idx++) {
            final ChildEntry e = this.children.get(idx);
            final View child = e.view;
            ViewGroup.MarginLayoutParams lp = getMarginParams(child);

            switch (this.orientation) {
                case Horizontal: {
                    lp.width = average;
                    break;
                }
                case Vertical: {
                    lp.height = average;
                    break;
                }
            }

            child.setLayoutParams(lp);
        }

        for (int i = 0; i < this.children.size(); i++) {
            ChildEntry entry = this.children.get(i);
            applyMargins(entry, i);
        }
    }

    /**
     * Recomputes the spacing from the free room along the axis and writes it into the children's
     * margins; onMeasure may replace it afterwards when the layout has an explicit size.
     */
    private void distributeSpacing() {

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Checks the size along the axis. Without params, or with a WRAP_CONTENT size along the
        // axis, only the margins are reapplied.
        if (layoutParams == null || (this.orientation == Orientation.Horizontal ? layoutParams.width : layoutParams.height) == LayoutParams.WRAP_CONTENT) {
            for (int i = 0; i < this.children.size(); i++) {
                ChildEntry entry = this.children.get(i);
                applyMargins(entry, i);
            }
            return;
        }

        // 子元素沿排列方向的总长度
        int all = 0;
        // Sums the visible children's sizes from the last layout along the axis.
        for (int idx = 0; idx < this.children.size(); idx++) {
            final ChildEntry e = this.children.get(idx);
            final View child = e.view;
            if (child.getVisibility() == GONE) {
                continue;
            }
            switch (this.orientation) {
                case Horizontal: {
                    all += child.getWidth();
                    break;
                }
                case Vertical: {
                    all += child.getHeight();
                    break;
                }
                default:
                    break;
            }
        }

        int visibleCount = visibleChildCount();
        int margin;
        switch (this.orientation) {
            case Horizontal: {
                // Gaps exist only with two or more visible children and room left; otherwise
                // spacing becomes 0 and every margin collapses. Example: width 300 with children
                // summing to 320 gives 0.
                if (getWidth() > all && visibleCount > 1) {
                    // Uses sizes from the last layout, so before the first layout every size is 0.
                    // Example: width 300, 3 visible children summing to 200 gives a gap of 50.
                    margin = (int) ((getWidth() - all) / (float) (visibleCount - 1));
                } else {
                    margin = 0;
                }
                break;
            }
            case Vertical: {
                if (getHeight() > all && visibleCount > 1) {
                    margin = (int) ((getHeight() - all) / (float) (visibleCount - 1));
                } else {
                    margin = 0;
                }
                break;
            }
            default: {
                margin = 0;
                break;
            }
        }

        // The stored spacing also drives the advance between children in onLayout.
        this.spacing = margin;
        for (int i = 0; i < this.children.size(); i++) {
            ChildEntry entry = this.children.get(i);
            applyMargins(entry, i);
        }
    }

    /**
     * Counts tracked entries, not view group children, so views added with plain addView are not
     * counted.
     */
    private int visibleChildCount() {
        int visibleCount = 0;
        for (ChildEntry c : this.children) {
            if (c.view.getVisibility() != GONE) {
                visibleCount += 1;
            }
        }
        return visibleCount;
    }

    /**
     * Returns the view's params when they already carry margins. Otherwise it returns new
     * MarginLayoutParams, WRAP_CONTENT when the view has none or copied from the existing width
     * and height, and callers must set them on the view.
     */
    private ViewGroup.MarginLayoutParams getMarginParams(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            lp = new ViewGroup.MarginLayoutParams(lp);
        }
        return ((ViewGroup.MarginLayoutParams) lp);
    }


}
