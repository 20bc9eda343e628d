/*
 * Holds payment parameters that Gson fills from the JSON keys named in the annotations, and lets
 * them pass between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same nine-string order, because a Parcel is read back by position.
 */
package com.bravalin.insaitjoyball.modules.home.sa

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WxPaymentModel(
    @SerializedName("appId")
    var appId: String,
    @SerializedName("mchId")
    var mchId: String,
    @SerializedName("nonceStr")
    var nonceStr: String,
    @SerializedName("notifyUrl")
    var notifyUrl: String?,
    @SerializedName("paySign")
    var paySign: String,
    @SerializedName("prepayInfo")
    var prepayInfo: String?,
    @SerializedName("prepayid")
    var prepayId: String,
    @SerializedName("signType")
    var signType: String,
    @SerializedName("timestamp")
    var timestamp: String
) : Parcelable {

    /**
     * Writes every field as a string in constructor order; notifyUrl and prepayInfo may be written
     * as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appId)
        dest.writeString(mchId)
        dest.writeString(nonceStr)
        dest.writeString(notifyUrl)
        dest.writeString(paySign)
        dest.writeString(prepayInfo)
        dest.writeString(prepayId)
        dest.writeString(signType)
        dest.writeString(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WxPaymentModel> {
        /**
         * Reads the strings in the order writeToParcel wrote them. The !! on the seven non-null
         * fields throws if one of them comes back null, while notifyUrl and prepayInfo accept
         * null.
         */
        override fun createFromParcel(parcel: Parcel): WxPaymentModel {
            return WxPaymentModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WxPaymentModel?> {
            return arrayOfNulls(size)
        }
    }
}
