/*
 * Parcelable model of a received push message that holds a player id, a type name and a content
 * string. getJPushMessageType maps the type name onto the JPushMessageType enum, and
 * getContentList parses content with Gson as a JSON array of strings. The three fields are
 * parceled as strings in the order playerId, type, content, and both readers must keep that order.
 */
package com.bravalin.insait.jpush;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JReceiveEntity extends BaseModel {

    public static final Parcelable.Creator<JReceiveEntity> CREATOR = new Parcelable.Creator<JReceiveEntity>() {
        @Override
        public JReceiveEntity createFromParcel(Parcel source) {
            return new JReceiveEntity(source);
        }

        @Override
        public JReceiveEntity[] newArray(int size) {
            return new JReceiveEntity[size];
        }
    };

    private String playerId;
    private String type;
    private String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.playerId);
        dest.writeString(this.type);
        dest.writeString(this.content);
    }

    public void readFromParcel(Parcel source) {
        this.playerId = source.readString();
        this.type = source.readString();
        this.content = source.readString();
    }

    public JReceiveEntity() {
    }

    protected JReceiveEntity(Parcel in) {
        this.playerId = in.readString();
        this.type = in.readString();
        this.content = in.readString();
    }

    /**
     * valueOf needs an exact constant name; a null or unknown type throws, and the catch turns
     * that into a null result for the caller.
     */
    public JPushMessageType getJPushMessageType() {
        try {
            return JPushMessageType.valueOf(type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Constant names must match the type strings in incoming messages exactly, because the lookup
     * goes through valueOf.
     */
    public enum JPushMessageType {
        SA_FINISH_TASK,
        SA_GAIN_NEW_PRIZE,
        GAIN_NEW_BADGE,
        CREATE_NEW_SCHEDULE,
        REMOVE_SCHEDULE,
        CREATE_NEW_GROUP,
        DONATE_GIFT,
    }

    @Override
    public String toString() {
        return "JReceiveEntity{" +
                "playerId='" + playerId + '\'' +
                ", type='" + type + '\'' +
                ", content=" + content +
                '}';
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    /**
     * Parses content on every call: content ["a","b"] returns a two-element list, and null content
     * makes Gson return null.
     */
    public List<String> getContentList() {
       return new Gson().fromJson(content, new TypeToken<List<String>>(){}.getType());
    }

    public void setContent(String content) {
        this.content = content;
    }
}
