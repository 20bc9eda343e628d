/*
 * Turns badge enum values into the Chinese display text shown for achievements. getMessage gives
 * each BadgeType its unlock condition, often followed by a blank line and a flavour line; getTitle
 * gives a heading for four badge groups, and getSubTitle gives a subtitle for the experience
 * levels. The object holds no state beyond one separator constant, so calls can come in any order.
 * Two private builders share the count and distance milestone wording so that only the number and
 * the optional flavour line differ between branches.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement

import com.bravalin.insait.model.user.BadgeGroupType
import com.bravalin.insait.model.user.BadgeType

object SAMessageHelper {
    /**
     * Separates the condition sentence from the flavour line so they show as two paragraphs. The
     * tiered and event branches further down write "\n\n" inline instead of using this constant.
     */
    private const val DOUBLE_NEWLINE = "\n\n"

    /**
     * Builds the text for a match-count milestone. A null, empty or whitespace-only extra returns
     * the bare sentence: milestoneTrainMessage(10) gives the sentence with 10 in it. A real extra
     * is appended after DOUBLE_NEWLINE, so for 100 the result is sentence + "\n\n" + flavour line.
     */
    private fun milestoneTrainMessage(count: Int, extra: String? = null): String {
        val base = "累计完成 ${count} 场比赛即可点亮。"
        return if (extra.isNullOrBlank()) base else base + DOUBLE_NEWLINE + extra
    }

    /**
     * Same shape as milestoneTrainMessage but for total distance. km is inserted as given with a
     * "KM" suffix, so 500 renders as "500KM".
     */
    private fun milestoneDistanceMessage(km: Int, extra: String? = null): String {
        val base = "累计跑动距离达到 ${km}KM 即可点亮。"
        return if (extra.isNullOrBlank()) base else base + DOUBLE_NEWLINE + extra
    }

    @JvmStatic
    fun getMessage(type: BadgeType): String {
        // The when is the return value and has no else branch, so it must cover every BadgeType.
        // Any type added to BadgeType needs its own branch here before this compiles.
        return when (type) {
            // The first match is written inline because its wording ("完成 1 场") differs from the
            // helper's cumulative sentence.
            BadgeType.TRAIN_TIME_FIRST -> "完成 1 场比赛即可点亮。" + DOUBLE_NEWLINE + "从今天起，用数据记录你的足球生涯。"
            // Milestones 10, 20 and 50 pass no extra, so they return the condition sentence alone.
            BadgeType.TRAIN_TIME_10 -> milestoneTrainMessage(10)
            BadgeType.TRAIN_TIME_20 -> milestoneTrainMessage(20)
            BadgeType.TRAIN_TIME_50 -> milestoneTrainMessage(50)
            // From 100 matches upward, every count milestone passes a flavour line, which appears
            // after a blank line.
            BadgeType.TRAIN_TIME_100 -> milestoneTrainMessage(100, "第一个百场里程碑，从这里迈向新的巅峰。")
            BadgeType.TRAIN_TIME_200 -> milestoneTrainMessage(200, "第二个百场里程碑，新的征途才刚刚开始。")
            BadgeType.TRAIN_TIME_300 -> milestoneTrainMessage(300, "第三个百场里程碑，渐入佳境，再谱新篇。")
            BadgeType.TRAIN_TIME_400 -> milestoneTrainMessage(400, "第四个百场里程碑，每一步都见证坚持。")
            BadgeType.TRAIN_TIME_500 -> milestoneTrainMessage(500, "第五个百场里程碑，半千征程，铸就非凡。")
            BadgeType.TRAIN_TIME_600 -> milestoneTrainMessage(600, "第六个百场里程碑，百炼成钢，更进一步。")
            BadgeType.TRAIN_TIME_700 -> milestoneTrainMessage(700, "第七个百场里程碑，风雨兼程，初心如磐。")
            BadgeType.TRAIN_TIME_800 -> milestoneTrainMessage(800, "第八个百场里程碑，百战不殆，功勋卓著。")
            BadgeType.TRAIN_TIME_900 -> milestoneTrainMessage(900, "第九个百场里程碑，行百里者半九十，仍需坚持。")
            BadgeType.TRAIN_TIME_1000 -> milestoneTrainMessage(1000, "终达第一个千场里程碑，千锤百炼，成就传奇。")
            BadgeType.TRAIN_TIME_1200 -> milestoneTrainMessage(1200, "一千二百场里程碑，超越极限，再启新程。")
            // Weekly-streak texts are fixed literals. Only the 8-week branch has no flavour
            // paragraph.
            BadgeType.SIGN_TIME_EACH_WEEK_4 -> "连续 4 周、每周至少完成 1 场比赛即可点亮。" + DOUBLE_NEWLINE + "从今天起，让足球成为一种习惯。"
            BadgeType.SIGN_TIME_EACH_WEEK_8 -> "连续 8 周、每周至少完成 1 场比赛即可点亮。"
            BadgeType.SIGN_TIME_EACH_WEEK_16 -> "连续 16 周、每周至少完成 1 场比赛即可点亮。" + DOUBLE_NEWLINE + "你离不开足球，就像鱼离不开水一样。"
            BadgeType.SIGN_TIME_EACH_WEEK_32 -> "连续 32 周、每周至少完成 1 场比赛即可点亮。" + DOUBLE_NEWLINE + "周复一周的坚持中，才有扭转乾坤的力量。"
            BadgeType.SIGN_TIME_EACH_WEEK_52 -> "连续 52 周、每周至少完成 1 场比赛即可点亮。" + DOUBLE_NEWLINE + "这枚勋章只是做着玩的，应该不会被哪位大神打脸吧？"
            // This literal produces the same string that milestoneDistanceMessage(10, flavour
            // line) would produce.
            BadgeType.TOTAL_DISTANCE_10 -> "累计跑动距离达到 10KM 即可点亮。" + DOUBLE_NEWLINE + "从今天起，记录自己的每一滴汗水。"
            // Distances 20 and 50 get only the condition sentence. From 100 KM upward each branch
            // adds a flavour line.
            BadgeType.TOTAL_DISTANCE_20 -> milestoneDistanceMessage(20)
            BadgeType.TOTAL_DISTANCE_50 -> milestoneDistanceMessage(50)
            BadgeType.TOTAL_DISTANCE_100 -> milestoneDistanceMessage(100, "先定一个小目标，见证自己的点滴进步。")
            BadgeType.TOTAL_DISTANCE_200 -> milestoneDistanceMessage(200, "让足球渐渐成为你生命的一部分。")
            BadgeType.TOTAL_DISTANCE_500 -> milestoneDistanceMessage(500, "每一位足坛传奇的诞生， 都离不开一场又一场的挥汗如雨。")
            BadgeType.TOTAL_DISTANCE_1000 -> milestoneDistanceMessage(1000, "每一步都算数，热爱从未停歇。")
            BadgeType.TOTAL_DISTANCE_1500 -> milestoneDistanceMessage(1500, "用脚步丈量热爱，让坚持成为习惯。")
            BadgeType.TOTAL_DISTANCE_2000 -> milestoneDistanceMessage(2000, "两千公里奔跑，足球已成生活的一部分。")
            BadgeType.TOTAL_DISTANCE_2500 -> milestoneDistanceMessage(2500, "奔跑不息，热爱不止。")
            BadgeType.TOTAL_DISTANCE_3000 -> milestoneDistanceMessage(3000, "三千公里征途，汗水浇灌梦想。")
            BadgeType.TOTAL_DISTANCE_3500 -> milestoneDistanceMessage(3500, "每一步都在靠近更好的自己。")
            BadgeType.TOTAL_DISTANCE_4000 -> milestoneDistanceMessage(4000, "四千公里奔跑，足球与你如影随形。")
            BadgeType.TOTAL_DISTANCE_4500 -> milestoneDistanceMessage(4500, "奔跑无止境，热爱无终点。")
            BadgeType.TOTAL_DISTANCE_5000 -> milestoneDistanceMessage(5000, "五千公里，足球已成为你生命的一部分。")
            // Only the first share badge says which kinds of share count and adds a flavour line.
            // The later counts give the bare condition.
            BadgeType.SHARE_TIME_FIRST -> "分享单场数据、球队报告、球星卡、勋章均计入，完成首次分享即可点亮。" + DOUBLE_NEWLINE + "从今天起，分享自己对足球的热爱。"
            BadgeType.SHARE_TIME_5 -> "累计完成 5 次分享即可点亮。"
            BadgeType.SHARE_TIME_10 -> "累计完成 10 次分享即可点亮。"
            BadgeType.SHARE_TIME_20 -> "累计完成 20 次分享即可点亮。"
            BadgeType.SHARE_TIME_50 -> "累计完成 50 次分享即可点亮。"

            // The group constant and levels 1–3 all map to one string listing all three tiers. The
            // detail text is therefore the same whichever level is passed. The tier thresholds
            // here are speed and explosiveness scores of 85, 90 and 95 in a single match.
            BadgeType.FATEST_BULLETS_LEVEL, BadgeType.FATEST_BULLETS_LEVEL_1, BadgeType.FATEST_BULLETS_LEVEL_2, BadgeType.FATEST_BULLETS_LEVEL_3 -> {
                "1级：单场比赛速度与爆发力得分同时达到 85 分即可点亮。\n" +
                        "2级：单场比赛速度与爆发力得分同时达到 90 分即可点亮。\n" +
                        "3级：单场比赛速度与爆发力得分同时达到 95 分即可点亮。\n\n" +
                        "下次试试传给3秒后的自己？"
            }

            // Same tiered layout as above, with a single-match power score of 85, 90 or 95, then a
            // blank line and a flavour line.
            BadgeType.HEAVY_GUNNER_LEVEL, BadgeType.HEAVY_GUNNER_LEVEL_1, BadgeType.HEAVY_GUNNER_LEVEL_2, BadgeType.HEAVY_GUNNER_LEVEL_3 -> {
                "1级：单场比赛力量得分达到 85 分即可点亮。\n" +
                        "2级：单场比赛力量得分达到 90 分即可点亮。\n" +
                        "3级：单场比赛力量得分达到 95 分即可点亮。\n\n" +
                        "巴蒂、卡洛斯、日向小次郎在这一刻灵魂附体！"
            }

            // Tiered endurance score with the same 85/90/95 ladder and the same shared text for
            // all four constants.
            BadgeType.IRON_MAN_LEVEL, BadgeType.IRON_MAN_LEVEL_1, BadgeType.IRON_MAN_LEVEL_2, BadgeType.IRON_MAN_LEVEL_3 -> {
                "1级：单场比赛耐力得分达到 85 分即可点亮。\n" +
                        "2级：单场比赛耐力得分达到 90 分即可点亮。\n" +
                        "3级：单场比赛耐力得分达到 95 分即可点亮。\n\n" +
                        "放弃可以找到一万个理由，坚持，只需要一个信念。"
            }

            // Tiered balance score, again 85/90/95 for one match, with one text for the group and
            // each level.
            BadgeType.TWO_FISTED_LEVEL, BadgeType.TWO_FISTED_LEVEL_1, BadgeType.TWO_FISTED_LEVEL_2, BadgeType.TWO_FISTED_LEVEL_3 -> {
                "1级：单场比赛平衡得分达到 85 分即可点亮。\n" +
                        "2级：单场比赛平衡得分达到 90 分即可点亮。\n" +
                        "3级：单场比赛平衡得分达到 95 分即可点亮。\n\n" +
                        "逆足？不存在的。"
            }

            // Unlike the score-based tiers, these thresholds are single-match running distances in
            // metres: 8000, 9000 and 10000.
            BadgeType.COVER_ALL_LEVEL, BadgeType.COVER_ALL_LEVEL_1, BadgeType.COVER_ALL_LEVEL_2, BadgeType.COVER_ALL_LEVEL_3 -> {
                "1级：单场比赛跑动距离达到 8000m 即可点亮。\n" +
                        "2级：单场比赛跑动距离达到 9000m 即可点亮。\n" +
                        "3级：单场比赛跑动距离达到 10000m 即可点亮。\n\n" +
                        "地球上 70% 是海洋，剩下的 30% 恐怕都被你覆盖了。"
            }

            // Thresholds are maximum jump heights in centimetres within one match: 40, 50 and 60.
            BadgeType.JUMPING_MASTER_LEVEL, BadgeType.JUMPING_MASTER_LEVEL_1, BadgeType.JUMPING_MASTER_LEVEL_2, BadgeType.JUMPING_MASTER_LEVEL_3 -> {
                "1级：单场比赛最大跳跃高度达到 40cm 即可点亮。\n" +
                        "2级：单场比赛最大跳跃高度达到 50cm 即可点亮。\n" +
                        "3级：单场比赛最大跳跃高度达到 60cm 即可点亮。\n\n" +
                        "天空才是你的极限！"
            }

            // The team-schedule badges first explain which stat wins the star title in a match.
            // The second paragraph says the number shown is how many times the user has won it.
            BadgeType.BEST_SCORE_IN_TEAM -> {
                "在球队日程中，综合得分最高的球员，将可获得当场比赛“全场最佳”的明星球员称号。\n\n" +
                        "此处展示你在参与的球队日程中，所获得的“全场最佳”次数。"
            }

            // The title goes to the player with the highest endurance score in the team schedule.
            BadgeType.BEST_STAMINA_IN_TEAM -> {
                "在球队日程中，耐力得分最高的球员，将可获得当场比赛“永动机”的明星球员称号。\n\n" +
                        "此处展示你在参与的球队日程中，所获得的“永动机”次数。"
            }

            // The title is decided by the highest top-speed value rather than by a score.
            BadgeType.FATEST_IN_TEAM -> {
                "在球队日程中，最快速度数值最高的球员，将可获得当场比赛“疾速子弹”的明星球员称号。\n\n" +
                        "此处展示你在参与的球队日程中，所获得的“疾速子弹”次数。"
            }

            // The title is decided by the highest balance score.
            BadgeType.BEST_BALANCE_IN_TEMA -> {
                "在球队日程中，平衡得分最高的球员，将可获得当场比赛“左右开弓”的明星球员称号。\n\n" +
                        "此处展示你在参与的球队日程中，所获得的“左右开弓”次数。"
            }

            // The title is decided by the highest maximum leg-swing power value.
            BadgeType.BEST_KICK_IN_TEAM -> {
                "在球队日程中，最大摆腿力量数值最高的球员，将可获得当场比赛“暴力射手”的明星球员称号。\n\n" +
                        "此处展示你在参与的球队日程中，所获得的“暴力射手”次数。"
            }


            // Event challenge texts are fixed literals: the event period, a blank line, then the
            // condition. These five branches differ only in the personal cumulative distance in
            // km.
            BadgeType.EURO_CUP_2021_DISTANCE_5 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，累计跑动距离达到 5km 即可点亮"
            BadgeType.EURO_CUP_2021_DISTANCE_10 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，累计跑动距离达到 10km 即可点亮"
            BadgeType.EURO_CUP_2021_DISTANCE_20 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，累计跑动距离达到 20km 即可点亮"
            BadgeType.EURO_CUP_2021_DISTANCE_30 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，累计跑动距离达到 30km 即可点亮"
            BadgeType.EURO_CUP_2021_DISTANCE_50 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，累计跑动距离达到 50km 即可点亮"
            // The milestone branches differ from the distance ones above: each unlocks by
            // contributing the Nth km milestone of a shared total, in 1000 km steps up to 10000.
            BadgeType.EURO_CUP_2021_MILESTONE_1000 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，贡献第 1000km 里程碑即可点亮"
            BadgeType.EURO_CUP_2021_MILESTONE_2000 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，贡献第 2000km 里程碑即可点亮"
            BadgeType.EURO_CUP_2021_MILESTONE_3000 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，贡献第 3000km 里程碑即可点亮"
            BadgeType.EURO_CUP_2021_MILESTONE_4000 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，贡献第 4000km 里程碑即可点亮"
            BadgeType.EURO_CUP_2021_MILESTONE_5000 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，贡献第 5000km 里程碑即可点亮"
            BadgeType.EURO_CUP_2021_MILESTONE_6000 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，贡献第 6000km 里程碑即可点亮"
            BadgeType.EURO_CUP_2021_MILESTONE_7000 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，贡献第 7000km 里程碑即可点亮"
            BadgeType.EURO_CUP_2021_MILESTONE_8000 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，贡献第 8000km 里程碑即可点亮"
            BadgeType.EURO_CUP_2021_MILESTONE_9000 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，贡献第 9000km 里程碑即可点亮"
            BadgeType.EURO_CUP_2021_MILESTONE_10000 -> "2021年6月12日-2021年7月12日期间\n\n参与2020欧洲杯线上挑战，贡献第 10000km 里程碑即可点亮"
            // Each monthly challenge has its own literal with its period and a plain success
            // condition.
            BadgeType.MONTHLY_CHALLENGE_2021_11 -> "2021年11月1日-2021年11月30日期间\n\n参与11月线上挑战，挑战成功即可点亮"
            BadgeType.MONTHLY_CHALLENGE_2021_12 -> "2021年12月1日-2021年12月31日期间\n\n参与12月线上挑战，挑战成功即可点亮"
            // The experience levels return one line of narrative with no separator. getSubTitle
            // gives each of these seven levels a matching headline.
            BadgeType.EXPERIENCE_LEVEL_01 -> {
                "你以精湛的球技戏耍了8岁的小明，自此称霸小区足坛。"
            }

            BadgeType.EXPERIENCE_LEVEL_02 -> {
                "你的出色表现让你脱颖而出，成为学校里响当当的超级球星。"
            }

            BadgeType.EXPERIENCE_LEVEL_03 -> {
                "你的精彩表现引来了不少关注，甚至惊动了一些职业球队。"
            }

            BadgeType.EXPERIENCE_LEVEL_04 -> {
                "一位球探慧眼识珠推荐了你，球队从此有了全职饮水机管理员。"
            }

            BadgeType.EXPERIENCE_LEVEL_05 -> {
                "连球童都伤了，主教练正热身准备亲自上阵，你主动请缨，一战成名。"
            }

            BadgeType.EXPERIENCE_LEVEL_06 -> {
                "你以一己之力带领球队称霸联赛，与林皇并称绝代双骄，自此跻身顶级球星行列。"
            }

            BadgeType.EXPERIENCE_LEVEL_07 -> {
                "四亿妄为！你以创纪录身价转会石油土豪，即将书写新的传奇。"
            }

            // Annual-summary texts list their conditions as separate paragraphs joined by "\n\n".
            BadgeType.ANNUAL_SUMMARY_2021_BEST_PLAYER -> {
                "有效场次满20场；\n\n且全年有效场次中，综合评分平均值最高"
            }

            // Team condition: at least 5 members and the most team schedule entries.
            BadgeType.ANNUAL_SUMMARY_2021_BEST_TEAM -> {
                "球队成员满5人；\n\n球队日程数最多；"
            }

            // This is the only annual-summary text that is a single condition with no separator.
            BadgeType.ANNUAL_SUMMARY_2021_SHARE_MASTER -> "分享次数最多"
            BadgeType.ANNUAL_SUMMARY_2021_DISTANCE_LONGEST -> {
                "有效场次满5场；\n\n全年有效场次中，单场跑动距离平均值最高"
            }

            BadgeType.ANNUAL_SUMMARY_2021_FASTEST -> {
                "有效场次满5场\n\n有效场次中，最快速度平均值最高"
            }

            BadgeType.ANNUAL_SUMMARY_2021_MOST_POWERFUL -> {
                "有效场次满5场\n\n全年有效场次中，最大摆腿力量平均值最高"
            }

            // The three rank constants in each of these groups share one text describing the top-3
            // rule. The text does not say which rank the user holds.
            BadgeType.ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_1, BadgeType.ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_2, BadgeType.ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_3 -> "全年累计跑动距离之和前3名"
            BadgeType.ANNUAL_SUMMARY_2021_TRAIN_TIMES_1, BadgeType.ANNUAL_SUMMARY_2021_TRAIN_TIMES_2, BadgeType.ANNUAL_SUMMARY_2021_TRAIN_TIMES_3 -> "有效场次总数前3名"
            BadgeType.ANNUAL_SUMMARY_2021_CONTINUOUS_1, BadgeType.ANNUAL_SUMMARY_2021_CONTINUOUS_2, BadgeType.ANNUAL_SUMMARY_2021_CONTINUOUS_3 -> "全年最大连续运动周数前3名"
        }
    }

    /**
     * 枚举对应的具体文字描述
     */
    @JvmStatic
    fun getTitle(groupType : BadgeGroupType) : String {
        // Only four groups have a title. Any other BadgeGroupType falls to else and gets an empty
        // string, never null, so callers must test for "" to hide the heading.
        return when (groupType) {
            BadgeGroupType.TRAIN_TIME -> "出场次数"
            BadgeGroupType.SIGN_TIME_EACH_WEEK -> "连续打卡"
            BadgeGroupType.TOTAL_DISTANCE -> "累计跑动"
            BadgeGroupType.SHARE_TIME -> "社交达人"
            else -> ""
        }
    }

    /**
     * 枚举对应的具体文字描述
     */
    @JvmStatic
    fun getSubTitle(type: BadgeType) : String {
        // Only the seven EXPERIENCE_LEVEL constants have subtitles. Every other BadgeType returns
        // an empty string.
        return when (type) {
            BadgeType.EXPERIENCE_LEVEL_01 -> "足坛新星冉冉升起"
            BadgeType.EXPERIENCE_LEVEL_02 -> "校园足坛见证未来之星成长"
            BadgeType.EXPERIENCE_LEVEL_03 -> "业余赛场再演草根逆袭？"
            BadgeType.EXPERIENCE_LEVEL_04 -> "签下第一份职业合同"
            BadgeType.EXPERIENCE_LEVEL_05 -> "新人挽救球队伤病危机"
            BadgeType.EXPERIENCE_LEVEL_06 -> "后起之秀捧起冠军奖杯"
            BadgeType.EXPERIENCE_LEVEL_07 -> "足坛转会费再创新高！"
            else -> ""
        }
    }

}
