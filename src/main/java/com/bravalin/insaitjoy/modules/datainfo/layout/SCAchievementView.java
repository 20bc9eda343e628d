/*
 * Shows the user's badges in a four-column grid and grows its container to fit the number of rows.
 * The container's height is read once at construction as a base. updateData sets the height to
 * that base plus a per-row amount in dp, then hands the list to SDComposeAdapter.
 */
package com.bravalin.insaitjoy.modules.datainfo.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoy.modules.datainfo.SDComposeAdapter;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 成就
 */
public class SCAchievementView extends ConstraintLayout {

    /**
     * Created with the view and attached once in findView; updateData only swaps its list.
     */
    private final SDComposeAdapter mAdapter = new SDComposeAdapter();

    private View mContainerLayout;

    /**
     * Height in px from the container's layout params at construction. It is a usable base only
     * when the layout gives the container a fixed size, not MATCH_PARENT (-1) or WRAP_CONTENT
     * (-2).
     */
    private int mBaseHeight;

    public SCAchievementView(Context context) {
        this(context, null);
    }

    public SCAchievementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCAchievementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_user_achievement, this, true);

        findView();
    }

    private void findView() {
        mContainerLayout = findViewById(R.id.layout_achievement);
        mBaseHeight = mContainerLayout.getLayoutParams().height;
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // 添加间隔
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every badge gets the same padding: 10px left and right, 20px top and bottom.
                outRect.set(10, 20, 10, 20);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    public void updateData(List<UserBadge> list) {
        // A null or empty list clears the grid but leaves the container at its last height.
        if (list == null || list.size() == 0) {
            mAdapter.setList(new ArrayList<>());
            return;
        }

        // Four badges per row, rounded up: 5 badges give ceil(1.25) = 2 rows.
        int rows = (int) Math.ceil(list.size() / 4.0);

        // Copies the current params so the constraints survive and only the height changes.
        ConstraintLayout.LayoutParams params = new LayoutParams(mContainerLayout.getLayoutParams());
        // Adds to the container's original height; 2 rows add 2*120+20 =
        // 260dp.
        params.height = mBaseHeight + DeviceUtil.dp2pxInt(rows * 120 + 20);
        mContainerLayout.setLayoutParams(params);

        mAdapter.setList(list);
    }

}
