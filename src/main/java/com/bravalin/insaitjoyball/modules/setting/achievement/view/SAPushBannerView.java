/*
 * A dialog that pages through achievement banners, one SAPushBannerItemView per model, with a row
 * of dot indicators and an optional points popup. Models come in through setPushModels, which
 * keeps only those with a banner URL. Pages and dots are built in onCreate on the first show, or
 * rebuilt at once if the dialog is already showing. mPosition follows the selected page and drives
 * the dots and the close button, which removes one banner at a time. It also drives sharing, which
 * captures the pager as a bitmap, saves it to the gallery and hands it to ShareHelper, and the
 * saved file is deleted on dismiss.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.jpush.JPushHelper;
import com.bravalin.insait.modules.home.adapter.ViewPagerAdapter;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.ShareHelper;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.utils.ImageTools;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.bravalin.insaitjoyball.utils.ShotUtil;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SAPushBannerView extends SABasePushView {

    private final Activity mActivity;
    protected ShareHelper mShareHelper;
    protected String mShareSource;
    protected String mShareImgPath;
    protected String mTrainId;
    protected Bitmap saveBitmap;
    protected ViewPager mViewPager;
    protected RadioGroup mRgIndicator;

    private final  ArrayList<SAPushModel> mModels = new ArrayList<>();
    private final ArrayList<View> mPagerViews  = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;
    private View goldPopup;
    private float points;
    private boolean showGoldPopup;
    /**
     * Shared by every share started from this dialog: it closes the progress dialog on success,
     * failure or cancel, and shows a warning only for a failure that carries a nonzero message id.
     */
    protected ShareHelper.ShareHelperCallback mShareHelperCallback = new ShareHelper.ShareHelperCallback() {
        @Override
        public void onSuccess(boolean succ, int errorResID) {
            TipHelper.dismissProgressDialog();
            if (!succ && errorResID != 0) {
                TipHelper.showWarnTip(mActivity, errorResID);
            }

        }

        @Override
        public void onCancel() {
            TipHelper.dismissProgressDialog();
        }

    };

    public SAPushBannerView(Activity activity) {
        super(activity);
        mActivity = activity;
        // Starts on the first page, matching the pager's initial selection.
        mPosition = 0;

    }

    /**
     * Returns false when no model has a non-empty banner URL, so the caller can skip showing the
     * dialog; in that case only the model list has changed. The gold popup values are read only in
     * onCreate, so they have no effect once the dialog was created.
     */
    public boolean setPushModels(List<SAPushModel> models, boolean showGoldPopup, float points) {
        mModels.clear();
        for (int i = 0; i < models.size(); i++) {
            SAPushModel pushModel = models.get(i);
            if(pushModel.getBannerUrl() == null || pushModel.getBannerUrl().isEmpty()){
                continue;
            }
            mModels.add(models.get(i));
        }
        if (mModels.size() == 0) {
            return false;
        }
        this.showGoldPopup = showGoldPopup;
        this.points = points;
        // Before the first show there is no adapter yet, so the pages are left for onCreate to
        // build; mPosition is kept as it is.
        if(isShowing()){
            mPagerViews.clear();
            for (SAPushModel model : mModels) {
                mPagerViews.add(new SAPushBannerItemView(getContext(), model));
            }
            Log.e("TAG", "setPushModels: "+mPagerViews.size());
            pagerAdapter.replaceAll(mPagerViews);
            createIndicators();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_sa_push_close);
        initView();
        mViewPager = findViewById(R.id.view_pager);
        mRgIndicator = findViewById(R.id.radio_group);

        setupViewPager();
        createIndicators();
        ImageView closeBtn = findViewById(R.id.closeBtn);
        if(closeBtn != null){
            closeBtn.setOnClickListener(v -> {
                // With several banners, closing removes only the current one. mPosition is clamped
                // to the last index (three models and mPosition 3 give 2), the model and its dot
                // are dropped, and then the page is removed from the adapter. Closing the last
                // banner closes the dialog.
                if(mModels.size() > 1){
                    if(mPosition >= mModels.size()){
                        mPosition = mModels.size() -1;
                    }
                    mModels.remove(mPosition);
                    createIndicators();
                    pagerAdapter.removePosition(mPosition);
                }else {
                    onCloseView();
                }

            });
        }
        goldPopup = findViewById(R.id.goldPopup);
        TextView goldValueTv = findViewById(R.id.goldValueTv);
        if(goldPopup != null){
            // Points are printed rounded with no decimals, so 12.6 shows as 13; zero points leave
            // the text as the layout sets it.
            if(showGoldPopup){
                if(points != 0 && goldValueTv != null){
                    goldValueTv.setText(String.format("%.0f",points));
                }
                goldPopup.setVisibility(View.VISIBLE);
            }else {
                goldPopup.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void dismiss() {
        // After dismissing, the image file saved by the last share is deleted so the shared copy
        // does not stay in storage.
        super.dismiss();
        if(mShareImgPath != null){
            FileUtils.deleteFile(mShareImgPath);
        }
        mViewPager.setDrawingCacheEnabled(false);
    }

    /**
     * Builds one page per kept model and keeps up to three pages attached on each side; each page
     * change stores the index in mPosition and moves the checked dot.
     */
    private void setupViewPager() {

        for (SAPushModel model : mModels) {
            mPagerViews.add(new SAPushBannerItemView(getContext(), model));
        }

        pagerAdapter = new ViewPagerAdapter( mPagerViews);

        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the dots from scratch to match mModels. Each dot is a disabled radio button, 6 dp
     * wide and high and 6 dp apart, drawn by the sl_rdobtn_theme_circular background with the
     * default button drawable removed. Being disabled, the dots only show the current page and
     * ignore taps.
     */
    private void createIndicators() {
        mRgIndicator.removeAllViews();
        int radioButtonDiameterPX = ScreenUtil.dip2px(getContext(), 6);
        int radioButtonDiameterPY = ScreenUtil.dip2px(getContext(), 6);
        int radioButtonMarginsPX = ScreenUtil.dip2px(getContext(), 6);

        RadioGroup.LayoutParams lyParams = new RadioGroup.LayoutParams(radioButtonDiameterPX,
                radioButtonDiameterPY);

        RadioButton radioButton;
        for (int i = 0; i < mModels.size(); i++) {
            radioButton = new RadioButton(getContext());
            radioButton.setEnabled(false);
            radioButton.setChecked(false);
            radioButton.setBackgroundResource(R.drawable.sl_rdobtn_theme_circular);
            radioButton.setButtonDrawable(null);
            if(i > 0) {
                lyParams.leftMargin = radioButtonMarginsPX;
            }
            mRgIndicator.addView(radioButton, lyParams);
        }

        setIndicator(mPosition);
    }

    protected void setIndicator(int index) {
        // Out-of-range indices are ignored, so re-checking after a removal does nothing when
        // mPosition lies past the last dot.
        if (index < 0 || index >= mRgIndicator.getChildCount()) {
            return;
        }

        mRgIndicator.check(mRgIndicator.getChildAt(index).getId());
    }

    /**
     * Records the current banner's push type as the share source. With a network available, it
     * then hides the gold popup, shows a progress dialog and captures the pager before the delayed
     * share below.
     */
    public void startShare() {
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(mActivity);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }
        if(mModels.size() > mPosition){
            SAPushModel pushModel = mModels.get(mPosition);
            if(pushModel != null){
                mShareSource = pushModel.getPushType();
            }
        }
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            return;
        }
        goldPopup.setVisibility(View.GONE);
        TipHelper.showProgressDialog(mActivity, R.string.tip_shotting, false);
        getScreenShotBitmap();
        // Compression and sharing run 500 ms after capture. If there is no bitmap, the progress
        // dialog closes and a warning is shown.
        new Handler().postDelayed(() -> {
            if (saveBitmap == null) {
                TipHelper.dismissProgressDialog();
                TipHelper.showWarnTip(mActivity, "截图失败");
                return;
            }
            saveBitmap = ImageTools.compressImage(saveBitmap);
            shareImage(saveBitmap);

        }, 500);
    }

    protected void shareImage(Bitmap bitmap) {
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(mActivity);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }
        // The saved path is kept so dismiss can delete the file; the share goes out through the
        // 'more' channel and is reported under the same channel name.
        mShareImgPath = ImageTools.saveImageToGallery(mActivity, bitmap);
        mShareHelper.shareToMore(mActivity, mShareImgPath);
        postShareAnalyze(mShareSource, mTrainId, ShareType.More.toString());
        TipHelper.dismissProgressDialog();
    }

    /**
     * Sends a share report for the current user containing only the non-empty fields; the response
     * goes to the default handler and does not affect the dialog.
     */
    protected void postShareAnalyze(String shareSource, String trainId, String channel) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(shareSource)) {
                jsonObject.put("shareSource", shareSource);
            }
            if (!TextUtils.isEmpty(trainId)) {
                jsonObject.put("trainId", trainId);
            }
            if (!TextUtils.isEmpty(channel)) {
                jsonObject.put("channel", channel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = String.format("joy-shinguard/analyze/%s/share", BaseApp.getInstance().getUserId_2());
        HttpApiClient.post(mActivity, url, jsonObject, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean succ, JsonObject data, ErrorCode errorCode) {
                super.onResponse(succ, data, errorCode);

            }
        });
    }

    protected void getScreenShotBitmap() {
        // The previous capture is recycled first so repeated shares don't hold two bitmaps; the
        // pager is then rendered with its drawing cache off.
        if(null != saveBitmap && !saveBitmap.isRecycled()){
            saveBitmap.recycle();
            saveBitmap = null;
        }
        mViewPager.setDrawingCacheEnabled(false);
        Log.e("TAG", "getScreenShotBitmap: width = "+mViewPager.getWidth()+"  height = "+mViewPager.getHeight());
        saveBitmap = ShotUtil.viewToBitmap(mViewPager);
    }

}
