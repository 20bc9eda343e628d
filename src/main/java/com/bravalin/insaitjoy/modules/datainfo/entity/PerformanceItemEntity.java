/*
 * Holds one performance card metric: its type, which carries the shown title and unit, and the
 * average and best values as doubles.
 */
package com.bravalin.insaitjoy.modules.datainfo.entity;

/**
 * One row of the performance card: a metric with its best and per-session average value.
 */
public class PerformanceItemEntity {

    public enum ItemType {
        DISTANCE("跑动距离", "m"),
        HIGH_SPEED_DIS("高速跑动距离", "m"),
        SPRINT_SPEED_DIS("冲刺距离", "m"),
        SPEED("最高速度", "km/h"),
        ACCELERATION("最大加速度", "m/s²"),
        SHARP("急停变向", "次"),
        JUMP_HEIGHT("跳跃高度", "cm"),
        FOOT_LEFT("左脚触球", "%"),
        FOOT_RIGHT("右脚触球", "%"),
        POWER_KICK("最大踢球力量", "");

        /**
         * title is the label shown for the row, and unit is the text shown after its value.
         */
        public final String title;
        public final String unit;

        ItemType(String title, String unit) {
            this.title = title;
            this.unit = unit;
        }
    }

    public final ItemType type;
    public final double avgValue;
    public final double bestValue;

    /**
     * The average comes before the best in the arguments.
     */
    public PerformanceItemEntity(ItemType type, double avgValue, double bestValue) {
        this.type = type;
        this.avgValue = avgValue;
        this.bestValue = bestValue;
    }
}
