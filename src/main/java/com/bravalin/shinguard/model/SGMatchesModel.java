/*
 * Maps one match/group entry from JSON and serves as the second level of a wheel-picker linkage.
 * Its id and title act as the picker id and name, and it offers no third-level items. For
 * parcelling, the base data is written first, followed by five own fields in the order String,
 * String, int, long, String. Both the Parcel constructor and readFromParcel read those five fields
 * back in exactly that order, so any new field must be added at the same position in all three
 * methods.
 */
package com.bravalin.shinguard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.wheelpicker.entity.LinkageSecond;
import com.bravalin.wheelpicker.entity.LinkageThird;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SGMatchesModel extends BaseModel implements LinkageSecond<LinkageThird> {

    /**
     * The JSON key "id" lands here and is also what getId hands to the picker.
     */
    @SerializedName("id")
    private String sdGroupId;
    @SerializedName("title")
    private String sdGroupName;
    /**
     * With no annotation, Gson maps this field from the JSON key "groupId".
     */
    private int groupId;
    @SerializedName("createdTime")
    private long createTime;
    private String creatorId;

    public String getSdGroupId() {
        return sdGroupId;
    }

    public void setSdGroupId(String sdGroupId) {
        this.sdGroupId = sdGroupId;
    }

    public String getSdGroupName() {
        return sdGroupName;
    }

    public void setSdGroupName(String sdGroupName) {
        this.sdGroupName = sdGroupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, so they sit in front of the five own fields in the parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(this.sdGroupId);
        dest.writeString(this.sdGroupName);
        dest.writeInt(this.groupId);
        dest.writeLong(this.createTime);
        dest.writeString(this.creatorId);
    }

    /**
     * Reads the own fields in the same order writeToParcel writes them after the base data.
     */
    public void readFromParcel(Parcel source) {
        this.sdGroupId = source.readString();
        this.sdGroupName = source.readString();
        this.groupId = source.readInt();
        this.createTime = source.readLong();
        this.creatorId = source.readString();
    }

    public SGMatchesModel() {
    }

    protected SGMatchesModel(Parcel in) {
        this.sdGroupId = in.readString();
        this.sdGroupName = in.readString();
        this.groupId = in.readInt();
        this.createTime = in.readLong();
        this.creatorId = in.readString();
    }

    @Override
    public List<LinkageThird> getThirds() {
        // Returns a fresh empty list on each call, so the picker shows no third column and changes
        // to the list never reach this model.
        return new ArrayList<>();
    }

    @Override
    public String getId() {
        return sdGroupId;
    }

    @Override
    public String getName() {
        return sdGroupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a parcel; TeamModel passes it to createTypedArrayList to restore its
     * matches list.
     */
    public static final Parcelable.Creator<SGMatchesModel> CREATOR = new Parcelable.Creator<SGMatchesModel>() {
        @Override
        public SGMatchesModel createFromParcel(Parcel source) {
            return new SGMatchesModel(source);
        }

        @Override
        public SGMatchesModel[] newArray(int size) {
            return new SGMatchesModel[size];
        }
    };
}
