/*
 * Keeps a user's experience record: the value and maxValue sent by the server, level, a buff flag,
 * a level timestamp, and three fields derived locally from the value. Only setValue keeps
 * calLevel, experience and upgradeValue in step with value. Gson fills fields directly and Parcel
 * reads restore stored numbers, so either path leaves those three as stored or zero. Static
 * helpers map a level number to a medal drawable, a display name and an experience-level
 * BadgeType, all using the thresholds 5, 10, 15, 20, 30, 40 and 50.
 */
package com.bravalin.insait.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.insaitjoy.common.ShinExperienceHelper;
import com.bravalin.insaitjoyball.R;
import com.google.gson.annotations.SerializedName;

public class UserExperience extends BaseModel {
    @SerializedName("experienceValue")
    private double value; // 经验值
    @SerializedName("curLevelMaxValue")
    private double maxValue; // 升级经验值
    private int level; // 底层回传机能等级
    private boolean hasBuff;
    private long levelUpdatedTime;

    private int calLevel; // 根据公式计算机能等级
    private int experience; // 本机能等级经验值
    private int upgradeValue; // 升级经验值

    /**
     * 复制机能 [level, value, maxValue, hasBuff, levelUpdatedTime]
     */
    public static UserExperience copyBy(UserExperience in) {
        if (in == null) {
            return null;
        }

        // Only the five server fields are copied; calLevel, experience and upgradeValue are
        // recomputed by setValue rather than copied.
        UserExperience result = new UserExperience();
        result.setLevel(in.getLevel());
        result.setValue(in.getValue());
        result.setMaxValue(in.getMaxValue());
        result.setHasBuff(in.isHasBuff());
        result.setLevelUpdatedTime(in.getLevelUpdatedTime());

        return result;
    }

    /**
     * Picks the drawable for the highest threshold that level reaches. For example, level 17 fails
     * 50, 40, 30 and 20, passes 15 and gets shin_medal_4. Any level below 5, including a negative
     * one, gets shin_medal_1.
     */
    public static int getLevelMedalResId(int level) {
        if (level >= 50) {
            return R.drawable.shin_medal_8;
        } else if (level >= 40) {
            return R.drawable.shin_medal_7;
        } else if (level >= 30) {
            return R.drawable.shin_medal_6;
        } else if (level >= 20) {
            return R.drawable.shin_medal_5;
        } else if (level >= 15) {
            return R.drawable.shin_medal_4;
        } else if (level >= 10) {
            return R.drawable.shin_medal_3;
        } else if (level >= 5) {
            return R.drawable.shin_medal_2;
        } else {
            return R.drawable.shin_medal_1;
        }
    }

    /**
     * Uses the same thresholds as getLevelMedalResId, and the initial empty name is always
     * replaced, so a level below 5 gets the lowest name, never "".
     */
    public static String getLevelName(int level) {
        String levelName = "";
        if (level >= 50) {
            levelName = "超级巨星";
        } else if (level >= 40) {
            levelName = "豪门核心";
        } else if (level >= 30) {
            levelName = "绝对主力";
        } else if (level >= 20) {
            levelName = "职业球员";
        } else if (level >= 15) {
            levelName = "业余大神";
        } else if (level >= 10) {
            levelName = "校队传奇";
        } else if (level >= 5) {
            levelName = "小区球王";
        } else {
            levelName = "无名小卒";
        }
        return levelName;
    }

    /**
     * Uses the same thresholds again, but a level below 5 leaves badgeType null, so callers must
     * handle no badge for that range. For example, level 10 gives EXPERIENCE_LEVEL_02.
     */
    public static BadgeType getLevelBadgeType(int level) {
        BadgeType badgeType = null;
        if (level >= 50) {
            badgeType = BadgeType.EXPERIENCE_LEVEL_07;
        } else if (level >= 40) {
            badgeType = BadgeType.EXPERIENCE_LEVEL_06;
        } else if (level >= 30) {
            badgeType = BadgeType.EXPERIENCE_LEVEL_05;
        } else if (level >= 20) {
            badgeType = BadgeType.EXPERIENCE_LEVEL_04;
        } else if (level >= 15) {
            badgeType = BadgeType.EXPERIENCE_LEVEL_03;
        } else if (level >= 10) {
            badgeType = BadgeType.EXPERIENCE_LEVEL_02;
        } else if (level >= 5) {
            badgeType = BadgeType.EXPERIENCE_LEVEL_01;
        }
        return badgeType;

    }


    /**
     * Stores the server's level only, and calLevel is not touched here.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Zero until setValue or a Parcel read supplies it, and it can differ from getLevel, which is
     * the server's number.
     */
    public int getCalLevel() {
        return calLevel;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;

        // Truncates value toward zero before deriving, so 123.9 counts as 123. calLevel is
        // computed first because upgradeValue is looked up from it.
        this.calLevel = ShinExperienceHelper.getLevel((int) value);
        this.experience = ShinExperienceHelper.getCurrExperience((int) value);
        this.upgradeValue = ShinExperienceHelper.getLevelMaxValue(this.calLevel);
    }

    public int getExperience() {
        return experience;
    }

    public int getUpgradeValue() {
        return upgradeValue;
    }

    public boolean isHasBuff() {
        return hasBuff;
    }

    public void setHasBuff(boolean hasBuff) {
        this.hasBuff = hasBuff;
    }

    public long getLevelUpdatedTime() {
        return levelUpdatedTime;
    }

    public void setLevelUpdatedTime(long levelUpdatedTime) {
        this.levelUpdatedTime = levelUpdatedTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes level, value, maxValue, hasBuff as a 1 or 0 byte, levelUpdatedTime, then the
        // three derived ints. Both readers take these eight fields in this order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.level);
        dest.writeDouble(this.value);
        dest.writeDouble(this.maxValue);
        dest.writeByte(this.hasBuff ? (byte) 1 : (byte) 0);
        dest.writeLong(this.levelUpdatedTime);
        dest.writeInt(this.calLevel);
        dest.writeInt(this.experience);
        dest.writeInt(this.upgradeValue);
    }

    /**
     * Restores the derived fields straight from the parcel instead of calling setValue, so they
     * arrive exactly as written.
     */
    public void readFromParcel(Parcel source) {
        this.level = source.readInt();
        this.value = source.readDouble();
        this.maxValue = source.readDouble();
        this.hasBuff = source.readByte() != 0;
        this.levelUpdatedTime = source.readLong();
        this.calLevel = source.readInt();
        this.experience = source.readInt();
        this.upgradeValue = source.readInt();
    }

    public UserExperience() {
        super();
    }

    /**
     * Mirrors readFromParcel field for field, so the two must change together with writeToParcel.
     */
    protected UserExperience(Parcel in) {
        this.level = in.readInt();
        this.value = in.readDouble();
        this.maxValue = in.readDouble();
        this.hasBuff = in.readByte() != 0;
        this.levelUpdatedTime = in.readLong();
        this.calLevel = in.readInt();
        this.experience = in.readInt();
        this.upgradeValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, and newArray only allocates an
     * empty array.
     */
    public static final Parcelable.Creator<UserExperience> CREATOR = new Parcelable.Creator<UserExperience>() {
        @Override
        public UserExperience createFromParcel(Parcel source) {
            return new UserExperience(source);
        }

        @Override
        public UserExperience[] newArray(int size) {
            return new UserExperience[size];
        }
    };
}
