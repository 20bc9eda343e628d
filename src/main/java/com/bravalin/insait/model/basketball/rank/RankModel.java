/*
 * Ranking result for the user: a timestamp, national rank, beat percentage, a list of ranked
 * players and two follow flags, parceled for transfer between components. getItems sorts the
 * player list in place on every call, so the stored list's order changes as a side effect of
 * reading it.
 */
package com.bravalin.insait.model.basketball.rank;

import android.os.Parcel;

import com.bravalin.insait.model.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RankModel extends BaseModel {
    protected long timestamp; // 时间戳
    /**
     * Nullable so a missing rank stays distinct from 0 and survives parceling through writeValue.
     */
    protected Integer rank; // 用户全国排名
    protected Double beat; // 打败平均百分比
    protected ArrayList<RankPlayerModel> items = new ArrayList<>(); // 用户排行信息
    protected boolean isLikeCity;// 我关注了同城用户
    protected boolean isLikeBirthday; // 我关注了同年出生的用户

    public RankModel() {

    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Double getBeat() {
        // Clamps the beat value to at least 0.01: a stored 0.0 or -3.0 returns 0.01, while 12.5
        // returns 12.5; null stays null.
        if (beat == null) return null;
        return Math.max(beat, 0.01);
    }

    public void setBeat(Double beat) {
        this.beat = beat;
    }

    /**
     * Sorts into three groups via rankGroup, then orders players within each group. A null list is
     * returned as null without sorting.
     */
    public List<RankPlayerModel> getItems() {
        if (items != null) {
            //模型排序
            Collections.sort(items, (o1, o2) -> {
                // Players are grouped first, so the rule picked from o1 also fits o2.
                int group = rankGroup(o1) - rankGroup(o2);
                if (group != 0) return group;
                // Subtracting o1 from o2 sorts descending:
                // attainment levels 3 and 5 give 5 - 3 = 2, so the level-5 player comes first.
                if (o1.attainmentLevel > 0) {
                    int value = o2.attainmentLevel - o1.attainmentLevel;
                    if (value != 0) return value;

                    return o2.activityLevel - o1.activityLevel;
                } else if (o1.activityUpgradePoints > 0) {
                    int value = o2.activityLevel - o1.activityLevel; //等级
                    if (value != 0) return value;

                    return o2.activityPoints - o1.activityPoints; //经验值
                }

                // Players with neither an attainment level nor upgrade points compare equal;
                // Collections.sort is stable, so they keep their prior relative order at the end
                // of the list.
                return 0;
            });
        }

        return this.items;
    }

    /**
     * Group 0 for any positive attainment level, else 1 for positive upgrade points, else 2; for
     * example, attainment 0 with upgrade points 4 gives group 1.
     */
    private static int rankGroup(RankPlayerModel p) {
        return p.attainmentLevel > 0 ? 0 : (p.activityUpgradePoints > 0 ? 1 : 2);
    }

    public void setItems(ArrayList<RankPlayerModel> items) {
        this.items = items;
    }

    public boolean isLikeCity() {
        return isLikeCity;
    }

    public void setLikeCity(boolean likeCity) {
        isLikeCity = likeCity;
    }

    public boolean isLikeBirthday() {
        return isLikeBirthday;
    }

    public void setLikeBirthday(boolean likeBirthday) {
        isLikeBirthday = likeBirthday;
    }

    public static Creator<RankModel> getCREATOR() {
        return CREATOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeValue(this.rank);
        dest.writeValue(this.beat);
        // A null list is written as a null marker, and createTypedArrayList in the constructor
        // then returns null, which getItems tolerates.
        dest.writeTypedList(this.items);
        dest.writeByte(this.isLikeCity ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLikeBirthday ? (byte) 1 : (byte) 0);
    }

    protected RankModel(Parcel in) {
        this.timestamp = in.readLong();
        this.rank = (Integer) in.readValue(Integer.class.getClassLoader());
        this.beat = (Double) in.readValue(Double.class.getClassLoader());
        this.items = in.createTypedArrayList(RankPlayerModel.CREATOR);
        this.isLikeCity = in.readByte() != 0;

        this.isLikeBirthday = in.readByte() != 0;
    }

    public static final Creator<RankModel> CREATOR = new Creator<RankModel>() {
        @Override
        public RankModel createFromParcel(Parcel source) {
            return new RankModel(source);
        }

        @Override
        public RankModel[] newArray(int size) {
            return new RankModel[size];
        }
    };
}
