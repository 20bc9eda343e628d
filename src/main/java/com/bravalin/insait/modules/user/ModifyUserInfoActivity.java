/*
 * Lets a player create or edit their profile: avatar, background image, nickname, birthday,
 * gender, area, height, weight, positions, home team, squad, shirt number, strong foot and
 * description. On the first onResume, initData reads the cached UserInfo on a worker thread and
 * copies it into editing fields. It then posts the section refresh to mHandler and loads the
 * country tree, which is used to resolve the saved region and to build the area picker. Pickers,
 * the photo callback and child activities started for a result write only into these fields and
 * set isChanged. onSaveUserInfo checks the nickname and, when isChanged is set, copies the fields
 * back into mUserInfo and hands it to UserInfoPresenter, whose replies arrive through
 * mIModifyUserInfoView.
 */
package com.bravalin.insait.modules.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insait.common.event.InfoUpdateEvent;
import com.bravalin.insait.common.picker.CommonBottomSheet;
import com.bravalin.insait.common.picker.MyAddressPicker;
import com.bravalin.insait.common.picker.MyDateTimePicker;
import com.bravalin.insait.common.picker.MySinglePicker;
import com.bravalin.insait.common.picker.NumberSinglePicker;
import com.bravalin.insait.model.common.CityModel;
import com.bravalin.insait.model.common.CountryModel;
import com.bravalin.insait.model.common.LanguageType;
import com.bravalin.insait.model.common.ProvinceModel;
import com.bravalin.insait.model.user.Foot;
import com.bravalin.insait.model.user.Gender;
import com.bravalin.insait.model.user.Position;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.presenter.UserInfoPresenter;
import com.bravalin.insait.modules.user.ui.IModifyUserInfoView;
import com.bravalin.insait.modules.user.ui.PlayerInfoSectionView;
import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum;
import com.bravalin.insaitjoy.modules.datainfo.UserHomeTeamActivity;
import com.bravalin.insaitjoy.modules.datainfo.choose.TeamChooseActivity;
import com.bravalin.insaitjoy.modules.train.ShinLocationChooseActivity;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.BaseInfoHelper;
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper;
import com.bravalin.insaitjoyball.modules.picture.PictureSelectHelper;
import com.bravalin.insaitjoyball.modules.setting.MeDescriptionActivity;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.utils.TextTool;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.wheelpicker.entity.City;
import com.bravalin.wheelpicker.entity.County;
import com.bravalin.wheelpicker.entity.Province;
import com.bravalin.wheelpicker.picker.DateTimePicker;
import com.bravalin.wheelpicker.picker.SinglePicker;
import com.bravalin.wheelpicker.picker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as the click listener for every section in initClickListener, so onClick tells the
 * sections apart by view id.
 */
