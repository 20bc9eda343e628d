/*
 * Holds the daily average scores of one year and month, which RecordHelper builds with one
 * DayValue per day.
 */
package com.bravalin.insaitjoyball.modules.history.entity;

import java.util.List;

/**
 * 某年某月中各天的平均成绩
 */
public class TrendPoint {
    public int year;
    public int month;
    public List<DayValue> dayValues;

    public static class DayValue {
        public int day;
        public float avgScore;

        /**
         * Two DayValues are equal when their days match, whatever their scores.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DayValue) {
                DayValue dayValue = (DayValue) obj;
                return this.day == dayValue.day;
            } else {
                return false;
            }
        }
    }
}
