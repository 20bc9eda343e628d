/*
 * Passes calendar queries from the screen to CalendarHelper and sends the helper's answers back to
 * the view. The helper answers through one callback set in the constructor, not through return
 * values, so results can arrive later. Flag timestamps are turned from Long milliseconds into Date
 * objects before the view sees them.
 */
package com.bravalin.insaitjoyball.modules.history.presenter;

import android.content.Context;

import com.bravalin.insaitjoyball.modules.history.ICalendarView;
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity;
import com.bravalin.insaitjoyball.modules.history.helper.CalendarHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Presenter that forwards CalendarHelper results to ICalendarView. Each result is dropped when the
 * view is null.
 */
public class CalendarPresenter {

    protected CalendarHelper mCalendarHelper;
    protected ICalendarView mICalendarView;

    public CalendarPresenter(ICalendarView iCalendarView) {
        mICalendarView = iCalendarView;
        mCalendarHelper = new CalendarHelper();
        // The callback reads mICalendarView when each result arrives, so nulling the field later
        // stops delivery.
        mCalendarHelper.setCalendarHelperCallback(new CalendarHelper.CalendarHelperCallback() {
            @Override
            public void onResponseFlags(List<Long> flags) {
                if (mICalendarView != null) {
                    List<Date> dates = new ArrayList<>();
                    // Each Long is epoch milliseconds; for example 0 becomes 1 January 1970 00:00
                    // UTC. A null element fails when unboxed.
                    for (Long flag : flags) {
                        dates.add(new Date(flag));
                    }
                    mICalendarView.onShowFlags(dates);
                }
            }

            @Override
            public void onResponseHistoryList(List<HistoryEntity> historyList) {
                if (mICalendarView != null) {
                    mICalendarView.onShowRecorderList(historyList);
                }
            }
        });
    }

    /**
     * The flags arrive later through onResponseFlags, not from this call.
     */
    public void onGetFlagAction(long startTime, long endTime) {
        mCalendarHelper.getFlagList(startTime, endTime);
    }

    /** A null date (nothing selected yet) asks for nothing. */
    public void onDateSelectAction(Context context, Date selectedDate) {
        if (selectedDate != null) {
            // getTime gives the selected day as epoch milliseconds; the list comes back through
            // onResponseHistoryList.
            mCalendarHelper.getRecordListByTime(context, selectedDate.getTime());
        }
    }
}
