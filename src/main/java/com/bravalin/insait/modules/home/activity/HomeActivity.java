/*
 * Runs the main screen: a bottom TabLayout of five tabs over a content frame, with a user header
 * view above it. The tab bar and the content array line up by position: TabInfo.values() builds
 * the tabs and getFragments() builds mFragments in the same order, and mCurrentTabIndex indexes
 * both. onCreate builds the fragments and tabs and shows tab 0. It then applies any resume tab,
 * starts the user-data requests, configures the header, checks for a newer version, registers for
 * EventBus and sets up push. Later, the tab listener, the EventBus handlers and the header click
 * callbacks all work on mContent and mHeaderView. mHandler and firstLoad come from BaseActivity.
 */
package com.bravalin.insait.modules.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.dialog.acc.AccExplainAlert;
import com.bravalin.insait.common.event.InfoUpdateEvent;
import com.bravalin.insait.httpclient.HttpHelper;
import com.bravalin.insait.jpush.JPushEventActivity;
import com.bravalin.insait.jpush.JReceiveEntity;
import com.bravalin.insait.model.common.VersionEntity;
import com.bravalin.insait.modules.activity.ActivityListFragment;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.fragment.CommonTabFragment;
import com.bravalin.insait.modules.home.fragment.HomeFragment;
import com.bravalin.insait.modules.home.fragment.MeSettingFragment;
import com.bravalin.insait.modules.home.fragment.RankFragment;
import com.bravalin.insait.modules.home.fragment.RecordFragment;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insait.modules.home.views.DeviceBottomSheet;
import com.bravalin.insait.modules.home.views.UserHeaderView;
import com.bravalin.insait.modules.user.ModifyUserInfoActivity;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoy.modules.datainfo.ShinUserDataActivity;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.MyActivityManager;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.helper.BaseTrainHelper;
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper;
import com.bravalin.insaitjoyball.utils.ClipBoardUtil;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.google.android.material.tabs.TabLayout;
import com.heytap.msp.push.HeytapPushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Collections;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_home)
public class HomeActivity extends BaseActivity implements UserHeaderView.OnHeaderClickListener {
    protected static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Intent extra key that redirectToResume writes and onCreate reads to choose the starting tab.
     */
    protected static String RESUME_TAB_INDEX = "RESUME_TAB_INDEX";
    /**
     * Position of the Activity tab (TabInfo.Activity has index 2). It drives the red dot, the
     * hidden header and the forced fragment removal in the tab listener.
     */
    protected static final int ScheduleIndex = 2;

    @ViewInject(R.id.tablayout_home_bottom)
    private TabLayout mTabLayout;
    protected TabInfo[] mTabInfos;
    protected int mCurrentTabIndex;
    protected int TabCheckedColor;
    protected int TabUncheckColor;
    protected CommonTabFragment[] mFragments;
    private CommonTabFragment mContent;
    @ViewInject(R.id.home_header_userInfo)
    private UserHeaderView mHeaderView;
    protected DeviceBottomSheet mDeviceSheet;
    /**
     * Time in milliseconds of the last unconfirmed back press; 0 means no earlier press.
     */
    private long mBackTime = 0;

    /**
     * Declaration order sets tab order, since values() is iterated by position; tabIndex itself is
     * only read for Rank.
     */
    private enum TabInfo {
        Home(0, R.string.tab_home, R.mipmap.ic_home_checked, R.mipmap.ic_home_unchecked),
        Record(1, R.string.tab_record, R.mipmap.ic_video_checked, R.mipmap.ic_video_unchecked),
        Activity(2, R.string.title_activity, R.mipmap.tab_ic_activity_s, R.mipmap.tab_ic_activity),
        Rank(3, R.string.tab_rank, R.mipmap.ic_ranking_checked, R.mipmap.ic_ranking_unchecked),
        Setting(4, R.string.tab_settings, R.mipmap.ic_setting_checked, R.mipmap.ic_setting_unchecked);

        public final int tabIndex;
        public final int tabTitle;
        public final int tabIcon;
        public final int unTabIcon;

        TabInfo(int index, int textRedId, int iconId, int unIconId) {
            tabIndex = index;
            tabTitle = textRedId;
            tabIcon = iconId;
            unTabIcon = unIconId;
        }
    }

