/*
 * Carries an order's quantity, payment method, product, selected SKUs, code string and price, and
 * flattens them into an Android Parcel and back. writeToParcel and createFromParcel must handle
 * fields in the same order, because a Parcel has no field names.
 */
package com.bravalin.insaitjoyball.modules.sto

import android.os.Parcel
import android.os.Parcelable

data class StoOrderModel(
    var appId: String = "",
    var num: Int = 1,
    var payMethod: String = "WECHAT_PAY_ONLINE",
    var productId: Int = 0,
    var productSkus: ArrayList<StoProductSkuModel> = arrayListOf(),
    var wxCode: String = "",
    var price: Float = 0F
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeInt(num)
        parcel.writeString(payMethod)
        parcel.writeInt(productId)
        // The SKU count is written before the SKUs so the reader knows how many to read back. For
        // example, two SKUs give the count 2 followed by two SKU blocks.
        parcel.writeInt(productSkus.size)
        productSkus.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(wxCode)
        parcel.writeFloat(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoOrderModel> {
        override fun createFromParcel(parcel: Parcel): StoOrderModel {
            val skusList = ArrayList<StoProductSkuModel>()
            // These reads must follow the write order exactly, since one skipped or swapped read
            // shifts every later field.
            val appId = parcel.readString()!!
            val num = parcel.readInt()
            val payMethod = parcel.readString()!!
            val productId = parcel.readInt()
            val skuSize = parcel.readInt()
            // This loop runs skuSize times, so a count of 0 yields an empty list.
            for (i in 0..<skuSize) {
                skusList.add(StoProductSkuModel.CREATOR.createFromParcel(parcel))
            }
            val wxCode = parcel.readString()!!
            val price = parcel.readFloat()
            return StoOrderModel(appId, num, payMethod, productId, skusList, wxCode, price)
        }

        override fun newArray(size: Int): Array<StoOrderModel?> {
            return arrayOfNulls(size)
        }
    }
}
