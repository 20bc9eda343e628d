/*
 * Holds one goods spec record mapped from JSON by Gson field names and passes it between Android
 * components as a Parcelable; writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order.
 */
package com.bravalin.insaitjoyball.modules.home.sa

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GoodsSpec(
	@SerializedName("createdTime")
	var createdTime: Long,
	@SerializedName("deleted")
	var deleted: Boolean,
	@SerializedName("goodsId")
	var goodsId: Int,
	@SerializedName("goodsType")
	var goodsType: String,
	@SerializedName("id")
	var id: Int,
	@SerializedName("properties")
	var properties: String,
	@SerializedName("sn")
	var sn: String?,
	@SerializedName("updatedTime")
	var updatedTime: Long
): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeLong(createdTime)
		// Booleans are sent as an int, 1 for true and 0 for false, and the reader treats any
		// nonzero value as true.
		dest.writeInt(if (deleted) 1 else 0)
		dest.writeInt(goodsId)
		dest.writeString(goodsType)
		dest.writeInt(id)
		dest.writeString(properties)
		// sn is the only nullable string, so it is read back without a non-null assertion.
		dest.writeString(sn)
		dest.writeLong(updatedTime)
	}

	companion object CREATOR : Parcelable.Creator<GoodsSpec> {
		override fun createFromParcel(parcel: Parcel): GoodsSpec {
			return GoodsSpec(
				  parcel.readLong(),
				  parcel.readInt() != 0,
				  parcel.readInt(),
				  parcel.readString()!!,
				  parcel.readInt(),
				  parcel.readString()!!,
				  parcel.readString(),
				  parcel.readLong()
			)
		}

		override fun newArray(size: Int): Array<GoodsSpec?> {
			return arrayOfNulls(size)
		}
	}
}
