/*
 * Describes a team member, including body data, left and right device MAC addresses, a device name
 * and a sync state. The MAC getters normalise their values on read, and the stored values stay
 * untouched. For parcelling, thirteen own fields are written after the base data. The boolean is
 * stored as a byte, and the sync enum is stored by ordinal, with -1 standing for null. The Parcel
 * constructor and readFromParcel decode the fields in that same order.
 */
package com.bravalin.shinguard.model;

import android.os.Parcel;

import com.bravalin.insait.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class TeamMemberModel extends BaseModel {
    /**
     * Constants are parcelled by ordinal (None 0, Synchronize 1, Failure 2, EmptyData 3,
     * Successful 4). Reordering or inserting constants changes what a written ordinal decodes to.
     */
    public enum TeamMemberSyncType {
        None,
        Synchronize,
        Failure,
        EmptyData,
        Successful,
    }

    private String groupId;
    private String playerId;
    /**
     * Filled from the JSON key "nickname".
     */
    @SerializedName("nickname")
    private String playerName;
    private String avatar;
    private String gender;

    private boolean isCreator;

    private String hostTeam;
    private int height;
    private int weight;
    private String macAddressLeft;
    private String macAddressRight;
    private String deviceName;

    /**
     * Objects built with the no-arg constructor start as None. After parcelling, the value can
     * also come back as null.
     */
    private TeamMemberSyncType syncType = TeamMemberSyncType.None;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }


    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isCreator() {
        return isCreator;
    }

    public void setCreator(boolean creator) {
        isCreator = creator;
    }

    public String getHostTeam() {
        return hostTeam;
    }

    public void setHostTeam(String hostTeam) {
        this.hostTeam = hostTeam;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Returns an upper-cased copy on each call, so "aa:bb" reads as "AA:BB" while the field keeps
     * "aa:bb"; null reads as "". getMacAddressRight follows the same rule.
     */
    public String getMacAddressLeft() {
        if (macAddressLeft != null) {
            return macAddressLeft.toUpperCase();
        }
        return "";
    }

    public void setMacAddressLeft(String macAddressLeft) {
        this.macAddressLeft = macAddressLeft;
    }

    public String getMacAddressRight() {
        if (macAddressRight != null) {
            return macAddressRight.toUpperCase();
        }
        return "";
    }

    public void setMacAddressRight(String macAddressRight) {
        this.macAddressRight = macAddressRight;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public TeamMemberSyncType getSyncType() {
        return syncType;
    }

    public void setSyncType(TeamMemberSyncType syncType) {
        this.syncType = syncType;
    }

    public TeamMemberModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.groupId);
        dest.writeString(this.playerId);
        dest.writeString(this.playerName);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        // Writes the boolean as byte 1 or 0; the readers treat any non-zero byte as true.
        dest.writeByte(this.isCreator ? (byte) 1 : (byte) 0);
        dest.writeString(this.hostTeam);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeString(this.macAddressLeft);
        dest.writeString(this.macAddressRight);
        dest.writeString(this.deviceName);
        // Writes the enum as its ordinal (Failure becomes 2), or -1 when syncType is null.
        dest.writeInt(this.syncType == null ? -1 : this.syncType.ordinal());
    }

    /**
     * Reads the thirteen own fields in writeToParcel's order.
     */
    public void readFromParcel(Parcel source) {
        this.groupId = source.readString();
        this.playerId = source.readString();
        this.playerName = source.readString();
        this.avatar = source.readString();
        this.gender = source.readString();
        this.isCreator = source.readByte() != 0;
        this.hostTeam = source.readString();
        this.height = source.readInt();
        this.weight = source.readInt();
        this.macAddressLeft = source.readString();
        this.macAddressRight = source.readString();
        this.deviceName = source.readString();
        int tmpSyncType = source.readInt();
        // -1 restores null; any other value indexes values(), and a value outside 0..4 throws
        // ArrayIndexOutOfBoundsException.
        this.syncType = tmpSyncType == -1 ? null : TeamMemberSyncType.values()[tmpSyncType];
    }

    protected TeamMemberModel(Parcel in) {
        this.groupId = in.readString();
        this.playerId = in.readString();
        this.playerName = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.isCreator = in.readByte() != 0;
        this.hostTeam = in.readString();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.macAddressLeft = in.readString();
        this.macAddressRight = in.readString();
        this.deviceName = in.readString();
        int tmpSyncType = in.readInt();
        this.syncType = tmpSyncType == -1 ? null : TeamMemberSyncType.values()[tmpSyncType];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeamMemberModel> CREATOR = new Creator<TeamMemberModel>() {
        @Override
        public TeamMemberModel createFromParcel(Parcel source) {
            return new TeamMemberModel(source);
        }

        @Override
        public TeamMemberModel[] newArray(int size) {
            return new TeamMemberModel[size];
        }
    };
}
