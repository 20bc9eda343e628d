/*
 * Holds one mall goods detail record, filled from JSON by Gson through the SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, writing the nested pool detail list as a count followed by each element. The nested
 * Creator reads them back in exactly that order and rebuilds the object. Parcels carry no field
 * names, so any field added, removed or reordered must be changed on both sides together.
 */
package com.bravalin.insaitjoyball.modules.home.sa

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 商品详情数据模型
 */
data class SaMallGoodsDetail(
    @SerializedName("bannerUrl") var bannerUrl: String?,
    @SerializedName("createdTime") var createdTime: Long,
    @SerializedName("deleted") var deleted: Boolean,
    @SerializedName("detailPicUrl") var detailPicUrl: String,
    @SerializedName("donateLotteryTimes") var donateLotteryTimes: Int,
    @SerializedName("giftReceiveIndateValue") var giftReceiveIndateValue: Int,
    @SerializedName("goodsId") var goodsId: Int,
    @SerializedName("id") var id: Int,
    @SerializedName("mallGoodsPoolDetails") var mallGoodsPoolDetails: List<MallGoodsPoolDetail>,
    @SerializedName("mallOffShelfTime") var mallOffShelfTime: Long,
    @SerializedName("mallOnShelfTime") var mallOnShelfTime: Long,
    @SerializedName("mallRemainStock") var mallRemainStock: Int,
    @SerializedName("mallStatus") var mallStatus: String,
    @SerializedName("mallStock") var mallStock: Int,
    @SerializedName("needAddress") var needAddress: Boolean,
    @SerializedName("price") var price: Double,
    @SerializedName("thumbnailUrl") var thumbnailUrl: String,
    @SerializedName("title") var title: String,
    @SerializedName("updatedTime") var updatedTime: Long
) : Parcelable {
    
    /**
     * Zero means the parcel flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bannerUrl)
        dest.writeLong(createdTime)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (deleted) 1 else 0)
        dest.writeString(detailPicUrl)
        dest.writeInt(donateLotteryTimes)
        dest.writeInt(giftReceiveIndateValue)
        dest.writeInt(goodsId)
        dest.writeInt(id)
        // The count is written before the elements so the reader knows how many to read; an empty
        // list writes just 0.
        dest.writeInt(mallGoodsPoolDetails.size)
        // Each element writes its own fields, and MallGoodsPoolDetail.CREATOR must read back
        // exactly the same number of values, or every later field is misread.
        mallGoodsPoolDetails.forEach { it.writeToParcel(dest, flags) }
        dest.writeLong(mallOffShelfTime)
        dest.writeLong(mallOnShelfTime)
        dest.writeInt(mallRemainStock)
        dest.writeString(mallStatus)
        dest.writeInt(mallStock)
        dest.writeInt(if (needAddress) 1 else 0)
        dest.writeDouble(price)
        dest.writeString(thumbnailUrl)
        dest.writeString(title)
        dest.writeLong(updatedTime)
    }

    class Creator : Parcelable.Creator<SaMallGoodsDetail> {
        override fun createFromParcel(parcel: Parcel): SaMallGoodsDetail {
            // Only bannerUrl is nullable, so it is the only string read without a non-null
            // assertion.
            val bannerUrl = parcel.readString()
            val createdTime = parcel.readLong()
            val deleted = parcel.readInt() != 0
            // This and the other non-null strings use !!, so a null string in the parcel ends
            // reading with an exception.
            val detailPicUrl = parcel.readString()!!
            val donateLotteryTimes = parcel.readInt()
            val giftReceiveIndateValue = parcel.readInt()
            val goodsId = parcel.readInt()
            val id = parcel.readInt()
            val size = parcel.readInt()
            // Sized from the count, for example 3 entries give an ArrayList with room for 3.
            val mallGoodsPoolDetails = ArrayList<MallGoodsPoolDetail>(size)
            repeat(size) {
                mallGoodsPoolDetails.add(MallGoodsPoolDetail.CREATOR.createFromParcel(parcel))
            }
            val mallOffShelfTime = parcel.readLong()
            val mallOnShelfTime = parcel.readLong()
            val mallRemainStock = parcel.readInt()
            val mallStatus = parcel.readString()!!
            val mallStock = parcel.readInt()
            val needAddress = parcel.readInt() != 0
            val price = parcel.readDouble()
            val thumbnailUrl = parcel.readString()!!
            val title = parcel.readString()!!
            val updatedTime = parcel.readLong()
            return SaMallGoodsDetail(
                bannerUrl, createdTime, deleted, detailPicUrl, donateLotteryTimes,
                giftReceiveIndateValue, goodsId, id, mallGoodsPoolDetails,
                mallOffShelfTime, mallOnShelfTime, mallRemainStock, mallStatus,
                mallStock, needAddress, price, thumbnailUrl, title, updatedTime
            )
        }
        
        /**
         * The framework calls this when it rebuilds arrays of this type.
         */
        override fun newArray(size: Int): Array<SaMallGoodsDetail?> = arrayOfNulls(size)
    }
    
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the name Android looks up when it unparcels
         * this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SaMallGoodsDetail> = Creator()
    }
}
