/*
 * Holds one delivery address, filled from JSON by Gson, and passes it between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same eighteen fields
 * in the same order, because a Parcel carries no field names. getFullAddress joins the region
 * fields into one display line.
 */
package com.bravalin.insaitjoyball.modules.sto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 收货地址模型
 */
data class StoAddressModel(
    @SerializedName("id")
    var addressId: Int = 0,
    var address: String? = "",
    var contactName: String? = "",
    var contactPhone: String? = "",
    var province: String? = "",
    var city: String? = "",
    var district: String? = "",
    var updatedTime: Long = 0L,
    var addressCode: String? = "",
    var country: String? = "",
    var street: String? = "",
    var createdTime: Long = 0L,
    var deleted: Boolean = false,
    var deliveryFee: Double = 0.0,
    var isDefault: Boolean = false,
    var playerId: String? = "",
    var postalCode: String? = "",
    var remark: String? = "",
) : Parcelable {

    /**
     * Joins province, city, district, street and address with no separators, turning nulls into
     * empty text, and leaves out country and postalCode. For example, province "A", city null,
     * district "B", street null and address "D" give "ABD".
     */
    fun getFullAddress(): String {
        return "${province ?: ""}${city ?: ""}${district ?: ""}${street ?: ""}${address ?: ""}"
    }

    /**
     * This write order is the wire format: adding, removing or moving a field needs the same
     * change in createFromParcel, or every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(addressId)
        parcel.writeString(address)
        parcel.writeString(contactName)
        parcel.writeString(contactPhone)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeLong(updatedTime)
        parcel.writeString(addressCode)
        parcel.writeString(country)
        parcel.writeString(street)
        parcel.writeLong(createdTime)
        // Booleans are written as ints, 1 for true and 0 for false; createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeDouble(deliveryFee)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeString(playerId)
        parcel.writeString(postalCode)
        parcel.writeString(remark)
    }

    /**
     * 0 marks that no special objects, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StoAddressModel> = object : Parcelable.Creator<StoAddressModel> {

            override fun createFromParcel(parcel: Parcel): StoAddressModel {
                // Arguments are positional in constructor order, so each read must line up with
                // the write at the same position.
                return StoAddressModel(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            // Parcel uses this when reading arrays; the slots stay null until they are filled.
            override fun newArray(size: Int): Array<StoAddressModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
