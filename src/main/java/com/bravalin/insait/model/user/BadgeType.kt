/*
 * Catalogues every achievement badge the app can award and answers, for each one, which group and
 * achievement tab it belongs to, its rank inside that group, its Chinese display label and which
 * picture to show in the earned or not-yet-earned state. Incoming badge names become constants
 * through getType, and per-group lists come from getGroupTypes. Every other lookup is a
 * hand-written when over the constants. Pictures for the TOTAL_DISTANCE and TRAIN_TIME groups are
 * fetched from a remote base address keyed by the constant's name, while every other group uses
 * packaged drawables. loadImage hands either source to Coil, and getImageResId and getHttpImageUrl
 * expose the same split to callers that load pictures themselves.
 */
package com.bravalin.insait.model.user

import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest

import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.modules.setting.achievement.SATabType

/**
 * Each lookup member below is a when expression with no else branch, so a new constant cannot
 * compile until it gets a branch in getIndex, groupType, getTabType, cnValue, highlightImgId and
 * normalImgId. The constant's name is also the key getType parses and, for two groups, the remote
 * image file name.
 */
enum class BadgeType {

    // 成长过程勋章
    TRAIN_TIME_FIRST,//首秀出场
    /**
     * Renaming any TRAIN_TIME or TOTAL_DISTANCE constant changes the file requested by loadImage
     * and getHttpImageUrl, because the name plus ".png" is appended to the base address;
     * TRAIN_TIME_10 shown as earned asks for TRAIN_TIME_10.png under acquiredBadgeBaseURL.
     * Declaration order inside each group is also the order getGroupTypes returns.
     */
    TRAIN_TIME_10,//出场10次
    TRAIN_TIME_20,//出场20次
    TRAIN_TIME_50,//出场50次
    TRAIN_TIME_100,//出场100次
    TRAIN_TIME_200,//出场200次
    TRAIN_TIME_300,//出场300次
    TRAIN_TIME_400,//出场400次
    TRAIN_TIME_500,//出场500次
    TRAIN_TIME_600,//出场600次
    TRAIN_TIME_700,//出场700次
    TRAIN_TIME_800,//出场800次
    TRAIN_TIME_900,//出场900次
    TRAIN_TIME_1000,//出场1000次
    TRAIN_TIME_1200,//出场1200次

    // 出勤率勋章
    SIGN_TIME_EACH_WEEK_4,//4周打卡
    /**
     * The weekly check-in badges rank 0 to 4 in getIndex, sit on the MILESTONE tab with the
     * appearance, distance and sharing groups, and use packaged drawables in both states.
     */
    SIGN_TIME_EACH_WEEK_8,//8周打卡
    SIGN_TIME_EACH_WEEK_16,//16周打卡
    SIGN_TIME_EACH_WEEK_32,//32周打卡
    SIGN_TIME_EACH_WEEK_52,//52周打卡

    //总距离勋章
    TOTAL_DISTANCE_10,//10km
    /**
     * Fifteen distance thresholds, ranked 0 to 14 by getIndex; like TRAIN_TIME, this group's
     * pictures are requested from the remote base address by constant name.
     */
    TOTAL_DISTANCE_20,//20km
    TOTAL_DISTANCE_50,//50km
    TOTAL_DISTANCE_100,//100km
    TOTAL_DISTANCE_200,//200km
    TOTAL_DISTANCE_500,//500km
    TOTAL_DISTANCE_1000,//1000km
    TOTAL_DISTANCE_1500,//1500km
    TOTAL_DISTANCE_2000,//2000km
    TOTAL_DISTANCE_2500,//2500km
    TOTAL_DISTANCE_3000,//3000km
    TOTAL_DISTANCE_3500,//3500km
    TOTAL_DISTANCE_4000,//4000km
    TOTAL_DISTANCE_4500,//4500km
    TOTAL_DISTANCE_5000,//5000km

    //炫耀时刻勋章
    SHARE_TIME_FIRST,//初出茅庐
    /**
     * Sharing badges rank 0 to 4; their labels in cnValue are the titles in the trailing comments
     * and carry no count.
     */
    SHARE_TIME_5,//小有名气
    SHARE_TIME_10,//声名鹊起
    SHARE_TIME_20,//声名远播
    SHARE_TIME_50,//名扬天下

    //风格标签等级勋章
    FATEST_BULLETS_LEVEL ,//疾速子弹
    FATEST_BULLETS_LEVEL_1,
    FATEST_BULLETS_LEVEL_2,
    FATEST_BULLETS_LEVEL_3,

    HEAVY_GUNNER_LEVEL,//重炮手
    HEAVY_GUNNER_LEVEL_1,
    HEAVY_GUNNER_LEVEL_2,
    HEAVY_GUNNER_LEVEL_3,

    IRON_MAN_LEVEL,//铁人
    IRON_MAN_LEVEL_1,
    IRON_MAN_LEVEL_2,
    IRON_MAN_LEVEL_3,

    TWO_FISTED_LEVEL,//左右开弓
    TWO_FISTED_LEVEL_1,
    TWO_FISTED_LEVEL_2,
    TWO_FISTED_LEVEL_3,

    COVER_ALL_LEVEL,//覆盖全场
    COVER_ALL_LEVEL_1,
    COVER_ALL_LEVEL_2,
    COVER_ALL_LEVEL_3,

    JUMPING_MASTER_LEVEL,//空霸
    JUMPING_MASTER_LEVEL_1,
    JUMPING_MASTER_LEVEL_2,
    JUMPING_MASTER_LEVEL_3,

    //时刻勋章
    BEST_SCORE_IN_TEAM,//全场最佳
    BEST_STAMINA_IN_TEAM,//永动机
    FATEST_IN_TEAM,//疾速子弹
    BEST_BALANCE_IN_TEMA,//左右开弓
    BEST_KICK_IN_TEAM,//暴力射手

    //欧洲杯奖章
    EURO_CUP_2021_DISTANCE_5,//5KM挑战
    /**
     * groupType splits these constants into two groups, EURO_CUP_2020_DISTANCE ranked 0 to 4 and
     * EURO_CUP_2020_MILESTONE ranked 0 to 9. getTabType puts both groups on the single EURO_CUP
     * tab.
     */
    EURO_CUP_2021_DISTANCE_10,
    EURO_CUP_2021_DISTANCE_20,
    EURO_CUP_2021_DISTANCE_30,
    EURO_CUP_2021_DISTANCE_50,
    EURO_CUP_2021_MILESTONE_1000,
    EURO_CUP_2021_MILESTONE_2000,
    EURO_CUP_2021_MILESTONE_3000,
    EURO_CUP_2021_MILESTONE_4000,
    EURO_CUP_2021_MILESTONE_5000,
    EURO_CUP_2021_MILESTONE_6000,
    EURO_CUP_2021_MILESTONE_7000,
    EURO_CUP_2021_MILESTONE_8000,
    EURO_CUP_2021_MILESTONE_9000,
    EURO_CUP_2021_MILESTONE_10000,

    //月度勋章
    MONTHLY_CHALLENGE_2021_11,
    /**
     * Each monthly challenge is a group of its own, both return 9 from getIndex, and each shows
     * the same drawable whether earned or not.
     */
    MONTHLY_CHALLENGE_2021_12,

    //经验值等级勋章
    EXPERIENCE_LEVEL_01,//小区球王：Lv5
    /**
     * For this group getIndex returns the level number in the trailing comments (5, 10, 15, 20,
     * 30, 40, 50), not a 0-based position; EXPERIENCE_LEVEL_04 yields 20, and the values cannot
     * index a seven-element list.
     */
    EXPERIENCE_LEVEL_02,//校队传奇：Lv10
    EXPERIENCE_LEVEL_03,//业余大神：Lv15
    EXPERIENCE_LEVEL_04,//职业球员：Lv20
    EXPERIENCE_LEVEL_05,//绝对主力：Lv30
    EXPERIENCE_LEVEL_06,//豪门核心：Lv40
    EXPERIENCE_LEVEL_07,//超级巨星：Lv50

