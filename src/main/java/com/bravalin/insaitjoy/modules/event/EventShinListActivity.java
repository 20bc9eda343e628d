/*
 * Lists shin guard training records for one event and opens the detail screen for a tapped record.
 * The screen is started through redirectTo, with an ActivityModel and a start and end time, or
 * through redirectToSchedule, with a ScheduleModel and only a start time. onCreate asks
 * RecordHelper for the records in that time range. The callback swaps them into
 * ShinRecordListAdapter through the handler and shows a footer only while the list is empty. The
 * intent extras are read again on each tap and when the header is built, and the header picks its
 * background from the model or schedule id.
 */
package com.bravalin.insaitjoy.modules.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.modules.activity.entity.ActivityModel;
import com.bravalin.insaitjoy.modules.history.adapter.ShinRecordListAdapter;
import com.bravalin.insaitjoy.modules.history.helper.RecordHelper;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.shinguard.model.ScheduleModel;

import java.util.List;

public class EventShinListActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "EventShinListActivity";

    /**
     * A launch sets either the activity model or the schedule model. Whichever one is present
     * decides the header id and which detail screen opens.
     */
    private static final String EXTRA_ACTIVITY_MODEL = "EXTRA_ACTIVITY_MODEL";
    private static final String EXTRA_EVENT_START = "EXTRA_EVENT_START";
    private static final String EXTRA_EVENT_END = "EXTRA_EVENT_END";

    private static final String EXTRA_SCHEDULE_MODEL = "EXTRA_SCHEDULE_MODEL";
    private static final String EXTRA_SCHEDULE = "EXTRA_SCHEDULE";

    private ShinRecordListAdapter mAdapter;
    private ListView mListView;

    protected View mFootView;

    public static void redirectTo(Context context, ActivityModel model, long eventStart, long eventEnd) {
        Intent intent = new Intent(context, EventShinListActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_MODEL, model);
        intent.putExtra(EXTRA_EVENT_START, eventStart);
        intent.putExtra(EXTRA_EVENT_END, eventEnd);
        context.startActivity(intent);
    }

    /**
     * No end time is put here, so for schedule launches onCreate reads EXTRA_EVENT_END as 0.
     */
    public static void redirectToSchedule(Context context, ScheduleModel model, long eventStart) {
        Intent intent = new Intent(context, EventShinListActivity.class);
        intent.putExtra(EXTRA_SCHEDULE_MODEL, model);
        intent.putExtra(EXTRA_EVENT_START, eventStart);
        intent.putExtra(EXTRA_SCHEDULE, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_shinguard);

        TextView titleTv = findViewById(R.id.tv_common_title);
        titleTv.setText(R.string.title_event_shinguard);

        RecordHelper recordHelper = new RecordHelper();
        recordHelper.setRecordHelperCallback(new RecordHelper.RecordHelperCallback() {
            @Override
            public void onResponseFlags(List<Long> recordIdLongs) {

            }

            @Override
            public void onResponseBestTrain(ShinTrainModel bestTrain) {

            }

            @Override
            public void onResponseQueryResult(List<ShinTrainModel> records) {
                // The result can arrive after the screen has started closing, and in that case it
                // is dropped.
                if (isFinishing()) {
                    Logger.d(TAG, "onResponseQueryResult fail! ctx is null");
                    return;
                }

                // A non-empty result removes the footer and nulls the field, so a later empty
                // result can add it again. An empty or null result adds the footer only when none
                // is shown, so it is never added twice. The adapter is refilled in both cases.
                mHandler.post(() -> {
                    if (records != null && records.size() > 0) {
                        mListView.removeFooterView(mFootView);
                        mFootView = null;
                    } else if (mFootView == null) {
                        addFootView();
                    }

                    mAdapter.replaceAll(records);
                });
            }
        });

        // mAdapter and mListView are assigned after the request below starts. The callback uses
        // them only inside the block it posts to mHandler.
        long eventStart = getIntent().getLongExtra(EXTRA_EVENT_START, 0);
        long eventEnd = getIntent().getLongExtra(EXTRA_EVENT_END, 0);
        boolean schedule = getIntent().getBooleanExtra(EXTRA_SCHEDULE, false);

        recordHelper.getRecordList(eventStart, eventEnd);
        // The adapter starts with no data and fills through replaceAll when records arrive. Dates
        // use the month/day hour:minute pattern.
        mAdapter = new ShinRecordListAdapter(this, null, "MM/dd HH:mm");

        mListView = findViewById(R.id.list_event);

        // Math.max keeps the index at 0 or above. The activity model wins when both extras are
        // present, and nothing opens when neither is.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Position is offset by the list header
            ShinTrainModel trainModel = mAdapter.getItem(Math.max(position - 1, 0));
            ActivityModel model = getIntent().getParcelableExtra(EXTRA_ACTIVITY_MODEL);
            ScheduleModel scheduleModel = getIntent().getParcelableExtra(EXTRA_SCHEDULE_MODEL);
            if (model != null) {
                EventShinPerformActivity.redirectTo(EventShinListActivity.this, model, trainModel);
            } else if (scheduleModel != null) {
                EventShinPerformActivity.redirectSchedule(EventShinListActivity.this, scheduleModel, trainModel);
            }
        });
        mListView.setAdapter(mAdapter);

        addHeaderView();

        findViewById(R.id.img_common_back).setOnClickListener(this);
    }

    /**
     * Only the back image is registered with this listener, and tapping it closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_common_back) {
            finish();
        }
    }

    /**
     * The false argument makes the header non-selectable, and its divider is turned off.
     */
    protected void addHeaderView() {
        View headerView = getListHeaderView();
        if (headerView != null) {
            mListView.addHeaderView(headerView, null, false);
            mListView.setHeaderDividersEnabled(false);
        }
    }

    /**
     * The footer is inflated without a parent and kept in mFootView, so the query callback can
     * remove it once records exist.
     */
    protected void addFootView() {
        mFootView = LayoutInflater.from(this).inflate(R.layout.view_record_foot, null, false);
        mListView.addFooterView(mFootView, null, false);
        mListView.setFooterDividersEnabled(false);
    }

    /**
     * The id comes from the activity model, is replaced by the schedule id when a schedule is
     * present, and is 0 otherwise. The image set first is the fallback, because Java's % keeps the
     * sign. For example, id -1 gives -1, matches no case and keeps bg_daily_record_shin, while id
     * 7 gives 1 and shows bg_home_shin_data.
     */
    protected View getListHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_record_header, null, false);
        ImageView imgIcon = view.findViewById(R.id.record_header_bg);

        imgIcon.setImageResource(R.drawable.bg_daily_record_shin);
        ActivityModel model = getIntent().getParcelableExtra(EXTRA_ACTIVITY_MODEL);
        ScheduleModel schedule = getIntent().getParcelableExtra(EXTRA_SCHEDULE_MODEL);
        int id = model != null ? model.id : 0;
        if (schedule != null) {
            id = schedule.getScheduleId();
        }
        // Pick one of three header backgrounds by id
        switch (id % 3) {
            case 0:
                imgIcon.setImageResource(R.drawable.bg_daily_records);
                break;
            case 1:
                imgIcon.setImageResource(R.drawable.bg_home_shin_data);
                break;
            case 2:
                imgIcon.setImageResource(R.drawable.bg_daily_record_shin);
                break;
        }

        TextView tvTitle = view.findViewById(R.id.record_header_title);
        tvTitle.setText(getString(R.string.title_actual_record));

        return view;
    }
}
