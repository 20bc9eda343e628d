/*
 * Supplies fixed Chinese display text for achievement badges: unlock-condition descriptions per
 * badge, headings for some badge groups, and story headlines for the experience-level badges. Each
 * of the three static methods is a self-contained switch over an enum that returns string
 * literals. They keep no shared state and need no call order. A constant a method does not list
 * yields an empty string rather than null.
 */
package com.bravalin.insaitjoy.modules.achievement;

import com.bravalin.insait.model.user.BadgeGroupType;
import com.bravalin.insait.model.user.BadgeType;

/**
 * Holds no fields and only static methods, so every call is independent and can be made from any
 * thread.
 */
public class SAMessageHelper {

    /**
     * Returns the unlock description for one badge, usually a condition sentence and sometimes a
     * flavour line after a blank line ("\n\n"). A null argument throws NullPointerException,
     * because a Java switch on a null enum does. Every listed constant returns a non-null literal.
     */
    public static String getMessage(BadgeType badgeType) {

        // Has no default branch, so a constant without a case leaves the switch and reaches the
        // empty-string return at the end.
        switch (badgeType) {

            // Match-count tiers run 1, 10, 20, 50, 100 and 200. These numbers are only text here,
            // so they must be kept in step by hand with whatever grants the badges.
            case TRAIN_TIME_FIRST:
                return "完成 1 场比赛即可点亮。\n\n" + "从今天起，用数据记录你的足球生涯。";
            case TRAIN_TIME_10:
                return "累计完成 10 场比赛即可点亮。";
            case TRAIN_TIME_20:
                return "累计完成 20 场比赛即可点亮。";
            case TRAIN_TIME_50:
                return "累计完成 50 场比赛即可点亮。";
            case TRAIN_TIME_100:
                return "累计完成 100 场比赛即可点亮。\n\n" + "第一个百场里程碑，从这里迈向新的巅峰。";
            case TRAIN_TIME_200:
                return "累计完成 200 场比赛即可点亮。\n\n" + "第二个百场里程碑，新的征途才刚刚开始。";

            // Streak tiers count consecutive weeks with at least one match each: 4, 8, 16, 32 and
            // 52 weeks.
            case SIGN_TIME_EACH_WEEK_4:
                return "连续 4 周、每周至少完成 1 场比赛即可点亮。\n\n" + "从今天起，让足球成为一种习惯。";
            case SIGN_TIME_EACH_WEEK_8:
                return "连续 8 周、每周至少完成 1 场比赛即可点亮。";
            case SIGN_TIME_EACH_WEEK_16:
                return "连续 16 周、每周至少完成 1 场比赛即可点亮。\n\n" + "你离不开足球，就像鱼离不开水一样。";
            case SIGN_TIME_EACH_WEEK_32:
                return "连续 32 周、每周至少完成 1 场比赛即可点亮。\n\n" + "周复一周的坚持中，才有扭转乾坤的力量。";
            case SIGN_TIME_EACH_WEEK_52:
                return "连续 52 周、每周至少完成 1 场比赛即可点亮。\n\n" + "这枚勋章只是做着玩的，应该不会被哪位大神打脸吧？";

            // Cumulative running-distance tiers are stated in kilometres: 10, 20, 50, 100, 200 and
            // 500.
            case TOTAL_DISTANCE_10:
                return "累计跑动距离达到 10KM 即可点亮。\n\n" + "从今天起，记录自己的每一滴汗水。";
            case TOTAL_DISTANCE_20:
                return "累计跑动距离达到 20KM 即可点亮。";
            case TOTAL_DISTANCE_50:
                return "累计跑动距离达到 50KM 即可点亮。";
            case TOTAL_DISTANCE_100:
                return "累计跑动距离达到 100KM 即可点亮。\n\n" + "先定一个小目标，见证自己的点滴进步。";
            case TOTAL_DISTANCE_200:
                return "累计跑动距离达到 200KM 即可点亮。\n\n" + "让足球渐渐成为你生命的一部分。";
            case TOTAL_DISTANCE_500:
                return "累计跑动距离达到 500KM 即可点亮。\n\n" + "每一位足坛传奇的诞生，" + " 都离不开一场又一场的挥汗如雨。";
            // Only the first share tier spells out which kinds of share count. The later tiers at
            // 5, 10, 20 and 50 shares give just the number.
            case SHARE_TIME_FIRST:
                return "分享单场数据、球队报告、球星卡、勋章均计入，完成首次分享即可点亮。\n\n"
                    + "从今天起，分享自己对足球的热爱。";

            case SHARE_TIME_5:
                return "累计完成 5 次分享即可点亮。";
            case SHARE_TIME_10:
                return "累计完成 10 次分享即可点亮。";
            case SHARE_TIME_20:
                return "累计完成 20 次分享即可点亮。";
            case SHARE_TIME_50:
                return "累计完成 50 次分享即可点亮。";
            // In each leveled family, the base constant and levels 1–3 fall through to one shared
            // text that lists all three thresholds, here 85, 90 and 95 points for speed and power
            // together. Callers therefore get the same text for any level. Giving one level its
            // own text means splitting these labels.
            case FATEST_BULLETS_LEVEL:
            case FATEST_BULLETS_LEVEL_1:
            case FATEST_BULLETS_LEVEL_2:
            case FATEST_BULLETS_LEVEL_3:
                return "1级：单场比赛速度与爆发力得分同时达到 85 分即可点亮。\n" + "2级：单场比赛速度与爆发力得分同时达到 90 分即可点亮。\n"
                    + "3级：单场比赛速度与爆发力得分同时达到 95 分即可点亮。\n\n" + "下次试试传给3秒后的自己？";

            // Same 85/90/95 scheme as the speed family above, applied to the single power score.
            case HEAVY_GUNNER_LEVEL:
            case HEAVY_GUNNER_LEVEL_1:
            case HEAVY_GUNNER_LEVEL_2:
            case HEAVY_GUNNER_LEVEL_3:
                return "1级：单场比赛力量得分达到 85 分即可点亮。\n" + "2级：单场比赛力量得分达到 90 分即可点亮。\n" + "3级：单场比赛力量得分达到 95 分即可点亮。\n\n"
                    + "巴蒂、卡洛斯、日向小次郎在这一刻灵魂附体！";

            // Same three-level scheme, applied to the stamina score.
            case IRON_MAN_LEVEL:
            case IRON_MAN_LEVEL_1:
            case IRON_MAN_LEVEL_2:
            case IRON_MAN_LEVEL_3:
                return "1级：单场比赛耐力得分达到 85 分即可点亮。\n" + "2级：单场比赛耐力得分达到 90 分即可点亮。\n" + "3级：单场比赛耐力得分达到 95 分即可点亮。\n\n"
                    + "放弃可以找到一万个理由，坚持，只需要一个信念。";

            // Same three-level scheme, applied to the balance score.
            case TWO_FISTED_LEVEL:
            case TWO_FISTED_LEVEL_1:
            case TWO_FISTED_LEVEL_2:
            case TWO_FISTED_LEVEL_3:
                return "1级：单场比赛平衡得分达到 85 分即可点亮。\n" + "2级：单场比赛平衡得分达到 90 分即可点亮。\n" + "3级：单场比赛平衡得分达到 95 分即可点亮。\n\n"
                    + "逆足？不存在的。";

            // Unlike the score families, these thresholds are single-match distances in metres:
            // 8000, 9000 and 10000.
            case COVER_ALL_LEVEL:
            case COVER_ALL_LEVEL_1:
            case COVER_ALL_LEVEL_2:
            case COVER_ALL_LEVEL_3:
                return "1级：单场比赛跑动距离达到 8000m 即可点亮。\n" + "2级：单场比赛跑动距离达到 9000m 即可点亮。\n" + "3级：单场比赛跑动距离达到 10000m 即可点亮。\n\n"
                    + "地球上 70% 是海洋，剩下的 30% 恐怕都被你覆盖了。";

            // Thresholds are single-match maximum jump heights in centimetres: 40, 50 and 60.
            case JUMPING_MASTER_LEVEL:
            case JUMPING_MASTER_LEVEL_1:
            case JUMPING_MASTER_LEVEL_2:
            case JUMPING_MASTER_LEVEL_3:
                return "1级：单场比赛最大跳跃高度达到 40cm 即可点亮。\n" + "2级：单场比赛最大跳跃高度达到 50cm 即可点亮。\n"
                    + "3级：单场比赛最大跳跃高度达到 60cm 即可点亮。\n\n" + "天空才是你的极限！";

            // The team-award texts first explain which in-match title the top player in a team
            // schedule earns. They then say the badge shows how many times the user won that
            // title, so it counts wins rather than unlocking once.
            case BEST_SCORE_IN_TEAM:
                return "在球队日程中，综合得分最高的球员，将可获得当场比赛“全场最佳”的明星球员称号。\n\n" + "此处展示你在参与的球队日程中，所获得的“全场最佳”次数。";
            case BEST_STAMINA_IN_TEAM:
                return "在球队日程中，耐力得分最高的球员，将可获得当场比赛“永动机”的明星球员称号。\n\n" + "此处展示你在参与的球队日程中，所获得的“永动机”次数。";
            case FATEST_IN_TEAM:
                return "在球队日程中，最快速度数值最高的球员，将可获得当场比赛“疾速子弹”的明星球员称号。\n\n" + "此处展示你在参与的球队日程中，所获得的“疾速子弹”次数。";
            case BEST_BALANCE_IN_TEMA:
                return "在球队日程中，平衡得分最高的球员，将可获得当场比赛“左右开弓”的明星球员称号。\n\n" + "此处展示你在参与的球队日程中，所获得的“左右开弓”次数。";
            case BEST_KICK_IN_TEAM:
                return "在球队日程中，最大摆腿力量数值最高的球员，将可获得当场比赛“暴力射手”的明星球员称号。\n\n" + "此处展示你在参与的球队日程中，所获得的“暴力射手”次数。";

            // Each time-limited event text starts with the same event-period line and a blank
            // line, then the condition. The distance constants need a cumulative 5 to 50 km, while
            // the milestone constants below need contributing the Nth-kilometre milestone, from
            // 1000 to 10000 in steps of 1000.
            case EURO_CUP_2021_DISTANCE_5:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，累计跑动距离达到 5km 即可点亮";
            case EURO_CUP_2021_DISTANCE_10:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，累计跑动距离达到 10km 即可点亮";
            case EURO_CUP_2021_DISTANCE_20:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，累计跑动距离达到 20km 即可点亮";
            case EURO_CUP_2021_DISTANCE_30:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，累计跑动距离达到 30km 即可点亮";
            case EURO_CUP_2021_DISTANCE_50:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，累计跑动距离达到 50km 即可点亮";
            case EURO_CUP_2021_MILESTONE_1000:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，贡献第 1000km 里程碑即可点亮";
            case EURO_CUP_2021_MILESTONE_2000:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，贡献第 2000km 里程碑即可点亮";
            case EURO_CUP_2021_MILESTONE_3000:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，贡献第 3000km 里程碑即可点亮";
            case EURO_CUP_2021_MILESTONE_4000:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，贡献第 4000km 里程碑即可点亮";
            case EURO_CUP_2021_MILESTONE_5000:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，贡献第 5000km 里程碑即可点亮";
            case EURO_CUP_2021_MILESTONE_6000:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，贡献第 6000km 里程碑即可点亮";
            case EURO_CUP_2021_MILESTONE_7000:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，贡献第 7000km 里程碑即可点亮";
            case EURO_CUP_2021_MILESTONE_8000:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，贡献第 8000km 里程碑即可点亮";
            case EURO_CUP_2021_MILESTONE_9000:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，贡献第 9000km 里程碑即可点亮";
            case EURO_CUP_2021_MILESTONE_10000:
                return "2021年6月12日-2021年7月12日期间\n\n" + "参与2020欧洲杯线上挑战，贡献第 10000km 里程碑即可点亮";

            // The monthly challenge badges follow the same period-then-condition layout, with
            // success in that month's challenge as the condition.
            case MONTHLY_CHALLENGE_2021_11:
                return "2021年11月1日-2021年11月30日期间\n\n" + "参与11月线上挑战，挑战成功即可点亮";
            case MONTHLY_CHALLENGE_2021_12:
                return "2021年12月1日-2021年12月31日期间\n\n" + "参与12月线上挑战，挑战成功即可点亮";

            // The experience-level texts are story lines rather than conditions. Their matching
            // short headlines come from getSubTitle for the same constants.
            case EXPERIENCE_LEVEL_01:
                return "你以精湛的球技戏耍了8岁的小明，自此称霸小区足坛。";
            case EXPERIENCE_LEVEL_02:
                return "你的出色表现让你脱颖而出，成为学校里响当当的超级球星。";
            case EXPERIENCE_LEVEL_03:
                return "你的精彩表现引来了不少关注，甚至惊动了一些职业球队。";
            case EXPERIENCE_LEVEL_04:
                return "一位球探慧眼识珠推荐了你，球队从此有了全职饮水机管理员。";
            case EXPERIENCE_LEVEL_05:
                return "连球童都伤了，主教练正热身准备亲自上阵，你主动请缨，一战成名。";
            case EXPERIENCE_LEVEL_06:
                return "你以一己之力带领球队称霸联赛，与林皇并称绝代双骄，自此跻身顶级球星行列。";
            case EXPERIENCE_LEVEL_07:
                return "四亿妄为！你以创纪录身价转会石油土豪，即将书写新的传奇。";

            // The annual-summary texts give ranking criteria, some with minimum valid-match counts
            // such as 20 or 5, joined by "\n\n".
            case ANNUAL_SUMMARY_2021_BEST_PLAYER:
                return "有效场次满20场；\n\n" + "且全年有效场次中，综合评分平均值最高";
            case ANNUAL_SUMMARY_2021_BEST_TEAM:
                return "球队成员满5人；\n\n" + "球队日程数最多；";
            case ANNUAL_SUMMARY_2021_SHARE_MASTER:
                return "分享次数最多";
            case ANNUAL_SUMMARY_2021_DISTANCE_LONGEST:
                return "有效场次满5场；\n\n" + "全年有效场次中，单场跑动距离平均值最高";
            case ANNUAL_SUMMARY_2021_FASTEST:
                return "有效场次满5场\n\n" + "有效场次中，最快速度平均值最高";
            case ANNUAL_SUMMARY_2021_MOST_POWERFUL:
                return "有效场次满5场\n\n" + "全年有效场次中，最大摆腿力量平均值最高";
            // The three rank constants of each top-3 family share one text, so first, second and
            // third place read the same.
            case ANNUAL_SUMMARY_2021_TRAIN_TIMES_1:
            case ANNUAL_SUMMARY_2021_TRAIN_TIMES_2:
            case ANNUAL_SUMMARY_2021_TRAIN_TIMES_3:
                return "有效场次总数前3名";
            case ANNUAL_SUMMARY_2021_CONTINUOUS_1:
            case ANNUAL_SUMMARY_2021_CONTINUOUS_2:
            case ANNUAL_SUMMARY_2021_CONTINUOUS_3:
                return "全年最大连续运动周数前3名";
            case ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_1:
            case ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_2:
            case ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_3:
                return "全年累计跑动距离之和前3名";
        }

        // Reached for any BadgeType not listed above, including constants added to the enum later.
        // Callers see an empty string, not null.
        return "";
    }

