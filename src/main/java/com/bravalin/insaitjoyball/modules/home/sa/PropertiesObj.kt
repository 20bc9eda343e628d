/*
 * Wraps one acceValue number read from the JSON key "acceValue" and parcels it as a single double,
 * so reading it back gives the exact same value.
 */
package com.bravalin.insaitjoyball.modules.home.sa

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PropertiesObj(
	@SerializedName("acceValue")
	var acceValue: Double
): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeDouble(acceValue)
	}

	companion object CREATOR : Parcelable.Creator<PropertiesObj> {
		override fun createFromParcel(parcel: Parcel): PropertiesObj {
			return PropertiesObj(parcel.readDouble())
		}

		override fun newArray(size: Int): Array<PropertiesObj?> {
			return arrayOfNulls(size)
		}
	}
}
