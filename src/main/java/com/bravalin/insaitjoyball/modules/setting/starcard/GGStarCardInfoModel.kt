/*
 * Carries one player's star-card data as a mutable data class, with every field defaulted so an
 * instance can be built with no arguments and filled in later.
 */
package com.bravalin.insaitjoyball.modules.setting.starcard

/**
 * The six integer attributes from ability to explosiveness start at zero, the nullable strings
 * stay null until set, and name is never null.
 */
data class GGStarCardInfoModel(var name: String = "", //球员姓名
                               var cardProfileUrl: String? = null, //球员头像图片的url
                               var cardTplType: String? = null, //卡模板类型
                               var ability: Int = 0,
                               var strength: Int = 0,
                               var balance: Int = 0,
                               var stamina: Int = 0,
                               var speed: Int = 0,
                               var explosiveness: Int = 0,
                               var number: Int = 0,
                               var position:String? = null,
                               var teamLogoPath: String? = null,
                               var valuation:Double = 0.0,
                               var popularity:Double = 0.0,
                               var hasShinguard:Boolean = false)
