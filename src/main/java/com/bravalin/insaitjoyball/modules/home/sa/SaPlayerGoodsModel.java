/*
 * Holds one goods item a player owns and carries it between screens as a Parcelable. The Parcel
 * constructor reads the fifteen fields in exactly the order writeToParcel writes them, ending with
 * the nested StoAddressModel. CREATOR links the two directions for the Android runtime. Every
 * field has a getter and no setter, so an instance changes only through deserialization or a
 * Parcel.
 */
package com.bravalin.insaitjoyball.modules.home.sa;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyball.modules.sto.StoAddressModel;

/**
 * A goods item a player holds: medal, coupon, booster or physical goods.
 */
public class SaPlayerGoodsModel implements Parcelable {
    private int id;
    private String goodsName;
    private String iconUrl;
    private String detailUrl;
    private String thumbnailUrl;
    private String couponNo;
    private String payStatus;
    private double price;
    private double acceValue;
    private int effectValue;
    private long receivedTime;
    private long indateEndTime;
    private long buffBeginTime;
    private long buffExpiredTime;
    private StoAddressModel address;

    public int getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public double getPrice() {
        return price;
    }

    public double getAcceValue() {
        return acceValue;
    }

    public int getEffectValue() {
        return effectValue;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public long getIndateEndTime() {
        return indateEndTime;
    }

    public long getBuffBeginTime() {
        return buffBeginTime;
    }

    public long getBuffExpiredTime() {
        return buffExpiredTime;
    }

    public StoAddressModel getAddress() {
        return address;
    }

    /**
     * Keeps a no-argument constructor, which declaring the Parcel constructor would otherwise
     * remove.
     */
    public SaPlayerGoodsModel() {
    }

    /**
     * The order is int, six strings, two doubles, int, four longs, then the address. A null string
     * is written and read back as null. One read out of place shifts every later value.
     */
    protected SaPlayerGoodsModel(Parcel in) {
        id = in.readInt();
        goodsName = in.readString();
        iconUrl = in.readString();
        detailUrl = in.readString();
        thumbnailUrl = in.readString();
        couponNo = in.readString();
        payStatus = in.readString();
        price = in.readDouble();
        acceValue = in.readDouble();
        effectValue = in.readInt();
        receivedTime = in.readLong();
        indateEndTime = in.readLong();
        buffBeginTime = in.readLong();
        buffExpiredTime = in.readLong();
        // The class loader lets the Parcel find StoAddressModel's CREATOR; an address written as
        // null reads back as null.
        address = in.readParcelable(StoAddressModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(goodsName);
        dest.writeString(iconUrl);
        dest.writeString(detailUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(couponNo);
        dest.writeString(payStatus);
        dest.writeDouble(price);
        dest.writeDouble(acceValue);
        dest.writeInt(effectValue);
        dest.writeLong(receivedTime);
        dest.writeLong(indateEndTime);
        dest.writeLong(buffBeginTime);
        dest.writeLong(buffExpiredTime);
        // Passes the flags on, so the nested address is written under the same rules as this
        // object.
        dest.writeParcelable(address, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR; newArray gives the typed arrays the
     * framework fills.
     */
    public static final Creator<SaPlayerGoodsModel> CREATOR = new Creator<SaPlayerGoodsModel>() {
        @Override
        public SaPlayerGoodsModel createFromParcel(Parcel in) {
            return new SaPlayerGoodsModel(in);
        }

        @Override
        public SaPlayerGoodsModel[] newArray(int size) {
            return new SaPlayerGoodsModel[size];
        }
    };
}