    //2021年度勋章
    ANNUAL_SUMMARY_2021_BEST_PLAYER,//最佳球员
    ANNUAL_SUMMARY_2021_BEST_TEAM,//最佳球队
    ANNUAL_SUMMARY_2021_SHARE_MASTER,//分享达人
    ANNUAL_SUMMARY_2021_DISTANCE_LONGEST,//跑动记录
    ANNUAL_SUMMARY_2021_FASTEST,//速度记录
    ANNUAL_SUMMARY_2021_MOST_POWERFUL,//力量记录
    ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_1,//劳模
    ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_2,
    ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_3,
    ANNUAL_SUMMARY_2021_TRAIN_TIMES_1,//铁人
    ANNUAL_SUMMARY_2021_TRAIN_TIMES_2,
    ANNUAL_SUMMARY_2021_TRAIN_TIMES_3,
    ANNUAL_SUMMARY_2021_CONTINUOUS_1,//赛季全勤
    ANNUAL_SUMMARY_2021_CONTINUOUS_2,//赛季全勤
    ANNUAL_SUMMARY_2021_CONTINUOUS_3,//赛季全勤

    /**
     * The semicolon ends the constant list; Kotlin requires it because members follow the entries.
     */
    ;

    /**
     * Holds the name parser, the group filter and the two base addresses from which remote image
     * paths are built.
     */
    companion object {

        @JvmStatic
        fun getType(typeString: String): BadgeType? {
            // valueOf matches only the exact, case-sensitive constant name and throws
            // IllegalArgumentException otherwise; the catch turns that into null. "TRAIN_TIME_10"
            // yields TRAIN_TIME_10, while "train_time_10" or "TRAIN_TIME_15" yields null instead
            // of an exception, so callers must handle a null result.
            return try {
                valueOf(typeString)
            } catch (ex: IllegalArgumentException) {
                null
            }
        }

        /**
         * Scans entries in declaration order and keeps those whose groupType equals the argument,
         * so the result is already in rank order. TRAIN_TIME yields 15 constants from
         * TRAIN_TIME_FIRST to TRAIN_TIME_1200, BEST_SCORE_IN_TEAM yields just itself, and a group
         * that no constant maps to yields an empty list.
         */
        @JvmStatic
        fun getGroupTypes(groupType: BadgeGroupType): List<BadgeType> {
            val result: MutableList<BadgeType> = ArrayList()
            // groupType is a getter, so every entry is re-evaluated on each call, and the cost
            // grows linearly with the number of constants.
            for (type in BadgeType.entries) {
                if (type.groupType == groupType) {
                    result.add(type)
                }
            }
            // A fresh ArrayList is built on each call, so a caller that changes the returned list
            // affects no other caller.
            return result
        }

        /**
         * The constant name and ".png" are concatenated directly onto this base, so it has to keep
         * its trailing slash. It is chosen when isHighlight is true.
         */
        const val acquiredBadgeBaseURL = "https://cdn.example/badges/acquired/"

        /**
         * Built and used the same way as acquiredBadgeBaseURL, but chosen when isHighlight is
         * false.
         */
        const val notAcquiredBadgeBaseURL = "https://cdn.example/badges/not_acquired/"
    }

    /**
     * Gives the badge's rank inside its own group, restarting at 0 for each threshold series;
     * TOTAL_DISTANCE_500 returns 5 because it is the sixth distance badge. The numbers are written
     * out by hand, so inserting a constant mid-group means renumbering every later branch of that
     * group. The exceptions to 0-based ranks are noted where they occur.
     */
    fun getIndex(): Int {
        return when (this) {
            TRAIN_TIME_FIRST -> 0
            TRAIN_TIME_10 -> 1
            TRAIN_TIME_20 -> 2
            TRAIN_TIME_50 -> 3
            TRAIN_TIME_100 -> 4
            TRAIN_TIME_200 -> 5
            TRAIN_TIME_300 -> 6
            TRAIN_TIME_400 -> 7
            TRAIN_TIME_500 -> 8
            TRAIN_TIME_600 -> 9
            TRAIN_TIME_700 -> 10
            TRAIN_TIME_800 -> 11
            TRAIN_TIME_900 -> 12
            TRAIN_TIME_1000 -> 13
            TRAIN_TIME_1200 -> 14
            SIGN_TIME_EACH_WEEK_4 -> 0
            SIGN_TIME_EACH_WEEK_8 -> 1
            SIGN_TIME_EACH_WEEK_16 -> 2
            SIGN_TIME_EACH_WEEK_32 -> 3
            SIGN_TIME_EACH_WEEK_52 -> 4
            TOTAL_DISTANCE_10 -> 0
            TOTAL_DISTANCE_20 -> 1
            TOTAL_DISTANCE_50 -> 2
            TOTAL_DISTANCE_100 -> 3
            TOTAL_DISTANCE_200 -> 4
            TOTAL_DISTANCE_500 -> 5
            TOTAL_DISTANCE_1000 -> 6
            TOTAL_DISTANCE_1500 -> 7
            TOTAL_DISTANCE_2000 -> 8
            TOTAL_DISTANCE_2500 -> 9
            TOTAL_DISTANCE_3000 -> 10
            TOTAL_DISTANCE_3500 -> 11
            TOTAL_DISTANCE_4000 -> 12
            TOTAL_DISTANCE_4500 -> 13
            TOTAL_DISTANCE_5000 -> 14
            SHARE_TIME_FIRST -> 0
            SHARE_TIME_5 -> 1
            SHARE_TIME_10 -> 2
            SHARE_TIME_20 -> 3
            SHARE_TIME_50 -> 4
            FATEST_BULLETS_LEVEL -> 0
            FATEST_BULLETS_LEVEL_1 -> 1
            FATEST_BULLETS_LEVEL_2 -> 2
            FATEST_BULLETS_LEVEL_3 -> 3
            HEAVY_GUNNER_LEVEL -> 0
            HEAVY_GUNNER_LEVEL_1 -> 1
            HEAVY_GUNNER_LEVEL_2 -> 2
            HEAVY_GUNNER_LEVEL_3 -> 3
            IRON_MAN_LEVEL -> 0
            IRON_MAN_LEVEL_1 -> 1
            IRON_MAN_LEVEL_2 -> 2
            IRON_MAN_LEVEL_3 -> 3
            TWO_FISTED_LEVEL -> 0
            TWO_FISTED_LEVEL_1 -> 1
            TWO_FISTED_LEVEL_2 -> 2
            TWO_FISTED_LEVEL_3 -> 3
            COVER_ALL_LEVEL -> 0
            COVER_ALL_LEVEL_1 -> 1
            COVER_ALL_LEVEL_2 -> 2
            COVER_ALL_LEVEL_3 -> 3
            JUMPING_MASTER_LEVEL -> 0
            JUMPING_MASTER_LEVEL_1 -> 1
            JUMPING_MASTER_LEVEL_2 -> 2
            JUMPING_MASTER_LEVEL_3 -> 3
            // All five moment badges return 0, which is also the only position each has, since
            // each is alone in its group.
            BEST_SCORE_IN_TEAM, BEST_STAMINA_IN_TEAM, FATEST_IN_TEAM, BEST_BALANCE_IN_TEMA,BEST_KICK_IN_TEAM -> 0

            // The distance challenges restart at 0, and the milestones restart at 0 again,
            // matching the two groups groupType splits them into.
            EURO_CUP_2021_DISTANCE_5 -> 0//5KM挑战
            EURO_CUP_2021_DISTANCE_10 -> 1
            EURO_CUP_2021_DISTANCE_20 -> 2
            EURO_CUP_2021_DISTANCE_30 -> 3
            EURO_CUP_2021_DISTANCE_50 -> 4
            EURO_CUP_2021_MILESTONE_1000 -> 0
            EURO_CUP_2021_MILESTONE_2000 -> 1
            EURO_CUP_2021_MILESTONE_3000 -> 2
            EURO_CUP_2021_MILESTONE_4000 -> 3
            EURO_CUP_2021_MILESTONE_5000 -> 4
            EURO_CUP_2021_MILESTONE_6000 -> 5
            EURO_CUP_2021_MILESTONE_7000 -> 6
            EURO_CUP_2021_MILESTONE_8000 -> 7
            EURO_CUP_2021_MILESTONE_9000 -> 8
            EURO_CUP_2021_MILESTONE_10000 -> 9
            // Both monthly challenges return 9, although each is the only member of its group.
            MONTHLY_CHALLENGE_2021_11 -> 9
            MONTHLY_CHALLENGE_2021_12 -> 9

            // These values are level numbers, not positions: the seventh badge returns 50.
            EXPERIENCE_LEVEL_01 -> 5//小区球王：Lv5
            EXPERIENCE_LEVEL_02 -> 10//校队传奇：Lv10
            EXPERIENCE_LEVEL_03 -> 15//业余大神：Lv15
            EXPERIENCE_LEVEL_04 -> 20//职业球员：Lv20
            EXPERIENCE_LEVEL_05 -> 30//绝对主力：Lv30
            EXPERIENCE_LEVEL_06 -> 40//豪门核心：Lv40
            EXPERIENCE_LEVEL_07 -> 50//超级巨星：Lv50
            // The annual badges count from 1, so ANNUAL_SUMMARY_2021_CONTINUOUS_3, the fifteenth,
            // returns 15.
            ANNUAL_SUMMARY_2021_BEST_PLAYER -> 1//最佳球员
            ANNUAL_SUMMARY_2021_BEST_TEAM -> 2//最佳球队
            ANNUAL_SUMMARY_2021_SHARE_MASTER -> 3//分享达人
            ANNUAL_SUMMARY_2021_DISTANCE_LONGEST -> 4//跑动记录
            ANNUAL_SUMMARY_2021_FASTEST -> 5//速度记录
            ANNUAL_SUMMARY_2021_MOST_POWERFUL -> 6//力量记录
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_1 -> 7
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_2 -> 8
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_3 -> 9
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_1 -> 10
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_2 -> 11
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_3 -> 12
            ANNUAL_SUMMARY_2021_CONTINUOUS_1 -> 13//赛季全勤
            ANNUAL_SUMMARY_2021_CONTINUOUS_2 -> 14//赛季全勤
            ANNUAL_SUMMARY_2021_CONTINUOUS_3 -> 15//赛季全勤
        }
    }

