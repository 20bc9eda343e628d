/*
 * Plain data holder for a player's avatar, identity, nickname and ID.
 */
package com.bravalin.insaitjoyball.modules.shin

data class ShinCreatePlayer(
    var avatar: String,
    var identity: Any?,
    var identityStr: Any?,
    var nickname: String,
    var playerId: String
)
