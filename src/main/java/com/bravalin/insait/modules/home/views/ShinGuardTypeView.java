/*
 * Drives the shin guard home card: device name, sync button, either the last synced training
 * result or a buy prompt, plus schedule and challenge banners fetched from the server. resumeView
 * refreshes the name, shows a paired tip if onActivityResult flagged a new binding, requests
 * schedules and challenges, and reloads the latest stored training. The sync button either prompts
 * for binding or opens ShinSyncDialog. A successful sync and a successful SyncTrainResultHelper
 * callback both rebuild the data card from the local database. UI updates are posted to a
 * main-looper Handler, and the context is cast to HomeActivity for screen flags and navigation.
 */
package com.bravalin.insait.modules.home.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.dialog.ShinSyncDialog;
import com.bravalin.insait.common.helper.JumpAppHelper;
import com.bravalin.insait.jpush.JPushActivityEntity;
import com.bravalin.insait.jpush.JPushEventActivity;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.modules.activity.presenter.ActivityListPresenter;
import com.bravalin.insait.modules.home.activity.DeviceInfoActivity;
import com.bravalin.insait.modules.home.activity.HomeActivity;
import com.bravalin.insait.modules.home.activity.ShinGuidelinesActivity;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.setting.debug.ShinGuardDebugActivity;
import com.bravalin.insaitjoy.modules.ble.ui.bind.ShinBindActivity;
import com.bravalin.insaitjoy.modules.challenges.ChallengePopup;
import com.bravalin.insaitjoy.modules.challenges.ShinMoreChallengesActivity;
import com.bravalin.insaitjoy.modules.home.ui.ShinSyncDataView;
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoy.modules.train.helper.SyncTrainResultHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.sdk.ble.util.LogUtil;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ShinGuardTypeView extends ScrollView implements View.OnClickListener {

    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected TextView mNameTv;
    protected TextView mSyncBtn;
    protected TextView mSyncTimeTv;

    protected ShinSyncDialog mSyncDialog;
    protected ShinResultDbHelper mShinResultDbHelper;
    protected SyncTrainResultHelper mSyncTrainResultHelper;
    /**
     * This is the most recent training read from the database. The data card's click handler reads
     * it at tap time.
     */
    protected ShinTrainModel mLastTrainModel;
    protected View mDataView;
    protected View mToBuyView;
    /**
     * This is the filtered banner list. Banner item clicks index into it by position, so its order
     * must match the adapter's order.
     */
    protected List<JPushActivityEntity> mDataList;

    /**
     * Set by onActivityResult after a successful bind, and cleared by resumeView once the paired
     * tip has been shown.
     */
    private boolean showPaired = false;


    //banner view, pager 2
    protected Banner mBanner;
    protected Context mContext;

    protected View mGuideButton;
    private ChallengePopup mPopup;
    private ShinSyncDataView mSyncDataView;

    public ShinGuardTypeView(Context context) {
        this(context, null, -1);
    }

    public ShinGuardTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The shorter constructors pass -1 as defStyleAttr. findView must run before initData, because
     * initData attaches a listener to mSyncBtn, and findView is what looks that button up.
     */
    public ShinGuardTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.home_shinguard_view, this, true);

        findView();
        initData();
    }

    protected void showSyncDialog() {
        // When location services are off, no sync dialog is created. Instead, a prompt is posted
        // that opens the system location settings, and the method returns. FLAG_ACTIVITY_NEW_TASK
        // is added because the intent is started from the application object, not from an
        // Activity.
        if (!DeviceUtil.isLocationEnable(BaseApp.getInstance())) {
            mHandler.post(() -> {
                MessageAlert alert = new MessageAlert(mContext);
                alert.setCancelable(true);
                alert.setConfirmText(R.string.button_to_setting);
                alert.setCancelText(R.string.button_cancel);
                alert.setMessage(R.string.msg_dialog_location_service);
                alert.setTitle(R.string.alert_title_tip);
                alert.setConfirmListener((dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().startActivity(intent);
                });
                alert.show();
            });
            return;
        }

        // A second tap is ignored while a sync dialog is on screen, so only one dialog and one
        // keep-screen-on request are live at a time.
        if (mSyncDialog != null && mSyncDialog.isShowing()) return;

        ((HomeActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mSyncDialog = new ShinSyncDialog((Activity) getContext());
        // The cancel and success callbacks both clear the keep-screen-on flag added above and ask
        // HomeActivity to refresh experience. Success also records the shin_data_sync preference,
        // pushes the data through the helper and rebuilds the data card.
        mSyncDialog.setSyncDialogListener(new ShinSyncDialog.ShinSyncDialogListener() {
            @Override
            public void onClickCancel() {
                mSyncDialog.dismiss();
                ((HomeActivity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ((HomeActivity) mContext).refreshExperience();
            }

            @Override
            public void onSyncSuccessfully() {
                UserSpUtils.getInstance().putBoolean("shin_data_sync", true);
                mSyncTrainResultHelper.pushDataSync();
                assignmentSyncDataView();
                ((HomeActivity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ((HomeActivity) mContext).refreshExperience();
            }

            @Override
            public void onSuccessAlterClosed() {
            }
        });

        mSyncDialog.show();
    }

    protected void initData() {
        mShinResultDbHelper = new ShinResultDbHelper(BaseApp.getInstance());
        mSyncTrainResultHelper = new SyncTrainResultHelper();
        // Only a successful helper result rebuilds the data card, posted to the main handler; a
        // failure is only logged.
        mSyncTrainResultHelper.setSyncTrainResultHelperCallback(success -> {
            LogUtil.e("ShinGuardTypeView", "sync train result helper = " + success);
            if (success) {
                mHandler.post(() -> assignmentSyncDataView());
            }
        });

        mSyncBtn.setOnClickListener(this);
    }

    private void assignmentSyncDataView() {
        // The query and the view changes run on the main looper. If a training is stored, the time
        // label and data card are updated. If none is stored, the buy prompt is requested, which
        // showToBuy skips if the data card already exists.
        mHandler.post(() -> {
            String userId = BaseApp.getInstance().getUserId_2();
            mLastTrainModel = mShinResultDbHelper.queryLastModel(userId);

            if (mLastTrainModel != null) {
                updateSyncTime(mLastTrainModel.getStartTime());

                showDataView();
                // showDataView must come first, because mSyncDataView is only found after the data
                // stub has been inflated.
                mSyncDataView.setSyncTrainData(mLastTrainModel);
            } else {
                showToBuy();
            }
        });
    }

    public void resumeView() {
        ShinSuiteModel shinSuitModel = BaseApp.getInstance().getShinSuitModel();
        if (shinSuitModel != null) {
            mNameTv.setText(shinSuitModel.getName());
        } else {
            mNameTv.setText(R.string.device_shinguard_joy);
        }

        if (showPaired) {
            // The tip is delayed by 500 ms and the flag is reset inside the delayed task, so one
            // successful bind produces one tip.
            mHandler.postDelayed(() -> {
                TipHelper.showTip(getContext(), R.string.tip_shin_paired);
                showPaired = false;
            }, 500);
        }

        // home push schedule
        showPushSchedule();
        // home push activity
        showPushActivities();

        // The data card is rebuilt from the local database on every resume.
        assignmentSyncDataView();
    }

    public void onActivityResult(int requestCode, int resultCode) {
        //成功绑定则赋值（开始 -》扫描设备列表 -》)
        if (resultCode == Activity.RESULT_OK && requestCode == 13002) {
            showPaired = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_shinguard_section: {
                DeviceInfoActivity.redirectTo(getContext(), EDeviceType.SHINGUARD);
            }
            break;
            case R.id.shin_view_button: {
                // With no bound suite, the button offers binding instead of syncing. Confirming
                // starts ShinBindActivity for a result and dismisses the prompt.
                if (BaseApp.getInstance().getShinSuitModel() == null) {
                    MessageAlert alert = new MessageAlert(getContext(), (dialog, which) -> {
                        //扫描护腿板 +绑定
                        ShinBindActivity.redirectForResult(getContext(), 13002);

                        dialog.dismiss();
                    });
                    alert.setCancelable(true);
                    alert.setConfirmText(R.string.button_go_bind);
                    alert.setCancelText(R.string.button_ignore);
                    alert.setMessage(R.string.msg_dialog_shin_bind);
                    alert.setTitle(R.string.title_dialog_shin_bind);
                    alert.show();
                } else {
                    showSyncDialog();
                }
            }
            break;
            default:
                break;
        }
    }

    private void updateSyncTime(long startTime) {
        // This is the training's age in whole minutes, and Math.abs counts a future start time by
        // its distance. Example: a start 90 minutes ago gives 90, which shows 1 hour; 4320 minutes
        // gives day 3.
        long currentMin = Math.abs(System.currentTimeMillis() - startTime) / 60000; //待同步时间(页面显示同步时间）

        // Under 10 minutes shows the just-now text, under 60 shows minutes, and under 1440 shows
        // whole hours. Anything older shows whole days, and 30 days or more leaves the label
        // empty.
        if (currentMin < 10) {
            mSyncTimeTv.setText(R.string.title_sync_time_just);
        } else if (currentMin < 60) {
            int min = (int) currentMin;
            mSyncTimeTv.setText(String.format(getContext().getString(R.string.title_sync_time_min), min));
        } else if (currentMin < 24 * 60) {
            int hours = (int) (currentMin / 60);
            mSyncTimeTv.setText(String.format(getContext().getString(R.string.title_sync_time_hour), hours));
        } else {
            long day = currentMin / 24 / 60;
            if (day < 30) {
                mSyncTimeTv.setText(String.format(getContext().getString(R.string.title_sync_time_day), (int)day));
            } else {
                mSyncTimeTv.setText("");
            }
        }
    }

    private void findView() {
        mNameTv = findViewById(R.id.shin_view_tv_name);
        mSyncBtn = findViewById(R.id.shin_view_button);
        mSyncTimeTv = findViewById(R.id.tv_sync_time);

        mGuideButton = findViewById(R.id.layout_shin_home_guide);
        // The guide entry gets its own listener here instead of going through onClick.
        mGuideButton.setOnClickListener(view -> {    //使用引导
            Intent intent = new Intent(getContext(), ShinGuidelinesActivity.class);
            getContext().startActivity(intent);
        });
    }

    private void openDebugActivity(View view) {
        ShinGuardDebugActivity.redirectTo(mContext);
    }

    //创建 ’购买护腿板‘页面
    private void showToBuy() {
        // mDataView is never reset, so once the data card exists the buy prompt is not shown
        // again.
        if (mDataView != null) return;

        // A ViewStub can be inflated only once, so the inflated view is cached and reused. The
        // click listener is attached again on each call.
        if (mToBuyView == null) {
            ViewStub viewStub = findViewById(R.id.stub_to_buy);
            mToBuyView = viewStub.inflate();
        }
        findViewById(R.id.layout_shin_to_buy).setOnClickListener(v ->
                JumpAppHelper.toTaoBaoShop(getContext(), "204240571"));
    }

    //创建 ‘放松评估结果’页面
    private void showDataView() {
        // This hides a buy prompt shown earlier, for example when a sync stores the first training
        // after the prompt appeared.
        if (mToBuyView != null && mToBuyView.getVisibility() == View.VISIBLE) {
            mToBuyView.setVisibility(View.GONE);
        }

        if (mDataView == null) {
            ViewStub viewStub = findViewById(R.id.stub_data);
            mDataView = viewStub.inflate();
        }
        // The lookup happens after inflation because this view lives inside the data stub's
        // layout. Taps are ignored while mLastTrainModel is null.
        mSyncDataView = findViewById(R.id.view_shin_sync_data);
        mSyncDataView.setOnClickListener(v -> {
            if (mLastTrainModel == null) return;
            ShinPerformanceActivity.redirectTo(getContext(), mLastTrainModel);
        });
    }

    //获取活动列表
    public void showPushActivities() {
        // fetch activity from server.
        ActivityListPresenter.fetchActivityList(mContext, (list, errorMessage) -> {
            // An empty or failed fetch returns without touching the banner, so any earlier banner
            // stays. Otherwise the full list is kept for the more-challenges screen, and only
            // entries marked show-in-front go to the banner.
            if (list == null || list.size() == 0) return;

            mChallenges = new ArrayList<>(list);
            List<JPushActivityEntity> enableList = new ArrayList<>();
            for (JPushActivityEntity model : list) {
                if (model.isShowInFront()) {
                    enableList.add(model);
                }
            }
            if (enableList.size() > 0) {
                showPushActivities(enableList);
            }
        });
    }

    //获取赛程
    public void showPushSchedule() {
        // Schedules are requested from the start of today up to three TimeUtil.getDayLong() units
        // later, and the last one returned is shown. An empty or missing result hides the schedule
        // card.
        long today = TimeUtil.getToDayStart(System.currentTimeMillis());
        long endTime = today + TimeUtil.getDayLong() * 3;
        ActivityListPresenter.fetchSchedules(mContext, today, endTime, (list, errorMessage) -> {
            if (list != null && list.size() > 0) {
                showPushView(list.get(list.size() - 1));
            } else {
                hidePushView();
            }
        });
    }

    private void showPushView(ScheduleModel model) {
        mHandler.post(() -> {
            // If the lookup by the stub id finds nothing, the card is left as it is.
            View scheduleView = findViewById(R.id.stub_push);
            if (scheduleView == null) return;
            scheduleView.setVisibility(VISIBLE);

            TextView timeTeamTv = scheduleView.findViewById(R.id.tv_schedule_time_team);
            TextView titleTv = scheduleView.findViewById(R.id.tv_schedule_name);

            titleTv.setText(model.getScheduleName());

            // The label shows the date as yyyy-MM-dd plus the weekday, then the group name after a
            // bar separator.
            String timeTeamValue = String.format("日期：%s", TimeUtil.formatByType(model.getStartTime(), "yyyy-MM-dd") + " "
                    + TimeUtil.getDayOfWeek(model.getStartTime()));
            timeTeamTv.setText(String.format("%s | %s", timeTeamValue, model.getGroupName()));
            scheduleView.setOnClickListener(v -> {
                ((HomeActivity) mContext).showActivityList();
            });
        });
    }

    private void hidePushView() {
        mHandler.post(() -> {
            View scheduleView = findViewById(R.id.stub_push);
            if (scheduleView != null)
                scheduleView.setVisibility(GONE);
        });
    }

    private void showPushActivities(List<JPushActivityEntity> list) {
        // This is stored before posting, so banner clicks index into the same filtered list whose
        // URLs are added to the adapter below.
        mDataList = list;
        mHandler.post(() -> {
            View activityView = findViewById(R.id.stub_activity);
            if (activityView == null) return;

            activityView.setVisibility(VISIBLE);
            mBanner = activityView.findViewById(R.id.banner);

            View moreBtn = findViewById(R.id.btn_img_more);
            moreBtn.setOnClickListener(v -> {
                ShinMoreChallengesActivity.redirectTo(mContext, mChallenges);
            });

            // Idle dots are gray and the selected dot is white; the selected ratio is 3 against 1
            // for the others.
            IndicatorView indicatorView = new IndicatorView(mContext)
                    .setIndicatorRatio(1.0f)
                    .setIndicatorRadius(2)
                    .setIndicatorSelectedRatio(3.0f)
                    .setIndicatorSelectedRadius(2)
                    .setIndicatorStyle(4)
                    .setIndicatorColor(Color.GRAY)
                    .setIndicatorSelectorColor(Color.WHITE);

            mBanner.setAutoPlay(true)
                    .setIndicator(indicatorView)
                    .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                    .setPagerScrollDuration(800)
                    .setPageMargin(0, 0)
                    .setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                        }
                    });

            ShinImageAdapter adapter = new ShinImageAdapter(mContext);
            adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                JPushActivityEntity entity = mDataList.get(position);
                JPushEventActivity.redirectTo(getContext(), entity);
            });
            //show popup
            long timeChallengePopup = UserSpUtils.getInstance().getLong("TIME_CHALLENGE_POPUP", 0L);
            for (int i = 0; i < list.size(); i++) {
                JPushActivityEntity entity = list.get(i);
                if (timeChallengePopup < entity.getBeginTime()
                        && System.currentTimeMillis() < entity.getEndTime()) {
                    showPopup(entity);  //first challenge
                }
                // Every entry's banner URL is added, whether or not it qualified for the popup.
                adapter.addData(entity.getBannerUrl());
            }

            mBanner.setAdapter(adapter);
            mBanner.setCurrentItem(0);
        });
    }

    protected void showPopup(JPushActivityEntity entity) {
        // mPopup is assigned only here and never cleared, so each view instance shows at most one
        // popup. An entry with an empty popup image returns before mPopup is set, so a later entry
        // in the loop can still get the popup.
        if (mPopup != null || TextUtils.isEmpty(entity.getBannerPopup())) return;

        mPopup = new ChallengePopup(mContext);
        mPopup.setupImageUrl(entity.getBannerPopup());
        mPopup.setClickListener(new ChallengePopup.ChallengePopupListener() {
            @Override
            public void onClickCancel(boolean needIgnore) {
                // Both buttons record the begin time so this challenge stops qualifying; only
                // confirm opens the challenge's detail screen.
                UserSpUtils.getInstance().putLong("TIME_CHALLENGE_POPUP", entity.getBeginTime());
            }

            @Override
            public void onClickConfirm(boolean needIgnore) {
                UserSpUtils.getInstance().putLong("TIME_CHALLENGE_POPUP", entity.getBeginTime());
                JPushEventActivity.redirectTo(getContext(), entity);
            }
        });
        mPopup.show();
    }

    /**
     * Holds the full, unfiltered challenge list from the last non-empty fetch, which is handed to
     * the more-challenges screen.
     */
    private ArrayList<JPushActivityEntity> mChallenges;
}