    /**
     * Recomputed by a when on every access rather than stored. getGroupTypes, loadImage,
     * getImageResId and getHttpImageUrl all branch on it, so moving a constant into TOTAL_DISTANCE
     * or TRAIN_TIME moves its pictures to the remote source.
     */
    val groupType: BadgeGroupType
        get() = when (this) {
            // Appearance, weekly, distance and sharing thresholds each map to one shared group;
            // style levels map to one group per style.
            TRAIN_TIME_FIRST,
            TRAIN_TIME_10,
            TRAIN_TIME_20,
            TRAIN_TIME_50,
            TRAIN_TIME_100,
            TRAIN_TIME_200,
            TRAIN_TIME_300,
            TRAIN_TIME_400,
            TRAIN_TIME_500,
            TRAIN_TIME_600,
            TRAIN_TIME_700,
            TRAIN_TIME_800,
            TRAIN_TIME_900,
            TRAIN_TIME_1000,
            TRAIN_TIME_1200 -> BadgeGroupType.TRAIN_TIME
            SIGN_TIME_EACH_WEEK_4,
            SIGN_TIME_EACH_WEEK_8,
            SIGN_TIME_EACH_WEEK_16,
            SIGN_TIME_EACH_WEEK_32,
            SIGN_TIME_EACH_WEEK_52 -> BadgeGroupType.SIGN_TIME_EACH_WEEK
            TOTAL_DISTANCE_10,
            TOTAL_DISTANCE_20,
            TOTAL_DISTANCE_50,
            TOTAL_DISTANCE_100,
            TOTAL_DISTANCE_200,
            TOTAL_DISTANCE_500,
            TOTAL_DISTANCE_1000,
            TOTAL_DISTANCE_1500,
            TOTAL_DISTANCE_2000,
            TOTAL_DISTANCE_2500,
            TOTAL_DISTANCE_3000,
            TOTAL_DISTANCE_3500,
            TOTAL_DISTANCE_4000,
            TOTAL_DISTANCE_4500,
            TOTAL_DISTANCE_5000 -> BadgeGroupType.TOTAL_DISTANCE
            SHARE_TIME_FIRST,
            SHARE_TIME_5,
            SHARE_TIME_10,
            SHARE_TIME_20,
            SHARE_TIME_50 -> BadgeGroupType.SHARE_TIME
            FATEST_BULLETS_LEVEL ,
            FATEST_BULLETS_LEVEL_1,
            FATEST_BULLETS_LEVEL_2,
            FATEST_BULLETS_LEVEL_3 -> BadgeGroupType.FATEST_BULLETS
            HEAVY_GUNNER_LEVEL,
            HEAVY_GUNNER_LEVEL_1,
            HEAVY_GUNNER_LEVEL_2,
            HEAVY_GUNNER_LEVEL_3 -> BadgeGroupType.HEAVY_GUNNER
            IRON_MAN_LEVEL,
            IRON_MAN_LEVEL_1,
            IRON_MAN_LEVEL_2,
            IRON_MAN_LEVEL_3 -> BadgeGroupType.IRON_MAN
            TWO_FISTED_LEVEL,
            TWO_FISTED_LEVEL_1,
            TWO_FISTED_LEVEL_2,
            TWO_FISTED_LEVEL_3 -> BadgeGroupType.TWO_FISTED
            COVER_ALL_LEVEL,
            COVER_ALL_LEVEL_1,
            COVER_ALL_LEVEL_2,
            COVER_ALL_LEVEL_3 -> BadgeGroupType.COVER_ALL
            JUMPING_MASTER_LEVEL,
            JUMPING_MASTER_LEVEL_1,
            JUMPING_MASTER_LEVEL_2,
            JUMPING_MASTER_LEVEL_3 -> BadgeGroupType.JUMPING_MASTER
            // Each moment badge maps to a group of the same name, so there is one group per badge.
            BEST_SCORE_IN_TEAM -> BadgeGroupType.BEST_SCORE_IN_TEAM
            BEST_STAMINA_IN_TEAM -> BadgeGroupType.BEST_STAMINA_IN_TEAM
            FATEST_IN_TEAM -> BadgeGroupType.FATEST_IN_TEAM
            BEST_BALANCE_IN_TEMA -> BadgeGroupType.BEST_BALANCE_IN_TEMA
            BEST_KICK_IN_TEAM -> BadgeGroupType.BEST_KICK_IN_TEAM

            // Constants named with 2021 map to group values named with 2020; only these explicit
            // branches tie them together.
            EURO_CUP_2021_DISTANCE_5,//5KM挑战
            EURO_CUP_2021_DISTANCE_10,
            EURO_CUP_2021_DISTANCE_20,
            EURO_CUP_2021_DISTANCE_30,
            EURO_CUP_2021_DISTANCE_50-> BadgeGroupType.EURO_CUP_2020_DISTANCE
            EURO_CUP_2021_MILESTONE_1000,
            EURO_CUP_2021_MILESTONE_2000,
            EURO_CUP_2021_MILESTONE_3000,
            EURO_CUP_2021_MILESTONE_4000,
            EURO_CUP_2021_MILESTONE_5000,
            EURO_CUP_2021_MILESTONE_6000,
            EURO_CUP_2021_MILESTONE_7000,
            EURO_CUP_2021_MILESTONE_8000,
            EURO_CUP_2021_MILESTONE_9000,
            EURO_CUP_2021_MILESTONE_10000 -> BadgeGroupType.EURO_CUP_2020_MILESTONE
            // Each monthly challenge has its own group value, so a new month needs a new
            // BadgeGroupType as well as a new constant.
            MONTHLY_CHALLENGE_2021_11 -> BadgeGroupType.MONTHLY_CHALLENGE_2021_11
            MONTHLY_CHALLENGE_2021_12 -> BadgeGroupType.MONTHLY_CHALLENGE_2021_12

            // All seven experience badges share one group, whose getIndex values are level
            // numbers.
            EXPERIENCE_LEVEL_01,//小区球王：Lv5
            EXPERIENCE_LEVEL_02,//校队传奇：Lv10
            EXPERIENCE_LEVEL_03,//业余大神：Lv15
            EXPERIENCE_LEVEL_04,//职业球员：Lv20
            EXPERIENCE_LEVEL_05,//绝对主力：Lv30
            EXPERIENCE_LEVEL_06,//豪门核心：Lv40
            EXPERIENCE_LEVEL_07 -> BadgeGroupType.EXPERIENCE_LEVEL//超级巨星：Lv50
            // All fifteen annual badges share one group, whose getIndex values run from 1 to 15.
            ANNUAL_SUMMARY_2021_BEST_PLAYER,//最佳球员
            ANNUAL_SUMMARY_2021_BEST_TEAM,//最佳球队
            ANNUAL_SUMMARY_2021_SHARE_MASTER,//分享达人
            ANNUAL_SUMMARY_2021_DISTANCE_LONGEST,//跑动记录
            ANNUAL_SUMMARY_2021_FASTEST,//速度记录
            ANNUAL_SUMMARY_2021_MOST_POWERFUL,//力量记录
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_1,
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_2,
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_3,
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_1,
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_2,
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_3,
            ANNUAL_SUMMARY_2021_CONTINUOUS_1,//赛季全勤
            ANNUAL_SUMMARY_2021_CONTINUOUS_2,//赛季全勤
            ANNUAL_SUMMARY_2021_CONTINUOUS_3 -> BadgeGroupType.ANNUAL_SUMMARY_2021
        }

