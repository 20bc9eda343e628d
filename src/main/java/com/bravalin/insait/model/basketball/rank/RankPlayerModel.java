/*
 * One user's entry in a ranking list, with identity, region, score and level fields, all public
 * and mutable. RankModel reads attainmentLevel, activityUpgradePoints, activityLevel and
 * activityPoints to group and order entries, and rebuilds lists of these through CREATOR.
 */
package com.bravalin.insait.model.basketball.rank;

import android.os.Parcel;

import com.bravalin.insait.model.BaseModel;

//排行榜用户信息
public class RankPlayerModel extends BaseModel {
    public String userId; //用户ID
    public String nickname; //用户名
    public String avatar; //头像
    public String birthday; //生日
    public String regionId;
    public int value;//得分
    /**
     * Any positive value puts the player in the first sort group, ordered by this level and then
     * by activityLevel.
     */
    public int attainmentLevel;

    /**
     * Ordering key in both of the first two sort groups.
     */
    public int activityLevel;
    public int activityPoints;
    /**
     * A positive value without an attainment level puts the player in the group ordered by level,
     * then points.
     */
    public int activityUpgradePoints;

    public RankPlayerModel() {
        this.value = 0;
    }

    /**
     * Field order here is the wire format; the Parcel constructor reads the same ten values in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.birthday);
        dest.writeString(this.regionId);
        dest.writeInt(this.value);
        dest.writeInt(this.attainmentLevel);
        dest.writeInt(this.activityLevel);
        dest.writeInt(this.activityPoints);
        dest.writeInt(this.activityUpgradePoints);
    }

    protected RankPlayerModel(Parcel in) {
        this.userId = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.birthday = in.readString();
        this.regionId = in.readString();
        this.value = in.readInt();
        this.attainmentLevel = in.readInt();
        this.activityLevel = in.readInt();
        this.activityPoints = in.readInt();
        this.activityUpgradePoints = in.readInt();
    }

    public static final Creator<RankPlayerModel> CREATOR = new Creator<RankPlayerModel>() {
        @Override
        public RankPlayerModel createFromParcel(Parcel source) {
            return new RankPlayerModel(source);
        }

        @Override
        public RankPlayerModel[] newArray(int size) {
            return new RankPlayerModel[size];
        }
    };
}
