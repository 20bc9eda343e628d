/*
 * Plain data holder for a group's identity, creator, logo, source and timestamps.
 */
package com.bravalin.insaitjoyball.modules.shin

data class ShinGroup(
    var createdTime: String,
    var creatorId: String,
    var id: Int,
    var inviteCode: Any?,
    var logo: String,
    var name: String,
    var source: Int,
    var updatedTime: String
)