    /**
     * Picks the achievement tab that lists the badge. Tabs are coarser than groups: MILESTONE
     * gathers the appearance, weekly check-in, distance and sharing groups, and STYLE gathers all
     * six style groups. A tab's badges therefore span several getGroupTypes results.
     */
    fun getTabType(): SATabType {
        return when (this) {
            TRAIN_TIME_FIRST,
            TRAIN_TIME_10,
            TRAIN_TIME_20,
            TRAIN_TIME_50,
            TRAIN_TIME_100,
            TRAIN_TIME_200,
            TRAIN_TIME_300,
            TRAIN_TIME_400,
            TRAIN_TIME_500,
            TRAIN_TIME_600,
            TRAIN_TIME_700,
            TRAIN_TIME_800,
            TRAIN_TIME_900,
            TRAIN_TIME_1000,
            TRAIN_TIME_1200,
            SIGN_TIME_EACH_WEEK_4,
            SIGN_TIME_EACH_WEEK_8,
            SIGN_TIME_EACH_WEEK_16,
            SIGN_TIME_EACH_WEEK_32,
            SIGN_TIME_EACH_WEEK_52,
            TOTAL_DISTANCE_10,
            TOTAL_DISTANCE_20,
            TOTAL_DISTANCE_50,
            TOTAL_DISTANCE_100,
            TOTAL_DISTANCE_200,
            TOTAL_DISTANCE_500,
            TOTAL_DISTANCE_1000,
            TOTAL_DISTANCE_1500,
            TOTAL_DISTANCE_2000,
            TOTAL_DISTANCE_2500,
            TOTAL_DISTANCE_3000,
            TOTAL_DISTANCE_3500,
            TOTAL_DISTANCE_4000,
            TOTAL_DISTANCE_4500,
            TOTAL_DISTANCE_5000,
            SHARE_TIME_FIRST,
            SHARE_TIME_5,
            SHARE_TIME_10,
            SHARE_TIME_20,
            SHARE_TIME_50 -> SATabType.MILESTONE
            // Every level of every style group, base constant included, lands on STYLE.
            FATEST_BULLETS_LEVEL ,
            FATEST_BULLETS_LEVEL_1,
            FATEST_BULLETS_LEVEL_2,
            FATEST_BULLETS_LEVEL_3,
            HEAVY_GUNNER_LEVEL,
            HEAVY_GUNNER_LEVEL_1,
            HEAVY_GUNNER_LEVEL_2,
            HEAVY_GUNNER_LEVEL_3,
            IRON_MAN_LEVEL,
            IRON_MAN_LEVEL_1,
            IRON_MAN_LEVEL_2,
            IRON_MAN_LEVEL_3,
            TWO_FISTED_LEVEL,
            TWO_FISTED_LEVEL_1,
            TWO_FISTED_LEVEL_2,
            TWO_FISTED_LEVEL_3,
            COVER_ALL_LEVEL,
            COVER_ALL_LEVEL_1,
            COVER_ALL_LEVEL_2,
            COVER_ALL_LEVEL_3,
            JUMPING_MASTER_LEVEL,
            JUMPING_MASTER_LEVEL_1,
            JUMPING_MASTER_LEVEL_2,
            JUMPING_MASTER_LEVEL_3-> SATabType.STYLE
            // Moment badges are the only constants on the MOMENT tab, even though each has its own
            // group.
            BEST_SCORE_IN_TEAM,
            BEST_STAMINA_IN_TEAM,
            FATEST_IN_TEAM,
            BEST_BALANCE_IN_TEMA,
            BEST_KICK_IN_TEAM -> SATabType.MOMENT
            // Both groups of these constants share the EURO_CUP tab.
            EURO_CUP_2021_DISTANCE_5,//5KM挑战
            EURO_CUP_2021_DISTANCE_10,
            EURO_CUP_2021_DISTANCE_20,
            EURO_CUP_2021_DISTANCE_30,
            EURO_CUP_2021_DISTANCE_50,
            EURO_CUP_2021_MILESTONE_1000,
            EURO_CUP_2021_MILESTONE_2000,
            EURO_CUP_2021_MILESTONE_3000,
            EURO_CUP_2021_MILESTONE_4000,
            EURO_CUP_2021_MILESTONE_5000,
            EURO_CUP_2021_MILESTONE_6000,
            EURO_CUP_2021_MILESTONE_7000,
            EURO_CUP_2021_MILESTONE_8000,
            EURO_CUP_2021_MILESTONE_9000,
            EURO_CUP_2021_MILESTONE_10000 -> SATabType.EURO_CUP
            // The two single-badge monthly groups share the MONTHLY tab.
            MONTHLY_CHALLENGE_2021_11,
            MONTHLY_CHALLENGE_2021_12 -> SATabType.MONTHLY

            // The experience group is alone on its tab.
            EXPERIENCE_LEVEL_01,//小区球王：Lv5
            EXPERIENCE_LEVEL_02,//校队传奇：Lv10
            EXPERIENCE_LEVEL_03,//业余大神：Lv15
            EXPERIENCE_LEVEL_04,//职业球员：Lv20
            EXPERIENCE_LEVEL_05,//绝对主力：Lv30
            EXPERIENCE_LEVEL_06,//豪门核心：Lv40
            EXPERIENCE_LEVEL_07 -> SATabType.EXPERIENCE_LEVEL//超级巨星：Lv50
            // The annual group is alone on its tab.
            ANNUAL_SUMMARY_2021_BEST_PLAYER,//最佳球员
            ANNUAL_SUMMARY_2021_BEST_TEAM,//最佳球队
            ANNUAL_SUMMARY_2021_SHARE_MASTER,//分享达人
            ANNUAL_SUMMARY_2021_DISTANCE_LONGEST,//跑动记录
            ANNUAL_SUMMARY_2021_FASTEST,//速度记录
            ANNUAL_SUMMARY_2021_MOST_POWERFUL,//力量记录
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_1,
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_2,
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_3,
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_1,
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_2,
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_3,
            ANNUAL_SUMMARY_2021_CONTINUOUS_1,//赛季全勤
            ANNUAL_SUMMARY_2021_CONTINUOUS_2,//赛季全勤
            ANNUAL_SUMMARY_2021_CONTINUOUS_3 -> SATabType.ANNUAL_SUMMARY_2021
        }
    }

