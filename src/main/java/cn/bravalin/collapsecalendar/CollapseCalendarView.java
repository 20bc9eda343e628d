package cn.bravalin.collapsecalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.bravalin.collapsecalendar.manager.CalendarManager;

/**
 * A calendar that shows either the selected day's week or its whole month. The header flips to
 * the previous or next week/month; days with records carry a dot; tapping a day selects it.
 */
public class CollapseCalendarView extends LinearLayout {
    private static final int COLOR_TEXT = Color.rgb(0x33, 0x33, 0x33);
    private static final int COLOR_OUT = Color.rgb(0xBB, 0xBB, 0xBB);
    private static final int COLOR_SELECTED = Color.rgb(0x00, 0xAF, 0xCB);

    private CalendarManager mManager;
    private OnDateSelect mListener;
    private OnFlipListener mOnFlipListener;
    private final Set<LocalDate> mFlags = new HashSet<>();
    private final TextView mTitleView;
    private final LinearLayout mWeeksView;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = makeCell("<");
        prev.setOnClickListener(v -> flip(-1));
        mTitleView = makeCell("");
        TextView next = makeCell(">");
        next.setOnClickListener(v -> flip(1));
        header.addView(prev, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(mTitleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        LinearLayout names = new LinearLayout(context);
        LocalDate monday = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY);
        for (int i = 0; i < 7; i++) {
            TextView name = makeCell(monday.plusDays(i).dayOfWeek().getAsShortText());
            name.setTextColor(COLOR_OUT);
            names.addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(names);
        mWeeksView = new LinearLayout(context);
        mWeeksView.setOrientation(VERTICAL);
        addView(mWeeksView);
    }

    private TextView makeCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setText(text);
        cell.setTextColor(COLOR_TEXT);
        return cell;
    }

    /** Shows the manager's days and reports its selected day to the listener. */
    public void init(CalendarManager manager) {
        mManager = manager;
        populateLayout();
        if (mListener != null) {
            mListener.onDateSelected(mManager.getSelectedDay());
        }
    }

    public void setListener(OnDateSelect listener) {
        mListener = listener;
    }

    public void setOnFlipListener(OnFlipListener listener) {
        mOnFlipListener = listener;
    }

    /** Marks the days that have records: items are times in milliseconds (Long) or Dates. */
    public void setLongFlags(List<?> flags) {
        mFlags.clear();
        if (flags != null) {
            for (Object flag : flags) {
                if (flag instanceof Date) {
                    mFlags.add(LocalDate.fromDateFields((Date) flag));
                } else if (flag instanceof Number) {
                    mFlags.add(new LocalDate(((Number) flag).longValue()));
                }
            }
        }
    }

    /** Reports the first and last shown days to the flip listener. */
    public void getStartAndEnd() {
        if (mManager != null && mOnFlipListener != null) {
            mOnFlipListener.onFlippedStartAndEnd(new LocalDate[]{mManager.getFrom(), mManager.getTo()});
        }
    }

    /** Switches between the week and the month. */
    public void onToggleViewAction() {
        if (mManager == null) {
            return;
        }
        mManager.toggleView();
        populateLayout();
        if (mOnFlipListener != null) {
            mOnFlipListener.onCalendarOpen(mManager.getState() == CalendarManager.State.MONTH);
        }
        getStartAndEnd();
    }

    private void flip(int direction) {
        if (mManager == null || !mManager.flip(direction)) {
            return;
        }
        populateLayout();
        if (mOnFlipListener != null) {
            mOnFlipListener.onFlipped(mManager.getState(), mManager.getSelectedDay());
        }
        getStartAndEnd();
    }

    private void select(LocalDate day) {
        if (!mManager.selectDay(day)) {
            return;
        }
        populateLayout();
        if (mListener != null) {
            mListener.onDateSelected(day);
        }
    }

    /** Redraws the shown days with the current selection and flags. */
    public void populateLayout() {
        if (mManager == null) {
            return;
        }
        LocalDate selected = mManager.getSelectedDay();
        mTitleView.setText(selected.toString("yyyy-MM"));
        mWeeksView.removeAllViews();
        LocalDate today = LocalDate.now();
        for (LocalDate monday = mManager.getFrom(); !monday.isAfter(mManager.getTo()); monday = monday.plusWeeks(1)) {
            LinearLayout week = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                LocalDate day = monday.plusDays(i);
                TextView cell = makeCell(day.getDayOfMonth() + (mFlags.contains(day) ? "\n•" : "\n "));
                boolean inMonth = day.getMonthOfYear() == selected.getMonthOfYear();
                cell.setTextColor(day.equals(selected) ? Color.WHITE : inMonth && mManager.isInRange(day) ? COLOR_TEXT : COLOR_OUT);
                if (day.equals(selected)) {
                    cell.setBackgroundColor(COLOR_SELECTED);
                }
                if (day.equals(today)) {
                    cell.setTypeface(Typeface.DEFAULT_BOLD);
                }
                cell.setOnClickListener(v -> select(day));
                week.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            mWeeksView.addView(week);
        }
    }

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    public interface OnFlipListener {
        void onFlipped(CalendarManager.State state, LocalDate date);

        void onFlippedStartAndEnd(LocalDate[] dates);

        void onCalendarOpen(boolean isOpen);
    }
}
