/*
 * Fills a fixed stack of SCPerformanceItemView rows from one UserStats snapshot. updateData turns
 * the stats into ten PerformanceItemEntity objects, one per metric. Each one pairs the best
 * recorded value with an average found by dividing the stored total by getTrainTime(). The
 * entities are handed out in list order to the rows in the container, so the order in
 * getPerformances must match the order of rows in the inflated layout. Apart from the container
 * reference, the view keeps no data of its own.
 */
package com.bravalin.insaitjoy.modules.datainfo.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoy.modules.datainfo.entity.PerformanceItemEntity;
import com.bravalin.insaitjoyball.R;

import java.util.ArrayList;
import java.util.List;

public class SCPerformanceView extends ConstraintLayout {
    /**
     * Taken from the inflated layout. Its first child is a header, and every later child must be
     * an SCPerformanceItemView, because updateData casts each one.
     */
    private LinearLayout mContainerLayout;

    public SCPerformanceView(Context context) {
        this(context, null);
    }

    public SCPerformanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCPerformanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_user_performance, this, true);
        findView();
    }

    private void findView() {
        mContainerLayout = findViewById(R.id.linear_performance);
    }

    public void updateData(UserStats userStats) {
        if (userStats == null) {
            return;
        }
        List<PerformanceItemEntity> itemEntities = getPerformances(userStats);
        // Row i shows entity i - 1. Rows past the end of the list keep their earlier content, and
        // entities beyond the last row are not shown. A null entry is skipped, which also leaves
        // its row unchanged.
        int count = mContainerLayout.getChildCount();
        // The first child is the header row, item views start at index 1
        for (int i = 1; i < count; i++) {
            SCPerformanceItemView view = (SCPerformanceItemView) mContainerLayout.getChildAt(i);
            if (itemEntities.size() > i - 1) {
                PerformanceItemEntity entity = itemEntities.get(i - 1);
                if (entity != null) {
                    view.setupData(entity);
                }
            }
        }
    }

    /**
     * Builds the entities in display order. Each constructor gets the type first, then the
     * average, then the best value. Returns null only for null stats, a case updateData has
     * already ruled out.
     */
    private List<PerformanceItemEntity> getPerformances(UserStats userStats) {
        if (userStats == null) {
            return null;
        }
        List<PerformanceItemEntity> datas = new ArrayList<>();
        datas.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.DISTANCE,
                getAvg(userStats.getTotalRunningDistance(), userStats.getTrainTime()), userStats.getBestRunningDistance()));

        datas.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.HIGH_SPEED_DIS,
                getAvg(userStats.getTotalHighSpeedRunningDistance(), userStats.getTrainTime()), userStats.getBestHighSpeedRunningDistance()));

        datas.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.SPRINT_SPEED_DIS,
                getAvg(userStats.getTotalSprintDistance(), userStats.getTrainTime()), userStats.getBestSprintDistance()));

        datas.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.SPEED,
                getAvg(userStats.getTotalMaxSpeed(), userStats.getTrainTime()), userStats.getBestMaxSpeed()));

        datas.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.ACCELERATION,
                getAvg(userStats.getTotalMaxAcceleration(), userStats.getTrainTime()), userStats.getBestMaxAcceleration()));

        datas.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.SHARP,
                getAvg(userStats.getTotalSharpCount(), userStats.getTrainTime()), userStats.getBestSharpCount()));

        datas.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.JUMP_HEIGHT,
                getAvg(userStats.getTotalMaxJumpHeight(), userStats.getTrainTime()), userStats.getBestMaxJumpHeight()));

        datas.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.FOOT_LEFT,
                getAvg(userStats.getTotalLeftFootRatio(), userStats.getTrainTime()), userStats.getBestLeftFootRatio()));

        datas.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.FOOT_RIGHT,
                getAvg(userStats.getTotalRightFootRatio(), userStats.getTrainTime()), userStats.getBestRightFootRatio()));

        datas.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.POWER_KICK,
                getAvg(userStats.getTotalMaxKickPower(), userStats.getTrainTime()), userStats.getBestMaxKickPower()));

        return datas;
    }

    /**
     * Guards against a zero count. Because all is a double, all / 0 would give Infinity or NaN
     * rather than throw, so 0 is returned and the row shows 0 instead. For example, a total of
     * 12000 over 4 gives 3000.
     */
    private double getAvg(double all, int count) {
        if (count == 0) {
            return 0;
        } else {
            return all / count;
        }
    }

}
