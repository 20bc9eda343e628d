/*
 * Shows a collapsible calendar above a list of training records for the chosen day. Picking a day
 * or flipping the calendar stores that day in mSelectedDate and calls reload, which asks
 * CalendarPresenter for that day's records. Flipping also sends the start and end of the visible
 * range to the presenter so it can fetch day markers. The presenter answers through the callbacks
 * in mICalendarView, which post their changes to the calendar, footer and adapter onto the UI
 * thread. Tapping a record opens TrainResultActivity for it.
 */
package com.bravalin.insaitjoyball.modules.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.bravalin.collapsecalendar.CollapseCalendarView;
import cn.bravalin.collapsecalendar.manager.CalendarManager;

import com.bravalin.insait.common.ui.BaseListFragment;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity;
import com.bravalin.insaitjoyball.modules.history.presenter.CalendarPresenter;
import com.bravalin.insaitjoyball.modules.history.ui.TrainRecordListAdapter;
import com.bravalin.insaitjoyball.modules.train.TrainResultActivity;

import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public class CalendarFragment extends BaseListFragment {

    private CollapseCalendarView mCalendarView;
    protected View mCalendarBgView;
    protected View mFootView;
    protected Date mSelectedDate;
    protected CalendarPresenter mCalendarPresenter;

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected void makeAdapterInstance() {
        // The adapter starts with a null list; records arrive later through onShowRecorderList and
        // replaceAll.
        mAdapter = new TrainRecordListAdapter(getActivity(), null);
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();

        mCalendarView = mCacheView
                .findViewById(R.id.calendar_history_train);
        mCalendarBgView = mCacheView
                .findViewById(R.id.calendar_select_bg);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The manager opens in week state on today, and the calendar can move 100 years either
        // side of today.
        CalendarManager manager = new CalendarManager(LocalDate.now(),
                CalendarManager.State.WEEK, LocalDate.now().minusYears(100),
                LocalDate.now().plusYears(100));
        // mICalendarView is set by a field initializer when the fragment is constructed, so it is
        // already non-null when handed to the presenter here.
        mCalendarPresenter = new CalendarPresenter(mICalendarView);
        mCalendarView.setListener(date -> {
            // toDateTimeAtCurrentTime keeps the chosen calendar day but adds the current clock
            // time. For example, picking a day while the clock reads 14:05 gives that day at 14:05
            // as the query date.
            mSelectedDate = date.toDateTimeAtCurrentTime().toDate();
            reload();
        });
        mCalendarView.setOnFlipListener(new CollapseCalendarView.OnFlipListener() {
            @Override
            public void onFlipped(CalendarManager.State state, LocalDate curDate) {
                mSelectedDate = curDate.toDateTimeAtCurrentTime().toDate();
                reload();
            }

            @Override
            public void onFlippedStartAndEnd(LocalDate[] curDates) {
                Date start = curDates[0].toDateTimeAtCurrentTime().toDate();
                Date end = curDates[1].toDateTimeAtCurrentTime().toDate();
                // The range of the newly shown week or month goes to the presenter as epoch
                // milliseconds, and its answer comes back through onShowFlags.
                mCalendarPresenter.onGetFlagAction(start.getTime(), end.getTime());
            }

            @Override
            public void onCalendarOpen(boolean isOpen) {
            }
        });
        mCalendarView.init(manager);
        // This is called after init so the manager is already set. The flip listener is registered
        // earlier, so any start and end pair reported here reaches onFlippedStartAndEnd.
        mCalendarView.getStartAndEnd();
        mListView.setOnItemClickListener((parent, itemView, position, id) -> {
            // One is subtracted because the header row from getListHeaderView sits ahead of the
            // first record; the offset assumes exactly one header.
            HistoryEntity entity = (HistoryEntity) mAdapter.getItem(position - 1);
            TrainResultActivity.redirectTo(getActivity(), entity);
        });
        // Tapping the background behind the calendar toggles it between its collapsed and open
        // views.
        mCalendarBgView.setOnClickListener(
                v -> mCalendarView.onToggleViewAction());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private ICalendarView mICalendarView = new ICalendarView() {
        @Override
        public void onShowFlags(List<Date> dateList) {
            // Presenter callbacks can arrive after the fragment has detached. With no activity the
            // result is dropped; otherwise the view changes are posted to the UI thread.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                mCalendarView.setLongFlags(dateList);
                mCalendarView.populateLayout();
            });
        }

        @Override
        public void onShowRecorderList(List<HistoryEntity> entityList) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                // A non-empty result removes the footer and clears mFootView. A null or empty
                // result adds the footer back only when none is showing, so repeated empty results
                // don't stack footers.
                if (entityList != null && entityList.size() > 0) {
                    //不显示尾部
                    mListView.removeFooterView(mFootView);
                    mFootView = null;
                } else {
                    if (mFootView == null) {
                        addFootView();
                    }
                }
                mAdapter.replaceAll(entityList);
            });
        }
    };

    @Override
    protected void reload() {
        super.reload();
        // mSelectedDate stays null until the user picks or flips to a day.
        mCalendarPresenter.onDateSelectAction(getContext(), mSelectedDate);
    }

    @Override
    protected View getListHeaderView() {
        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_record_header, null, false);
        ImageView headerBg = (ImageView) headerView.findViewById(R.id.record_header_bg);
        headerBg.setImageResource(R.drawable.bg_daily_records);
        return headerView;
    }

    @Override
    protected View getListFooterView() {
        // The inflated footer is kept in mFootView so onShowRecorderList can remove it later.
        mFootView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_record_foot, null, false);
        return mFootView;
    }

    @Override
    public boolean onClickKeyBack() {
        return false;
    }

}