    /**
     * Chinese display label, and not unique: the four levels of a style group, the three tiers of
     * each annual series, and SIGN_TIME_EACH_WEEK_32 together with the annual attendance tiers all
     * repeat text. A label therefore cannot be used to look a constant up again.
     */
    val cnValue: String
        get() = when (this) {
            // Appearance labels repeat the count from the constant name, so TRAIN_TIME_200 shows
            // 200.
            TRAIN_TIME_FIRST -> "职业生涯首秀"
            TRAIN_TIME_10 -> "职业生涯10场"
            TRAIN_TIME_20 -> "职业生涯20场"
            TRAIN_TIME_50 -> "职业生涯50场"
            TRAIN_TIME_100 -> "职业生涯100场"
            TRAIN_TIME_200 -> "职业生涯200场"
            TRAIN_TIME_300 -> "职业生涯300场"
            TRAIN_TIME_400 -> "职业生涯400场"
            TRAIN_TIME_500 -> "职业生涯500场"
            TRAIN_TIME_600 -> "职业生涯600场"
            TRAIN_TIME_700 -> "职业生涯700场"
            TRAIN_TIME_800 -> "职业生涯800场"
            TRAIN_TIME_900 -> "职业生涯900场"
            TRAIN_TIME_1000 -> "职业生涯1000场"
            TRAIN_TIME_1200 -> "职业生涯1200场"

            // Weekly check-in labels are titles with no week count, so the number of weeks lives
            // only in the constant name.
            SIGN_TIME_EACH_WEEK_4 -> "热爱足球"
            SIGN_TIME_EACH_WEEK_8 -> "连续首发"
            SIGN_TIME_EACH_WEEK_16 -> "一场不落"
            SIGN_TIME_EACH_WEEK_32 -> "赛季全勤"
            SIGN_TIME_EACH_WEEK_52 -> "全年无休"

            // Distance labels repeat the kilometre figure from the constant name.
            TOTAL_DISTANCE_10 -> "跑动10km"
            TOTAL_DISTANCE_20 -> "跑动20km"
            TOTAL_DISTANCE_50 -> "跑动50km"
            TOTAL_DISTANCE_100 -> "跑动100km"
            TOTAL_DISTANCE_200 -> "跑动200km"
            TOTAL_DISTANCE_500 -> "跑动500km"
            TOTAL_DISTANCE_1000 -> "跑动1000km"
            TOTAL_DISTANCE_1500 -> "跑动1500km"
            TOTAL_DISTANCE_2000 -> "跑动2000km"
            TOTAL_DISTANCE_2500 -> "跑动2500km"
            TOTAL_DISTANCE_3000 -> "跑动3000km"
            TOTAL_DISTANCE_3500 -> "跑动3500km"
            TOTAL_DISTANCE_4000 -> "跑动4000km"
            TOTAL_DISTANCE_4500 -> "跑动4500km"
            TOTAL_DISTANCE_5000 -> "跑动5000km"

            SHARE_TIME_FIRST -> "初出茅庐"
            SHARE_TIME_5 -> "小有名气"
            SHARE_TIME_10 -> "声名鹊起"
            SHARE_TIME_20 -> "声名远播"
            SHARE_TIME_50 -> "名扬天下"

            // One label for all four levels; only getIndex and the earned drawable tell them
            // apart.
            FATEST_BULLETS_LEVEL ,
            FATEST_BULLETS_LEVEL_1,
            FATEST_BULLETS_LEVEL_2,
            FATEST_BULLETS_LEVEL_3 -> "疾速子弹"

            HEAVY_GUNNER_LEVEL,
            HEAVY_GUNNER_LEVEL_1,
            HEAVY_GUNNER_LEVEL_2,
            HEAVY_GUNNER_LEVEL_3 -> "重炮手"

            IRON_MAN_LEVEL,
            IRON_MAN_LEVEL_1,
            IRON_MAN_LEVEL_2,
            IRON_MAN_LEVEL_3 -> "铁人"

            TWO_FISTED_LEVEL,
            TWO_FISTED_LEVEL_1,
            TWO_FISTED_LEVEL_2,
            TWO_FISTED_LEVEL_3 -> "左右开弓"
            COVER_ALL_LEVEL,
            COVER_ALL_LEVEL_1,
            COVER_ALL_LEVEL_2,
            COVER_ALL_LEVEL_3 -> "覆盖全场"
            JUMPING_MASTER_LEVEL,
            JUMPING_MASTER_LEVEL_1,
            JUMPING_MASTER_LEVEL_2,
            JUMPING_MASTER_LEVEL_3 -> "空霸"

            BEST_SCORE_IN_TEAM -> "全场最佳"
            BEST_STAMINA_IN_TEAM -> "永动机"
            FATEST_IN_TEAM -> "疾速子弹"
            BEST_BALANCE_IN_TEMA -> "左右开弓"
            BEST_KICK_IN_TEAM -> "暴力射手"

            // Euro labels carry the kilometre figure, as challenge or milestone text.
            EURO_CUP_2021_DISTANCE_5 -> "5KM挑战"
            EURO_CUP_2021_DISTANCE_10 -> "10KM挑战"
            EURO_CUP_2021_DISTANCE_20 -> "20KM挑战"
            EURO_CUP_2021_DISTANCE_30 -> "30KM挑战"
            EURO_CUP_2021_DISTANCE_50 -> "50KM挑战"
            EURO_CUP_2021_MILESTONE_1000 -> "1000KM里程碑"
            EURO_CUP_2021_MILESTONE_2000 -> "2000KM里程碑"
            EURO_CUP_2021_MILESTONE_3000 -> "3000KM里程碑"
            EURO_CUP_2021_MILESTONE_4000 -> "4000KM里程碑"
            EURO_CUP_2021_MILESTONE_5000 -> "5000KM里程碑"
            EURO_CUP_2021_MILESTONE_6000 -> "6000KM里程碑"
            EURO_CUP_2021_MILESTONE_7000 -> "7000KM里程碑"
            EURO_CUP_2021_MILESTONE_8000 -> "8000KM里程碑"
            EURO_CUP_2021_MILESTONE_9000 -> "9000KM里程碑"
            EURO_CUP_2021_MILESTONE_10000 -> "10000KM里程碑"
            // Each monthly label names its month and its distance.
            MONTHLY_CHALLENGE_2021_11 -> "11月5KM挑战"
            MONTHLY_CHALLENGE_2021_12 -> "12月7KM挑战"

            // Experience labels are titles; the level number is only in getIndex.
            EXPERIENCE_LEVEL_01 -> "小区球王"//Lv5
            EXPERIENCE_LEVEL_02 -> "校队传奇"//Lv10
            EXPERIENCE_LEVEL_03 -> "业余大神"//Lv15
            EXPERIENCE_LEVEL_04 -> "职业球员"//Lv20
            EXPERIENCE_LEVEL_05 -> "绝对主力"//Lv30
            EXPERIENCE_LEVEL_06 -> "豪门核心"//Lv40
            EXPERIENCE_LEVEL_07 -> "超级巨星"//Lv50

            // The six single annual badges have their own labels, and the tiered series below
            // share one label per series.
            ANNUAL_SUMMARY_2021_BEST_PLAYER -> "最佳球员"
            ANNUAL_SUMMARY_2021_BEST_TEAM -> "最佳球队"
            ANNUAL_SUMMARY_2021_SHARE_MASTER -> "分享达人"
            ANNUAL_SUMMARY_2021_DISTANCE_LONGEST -> "跑动记录"
            ANNUAL_SUMMARY_2021_FASTEST -> "速度记录"
            ANNUAL_SUMMARY_2021_MOST_POWERFUL -> "力量记录"
            // The three distance tiers share a label, as do the appearance tiers and the
            // attendance tiers after them.
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_1,
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_2,
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_3 -> "年度劳模"

            ANNUAL_SUMMARY_2021_TRAIN_TIMES_1,
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_2,
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_3 -> "年度铁人"

            ANNUAL_SUMMARY_2021_CONTINUOUS_1,
            ANNUAL_SUMMARY_2021_CONTINUOUS_2,
            ANNUAL_SUMMARY_2021_CONTINUOUS_3 -> "赛季全勤"

        }

