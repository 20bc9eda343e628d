/*
 * One ranked player row. Its experience, level and level maximum are recomputed from
 * experienceValue through ShinExperienceHelper on every access, so they ignore the stored level
 * and curLevelMaxValue.
 */
package com.bravalin.insaitjoy.modules.rank.entity

import com.bravalin.insaitjoy.common.ShinExperienceHelper

data class ShinExperienceEntity(
    val name: String?,
    val playerId: String?,
    val avatar: String?,
    val city: String?,
    val cityId: String?,
    val experienceValue: Int = 0,
    val curLevelMaxValue: Int = 0,
    val level: Int = 1,
    val hostTeam: String?,
    val levelUpdatedTime: Long = 0
){
    val experience: Int
        get() = ShinExperienceHelper.getCurrExperience(experienceValue)

    /**
     * Built from calLevel, so this value also follows experienceValue.
     */
    val levelMaxValue: Int
        get() = ShinExperienceHelper.getLevelMaxValue(calLevel)


    val calLevel: Int
        get() = ShinExperienceHelper.getLevel(experienceValue)
}
