/*
 * Immutable tutorial video record that is filled from JSON and carried between Android components
 * as a Parcel. JSON keys thumb, likeNumber, collectNumber and viewNumber map onto the renamed
 * fields through Gson annotations; the other fields use their own names.
 */
package com.bravalin.insait.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class TutorialModel extends BaseModel {

    private final String key;
    private final String url;

    @SerializedName("thumb")
    private final String thumbnail;
    private final long duration;
    private final String videoType;
    private final String level;
    @SerializedName("likeNumber")
    private final int likeNum;
    @SerializedName("collectNumber")
    private final int collectNum;
    @SerializedName("viewNumber")
    private final int viewNum;


    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side, or
     * adding a field to only one side, shifts every later value into the wrong field.
     */
    protected TutorialModel(Parcel in) {
        key = in.readString();
        url = in.readString();
        thumbnail = in.readString();
        duration = in.readLong();
        videoType = in.readString();
        level = in.readString();
        likeNum = in.readInt();
        collectNum = in.readInt();
        viewNum = in.readInt();
    }

    /**
     * Rebuilds instances from a Parcel for Android's Parcelable machinery, which finds it through
     * this static field name.
     */
    public static final Creator<TutorialModel> CREATOR = new Creator<TutorialModel>() {
        @Override
        public TutorialModel createFromParcel(Parcel in) {
            return new TutorialModel(in);
        }

        @Override
        public TutorialModel[] newArray(int size) {
            return new TutorialModel[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getDuration() {
        return duration;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(url);
        dest.writeString(thumbnail);
        dest.writeLong(duration);
        dest.writeString(videoType);
        dest.writeString(level);
        dest.writeInt(likeNum);
        dest.writeInt(collectNum);
        dest.writeInt(viewNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