    /**
     * Drawable for the earned state, read by loadImage and getImageResId when isHighlight is true.
     */
    private val highlightImgId: Int
        get() = when (this) {
            TRAIN_TIME_FIRST -> R.drawable.ic_medal_debut
            TRAIN_TIME_10 -> R.drawable.ic_medal_10_appearance
            TRAIN_TIME_20 -> R.drawable.ic_medal_20_appearance
            TRAIN_TIME_50 -> R.drawable.ic_medal_50_appearance
            TRAIN_TIME_100 -> R.drawable.ic_medal_100_appearance
            TRAIN_TIME_200 -> R.drawable.ic_medal_200_appearance
            TRAIN_TIME_300 -> R.drawable.ic_medal_300_appearance
            TRAIN_TIME_400 -> R.drawable.ic_medal_400_appearance
            TRAIN_TIME_500 -> R.drawable.ic_medal_500_appearance
            TRAIN_TIME_600 -> R.drawable.ic_medal_600_appearance
            TRAIN_TIME_700 -> R.drawable.ic_medal_700_appearance
            TRAIN_TIME_800 -> R.drawable.ic_medal_800_appearance
            TRAIN_TIME_900 -> R.drawable.ic_medal_900_appearance
            TRAIN_TIME_1000 -> R.drawable.ic_medal_1000_appearance
            TRAIN_TIME_1200 -> R.drawable.ic_medal_1200_appearance

            // Weekly badges use their plain drawable here and the "_n" variant in normalImgId.
            SIGN_TIME_EACH_WEEK_4 -> R.drawable.ic_medal_4weeks
            SIGN_TIME_EACH_WEEK_8 -> R.drawable.ic_medal_8weeks
            SIGN_TIME_EACH_WEEK_16 -> R.drawable.ic_medal_16weeks
            SIGN_TIME_EACH_WEEK_32 -> R.drawable.ic_medal_32weeks
            SIGN_TIME_EACH_WEEK_52 -> R.drawable.ic_medal_52weeks

            TOTAL_DISTANCE_10 -> R.drawable.ic_medal_10km
            TOTAL_DISTANCE_20 -> R.drawable.ic_medal_20km
            TOTAL_DISTANCE_50 -> R.drawable.ic_medal_50km
            TOTAL_DISTANCE_100 -> R.drawable.ic_medal_100km
            TOTAL_DISTANCE_200 -> R.drawable.ic_medal_200km
            TOTAL_DISTANCE_500 -> R.drawable.ic_medal_500km
            TOTAL_DISTANCE_1000 -> R.drawable.ic_medal_1000km
            TOTAL_DISTANCE_1500 -> R.drawable.ic_medal_1500km
            TOTAL_DISTANCE_2000 -> R.drawable.ic_medal_2000km
            TOTAL_DISTANCE_2500 -> R.drawable.ic_medal_2500km
            TOTAL_DISTANCE_3000 -> R.drawable.ic_medal_3000km
            TOTAL_DISTANCE_3500 -> R.drawable.ic_medal_3500km
            TOTAL_DISTANCE_4000 -> R.drawable.ic_medal_4000km
            TOTAL_DISTANCE_4500 -> R.drawable.ic_medal_4500km
            TOTAL_DISTANCE_5000 -> R.drawable.ic_medal_5000km

            SHARE_TIME_FIRST -> R.drawable.ic_medal_share
            SHARE_TIME_5 -> R.drawable.ic_medal_5share
            SHARE_TIME_10 -> R.drawable.ic_medal_10share
            SHARE_TIME_20 -> R.drawable.ic_medal_20share
            SHARE_TIME_50 -> R.drawable.ic_medal_50share

            // For each style group, the base level reuses the "_n" drawable that normalImgId gives
            // every level, while levels 1 to 3 have pictures of their own.
            FATEST_BULLETS_LEVEL -> R.drawable.ic_medal_speed_n
            FATEST_BULLETS_LEVEL_1 -> R.drawable.ic_medal_speed_1
            FATEST_BULLETS_LEVEL_2 -> R.drawable.ic_medal_speed_2
            FATEST_BULLETS_LEVEL_3 -> R.drawable.ic_medal_speed_3

            HEAVY_GUNNER_LEVEL -> R.drawable.ic_medal_power_n
            HEAVY_GUNNER_LEVEL_1 -> R.drawable.ic_medal_power_1
            HEAVY_GUNNER_LEVEL_2 -> R.drawable.ic_medal_power_2
            HEAVY_GUNNER_LEVEL_3 -> R.drawable.ic_medal_power_3

            IRON_MAN_LEVEL -> R.drawable.ic_medal_endurance_n
            IRON_MAN_LEVEL_1 -> R.drawable.ic_medal_endurance_1
            IRON_MAN_LEVEL_2 -> R.drawable.ic_medal_endurance_2
            IRON_MAN_LEVEL_3 -> R.drawable.ic_medal_endurance_3

            TWO_FISTED_LEVEL -> R.drawable.ic_medal_balance_n
            TWO_FISTED_LEVEL_1 -> R.drawable.ic_medal_balance_1
            TWO_FISTED_LEVEL_2 -> R.drawable.ic_medal_balance_2
            TWO_FISTED_LEVEL_3 -> R.drawable.ic_medal_balance_3

            COVER_ALL_LEVEL -> R.drawable.ic_medal_run_n
            COVER_ALL_LEVEL_1 -> R.drawable.ic_medal_run_1
            COVER_ALL_LEVEL_2 -> R.drawable.ic_medal_run_2
            COVER_ALL_LEVEL_3 -> R.drawable.ic_medal_run_3

            JUMPING_MASTER_LEVEL -> R.drawable.ic_medal_jump_n
            JUMPING_MASTER_LEVEL_1 -> R.drawable.ic_medal_jump_1
            JUMPING_MASTER_LEVEL_2 -> R.drawable.ic_medal_jump_2
            JUMPING_MASTER_LEVEL_3 -> R.drawable.ic_medal_jump_3

            // Moment badges use card drawables that have separate "_n" versions in normalImgId.
            BEST_SCORE_IN_TEAM -> R.drawable.ic_card_mvp
            BEST_STAMINA_IN_TEAM -> R.drawable.ic_card_endurance
            FATEST_IN_TEAM -> R.drawable.ic_card_speed
            BEST_BALANCE_IN_TEMA -> R.drawable.ic_card_balance
            BEST_KICK_IN_TEAM -> R.drawable.ic_card_power

            // From here on, every branch returns the same drawable as the matching branch in
            // normalImgId, so isHighlight makes no visible difference for Euro, monthly,
            // experience and annual badges.
            EURO_CUP_2021_DISTANCE_5 -> R.drawable.ic_card_distance_5km//5KM挑战
            EURO_CUP_2021_DISTANCE_10 -> R.drawable.ic_card_distance_10km
            EURO_CUP_2021_DISTANCE_20 -> R.drawable.ic_card_distance_20km
            EURO_CUP_2021_DISTANCE_30 -> R.drawable.ic_card_distance_30km
            EURO_CUP_2021_DISTANCE_50 -> R.drawable.ic_card_distance_50km
            EURO_CUP_2021_MILESTONE_1000 -> R.drawable.ic_card_distance_1000km
            EURO_CUP_2021_MILESTONE_2000 -> R.drawable.ic_card_distance_2000km
            EURO_CUP_2021_MILESTONE_3000 -> R.drawable.ic_card_distance_3000km
            EURO_CUP_2021_MILESTONE_4000 -> R.drawable.ic_card_distance_4000km
            EURO_CUP_2021_MILESTONE_5000 -> R.drawable.ic_card_distance_5000km
            EURO_CUP_2021_MILESTONE_6000 -> R.drawable.ic_card_distance_6000km
            EURO_CUP_2021_MILESTONE_7000 -> R.drawable.ic_card_distance_7000km
            EURO_CUP_2021_MILESTONE_8000 -> R.drawable.ic_card_distance_8000km
            EURO_CUP_2021_MILESTONE_9000 -> R.drawable.ic_card_distance_9000km
            EURO_CUP_2021_MILESTONE_10000 -> R.drawable.ic_card_distance_10000km
            MONTHLY_CHALLENGE_2021_11 -> R.drawable.ic_card_11_2021
            MONTHLY_CHALLENGE_2021_12 -> R.drawable.ic_card_12_2021

            EXPERIENCE_LEVEL_01 -> R.drawable.ic_pop_lv5//小区球王：Lv5
            EXPERIENCE_LEVEL_02 -> R.drawable.ic_pop_lv10//校队传奇：Lv10
            EXPERIENCE_LEVEL_03 -> R.drawable.ic_pop_lv15//业余大神：Lv15
            EXPERIENCE_LEVEL_04 -> R.drawable.ic_pop_lv20//职业球员：Lv20
            EXPERIENCE_LEVEL_05 -> R.drawable.ic_pop_lv30//绝对主力：Lv30
            EXPERIENCE_LEVEL_06 -> R.drawable.ic_pop_lv40//豪门核心：Lv40
            EXPERIENCE_LEVEL_07 -> R.drawable.ic_pop_lv50//超级巨星：Lv50

            ANNUAL_SUMMARY_2021_BEST_PLAYER -> R.drawable.ic_card_2021_best_player
            ANNUAL_SUMMARY_2021_BEST_TEAM -> R.drawable.ic_card_2021_best_team
            ANNUAL_SUMMARY_2021_SHARE_MASTER -> R.drawable.ic_card_2021_best_share
            ANNUAL_SUMMARY_2021_DISTANCE_LONGEST -> R.drawable.ic_card_2021_running
            ANNUAL_SUMMARY_2021_FASTEST -> R.drawable.ic_card_2021_speed
            ANNUAL_SUMMARY_2021_MOST_POWERFUL -> R.drawable.ic_card_2021_power
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_1 -> R.drawable.ic_card_2021_running_1
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_2 -> R.drawable.ic_card_2021_running_2
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_3 -> R.drawable.ic_card_2021_running_3
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_1 -> R.drawable.ic_card_2021_appearance_1
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_2 -> R.drawable.ic_card_2021_appearance_2
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_3 -> R.drawable.ic_card_2021_appearance_3
            ANNUAL_SUMMARY_2021_CONTINUOUS_1 -> R.drawable.ic_card_2021_weeks_1
            ANNUAL_SUMMARY_2021_CONTINUOUS_2 -> R.drawable.ic_card_2021_weeks_2
            ANNUAL_SUMMARY_2021_CONTINUOUS_3 -> R.drawable.ic_card_2021_weeks_3

        }

