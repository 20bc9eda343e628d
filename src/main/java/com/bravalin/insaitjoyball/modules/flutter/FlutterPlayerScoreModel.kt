/*
 * Holds one player's six score values and an optional rank image reference in a mutable Parcelable
 * form, so they can be filled from an InsaitPlayerScore and passed between Android components.
 * setupWith copies the values in, writeToParcel flattens them, and CREATOR rebuilds an instance by
 * reading them back in the same order.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.os.Parcel
import android.os.Parcelable

import com.bravalin.insaitjoyball.modules.setting.InsaitPlayerScore

data class FlutterPlayerScoreModel(
    var balanceScore: Double = 0.0,
    var explosivenessScore: Double = 0.0,
    var speedScore: Double = 0.0,
    var staminaScore: Double = 0.0,
    var strengthScore: Double = 0.0,
    var sumScore: Double = 0.0,
    var rankImage: String? = null
) : Parcelable {

    /**
     * Overwrites every field in place. The rank image comes from the caller rather than from
     * playerScore, and passing null clears any earlier image.
     */
    fun setupWith(playerScore: InsaitPlayerScore, rankImage: String?) {
        this.balanceScore = playerScore.balanceScore
        this.explosivenessScore = playerScore.explosivenessScore
        this.speedScore = playerScore.speedScore
        this.staminaScore = playerScore.staminaScore
        this.strengthScore = playerScore.strengthScore
        this.sumScore = playerScore.sumScore
        this.rankImage = rankImage
    }

    /**
     * The write order (the five component scores, then sumScore, then rankImage) must match the
     * argument order read in createFromParcel, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(balanceScore)
        parcel.writeDouble(explosivenessScore)
        parcel.writeDouble(speedScore)
        parcel.writeDouble(staminaScore)
        parcel.writeDouble(strengthScore)
        parcel.writeDouble(sumScore)
        parcel.writeString(rankImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlutterPlayerScoreModel> {
            override fun createFromParcel(parcel: Parcel): FlutterPlayerScoreModel {
                return FlutterPlayerScoreModel(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FlutterPlayerScoreModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
