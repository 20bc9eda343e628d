/*
 * Holds one mall goods record that Gson fills from JSON by the serialized names, and lets it
 * travel between Android components as a Parcelable. writeToParcel writes the eighteen properties
 * in constructor order, and the Parcel constructor reads them back in that same order, so the two
 * must always change together. CREATOR's createFromParcel hands the incoming parcel to that
 * constructor.
 */
package com.bravalin.insaitjoyball.modules.home.sa

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SaMallGoodsModel(
    @SerializedName("bannerUrl")
    var bannerUrl: String?,
    @SerializedName("createdTime")
    var createdTime: Long,
    @SerializedName("deleted")
    var deleted: Boolean,
    @SerializedName("detailPicUrl")
    var detailPicUrl: String?,
    @SerializedName("donateLotteryTimes")
    var donateLotteryTimes: String?,
    @SerializedName("giftReceiveIndateValue")
    var giftReceiveIndateValue: String?,
    @SerializedName("goodsId")
    var goodsId: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("mallOffShelfTime")
    var mallOffShelfTime: Long,
    @SerializedName("mallOnShelfTime")
    var mallOnShelfTime: Long,
    @SerializedName("mallRemainStock")
    var mallRemainStock: String?,
    @SerializedName("mallStatus")
    var mallStatus: String,
    @SerializedName("mallStock")
    var mallStock: Int,
    @SerializedName("price")
    var price: Double,
    @SerializedName("purchaseQuantity")
    var purchaseQuantity: Int,
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("updatedTime")
    var updatedTime: Long
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel wrote them. The Boolean is rebuilt from an
     * Int, so any nonzero value means true. mallStatus is asserted non-null, so a parcel holding
     * null at that position throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {
    }

    /**
     * A new property must go at the same position here and in the Parcel constructor. Otherwise
     * every later value is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerUrl)
        parcel.writeLong(createdTime)
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeString(detailPicUrl)
        parcel.writeString(donateLotteryTimes)
        parcel.writeString(giftReceiveIndateValue)
        parcel.writeInt(goodsId)
        parcel.writeInt(id)
        parcel.writeLong(mallOffShelfTime)
        parcel.writeLong(mallOnShelfTime)
        parcel.writeString(mallRemainStock)
        parcel.writeString(mallStatus)
        parcel.writeInt(mallStock)
        parcel.writeDouble(price)
        parcel.writeInt(purchaseQuantity)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(title)
        parcel.writeLong(updatedTime)
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, the class has the static CREATOR field that Android
     * looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SaMallGoodsModel> {
        override fun createFromParcel(parcel: Parcel): SaMallGoodsModel {
            return SaMallGoodsModel(parcel)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<SaMallGoodsModel?> {
            return arrayOfNulls(size)
        }
    }
}
