/*
 * Carries a home ad entry's thumbnail URL, entry URL, disabled flag and web view type between
 * Android components as a Parcelable, writing and reading the four fields in declaration order.
 */
package com.bravalin.insaitjoyball.modules.home.sa

import android.os.Parcel
import android.os.Parcelable

data class SAHomeAdModel(
	val thumbnailUrl: String,
	val entryUrl: String,
	val disabled: Boolean = true,
	val webViewType: String
): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(thumbnailUrl)
		dest.writeString(entryUrl)
		// The default of true for disabled applies only when constructing in Kotlin; the parcel
		// always carries the actual value.
		dest.writeInt(if (disabled) 1 else 0)
		dest.writeString(webViewType)
	}

	companion object CREATOR : Parcelable.Creator<SAHomeAdModel> {
		override fun createFromParcel(parcel: Parcel): SAHomeAdModel {
			return SAHomeAdModel(
				  parcel.readString()!!,
				  parcel.readString()!!,
				  parcel.readInt() != 0,
				  parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<SAHomeAdModel?> {
			return arrayOfNulls(size)
		}
	}
}
