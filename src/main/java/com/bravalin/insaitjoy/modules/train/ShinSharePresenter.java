/*
 * Backs a share screen for one ShinTrainModel: it holds the activity and model, exposes the
 * model's performance parts and formatted time strings, and relays helper events to a callback.
 * The constructor creates the picture-capture and location helpers and wires their results into
 * the callback. A cropped image URI goes to captureAfterCrop, or becomes a warning tip when no
 * callback was given. startLocation and destroyLocation bracket location use.
 */
package com.bravalin.insaitjoy.modules.train;

import android.app.Activity;

import com.bravalin.insait.model.football.train.BalanceModel;
import com.bravalin.insait.model.football.train.DexterityModel;
import com.bravalin.insait.model.football.train.ExplosivenessModel;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.model.football.train.SpeedModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insait.model.football.train.StrengthModel;
import com.bravalin.insaitjoy.modules.train.helper.LocationHelper;
import com.bravalin.insaitjoy.modules.train.helper.PictureCaptureHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;

public class ShinSharePresenter {
    private final Activity mActivity;
    private final ShinTrainModel mTrainModel;
    private final ShinSharePresenterCallback mCallback;
    /**
     * Plain text held for the share screen; null until setSoup is called.
     */
    private String mSoup;

    private final PictureCaptureHelper mCaptureHelper;
    private final LocationHelper mLocationHelper;

    public ShinSharePresenter(Activity activity, ShinTrainModel trainModel, ShinSharePresenterCallback callback) {
        mActivity = activity;
        mTrainModel = trainModel;
        mCallback = callback;

        // Runs after the picture is picked and cropped.
        mCaptureHelper = new PictureCaptureHelper(activity, imgUri -> {
            if (mCallback != null) {
                mCallback.captureAfterCrop(imgUri);
            } else {
                TipHelper.showWarnTip(mActivity, R.string.error_avatar_too_big);
            }
        });
        // Location and weather updates are forwarded only when a callback exists; otherwise they
        // are dropped.
        mLocationHelper = new LocationHelper(activity, new LocationHelper.LocationHelperCallback() {
            @Override
            public void onLocationChanged() {
                if (mCallback != null) {
                    mCallback.locationChanged();
                }
            }

            @Override
            public void onWeatherChanged() {
                if (mCallback != null) {
                    mCallback.weatherChanged();
                }
            }
        });
    }

    public PictureCaptureHelper getCapture() {
        return mCaptureHelper;
    }

    public void startPictureCapture() {
        mCaptureHelper.showCapturePickerDialog();
    }

    public void startCamera() {
        mCaptureHelper.startCamera();
    }

    public ShinTrainModel getTrainModel() {
        return mTrainModel;
    }

    /**
     * These getters read through getPerformance without a null check, so the model must carry
     * performance data.
     */
    public StaminaModel getStamina() {
        return mTrainModel.getPerformance().getStamina();
    }

    public SpeedModel getSpeed() {
        return mTrainModel.getPerformance().getSpeed();
    }

    public StrengthModel getStrength() {
        return mTrainModel.getPerformance().getStrength();
    }

    public BalanceModel getBalance() {
        return mTrainModel.getPerformance().getBalance();
    }

    public ExplosivenessModel getExplosiveness() {
        return mTrainModel.getPerformance().getExplosiveness();
    }

    public DexterityModel getDexterity() {
        return mTrainModel.getPerformance().getDexterity();
    }

    public String getAvatar() {
        return BaseApp.getInstance().getUserAvatar();
    }

    public String getUserName() {
        return BaseApp.getInstance().getUserInfo().getName();
    }

    /**
     * Joins date, weekday and HH:mm start time with " | " separators.
     */
    public String getTrainTime() {
        String dateString = TimeUtil.dateToStringByBirthday(mTrainModel.getStartTime());
        String timeString = TimeUtil.timeToHHmm(mTrainModel.getStartTime());
        return dateString + " | " + TimeUtil.getDayOfWeek(mTrainModel.getStartTime()) + " | " + timeString;
    }

    public String getTrainDuration() {
        // Duration is in seconds and is multiplied by 1000 to milliseconds before formatting. For
        // example, 90 becomes 90000 ms, and the result fills the train_duration_unit format
        // string.
        return String.format(mActivity.getResources().getString(R.string.train_duration_unit),
                TimeUtil.stringToDuration(mTrainModel.getDuration() * 1000L));
    }

    public void setSoup(String soup) {
        mSoup = soup;
    }

    public String getSoup() {
        return mSoup;
    }

    public LocationHelper getLocation() {
        return mLocationHelper;
    }

    public void startLocation() {
        if (mLocationHelper != null) {
            mLocationHelper.startLocation();
        }
    }

    public void destroyLocation() {
        if (mLocationHelper != null) {
            mLocationHelper.destroyLocation();
        }
    }
}
