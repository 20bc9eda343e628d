/*
 * Gives each grid cell of the video history list its horizontal offset. Title entries get no
 * inset. Other entries get a left inset picked by whether their index within the group is even or
 * odd. The margins are computed once in the constructor from the screen width at that time. The
 * list is indexed directly by adapter position, so setList must be given the same list the adapter
 * shows.
 */
package com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

import java.util.List;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private List<VideoInfoEntity> mList;
    private Context mContext;
    // 左右边距
    protected int mLeftMarginValue, mRightMarginValue, mMarginValue;

    public GridDividerItemDecoration(Context context, List<VideoInfoEntity> list) {
        super();
        mContext = context;
        mList = list;

        // mRightMarginValue is derived from half the screen width. For example, with a 1080px
        // screen where 10dp is 30px and 180dp is 480px, it is 540 - 480 - 30 = 30. On a narrow
        // screen the result can go negative.
        mMarginValue = ScreenUtil.dip2px(BaseApp.getInstance(), 10);
        mLeftMarginValue = mMarginValue;
        int w = ScreenUtil.dip2px(BaseApp.getInstance(), 180);
        mRightMarginValue = (ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance()) >> 1) - w - mMarginValue;
    }

    public void setList(List<VideoInfoEntity> list) {
        mList = list;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Assumes mList lines up with adapter positions; a shorter list throws
        // IndexOutOfBoundsException here.
        VideoInfoEntity entity = mList.get(position);

        if (!entity.isTitle()) {
            int childIndex = entity.getChildIndex();
            // Only the left edge is set, to half of the chosen margin. With the numbers above,
            // even cells get 15px and odd cells get 15px too. A negative right margin would shift
            // odd cells left.
            if (childIndex % 2 == 0) {//左边
                outRect.set(mLeftMarginValue / 2, 0, 0, 0);
            } else {
                outRect.set(mRightMarginValue / 2, 0, 0, 0);
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
