/*
 * Loads training history for a calendar from the rookie, advanced and expert training databases of
 * the current user, each request on a new background thread. getFlagList merges the long values
 * found between two times into one list without adding repeats, and getRecordListByTime gathers
 * one day's records newest first. Both report through the CalendarHelperCallback set beforehand,
 * on the worker thread rather than the caller's.
 */
package com.bravalin.insaitjoyball.modules.history.helper;

import android.content.Context;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity;
import com.bravalin.insaitjoyball.modules.train.db.AdvancedTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.ExpertTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CalendarHelper  {

    /**
     * Read by each worker thread once its results are ready; if it is null then, the results are
     * dropped.
     */
    protected CalendarHelperCallback mCalendarHelperCallback;

    public void getFlagList(long startTime, long endTime) {

        // The range covers whole days: from the start of the first day to the last millisecond
        // of the last, as tapping a day lists all of it.
        startTime = TimeUtil.getToDayStart(startTime);
        // Adds one day in milliseconds (86,400,000) to the start of the end day and takes 1 off,
        // so an end time at ten in the morning becomes that day's last millisecond.
        endTime = TimeUtil.getToDayStart(endTime) + 24 * 60 * 60 * 1000L - 1;

        // The anonymous Runnable may only capture effectively final locals, and startTime and
        // endTime were reassigned above, so final copies are needed.
        final long finalStartTime = startTime;
        final long finalEndTime = endTime;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                String userId = BaseApp.getInstance().getUserId_2();

                List<Long> flags = new RookieTrainDbHelper(BaseApp.getInstance()).queryBetweenTime(userId, finalStartTime, finalEndTime);
                List<Long> flagsAdvanced = new AdvancedTrainDbHelper(BaseApp.getInstance()).queryBetweenTime(userId, finalStartTime, finalEndTime);
                List<Long> flagsExpert = new ExpertTrainDbHelper(BaseApp.getInstance()).queryBetweenTime(userId, finalStartTime, finalEndTime);
                // The rookie list is copied as it is, so repeats inside it stay; only the advanced
                // and expert values are checked against what is already there.
                List<Long> result = new ArrayList<>(flags);
                result = add(flagsAdvanced, result);

                result = add(flagsExpert, result);

                if (mCalendarHelperCallback != null) {
                    mCalendarHelperCallback.onResponseFlags(result);
                }
            }
        };

        // Every call starts its own thread, so two overlapping calls can deliver their callbacks
        // in either order.
        new Thread(runnable).start();


    }

    public void getRecordListByTime(Context context, long startTime) {

        long dayStartTime = TimeUtil.getToDayStart(startTime);

        // The end is the exact start of the next day, unlike the last-millisecond end in
        // getFlagList; whether a record at that instant is included depends on the bounds
        // queryListBetweenTime applies.
        long endTime = dayStartTime + 24 * 60 * 60 * 1000L;

        startTime = dayStartTime;

        final long finalStartTime = startTime;
        final long finalEndTime = endTime;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                String userId = BaseApp.getInstance().getUserId_2();

                List<HistoryEntity> historyList = new RookieTrainDbHelper(BaseApp.getInstance()).queryListBetweenTime(context, userId, finalStartTime, finalEndTime);

                List<HistoryEntity> advancedHistory = new AdvancedTrainDbHelper(BaseApp.getInstance()).queryListBetweenTime(context, userId, finalStartTime, finalEndTime);

                List<HistoryEntity> expertHistory = new ExpertTrainDbHelper(BaseApp.getInstance()).queryListBetweenTime(context, userId, finalStartTime, finalEndTime);

                // The other two lists are appended to the rookie list in place, so the list that
                // query returns must be modifiable.
                historyList.addAll(advancedHistory);
                historyList.addAll(expertHistory);

                // 按时间倒序
                Collections.sort(historyList, new Comparator<HistoryEntity>() {
                    @Override
                    public int compare(HistoryEntity o1, HistoryEntity o2) {

                        // Subtracting o1 from o2 puts newer records first: o1 at 1000 and o2 at
                        // 3000 give 2000, so o2 sorts ahead.
                        return (int) (o2.createTime - o1.createTime);
                    }
                });

                if (mCalendarHelperCallback != null) {
                    mCalendarHelperCallback.onResponseHistoryList(historyList);
                }

            }
        };

        new Thread(runnable).start();
    }

    /**
     * Appends each value of values that is not already in list, changing and returning list itself.
     * A null or empty values leaves list unchanged. The contains check makes this quadratic in list
     * size.
     */
    public List<Long> add(List<Long> values, List<Long> list) {

        if (values != null && values.size() > 0) {

            for (int i = 0; i < values.size(); i++) {

                Long value = values.get(i);
                if (!list.contains(value)) {
                    list.add(value);
                }
            }

        }

        return list;
    }

    public void setCalendarHelperCallback(CalendarHelperCallback calendarHelperCallback) {
        this.mCalendarHelperCallback = calendarHelperCallback;
    }

    /**
     * Both methods run on the worker thread that produced the data.
     */
    public interface CalendarHelperCallback {
        void onResponseFlags(List<Long> flags);

        void onResponseHistoryList(List<HistoryEntity> historyList);
    }
}
