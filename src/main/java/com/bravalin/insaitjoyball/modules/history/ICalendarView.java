package com.bravalin.insaitjoyball.modules.history;

import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity;

import java.util.Date;
import java.util.List;

/**
 * Results that CalendarPresenter hands to the calendar screen; they may arrive on a worker
 * thread.
 */
public interface ICalendarView {

    /** The days between the asked bounds that hold a training. */
    void onShowFlags(List<Date> dateList);

    /** The trainings of the selected day, newest first. */
    void onShowRecorderList(List<HistoryEntity> entityList);
}
