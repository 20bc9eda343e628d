/*
 * Previews one shin-guard training session as a list and, when the submit button is pressed,
 * uploads it to either a schedule or an activity. One of the two launchers puts the train model
 * and one target object into the intent. onCreate reads the model, builds a flat list of the
 * session followed by its stamina, speed, explosiveness, balance and strength parts, and hands
 * that list to the adapter once. On submit, syncEventData reads the intent again, picks the target
 * id and endpoint, and calls EventShinSyncHelper. On success it opens the matching detail page
 * after one second and finishes.
 */
package com.bravalin.insaitjoy.modules.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insait.modules.activity.DetailWebActivity;
import com.bravalin.insait.modules.activity.entity.ActivityModel;
import com.bravalin.insait.modules.home.activity.DefinitionActivity;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoy.modules.train.adapter.ShinShareAdapter;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.shinguard.model.ScheduleModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EventShinPerformActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Both launchers store the ShinTrainModel under this key, and initData reads it back.
     */
    public static final String EXTRA_TRAIN_DATA = "train_data";

    /**
     * Each launcher sets only one of these two keys. syncEventData uses whichever is present to
     * choose the upload endpoint and the page to open after success.
     */
    private static final String EXTRA_ACTIVITY_MODEL = "EXTRA_ACTIVITY_MODEL";
    private static final String EXTRA_EVENT_SCHEDULE = "EXTRA_EVENT_SCHEDULE";


    protected ShinTrainModel mTrainModel;
    protected TextView mTitleTv;
    /**
     * Rows of mixed types for the adapter. Index 0 is the whole session and the later rows are its
     * performance parts, in the order initData adds them.
     */
    private final List<Parcelable> mDataList = new ArrayList<>();

    protected SwipeRecyclerView mRecyclerView;


    /**
     * No schedule extra is set here, so submitting goes to the activity endpoint and success opens
     * the activity detail page.
     */
    public static void redirectTo(Context context, ActivityModel activityModel, ShinTrainModel trainModel) {
        Intent intent = new Intent(context, EventShinPerformActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, trainModel);
        intent.putExtra(EXTRA_ACTIVITY_MODEL, activityModel);
        context.startActivity(intent);
    }

    /**
     * No activity extra is set here, so submitting goes to the schedule endpoint with the
     * schedule's own id.
     */
    public static void redirectSchedule(Context context, ScheduleModel schedule, ShinTrainModel trainModel) {
        Intent intent = new Intent(context, EventShinPerformActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, trainModel);
        intent.putExtra(EXTRA_EVENT_SCHEDULE, schedule);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_shin_performance);

        mTitleTv = findViewById(R.id.tv_common_title);
        mTitleTv.setText("预览");

        // Must run before onRecyclerCreate, because the adapter receives mDataList only once, when
        // it is created.
        initData();

        onRecyclerCreate();

        findViewById(R.id.img_common_back).setOnClickListener(this);

        findViewById(R.id.button_campaign).setOnClickListener(this);
    }

    private void initData() {
        // If the extra is missing, mTrainModel stays null, no rows are added and the list shows
        // only the footer.
        mTrainModel = getIntent().getParcelableExtra(EXTRA_TRAIN_DATA);


        if (mTrainModel != null) {
            Performance performance = mTrainModel.getPerformance();

            StaminaModel staminaModel = performance.getStamina();
            int speed = 0;
            // Guards against dividing by zero; with a zero duration the stored speed stays 0.
            if (mTrainModel.getDuration() != 0) {
                // Example: a running distance of 1200 and a duration of 600 give 1200 / (600 / 60)
                // = 1200 / 10 = 120. The int cast drops any fraction.
                speed = (int) (staminaModel.getRunningDistance() / (mTrainModel.getDuration() / 60d));
            }
            // The speed is set on the stamina model before it is added, so its row can display the
            // computed value.
            staminaModel.setSpeedInMPer(speed);
            mDataList.add(mTrainModel);
            mDataList.add(staminaModel);
            mDataList.add(performance.getSpeed());
            mDataList.add(performance.getExplosiveness());
            mDataList.add(performance.getBalance());
            mDataList.add(performance.getStrength());

        }
    }

    private void onRecyclerCreate() {
        mRecyclerView = findViewById(R.id.recycler_performance_view);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(createItemDecoration());
        // With no item click listener and swiping turned off, the rows only display data.
        mRecyclerView.setOnItemClickListener(null);
        mRecyclerView.setItemViewSwipeEnabled(false);

        ShinShareAdapter adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        // Uses the adapter's overload that takes the list, so the rows are supplied and drawn in
        // one call.
        adapter.notifyDataSetChanged(mDataList);
        View footerView = getLayoutInflater().inflate(R.layout.view_definition, null);
        // The footer is the screen width minus 32 dp wide and 46 dp tall. Tapping it opens the
        // shin-guard definitions page.
        int width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance()) - DeviceUtil.dp2pxInt(32);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(width, DeviceUtil.dp2pxInt(46)));
        footerView.setOnClickListener(v -> DefinitionActivity.redirectTo(this, EDeviceType.SHINGUARD));
        mRecyclerView.addFooterView(footerView);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // These offsets are raw pixels, not dp. Each item adds 20 above and 20 below, so
                // neighbouring items end up 40 px apart.
                outRect.set(24, 20, 24, 20);
            }
        };
    }

    private ShinShareAdapter createAdapter() {

        return new ShinShareAdapter(this, 0, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_common_back) {
            finish();
        } else if (id == R.id.button_campaign) {
            syncEventData();
        }
    }

    private void syncEventData() {
        // The targets are read from the intent at click time rather than kept in fields.
        ActivityModel activityModel = getIntent().getParcelableExtra(EXTRA_ACTIVITY_MODEL);

        ScheduleModel scheduleModel = getIntent().getParcelableExtra(EXTRA_EVENT_SCHEDULE);

        int activityId = activityModel != null ? activityModel.id : 0;

        // A schedule id takes priority. Otherwise the activity id is used, which is 0 when neither
        // extra was supplied.
        int schedule_id = scheduleModel != null ? scheduleModel.getScheduleId() : activityId;

        // Tells the helper which endpoint to use. Here schedule_id holds either a schedule id or
        // an activity id.
        boolean isSchedule = scheduleModel != null;

        EventShinSyncHelper syncHelper = new EventShinSyncHelper();
        syncHelper.pushEventDataSync(schedule_id, mTrainModel, isSchedule);

        // Registering the callback after the push still works. The helper posts the request to the
        // main looper, and this click handler runs on that thread, so the request starts only
        // after this method returns.
        syncHelper.setEventShinSyncHelperCallback(isSuccess -> mHandler.post(() -> {
            if (isSuccess) {
                // The tip below appears at once; the redirect and finish run one second later.
                mHandler.postDelayed(() -> {
                    if (scheduleModel != null) {
                        DetailWebActivity.redirectScheduleTo(EventShinPerformActivity.this, scheduleModel, mTrainModel, false);
                    } else if (activityModel != null) {
                        DetailWebActivity.redirectTo(EventShinPerformActivity.this, activityModel, EDeviceType.SHINGUARD, mTrainModel, false);
                    }
                    // Runs after success even if neither target model is present, in which case no
                    // detail page is opened.
                    EventShinPerformActivity.this.finish();
                }, 1000);
                TipHelper.showTip(EventShinPerformActivity.this, "日程提交成功");
            } else {
                TipHelper.showWarnTip(EventShinPerformActivity.this, "日程提交失败");
            }
        }));
    }
}
