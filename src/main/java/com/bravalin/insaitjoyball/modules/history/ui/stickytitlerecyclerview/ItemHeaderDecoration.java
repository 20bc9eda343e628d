/*
 * Draws a sticky group title over the top of a RecyclerView that uses a GridLayoutManager. Each
 * onDrawOver reads the first visible adapter position and puts that entry's name into one lazily
 * inflated title view. It measures that view, lays it out at the parent's padded top-left and
 * draws it straight onto the canvas. When the first visible item is the last of its group and has
 * scrolled to less than the title height, the canvas is shifted up so the title slides out with
 * it. The drawn item's group is then stored in the static currentTag, which every instance shares.
 */
package com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

import java.util.List;

public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * 记录吸顶上一次的位置
     */
    public static String currentTag = "0";
    private List<VideoInfoEntity> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Title height in pixels (45dp). It is both the push-up threshold and the exact height used
     * when the layout gives a fixed height.
     */
    private int mTitleHeight;
    /**
     * Kept across frames so inflation happens once; only its text, measurement and layout are
     * redone per draw.
     */
    protected View mTopTitleView;

    /**
     * Writes the static tag, so it affects every instance, not just one decoration.
     */
    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    public ItemHeaderDecoration(Context context, List<VideoInfoEntity> itemInfos) {
        super();
        mContext = context;
        mList = itemInfos;
        mTitleHeight = ScreenUtil.dip2px(BaseApp.getInstance(), 45);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    public void setList(List<VideoInfoEntity> list) {
        mList = list;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mList == null || mList.size() == 0) {//列表为空则不绘制
            return;
        }
        // The cast means this decoration only works with a GridLayoutManager; any other manager
        // throws ClassCastException.
        int position = ((GridLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String tag = mList.get(position).getGroup();

        View child = parent.findViewHolderForLayoutPosition(position).itemView;
        boolean isCanvasSaved = false;
        int lastInGroup = isLastInGroup(position);
        // Push-up case. Example: child top -170 and height 200 gives a visible bottom of 30. With
        // mTitleHeight 135 (45dp at density 3), 30 < 135, so the canvas moves by 30 - 135 = -105.
        // The title's bottom then sits exactly on the child's bottom edge.
        if ((lastInGroup == 1) && child.getHeight() + child.getTop() < mTitleHeight) {
            //使第一个可见Item的Title刚好贴着它下面一条显示出来
            c.save();
            isCanvasSaved = true;
            c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
        }

        // attachToRoot is false so the view is never added to the RecyclerView; it exists only to
        // be drawn by hand.
        if (mTopTitleView == null) {
            mTopTitleView = mLayoutInflater.inflate(R.layout.view_list_title, parent, false);
        }
        TextView titleTv = mTopTitleView.findViewById(R.id.title_textview);
        titleTv.setText(mList.get(position).getName());

        // Inflating with a parent usually yields params from the XML; the
        // MATCH_PARENT/WRAP_CONTENT fallback covers a null result.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mTopTitleView.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            );
            mTopTitleView.setLayoutParams(lp);
        }
        mTopTitleView.setLayoutParams(lp);

        int widthSpec;
        int heightSpec;

        // MATCH_PARENT gets exactly the padded parent width, WRAP_CONTENT gets at most that width,
        // and a fixed size gets exactly lp.width.
        if (lp.width == RecyclerView.LayoutParams.MATCH_PARENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        } else if (lp.width == RecyclerView.LayoutParams.WRAP_CONTENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);

        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
        }

        if (lp.height == RecyclerView.LayoutParams.MATCH_PARENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);

        } else if (lp.height == RecyclerView.LayoutParams.WRAP_CONTENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);

        } else {
            // For a fixed height the layout's own value is ignored and mTitleHeight is forced
            // instead.
            heightSpec = View.MeasureSpec.makeMeasureSpec(mTitleHeight, View.MeasureSpec.EXACTLY);
        }
        mTopTitleView.measure(widthSpec, heightSpec);

        // Layout is in canvas coordinates at the padded top-left; any translate above is applied
        // on top of this.
        mTopTitleView.layout(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getPaddingLeft() + mTopTitleView.getMeasuredWidth(),
                parent.getPaddingTop() + mTopTitleView.getMeasuredHeight());
        mTopTitleView.draw(c);
        // Restore only when save was called, keeping the canvas save/restore calls paired.
        if (isCanvasSaved) {
            c.restore();//恢复画布到之前保存的状态
        }
        if (!TextUtils.equals(tag, currentTag)) {
            currentTag = tag;
        }
    }

    /**
     * True for position 0 or when the group differs from the previous entry's group.
     */
    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        } else {
            String prevTag = mList.get(position - 1).getGroup();
            String nextTag = mList.get(position).getGroup();
            return !prevTag.equals(nextTag);
        }
    }

    /**
     * Returns 1, 0 or -1, and onDrawOver pushes the title up only on 1. Trace with groups A, A, B.
     * Position 0: the next entry is A, and position 2 is B and not a title, so it returns 1.
     * Position 1: the next entry is B, so it returns 1. Position 2: there is no next entry, so it
     * returns -1. An empty group tag also falls through to -1.
     */
    public int isLastInGroup(int position) {
        String curTag = mList.get(position).getGroup();
        if ((position + 1) < mList.size()) {//下一个
            String nextTag = mList.get(position + 1).getGroup();
            if (!TextUtils.isEmpty(curTag)) {
                if (curTag.equals(nextTag)) {//处在组内的非最后一个
                    if ((position + 2) < mList.size()) {
                        nextTag = mList.get(position + 2).getGroup();
                        if (TextUtils.isEmpty(curTag)) {
                            return 1;//也是最后一个
                        } else if (curTag.equals(nextTag) || mList.get(position).isTitle()) {
                            return 0;//不是最后一个
                        } else {
                            return 1;//也是最后一个
                        }
                    } else {
                        return -1;//最后一个
                    }
                } else {
                    return 1;//也是最后一个
                }
            }
        }
        return -1;//最后一个
    }

}