public class ModifyUserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * When true, the back key and the back button both go through onClickBackAction, which saves
     * before finishing.
     */
    public static final String EXTRA_IS_EDIT = "is_edit";
    /**
     * When true, the screen runs in create mode: the back button is hidden, the save button is
     * shown, isChanged starts true so the first save always writes, and pressing back logs the
     * user out.
     */
    public static final String EXTRA_IS_CREATE = "is_create";

    /**
     * Height picker range in cm; the picked index is added to heightStartNum, so index 0 means 50
     * cm.
     */
    private static final int heightStartNum = 50;
    private static final int heightEndNum = 250;
    /**
     * Weight picker range in kg; the picked index is added to weightStartNum, so index 0 means 10
     * kg.
     */
    private static final int weightStartNum = 10;
    private static final int weightEndNum = 150;

    /**
     * The clear-task flags make this screen the only activity in a new task, so leaving it in
     * create mode ends at logout or at the main screen.
     */
    public static void redirectToCreate(Context context) {
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(EXTRA_IS_CREATE, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity because it is cast to start for a result with request code
     * 12001; any other context fails the cast.
     */
    public static void redirectToEdit(Context context) {
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(EXTRA_IS_EDIT, true);
        ((Activity)context).startActivityForResult(intent, 12001);
    }

    protected UserInfoPresenter mUserInfoPresenter;
    /**
     * Filled by the country loader in initData, or from the "nation_list" preference in
     * setSelectAreaByUserCityId when that loader has not answered yet.
     */
    protected List<CountryModel> mCountryModels;

    /**
     * Three-level tree built by changeToProvince: wheel Province holds a country, City holds a
     * province and County holds a city.
     */
    protected ArrayList<Province> mSelectAreaList;

    protected NumberSinglePicker mNumberPicker;
    /**
     * The wheel picker shown last; the show methods return early while it is still showing, so
     * only one wheel picker is open at a time.
     */
    protected WheelPicker mWheelPicker;
    /**
     * Display format for the birthday section only; the saved birthday string comes from TimeUtil
     * instead.
     */
    private final DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");

    protected CountryModel mSelectCountryModel;
    protected ProvinceModel mSelectProvince;
    protected CityModel mSelectCity;
    protected Foot mSelectFoot;
    /**
     * Null means not set and is shown as an empty section.
     */
    protected Integer mWeight;
    protected Integer mHeight;
    /**
     * Zero means no shirt number; updateNumber shows it blank and the number picker then starts at
     * 10.
     */
    protected int mNumber;
    private Gender mGender;
    private String mHeadImgUrl;
    private String mBgImgUrl;
    /**
     * Parsed from the stored birthday in initData; showDatePickerDialog replaces it with the
     * picked date.
     */
    private Date mBirthday;
    /**
     * Created lazily by the first date picker and then kept, so reopening the picker starts at the
     * last date picked.
     */
    private Calendar mBirthdayCalendar;
    //修改之后，用户数据是否发生变化
    protected boolean mIsInfoChange;
    //息页面有没有发生数据的变化，如果没有时，不需要刷新
    private boolean isChanged = false;

    protected PlayerInfoSectionView mPlayerNamePSV;
    protected PlayerInfoSectionView mPlayerAccountPSV;
    protected PlayerInfoSectionView mPlayerBirthdayPSV;
    protected PlayerInfoSectionView mPlayerGenderPSV;
    protected PlayerInfoSectionView mPlayerDescriptionPSV;
    protected PlayerInfoSectionView mPlayerAreaPSV;
    protected PlayerInfoSectionView mHeightPSV;
    protected PlayerInfoSectionView mWeightPSV;
    protected PlayerInfoSectionView mPositionPSV;
    protected PlayerInfoSectionView mTeamPSV;
    protected PlayerInfoSectionView mRanksPSV;
    protected PlayerInfoSectionView mNumberPSV;
    protected PlayerInfoSectionView mFootPSV;

    private CommonBottomSheet mBottomSheet;
    /**
     * Receives the result of the camera or gallery screen and uses only the first item, through
     * its cropped path.
     */
    private OnResultCallbackListener<LocalMedia> mPictureCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // An empty result changes nothing.
            if (result.size() > 0) {
                final LocalMedia localMedia = result.get(0);
                // The work is posted to mHandler so that isChanged, the files and the image view
                // are updated on the main thread.
                mHandler.post(() -> {
                    isChanged = true;
                    // onClickHeadAction sets this flag and onClickBackgroundAction clears it, so
                    // the picked image becomes the avatar or the background.
                    if (isChangeHeadIcon) {
                        mAvatarFile = new File(localMedia.getCutPath());
                        // The cropped file is compressed toward a target size before it is loaded
                        // into the round avatar view.
                        FileUtils.compressBmpFileToTargetSize(mAvatarFile, 1048576);
                        Glide.with(ModifyUserInfoActivity.this)
                            .load(mAvatarFile)
                            .circleCrop()
                            .placeholder(R.drawable.avatar_r)
                            .error(R.drawable.avatar_r)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mUserHeadImgV);
                        if (mUserInfoPresenter != null) {
                            // Starts the avatar upload; a URL, if any, comes back through
                            // onResponseSaveAvatar, which then clears mAvatarFile.
                            mUserInfoPresenter.saveAvatarToQiniu(localMedia.getCutPath());
                        }
                    } else {
                        // The local background file is kept until onResponseSaveUserBg deletes it
                        // after the upload answers.
                        mUserBgFile = new File(localMedia.getCutPath());
                        if (mUserInfoPresenter != null) {
                            mUserInfoPresenter.saveAvatarBgToQiniu(localMedia.getCutPath());
                        }
                    }
                });
            }
        }

        @Override
        public void onCancel() {

        }
    };
    private ImageView mUserHeadImgV;
    protected Button mSaveBtn;
    protected ImageView mBackImgBtn;
    protected boolean isLanguageChina;

    protected File mAvatarFile;
    protected File mUserBgFile;
    protected boolean isChangeHeadIcon;
    /**
     * Callback the presenter uses to report uploads and saves; onDestroy detaches it from the
     * presenter.
     */
    private final IModifyUserInfoView mIModifyUserInfoView = new IModifyUserInfoView() {
        @Override
        public void saveHeadImageResult(String headImgUrl) {
            // An empty URL keeps the previous image URL, but the progress dialog is dismissed
            // either way.
            if (!TextUtils.isEmpty(headImgUrl)) {
                mHeadImgUrl = headImgUrl;
                mIsInfoChange = true;
                setEditState();
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void saveUserBgImageResult(String bgImgUrl) {
            if (!TextUtils.isEmpty(bgImgUrl)) {
                mBgImgUrl = bgImgUrl;
                mIsInfoChange = true;
                setEditState();
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onSaveResult(boolean result) {
            // Dialog and navigation work is posted to mHandler so it runs on the main thread.
            mHandler.post(() -> {
                TipHelper.dismissProgressDialog();
                if (result) {
                    // In create mode the saved user is cached app-wide and the main screen is
                    // opened before this one finishes; in edit mode it only finishes.
                    if (isCreate()) {
                        BaseApp.getInstance().setUserInfo(mUserInfo);
                        MainActivity.redirectToResume(ModifyUserInfoActivity.this, 0);
                    }
                    finish();
                } else {
                    // A failed save warns only in create mode; in edit mode nothing is shown and
                    // the screen stays open.
                    if (isCreate()) {
                        mHandler.post(() -> TipHelper.showWarnTip(getBaseContext(), "个人信息更新失败，请检查网络"));
                    }
                }
            });
        }

        @Override
        public void onResponseSaveAvatar(String avatarUrl) {
            // Once the upload returns a URL, mAvatarFile is cleared, so the next onSaveUserInfo
            // passes no temporary file and sends the URL instead.
            if (mUserInfo != null && !TextUtils.isEmpty(avatarUrl)) {
                mAvatarFile = null;
                mHeadImgUrl = avatarUrl;
                mUserInfo.setAvatar(avatarUrl);
                mUserInfo.setTempAvatar(null);
            }
        }

        @Override
        public void onResponseSaveUserBg(String bgImgUrl) {
            // The local background copy is deleted as soon as an answer arrives, whether or not a
            // URL came back.
            if (mUserBgFile != null) {
                FileUtils.delete(mUserBgFile.getAbsolutePath());
                mUserBgFile = null;
            }
            mBgImgUrl = bgImgUrl;
            // A null URL still overwrites mBgImgUrl, but only a non-null URL is stored app-wide.
            if (bgImgUrl != null) {
                BaseApp.getInstance().setAvatarBg(bgImgUrl);
            }
        }

        @Override
        public void onBindFacebookResult(boolean success, boolean isLogined) {

        }

        @Override
        public void setCountries(List<CountryModel> countryModels) {

        }

        @Override
        public void onSaveBgImageResult(boolean result) {

        }
    };
    protected UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before configStationBar and initStubView look up their views.
        setContentView(R.layout.fragment_user_info);
        configStationBar(findViewById(R.id.layout_top_bar));
        isLanguageChina = LanguageType.getCurrent() == LanguageType.China;
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.edit_user_info_title);

        // The presenter is created before any picker can start an upload that would report back
        // through mIModifyUserInfoView.
        mUserInfoPresenter = new UserInfoPresenter(this, mIModifyUserInfoView);
        initStubView();
        // Tapping empty space on the root layout closes the soft keyboard, for example after
        // typing the nickname.
        findViewById(R.id.layout_user_info_root).setOnClickListener(v -> KeyboardUtils.hideSoftInput(ModifyUserInfoActivity.this));

        if (isCreate()) {
            // In create mode the upload token is requested right away, so an avatar picked on this
            // first visit can be uploaded.
            QiniuHelper.getQiniuToken(BaseApp.getInstance());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is loaded only while firstLoad is set; clearing it keeps returns from pickers and
        // child screens from reloading and overwriting edits.
        if (firstLoad) {
            firstLoad = false;
            mHandler.post(this::initData);
        }

    }

    @Override
    public void onDestroy() {
        // Posted on every destroy, whether or not anything was saved, so listeners refresh their
        // user data.
        EventBus.getDefault().post(new InfoUpdateEvent(true).setUpdateSuccess(true));
        super.onDestroy();
        // Detaching the callback and dropping the presenter stops late replies from reaching this
        // finished screen; mPictureCallback checks for the null presenter.
        mUserInfoPresenter.setModifyUserInfoCallback(null);
        mUserInfoPresenter = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here so backAction can save or log out first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * In edit mode onClickBackAction saves and finishes, or keeps the screen open when the
     * nickname check fails.
     */
    protected void backAction() {
        if (getIntent().getBooleanExtra(EXTRA_IS_EDIT, false)) {
            onClickBackAction();
            return;
        }
        // Without the edit flag, back in create mode logs the user out before finishing; in plain
        // mode it only finishes.
        if (isCreate()) {
            BaseApp.getInstance().logout(this, false);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens are ignored, so the previous values stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ShinLocationChooseActivity.LOCATION_CODE: {
                    // 选择位置上的返回
                    if (data != null) {
                        // Names that Position.getPosition does not recognise are dropped; a
                        // missing list replaces the positions with an empty list.
                        List<String> names = data.getStringArrayListExtra("USER_POSITION");
                        List<Position> positions = new ArrayList<>();
                        if (names != null) {
                            for (String name : names) {
                                Position position = Position.getPosition(name);
                                if (position != null) {
                                    positions.add(position);
                                }
                            }
                        }
                        mUserInfo.setPositions(positions);
                    }
                    // Runs even when no data came back, so isChanged is set although nothing was
                    // replaced.
                    updatePosition();
                    isChanged = true;
                }
                break;
                case UserHomeTeamActivity.HOME_TEAM_CODE: {// 选择主队的界面返回
                    // The extra holds a JSON array of HostTeamEnum; for teams X and Y the host
                    // team becomes "X,Y" and the home team becomes X.
                    String hostTeamStr = data.getStringExtra("USER_HOME_TEAM");
                    if (hostTeamStr != null) {
                        Type type = new TypeToken<ArrayList<HostTeamEnum>>() {
                        }.getType();
                        ArrayList<HostTeamEnum> teams = new Gson().fromJson(hostTeamStr, type);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < teams.size(); i++) {
                            if (i != 0) {
                                sb.append(",");
                            }
                            HostTeamEnum hostTeamEnum = teams.get(i);
                            sb.append(hostTeamEnum.teamName);
                        }
                        mUserInfo.setHostTeam(sb.toString());
                        // An empty array stores an empty host team string but leaves the previous
                        // home team in place.
                        if (!teams.isEmpty()) {
                            mUserInfo.setHomeTeam(teams.get(0));
                        }
                    } else {
                        // With no extra at all, the home team is cleared while the host team
                        // string is kept.
                        mUserInfo.setHomeTeam(null);
                    }
                    updateHomeTeam();
                    isChanged = true;
                }
                break;
                case TeamChooseActivity.TEAM_CODE: {//选择战队的
                    TeamModel teamModel = data.getParcelableExtra("USER_TEAM");
                    // With no team returned, the squad fields stay as they were, but the screen is
                    // still marked changed.
                    if (teamModel != null) {
                        mUserInfo.setPriorityGroupId(teamModel.getTeamId());
                        mUserInfo.setPriorityGroupName(teamModel.getName());
                        mUserInfo.setPriorityGroupLogo(teamModel.getLogo());
                    }
                    updateRanks();
                    isChanged = true;
                }
                break;
                case MeDescriptionActivity.REQUEST_CODE: {//更新介绍
                    String description = data.getStringExtra("STO_INTRODUCE");
                    // The description goes straight into mUserInfo; no section text is refreshed
                    // here.
                    mUserInfo.setDescription(description);
                    isChanged = true;
                }
                break;
            }
        }
    }

    /**
     * Binds the sections once in onCreate; every later update method relies on these views being
     * non-null.
     */
    private void initStubView() {
        mPlayerNamePSV = findViewById(R.id.section_player_info_nickname);
        mPlayerAccountPSV = findViewById(R.id.section_player_info_account);
        mPlayerBirthdayPSV = findViewById(R.id.section_player_info_birthday);
        mPlayerGenderPSV = findViewById(R.id.section_player_info_gender);
        mPlayerDescriptionPSV = findViewById(R.id.section_player_info_description);
        mPlayerAreaPSV = findViewById(R.id.section_player_info_area);
        mHeightPSV = findViewById(R.id.section_player_info_height);
        mWeightPSV = findViewById(R.id.section_player_info_weight);
        mUserHeadImgV = findViewById(R.id.siv_player_icon);
        mSaveBtn = findViewById(R.id.btn_info_save);
        mPositionPSV = findViewById(R.id.section_player_info_position);
        mFootPSV = findViewById(R.id.section_player_info_foot);
        mTeamPSV = findViewById(R.id.section_player_info_team);
        mRanksPSV = findViewById(R.id.section_player_info_ranks);
        mNumberPSV = findViewById(R.id.section_player_info_num);
        mBackImgBtn = findViewById(R.id.img_common_back);

        // Create mode shows only the save button; edit mode shows only the back arrow, which also
        // saves.
        if (isCreate()) {
            isChanged = true; //创建时，直接显示编辑界面
            mBackImgBtn.setVisibility(View.GONE);
            mSaveBtn.setVisibility(View.VISIBLE);
        } else {
            mBackImgBtn.setVisibility(View.VISIBLE);
            mSaveBtn.setVisibility(View.GONE);
        }

        initClickListener();
    }


    protected boolean isCreate() {
        // Reads the extra every time instead of caching it, so it also works before initStubView
        // runs.
        return getIntent() != null && getIntent().getBooleanExtra(EXTRA_IS_CREATE, false);
    }

    /**
     * Reads the cached user on a new thread; the fields are filled before the refresh is posted,
     * so the posted update methods see the loaded values.
     */
    private void initData() {
        new Thread(() -> {
            mUserInfo = BaseApp.getInstance().getUserInfo();
            if (mUserInfo == null) {
                // With no cached user, an empty UserInfo is edited, so the update methods never
                // see a null user.
                mUserInfo = new UserInfo();
            }

            mWeight = mUserInfo.getWeight();
            mHeight = mUserInfo.getHeight();
            // A missing gender becomes Gender.UNKNOWN, which updateGender shows as blank.
            mGender = mUserInfo.getGenderType() != null ? mUserInfo.getGenderType() : Gender.UNKNOWN;
            mSelectFoot = mUserInfo.getFoot();
            mHeadImgUrl = mUserInfo.getAvatar();
            mNumber = mUserInfo.getShirtNumber();
            mBgImgUrl = BaseApp.getInstance().getAvatarBg();
            mBirthday = TimeUtil.stringToDateByBirthday(mUserInfo.getBirthday());

            mHandler.post(() -> {
                UserInfoHelper.setUserAvatarImg(this, mUserHeadImgV);
                updateNickName();
                updateAccount();
                updateHeight();
                updateWeight();
                updateGender();
                updateFoot();
                updatePosition();
                updateHomeTeam();
                updateBirthday();
                updateRanks();
                updateNumber();
            });

            // The country list answers through a callback: the region lookup is posted to the main
            // thread, while changeToProvince builds the picker tree in the callback itself.
            BaseInfoHelper.getLocalSaveCountries(countryModels -> {
                mCountryModels = countryModels;
                mHandler.post(() -> setSelectAreaByUserCityId(mUserInfo.getRegionId()));
                changeToProvince(countryModels);
            });
        }).start();
    }

    /**
     * The nickname and account sections get no listener here; the nickname is read back from its
     * section in onSaveUserInfo.
     */
    protected void initClickListener() {
        findViewById(R.id.section_player_info_height).setOnClickListener(this);
        findViewById(R.id.section_player_info_weight).setOnClickListener(this);
        findViewById(R.id.section_player_info_birthday).setOnClickListener(this);
        findViewById(R.id.section_player_info_gender).setOnClickListener(this);
        findViewById(R.id.section_player_info_description).setOnClickListener(this);
        findViewById(R.id.section_player_info_area).setOnClickListener(this);
        findViewById(R.id.section_player_info_position).setOnClickListener(this);
        findViewById(R.id.section_player_info_foot).setOnClickListener(this);
        findViewById(R.id.section_player_info_team).setOnClickListener(this);
        findViewById(R.id.section_player_info_ranks).setOnClickListener(this);
        findViewById(R.id.section_player_info_num).setOnClickListener(this);
        findViewById(R.id.siv_player_icon).setOnClickListener(this);
        findViewById(R.id.img_common_back).setOnClickListener(this);
        findViewById(R.id.btn_user_info_bg).setOnClickListener(this);
        findViewById(R.id.btn_info_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.section_player_info_height) {
            onClickHeightBtn();
        } else if (id == R.id.section_player_info_weight) {
            onClickWeightBtn();
        } else if (id == R.id.section_player_info_birthday) {
            onClickBirthDateBtn();
        } else if (id == R.id.section_player_info_description && mUserInfo != null) {
            MeDescriptionActivity.redirectForResult(this, mUserInfo.getUserId(), mUserInfo.getDescription());
        } else if (id == R.id.section_player_info_gender) {
            onClickGenderTvBtn();
        } else if (id == R.id.section_player_info_area) {
            onClickAreaBtn();
        } else if (id == R.id.section_player_info_position) {
            // Position, home team, squad and description open other screens whose results are
            // handled in onActivityResult.
            ShinLocationChooseActivity.redirectTo(this, true);
        } else if (id == R.id.section_player_info_foot) {
            showFootChoice(mSelectFoot);
        } else if (id == R.id.section_player_info_team && mUserInfo != null) {
            UserHomeTeamActivity.redirectTo(this, mUserInfo.getHostTeam());
        } else if (id == R.id.section_player_info_ranks) {
            TeamChooseActivity.redirectTo(this);
        } else if (id == R.id.section_player_info_num) {
            showNumberDialog();
        } else if (id == R.id.siv_player_icon) {
            onClickHeadAction();
        } else if (id == R.id.img_common_back) {
            onClickBackAction();
        } else if (id == R.id.btn_user_info_bg) {
            onClickBackgroundAction();
        } else if (id == R.id.btn_info_save) {
            onClickEditOrSaveAction();
        }
    }

    protected void updateNickName() {
        mPlayerNamePSV.setTextValue(mUserInfo.getNickname() != null ? mUserInfo.getNickname() : "");
    }

    protected void updateAccount() {
        mPlayerAccountPSV.setTextValue(mUserInfo.getPhone() != null ? mUserInfo.getPhone() : "");
    }

    protected void updateWeight() {
        // A weight of 72 is shown as "72kg"; null leaves the section blank.
        mWeightPSV.setTextValue(mWeight != null ? String.format("%dkg", mWeight) : "");
    }

    protected void updateHeight() {
        mHeightPSV.setTextValue(mHeight != null ? String.format("%dcm", mHeight) : "");
    }

    protected void updateRanks() {
        // A missing or empty squad name clears the section rather than keeping the old text.
        if (!TextUtils.isEmpty(mUserInfo.getPriorityGroupName())) {
            mRanksPSV.setTextValue(mUserInfo.getPriorityGroupName());
        } else {
            mRanksPSV.setTextValue("");
        }
    }

    protected void updateNumber() {
        if (mNumber != 0) {
            mNumberPSV.setTextValue(mNumber + "");
        } else {
            mNumberPSV.setTextValue("");
        }
    }

    private void onClickHeightBtn() {
        showHeightDialog();
    }

    private void onClickWeightBtn() {
        showWeightDialog();
    }

    private void onClickBirthDateBtn() {
        onClickBirthDateAction();
    }

    private void onClickGenderTvBtn() {
        onClickGenderTvAction();
    }

    private void onClickAreaBtn() {
        showCitysChoise();
    }

    protected void onClickEditOrSaveAction() {
        // The boolean from onSaveUserInfo is ignored here; on success onSaveResult finishes the
        // screen later.
        onSaveUserInfo();
    }

    protected void updateBirthday() {
        if (mBirthday != null) {
            mPlayerBirthdayPSV.setTextValue(fmtDate.format(mBirthday));
        } else {
            mPlayerBirthdayPSV.setTextValue("");
        }
    }

    protected void updateGender() {
        // Gender.UNKNOWN and null are both shown as blank, so the section is empty until a gender
        // is picked.
        mPlayerGenderPSV.setTextValue(mGender != null && mGender != Gender.UNKNOWN ? mGender.getLabel(this) : "");
    }

    /**
     * The city name wins over the country name; outside Chinese, the English name is used when it
     * is not empty, else the Chinese name.
     */
    protected void updateAddress() {
        if (mSelectCity != null) {
            mPlayerAreaPSV.setTextValue(
                    (!isLanguageChina && !TextUtils.isEmpty(mSelectCity.enName)) ? mSelectCity.enName : mSelectCity.name);
        } else if (mSelectCountryModel != null) {
            mPlayerAreaPSV.setTextValue(
                    (!isLanguageChina && !TextUtils.isEmpty(mSelectCountryModel.enName)) ? mSelectCountryModel.enName : mSelectCountryModel.name);
        } else {
            mPlayerAreaPSV.setTextValue(null);
        }
    }

    protected void updateFoot() {
        mFootPSV.setTextValue(mSelectFoot != null ? mSelectFoot.value : "");
    }

    /**
     * Joins the labels with "、" and adds the separator only once the builder holds text, so
     * positions A and B read "A、B"; getPositions must not return null.
     */
    protected void updatePosition() {
        StringBuilder builder = new StringBuilder();
        for (Position position : mUserInfo.getPositions()) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("、");
            }
            builder.append(position.getLabel(this));
        }
        mPositionPSV.setTextValue(builder.toString());
    }

    protected void updateHomeTeam() {
        HostTeamEnum homeTeam = mUserInfo.getHomeTeam();
        // Shows the home team icon, or passes 0 when there is no home team.
        if (homeTeam != null) {
            mTeamPSV.setImageValue(homeTeam.iconResId);
        } else {
            mTeamPSV.setImageValue(0);
        }
    }

    protected void onClickHeadAction() {
        // Shared with mPictureCallback, which uploads the picked image as the avatar while this
        // flag is true and as the background otherwise.
        isChangeHeadIcon = true;
        showAvatarPickerDialog();
    }

    protected void onClickBackgroundAction() {
        isChangeHeadIcon = false;
        showAvatarPickerDialog();
    }

    protected void onClickBirthDateAction() {
        mIsInfoChange = true;
        setEditState();
        showDatePickerDialog();
    }

    public void onClickGenderTvAction() {
        mIsInfoChange = true;
        setEditState();
        showGenderChoise();
    }

    public void onClickBackAction() {
        // Finishes as soon as the nickname passes and the data is handed over, without waiting for
        // onSaveResult; a failed check keeps the screen open.
        if (onSaveUserInfo()) {
            finish();
        }
    }

    /**
     * Returns false only when the nickname check fails; it returns true even when nothing changed
     * and nothing was sent.
     */
    protected boolean onSaveUserInfo() {
        String nickName = mPlayerNamePSV.getTextValue();
        boolean isSuccess = TextTool.checkNickName(this, nickName, true);
        if (!isSuccess) {
            return false;
        }
        // A nickname change counts only when a nickname was stored before; if the stored one is
        // null, the new name is saved only when another field changed.
        if (mUserInfo.getNickname() != null && !mUserInfo.getNickname().equals(nickName)) {
            isChanged = true;
        }

        if (isChanged) {
            mUserInfo.setHeight(mHeight);
            mUserInfo.setWeight(mWeight);
            // mAvatarFile is null after a finished upload, so the presenter then gets only the
            // URL; a file still here means the upload had not answered yet.
            mUserInfo.setTempAvatar(mAvatarFile);
            mUserInfo.setAvatar(mHeadImgUrl);
            mUserInfo.setTempAvatarBg(mUserBgFile);

            // The birthday is stored through TimeUtil's own format; an unset birthday clears it.
            mUserInfo.setBirthday(mBirthday != null ? TimeUtil.dateToStringByBirthday(mBirthday.getTime()) : null);
            mUserInfo.setGenderType(mGender);
            // The check ran on the untrimmed text, but the trimmed name is what is saved.
            mUserInfo.setNickname(nickName.trim());
            mUserInfo.setShirtNumber(mNumber);
            // 更新国家 省 城市
            if (mSelectCity != null) {
                mUserInfo.setRegionId(mSelectCity.id);
                mUserInfo.setRegion(mSelectCity.name);
            } else if (mSelectCountryModel != null) { // 有时候选中了国家，未选择城市
                mUserInfo.setRegionId(mSelectCountryModel.id);
                mUserInfo.setRegion(mSelectCountryModel.name);
            }
            if (mSelectFoot != null) {
                mUserInfo.setFootValue(mSelectFoot.value);
            }
            mUserInfoPresenter.onSaveUserInfo(mUserInfo);
            // The user is cached app-wide and the event is posted before the server answers, so
            // other screens show the edits at once.
            BaseApp.getInstance().setUserInfo(mUserInfo);
            EventBus.getDefault().post(new InfoUpdateEvent(true));
        }

        return true;
    }

    /**
     * Gives the avatar and background the same source menu; an open bottom sheet blocks a second
     * one.
     */
    protected void showAvatarPickerDialog() {
        String[] menuPhotoFilters = getResources().getStringArray(R.array.file_select_item);
        if (mNumberPicker != null) {
            mNumberPicker.dismiss();
        }

        if (mBottomSheet != null && mBottomSheet.isShowing()) {
            return;
        }
        mBottomSheet = new CommonBottomSheet(this, menuPhotoFilters[0], menuPhotoFilters[1]);
        mBottomSheet.setCommonBottomSheetListener((index, item) -> {
            // Index 1, the second item of R.array.file_select_item, opens the camera; any other
            // index opens the gallery.
            if (index == 1) {
                PictureSelectHelper.showCamera(this, true, mPictureCallback);
            } else {
                PictureSelectHelper.showGallery(this, true, mPictureCallback);
            }
        });
        mBottomSheet.show();
    }

    protected void showWeightDialog() {
        if (mBottomSheet != null) {
            mBottomSheet.dismiss();
        }
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }
        // Index 0 stands for weightStartNum, so the picked value is index plus 10; for example
        // index 30 gives 40 kg, which is also the preselected value when no weight is set.
        final NumberSinglePicker picker = new NumberSinglePicker(this);
        picker.setTitleText(getResources().getString(R.string.select_title_weight));
        picker.setRange(weightStartNum, weightEndNum, "kg");
        picker.setSelectedItem(mWeight != null ? mWeight : 40);
        picker.setOnSinglePickListener(new NumberSinglePicker.OnSinglePickListener() {
            @Override
            public void onSinglePicked(int index, String item) {
                mWeight = index + weightStartNum;
                updateWeight();
                isChanged = true;
            }

            @Override
            public void onCancel() {

            }
        });
        mWheelPicker = picker;
        picker.show();
    }

    protected void showHeightDialog() {
        if (mBottomSheet != null) {
            mBottomSheet.dismiss();
        }
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }
        // Index 0 stands for heightStartNum, so index 90 gives 140 cm, the value preselected when
        // no height is set.
        final NumberSinglePicker picker = new NumberSinglePicker(this);
        picker.setTitleText(getResources().getString(R.string.select_title_height));
        picker.setRange(heightStartNum, heightEndNum, "cm");
        picker.setSelectedItem(mHeight != null ? mHeight : 140);
        picker.setOnSinglePickListener(new NumberSinglePicker.OnSinglePickListener() {
            @Override
            public void onSinglePicked(int index, String item) {
                mHeight = index + heightStartNum;
                updateHeight();
                isChanged = true;
            }

            @Override
            public void onCancel() {

            }
        });
        mWheelPicker = picker;
        picker.show();
    }

    protected void showNumberDialog() {
        if (mBottomSheet != null) {
            mBottomSheet.dismiss();
        }
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }
        // Numbers 1 to 99 are shown, so index 9 gives 10, the value preselected when no number is
        // set.
        final NumberSinglePicker picker = new NumberSinglePicker(this);
        picker.setTitleText(getResources().getString(R.string.share_number));
        picker.setRange(1, 99, "");
        picker.setSelectedItem(mNumber == 0 ? 10 : mNumber);
        picker.setOnSinglePickListener(new NumberSinglePicker.OnSinglePickListener() {
            @Override
            public void onSinglePicked(int index, String item) {
                int number = index + 1;
                // Picking the current number again changes nothing and does not mark the screen
                // changed.
                if (number != mNumber) {
                    mNumber = number;
                    updateNumber();
                    isChanged = true;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        mWheelPicker = picker;
        picker.show();
    }

    protected void showGenderChoise() {
        if (mNumberPicker != null) {
            mNumberPicker.dismiss();
        }

        // The sheet is rebuilt each time without an isShowing check; the picked label is mapped
        // back to a Gender through getGenderByLabel.
        mBottomSheet = new CommonBottomSheet(this, Gender.MALE.getLabel(this), Gender.FEMALE.getLabel(this));
        mBottomSheet.setCommonBottomSheetListener((index, item) -> {
            mGender = Gender.getGenderByLabel(this, item);
            updateGender();
            isChanged = true;
        });
        mBottomSheet.show();
    }

    protected void showDatePickerDialog() {
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }

        if (mBirthdayCalendar == null) {
            mBirthdayCalendar = Calendar.getInstance(Locale.getDefault());
            if (mBirthday != null) {
                mBirthdayCalendar.setTime(mBirthday);
            }
        }
        // Calendar months start at 0 while the picker counts from 1, so a stored March (2) is
        // preselected as 3.
        int initYear = mBirthdayCalendar.get(Calendar.YEAR);
        int initMonth = mBirthdayCalendar.get(Calendar.MONTH) + 1;
        int initDay = mBirthdayCalendar.get(Calendar.DAY_OF_MONTH);
        MyDateTimePicker picker = new MyDateTimePicker(this, 0, -1);
        picker.setTitleText(getResources().getString(R.string.share_date));
        picker.setDateRangeStart(1900, 1, 1);
        // Dates run from 1900-01-01 to today, so a future birthday cannot be picked.
        picker.setDateRangeEnd(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(initYear, initMonth, initDay, 0, 0);
        picker.setOnDateTimePickListener((DateTimePicker.OnYearMonthDayTimePickListener) (year, month, day, hour, minute) -> {
            mBirthdayCalendar.set(Calendar.YEAR, Integer.parseInt(year));
            // The picked month string goes back to zero-based, so "3" becomes 2; Math.max keeps
            // the value from going below 0. Hour and minute are ignored.
            mBirthdayCalendar.set(Calendar.MONTH, Math.max(Integer.parseInt(month) - 1, 0));
            mBirthdayCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
            mBirthday = mBirthdayCalendar.getTime();
            updateBirthday();
            isChanged = true;
        });
        mWheelPicker = picker;
        picker.show();
    }

    /**
     * Matches only city ids and stores the first match together with its province and country; a
     * region id saved from a country alone is not found.
     */
    public void setSelectAreaByUserCityId(String cityId) {
        // An empty id returns before updateAddress, so the area section keeps its layout text.
        if (TextUtils.isEmpty(cityId)) {
            return;
        }
        if (mCountryModels == null) {
            // When the loader in initData has not answered yet, the country list is read from the
            // "nation_list" JSON preference.
            String countryLocalData = DefaultSpUtils.getInstance().getString("nation_list", null);
            if (!TextUtils.isEmpty(countryLocalData)) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<CountryModel>>() {
                }.getType();
                mCountryModels = gson.fromJson(countryLocalData, type);
            }
        }
        // 先获取国家
        if (mCountryModels != null) {
            boolean isFound = false;
            for (CountryModel countryModel : mCountryModels) {
                if (countryModel.provinces != null) {
                    for (ProvinceModel province : countryModel.provinces) {
                        if (province.cities != null) {
                            for (CityModel city : province.cities) {
                                if (city.id.equals(cityId)) {
                                    mSelectCity = city;
                                    isFound = true;
                                    break;
                                }
                            }
                        }
                        // The isFound flag lets a match end all three loops, so later countries
                        // are not searched.
                        if (isFound) {
                            mSelectProvince = province;
                            break;
                        }
                    }
                }
                if (isFound) {
                    mSelectCountryModel = countryModel;
                    break;
                }

            }
        }
        // Runs even when nothing matched; the area text then depends on earlier selections or
        // becomes empty.
        updateAddress();
    }

    /**
     * Matches the country by id; isChanged is set even when no country matches.
     */
    protected void setCountry(String regionId) {
        if (mCountryModels != null) {
            for (CountryModel countryModel : mCountryModels) {
                if (countryModel.id.equals(regionId)) {
                    mSelectCountryModel = countryModel;
                    break;
                }
            }
        }
        updateAddress();
        isChanged = true;
    }

    public void setEditState() {
    }

    protected void showNationChoice() {
        // Returns when no countries are loaded, since the picker would have no items.
        String[] countryStrs = getCountiesStr();
        if (countryStrs == null) return;

        MySinglePicker picker = new MySinglePicker(this);
        picker.setItems(countryStrs);
        picker.setSelectedItem(mSelectCountryModel != null ? (isLanguageChina ? mSelectCountryModel.name : mSelectCountryModel.enName) : countryStrs[0]);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The picked index maps straight into mCountryModels because getCountiesStr lists
                // names in that order.
                mSelectCountryModel = mCountryModels.get(index);
                updateAddress();
            }

            @Override
            public void onCancel() {

            }
        });
        picker.show();
    }

    protected void showFootChoice(Foot footValue) {
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }

        String[] footStrs = Foot.getFootLabels();
        // With no foot picked yet, Foot.ALL is preselected; the label picked is mapped back
        // through getFootByLabel.
        Foot selectedFoot = footValue != null ? footValue : Foot.ALL;

        MySinglePicker picker = new MySinglePicker(this);
        picker.setTitleText("选择惯用脚");
        picker.setItems(footStrs);
        picker.setSelectedItem(selectedFoot.value);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mSelectFoot = Foot.getFootByLabel(getBaseContext(), item);
                updateFoot();
                isChanged = true;
            }

            @Override
            public void onCancel() {

            }
        });
        mWheelPicker = picker;
        picker.show();
    }

    protected String[] getCountiesStr() {
        // Null for a missing or empty list, which callers treat as nothing to show.
        if (mCountryModels == null || mCountryModels.size() == 0) return null;
        String[] countys = new String[mCountryModels.size()];
        for (int i = 0; i < mCountryModels.size(); i++) {
            // Each name is in the current language, and the order matches mCountryModels index for
            // index.
            countys[i] = isLanguageChina ? mCountryModels.get(i).name : mCountryModels.get(i).enName;
        }
        return countys;
    }

    protected void showCitysChoise() {
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }
        // Waits for changeToProvince; an empty tree means the country list is missing or empty.
        if (mSelectAreaList == null || mSelectAreaList.size() == 0) {
            return;
        }
        MyAddressPicker picker = new MyAddressPicker(this, mSelectAreaList);
        // The stored province and city are preselected under a fixed first level, so both names
        // are needed; otherwise a fixed default triple is used.
        if (mSelectProvince != null && !TextUtils.isEmpty(mSelectProvince.name) && mSelectCity != null && !TextUtils.isEmpty(mSelectCity.name)) {
            picker.setSelectedItem("中国", mSelectProvince.name, mSelectCity.name);
        } else {
            picker.setSelectedItem("中国", "福建", "厦门");
        }
        // The wheel levels run country, province, city, so the province comes from the city
        // argument and the city from the county argument.
        picker.setOnAddressPickListener((province, city, county) -> {
            if (mSelectProvince == null) {
                mSelectProvince = new ProvinceModel();
            }
            mSelectProvince.id = city.getAreaId();
            mSelectProvince.name = city.getName();

            if (mSelectCity == null) {
                mSelectCity = new CityModel();
            }
            mSelectCity.id = county.getAreaId();
            mSelectCity.name = county.getAreaName();
            updateAddress();
            isChanged = true;
        });
        mWheelPicker = picker;
        picker.show();
    }

    protected void changeToProvince(List<CountryModel> countryModels) {
        // The list is reset first, so a null or empty country list leaves an empty tree and
        // showCitysChoise does nothing.
        mSelectAreaList = new ArrayList<>();
        if (countryModels == null || countryModels.size() == 0) {
            return;
        }
        for (CountryModel countryModel : countryModels) {
            Province province = new Province();
            province.setAreaName(countryModel.name);
            province.setAreaId(countryModel.id);

            //市
            if (countryModel.provinces != null) {
                List<City> cities = new ArrayList<>();
                for (ProvinceModel provinceModel : countryModel.provinces) {
                    City city = new City();
                    // Each level keeps its parent's id: a City holds its country id and a County
                    // holds its province id, which the wheel picker uses to link the levels.
                    city.setProvinceId(countryModel.id);
                    city.setAreaId(provinceModel.id);
                    city.setAreaName(provinceModel.name);

                    //区
                    if (provinceModel.cities != null) {
                        List<County> counties = new ArrayList<>();
                        for (CityModel cityModel : provinceModel.cities) {
                            County county = new County();
                            county.setCityId(provinceModel.id);
                            county.setAreaName(cityModel.name);
                            county.setAreaId(cityModel.id);
                            counties.add(county);
                        }
                        city.setCounties(counties);
                    }
                    cities.add(city);
                }
                province.setCities(cities);
            }
            mSelectAreaList.add(province);
        }
    }
}
