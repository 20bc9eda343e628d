/*
 * Pairs the current player's ranking with the rows of the ranking list.
 */
package com.bravalin.insaitjoy.modules.rank.entity

data class ShinRankEntity(
    val currPlayerRanding: Int,
    val rankingItems:List<ShinExperienceEntity>
    )
