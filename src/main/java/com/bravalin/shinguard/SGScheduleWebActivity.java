/*
 * Shows a team report for a schedule in a WebView and passes page actions back to native code.
 * Callers start it through one of two static redirect methods, which put the report URL, device
 * type and models into intent extras. onCreate reads them back, and in upload mode it pushes the
 * attached training to the event at once. Page scripts call the MyJavaScriptInterface methods,
 * which either push training data through syncShinEventData or open other screens. onResume loads
 * the URL on the first show and reloads it afterwards, so returning from another screen refreshes
 * the report.
 */
package com.bravalin.shinguard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravalin.insait.httpclient.ApiBaseUrl;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.modules.activity.entity.ActivityModel;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insaitjoy.modules.event.EventShinListActivity;
import com.bravalin.insaitjoy.modules.event.EventShinSyncHelper;
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.BaseShareActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.ShareHelper;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.team.sync.SGTeamSyncActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/***
 * 行程链接webview界面
 */
public class SGScheduleWebActivity extends BaseShareActivity {

    /**
     * Intent extra keys written by the static redirect methods and read back in onCreate, so the
     * two sides must use the same constants.
     */
    private static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";
    private static final String EXTRA_TEAM_CREATOR = "EXTRA_TEAM_CREATOR";
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String EXTRA_SCHEDULE_MODEL = "EXTRA_SCHEDULE_MODEL";
    private static final String EXTRA_ACTIVITY_MODEL = "EXTRA_ACTIVITY_MODEL";
    private static final String EXTRA_TRAIN_MODEL = "EXTRA_TRAIN_MODEL";
    private static final String EXTRA_TRAIN_UPLOAD = "EXTRA_TRAIN_UPLOAD";

    protected static final String TAG = "SGScheduleWebActivity";
    /**
     * Set to null in onDestroy after it is destroyed, which is why the sync callback checks it
     * before reloading.
     */
    protected WebView mWebView;
    /**
     * Report URL taken from the intent; it is loaded on the first resume and is also the link used
     * by startShare.
     */
    private String mUrl;
    private ScheduleModel mScheduleModel;
    private ActivityModel mActivityModel;
    private EDeviceType mDeviceType;

    /**
     * Training to upload, set only through redirectScheduleUpload; while it is set, startTrain and
     * onSubmit push it instead of opening the event list.
     */
    private ShinTrainModel mShinTrainModel;

