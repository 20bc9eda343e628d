/*
 * Holds one goods record as mutable fields with getters and setters, and carries it between
 * Android components through a Parcel. writeToParcel writes the twenty-one fields in a fixed
 * sequence, and both the Parcel constructor (reached through CREATOR) and readFromParcel read them
 * back in that same sequence. Parcel data is positional and untyped, so these three field lists
 * form a single contract. Adding, removing or reordering a field in one of them without the other
 * two shifts every later read onto the wrong bytes. The two booleans travel as single bytes, and
 * String fields may be null because writeString and readString carry null.
 */
package com.bravalin.insaitjoyball.modules.home.sa;

import android.os.Parcel;
import android.os.Parcelable;

public class SaGoodsModel implements Parcelable {

    private int id;
    private String name;
    private String sn;
    private String type;
    private int conditionValue;
    private int acceValue;
    private boolean needPay;
    private int price;
    private String indateType;
    private int indateValue;
    private String indateUnit;
    /**
     * indateBeginTime, indateEndTime and indateDeadline are ints, so they travel with writeInt and
     * readInt. Widening any of them to long means switching to writeLong and readLong in all three
     * parcel methods together.
     */
    private int indateBeginTime;
    private int indateEndTime;
    private int indateDeadline;
    private String iconUrl;
    private String thumbnailUrl;
    private String detailUrl;
    private String couponsFileUrl;
    private String remark;
    private boolean released;
    private int receiveQuantity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(int conditionValue) {
        this.conditionValue = conditionValue;
    }

    public int getAcceValue() {
        return acceValue;
    }

    public void setAcceValue(int acceValue) {
        this.acceValue = acceValue;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getIndateType() {
        return indateType;
    }

    public void setIndateType(String indateType) {
        this.indateType = indateType;
    }

    public int getIndateValue() {
        return indateValue;
    }

    public void setIndateValue(int indateValue) {
        this.indateValue = indateValue;
    }

    public String getIndateUnit() {
        return indateUnit;
    }

    public void setIndateUnit(String indateUnit) {
        this.indateUnit = indateUnit;
    }

    public int getIndateBeginTime() {
        return indateBeginTime;
    }

    public void setIndateBeginTime(int indateBeginTime) {
        this.indateBeginTime = indateBeginTime;
    }

    public int getIndateEndTime() {
        return indateEndTime;
    }

    public void setIndateEndTime(int indateEndTime) {
        this.indateEndTime = indateEndTime;
    }

    public int getIndateDeadline() {
        return indateDeadline;
    }

    public void setIndateDeadline(int indateDeadline) {
        this.indateDeadline = indateDeadline;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getCouponsFileUrl() {
        return couponsFileUrl;
    }

    public void setCouponsFileUrl(String couponsFileUrl) {
        this.couponsFileUrl = couponsFileUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isReleased() {
        return released;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    public int getReceiveQuantity() {
        return receiveQuantity;
    }

    public void setReceiveQuantity(int receiveQuantity) {
        this.receiveQuantity = receiveQuantity;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit
        // never applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. flags is ignored because every field is a primitive
        // or a String, with no nested Parcelable that could use it.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.sn);
        dest.writeString(this.type);
        dest.writeInt(this.conditionValue);
        dest.writeInt(this.acceValue);
        // A boolean is written as one byte: true becomes 1 and false becomes 0. The readers treat
        // any nonzero byte as true.
        dest.writeByte(this.needPay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.price);
        dest.writeString(this.indateType);
        dest.writeInt(this.indateValue);
        dest.writeString(this.indateUnit);
        dest.writeInt(this.indateBeginTime);
        dest.writeInt(this.indateEndTime);
        dest.writeInt(this.indateDeadline);
        dest.writeString(this.iconUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.detailUrl);
        dest.writeString(this.couponsFileUrl);
        // remark is the last String. released and receiveQuantity follow it, so a reader that
        // skips or adds a String before this point reads those two from the wrong offset.
        dest.writeString(this.remark);
        dest.writeByte(this.released ? (byte) 1 : (byte) 0);
        dest.writeInt(this.receiveQuantity);
    }

    /**
     * Refills an existing instance in place from a Parcel positioned at the start of this object's
     * data, using the same order as writeToParcel. For example, if the reads of conditionValue and
     * acceValue were swapped, each field would silently receive the other's value.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.sn = source.readString();
        this.type = source.readString();
        this.conditionValue = source.readInt();
        this.acceValue = source.readInt();
        this.needPay = source.readByte() != 0;
        this.price = source.readInt();
        this.indateType = source.readString();
        this.indateValue = source.readInt();
        this.indateUnit = source.readString();
        this.indateBeginTime = source.readInt();
        this.indateEndTime = source.readInt();
        this.indateDeadline = source.readInt();
        this.iconUrl = source.readString();
        this.thumbnailUrl = source.readString();
        this.detailUrl = source.readString();
        this.couponsFileUrl = source.readString();
        this.remark = source.readString();
        this.released = source.readByte() != 0;
        this.receiveQuantity = source.readInt();
    }

    /**
     * Leaves ints at 0, booleans false and Strings null until the setters run.
     */
    public SaGoodsModel() {
    }

    /**
     * Used only by CREATOR. It repeats the read sequence of readFromParcel, so the two must change
     * together with writeToParcel.
     */
    protected SaGoodsModel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.sn = in.readString();
        this.type = in.readString();
        this.conditionValue = in.readInt();
        this.acceValue = in.readInt();
        this.needPay = in.readByte() != 0;
        this.price = in.readInt();
        this.indateType = in.readString();
        this.indateValue = in.readInt();
        this.indateUnit = in.readString();
        this.indateBeginTime = in.readInt();
        this.indateEndTime = in.readInt();
        this.indateDeadline = in.readInt();
        this.iconUrl = in.readString();
        this.thumbnailUrl = in.readString();
        this.detailUrl = in.readString();
        this.couponsFileUrl = in.readString();
        this.remark = in.readString();
        this.released = in.readByte() != 0;
        this.receiveQuantity = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field by name when unparceling. createFromParcel
     * builds a fresh object from the current Parcel position.
     */
    public static final Parcelable.Creator<SaGoodsModel> CREATOR = new Parcelable.Creator<SaGoodsModel>() {
        @Override
        public SaGoodsModel createFromParcel(Parcel source) {
            return new SaGoodsModel(source);
        }

        @Override
        public SaGoodsModel[] newArray(int size) {
            return new SaGoodsModel[size];
        }
    };
}
