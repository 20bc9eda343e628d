/*
 * Holds a user's profile data together with two parallel sets of statistics, lifetime totals and
 * best results, and makes the object transferable through an Android Parcel. Most accessors pass
 * fields straight through, but several getters derive a value instead: a weighted ability score, a
 * parsed position list, foot and team lookups, and rescaled speed, jump, kick and foot-ratio
 * figures. Because of that rescaling, the number a setter stores and the number the matching
 * getter returns are often not the same. writeToParcel and the Parcel constructor must handle the
 * fields in the same sequence and with the same types, since a Parcel carries no field names.
 */
package com.bravalin.insait.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bravalin.insait.model.BaseModel;
import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum;
import com.bravalin.insaitjoyball.BaseApp;

import java.util.ArrayList;
import java.util.List;

public class UserStats extends BaseModel {

    /**
     * Android uses this creator to rebuild instances from a Parcel through the protected
     * constructor, and to allocate typed arrays of the requested size.
     */
    public static final Parcelable.Creator<UserStats> CREATOR = new Parcelable.Creator<UserStats>() {
        @Override
        public UserStats createFromParcel(Parcel source) {
            return new UserStats(source);
        }

        @Override
        public UserStats[] newArray(int size) {
            return new UserStats[size];
        }
    };

    // 能力分
    public int getAbilityScore() {
        // Weighted sum of five of the best-result sub-scores; the weights 0.35 + 0.25 + 0.05 +
        // 0.25 + 0.1 add up to 1, and bestDexterityScore is not part of it. For example, stamina
        // 81, speed 70, strength 60, explosiveness 90 and balance 50 give 28.35 + 17.5 + 3 + 22.5
        // + 5 = 76.35.
        float score = bestStaminaScore * 0.35f +
                bestSpeedScore * 0.25f +
                bestStrengthScore * 0.05f +
                bestExplosivenessScore * 0.25f +
                bestBalanceScore * 0.1f;

        // Math.round on a float rounds half up to an int, so the 76.35 above becomes 76, and equal
        // inputs of 100 come back as 100.
        return Math.round(score);
    }

    // 用户昵称
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private String avatar;

