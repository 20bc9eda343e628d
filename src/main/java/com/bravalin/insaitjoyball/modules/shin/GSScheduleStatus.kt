package com.bravalin.insaitjoyball.modules.shin

/**
 * These constants are a separate type from GSRegisterStatus, so their CANCELED values never
 * compare equal.
 */
enum class GSScheduleStatus {// 课程表状态枚举
    PENDING,// 进行中
    END, // 已结束
    CANCELED // 取消
}
