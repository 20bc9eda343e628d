/*
 * Holds one training activity as parsed from JSON by Gson and as written to and read from an
 * Android Parcel, with helpers that turn the string training type and mode into enums.
 * writeToParcel and the Parcel constructor write and read the same nine fields in the same order,
 * and any added field must keep that order on both sides.
 */
package com.bravalin.insait.modules.activity.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.google.gson.annotations.SerializedName;

public class ActivityModel extends BaseModel {
    public int id;
    public String name;
    public long beginTime;
    public long endTime;
    public String status;
    public String trainMode;
    public String trainType;

    /**
     * The JSON key is "url"; Gson fills detailUrl from it.
     */
    @SerializedName("url")
    public String detailUrl;

    public String orgId;

    /**
     * Several server names share one enum value: STALL, HALF_SPIN and SIDE_STEPS all give
     * SIDE_STEPS, ROLL_CHOP and ROLL_TAP give ROLL_TAP, and any unlisted name gives STEPS.
     */
    public ETrainType getTrainType() {
        ETrainType eTrainType;
        // A switch on a null String throws NullPointerException, so trainType must be set before
        // this is called.
        switch (trainType) {
            case "JUGGLE":
                eTrainType = ETrainType.JUGGLE;
                break;
            case "STALL":
            case "HALF_SPIN":
            case "SIDE_STEPS":
                eTrainType = ETrainType.SIDE_STEPS;
                break;
            case "TIP_TAP":
                eTrainType = ETrainType.TIP_TAP;
                break;
            case "BACK_CHOP":
                eTrainType = ETrainType.BACK_CHOP;
                break;
            case "ROLL_CHOP":
            case "ROLL_TAP":
                eTrainType = ETrainType.ROLL_TAP;
                break;
            case "PUSH_PULL":
                eTrainType = ETrainType.PUSH_PULL;
                break;
            case "V_PUSH_PULL":
                eTrainType = ETrainType.V_PUSH_PULL;
                break;
            case "INSTEP_PUSH_PULL":
                eTrainType = ETrainType.INSTEP_PUSH_PULL;
                break;
            case "V_INSTEP_PUSH_PULL":
                eTrainType = ETrainType.V_INSTEP_PUSH_PULL;
                break;
            case "BOTH_FEET_PUSH_PULL":
                eTrainType = ETrainType.BOTH_FEET_PUSH_PULL;
                break;
            case "BOTH_FEET_INSTEP_PUSH_PULL":
                eTrainType = ETrainType.BOTH_FEET_INSTEP_PUSH_PULL;
                break;
            case "V_BACK_PUSH_PULL":
                eTrainType = ETrainType.V_BACK_PUSH_PULL;
                break;
            default:
                eTrainType = ETrainType.STEPS;
                break;
        }

        return eTrainType;
    }

    public ETrainTimeType getTimeType() {
        // The lookup by trainMode is left entirely to ETrainTimeType, including what a null or
        // unknown mode yields.
        return ETrainTimeType.getTrainTimeTypeByName(trainMode);
    }


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor, since a Parcel keeps no
        // field names.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeString(status);
        dest.writeString(trainMode);
        dest.writeString(trainType);

        dest.writeString(detailUrl);
        dest.writeString(orgId);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<ActivityModel> CREATOR = new Parcelable.Creator<ActivityModel>() {
        public ActivityModel createFromParcel(Parcel source) {
            return new ActivityModel(source);
        }

        public ActivityModel[] newArray(int size) {
            return new ActivityModel[size];
        }
    };

    /**
     * Reads the fields back in the exact order writeToParcel wrote them; a mismatch shifts every
     * later value.
     */
    protected ActivityModel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.beginTime = in.readLong();
        this.endTime = in.readLong();
        this.status = in.readString();
        this.trainMode = in.readString();
        this.trainType = in.readString();

        this.detailUrl = in.readString();
        this.orgId = in.readString();
    }
}
