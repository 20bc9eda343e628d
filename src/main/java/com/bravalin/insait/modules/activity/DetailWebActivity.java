/*
 * Hosts a web page for a club activity or a match schedule in a WebView and lets that page drive
 * native screens through a JavaScript bridge. One of three static launchers builds the page URL
 * and packs the models and flags into the Intent. onCreate unpacks them into fields that the
 * bridge methods and startShare read later, and may upload a shin-guard training result at once.
 * The WebView is loaded once in onResume and reloaded on later resumes or after a successful
 * upload. onDestroy tears the WebView down and nulls the field, which later upload callbacks check
 * before reloading.
 */
package com.bravalin.insait.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.ShareHelper;
import com.bravalin.insaitjoyball.modules.train.TrainMainActivity;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.shinguard.model.ScheduleModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class DetailWebActivity extends BaseShareActivity {

	protected static final String TAG = "DetailWebActivity";

	private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
	private static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";
	private static final String EXTRA_ACTIVITY_MODEL = "EXTRA_ACTIVITY_MODEL";
	private static final String EXTRA_TRAIN_MODEL = "EXTRA_TRAIN_MODEL";
	private static final String EXTRA_TRAIN_UPLOAD = "EXTRA_TRAIN_UPLOAD";
	private static final String EXTRA_BACK_HOME = "EXTRA_BACK_HOME";
	private static final String EXTRA_SCHEDULE_MODEL = "EXTRA_SCHEDULE_MODEL";
	protected WebView mWebView;
	private String mUrl;
	private ActivityModel mActivityModel;
	private ShinTrainModel mShinTrainModel;
	private ScheduleModel mScheduleModel;
	private EDeviceType mDeviceType;
	
	/**
	 * Uses activityModel.detailUrl as given when it is set; otherwise builds a club-activity URL.
	 * For example, isUpload true with a Chinese system language gives lang=zh&showSubmitBtn=0, and
	 * isUpload false gives showSubmitBtn=1.
	 */
	public static void redirectTo(Context context, ActivityModel activityModel, EDeviceType type, ShinTrainModel trainModel, boolean isUpload) {
		Intent intent = new Intent(context, DetailWebActivity.class);
		String detailUrl = activityModel.detailUrl;
		if(detailUrl == null) {
			String locale = DeviceUtil.isChineseSystemLanguage() ? "zh" : "en";
			detailUrl = String.format("%s#/club-activity/%s?lang=%s&type=%s&showSubmitBtn=%d&theme=INSAIT", ApiBaseUrl.getActivityUrl(), activityModel.id, locale, type.toString(), isUpload ? 0 : 1);
		}
		intent.putExtra(EXTRA_DEVICE_TYPE, type.toString());
		intent.putExtra(EXTRA_WEB_URL, detailUrl);
		intent.putExtra(EXTRA_ACTIVITY_MODEL, activityModel);
		intent.putExtra(EXTRA_TRAIN_MODEL, trainModel);
		intent.putExtra(EXTRA_TRAIN_UPLOAD, isUpload);
		context.startActivity(intent);
	}
	
	/**
	 * Builds a team-report URL from the schedule id and the current user id and always marks the
	 * device type as SHINGUARD. When isUpload is true and trainModel is non-null, onCreate uploads
	 * the result against the schedule.
	 */
	public static void redirectSchedule(Context context, ScheduleModel scheduleModel, ShinTrainModel trainModel, boolean isUpload) {
		Intent intent = new Intent(context, DetailWebActivity.class);
		String reportUrl = String.format("%s#/team-report/%s/%s?theme=INSAIT", ApiBaseUrl.getActivityUrl(), scheduleModel.getScheduleId(), BaseApp.getInstance().getUserId_2());
		intent.putExtra(EXTRA_DEVICE_TYPE, EDeviceType.SHINGUARD.toString());
		intent.putExtra(EXTRA_WEB_URL, reportUrl);
		intent.putExtra(EXTRA_SCHEDULE_MODEL, scheduleModel);
		intent.putExtra(EXTRA_TRAIN_MODEL, trainModel);
		intent.putExtra(EXTRA_TRAIN_UPLOAD, isUpload);
		context.startActivity(intent);
	}
	
	/**
	 * Builds the same team-report URL as redirectSchedule, but sets EXTRA_BACK_HOME instead of the
	 * upload flag. onCreate therefore reads isUpload as false and never uploads for screens opened
	 * this way.
	 */
	public static void redirectScheduleTo(Context context, ScheduleModel scheduleModel, ShinTrainModel trainModel, boolean isBackHome) {
		Intent intent = new Intent(context, DetailWebActivity.class);
		String reportUrl = String.format("%s#/team-report/%s/%s?theme=INSAIT", ApiBaseUrl.getActivityUrl(), scheduleModel.getScheduleId(), BaseApp.getInstance().getUserId_2());
		intent.putExtra(EXTRA_DEVICE_TYPE, EDeviceType.SHINGUARD.toString());
		intent.putExtra(EXTRA_WEB_URL, reportUrl);
		intent.putExtra(EXTRA_SCHEDULE_MODEL, scheduleModel);
		intent.putExtra(EXTRA_TRAIN_MODEL, trainModel);
		intent.putExtra(EXTRA_BACK_HOME, isBackHome);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
        DeviceUtil.resetAppLanguage(this);
        
        mWebView = findViewById(R.id.web_activity);
        configWebView(mWebView);
        
        //### add WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
				// Calls saveToWebLocalStorage on every history update, before the default
				// handling.
				saveToWebLocalStorage(mWebView);
				super.doUpdateVisitedHistory(view, url, isReload);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Closes the progress dialog that onResume opens before the first load.
				TipHelper.dismissProgressDialog();
			}
			
		});
        
        MyJavaScriptInterface jsInterface = new MyJavaScriptInterface();
        // Page scripts reach the methods of MyJavaScriptInterface under the global name Activity.
        mWebView.addJavascriptInterface(jsInterface, "Activity");
        
        mUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        mActivityModel = getIntent().getParcelableExtra(EXTRA_ACTIVITY_MODEL);
        mDeviceType = EDeviceType.typeForString(getIntent().getStringExtra(EXTRA_DEVICE_TYPE));
        mShinTrainModel = getIntent().getParcelableExtra(EXTRA_TRAIN_MODEL);
        mScheduleModel = getIntent().getParcelableExtra(EXTRA_SCHEDULE_MODEL);
        boolean isUpload = getIntent().getBooleanExtra(EXTRA_TRAIN_UPLOAD, false);
        // A schedule takes precedence: with both a train model and a schedule, the result is
        // uploaded against the schedule id with isSchedule true. With only a train model, it goes
        // to the activity id instead.
        if(isUpload && mShinTrainModel != null && mScheduleModel != null) {
			this.syncShinEventData(mScheduleModel.getScheduleId(), true, mShinTrainModel);
        	
        } else if(isUpload && mShinTrainModel !=null) {
        	
			this.syncShinEventData(mActivityModel.id, false, mShinTrainModel);
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		// getUrl is null only before the first load, so the page is loaded once here and reloaded
		// on every later resume, for example after returning from a screen the page opened.
		if(mWebView.getUrl() != null) {
			 mWebView.reload();
		}
		else {
			TipHelper.showProgressDialog(this);
			mWebView.loadUrl(mUrl);
	         
		}
	}
	
	@Override
	protected void onDestroy() {
		// Clears the WebView, detaches it from its parent and destroys it. Setting the field to
		// null makes the upload callback in syncShinEventData skip its reload if it completes
		// after this point.
		if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
		
		// Removes the named WebView databases; any exception is only printed and does not stop the
		// rest of onDestroy.
		try {
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");

        } catch (Exception e) {
            e.printStackTrace();
        }
		
		DeviceUtil.resetAppLanguage(this);
		super.onDestroy();
	}
	
	/**
	 * Fetches the training record with the access token and parses its data object into a
	 * ShinTrainModel. The performance screen opens only when the call succeeds and both data and
	 * the parsed model are non-null. The progress dialog is dismissed in every case.
	 */
	private void showShinTrain(String trainId) {
		String relativeUrl = String.format("joy-shinguard/trains/%s", trainId);
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), relativeUrl, null, new ApiResponseHandler() {
			@Override
			public void onResponse(boolean isSucc, JsonObject jsonObj, ErrorCode code) {
				super.onResponse(isSucc, jsonObj, code);
				if(isSucc) {
					JsonObject jsonObject = jsonObj.getAsJsonObject("data");
                    if(jsonObject != null) {
                    	Gson gson = new Gson();
                        ShinTrainModel shinTrainModel = gson.fromJson(jsonObject, new TypeToken<ShinTrainModel>(){}.getType());
                        if(shinTrainModel != null) {
                        	ShinPerformanceActivity.redirectTo(DetailWebActivity.this, shinTrainModel, false);
                        }
                    }
				}
				TipHelper.dismissProgressDialog();
			}
		});
	}
	
	/**
	 * An id of 0 counts as missing: a warning tip is posted and nothing is pushed.
	 */
	private void syncShinEventData(int activityId, boolean isSchedule, ShinTrainModel trainModel) {
		if (activityId == 0) {
			this.mHandler.post(() -> TipHelper.showWarnTip(this, "提交成绩失败"));
			return;
		}

		EventShinSyncHelper shinSyncHelper = new EventShinSyncHelper();
		shinSyncHelper.pushEventDataSync(activityId, trainModel, isSchedule);
		// The result is handled through mHandler, so tips and the reload are posted rather than
		// run on the callback's thread. A true result shows a success tip and reloads the page so
		// it reflects the upload; a false result shows a warning tip.
		shinSyncHelper.setEventShinSyncHelperCallback(result -> {
			this.mHandler.post(() -> {
				if(result) {
					TipHelper.showTip(this, "提交成绩成功");
					if(mWebView != null) {
						mWebView.reload();
					}
					
				} else {
					TipHelper.showWarnTip(this, "提交成绩失败");
				}
			});
		});
	}
	
	
	@Override
	protected void startShare() {
		// The share helper is created once and kept for later shares.
		if(mShareHelper == null) {
			mShareHelper = new ShareHelper(this);
			mShareHelper.setShareHelperCallback(mShareHelperCallback);
		}
		
		// Shares only a shin-guard schedule report. The description combines the schedule start
		// date, the schedule name and the group name. For any other case this method does nothing.
		if(mDeviceType == EDeviceType.SHINGUARD && mScheduleModel != null) {
			String desc = String.format("%s %s\n点击查看%s队本场比赛完整球队数据报告", 
					TimeUtil.formatByType(mScheduleModel.getStartTime(), "yyyy年MM月dd日"), 
					mScheduleModel.getScheduleName(), mScheduleModel.getGroupName());
			mShareHelper.sharedLink(mUrl, ShareType.More, "球队数据报告", desc, null);
			postShareAnalyze(ShareSource.TRAIN_REPORT.toString(), null, ShareType.More.toString());
		}
	}
	
	/**
	 * Page scripts call these methods on a WebView background thread, not the UI thread.
	 * syncShinEventData posts its UI work through mHandler for that reason.
	 */
	public class MyJavaScriptInterface {

        @JavascriptInterface
        public void displayTrainDetail(String trainId){
        	 // Calls from other device types are ignored.
        	 if(EDeviceType.SHINGUARD == mDeviceType) {
        		 showShinTrain(trainId);
        	 }
        }
        
        @JavascriptInterface
        public void onBack(){
        	// When the screen was opened with isBackHome true, MainActivity is started first. The
        	// screen finishes in every case.
        	if(getIntent().getBooleanExtra(EXTRA_BACK_HOME, false)) {
				Intent intent = new Intent(DetailWebActivity.this, MainActivity.class);
				startActivity(intent);
        	}
        	finish();
        }
        
        @JavascriptInterface
        public void startTrain(){
        	// A schedule takes precedence. With a pending train model, the result is uploaded;
        	// otherwise the event list opens for a non-zero schedule id. The method returns either
        	// way, so the activity branch is skipped.
        	if(mScheduleModel != null) {
        		if(mShinTrainModel !=null) {
        			syncShinEventData(mScheduleModel.getScheduleId(), true, mShinTrainModel);
        			
        		} else if (mScheduleModel.getScheduleId() != 0){
        			EventShinListActivity.redirectToSchedule(DetailWebActivity.this, mScheduleModel, mScheduleModel.getStartTime());
        		}
        		return;
        	}
        	
        	if(mActivityModel != null) {
        		switch(mDeviceType) {
        		case SHINGUARD:
        			if(mShinTrainModel != null) {
        				syncShinEventData(mActivityModel.id, false, mShinTrainModel);
        				
        			} else if(mActivityModel.id != 0) {
        				EventShinListActivity.redirectTo(DetailWebActivity.this, mActivityModel, mActivityModel.beginTime, mActivityModel.endTime);
        			}
        			break;
        		// Football opens the training screen only when the activity has a train type,
        		// passing the train-type and time-type codes with the activity id.
        		case FOOTBALL:
        			if(mActivityModel.getTrainType() != null) {
        				TrainMainActivity.redirectToEvent(DetailWebActivity.this, mActivityModel.getTrainType().code, mActivityModel.getTimeType().code, mActivityModel.id);
        			}
        			break;
        		default:
        			break;
        		}
        	}
        }
        
        @JavascriptInterface
        public void onSubmit(){
        	// Follows the same schedule and shin-guard rules as startTrain but has no football
        	// branch, so submitting a football activity does nothing.
        	if(mScheduleModel != null) {
        		if(mShinTrainModel !=null) {
        			syncShinEventData(mScheduleModel.getScheduleId(), true, mShinTrainModel);
        			
        		} else if (mScheduleModel.getScheduleId() != 0){
        			EventShinListActivity.redirectToSchedule(DetailWebActivity.this, mScheduleModel, mScheduleModel.getStartTime());
        		}
        		return;
        	}
        	
        	if(mActivityModel != null && mDeviceType  == EDeviceType.SHINGUARD) {
        		
        		if(mShinTrainModel !=null) {
        			syncShinEventData(mActivityModel.id, false, mShinTrainModel);
        			
        		} else if (mActivityModel.id != 0){
        			EventShinListActivity.redirectTo(DetailWebActivity.this, mActivityModel, mActivityModel.beginTime, mActivityModel.endTime);
        		}
        	}
        }
        
        @JavascriptInterface
        public void share(){
        	// Only shin-guard screens react to share; startShare then shares only when a schedule
        	// is present.
        	if(mDeviceType  == EDeviceType.SHINGUARD) {
        		onClickShareBtn();
        	}
        }
    }
}
