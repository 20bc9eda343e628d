/*
 * Holds one goods record that Gson fills from JSON, using the keys given in each @SerializedName,
 * and that can travel through an Android Parcel. writeToParcel writes every field in one fixed
 * order. Creator.createFromParcel reads them back in that same order and passes them to the
 * constructor. The companion CREATOR field exposes that Creator to the platform. Any field added,
 * removed or reordered must be changed in the constructor, writeToParcel and createFromParcel
 * together, because the Parcel stores bare values with no names.
 */
package com.bravalin.insaitjoyball.modules.home.sa

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so callers can change a record after Gson or the Creator builds it.
 * Nullable numeric fields and nullable strings are sent across the Parcel in different ways, as
 * the two methods below show.
 */
data class Goods(

    @SerializedName("acceValue")
    var acceValue: Double?,

    @SerializedName("canApplyReal")
    var canApplyReal: Boolean,

    @SerializedName("conditionValue")
    var conditionValue: Double?,

    @SerializedName("couponsFileUrl")
    var couponsFileUrl: String?,

    @SerializedName("createdTime")
    var createdTime: Long,

    @SerializedName("creatorId")
    var creatorId: Int,

    @SerializedName("deleted")
    var deleted: Boolean,

    @SerializedName("detailUrl")
    var detailUrl: String,

    @SerializedName("iconUrl")
    var iconUrl: String?,

    @SerializedName("id")
    var id: Int,

    @SerializedName("indateBeginTime")
    var indateBeginTime: String?,

    @SerializedName("indateDeadline")
    var indateDeadline: Long?,

    @SerializedName("indateEndTime")
    var indateEndTime: String?,

    @SerializedName("indateType")
    var indateType: String?,

    @SerializedName("indateUnit")
    var indateUnit: String?,

    @SerializedName("indateValue")
    var indateValue: Int?,

    @SerializedName("isMall")
    var isMall: Boolean,

    @SerializedName("name")
    var name: String,

    @SerializedName("needPay")
    var needPay: Boolean,

    @SerializedName("price")
    var price: Float,

    @SerializedName("released")
    var released: Boolean,

    @SerializedName("remark")
    var remark: String,

    @SerializedName("sn")
    var sn: String?,

    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String,

    @SerializedName("type")
    var type: String,

    @SerializedName("updatedTime")
    var updatedTime: Long
): Parcelable {
    // Returns 0 because no field is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here is the wire format that createFromParcel expects.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable numbers get a flag int first: 0 means null, and nothing follows it. 1 means the
        // value comes next. For example, acceValue 2.5 writes 1 and then 2.5. A null acceValue
        // writes only 0, so the next value in the Parcel is canApplyReal.
        if (acceValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(acceValue!!)
        }
        // Booleans go across as ints, 1 for true and 0 for false. The read side treats any
        // non-zero int as true.
        dest.writeInt(if (canApplyReal) 1 else 0)
        if (conditionValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(conditionValue!!)
        }
        // writeString accepts null on its own, so string fields need no flag int, unlike the
        // nullable numbers.
        dest.writeString(couponsFileUrl)
        dest.writeLong(createdTime)
        dest.writeInt(creatorId)
        dest.writeInt(if (deleted) 1 else 0)
        dest.writeString(detailUrl)
        dest.writeString(iconUrl)
        dest.writeInt(id)
        dest.writeString(indateBeginTime)
        if (indateDeadline == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(indateDeadline!!)
        }
        dest.writeString(indateEndTime)
        dest.writeString(indateType)
        dest.writeString(indateUnit)
        if (indateValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(indateValue!!)
        }
        dest.writeInt(if (isMall) 1 else 0)
        dest.writeString(name)
        dest.writeInt(if (needPay) 1 else 0)
        dest.writeFloat(price)
        dest.writeInt(if (released) 1 else 0)
        dest.writeString(remark)
        dest.writeString(sn)
        dest.writeString(thumbnailUrl)
        dest.writeString(type)
        dest.writeLong(updatedTime)
    }

    // Reads fields in exactly the order writeToParcel wrote them. Reading one step out of order
    // would shift every value after it.
    class Creator : Parcelable.Creator<Goods> {
        override fun createFromParcel(parcel: Parcel): Goods {
            // The flag int decides whether a double is read at all. This matches the 0 or 1
            // written by writeToParcel.
            val acceValue = if (parcel.readInt() == 0) null else parcel.readDouble()
            val canApplyReal = parcel.readInt() != 0
            val conditionValue = if (parcel.readInt() == 0) null else parcel.readDouble()
            val couponsFileUrl = parcel.readString()
            val createdTime = parcel.readLong()
            val creatorId = parcel.readInt()
            val deleted = parcel.readInt() != 0
            // For string properties that cannot be null, the !! asserts that the read string is
            // not null. It throws if a null was written.
            val detailUrl = parcel.readString()!!
            val iconUrl = parcel.readString()
            val id = parcel.readInt()
            val indateBeginTime = parcel.readString()
            val indateDeadline = if (parcel.readInt() == 0) null else parcel.readLong()
            val indateEndTime = parcel.readString()
            val indateType = parcel.readString()
            val indateUnit = parcel.readString()
            val indateValue = if (parcel.readInt() == 0) null else parcel.readInt()
            val isMall = parcel.readInt() != 0
            val name = parcel.readString()!!
            val needPay = parcel.readInt() != 0
            val price = parcel.readFloat()
            val released = parcel.readInt() != 0
            val remark = parcel.readString()!!
            val sn = parcel.readString()
            val thumbnailUrl = parcel.readString()!!
            val type = parcel.readString()!!
            val updatedTime = parcel.readLong()

            // The constructor arguments must follow the declared property order, which matches the
            // read order here.
            return Goods(
                acceValue, canApplyReal, conditionValue, couponsFileUrl, createdTime,
                creatorId, deleted, detailUrl, iconUrl, id, indateBeginTime,
                indateDeadline, indateEndTime, indateType, indateUnit, indateValue,
                isMall, name, needPay, price, released, remark, sn, thumbnailUrl,
                type, updatedTime
            )
        }

        /**
         * Gives the platform an empty array of the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<Goods?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField makes CREATOR a static field on Goods, which is where the Android Parcelable
    // mechanism looks for it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Goods> = Creator()
    }
}
