/*
 * Converts between date strings, epoch milliseconds and readable clock, countdown and duration
 * text, and works out local day bounds, weekday names and ages. Each method builds a fresh
 * SimpleDateFormat or Calendar on every call, using the device's default time zone and locale, so
 * calls share no state beyond the constant tables. The duration formatters split a count with
 * division and remainder and pad each part through toTwoStr.
 */
package com.bravalin.insaitjoyball.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间戳转换工具类
 */
public class TimeUtil {
    private static final String[] WEEK = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] WEEK_EN = {"Sun.", "Mon.", "Tues.", "Wed.", "Thur.", "Fri.", "Sat."};

    public static final int WEEKDAYS = 7;

    /**
     * 时间字符串转date
     */
    public static Date stringToDate(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d = null;
        try {
            // Any parse failure is caught and logged, so callers get null instead of an exception.
            d = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public static Date stringToDateByBirthday(String date) {
        return stringToDate(date, "yyyy-MM-dd");
    }

    public static long longWithDate(String date, String format) {
        Date d = stringToDate(date, format);
        // Returns 0 when parsing fails, so a 0 result can't be told apart from the epoch itself.
        return d != null ? d.getTime() : 0;
    }

    /**
     * date转date时间字符串
     */
    public static String dateToStringByBirthday(long time) {
        return formatByType(time, "yyyy-MM-dd");
    }

    /**
     * 通过类型格式化时间
     */
    public static String formatByType(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // DateFormat.format(Object) accepts the boxed Long as epoch milliseconds.
        return sdf.format(time);
    }

    /**
     * 时分
     *
     * @param time unit ms
     */
    public static String timeToHHmm(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(time);
    }


    /**
     * 分秒毫秒
     */
    public static String stringToMMSS(long millis) {
        int int_minute = (int) (millis / 60 / 1000);
        int int_second = (int) (millis % (60 * 1000) / 1000);
        // The third field is hundredths of a second. For example, 75,230 ms gives 1 minute, 15
        // seconds and 23, shown as "01:15.23".
        int int_millisecond = (int) (millis % 1000 / 10);
        return toTwoStr(int_minute) + ":" + toTwoStr(int_second) + "." + toTwoStr(int_millisecond);
    }

    /**
     * 倒计时
     *
     * @return mm ms--format
     */
    public static String countDown(long endTime, long curTime) {
        // A time already past is clamped to zero, so the countdown shows "00:00.00" instead of
        // negative parts.
        long ms = Math.max(endTime - curTime, 0);
        return stringToMMSS(ms);
    }


    /**
     * 分秒
     */
    public static String stringToMMss(long millis) {

        // Minutes aren't capped at 59. For example, 3,725,000 ms gives "62:05".
        int minute = (int) (millis / 60 / 1000);
        int second = (int) (millis % (60 * 1000) / 1000);
        return toTwoStr(minute) + ":" + toTwoStr(second);
    }

    public static String stringToDuration(long millis) {

        int minute = (int) (millis / 60 / 1000);
        int second = (int) (millis % (60 * 1000) / 1000);
        return toTwoStr(minute) + "'" + toTwoStr(second) + "\"";
    }

    /**
     * 时分
     *
     * @param second 秒
     */
    public static String stringToHMIN(long second) {

        // The input is in seconds. For example, 3,900 gives "1h5min", while 300 gives "5min"
        // because the hour part is dropped when it is zero.
        int hour = (int) (second / 60 / 60);
        int minute = (int) (second % (60 * 60) / 60);
        if (hour > 0) {
            return hour + "h" + minute + "min";
        } else {
            return minute + "min";
        }
    }

    public static String stringToHHMMSS(long second) {
        int hour = (int) (second / 60 / 60);
        int minute = (int) (second % (60 * 60) / 60);
        // For example, 3,725 seconds gives hour 1, minute 2 and second 5, shown as "01:02:05".
        int s = (int) (second % (60 * 60) % 60);

        return toTwoStr(hour) + ":" + toTwoStr(minute) + ":" + toTwoStr(s);
    }

    /**
     * Only values below 10 get a leading zero, so larger values such as 100 hours are printed at
     * full width.
     */
    private static String toTwoStr(int t) {
        if (t < 10) {
            return "0" + t;
        }
        return t + "";
    }

    /**
     * 获取当前的零时刻
     */
    public static long getToDayStart(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(date);
        // Setting all four fields to zero gives local midnight of the day that holds the given
        // instant.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取当前的23点59分59秒
     */
    public static long getToDayEnd(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Milliseconds are set to 0, so the result is 23:59:59.000 and the last 999 ms of the day
        // fall after it.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    /**
     * 获取当前的周几
     */
    public static String getDayOfWeek(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which lines up with WEEK
        // after subtracting 1.
        if (weekDay < 1 || weekDay > WEEKDAYS) {
            return null;
        }
        return WEEK[(weekDay - 1)];
    }

    public static int getBirthdayToAge(String birth) {
        if (TextUtils.isEmpty(birth)) {
            return 0;
        }
        // The input must be in "yyyy-MM-dd" form. Fewer than three parts, or a non-numeric part,
        // throws instead of returning 0. For example, a birthday whose month and day come one day
        // after today's, 24 years earlier, gives 24 - 1 = 23.
        String birtherArr[] = birth.trim().split("-");
        int birthYear = Integer.parseInt(birtherArr[0]);
        int birthMonth = Integer.parseInt(birtherArr[1]);
        int birthDay = Integer.parseInt(birtherArr[2]);
        int age = 0;
        Calendar cal = Calendar.getInstance();
        int nowYear = cal.get(Calendar.YEAR);
        int nowMonth = cal.get(Calendar.MONTH) + 1;
        int nowDay = cal.get(Calendar.DATE);
        age = nowYear - birthYear;
        if (nowMonth < birthMonth || (nowMonth == birthMonth && nowDay < birthDay)) {
            age--;
        }
        return age;
    }

    /**
     * Unlike stringToDate, this method throws ParseException to the caller on bad input.
     */
    public static Date parse(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(date);
    }
    public static long getDayLong(){
        // 86,400,000 ms, computed in int arithmetic, which is still well within range.
        return 24 * 60 * 60 * 1000;
    }
    public static long getDays(long date){
        // Integer division drops the remainder. For example, 90,000,000 ms gives 1. Since no time
        // zone is applied, day edges are UTC for absolute timestamps.
        return date/(TimeUtil.getDayLong());
    }
}