    /**
     * Opens the report for viewing. The URL joins the activity base URL, the schedule id and the
     * current user id, so schedule 42 and user u1 give base + "#/team-report/42/u1?theme=INSAIT".
     * isTeamCreator later decides whether the sync button is kept.
     */
    public static void redirectSchedule(Context context, ScheduleModel model, boolean isTeamCreator) {
        Intent intent = new Intent(context, SGScheduleWebActivity.class);
        String url = String.format("%s#/team-report/%s/%s?theme=INSAIT", ApiBaseUrl.getActivityUrl(), model.getScheduleId(), BaseApp.getInstance().getUserId_2());
        intent.putExtra(EXTRA_DEVICE_TYPE, EDeviceType.SHINGUARD.toString());
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_SCHEDULE_MODEL, model);
        intent.putExtra(EXTRA_TEAM_CREATOR, isTeamCreator);
        context.startActivity(intent);
    }

    /**
     * Builds the same report URL in upload mode; the training model and the upload flag make
     * onCreate push the training to the schedule as soon as the screen is created.
     */
    public static void redirectScheduleUpload(Context context, ScheduleModel model, ShinTrainModel trainModel) {
        Intent intent = new Intent(context, SGScheduleWebActivity.class);
        String url = String.format("%s#/team-report/%s/%s?theme=INSAIT", ApiBaseUrl.getActivityUrl(), model.getScheduleId(), BaseApp.getInstance().getUserId_2());
        intent.putExtra(EXTRA_DEVICE_TYPE, EDeviceType.SHINGUARD.toString());
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_SCHEDULE_MODEL, model);
        intent.putExtra(EXTRA_TRAIN_MODEL, trainModel);
        intent.putExtra(EXTRA_TRAIN_UPLOAD, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Reapplies the app language before the views are looked up; onDestroy applies it again.
        DeviceUtil.resetAppLanguage(this);
        mWebView = findViewById(R.id.web_activity);
        configWebView(mWebView);
        // saveToWebLocalStorage runs on every history update, including reloads, and
        // onPageFinished dismisses the progress dialog that onResume shows on the first load.
        mWebView.setWebViewClient(new WebViewClient() {
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                saveToWebLocalStorage(mWebView);
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TipHelper.dismissProgressDialog();
            }
        });

        MyJavaScriptInterface jsInterface = new MyJavaScriptInterface();
        // Page JavaScript reaches the bridge under the name "Activity", for example
        // Activity.onSubmit(); only methods annotated with @JavascriptInterface can be called from
        // the page.
        mWebView.addJavascriptInterface(jsInterface, "Activity");

        mUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        mActivityModel = getIntent().getParcelableExtra(EXTRA_ACTIVITY_MODEL);
        mDeviceType = EDeviceType.typeForString(getIntent().getStringExtra(EXTRA_DEVICE_TYPE));
        mShinTrainModel = getIntent().getParcelableExtra(EXTRA_TRAIN_MODEL);
        mScheduleModel = getIntent().getParcelableExtra(EXTRA_SCHEDULE_MODEL);
        // Upload mode is checked first. The training goes to the schedule when a schedule model is
        // present and otherwise to the activity model's event. Without a training model nothing is
        // pushed, and the bottom bar stays hidden in this mode.
        if (getIntent().getBooleanExtra(EXTRA_TRAIN_UPLOAD, false)) {
            if (mShinTrainModel != null) {
                if (mScheduleModel != null) {
                    syncShinEventData(mScheduleModel.getScheduleId(), true, mShinTrainModel);
                } else {
                    syncShinEventData(mActivityModel.id, false, mShinTrainModel);
                }
            }
        } else if (mScheduleModel != null && mScheduleModel.getEndTime() > System.currentTimeMillis()) {
            findViewById(R.id.bottomLinear).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_submit).setOnClickListener(view -> jsInterface.onSubmit());
            // Only the team creator keeps the sync button; for everyone else it is set to GONE so
            // it takes no space in the layout.
            if (getIntent().getBooleanExtra(EXTRA_TEAM_CREATOR, false)) {
                findViewById(R.id.btn_sync).setOnClickListener(view -> SGTeamSyncActivity.redirectSchedule(this, mScheduleModel));
            } else {
                findViewById(R.id.btn_sync).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Android calls these bridge methods on a WebView background thread rather than the main
     * thread; syncShinEventData sends its tips through mHandler.post.
     */
    public class MyJavaScriptInterface {

        @JavascriptInterface
        public void startTrain() {
            if (mScheduleModel != null) {
                if (mShinTrainModel != null) {
                    syncShinEventData(mScheduleModel.getScheduleId(), true, mShinTrainModel);
                } else if (mScheduleModel.getScheduleId() != 0) {
                    EventShinListActivity.redirectToSchedule(SGScheduleWebActivity.this, mScheduleModel, mScheduleModel.getStartTime());
                }
            } else if (mActivityModel != null) {
                if (mShinTrainModel != null) {
                    syncShinEventData(mActivityModel.id, false, mShinTrainModel);
                } else if (mActivityModel.id != 0) {
                    EventShinListActivity.redirectTo(SGScheduleWebActivity.this, mActivityModel, mActivityModel.beginTime, mActivityModel.endTime);
                }
            }
        }

        @JavascriptInterface
        public void onSubmit() {
            if (mScheduleModel != null) {
                if (mShinTrainModel != null) {
                    syncShinEventData(mScheduleModel.getScheduleId(), true, mShinTrainModel);
                } else if (mScheduleModel.getScheduleId() != 0) {
                    EventShinListActivity.redirectToSchedule(SGScheduleWebActivity.this, mScheduleModel, mScheduleModel.getStartTime());
                }
            } else if (mActivityModel != null) {
                if (mDeviceType == EDeviceType.SHINGUARD) {
                    if (mShinTrainModel != null) {
                        syncShinEventData(mActivityModel.id, false, mShinTrainModel);
                    } else if (mActivityModel.id != 0) {
                        EventShinListActivity.redirectTo(SGScheduleWebActivity.this, mActivityModel, mActivityModel.beginTime, mActivityModel.endTime);
                    }
                }
            }
        }

        @JavascriptInterface
        public void onBack() {
            SGScheduleWebActivity.this.finish();
        }

        @JavascriptInterface
        public void displayTrainDetail(String trainId) {
            if (EDeviceType.SHINGUARD == mDeviceType) {
                showShinTrain(trainId);
            }
        }

        @JavascriptInterface
        public void share() {
            if (mDeviceType == EDeviceType.SHINGUARD) {
                onClickShareBtn();
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // A null URL means nothing has loaded yet. The first resume shows a progress dialog and
        // loads mUrl; later resumes reload, so scores changed in other screens show up.
        if (mWebView.getUrl() != null) {
            mWebView.reload();
        } else {
            TipHelper.showProgressDialog(this);
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy, and the field is cleared so a
        // late sync callback skips its reload.
        if (this.mWebView != null) {
            this.mWebView.clearHistory();
            this.mWebView.clearCache(true);
            ((ViewGroup) this.mWebView.getParent()).removeView(this.mWebView);
            this.mWebView.destroy();
            this.mWebView = null;
        }
        // Deletes the WebView database files by name; any exception is only printed, so the rest
        // of destruction still runs.
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceUtil.resetAppLanguage(this);
        super.onDestroy();
    }

    private void showShinTrain(String trainId) {
        // Fetches "joy-shinguard/trains/<id>" with the access token, parses the "data" object into
        // a ShinTrainModel and opens the performance screen with it. The progress dialog is
        // dismissed whether the request succeeds or fails.
        String url = String.format("joy-shinguard/trains/%s", trainId);
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject responseJson, ErrorCode errorCode) {
                super.onResponse(isSuccess, responseJson, errorCode);
                if (isSuccess) {
                    JsonObject dataJson = responseJson.getAsJsonObject("data");
                    if (dataJson != null) {
                        Gson gson = new Gson();
                        ShinTrainModel trainModel = gson.fromJson(dataJson, new TypeToken<ShinTrainModel>() {
                        }.getType());
                        if (trainModel != null) {
                            ShinPerformanceActivity.redirectTo(SGScheduleWebActivity.this, trainModel, false);
                        }
                    }
                }
                TipHelper.dismissProgressDialog();
            }
        });
    }

    private void syncShinEventData(int eventId, boolean isSchedule, ShinTrainModel trainModel) {
        // An id of 0 cannot be sent, so the failure tip is shown and the helper is never created.
        if (eventId == 0) {
            mHandler.post(() -> TipHelper.showWarnTip(SGScheduleWebActivity.this, "提交成绩失败"));
            return;
        }
        EventShinSyncHelper helper = new EventShinSyncHelper();
        helper.pushEventDataSync(eventId, trainModel, isSchedule);
        // The helper reports one success flag. Both outcomes post a tip through mHandler, and
        // success also reloads the page so the report shows the new scores.
        helper.setEventShinSyncHelperCallback(isSuccess -> mHandler.post(() -> {
            if (isSuccess) {
                TipHelper.showTip(SGScheduleWebActivity.this, "提交成绩成功");
                if (mWebView != null) {
                    mWebView.reload();
                }
            } else {
                TipHelper.showWarnTip(SGScheduleWebActivity.this, "提交成绩失败");
            }
        }));
    }

    @Override
    protected void startShare() {
        // The share helper is created on the first share and reused after that.
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }
        // A share is built only for a shin guard schedule. The summary joins the start date, the
        // schedule name and the group name, the link is mUrl, and the share is then recorded with
        // the train-report source. Without a schedule nothing is shared.
        if (mDeviceType == EDeviceType.SHINGUARD && mScheduleModel != null) {
            String dateString = TimeUtil.formatByType(mScheduleModel.getStartTime(), "yyyy年MM月dd日");
            String summary = String.format("%s %s\n点击查看%s队本场比赛完整球队数据报告", dateString, mScheduleModel.getScheduleName(), mScheduleModel.getGroupName());
            mShareHelper.sharedLink(mUrl, ShareType.More, "球队数据报告", summary, null);
            postShareAnalyze(ShareSource.TRAIN_REPORT.toString(), null, ShareType.More.toString());
        }
    }
}
