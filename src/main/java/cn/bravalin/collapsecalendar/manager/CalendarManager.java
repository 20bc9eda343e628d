package cn.bravalin.collapsecalendar.manager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

/**
 * The calendar's state: the selected day, whether a week or a whole month is shown, and the
 * range of days that may be reached. Weeks start on Monday.
 */
public class CalendarManager {
    public enum State {MONTH, WEEK}

    private final LocalDate mMinDate;
    private final LocalDate mMaxDate;
    private LocalDate mSelected;
    private State mState;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        mSelected = selected;
        mState = state;
        mMinDate = minDate;
        mMaxDate = maxDate;
    }

    public State getState() {
        return mState;
    }

    public LocalDate getSelectedDay() {
        return mSelected;
    }

    /** Selects the day when it lies within the range; returns whether it did. */
    public boolean selectDay(LocalDate day) {
        if (day.isBefore(mMinDate) || day.isAfter(mMaxDate)) {
            return false;
        }
        mSelected = day;
        return true;
    }

    public void toggleView() {
        mState = mState == State.WEEK ? State.MONTH : State.WEEK;
    }

    /** Moves the selection one week or month forward (+1) or back (-1), within the range. */
    public boolean flip(int direction) {
        LocalDate day = mState == State.WEEK ? mSelected.plusWeeks(direction) : mSelected.plusMonths(direction);
        return selectDay(day);
    }

    /** First shown day: the Monday of the week, or of the week holding the 1st of the month. */
    public LocalDate getFrom() {
        LocalDate day = mState == State.WEEK ? mSelected : mSelected.withDayOfMonth(1);
        return day.withDayOfWeek(DateTimeConstants.MONDAY);
    }

    /** Last shown day: the Sunday of the week, or of the week holding the month's last day. */
    public LocalDate getTo() {
        LocalDate day = mState == State.WEEK ? mSelected : mSelected.dayOfMonth().withMaximumValue();
        return day.withDayOfWeek(DateTimeConstants.SUNDAY);
    }

    public boolean isInRange(LocalDate day) {
        return !day.isBefore(mMinDate) && !day.isAfter(mMaxDate);
    }
}