    /**
     * Drawable for the not-earned state. It is private and read only through loadImage and
     * getImageResId, and getImageResId returns 0 for TOTAL_DISTANCE and TRAIN_TIME before reaching
     * it.
     */
    private val normalImgId: Int
        get() = when (this) {
            TRAIN_TIME_FIRST -> R.drawable.ic_medal_debut_n
            TRAIN_TIME_10 -> R.drawable.ic_medal_10_appearance_n
            TRAIN_TIME_20 -> R.drawable.ic_medal_20_appearance_n
            TRAIN_TIME_50 -> R.drawable.ic_medal_50_appearance_n
            TRAIN_TIME_100 -> R.drawable.ic_medal_100_appearance_n
            TRAIN_TIME_200 -> R.drawable.ic_medal_200_appearance_n
            TRAIN_TIME_300 -> R.drawable.ic_medal_300_appearance_n
            TRAIN_TIME_400 -> R.drawable.ic_medal_400_appearance_n
            TRAIN_TIME_500 -> R.drawable.ic_medal_500_appearance_n
            TRAIN_TIME_600 -> R.drawable.ic_medal_600_appearance_n
            TRAIN_TIME_700 -> R.drawable.ic_medal_700_appearance_n
            TRAIN_TIME_800 -> R.drawable.ic_medal_800_appearance_n
            TRAIN_TIME_900 -> R.drawable.ic_medal_900_appearance_n
            TRAIN_TIME_1000 -> R.drawable.ic_medal_1000_appearance_n
            TRAIN_TIME_1200 -> R.drawable.ic_medal_1200_appearance_n

            SIGN_TIME_EACH_WEEK_4 -> R.drawable.ic_medal_4weeks_n
            SIGN_TIME_EACH_WEEK_8 -> R.drawable.ic_medal_8weeks_n
            SIGN_TIME_EACH_WEEK_16 -> R.drawable.ic_medal_16weeks_n
            SIGN_TIME_EACH_WEEK_32 -> R.drawable.ic_medal_32weeks_n
            SIGN_TIME_EACH_WEEK_52 -> R.drawable.ic_medal_52weeks_n

            TOTAL_DISTANCE_10 -> R.drawable.ic_medal_10km_n
            TOTAL_DISTANCE_20 -> R.drawable.ic_medal_20km_n
            TOTAL_DISTANCE_50 -> R.drawable.ic_medal_50km_n
            TOTAL_DISTANCE_100 -> R.drawable.ic_medal_100km_n
            TOTAL_DISTANCE_200 -> R.drawable.ic_medal_200km_n
            TOTAL_DISTANCE_500 -> R.drawable.ic_medal_500km_n
            TOTAL_DISTANCE_1000 -> R.drawable.ic_medal_1000km_n
            TOTAL_DISTANCE_1500 -> R.drawable.ic_medal_1500km_n
            TOTAL_DISTANCE_2000 -> R.drawable.ic_medal_2000km_n
            TOTAL_DISTANCE_2500 -> R.drawable.ic_medal_2500km_n
            TOTAL_DISTANCE_3000 -> R.drawable.ic_medal_3000km_n
            TOTAL_DISTANCE_3500 -> R.drawable.ic_medal_3500km_n
            TOTAL_DISTANCE_4000 -> R.drawable.ic_medal_4000km_n
            TOTAL_DISTANCE_4500 -> R.drawable.ic_medal_4500km_n
            TOTAL_DISTANCE_5000 -> R.drawable.ic_medal_5000km_n

            SHARE_TIME_FIRST -> R.drawable.ic_medal_share_n
            SHARE_TIME_5 -> R.drawable.ic_medal_5share_n
            SHARE_TIME_10 -> R.drawable.ic_medal_10share_n
            SHARE_TIME_20 -> R.drawable.ic_medal_20share_n
            SHARE_TIME_50 -> R.drawable.ic_medal_50share_n

            // All four levels of each style group share this one not-earned picture.
            FATEST_BULLETS_LEVEL ,
            FATEST_BULLETS_LEVEL_1,
            FATEST_BULLETS_LEVEL_2,
            FATEST_BULLETS_LEVEL_3 -> R.drawable.ic_medal_speed_n
            HEAVY_GUNNER_LEVEL,
            HEAVY_GUNNER_LEVEL_1,
            HEAVY_GUNNER_LEVEL_2,
            HEAVY_GUNNER_LEVEL_3 -> R.drawable.ic_medal_power_n
            IRON_MAN_LEVEL,
            IRON_MAN_LEVEL_1,
            IRON_MAN_LEVEL_2,
            IRON_MAN_LEVEL_3 -> R.drawable.ic_medal_endurance_n
            TWO_FISTED_LEVEL,
            TWO_FISTED_LEVEL_1,
            TWO_FISTED_LEVEL_2,
            TWO_FISTED_LEVEL_3 -> R.drawable.ic_medal_balance_n
            COVER_ALL_LEVEL,
            COVER_ALL_LEVEL_1,
            COVER_ALL_LEVEL_2,
            COVER_ALL_LEVEL_3 -> R.drawable.ic_medal_run_n
            JUMPING_MASTER_LEVEL,
            JUMPING_MASTER_LEVEL_1,
            JUMPING_MASTER_LEVEL_2,
            JUMPING_MASTER_LEVEL_3 -> R.drawable.ic_medal_jump_n

            // Among the card drawables, only the moment badges change to a separate picture when
            // not earned.
            BEST_SCORE_IN_TEAM -> R.drawable.ic_card_mvp_n
            BEST_STAMINA_IN_TEAM -> R.drawable.ic_card_endurance_n
            FATEST_IN_TEAM -> R.drawable.ic_card_speed_n
            BEST_BALANCE_IN_TEMA -> R.drawable.ic_card_balance_n
            BEST_KICK_IN_TEAM -> R.drawable.ic_card_power_n

            // Same drawables as in highlightImgId for these and all later branches.
            EURO_CUP_2021_DISTANCE_5 -> R.drawable.ic_card_distance_5km//5KM挑战
            EURO_CUP_2021_DISTANCE_10 -> R.drawable.ic_card_distance_10km
            EURO_CUP_2021_DISTANCE_20 -> R.drawable.ic_card_distance_20km
            EURO_CUP_2021_DISTANCE_30 -> R.drawable.ic_card_distance_30km
            EURO_CUP_2021_DISTANCE_50 -> R.drawable.ic_card_distance_50km
            EURO_CUP_2021_MILESTONE_1000 -> R.drawable.ic_card_distance_1000km
            EURO_CUP_2021_MILESTONE_2000 -> R.drawable.ic_card_distance_2000km
            EURO_CUP_2021_MILESTONE_3000 -> R.drawable.ic_card_distance_3000km
            EURO_CUP_2021_MILESTONE_4000 -> R.drawable.ic_card_distance_4000km
            EURO_CUP_2021_MILESTONE_5000 -> R.drawable.ic_card_distance_5000km
            EURO_CUP_2021_MILESTONE_6000 -> R.drawable.ic_card_distance_6000km
            EURO_CUP_2021_MILESTONE_7000 -> R.drawable.ic_card_distance_7000km
            EURO_CUP_2021_MILESTONE_8000 -> R.drawable.ic_card_distance_8000km
            EURO_CUP_2021_MILESTONE_9000 -> R.drawable.ic_card_distance_9000km
            EURO_CUP_2021_MILESTONE_10000 -> R.drawable.ic_card_distance_10000km
            MONTHLY_CHALLENGE_2021_11 -> R.drawable.ic_card_11_2021
            MONTHLY_CHALLENGE_2021_12 -> R.drawable.ic_card_12_2021

            EXPERIENCE_LEVEL_01 -> R.drawable.ic_pop_lv5//小区球王：Lv5
            EXPERIENCE_LEVEL_02 -> R.drawable.ic_pop_lv10//校队传奇：Lv10
            EXPERIENCE_LEVEL_03 -> R.drawable.ic_pop_lv15//业余大神：Lv15
            EXPERIENCE_LEVEL_04 -> R.drawable.ic_pop_lv20//职业球员：Lv20
            EXPERIENCE_LEVEL_05 -> R.drawable.ic_pop_lv30//绝对主力：Lv30
            EXPERIENCE_LEVEL_06 -> R.drawable.ic_pop_lv40//豪门核心：Lv40
            EXPERIENCE_LEVEL_07 -> R.drawable.ic_pop_lv50//超级巨星：Lv50

            ANNUAL_SUMMARY_2021_BEST_PLAYER -> R.drawable.ic_card_2021_best_player
            ANNUAL_SUMMARY_2021_BEST_TEAM -> R.drawable.ic_card_2021_best_team
            ANNUAL_SUMMARY_2021_SHARE_MASTER -> R.drawable.ic_card_2021_best_share
            ANNUAL_SUMMARY_2021_DISTANCE_LONGEST -> R.drawable.ic_card_2021_running
            ANNUAL_SUMMARY_2021_FASTEST -> R.drawable.ic_card_2021_speed
            ANNUAL_SUMMARY_2021_MOST_POWERFUL -> R.drawable.ic_card_2021_power
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_1 -> R.drawable.ic_card_2021_running_1
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_2 -> R.drawable.ic_card_2021_running_2
            ANNUAL_SUMMARY_2021_TOTAL_DISTANCE_3 -> R.drawable.ic_card_2021_running_3
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_1 -> R.drawable.ic_card_2021_appearance_1
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_2 -> R.drawable.ic_card_2021_appearance_2
            ANNUAL_SUMMARY_2021_TRAIN_TIMES_3 -> R.drawable.ic_card_2021_appearance_3
            ANNUAL_SUMMARY_2021_CONTINUOUS_1 -> R.drawable.ic_card_2021_weeks_1
            ANNUAL_SUMMARY_2021_CONTINUOUS_2 -> R.drawable.ic_card_2021_weeks_2
            ANNUAL_SUMMARY_2021_CONTINUOUS_3 -> R.drawable.ic_card_2021_weeks_3

        }

