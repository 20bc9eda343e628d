package com.bravalin.insait.model.user;

public enum BadgeGroupType {
    TRAIN_TIME,             // 累计练球
    SIGN_TIME_EACH_WEEK,    // 每周签到
    TOTAL_DISTANCE,         // 累计跑动
    SHARE_TIME,             // 分享使者
    TEAM_ROLE,              // 队员主力
    FATEST_BULLETS,         // 最速先生
    HEAVY_GUNNER,           // 重炮手
    IRON_MAN,               // 铁人
    TWO_FISTED,             // 双刀流
    COVER_ALL,              // 地图探索

    JUMPING_MASTER,         // 跳跃之星

    BEST_SCORE_IN_TEAM,     // 累计能量值团队第一
    BEST_STAMINA_IN_TEAM,   // 累计里程团队第一
    FATEST_IN_TEAM,         // 出脚速度团队第一
    BEST_BALANCE_IN_TEMA,   // 击球精度团队第一
    BEST_KICK_IN_TEAM,      // 最大强度击球团队第一
    EURO_CUP_2020_MILESTONE, // 欧锦赛里程碑
    EURO_CUP_2020_DISTANCE, // 欧锦赛累计运动距离
    MONTHLY_CHALLENGE_2021_11, // 每月挑战11
    MONTHLY_CHALLENGE_2021_12, // 每月挑战12
    EXPERIENCE_LEVEL,          // 经验等级
    ANNUAL_SUMMARY_2021,       // 年度成就

    ;

    /**
     * valueOf matches the exact constant name, so renaming a constant changes which strings
     * resolve; unknown names and null both yield null.
     */
    public static BadgeGroupType getType(String type) {
        try {
            return BadgeGroupType.valueOf(type);
        } catch (Exception e) {
            // unknown or null type name
        }
        return null;
    }
}