    public String getAvatar() {
        // Falls back to an empty string so callers never receive null, unlike the other String
        // getters in this class, which return the field as stored.
        if (avatar != null) {
            return avatar;
        }
        return "";
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    // 身高
    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    // 体重
    private int weight;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    // 生日
    private String birthday;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    // 位置，多个位置以 / 隔开
    private String position;

    /**
     * Parses the slash-separated position string into Position values, building a fresh list on
     * every call, so changes to the returned list do not touch this object.
     */
    public List<Position> getPositions() {
        if (!TextUtils.isEmpty(position)) {
            // String.split drops trailing empty pieces, so "A/B/" yields two names, but "A//B"
            // still passes an empty middle piece to Position.getPosition.
            String[] positionNames = position.split("/");
            List<Position> postions = new ArrayList<>();
            for (String s : positionNames) {
                Position position = Position.getPosition(s);
                // Names that Position.getPosition cannot resolve come back as null and are
                // skipped, so the result can be shorter than the number of slash-separated pieces.
                if (position != null) {
                    postions.add(position);
                }
            }
            return postions;
        }
        // A null or empty position string gives an empty list rather than null.
        return new ArrayList<>();
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    // 最利脚
    private String preferFoot;

    public Foot getFoot() {
        // The stored label is resolved with the application instance as context, so this must run
        // after BaseApp has an instance.
        return Foot.getFootByLabel(BaseApp.getInstance(), preferFoot);
    }

    public String getPreferFoot() {
        return preferFoot;
    }

    public void setPreferFoot(String preferFoot) {
        this.preferFoot = preferFoot;
    }

    public HostTeamEnum getTeamEnum() {
        // Converts the raw hostTeam string each time it is called; nothing is cached, so a later
        // setHostTeam is reflected on the next call.
        return HostTeamEnum.getHostTeam(hostTeam);
    }

    // 所属球队
    private String hostTeam;

    public String getHostTeam() {
        return hostTeam;
    }

    public void setHostTeam(String hostTeam) {
        this.hostTeam = hostTeam;
    }

    // 总锻炼时长（秒）
    private int totalDurationSec;

    public int getTotalDurationSec() {
        return totalDurationSec;
    }

    public void setTotalDurationSec(int totalDurationSec) {
        this.totalDurationSec = totalDurationSec;
    }

    // 锻炼次数
    private int trainTime;

    public int getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(int trainTime) {
        this.trainTime = trainTime;
    }

    // 用户总积分
    private int totalScore;

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    // 总体能分数据
    // 总的体能分
    private int totalStaminaScore;

    public int getTotalStaminaScore() {
        return totalStaminaScore;
    }

    public void setTotalStaminaScore(int totalStaminaScore) {
        this.totalStaminaScore = totalStaminaScore;
    }

    // 总的速度分
    private int totalSpeedScore;

    public int getTotalSpeedScore() {
        return totalSpeedScore;
    }

    public void setTotalSpeedScore(int totalSpeedScore) {
        this.totalSpeedScore = totalSpeedScore;
    }

    // 总的力量分
    private int totalStrengthScore;

    public int getTotalStrengthScore() {
        return totalStrengthScore;
    }

    public void setTotalStrengthScore(int totalStrengthScore) {
        this.totalStrengthScore = totalStrengthScore;
    }

    // 总的爆发力分
    private int totalExplosivenessScore;

    public int getTotalExplosivenessScore() {
        return totalExplosivenessScore;
    }

    public void setTotalExplosivenessScore(int totalExplosivenessScore) {
        this.totalExplosivenessScore = totalExplosivenessScore;
    }

    // 总的协调分
    private int totalDexterityScore;

    public int getTotalDexterityScore() {
        return totalDexterityScore;
    }

    public void setTotalDexterityScore(int totalDexterityScore) {
        this.totalDexterityScore = totalDexterityScore;
    }

    // 总的平衡分
    private int totalBalanceScore;

    public int getTotalBalanceScore() {
        return totalBalanceScore;
    }

    public void setTotalBalanceScore(int totalBalanceScore) {
        this.totalBalanceScore = totalBalanceScore;
    }

    // 总跑动距离
    private double totalRunningDistance;

    public double getTotalRunningDistance() {
        return totalRunningDistance;
    }

    public void setTotalRunningDistance(double totalRunningDistance) {
        this.totalRunningDistance = totalRunningDistance;
    }

    // 高速跑总跑动距离
    private double totalHighSpeedRunningDistance;

    public double getTotalHighSpeedRunningDistance() {
        return totalHighSpeedRunningDistance;
    }

    public void setTotalHighSpeedRunningDistance(double totalHighSpeedRunningDistance) {
        this.totalHighSpeedRunningDistance = totalHighSpeedRunningDistance;
    }

    // 冲刺跑总跑动距离
    private double totalSprintDistance;

    public double getTotalSprintDistance() {
        return totalSprintDistance;
    }

    public void setTotalSprintDistance(double totalSprintDistance) {
        this.totalSprintDistance = totalSprintDistance;
    }

    // 最大速度
    private double totalMaxSpeed;

    public double getTotalMaxSpeed() {
        // Multiplies the stored value by 1000 and divides by 3600, so a stored 36.0 is returned as
        // 10.0; setTotalMaxSpeed stores the unscaled input.
        return (double) (totalMaxSpeed * 1000.0f) / 3600;
    }

    public void setTotalMaxSpeed(double totalMaxSpeed) {
        this.totalMaxSpeed = totalMaxSpeed;
    }

    // 最大加速度
    private double totalMaxAcceleration;

    public double getTotalMaxAcceleration() {
        return totalMaxAcceleration;
    }

    public void setTotalMaxAcceleration(double totalMaxAcceleration) {
        this.totalMaxAcceleration = totalMaxAcceleration;
    }

    // 有效变向总次数
    private int totalSharpCount;

    public int getTotalSharpCount() {
        return totalSharpCount;
    }

    public void setTotalSharpCount(int totalSharpCount) {
        this.totalSharpCount = totalSharpCount;
    }

    // 最大跳跃高度
    private double totalMaxJumpHeight;

    public double getTotalMaxJumpHeight() {
        // Returned value is the stored one times 100, so a stored 0.45 reads back as 45.0.
        return totalMaxJumpHeight * 100;
    }

    /**
     * Takes an int that widens to double, so values set here are whole numbers; only the Parcel
     * path can restore a fractional height. Setting 1 makes the getter return 100.0.
     */
    public void setTotalMaxJumpHeight(int totalMaxJumpHeight) {
        this.totalMaxJumpHeight = totalMaxJumpHeight;
    }

    // 最大脚部撞击力度
    private int totalMaxKickPower;

    public int getTotalMaxKickPower() {
        // Integer division truncates toward zero, so a stored 257 is reported as 25 and anything
        // from -9 to 9 as 0.
        return totalMaxKickPower / 10;
    }

    public void setTotalMaxKickPower(int totalMaxKickPower) {
        this.totalMaxKickPower = totalMaxKickPower;
    }

    // 总的左脚运动百分比
    private double totalLeftFootRatio;

    public int getTotalLeftFootRatio() {
        // Scales by 100 and truncates by cast, so a stored 0.456 becomes 45 and 0.999 becomes 99.
        return (int) (totalLeftFootRatio * 100);
    }

    /**
     * Stores the int unchanged, so the getter returns it multiplied by 100; setting 1 makes
     * getTotalLeftFootRatio return 100.
     */
    public void setTotalLeftFootRatio(int totalLeftFootRatio) {
        this.totalLeftFootRatio = totalLeftFootRatio;
    }

    // 总的右脚运动百分比
    private double totalRightFootRatio;

    public int getTotalRightFootRatio() {
        // Same scaling and truncation as the left-foot ratio: a stored 0.52 returns 52.
        return (int) (totalRightFootRatio * 100);
    }

    public void setTotalRightFootRatio(int totalRightFootRatio) {
        this.totalRightFootRatio = totalRightFootRatio;
    }

    // 最好成绩数据
    // 最好成绩
    private int bestScore;

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    // 体能分
    private int bestStaminaScore;

    public int getBestStaminaScore() {
        return bestStaminaScore;
    }

    public void setBestStaminaScore(int bestStaminaScore) {
        this.bestStaminaScore = bestStaminaScore;
    }

    // 速度分
    private int bestSpeedScore;

    public int getBestSpeedScore() {
        return bestSpeedScore;
    }

    public void setBestSpeedScore(int bestSpeedScore) {
        this.bestSpeedScore = bestSpeedScore;
    }

    // 力量分
    private int bestStrengthScore;

    public int getBestStrengthScore() {
        return bestStrengthScore;
    }

    public void setBestStrengthScore(int bestStrengthScore) {
        this.bestStrengthScore = bestStrengthScore;
    }

    // 爆发力分
    private int bestExplosivenessScore;

    public int getBestExplosivenessScore() {
        return bestExplosivenessScore;
    }

    public void setBestExplosivenessScore(int bestExplosivenessScore) {
        this.bestExplosivenessScore = bestExplosivenessScore;
    }

    // 协调分
    private int bestDexterityScore;

    public int getBestDexterityScore() {
        return bestDexterityScore;
    }

    public void setBestDexterityScore(int bestDexterityScore) {
        this.bestDexterityScore = bestDexterityScore;
    }

    // 平衡分
    private int bestBalanceScore;

    public int getBestBalanceScore() {
        return bestBalanceScore;
    }

    public void setBestBalanceScore(int bestBalanceScore) {
        this.bestBalanceScore = bestBalanceScore;
    }

    // 其他最好成绩
    // 跑动距离
    private double bestRunningDistance;

    public double getBestRunningDistance() {
        return bestRunningDistance;
    }

    public void setBestRunningDistance(double bestRunningDistance) {
        this.bestRunningDistance = bestRunningDistance;
    }

    // 高速跑
    private double bestHighSpeedRunningDistance;

    public double getBestHighSpeedRunningDistance() {
        return bestHighSpeedRunningDistance;
    }

    public void setBestHighSpeedRunningDistance(double bestHighSpeedRunningDistance) {
        this.bestHighSpeedRunningDistance = bestHighSpeedRunningDistance;
    }

    // 冲刺跑
    private double bestSprintDistance;

    public double getBestSprintDistance() {
        return bestSprintDistance;
    }

    public void setBestSprintDistance(double bestSprintDistance) {
        this.bestSprintDistance = bestSprintDistance;
    }

    // 最大速度
    private double bestMaxSpeed;

    public double getBestMaxSpeed() {
        // Same 1000/3600 scaling as getTotalMaxSpeed applied to the best value, e.g. 18.0 stored
        // returns 5.0.
        return (double) (bestMaxSpeed * 1000.0f) / 3600;
    }

    public void setBestMaxSpeed(double bestMaxSpeed) {
        this.bestMaxSpeed = bestMaxSpeed;
    }

    // 最大加速度
    private double bestMaxAcceleration;

    public double getBestMaxAcceleration() {
        return bestMaxAcceleration;
    }

    public void setBestMaxAcceleration(double bestMaxAcceleration) {
        this.bestMaxAcceleration = bestMaxAcceleration;
    }

    // 有效变向次数
    private int bestSharpCount;

    public int getBestSharpCount() {
        return bestSharpCount;
    }

    public void setBestSharpCount(int bestSharpCount) {
        this.bestSharpCount = bestSharpCount;
    }

    // 最大跳跃高度
    private double bestMaxJumpHeight;

    public double getBestMaxJumpHeight() {
        // Same ×100 scaling as the total jump height; the int setter below means only whole values
        // can be set directly.
        return bestMaxJumpHeight * 100;
    }

    public void setBestMaxJumpHeight(int bestMaxJumpHeight) {
        this.bestMaxJumpHeight = bestMaxJumpHeight;
    }

    // 最大脚部撞击力度
    private int bestMaxKickPower;

    public int getBestMaxKickPower() {
        // Truncating division by 10, matching getTotalMaxKickPower: 95 becomes 9.
        return bestMaxKickPower / 10;
    }

    public void setBestMaxKickPower(int bestMaxKickPower) {
        this.bestMaxKickPower = bestMaxKickPower;
    }

    // 左脚运动百分比
    private double bestLeftFootRatio;

    public int getBestLeftFootRatio() {
        // Scaled by 100 and truncated like the total ratios, so 0.333 gives 33.
        return (int) (bestLeftFootRatio * 100);
    }

    public void setBestLeftFootRatio(int bestLeftFootRatio) {
        this.bestLeftFootRatio = bestLeftFootRatio;
    }

    // 右脚运动百分比
    private double bestRightFootRatio;

    public int getBestRightFootRatio() {
        // Scaled by 100 and truncated like the total ratios, so 0.667 gives 66.
        return (int) (bestRightFootRatio * 100);
    }

    public void setBestRightFootRatio(int bestRightFootRatio) {
        this.bestRightFootRatio = bestRightFootRatio;
    }

    // 用户设置的优先显示的分组 ID
    private long priorityGroupId;

    /**
     * Stays 0 until set, either by the setter or by the Parcel constructor.
     */
    public long getPriorityGroupId() {
        return priorityGroupId;
    }

    public void setPriorityGroupId(long priorityGroupId) {
        this.priorityGroupId = priorityGroupId;
    }

    // 用户设置的优先显示的分组的名字
    private String priorityGroupName;

    public String getPriorityGroupName() {
        return priorityGroupName;
    }

    public void setPriorityGroupName(String priorityGroupName) {
        this.priorityGroupName = priorityGroupName;
    }

    // 用户设置的优先显示的分组的图标地址
    private String priorityGroupLogo;

    public String getPriorityGroupLogo() {
        return priorityGroupLogo;
    }

    public void setPriorityGroupLogo(String priorityGroupLogo) {
        this.priorityGroupLogo = priorityGroupLogo;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first, then this class appends its fields. Every write
        // below must keep its type and position in step with the reads in the Parcel constructor,
        // or later fields are read as the wrong values.
        super.writeToParcel(dest, flags);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeString(this.birthday);
        dest.writeString(this.position);
        dest.writeString(this.preferFoot);
        dest.writeString(this.hostTeam);
        // Totals block begins here; its order must match the reads starting with totalDurationSec
        // in the constructor.
        dest.writeInt(this.totalDurationSec);
        dest.writeInt(this.trainTime);
        dest.writeInt(this.totalScore);
        dest.writeInt(this.totalStaminaScore);
        dest.writeInt(this.totalSpeedScore);
        dest.writeInt(this.totalStrengthScore);
        dest.writeInt(this.totalExplosivenessScore);
        dest.writeInt(this.totalDexterityScore);
        dest.writeInt(this.totalBalanceScore);
        dest.writeDouble(this.totalRunningDistance);
        dest.writeDouble(this.totalHighSpeedRunningDistance);
        dest.writeDouble(this.totalSprintDistance);
        dest.writeDouble(this.totalMaxSpeed);
        dest.writeDouble(this.totalMaxAcceleration);
        dest.writeInt(this.totalSharpCount);
        dest.writeDouble(this.totalMaxJumpHeight);
        dest.writeInt(this.totalMaxKickPower);
        dest.writeDouble(this.totalLeftFootRatio);
        dest.writeDouble(this.totalRightFootRatio);
        // Best-result block begins here; its order mirrors the totals block and must match the
        // reads from bestScore onward.
        dest.writeInt(this.bestScore);
        dest.writeInt(this.bestStaminaScore);
        dest.writeInt(this.bestSpeedScore);
        dest.writeInt(this.bestStrengthScore);
        dest.writeInt(this.bestExplosivenessScore);
        dest.writeInt(this.bestDexterityScore);
        dest.writeInt(this.bestBalanceScore);
        dest.writeDouble(this.bestRunningDistance);
        dest.writeDouble(this.bestHighSpeedRunningDistance);
        dest.writeDouble(this.bestSprintDistance);
        dest.writeDouble(this.bestMaxSpeed);
        dest.writeDouble(this.bestMaxAcceleration);
        dest.writeInt(this.bestSharpCount);
        dest.writeDouble(this.bestMaxJumpHeight);
        dest.writeInt(this.bestMaxKickPower);
        dest.writeDouble(this.bestLeftFootRatio);
        dest.writeDouble(this.bestRightFootRatio);
        // The priority group fields come last, as a long followed by two strings.
        dest.writeLong(this.priorityGroupId);
        dest.writeString(this.priorityGroupName);
        dest.writeString(this.priorityGroupLogo);
    }

    /**
     * No-argument constructor leaves numeric fields at zero and strings at null, so getPositions
     * returns an empty list and getAbilityScore returns 0 until the setters are called.
     */
    public UserStats() {
    }

    /**
     * Reads this class's fields in exactly the order and types that writeToParcel writes them.
     * When adding a field, insert the read and the write at the same position in both methods.
     */
    protected UserStats(Parcel in) {
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.birthday = in.readString();
        this.position = in.readString();
        this.preferFoot = in.readString();
        this.hostTeam = in.readString();
        this.totalDurationSec = in.readInt();
        this.trainTime = in.readInt();
        this.totalScore = in.readInt();
        this.totalStaminaScore = in.readInt();
        this.totalSpeedScore = in.readInt();
        this.totalStrengthScore = in.readInt();
        this.totalExplosivenessScore = in.readInt();
        this.totalDexterityScore = in.readInt();
        this.totalBalanceScore = in.readInt();
        this.totalRunningDistance = in.readDouble();
        this.totalHighSpeedRunningDistance = in.readDouble();
        this.totalSprintDistance = in.readDouble();
        this.totalMaxSpeed = in.readDouble();
        this.totalMaxAcceleration = in.readDouble();
        this.totalSharpCount = in.readInt();
        // Read as a double, so a fractional jump height written to the Parcel survives, unlike
        // values set through the int setter.
        this.totalMaxJumpHeight = in.readDouble();
        this.totalMaxKickPower = in.readInt();
        this.totalLeftFootRatio = in.readDouble();
        this.totalRightFootRatio = in.readDouble();
        this.bestScore = in.readInt();
        this.bestStaminaScore = in.readInt();
        this.bestSpeedScore = in.readInt();
        this.bestStrengthScore = in.readInt();
        this.bestExplosivenessScore = in.readInt();
        this.bestDexterityScore = in.readInt();
        this.bestBalanceScore = in.readInt();
        this.bestRunningDistance = in.readDouble();
        this.bestHighSpeedRunningDistance = in.readDouble();
        this.bestSprintDistance = in.readDouble();
        this.bestMaxSpeed = in.readDouble();
        this.bestMaxAcceleration = in.readDouble();
        this.bestSharpCount = in.readInt();
        this.bestMaxJumpHeight = in.readDouble();
        this.bestMaxKickPower = in.readInt();
        this.bestLeftFootRatio = in.readDouble();
        this.bestRightFootRatio = in.readDouble();
        // readLong pairs with the writeLong of priorityGroupId; reading it as an int would shift
        // every later value.
        this.priorityGroupId = in.readLong();
        this.priorityGroupName = in.readString();
        this.priorityGroupLogo = in.readString();
    }
}