    /**
     * Only four group types have headings: match count, weekly streak, cumulative distance and
     * sharing. Any other group gets "", and a null argument throws NullPointerException from the
     * switch.
     */
    public static String getTitle(BadgeGroupType type) {

        switch (type) {

            case TRAIN_TIME:
                return "出场次数";
            case SIGN_TIME_EACH_WEEK:
                return "连续打卡";
            case TOTAL_DISTANCE:
                return "累计跑动";
            case SHARE_TIME:
                return "社交达人";
        }

        return "";
    }

    /**
     * Only the seven experience-level constants have headlines. Any other badge reaches the
     * default, and null throws as in the other methods.
     */
    public static String getSubTitle(BadgeType type) {
        switch (type) {
            case EXPERIENCE_LEVEL_01:
                return "足坛新星冉冉升起";
            case EXPERIENCE_LEVEL_02:
                return "校园足坛见证未来之星成长";
            case EXPERIENCE_LEVEL_03:
                return "业余赛场再演草根逆袭？";
            case EXPERIENCE_LEVEL_04:
                return "签下第一份职业合同";
            case EXPERIENCE_LEVEL_05:
                return "新人挽救球队伤病危机";
            case EXPERIENCE_LEVEL_06:
                return "后起之秀捧起冠军奖杯";
            case EXPERIENCE_LEVEL_07:
                return "足坛转会费再创新高！";
            // The explicit default has the same effect as the fall-out returns in the two methods
            // above.
            default:
                return "";
        }
    }
}
