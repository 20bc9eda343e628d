/*
 * Finds the largest value in a list of floats or in a list of chart data points, skipping null
 * entries.
 */
package com.bravalin.insaitjoyball.utils;

import com.bravalin.insait.modules.home.views.TrendLineChartView;

import java.util.List;

public class DataUitls {

    /** The largest value, skipping nulls; 0 for an empty list. */
    public static float getMaxValue(List<Float> values) {
        float max = 0;
        boolean found = false;
        for (Float value : values) {
            // found lets the first non-null value set max even when every value is negative; for
            // example, [null, -3, -1] gives -1.
            if (value != null && (!found || value > max)) {
                max = value;
                found = true;
            }
        }
        return max;
    }

    public static float getMaxValueByData(List<TrendLineChartView.Data> list) {
        int max = 0;
        boolean found = false;
        for (TrendLineChartView.Data data : list) {
            // The same scan over data points; an empty list or a list of only nulls gives 0.
            if (data != null && (!found || data.getValue() > max)) {
                max = data.getValue();
                found = true;
            }
        }
        return max;
    }
}
