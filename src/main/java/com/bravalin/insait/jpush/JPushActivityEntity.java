/*
 * Parcelable model of a pushed activity record, filled from JSON by Gson, with some fields renamed
 * through SerializedName. It carries registration and run times, display flags, entry and banner
 * URLs, a status string mapped to StatusType and a webview type string mapped to WebViewType.
 * Field order in writeToParcel, readFromParcel and the Parcel constructor must stay identical,
 * because a Parcel reads values back by position. compareTo orders records by beginTime, newest
 * first, so sorting a list puts the latest activity at index 0.
 */
package com.bravalin.insait.jpush;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.common.enums.StatusType;
import com.bravalin.insait.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class JPushActivityEntity extends BaseModel implements Comparable<JPushActivityEntity> {

    private int id;
    private Long regBeginTime;

    /**
     * JSON key displayOnHome maps here; the Boolean wrapper lets a missing key stay null rather
     * than false.
     */
    @SerializedName("displayOnHome")
    private Boolean showInFront;

    private String uniqueKey;

    /**
     * JSON key title fills name, which JPushEventWebActivity uses as the share title.
     */
    @SerializedName("title")
    private String name;
    private String bannerUrl;

    private String entryUrl;

    private Boolean allowToReg;

    private Long beginTime;

    private Long endTime;

    private Long regEndTime;

    private String status;

    private String desc;

    @SerializedName("popupUrl")
    private String bannerPopup;

    /**
     * Stored as the raw string; getWebviewType converts it through WebViewType.getType on every
     * call.
     */
    private String webviewType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getRegBeginTime() {
        return regBeginTime;
    }

    public void setRegBeginTime(Long regBeginTime) {
        this.regBeginTime = regBeginTime;
    }

    public Boolean isShowInFront() {
        return showInFront;
    }

    public void setShowInFront(Boolean showInFront) {
        this.showInFront = showInFront;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getEntryUrl() {
        return entryUrl;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public Boolean isAllowToReg() {
        return allowToReg;
    }

    public void setAllowToReg(Boolean allowToReg) {
        this.allowToReg = allowToReg;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getRegEndTime() {
        return regEndTime;
    }

    public void setRegEndTime(Long regEndTime) {
        this.regEndTime = regEndTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Exact, case-sensitive match: only NOT_START and ENDED map to their own values, and any other
     * string falls back to STARTING.
     */
    public StatusType getStatusType() {
        if (this.getStatus().equals("NOT_START")) {
            return StatusType.NOT_START;
        } else if (this.getStatus().equals("ENDED")) {
            return StatusType.ENDED;
        } else {
            return StatusType.STARTING;
        }
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setWebviewType(String webviewType) {
        this.webviewType = webviewType;
    }

    /**
     * Returns the enum while setWebviewType takes the raw string, so Gson and parceling work on
     * the string and callers compare the enum.
     */
    public WebViewType getWebviewType() {
        return WebViewType.getType(webviewType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeValue(this.regBeginTime);
        dest.writeValue(this.showInFront);
        dest.writeString(this.uniqueKey);
        dest.writeString(this.name);
        dest.writeString(this.bannerUrl);
        dest.writeString(this.entryUrl);
        dest.writeValue(this.allowToReg);
        dest.writeValue(this.beginTime);
        dest.writeValue(this.endTime);
        dest.writeValue(this.regEndTime);
        dest.writeString(this.status);
        dest.writeString(this.desc);
        dest.writeString(this.bannerPopup);
        dest.writeString(this.webviewType);
    }

    /**
     * Mirrors the Parcel constructor field by field, restoring values into an existing instance
     * instead of building a new one.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.regBeginTime = (Long) source.readValue(Long.class.getClassLoader());
        this.showInFront = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.uniqueKey = source.readString();
        this.name = source.readString();
        this.bannerUrl = source.readString();
        this.entryUrl = source.readString();
        this.allowToReg = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.beginTime = (Long) source.readValue(Long.class.getClassLoader());
        this.endTime = (Long) source.readValue(Long.class.getClassLoader());
        this.regEndTime = (Long) source.readValue(Long.class.getClassLoader());
        this.status = source.readString();
        this.desc = source.readString();
        this.bannerPopup = source.readString();
        this.webviewType = source.readString();
    }

    public JPushActivityEntity() {
    }

    /**
     * Used by CREATOR; reads each field in the order writeToParcel lays them out, using readValue
     * with the wrapper's class loader for the nullable Long and Boolean fields.
     */
    protected JPushActivityEntity(Parcel in) {
        this.id = in.readInt();
        this.regBeginTime = (Long) in.readValue(Long.class.getClassLoader());
        this.showInFront = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.uniqueKey = in.readString();
        this.name = in.readString();
        this.bannerUrl = in.readString();
        this.entryUrl = in.readString();
        this.allowToReg = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.beginTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.regEndTime = (Long) in.readValue(Long.class.getClassLoader());
        this.status = in.readString();
        this.desc = in.readString();
        this.bannerPopup = in.readString();
        this.webviewType = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel, which is how JPushEventWebActivity gets the
     * entity back out of its Intent extra.
     */
    public static final Parcelable.Creator<JPushActivityEntity> CREATOR = new Parcelable.Creator<JPushActivityEntity>() {
        @Override
        public JPushActivityEntity createFromParcel(Parcel source) {
            return new JPushActivityEntity(source);
        }

        @Override
        public JPushActivityEntity[] newArray(int size) {
            return new JPushActivityEntity[size];
        }
    };

    /**
     * Untyped and not among the parceled fields, so its value does not survive a trip through a
     * Parcel.
     */
    private Object type;

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public String getBannerPopup() {
        return bannerPopup;
    }

    public void setBannerPopup(String bannerPopup) {
        this.bannerPopup = bannerPopup;
    }

    // 按开始时间倒序排列
    @Override
    public int compareTo(JPushActivityEntity o) {
        // The reversed comparison gives descending order: with this.beginTime 100 and o.beginTime
        // 200 it returns 1, so o sorts before this.
        if (o.getBeginTime() > this.getBeginTime()) {
            return 1;
        } else if (o.getBeginTime() < this.getBeginTime()) {
            return -1;
        } else {
            return 0;
        }
    }
}
