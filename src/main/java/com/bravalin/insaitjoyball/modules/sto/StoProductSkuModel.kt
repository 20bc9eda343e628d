/*
 * Holds one product SKU (price, spec, status and optional custom left and right image paths) and
 * flattens it into an Android Parcel so it can be passed between components. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, and both send booleans as 1
 * or 0 ints. StoRequest reads id, isCustom and the image paths when it builds an order.
 */
package com.bravalin.insaitjoyball.modules.sto

import android.os.Parcel
import android.os.Parcelable

data class StoProductSkuModel(
    var createdTime:Long ,
    var deleted:Boolean,
    var description:String?,
    var discountPrice:Int,
    var id:Int,
    var isCustom:Boolean,
    var name:String,
    var picture:String,
    var price:Float,
    var productId:Int,
    var specNo:String,
    var status:String,
    var updatedTime:Long,

    var productCode:String,
    var leftImgPath:String?,
    var rightImgPath:String?,
) : Parcelable {
    /**
     * The field order here is the parcel format: adding or moving a field means changing
     * createFromParcel at the same position, or every later read is shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(createdTime)
            writeInt(if (deleted) 1 else 0)
            writeString(description)
            writeInt(discountPrice)
            writeInt(id)
            writeInt(if (isCustom) 1 else 0)
            writeString(name)
            writeString(picture)
            writeFloat(price)
            writeInt(productId)
            writeString(specNo)
            writeString(status)
            writeLong(updatedTime)
            writeString(productCode)
            writeString(leftImgPath)
            writeString(rightImgPath)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<StoProductSkuModel> {
        /**
         * Reads the fields in the order they were written. The non-null assertions on name,
         * picture, specNo, status and productCode throw if a null string was written for any of
         * them.
         */
        override fun createFromParcel(parcel: Parcel): StoProductSkuModel =
            StoProductSkuModel(
                createdTime = parcel.readLong(),
                deleted = parcel.readInt() != 0,
                description = parcel.readString(),
                discountPrice = parcel.readInt(),
                id = parcel.readInt(),
                isCustom = parcel.readInt() != 0,
                name = parcel.readString()!!,
                picture = parcel.readString()!!,
                price = parcel.readFloat(),
                productId = parcel.readInt(),
                specNo = parcel.readString()!!,
                status = parcel.readString()!!,
                updatedTime = parcel.readLong(),
                productCode = parcel.readString()!!,
                leftImgPath = parcel.readString(),
                rightImgPath =parcel.readString()


            )

        override fun newArray(size: Int): Array<StoProductSkuModel?> = arrayOfNulls(size)
    }
}
