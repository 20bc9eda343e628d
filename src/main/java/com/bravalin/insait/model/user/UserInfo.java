/*
 * Holds a user's profile, keeping raw string fields next to typed forms parsed from them: host
 * team list, slash-separated positions, foot label, gender tag and nickname. parseSpecial fills
 * the typed fields from the raw ones. parseAndSave runs it and then passes the object to
 * UserInfoHelper for local saving, so the raw fields must be set before either call. The setters
 * for nickname, gender type, foot and positions update both forms at once. Position and game type
 * live in no field; they are stored as Gson JSON in UserSpUtils under fixed keys, so every
 * instance sees the same values.
 */
package com.bravalin.insait.model.user;

import android.text.TextUtils;

import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfo {

    /**
     * Starts as an empty list, so getPositions returns a list even when parseSpecial finds no
     * position string.
     */
    protected List<Position> positions = new ArrayList<>();
    public boolean isNew;
    //用户唯一标识
    private String userId;
    //国家码
    protected int countryId;
    //昵称
    protected String nickname;
    //性别
    protected String gender;
    //主队，以逗号分隔
    protected String hostTeam;
    //位置，以/分隔
    protected String position;
    //惯用脚
    protected String preferFoot;
    protected String phone;
    private String email;
    //用户头像地址
    private String avatar;
    //创建时间
    private long createTime;
    //生日
    private String birthday;
    protected Integer height;
    protected Integer weight;
    //地区id
    protected String regionId;
    protected String region;
    protected File tempCardProfile;
    //设备
    protected List<ShinSuiteModel> devices;
    protected String facebookNickname;
    protected int shirtNumber;
    protected String cardTplType;
    protected double valuation;
    protected String description;
    protected long priorityGroupId;
    //优先组名
    protected String priorityGroupName;
    // 优先组logo
    protected String priorityGroupLogo;
    protected String cardProfileUrl;
    protected String cardPosition;
    //个人资料背景
    protected String homeBgUrl;
    //粉丝数量
    protected int fansNum;
    //关注数量
    protected int followNum;
    protected double totalPopularity;
    protected double saPopularity;
    //活跃度模型
    protected UserActiveModel mUserActiveModel;


    /**
     * Typed mirror of nickname, and the value getNickname actually returns.
     */
    private String name;
    private HostTeamEnum homeTeam;

    private Foot foot;
    private Gender genderType;
    // 头像
    protected File mTempAvatar;
    // 头像背景
    private File mTempAvatarBg;

    public UserInfo() {
    }

    /**
     * Each block runs only when its raw string is non-empty, so an empty or null raw field leaves
     * any earlier typed value in place.
     */
    public void parseSpecial() {
        if (!TextUtils.isEmpty(hostTeam)) {
            // Only the first comma-separated team is used: with hostTeam "A,B", homeTeam comes
            // from "A" and "B" is ignored.
            homeTeam = HostTeamEnum.getHostTeam(hostTeam.split(",")[0]);
        }

        // A blank nickname keeps the name already held instead of clearing it.
        if (!TextUtils.isEmpty(nickname)) {
            name = nickname;
        }

        if (!TextUtils.isEmpty(position)) {
            // Entries that Position.getPosition does not resolve are skipped. For "X/Y/Z" with Y
            // unresolved, the list is [X, Z], and setPositions then rewrites the raw string from
            // those two only.
            String[] poStrings = position.split("/");
            List<Position> poList = new ArrayList<>();
            for (String po : poStrings) {
                // This local variable shadows the position string field within the loop.
                Position position = Position.getPosition(po);
                if (position != null) {
                    poList.add(position);
                }
            }
            setPositions(poList);
        }


        if (!TextUtils.isEmpty(preferFoot)) {
            setFootValue(preferFoot);
        }

        if (!TextUtils.isEmpty(gender)) {
            genderType = Gender.getGenderByTag(gender);
        }
    }

    /**
     * Parsing comes first so the typed fields match the raw ones when UserInfoHelper stores the
     * object.
     */
    public static void parseAndSave(UserInfo userInfo) {
        userInfo.parseSpecial();
        UserInfoHelper.updateBaseInfoSaveToLocal(userInfo);
    }


    /**
     * Returns an empty string instead of null, so callers can use the result without a null check.
     */
    public String getAvatar() {
        if (avatar == null) {
            return "";
        }
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Reads name, not nickname, so a later setName changes what this returns while the nickname
     * field keeps its old value.
     */
    public String getNickname() {
        return name;
    }

    /**
     * Writes both fields so getNickname and the raw nickname agree.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
        this.name = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Gender getGenderType() {
        return genderType;
    }

    /**
     * A null argument is ignored, leaving both gender fields unchanged. Otherwise the raw gender
     * string is rebuilt from the enum's toString.
     */
    public void setGenderType(Gender genderType) {
        if (genderType != null) {
            this.gender = genderType.toString();
            this.genderType = genderType;
        }
    }

    /**
     * Never returns null: falls back to Foot.NONE whenever foot is null.
     */
    public Foot getFoot() {
        if (foot != null) {
            return foot;
        }
        return Foot.NONE;
    }

    /**
     * The raw label is stored as given, even when empty. A non-empty label is resolved through
     * Foot.getFootByLabel with the application instance; an empty or null one sets Foot.NONE.
     */
    public void setFootValue(String footValue) {
        preferFoot = footValue;
        if (!TextUtils.isEmpty(footValue)) {
            foot = Foot.getFootByLabel(BaseApp.getInstance(), footValue);
        } else {
            foot = Foot.NONE;
        }
    }


    public HostTeamEnum getHomeTeam() {
        return homeTeam;
    }

    /**
     * Does not touch the hostTeam string, so the two can disagree until parseSpecial sets homeTeam
     * again from hostTeam.
     */
    public void setHomeTeam(HostTeamEnum homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getHostTeam() {
        return hostTeam;
    }

    public void setHostTeam(String hostTeam) {
        this.hostTeam = hostTeam;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Null means the birthday is unknown; otherwise TimeUtil converts the stored birthday string
     * into an age.
     */
    public Integer getAge() {
        if (birthday != null)
            return TimeUtil.getBirthdayToAge(birthday);
        return null;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getFacebookNickname() {
        return facebookNickname;
    }

    public void setFacebookNickname(String facebookNickname) {
        this.facebookNickname = facebookNickname;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public File getTempAvatar() {
        return mTempAvatar;
    }

    public void setTempAvatar(File tempAvatar) {
        mTempAvatar = tempAvatar;
    }

    public File getTempAvatarBg() {
        return mTempAvatarBg;
    }

    public void setTempAvatarBg(File tempAvatarBg) {
        mTempAvatarBg = tempAvatarBg;
    }

    public UserActiveModel getUserActiveModel() {
        return mUserActiveModel;
    }

    /**
     * Returns null when no activity model has been set.
     */
    public List<AttainmentModel> getAttainmentModels() {
        if (mUserActiveModel != null)
            return mUserActiveModel.attainments;
        return null;
    }

    public void setUserActiveModel(UserActiveModel userActiveModel) {
        mUserActiveModel = userActiveModel;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes only name; the raw nickname field keeps its value.
     */
    public void setName(String name) {
        this.name = name;
    }

    //身高
    public Integer getHeight() {
        return height;
    }

    /**
     * Maps an unknown height to 0, so callers that need a primitive don't unbox null.
     */
    public int getHeightInt() {
        if (height == null) {
            return 0;
        }
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    //体重
    public Integer getWeight() {
        return weight;
    }

    /**
     * Maps an unknown weight to 0, as getHeightInt does for height.
     */
    public int getWeightInt() {
        if (weight == null) {
            return 0;
        }
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public List<ShinSuiteModel> getDevices() {
        return devices;
    }

    public void setDevices(List<ShinSuiteModel> devices) {
        this.devices = devices;
    }

    //多位置
    public List<Position> getPositions() {
        return positions;
    }

    /**
     * Keeps the raw string in step by joining each element's string form with "/": [A, B] becomes
     * "A/B".
     */
    public void setPositions(List<Position> positions) {
        this.positions = positions;
        this.position = TextUtils.join("/", positions);
    }


    /**
     * Reads a single Position stored as JSON in preferences; it is unrelated to the positions
     * list. Returns null when nothing has been stored under the key.
     */
    public Position getPosition() {
        String positionStr = UserSpUtils.getInstance().getString("USER_INFO_POSITION", null);
        if (positionStr != null) {
            Gson gson = new Gson();
            return gson.fromJson(positionStr, new TypeToken<Position>() {
            }.getType());
        }
        return null;
    }

    /**
     * Overwrites the stored JSON. Every UserInfo instance reads the same key, so the change shows
     * in all of them.
     */
    public void setPosition(Position role) {
        Gson gson = new Gson();
        String roleStr = gson.toJson(role);
        UserSpUtils.getInstance().putString("USER_INFO_POSITION", roleStr);
    }

    /**
     * Same preference-backed pattern as getPosition, under its own key, returning null when
     * nothing is stored.
     */
    public GameType getGameType() {
        String gameTypeStr = UserSpUtils.getInstance().getString("USER_INFO_GAME_TYPE", null);
        if (gameTypeStr != null) {
            Gson gson = new Gson();
            return gson.fromJson(gameTypeStr, new TypeToken<GameType>() {
            }.getType());
        }
        return null;
    }

    /**
     * Serialises the game type to JSON and replaces whatever was stored under the game type key
     * before.
     */
    public void setGameType(GameType role) {
        Gson gson = new Gson();
        String roleStr = gson.toJson(role);
        UserSpUtils.getInstance().putString("USER_INFO_GAME_TYPE", roleStr);
    }

    public int getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(int shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public long getPriorityGroupId() {
        return priorityGroupId;
    }

    public void setPriorityGroupId(long priorityGroupId) {
        this.priorityGroupId = priorityGroupId;
    }


    public String getPriorityGroupName() {
        return priorityGroupName;
    }


    public void setPriorityGroupName(String priorityGroupName) {
        this.priorityGroupName = priorityGroupName;
    }

    public String getPriorityGroupLogo() {
        return priorityGroupLogo;
    }

    public void setPriorityGroupLogo(String priorityGroupLogo) {
        this.priorityGroupLogo = priorityGroupLogo;
    }

    public String getCardProfileUrl() {
        return cardProfileUrl;
    }

    public void setCardProfileUrl(String cardProfileUrl) {
        this.cardProfileUrl = cardProfileUrl;
    }

    public File getTempCardProfile() {
        return tempCardProfile;
    }

    public void setTempCardProfile(File tempCardProfile) {
        this.tempCardProfile = tempCardProfile;
    }

    public String getCardPosition() {
        return cardPosition;
    }

    public void setCardPosition(String cardPosition) {
        this.cardPosition = cardPosition;
    }

    public String getHomeBgUrl() {
        return homeBgUrl;
    }

    public void setHomeBgUrl(String homeBgUrl) {
        this.homeBgUrl = homeBgUrl;
    }


    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public double getValuation() {
        return valuation;
    }

    public void setValuation(double valuation) {
        this.valuation = valuation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public double getTotalPopularity() {
        return totalPopularity;
    }

    public void setTotalPopularity(double totalPopularity) {
        this.totalPopularity = totalPopularity;
    }

    public String getCardTplType() {
        return cardTplType;
    }

    public void setCardTplType(String cardTplType) {
        this.cardTplType = cardTplType;
    }

    public double getSaPopularity() {
        return saPopularity;
    }

    public void setSaPopularity(double saPopularity) {
        this.saPopularity = saPopularity;
    }
}
