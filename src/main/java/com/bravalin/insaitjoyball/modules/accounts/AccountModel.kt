/*
 * Holds one saved account's profile as mutable properties; AccountAdapter reads phone or email for
 * the login line and userId for the selection mark.
 */
package com.bravalin.insaitjoyball.modules.accounts

data class AccountModel(
    /** 用户唯一ID */
    var userId: String = "",
    /** 用户昵称 */
    var nickname: String = "",
    /** 用户邮箱 */
    var email: String? = null,
    /** 用户头像URL */
    var avatarUrl: String? = null,
    var infoJson: String? = null, // 原始JSON字符串
    var createTime: Long = 0L, // 创建时间
    /** 用户手机号 */
    var phone: String? = null,
)
