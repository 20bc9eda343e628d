/*
 * Holds one schedule entry: the activity with its start time, creating player, group and location
 * as nested objects next to their ids, plus counts, fee, distance and integer status codes.
 */
package com.bravalin.insaitjoyball.modules.shin

data class ShinPlayerSchedule(
    var activityDesc: Any?,
    var activityId: Int,
    var activityName: String,
    var activityStartTime: String,
    var applyNum: Int,
    var appointStatus: Int,
    var createPlayer: ShinCreatePlayer,
    var createPlayerId: String,
    var distance: Int,
    var group: ShinGroup,
    var groupId: Int,
    var guestFeeAmount: Double,
    var isPublishAppoint: Any?,
    var limitNum: Int,
    var location: ShinLocation,
    var locationId: Int,
    var registerStatus: Int,
    var scheduleId: Int,
    var scheduleStatus: Int
)
