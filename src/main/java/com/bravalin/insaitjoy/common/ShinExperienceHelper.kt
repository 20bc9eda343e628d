/*
 * Turns a cumulative experience total into a level and the progress within that level. Each level
 * has a cost that starts at 60 and grows by an increasing step of 5, 10, 15 and so on, with levels
 * capped at 50. getLevelMaxValue holds this cost rule, and getCurrExperience, getTotalExperience
 * and getLevelMinValue add up its results. getLevel rebuilds the same sequence step by step, so a
 * change to the cost rule must be made in both places.
 */
package com.bravalin.insaitjoy.common

class ShinExperienceHelper {
    companion object {
        /** 最大等级 */
        private const val MAX_LEVEL = 50

        /**
         * 根据当前累计经验值计算**当前等级内的经验进度**
         * 超过最大等级时返回最大等级的升级所需经验值
         *
         * @param value 累计总经验值
         * @return 当前等级内已拥有经验
         */
        @JvmStatic
        fun getCurrExperience(value: Int): Int {
            var expSum = 0
            // 到达当前等级前的累计经验值
            var levelTotalExp = 0
            var level = 0
            // Stops at the first level whose running total exceeds value. For value 100, level 1
            // reaches 60 and level 2 reaches 125, which is over 100, so the result is 100 - 60 =
            // 40. A negative value skips the loop and is returned as is.
            while (expSum <= value) {
                level++
                expSum += getLevelMaxValue(level)
                levelTotalExp = expSum - getLevelMaxValue(level)
            }
            // Beyond level 50 the progress is pinned to the level-50 cost, 6185.
            return if (level > MAX_LEVEL) {
                getLevelMaxValue(MAX_LEVEL)
            } else {
                value - (levelTotalExp)
            }
        }

        /**
         * 根据累计总经验值计算**当前用户等级
         * @param experience 累计总经验值
         */
        @JvmStatic
        fun getLevel(experience: Int): Int {
            // Below 60 the loop never runs and level 1 is returned; exactly 60 meets the first
            // total, so it gives level 2.
            var expSum = 60
            var level = 1
            var expNext = 60
            var dExp = 5
            while (expSum <= experience) {
                // Caps the result at 50 no matter how large experience is.
                if (level >= MAX_LEVEL) {
                    break
                }
                expNext += dExp
                dExp += 5
                level++
                expSum += expNext
            }
            return level
        }
        /**
         * 获取**指定等级的升级所需经验值**
         */
        @JvmStatic
        fun getLevelMaxValue(level: Int): Int {
            var experience = 60
            var dExp = 5
            val targetLevel =
                if (level == 1) {
                    return experience
                } else if (level > MAX_LEVEL) {
                    MAX_LEVEL
                } else {
                    level
                }
            // Levels of 0 or below make this range empty and also yield 60, and levels above 50
            // are treated as 50.
            for (j in 2..targetLevel) {
                experience += dExp * (j - 1)
            }
            return experience
        }
        /**
         * 获取**指定等级的最小经验值**
         */
        @JvmStatic
        fun getLevelMinValue(level: Int): Int =
            if (level == 1) {
                0
            } else {
                // This returns the running total through the previous level, so level 3 gives
                // 125.
                getTotalExperience(level - 1)
            }
        /**
         * 获取达到某一等级需要的累计总经验值
         */
        @JvmStatic
        fun getTotalExperience(level: Int): Int {
            // Includes level 1's 60, so the result is the total needed to finish the given level:
            // level 2 gives 60 + 65 = 125, the point where getLevel moves to 3.
            var total = 60
            if (level == 1) {
                return total
            }
            for (i in 2..level) {
                total += getLevelMaxValue(i)
            }
            return total
        }
    }
}
