/*
 * A Parcelable node holding a name, a zipcode and a list of child nodes of the same type, so a
 * nested tree of regions can be passed between Android components. writeToParcel writes name,
 * zipcode and then the child list, and both the Parcel constructor and readFromParcel read them
 * back in that order, rebuilding each child through CREATOR.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddressJsonBean implements Parcelable {
    private String name;
    private String zipcode;
    /**
     * May be null; writeTypedList writes a null marker for it and createTypedArrayList turns that
     * marker back into null.
     */
    private List<AddressJsonBean> districts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public List<AddressJsonBean> getDistricts() {
        return districts;
    }

    public void setDistricts(List<AddressJsonBean> districts) {
        this.districts = districts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in readFromParcel and the Parcel constructor,
        // or every later field is decoded from the wrong bytes.
        dest.writeString(this.name);
        dest.writeString(this.zipcode);
        dest.writeTypedList(this.districts);
    }

    public AddressJsonBean() {
    }

    /**
     * Overwrites all three fields of an existing object, including replacing the child list with a
     * new one.
     */
    public void readFromParcel(Parcel source){
        this.name = source.readString();
        this.zipcode = source.readString();
        this.districts = source.createTypedArrayList(AddressJsonBean.CREATOR);
    }
    protected AddressJsonBean(Parcel in) {
        this.name = in.readString();
        this.zipcode = in.readString();
        this.districts = in.createTypedArrayList(AddressJsonBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<AddressJsonBean> CREATOR = new Parcelable.Creator<AddressJsonBean>() {
        @Override
        public AddressJsonBean createFromParcel(Parcel source) {
            return new AddressJsonBean(source);
        }

        @Override
        public AddressJsonBean[] newArray(int size) {
            return new AddressJsonBean[size];
        }
    };
}
