/*
 * A Parcelable event with no fields of its own. writeToParcel leaves all writing to BaseModel, and
 * CREATOR rebuilds it through the Parcel constructor, which just calls the empty one.
 */
package com.bravalin.insaitjoyball.modules.setting

import android.os.Parcel
import android.os.Parcelable
import com.bravalin.insait.model.BaseModel

class UserInfoChangeEvent() : BaseModel(){

   constructor(parcel: Parcel) : this()

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      super.writeToParcel(parcel, flags)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<UserInfoChangeEvent> {
      override fun createFromParcel(parcel: Parcel): UserInfoChangeEvent {
         return UserInfoChangeEvent(parcel)
      }

      override fun newArray(size: Int): Array<UserInfoChangeEvent?> {
         return arrayOfNulls(size)
      }
   }
}
