/*
 * Holds a user profile record that Gson fills from JSON using the keys given in each
 * @SerializedName, and that Android can pass between components as a Parcelable. writeToParcel
 * flattens all 25 properties in declaration order, and Creator.createFromParcel reads them back in
 * exactly that order. The two lists therefore form one format and must change together. The nested
 * Creator is reached through the static CREATOR field in the companion object.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only preferFoot, priorityGroupLogo, priorityGroupName and region are declared nullable; every
 * other property is a non-null type.
 */
data class ShinCheerEffectModel(
    @SerializedName("avatar")
    var avatar: String,
    @SerializedName("birthday")
    var birthday: String,
    @SerializedName("cardPosition")
    var cardPosition: String,
    @SerializedName("cardProfileUrl")
    var cardProfileUrl: String,
    @SerializedName("cardTplType")
    var cardTplType: String,
    @SerializedName("createdTime")
    var createdTime: Long,
    @SerializedName("deleted")
    var deleted: Boolean,
    @SerializedName("description")
    var description: String,
    @SerializedName("gender")
    var gender: String,
    @SerializedName("height")
    var height: Int,
    @SerializedName("homeBgUrl")
    var homeBgUrl: String,
    @SerializedName("hostTeam")
    var hostTeam: String,
    @SerializedName("nickname")
    var nickname: String,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("position")
    var position: String,
    @SerializedName("preferFoot")
    var preferFoot: String?,
    @SerializedName("priorityGroupId")
    var priorityGroupId: Int,
    @SerializedName("priorityGroupLogo")
    var priorityGroupLogo: String?,
    @SerializedName("priorityGroupName")
    var priorityGroupName: String?,
    @SerializedName("region")
    var region: String?,
    @SerializedName("regionId")
    var regionId: String,
    @SerializedName("shirtNumber")
    var shirtNumber: Int,
    @SerializedName("updatedTime")
    var updatedTime: Long,
    @SerializedName("userId")
    var userId: String,
    @SerializedName("weight")
    var weight: Int
) : Parcelable {

    // The sequence of writes is the parcel layout, so each write must line up with the read at the
    // same position in createFromParcel. For example, createdTime is the sixth value and is
    // written with writeLong, so the sixth read must be readLong.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(birthday)
        parcel.writeString(cardPosition)
        parcel.writeString(cardProfileUrl)
        parcel.writeString(cardTplType)
        parcel.writeLong(createdTime)
        // The Boolean is stored as the Int 1 or 0 and turned back into a Boolean by testing for
        // nonzero.
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeString(description)
        parcel.writeString(gender)
        parcel.writeInt(height)
        parcel.writeString(homeBgUrl)
        parcel.writeString(hostTeam)
        parcel.writeString(nickname)
        parcel.writeString(phone)
        parcel.writeString(position)
        // This value may be null; writeString accepts null, and the matching readString returns
        // null.
        parcel.writeString(preferFoot)
        parcel.writeInt(priorityGroupId)
        parcel.writeString(priorityGroupLogo)
        parcel.writeString(priorityGroupName)
        parcel.writeString(region)
        parcel.writeString(regionId)
        parcel.writeInt(shirtNumber)
        parcel.writeLong(updatedTime)
        parcel.writeString(userId)
        parcel.writeInt(weight)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShinCheerEffectModel> {
        /**
         * Reads values in write order; the !! on non-null strings throws NullPointerException if
         * the parcel holds null there, while the four nullable strings are read without it.
         */
        override fun createFromParcel(parcel: Parcel): ShinCheerEffectModel {
            return ShinCheerEffectModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        /**
         * Returns a null-filled array of the requested size, which the framework then fills with
         * elements.
         */
        override fun newArray(size: Int): Array<ShinCheerEffectModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShinCheerEffectModel> = ShinCheerEffectModel.Creator()
    }
}
