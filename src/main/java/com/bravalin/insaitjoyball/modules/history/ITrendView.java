/*
 * Callbacks through which a presenter hands trend points, best and average scores, and per-star
 * counts to a view.
 */
package com.bravalin.insaitjoyball.modules.history;

import com.bravalin.insaitjoyball.modules.history.entity.TrendPoint;

import java.util.List;

public interface ITrendView {

    void onShowRecentData(List<TrendPoint> points);

    void onShowBestPerformance(int score, int avgScore, String cheerText);

    void onShowStarsNumber(int[] starNumbers, int type);

}
