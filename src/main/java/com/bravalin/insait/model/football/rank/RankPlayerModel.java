/*
 * Describes one leaderboard row: the player's identity, profile details, score, training id and
 * host team code, with Parcelable support. The public fields are written and read in the same
 * order. The resolved team enum is derived when it is needed and is not parcelled.
 */
package com.bravalin.insait.model.football.rank;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum;

public class RankPlayerModel extends BaseModel {

    /**
     * 球员ID
     */
    public String playerId;

    /**
     * 机器昵称
     */
    public String name;

    /**
     * 头像
     */
    public String avatar;

    /**
     * 用户生日
     */
    public String birthday;

    /**
     * 所在城市
     */
    public String city;

    /**
     * 地区ID
     */
    public String regionId;

    /**
     * 得分
     */
    public int score;

    /**
     * 训练ID
     */
    public String trainId;

    /**
     * 主队
     */
    public String hostTeam;
    /**
     * Cache for getHomeTeam; it is not written to the Parcel, so a rebuilt instance resolves it
     * again on first use.
     */
    private   HostTeamEnum teamEnum;
    /**
     * Returns null when hostTeam is null or empty; otherwise it resolves the code through
     * HostTeamEnum.getHostTeam once and reuses the cached result on later calls. If the lookup
     * yields null, it runs again on the next call.
     */
    public HostTeamEnum getHomeTeam() {
        if (TextUtils.isEmpty(hostTeam)) {
            return null;
        }
        if (teamEnum == null) {
            teamEnum = HostTeamEnum.getHostTeam(hostTeam);
        }
        return teamEnum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playerId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.birthday);
        dest.writeString(this.city);
        dest.writeString(this.regionId);
        dest.writeInt(this.score);
        dest.writeString(this.trainId);
        // hostTeam is last in both write and read order, so a new field must be added at the same
        // position in both.
        dest.writeString(this.hostTeam);
    }

    public RankPlayerModel() {
    }

    protected RankPlayerModel(Parcel in) {
        this.playerId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.birthday = in.readString();
        this.city = in.readString();
        this.regionId = in.readString();
        this.score = in.readInt();
        this.trainId = in.readString();
        this.hostTeam = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RankPlayerModel> CREATOR = new Parcelable.Creator<RankPlayerModel>() {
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
