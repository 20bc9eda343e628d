/*
 * A song description with name, author, difficulty, drum count and drum point timings, passed
 * between Android components as a Parcelable.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;

public class SongInfo extends BaseModel {
    public int identifier; //歌序号
    public String name;
    public String author;
    public int difficulty;
    public int drumsNum;
    public int songRes = 0;
    public float[] drumPoints;
    public long continuedTime;

    public SongInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.identifier);
        dest.writeString(this.name);
        dest.writeInt(this.difficulty);
        dest.writeLong(this.continuedTime);
        dest.writeInt(this.drumsNum);
        dest.writeString(this.author);
        dest.writeInt(this.songRes);
        dest.writeFloatArray(this.drumPoints);
    }

    protected SongInfo(Parcel in) {
        this.identifier = in.readInt();
        this.name = in.readString();
        this.difficulty = in.readInt();
        this.continuedTime = in.readLong();
        this.drumsNum = in.readInt();
        this.author = in.readString();
        this.songRes = in.readInt();
        // Yields null when a null array was written, so drumPoints may be null after unparceling.
        this.drumPoints = in.createFloatArray();
    }

    public static final Parcelable.Creator<SongInfo> CREATOR = new Parcelable.Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel source) {
            return new SongInfo(source);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };
}
