package com.bravalin.insaitjoyball.modules.shin

/**
 * Declaration order fixes each constant's ordinal, so reordering changes any ordinal-based
 * comparison.
 */
enum class  GSRegisterStatus { // 报名状态枚举
    NOT_REGISTER,// 未报名
    REGISTERED,// 已报名
    LEAVE,// 请假
    CANCELED // 取消
}