    // Distance and train-time badges come from the server; all others from local drawables.
    fun loadImage(imageView: ImageView, isHighlight: Boolean) {
        // Both branches hand the request to the loader from Coil.imageLoader for the view's
        // context; only the data differs, a URL string in one branch and a resource id in the
        // other.
        if (groupType == BadgeGroupType.TOTAL_DISTANCE
            ||groupType == BadgeGroupType.TRAIN_TIME
        ) {
            // An enum's default toString is the constant name, so TOTAL_DISTANCE_10 shown as
            // earned requests acquiredBadgeBaseURL + "TOTAL_DISTANCE_10.png". getHttpImageUrl
            // builds the identical string, so the two must change together.
            val imgURL = (if (isHighlight) acquiredBadgeBaseURL else notAcquiredBadgeBaseURL) + this.toString() + ".png"
            // enqueue returns at once; Coil loads in the background and sets the result on
            // imageView through the request's target.
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context).data(imgURL).target(imageView).build()
            )
        } else {
            // Coil loads an Int passed as data as an Android drawable resource.
            val imgId = if (isHighlight) highlightImgId else normalImgId
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context).data(imgId).target(imageView).build()
            )
        }
    }

    /**
     * Follows the same group test as loadImage, for callers that load pictures themselves. It
     * returns 0 for the two remote groups, an id Android never assigns to a resource, and
     * otherwise the earned or not-earned drawable. A 0 result means the picture has to come from
     * getHttpImageUrl.
     */
    fun getImageResId(isHighlight: Boolean): Int {
        return if (groupType == BadgeGroupType.TOTAL_DISTANCE
            ||groupType == BadgeGroupType.TRAIN_TIME) 0
        else if (isHighlight) highlightImgId else normalImgId
    }

    /**
     * Counterpart of getImageResId: for TOTAL_DISTANCE and TRAIN_TIME it builds the same path
     * loadImage uses, and for every other group it returns an empty string. SIGN_TIME_EACH_WEEK_4,
     * for example, gets an empty string here and a drawable id from getImageResId.
     */
    fun getHttpImageUrl(isHighlight: Boolean): String {
        return if (groupType == BadgeGroupType.TOTAL_DISTANCE
            ||groupType == BadgeGroupType.TRAIN_TIME
        ) (if (isHighlight) acquiredBadgeBaseURL else notAcquiredBadgeBaseURL) + this.toString() + ".png"
        else ""
    }
}
