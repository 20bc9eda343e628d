/*
 * Builds score trends and star totals from the rookie, advanced and expert training databases,
 * whose helpers each instance creates once. getRecentValues runs getRecentTenValue on a new thread
 * and passes its TrendPoints to onResponseRecent. getRecentTenValue merges the dates that appear
 * in any of the three average-score maps, keeps the latest ten, sums each date's counts and scores
 * across the tables into one average, and groups the days into TrendPoints ordered by year and
 * month. getStarsNumber adds up three counts per table and returns them with the caller's
 * taskNumber.
 */
package com.bravalin.insaitjoyball.modules.history.helper;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.history.entity.TrendPoint;
import com.bravalin.insaitjoyball.modules.train.db.AdvancedTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.ExpertTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.AvgScore;
import com.bravalin.insaitjoyball.utils.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class RecordHelper {

    protected static final String TAG = "RecordHelper";

    /**
     * Parses date keys of the form year-month-day. SimpleDateFormat is not thread-safe; the sort
     * in getRecentTenValue uses it while holding that method's lock.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Created when a RecordHelper is built, so BaseApp.getInstance() must already be available
     * then.
     */
    protected RookieTrainDbHelper mRookieTrainDbHelper = new RookieTrainDbHelper(BaseApp.getInstance());
    protected AdvancedTrainDbHelper mAdvancedTrainDbHelper = new AdvancedTrainDbHelper(BaseApp.getInstance());

    protected ExpertTrainDbHelper mExpertTrainDbHelper = new ExpertTrainDbHelper(BaseApp.getInstance());

    /**
     * Read from worker threads when results are ready; if it is null, the results are dropped.
     */
    protected TrendHelperCallback mTrendHelperCallback;

    public void getRecentValues() {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<TrendPoint> recentTenValue = getRecentTenValue();

                if (mTrendHelperCallback != null) {
                    mTrendHelperCallback.onResponseRecent(recentTenValue);
                }
            }
        };

        new Thread(runnable).start();

    }

    /**
     * taskNumber plays no part in the query; it is handed back as the type argument so the caller
     * can match a response to its request.
     */
    public void getStarsNumber(int taskNumber) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String userId = BaseApp.getInstance().getUserId_2();


                // Each array is read at indexes 0 to 2 and summed by position: rookie {1,0,2},
                // advanced {0,3,1} and expert {2,0,0} give {3,3,3}.
                int[] rookieList = mRookieTrainDbHelper.queryStarsNumberList(userId);
                int[] advancedList = mAdvancedTrainDbHelper.queryStarsNumberList(userId);

                int[] expertList = mExpertTrainDbHelper.queryStarsNumberList(userId);

                int[] starsNumbers = new int[3];
                starsNumbers[0] = rookieList[0] + advancedList[0] + expertList[0];
                starsNumbers[1] = rookieList[1] + advancedList[1] + expertList[1];
                starsNumbers[2] = rookieList[2] + advancedList[2] + expertList[2];
                if (mTrendHelperCallback != null) {
                    mTrendHelperCallback.onResponseStarsNumber(starsNumbers, taskNumber);
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * 获取以年/月/日为格式的平均分数据
     */

    public synchronized List<TrendPoint> getRecentTenValue() {
        // Each map is keyed by a date string, and each value carries that date's session count and
        // score total for one table.
        HashMap<String, AvgScore> rookieScores = mRookieTrainDbHelper.queryAvgScoreByType(null);
        HashMap<String, AvgScore> advancedScores = mAdvancedTrainDbHelper.queryAvgTypeBy(null);
        HashMap<String, AvgScore> expertScores = mExpertTrainDbHelper.queryAvgScoreBy(null);

        HashMap<String, AvgScore> allScores = new HashMap<String, AvgScore>();

        // 合并三类训练中出现过的日期
        allScores.putAll(advancedScores);
        // Only the keys of allScores are read, so the order of the putAll calls does not matter. Values
        // are looked up again per table below.
        allScores.putAll(rookieScores);
        allScores.putAll(expertScores);

        Set<Map.Entry<String, AvgScore>> entries = allScores.entrySet();

        Iterator<Map.Entry<String, AvgScore>> iterator = entries.iterator();

        List<String> dateTimes = new ArrayList<>();

        while (iterator.hasNext()) {
            Map.Entry<String, AvgScore> next = iterator.next();
            dateTimes.add(next.getKey());
        }

        // 按日期升序
        Collections.sort(dateTimes, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return compareByDateString(o1, o2);
            }
        });

        // With 13 dates, subList(3, 13) keeps the last ten, which are the ten most recent.
        if (dateTimes.size() > 10) {

            dateTimes = dateTimes.subList(dateTimes.size() - 10, dateTimes.size());
            Logger.e(TAG, "超过10天");
        }

        HashMap<String, TrendPoint> yearTPMap = new HashMap<>();

        for (String time : dateTimes) {

            AvgScore rookieScore = rookieScores.get(time);
            AvgScore advancedScore = advancedScores.get(time);
            AvgScore expertScore = expertScores.get(time);

            // Counts and scores are summed over whichever tables have data for this date, so the
            // average weighs every session the same.
            int sumCount = 0;
            float sumScore = 0;

            if (rookieScore != null) {
                sumCount += rookieScore.sumCount;
                sumScore += rookieScore.sumScore;
            }

            if (advancedScore != null) {
                sumCount += advancedScore.sumCount;
                sumScore += advancedScore.sumScore;
            }

            if (expertScore != null) {

                sumCount += expertScore.sumCount;
                sumScore += expertScore.sumScore;
            }

            // Rookie with 2 sessions totalling 150 and expert with 1 totalling 90 give 240 / 3 =
            // 80; with a count of 1 the total already equals the single score.
            if (sumCount > 1) {
                sumScore = (sumScore / sumCount);
            }

            // Parts 0, 1 and 2 are the year, month and day, and Integer.valueOf drops any leading
            // zeros.
            String[] timeS = time.split("-");

            // 年 月 平均分数
            String yearMonth = timeS[0] + "-" + timeS[1];

            // The first day seen for a month creates its TrendPoint, and later days of that month
            // are appended to it.
            TrendPoint monthPoint = yearTPMap.get(yearMonth);

            if (monthPoint == null) {
                TrendPoint trendPoint = new TrendPoint();
                trendPoint.year = Integer.valueOf(timeS[0]);
                trendPoint.month = Integer.valueOf(timeS[1]);

                trendPoint.dayValues = new ArrayList<>();
                TrendPoint.DayValue dayValue = new TrendPoint.DayValue();
                dayValue.day = Integer.valueOf(timeS[2]);
                dayValue.avgScore = sumScore;
                trendPoint.dayValues.add(dayValue);
                yearTPMap.put(yearMonth, trendPoint);
            } else {
                TrendPoint.DayValue dayValue = new TrendPoint.DayValue();
                dayValue.day = Integer.valueOf(timeS[2]);
                dayValue.avgScore = sumScore;

                monthPoint.dayValues.add(dayValue);
            }

        }

        // HashMap iteration order is unspecified, so days and months are sorted after this loop.
        Set<Map.Entry<String, TrendPoint>> entrySet = yearTPMap.entrySet();
        Iterator<Map.Entry<String, TrendPoint>> iterator1 = entrySet.iterator();

        List<TrendPoint> trendPoints = new ArrayList<>();
        while (iterator1.hasNext()) {
            Map.Entry<String, TrendPoint> next = iterator1.next();

            TrendPoint value = next.getValue();

            // Days within a month are put in ascending order.
            Collections.sort(value.dayValues, new Comparator<TrendPoint.DayValue>() {
                @Override
                public int compare(TrendPoint.DayValue o1, TrendPoint.DayValue o2) {
                    return o1.day - o2.day;
                }
            });

            trendPoints.add(value);
        }

        // Months are ordered by year first, then by month.
        Collections.sort(trendPoints, new Comparator<TrendPoint>() {
            @Override
            public int compare(TrendPoint o1, TrendPoint o2) {
                if (o1.year != o2.year) {
                    return o1.year - o2.year;
                }
                return o1.month - o2.month;
            }
        });


        return trendPoints;
    }

    /**
     * Returns 1 only when date1 is later than date2; equal dates, and strings that fail to parse
     * (whose stack trace is printed), return -1.
     */
    public int compareByDateString(String date1, String date2) {
        try {
            Date date = simpleDateFormat.parse(date1);
            Date date3 = simpleDateFormat.parse(date2);
            if (date.getTime() > date3.getTime()) {
                return 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setTrendHelperCallback(TrendHelperCallback trendHelperCallback) {
        this.mTrendHelperCallback = trendHelperCallback;
    }

    /**
     * Methods run on the worker thread that produced the data.
     */
    public interface TrendHelperCallback {
        void onResponseRecent(List<TrendPoint> trendPointList);

        void onResponseBestPerformance(int res, int historyNum, String targetTime);

        void onResponseStarsNumber(int[] starsNumbers, int type);
    }

}
