/*
 * Carries the player's career training totals as a Parcelable so they can travel in an Intent or
 * Bundle. setupWith copies all twelve values from a UserStats into an existing instance, whose
 * zero defaults make an empty start. writeToParcel writes the fields one after another, and
 * CREATOR reads them back positionally into the primary constructor, so both lists follow the
 * constructor's parameter order.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.os.Parcel
import android.os.Parcelable

import com.bravalin.insait.model.user.UserStats

/**
 * The player's career training totals for the Flutter home page. writeToParcel and the CREATOR
 * keep the same field order.
 */
data class FlutterPlayerStats(
    var trainTime: Int = 0,
    var totalDurationSec: Int = 0,
    var totalRunningDistance: Double = 0.0,
    var totalHighSpeedRunningDistance: Double = 0.0,
    var totalSprintDistance: Double = 0.0,
    var totalMaxSpeed: Double = 0.0,
    var totalMaxAcceleration: Double = 0.0,
    var totalSharpCount: Int = 0,
    var totalMaxJumpHeight: Double = 0.0,
    var totalMaxKickPower: Int = 0,
    var totalLeftFootRatio: Int = 0,
    var totalRightFootRatio: Int = 0
) : Parcelable {

    /**
     * Overwrites every field in place, so one instance can be refreshed from newer UserStats; no
     * reference to the UserStats is kept.
     */
    fun setupWith(userStats: UserStats) {
        trainTime = userStats.trainTime
        totalDurationSec = userStats.totalDurationSec
        totalRunningDistance = userStats.totalRunningDistance
        totalHighSpeedRunningDistance = userStats.totalHighSpeedRunningDistance
        totalSprintDistance = userStats.totalSprintDistance
        totalMaxSpeed = userStats.totalMaxSpeed
        totalMaxAcceleration = userStats.totalMaxAcceleration
        totalSharpCount = userStats.totalSharpCount
        totalMaxJumpHeight = userStats.totalMaxJumpHeight
        totalMaxKickPower = userStats.totalMaxKickPower
        totalLeftFootRatio = userStats.totalLeftFootRatio
        totalRightFootRatio = userStats.totalRightFootRatio
    }

    /**
     * The sequence is Int, Int, five Doubles, Int, Double, then three Ints. A Parcel holds no
     * field names, so a new field must go at the same position here and in createFromParcel, or
     * every later value is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(trainTime)
        parcel.writeInt(totalDurationSec)
        parcel.writeDouble(totalRunningDistance)
        parcel.writeDouble(totalHighSpeedRunningDistance)
        parcel.writeDouble(totalSprintDistance)
        parcel.writeDouble(totalMaxSpeed)
        parcel.writeDouble(totalMaxAcceleration)
        parcel.writeInt(totalSharpCount)
        parcel.writeDouble(totalMaxJumpHeight)
        parcel.writeInt(totalMaxKickPower)
        parcel.writeInt(totalLeftFootRatio)
        parcel.writeInt(totalRightFootRatio)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlutterPlayerStats> {
            override fun createFromParcel(parcel: Parcel): FlutterPlayerStats {
                // Each read fills the next constructor parameter, so the n-th read must match the
                // n-th write in both position and type.
                return FlutterPlayerStats(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<FlutterPlayerStats?> {
                return arrayOfNulls(size)
            }
        }
    }
}
