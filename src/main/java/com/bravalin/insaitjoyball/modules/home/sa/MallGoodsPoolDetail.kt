/*
 * Pairs a pool entry's ids and flags with its nested Goods and GoodsSpec objects, filled by Gson
 * and carried as a Parcelable. The nested objects are written inline into the same parcel, not as
 * separate parcelables. This means the reader must call each nested CREATOR at exactly the
 * matching position.
 */
package com.bravalin.insaitjoyball.modules.home.sa

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MallGoodsPoolDetail(
	@SerializedName("createdTime")
	var createdTime: Long,
	@SerializedName("deleted")
	var deleted: Boolean,
	@SerializedName("goods")
	var goods: Goods,
	@SerializedName("goodsId")
	var goodsId: Int,
	@SerializedName("goodsSpec")
	var goodsSpec: GoodsSpec,
	@SerializedName("goodsSpecId")
	var goodsSpecId: Int,
	@SerializedName("id")
	var id: Int,
	@SerializedName("isDonation")
	var isDonation: Boolean,
	@SerializedName("mallGoodsPoolId")
	var mallGoodsPoolId: Int,
	@SerializedName("updatedTime")
	var updatedTime: Long
): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeLong(createdTime)
		dest.writeInt(if (deleted) 1 else 0)
		// Goods.CREATOR.createFromParcel in the reader must consume exactly what this call writes,
		// or every later field is misread.
		goods.writeToParcel(dest, flags)
		dest.writeInt(goodsId)
		goodsSpec.writeToParcel(dest, flags)
		dest.writeInt(goodsSpecId)
		dest.writeInt(id)
		// isDonation is encoded as 1 or 0, the same way as deleted above.
		dest.writeInt(if (isDonation) 1 else 0)
		dest.writeInt(mallGoodsPoolId)
		dest.writeLong(updatedTime)
	}

	companion object CREATOR : Parcelable.Creator<MallGoodsPoolDetail> {
		override fun createFromParcel(parcel: Parcel): MallGoodsPoolDetail {
			return MallGoodsPoolDetail(
				  parcel.readLong(),
				  parcel.readInt() != 0,
				  Goods.CREATOR.createFromParcel(parcel),
				  parcel.readInt(),
				  GoodsSpec.CREATOR.createFromParcel(parcel),
				  parcel.readInt(),
				  parcel.readInt(),
				  parcel.readInt() != 0,
				  parcel.readInt(),
				  parcel.readLong()
			)
		}

		override fun newArray(size: Int): Array<MallGoodsPoolDetail?> {
			return arrayOfNulls(size)
		}
	}
}
