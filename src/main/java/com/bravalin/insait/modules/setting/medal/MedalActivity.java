/*
 * Shows the user's medal progress as a three-column grid. The user's attainment level is read once
 * in onCreate and passed to MedalRecyclerAdapter, which draws one cell per attainment entry. The
 * screen width sets the horizontal gap around each cell.
 */
package com.bravalin.insait.modules.setting.medal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.user.UserActiveModel;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

public class MedalActivity extends BaseActivity {
    protected TextView mTitleView;
    protected TextView mTipTv;
    protected RecyclerView mRecyclerView;

    /**
     * Starts the screen with no extras. Everything it shows is read from the app-wide user info in
     * onCreate.
     */
    public static void redirectTo(Context context) {
        Intent it = new Intent(context, MedalActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal);
        configStationBar(findViewById(R.id.bar_title));
        mTitleView = findViewById(R.id.tv_common_title);
        mTipTv = findViewById(R.id.tv_medal_tip);
        mRecyclerView = findViewById(R.id.recycler_medal);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.title_medal);
        findViewById(R.id.img_common_back).setOnClickListener(v -> finish());

        // Spread the three 104dp columns evenly across the screen width
        int itemWidth = (int) DeviceUtil.dp2px(104);
        int leftoverWidth = ScreenUtil.getCurrentScreenWidth(this) - itemWidth * 3;
        // Each of the three columns gets this space on both its left and right side, so the
        // leftover width is split into six gaps. For example, a 1080px screen at density 3 has
        // 312px items, leaving 1080 - 936 = 144px and 24px per side. The 20 above and below are
        // raw pixels.
        final int space = leftoverWidth / 6;
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(space, 20, space, 20);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // The level stays 0 when the user has no active model or no attainment. It is read only
        // once here, so the grid does not follow later level changes until the screen is created
        // again.
        int level = 0;
        UserActiveModel activeModel = BaseApp.getInstance().getUserInfo().getUserActiveModel();
        if (activeModel != null && activeModel.attainment != null) {
            level = activeModel.attainment.level;
        }
        MedalRecyclerAdapter adapter = new MedalRecyclerAdapter(this, level);
        mRecyclerView.setAdapter(adapter);
    }
}
