/*
 * One popularity ranking entry, with JSON key names for Gson and a Parcelable form. Defaults leave
 * the text fields null and the numbers zero.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PopularityRankModel(
    @SerializedName("avatar")
    var avatar: String? = null,

    @SerializedName("nickname")
    var nickname: String? = null,

    @SerializedName("rank")
    var rank: Int = 0,

    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("value")
    var value: Double = 0.0

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so changing one side alone shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(nickname)
        dest.writeInt(rank)
        dest.writeString(userId)
        dest.writeDouble(value)
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as a static field of that name, which is
     * where Android looks up the creator.
     */
    companion object CREATOR : Parcelable.Creator<PopularityRankModel> {
        override fun createFromParcel(parcel: Parcel): PopularityRankModel {
            return PopularityRankModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PopularityRankModel?> {
            return arrayOfNulls(size)
        }
    }
}