    /**
     * The clear-task flags leave a new HomeActivity as the only activity in its task. The custom
     * transition is only set when the caller is an Activity, because overridePendingTransition
     * exists only there.
     */
    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
        }
        context.startActivity(intent);
    }

    /**
     * Same task reset as redirectTo, but without the transition, and it carries a tab position for
     * onCreate to select.
     */
    public static void redirectToResume(Context context, int tabIndex) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra(RESUME_TAB_INDEX, tabIndex);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: ");
        x.view().inject(this);

        ClipBoardUtil.getInstance().addListener();
        MyActivityManager.getInstance().setHomeActivity(this);

        TabCheckedColor = ContextCompat.getColor(this, R.color.theme_green);
        TabUncheckColor = ContextCompat.getColor(this, R.color.color_uncheck);

        // Order matters here. mFragments must exist before the tab listener can fire, and
        // switchFragment shows mFragments[0] because mCurrentTabIndex is still 0.
        mFragments = getFragments();
        setupTabs();
        switchFragment();

        // A value of 0 is skipped because Home is already showing. Any other value selects that
        // tab and runs the listener. For example, 3 switches to Rank, while a position of 5 or
        // more makes getTabAt return null and requireNonNull throw.
        int tabIndex = getIntent().getIntExtra(RESUME_TAB_INDEX, 0);
        if (tabIndex != 0) {
            TabLayout.Tab tab = Objects.requireNonNull(mTabLayout.getTabAt(tabIndex));
            tab.select();
        }

        UserInfoHelper.getAvatarBgImage();
        // The profile is saved only when the request returns data; the error value is ignored.
        UserInfoHelper.getUserInfo(BaseApp.getInstance().getUserInfo().getUserId(), (info, error) -> { if (info != null) UserInfo.parseAndSave(info); });
        UserInfoHelper.putRegistrationID(BaseApp.getInstance().getUserInfo().getUserId());
        QiniuHelper.getQiniuToken(BaseApp.getInstance());
        configHeader();
        checkNewVersion();
        // Registered last and paired with the unregister in onDestroy, so both @Subscribe handlers
        // run on the main thread only while this activity lives.
        EventBus.getDefault().register(this);
        initData();
    }


    /**
     * Registers the device with two push services. Only the Heytap calls are inside the try, so a
     * failure there is just printed and startup continues.
     */
    private void initData() {
        //初始化小米推送
        MiPushClient.registerPush(this, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");

        // 初始化 Opush SDK
        try {

            HeytapPushManager.init(this, true);

                HeytapPushManager.register(this, "YOUR_HEYTAP_APP_KEY",
                        "YOUR_HEYTAP_APP_SECRET", null);
                HeytapPushManager.requestNotificationPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // firstLoad makes the stored push bundle open its target screen once per activity
        // instance. The pushKey is read again inside the 300 ms delayed task, and an empty key
        // does nothing.
        if (firstLoad) {
            firstLoad = false;

            if (BaseApp.getInstance().getPushBundle() != null) {
                mHandler.postDelayed(() -> {
                    String pushKey = BaseApp.getInstance().getPushBundle().getString("pushKey");
                    if (!TextUtils.isEmpty(pushKey)) {
                        JPushEventActivity.redirectWithKey(HomeActivity.this, pushKey);
                    }
                }, 300);
            }
        }

        // Runs on every resume, so the header's level stays current after returning from other
        // screens.
        refreshExperience();
    }

    /**
     * The header level is updated only when experience data arrives and the current device type is
     * shin guard, and then only after a 1000 ms delay.
     */
    public void refreshExperience() {
        UserInfoHelper.getUserExperience(BaseApp.getInstance().getUserInfo().getUserId(),
                (userExperience, resultMsg) -> {
                    if (userExperience != null) {
                        if (DeviceModuleHelper.isShinguardType()) {
                            mHandler.postDelayed(() -> {
                                mHeaderView.updateShinLevel(userExperience);
                            }, 1000);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InfoUpdateEvent event) {
        // Only events that need an update are handled. The header is refreshed if a new head image
        // path is set or the update succeeded; otherwise a network warning tip is shown.
        if (event.isNeedUpdate()) {
            if (!TextUtils.isEmpty(event.getHeadPath()) || event.isUpdateSuccess()) {
                if (mHeaderView != null) {
                    mHandler.post(this::refreshHeaderView);
                }
            } else {
                mHandler.post(() -> TipHelper.showWarnTip(HomeActivity.this, "个人信息更新失败，请检查网络"));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JReceiveEntity event) {
        if (event != null) {
            // Both schedule events mark the Activity tab with a red dot. The Home fragment is also
            // told about the pushed schedule, but only while it is the visible tab and its
            // shin-guard view exists.
            if (event.getJPushMessageType() == JReceiveEntity.JPushMessageType.CREATE_NEW_SCHEDULE
                    || event.getJPushMessageType() == JReceiveEntity.JPushMessageType.REMOVE_SCHEDULE) {
                showRedDot();
                if (mContent instanceof HomeFragment) {
                    if (((HomeFragment) mContent).shinGuardTypeView != null) {
                        ((HomeFragment) mContent).shinGuardTypeView.showPushSchedule();
                    }
                }
            } else if (event.getJPushMessageType() == JReceiveEntity.JPushMessageType.GAIN_NEW_BADGE) {
                // Badges are fetched first so BaseApp holds the new list, and the achievement
                // popup appears 2000 ms after that fetch completes.
                UserInfoHelper.getUserBadges(BaseApp.getInstance().getUserInfo().getUserId(),
                        () -> mHandler.postDelayed(() -> BaseApp.getInstance().
                                showShinAchievementPush(event), 2000));
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment throws IllegalStateException if mContent is not attached to this fragment
        // manager; that case is only logged, and the rest of the state is still saved.
        try {
            getSupportFragmentManager().putFragment(outState, "ContentFragment", mContent);
        } catch (IllegalStateException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the activity only closes through backAction's
        // double-press rule.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void backAction() {
        long current = System.currentTimeMillis();

        // Example: a press at 10000 ms stores the time and shows a toast. A press at 11500 ms is
        // 1500 ms later, under 2000, so it finishes. A press at 12500 ms instead would be 2500 ms
        // later, so it shows the toast again and resets the time.
        if (current - mBackTime < 2000) {
            finish();
        } else {
            mBackTime = current;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }

    protected void switchFragment() {
        // mCurrentTabIndex must stay within 0 to 4, or this array read throws; a null slot is
        // logged and the old fragment stays.
        mContent = mFragments[mCurrentTabIndex];

        if (mContent != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_home_content, mContent)
                    .commitAllowingStateLoss();
        } else {
            Logger.e(TAG, "切换界面错误 fragment==null");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the visible tab fragment, not to the other four.
        if (mContent != null) {
            mContent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The header first shows cached BaseApp data. The activity check then redraws it again,
     * whether or not that check succeeded.
     */
    private void configHeader() {
        refreshHeaderView();
        mHeaderView.setHeaderClickListener(this);
        //判断用户是否活跃
        BaseTrainHelper.getUserActive((isSuccess) -> refreshHeaderView());
    }

    private void refreshHeaderView() {
        mHeaderView.updateUserInfo(BaseApp.getInstance().getUserInfo());
        mHeaderView.updateShinLevel(BaseApp.getInstance().getUserExperience());
    }

    @Override
    public void onAvatarClick() {
        // Device types are compared by their string forms. Shin-guard users get their stats card;
        // all others go to profile editing.
        if (DeviceModuleHelper.getCurrentDeviceType().toString().equals(EDeviceType.SHINGUARD.toString())) {
            TipHelper.showProgressDialog(this);
            // Stats and then badges are loaded in sequence so BaseApp holds both before
            // showStarCard reads them. The stats callback's own arguments are ignored.
            UserInfoHelper.getUserStats(BaseApp.getInstance().getUserInfo().getUserId(),
                    (stats, msg) -> UserInfoHelper.getUserBadges(BaseApp.getInstance().getUserInfo().getUserId(),
                    () -> {
                        TipHelper.dismissProgressDialog();
                        showStarCard();
                    }));
        } else {
            ModifyUserInfoActivity.redirectToEdit(this);
        }
    }

    @Override
    public void onAdditionClick() {
        // The progress dialog is dismissed in every outcome. The explanation alert appears only
        // with data and on a shin-guard device.
        TipHelper.showProgressDialog(this);
        UserInfoHelper.getUserBuffers(BaseApp.getInstance().getUserInfo().getUserId(),
                (userBuffers, resultMsg) -> {
                    if (userBuffers != null) {
                        if (DeviceModuleHelper.isShinguardType()) {
                            new AccExplainAlert(HomeActivity.this, userBuffers).show();
                        }
                    }
                    TipHelper.dismissProgressDialog();
                });
    }

    @Override
    public void onDeviceClick() {
        // A non-null mDeviceSheet means a sheet is already open; both callbacks clear it so the
        // next tap can open a new one.
        if (mDeviceSheet != null) {
            return;
        }
        mDeviceSheet = new DeviceBottomSheet(this);
        mDeviceSheet.setDeviceBottomSheetListener(new DeviceBottomSheet.DeviceBottomSheetListener() {
            @Override
            public void onClickDevice(EDeviceType deviceType) {
                mDeviceSheet.dismiss();
                mDeviceSheet = null;

                // The device type is saved before the reload, so the current tab's child fragment
                // and the header read the new type.
                DeviceModuleHelper.saveDeviceType(deviceType);
                mContent.reloadChildFragment();
                refreshHeaderView();
            }

            @Override
            public void onClickCancel() {
                mDeviceSheet.dismiss();
                mDeviceSheet = null;
            }
        });
        mDeviceSheet.show();
    }

    private void showStarCard() {
        ShinUserDataActivity.redirectTo(HomeActivity.this,
                BaseApp.getInstance().getUserId_2(),
                BaseApp.getInstance().getUserStats(),
                BaseApp.getInstance().getUserBadgeList(),
                BaseApp.getInstance().getUserExperience());
    }

    private void setupTabs() {
        // mTabInfos is set before the null check, because the listener and the loop below index
        // into it by tab position.
        mTabInfos = TabInfo.values();
        if (mTabLayout == null) {
            return;
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current position is ignored. This also covers the first tab the
                // TabLayout selects on its own when tabs are added.
                if (mCurrentTabIndex == tab.getPosition()) {
                    return;
                }
                // Whenever the Activity tab is entered or left, the shown fragment is removed at
                // once with commitNow, before switchFragment replaces the content.
                if (mCurrentTabIndex == ScheduleIndex || tab.getPosition() == ScheduleIndex) {
                    //移除显示的fragment
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(mContent).commitNow();
                }

                mCurrentTabIndex = tab.getPosition();
                // 活动Tab页，或护具设备类型下的排行Tab页，隐藏UserHeaderView
                if (mCurrentTabIndex == ScheduleIndex ||
                        (mCurrentTabIndex == TabInfo.Rank.tabIndex && DeviceModuleHelper.isShinguardType())) {
                    mHeaderView.setVisibility(View.GONE);
                } else {
                    mHeaderView.setVisibility(View.VISIBLE);
                }
                switchFragment();

                // Every tab is restyled, not just the two that changed: the selected one gets its
                // checked icon and colour, the rest get the unchecked ones. Opening the Activity
                // tab also clears its red dot.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = Objects.requireNonNull(mTabLayout.getTabAt(i));
                    View view = tabAt.getCustomView();
                    if (view != null) {
                        ImageView imageView = view.findViewById(R.id.tab_content_image);
                        TextView textView = view.findViewById(R.id.tab_content_text);
                        if (i == tab.getPosition()) {
                            imageView.setImageResource(mTabInfos[i].tabIcon);
                            textView.setTextColor(TabCheckedColor);
                            if (tab.getPosition() == ScheduleIndex) {
                                view.findViewById(R.id.tab_dot_red).setVisibility(View.GONE);
                            }
                        } else {
                            imageView.setImageResource(mTabInfos[i].unTabIcon);
                            textView.setTextColor(TabUncheckColor);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // 添加Tab
        for (int i = 0; i < mTabInfos.length; i++) {
            if (i == mCurrentTabIndex) {
                mTabLayout.addTab(mTabLayout.newTab().
                        setCustomView(getTabView(this, mTabInfos[i].tabIcon, mTabInfos[i].tabTitle)));

                TabLayout.Tab tabAt = Objects.requireNonNull(mTabLayout.getTabAt(i));
                View view = tabAt.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tab_content_text);
                    textView.setTextColor(TabCheckedColor);
                }
            } else {
                mTabLayout.addTab(mTabLayout.newTab().
                        setCustomView(getTabView(this, mTabInfos[i].unTabIcon, mTabInfos[i].tabTitle)));
            }
        }
    }

    private void showRedDot() {
        // If the tab bar was never populated, the count is 0 and the dot is skipped instead of
        // failing in requireNonNull.
        if (ScheduleIndex < mTabLayout.getTabCount()) {
            TabLayout.Tab tabAt = Objects.requireNonNull(mTabLayout.getTabAt(ScheduleIndex));
            View view = tabAt.getCustomView();
            if (view != null) {
                view.findViewById(R.id.tab_dot_red).setVisibility(View.VISIBLE);
            }
        }
    }

    private static View getTabView(Context context, @DrawableRes int resourceId, int tabText) {
        // Inflated with no parent, so the view is not attached here; TabLayout hosts it as the
        // tab's custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView imageView = view.findViewById(R.id.tab_content_image);
        imageView.setImageResource(resourceId);
        TextView textView = view.findViewById(R.id.tab_content_text);
        textView.setText(context.getString(tabText));
        return view;
    }

    /**
     * The order must match TabInfo, because a tab's position is also its index in this array.
     */
    private CommonTabFragment[] getFragments() {
        return new CommonTabFragment[]{
                HomeFragment.newInstance(),
                RecordFragment.newInstance(),
                ActivityListFragment.newInstance(),
                RankFragment.newInstance(),
                MeSettingFragment.newInstance(this)
        };
    }

    /**
     * Selecting the tab runs the tab listener, which swaps in the activity list fragment and hides
     * the header.
     */
    public void showActivityList() {
        TabLayout.Tab tabAt = Objects.requireNonNull(mTabLayout.getTabAt(ScheduleIndex));
        tabAt.select();
    }

    /**
     * The version list arrives through a callback and is handled on mHandler. It is sorted by
     * VersionEntity's own ordering and the first entry is offered.
     */
    private void checkNewVersion() {
        HttpHelper.getAppGreaterVersion((versionEntities, resultMsg) -> mHandler.post(() -> {
            if (versionEntities != null && versionEntities.size() > 0) {
                //排序后取第一个版本
                Collections.sort(versionEntities);
                VersionEntity version = versionEntities.get(0);
                MessageAlert dialog = new MessageAlert(HomeActivity.this);
                if (!TextUtils.isEmpty(version.getRemark())) {
                    dialog.setMessage(version.getRemark());
                } else {
                    dialog.setMessage("该版本包含重要的功能更新与优化，为避免影响您的使用体验，请尽快升级至最新版本");
                }

                dialog.setTitle("茵战App有新版本发布啦！");
                dialog.setConfirmText("前往升级");
                dialog.setCancelText("忽略");
                dialog.setConfirmListener((dialogInterface, which) -> {
                    // The confirm button opens this app's page in the store through a market URI
                    // built from the package name.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                });

                // A forced update cannot be dismissed with back and stores nothing on cancel, so
                // it is offered again on every launch.
                if (version.isForceUpdate()) {
                    dialog.setCancelable(false);
                    // Showing a dialog on a finishing activity is skipped, since the callback can
                    // arrive after the activity has begun to close.
                    if (!isFinishing()) {
                        dialog.show();
                    }

                } else {
                    // An optional update is shown only if no version was ignored before, or if the
                    // new version string sorts after the ignored one by String.compareTo. For
                    // example, a stored "1.2.0" with an offered "1.3.0" shows the dialog, and
                    // pressing ignore then stores "1.3.0".
                    String uploadVersion = UserSpUtils.getInstance().getString("UPLOAD_VERSION_PASSED", "");
                    if (TextUtils.isEmpty(uploadVersion) || version.getVersion().compareTo(uploadVersion) > 0) {
                        dialog.setCancelListener((dialogInterface, which) -> UserSpUtils.getInstance()
                                .putString("UPLOAD_VERSION_PASSED", version.getVersion()));

                        dialog.setCancelable(true);
                        if (!isFinishing()) {
                            dialog.show();
                        }

                    }
                }
            }
        }));
    }

}
