/*
 * Carries one ranking period's result, with Parcelable support for passing it between Android
 * components: the user's rank, the share of players beaten, the leaderboard entries and two match
 * flags. Field order in writeToParcel and the Parcel constructor must stay identical. A model
 * built with the no-argument constructor starts with an empty, non-null items list.
 */
package com.bravalin.insait.model.football.rank;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

// 排名 Model
public class RankModel extends BaseModel {

    // 周期时间戳
    protected long timestamp;

    // 排名
    protected Integer rank;

    // 战胜人数百分比，最小返回 0.01
    protected Double beat;

    // 排行榜数据
    protected List<RankPlayerModel> items = new ArrayList<>();

    // 是否有相同城市
    protected boolean isLikeCity;

    // 是否有相同生日
    protected boolean isLikeBirthday;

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

    /**
     * Floors the beaten-players percentage at 0.01, so 0.003 reads as 0.01 while 0.5 stays 0.5.
     * A beat never set reads back as null.
     */
    public Double getBeat() {
        if (beat == null) return null;
        return Math.max(beat, 0.01);
    }

    public void setBeat(Double beat) {
        this.beat = beat;
    }

    public List<RankPlayerModel> getItems() {
        return items;
    }

    public void setItems(List<RankPlayerModel> items) {
        this.items = items;
    }

    public boolean isLikeCity() {
        return isLikeCity;
    }

    public void setLikeCity(boolean like) {
        isLikeCity = like;
    }

    public boolean isLikeBirthday() {
        return isLikeBirthday;
    }

    public void setLikeBirthday(boolean likeBirthday) {
        isLikeBirthday = likeBirthday;
    }

    /**
     * Static accessor that returns the same CREATOR instance declared below.
     */
    public static Parcelable.Creator<RankModel> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        // writeValue tags each boxed value with its type, so a null rank or beat survives the
        // round trip and readValue returns null for it.
        dest.writeValue(this.rank);
        dest.writeValue(this.beat);
        // Writes the list size and then each RankPlayerModel; a null list is written as size -1,
        // which createTypedArrayList reads back as null rather than as an empty list.
        dest.writeTypedList(this.items);
        // Each boolean travels as one byte, 1 or 0; the constructor turns any non-zero byte back
        // into true.
        dest.writeByte(this.isLikeCity ? (byte) 1 : 0);
        dest.writeByte(this.isLikeBirthday ? (byte) 1 : 0);
    }

    public RankModel() {
    }

    protected RankModel(Parcel in) {
        this.timestamp = in.readLong();
        this.rank = (Integer) in.readValue(Integer.class.getClassLoader());
        this.beat = (Double) in.readValue(Double.class.getClassLoader());
        this.items = in.createTypedArrayList(RankPlayerModel.CREATOR);
        this.isLikeCity = in.readByte() != 0;
        this.isLikeBirthday = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RankModel> CREATOR = new Parcelable.Creator<RankModel>() {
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
