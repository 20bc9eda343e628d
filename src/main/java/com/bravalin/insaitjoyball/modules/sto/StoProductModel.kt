/*
 * Holds a product's catalogue data, including its SKU list, and moves it through an Android
 * Parcel. The write and read methods handle fields in the same fixed order. The boolean is stored
 * as an int, and the SKU list is stored as a count followed by each SKU's own parcel data, read
 * back through StoProductSkuModel.CREATOR.
 */
package com.bravalin.insaitjoyball.modules.sto

import android.os.Parcel
import android.os.Parcelable

data class StoProductModel(
    var createdTime: Long,
    var deleted: Boolean,
    var description: String,
    var id: Int,
    var name: String,
    var picture: String,
    var productCode: String,
    var productSkus: List<StoProductSkuModel>,
    var status: String,
    var type: String,
    var updatedTime: Long
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createdTime)
        // The boolean is written as 1 or 0, because the read side turns any nonzero int back into
        // true.
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeString(description)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(picture)
        parcel.writeString(productCode)
        // The count must come before the SKU blocks, because createFromParcel reads it to size its
        // loop.
        parcel.writeInt(productSkus.size)
        productSkus.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeLong(updatedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoProductModel> {
        override fun createFromParcel(parcel: Parcel): StoProductModel {
            val createdTime = parcel.readLong()
            val deleted = parcel.readInt()!=0
            val description = parcel.readString()!!
            val id = parcel.readInt()
            val name = parcel.readString()!!
            val picture = parcel.readString()!!
            val productCode = parcel.readString()!!
            val skusSize = parcel.readInt()
            // The list is presized to the count written above. The loop then reads exactly that
            // many SKU entries from the parcel.
            val skuList = ArrayList<StoProductSkuModel>(skusSize)
            for (i in 0..<skusSize) {
                skuList.add(StoProductSkuModel.CREATOR.createFromParcel(parcel))
            }
            val status = parcel.readString()!!
            val type = parcel.readString()!!
            val updatedTime = parcel.readLong()
            // The arguments follow the constructor's declaration order, which differs from the
            // local read order only in naming.
            return StoProductModel(createdTime, deleted, description,
                id,name,picture,productCode, skuList, status, type, updatedTime
            )
        }

        override fun newArray(size: Int): Array<StoProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
