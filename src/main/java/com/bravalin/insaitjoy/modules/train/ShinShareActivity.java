/*
 * Builds a shareable card for one training session and turns the whole card into a single tall
 * image. onCreate reads the ShinTrainModel from the intent and hands it to a ShinSharePresenter,
 * whose callback pushes photo, location and weather updates into the header view. It then fills
 * mDataList with the metric models and sets up the swipe list with a header and a footer. The
 * selected state of mSwitchBtn is the only record of light or night mode, and both the on-screen
 * styling and the captured image's background read it. Save and share both scroll to the top, wait
 * two frames, then measure and draw the header, every adapter row and the footer off-screen and
 * stack the results vertically. Picker dialogs, child activities and permission results feed their
 * choices back into the header's competition, weather and soup views.
 */
package com.bravalin.insaitjoy.modules.train;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.SizeUtils;
import com.bravalin.insait.common.dialog.InputAlert;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.picker.MySinglePicker;
import com.bravalin.insait.common.picker.NumberSinglePicker;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insait.model.user.GameType;
import com.bravalin.insait.model.user.Position;
import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoy.modules.location.LocationSearchActivity;
import com.bravalin.insaitjoy.modules.train.adapter.ShinShareAdapter;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareCompetitionView;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareFootView;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareHeaderView;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareHelperView;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareWeatherView;
import com.bravalin.insaitjoyball.BaseShareActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.ShareHelper;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.ImageTools;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.wheelpicker.picker.SinglePicker;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * mTrainId, mHandler, mShareHelper, mShareHelperCallback, saveBitmap, onClickShareBtn, shareImage
 * and alertLocationSettings are used here but not declared in this class, so they come from
 * BaseShareActivity.
 */
public class ShinShareActivity extends BaseShareActivity implements View.OnClickListener {

    /**
     * Intent key for the Parcelable ShinTrainModel; onCreate dereferences the extra without a null
     * check, so every launch must supply it.
     */
    public static final String EXTRA_TRAIN_DATA = "train_data";

    private static final String TAG = "ShinShareActivity";

    protected ImageButton mBackBtn;
    protected TextView mTitleTv;
    protected ImageButton mRightImgV;
    protected ImageButton mSwitchBtn;

    private View mNightBgView;
    private View mBottomView;

    private ShinShareHelperView mHelperView;
    private ShinShareHeaderView mHeaderView;
    private ShinShareFootView mFooterView;

    private ShinShareAdapter mShareAdapter;
    private SwipeRecyclerView mRecyclerView;

    /**
     * Rows shown in the list, in order: train model, stamina, speed, explosiveness, balance,
     * strength; the swipe delete removes entries from this list by position.
     */
    private final List<Parcelable> mDataList = new ArrayList<>();

    protected ShinSharePresenter mPresenter;
    protected ShinTrainModel mTrainModel;

    private MessageAlert mLocationAlert;
    /**
     * Starts true so the first onResume may run a location check; checkMapLocation sets it back to
     * true when location services are off, so the check repeats on the next resume.
     */
    protected boolean mNeedLocation = true;

    /**
     * Last position string returned by ShinLocationChooseActivity; it is passed back to that
     * activity as the preselected value.
     */
    private String mPositionStr;

    /**
     * Wraps the training model in the intent under EXTRA_TRAIN_DATA, the only key onCreate reads.
     */
    public static void redirectTo(Context context, ShinTrainModel trainModel) {
        Intent intent = new Intent(context, ShinShareActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, trainModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shin_activity_share_view);
        // Tags the share as training data for the base class's sharing logic.
        setShareSource(ShareSource.TRAIN_DATA);
        mBackBtn = findViewById(R.id.backImgBtn);
        mTitleTv = findViewById(R.id.titleTv);
        mRightImgV = findViewById(R.id.helpImgButton);
        mHelperView = findViewById(R.id.view_helper);
        mSwitchBtn = findViewById(R.id.button_switch);
        mNightBgView = findViewById(R.id.nightBgView);
        mBottomView = findViewById(R.id.bottomLayout);
        View topLayout = findViewById(R.id.topLayout);
        configStationBar(topLayout);
        
        mTitleTv.setText(R.string.title_share);
        
        // 从intent获取训练数据
        Intent intent = getIntent();
        // A missing extra leaves trainModel null, and the next line then throws.
        ShinTrainModel trainModel = intent.getParcelableExtra(EXTRA_TRAIN_DATA);
        mTrainModel = trainModel;
        mTrainId = trainModel.getId();

        // The presenter owns the location, weather, photo and metric state; these callbacks only
        // copy its current values into the header.
        mPresenter = new ShinSharePresenter(this, trainModel, new ShinSharePresenterCallback() {
            @Override
            public void captureAfterCrop(String resultPath) {
                // Posted through mHandler before touching views; an empty path means the cropped
                // picture could not be used, and a too-big-avatar warning is shown instead.
                mHandler.post(() -> {
                    if (!TextUtils.isEmpty(resultPath)) {
                        mHeaderView.setImageURI(Uri.parse(resultPath));
                    } else {
                        TipHelper.showWarnTip(ShinShareActivity.this, R.string.error_avatar_too_big);
                    }
                });
            }

            @Override
            public void locationChanged() {
                if (mHeaderView.getWeatherView() != null) {
                    mHeaderView.getWeatherView().setLocationText(mPresenter.getLocation().getAoiName());
                }
            }

            @Override
            public void weatherChanged() {
                if (mHeaderView.getWeatherView() != null) {
                    mHeaderView.getWeatherView().showWeather(mPresenter.getLocation().getWeather());
                }
            }
        });

        // The flag defaults to false, so the helper overlay stays visible until it is set; while
        // it is false, location is requested only when the overlay is tapped, not from onResume.
        boolean bShowHelper = UserSpUtils.getInstance().getBoolean("SHOW_SHIN_HELP", false);
        if (bShowHelper) {
            mHelperView.setVisibility(View.GONE);
        }
        mHelperView.setComprehensiveScoreData(trainModel);
        mHelperView.setDarkStyle(mSwitchBtn.isSelected());
        mHelperView.setOnClickListener(v -> {
            mHelperView.hideView();
            checkMapLocation();
        });

        // Must run before the header is configured below, because onRecyclerCreate is what creates
        // mHeaderView; it also needs mPresenter, which is built just above.
        onRecyclerCreate();
        
        mHeaderView.configData(mPresenter);
        showWeather();

        findViewById(R.id.backImgBtn).setOnClickListener(this);
        findViewById(R.id.helpImgButton).setOnClickListener(this);
        findViewById(R.id.button_switch).setOnClickListener(this);
        findViewById(R.id.shin_share_share).setOnClickListener(this);
        findViewById(R.id.shin_share_save).setOnClickListener(this);
    }

    /**
     * Fills mDataList first, then attaches the header, footer and adapter, and finally pushes the
     * list into the adapter.
     */
    private void onRecyclerCreate() {
        initTrainModelList();
        mRecyclerView = findViewById(R.id.recycler_share_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing null leaves rows with no tap action; only the swipe menu acts on them.
        mRecyclerView.setOnItemClickListener(null);

        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        mHeaderView = createHeaderView();
        mRecyclerView.addHeaderView(mHeaderView);
        addFooterView();

        mShareAdapter = createAdapter();
        mRecyclerView.setAdapter(mShareAdapter);
        mShareAdapter.notifyDataSetChanged(mDataList);
    }

    /**
     * Returns a decoration that puts 5dp above and below each item, giving 10dp between adjacent
     * rows.
     */
    private RecyclerView.ItemDecoration createVerticalSpaceDecoration() {
        return new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int space = SizeUtils.dp2px(5);
                outRect.top = outRect.bottom = space;
            }
        };
    }

    private void addFooterView() {
        // Removes any earlier footer so that calling this again never stacks two footers.
        if (mFooterView != null) {

            mRecyclerView.removeFooterView(mFooterView);
        }
        mFooterView = createFooterView();
        // The new footer takes the mode from the switch's selected state, as showLightType and
        // showNightType do.
        if (mSwitchBtn.isSelected()) {
            mFooterView.showNightMode();
        } else {
            mFooterView.showLightMode();
        }
        mRecyclerView.addFooterView(mFooterView);
    }

    private ShinShareAdapter createAdapter() {
        // Attribute type 1 is the light style, matching showLightType, which passes 1, while
        // showNightType passes 0.
        return new ShinShareAdapter(this, 1, true);
    }

    /**
     * The camera button inside the header goes through onClick, which starts picture capture; the
     * competition, weather and soup listeners open the matching pickers and dialogs.
     */
    private ShinShareHeaderView createHeaderView() {
        ShinShareHeaderView view = new ShinShareHeaderView(this);

        View btnCamera = view.findViewById(R.id.btn_share_camera);
        btnCamera.setOnClickListener(this);

        view.setCompetitionListener(new ShinShareCompetitionView.CompetitionListener() {
            @Override
            public void onLocationClick() {
                ShinLocationChooseActivity.redirectTo(ShinShareActivity.this, mPositionStr);
            }

            @Override
            public void onGameTypeClick(String defaultGameType) {
                showGameTypeChoise(defaultGameType);
            }

            @Override
            public void onNumberClick(int number) {
                showNumberDialog(number);
            }
        });
        
        view.setWeatherListener(() -> {
            showLocationSearch();
        });
        
        view.setSoupListener(() -> {
            inputTitleDialog();
        });

        return view;
    }

    private ShinShareFootView createFooterView() {
        return new ShinShareFootView(getBaseContext());
    }

    /**
     * With no train model the list stays empty. Speed treats duration as seconds: for a running
     * distance of 3000 and a duration of 1200, 1200 / 60.0 = 20 minutes, so 3000 / 20 = 150 per
     * minute, truncated by the int cast. A zero duration sets 0 instead of dividing by zero.
     */
    private void initTrainModelList() {
        ShinTrainModel trainModel = mPresenter.getTrainModel();
        if (trainModel != null) {

            StaminaModel staminaModel = mPresenter.getStamina();
            int speedPerMin;
            if (trainModel.getDuration() != 0) {

                speedPerMin = (int) (staminaModel.getRunningDistance() / (trainModel.getDuration() / 60.0));
            } else {

                speedPerMin = 0;
            }
            staminaModel.setSpeedInMPer(speedPerMin);
            mDataList.add(trainModel);
            mDataList.add(staminaModel);
            mDataList.add(mPresenter.getSpeed());
            mDataList.add(mPresenter.getExplosiveness());
            mDataList.add(mPresenter.getBalance());
            mDataList.add(mPresenter.getStrength());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The location check runs once per activity, on the first resume with the flag set, unless
        // checkMapLocation has asked for a retry.
        boolean bShowHelper = UserSpUtils.getInstance().getBoolean("SHOW_SHIN_HELP", false);
        if (mNeedLocation && bShowHelper) {
            mNeedLocation = false;
            checkMapLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's location work after the base teardown.
        mPresenter.destroyLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result forwarding to the share helper happens first, so share flows get their results
        // whatever the request code.
        if (mShareHelper != null) {
            mShareHelper.onActivityResult(requestCode, resultCode, data);
        }

        // The request code is the one showLocationSearch uses. RESULT_POI carries the picked
        // PoiItem under ExtraPoiItem.
        if (requestCode == LocationSearchActivity.REQUEST_CODE && resultCode == LocationSearchActivity.RESULT_POI) {
            // The intent is read without a null check; after storing the POI, the header's
            // location text is refreshed directly because no presenter callback is used here.
            PoiItem item = data.getParcelableExtra("ExtraPoiItem");
            mPresenter.getLocation().setPoiItem(item);
            if (mHeaderView.getWeatherView() != null) {
                mHeaderView.getWeatherView().setLocationText(mPresenter.getLocation().getAoiName());
            }
        }
        
        // A null intent or a missing USER_POSITION extra leaves the current position unchanged.
        if (resultCode == RESULT_OK && requestCode == ShinLocationChooseActivity.LOCATION_CODE) {
            if (null != data) {
                String pos = data.getStringExtra("USER_POSITION");
                if (pos != null) {
                    mPositionStr = pos;
                    mHeaderView.getCompetitionView().setPosition(Position.getPosition(pos));
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ShinConstant.GET_PERMISSION_CAMERA_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                // A missing grant result is treated as PERMISSION_DENIED. The camera starts at most
                // once, on the first granted CAMERA entry.
                int result = grantResults.length > i ? grantResults[i] : PackageManager.PERMISSION_DENIED;
                if (permission.equals(Manifest.permission.CAMERA) && result == PackageManager.PERMISSION_GRANTED) {
                    mPresenter.startCamera();
                    return;
                }
            }
        }
    }

    /**
     * Reverts every element showNightType changes: adapter style 1, hidden night background, dark
     * icons and text, and a white bottom bar.
     */
    private void showLightType() {
        mShareAdapter.changeAttributeType(1);
        mNightBgView.setVisibility(View.GONE);
        mBackBtn.setImageResource(R.drawable.ic_back);
        mTitleTv.setTextColor(Color.BLACK);
        mRightImgV.setImageResource(R.drawable.shin_ic_help);
        mFooterView.showLightMode();
        mBottomView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Night styling: adapter style 0, visible dark background, white icons and title, and a gray
     * bottom bar.
     */
    private void showNightType() {
        mShareAdapter.changeAttributeType(0);
        mNightBgView.setVisibility(View.VISIBLE);
        mBackBtn.setImageResource(R.drawable.ic_back_white);
        mTitleTv.setTextColor(Color.WHITE);
        mRightImgV.setImageResource(R.drawable.shin_ic_help_b);
        mFooterView.showNightMode();
        mBottomView.setBackgroundColor(ContextCompat.getColor(this, R.color.shin_color_gray));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backImgBtn) {
            this.finish();
        } else if (id == R.id.helpImgButton) {
            // The list is scrolled to the top, and the helper overlay is shown in the current
            // light or dark style.
            mRecyclerView.scrollTo(0, 0);

            mHelperView.setDarkStyle(mSwitchBtn.isSelected());
            mHelperView.setVisibility(View.VISIBLE);
        } else if (id == R.id.button_switch) {
            // Flipping the selected state is what switches the mode; later footer rebuilds, the
            // helper style and the capture background all read it.
            mSwitchBtn.setSelected(!mSwitchBtn.isSelected());
            if (mSwitchBtn.isSelected()) {
                showNightType();
            } else {
                showLightType();
            }
        } else if (id == R.id.shin_share_save) {
            // checkCompetition guards both save and share; when it returns false the click does
            // nothing here. Saving also needs the image permission, and a denial is silently
            // ignored.
            if (mHeaderView.checkCompetition()) {
                PermissionUtil.readImagePermission(this, (granted, message) -> {
                    if (granted) {
                        saveToMediaStore();
                    }
                });
            }
        } else if (id == R.id.shin_share_share) {
            if (mHeaderView.checkCompetition()) {
                onClickShareBtn();
            }
        } else if (id == R.id.btn_share_camera) {
            mPresenter.startPictureCapture();
        }
    }

    /**
     * Nothing happens unless the location permission is granted and the presenter has no fix yet.
     * If location services are off, mNeedLocation is set and an alert is shown, so onResume
     * retries after the user returns. Locating starts only when the header has a weather view to
     * show the result in.
     */
    private void checkMapLocation() {
        Log.e(TAG, "checkMapLocation: ");
        PermissionUtil.locationPermission(this, (granted, message) -> {
            if (granted && mPresenter.getLocation().getMapLocation() == null) {
                if (!DeviceUtil.isLocationEnable()) {
                    mNeedLocation = true;
                    alertLocationSettings();
                } else {
                    if (mHeaderView.getWeatherView() != null) {
                        mPresenter.startLocation();
                    }
                }
            }
        });
    }

    /**
     * Shows any location name and weather the presenter already holds, so a reopened card does not
     * wait for a new fix.
     */
    private void showWeather() {
        ShinShareWeatherView weatherView = mHeaderView.getWeatherView();
        if (weatherView != null) {
            if (mPresenter.getLocation().getAoiName() != null) {
                weatherView.setLocationText(mPresenter.getLocation().getAoiName());
            }
            if (mPresenter.getLocation().getWeather() != null) {
                weatherView.showWeather(mPresenter.getLocation().getWeather());
            }
        }
    }

    @Override
    protected void startShare() {
        // The share helper is created lazily on first use and reused afterwards, and
        // onActivityResult forwards results to it.
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }

        // The network check comes before the progress dialog, so an offline share leaves no dialog
        // open.
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(this, R.string.error_no_network);
            return;
        }

        TipHelper.showProgressDialog(this, R.string.tip_shotting, false);
        // On success the compressed image goes to shareImage; only the failure branch dismisses
        // the progress dialog here.
        scheduleCaptureShareBitmap(() -> {
            if (saveBitmap != null) {
                Bitmap compressImage = ImageTools.compressImage(saveBitmap);
                shareImage(compressImage);
            } else {
                TipHelper.dismissProgressDialog();
                TipHelper.showWarnTip(ShinShareActivity.this, R.string.tip_screenshot_failed);
            }
        });
    }

    /**
     * The callback runs in every case, even when the activity is finishing and nothing is
     * captured, so callers always get to close their progress dialog. With no list yet, capture
     * runs at once with no scroll.
     */
    private void scheduleCaptureShareBitmap(Runnable onCaptured) {
        Runnable captureTask = () -> {
            if (isFinishing()) {
                onCaptured.run();
                return;
            }
            performCaptureShareBitmap();
            onCaptured.run();
        };
        if (mRecyclerView == null) {
            captureTask.run();
            return;
        }

        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // Scrolling the layout manager to position 0 with offset 0 puts the header back at the top
        // before capture.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
        } else {
            mRecyclerView.scrollTo(0, 0);
        }
        // Wait two frames so the scroll to the top is laid out before capturing
        Choreographer.getInstance().postFrameCallback(frameTimeNanos ->
                Choreographer.getInstance().postFrameCallback(nextFrameTimeNanos -> captureTask.run()));
    }

    /**
     * Same capture path as sharing, but the bitmap goes to the gallery uncompressed; a thrown
     * exception while saving still closes the dialog and shows a failure tip.
     */
    private void saveToMediaStore() {
        TipHelper.showProgressDialog(this, R.string.tip_shotting, false);
        scheduleCaptureShareBitmap(() -> {
            if (saveBitmap != null) {
                try {
                    ImageTools.saveImageToGallery(ShinShareActivity.this, saveBitmap);
                    TipHelper.dismissProgressDialog();
                    TipHelper.showTip(ShinShareActivity.this, R.string.tip_save_success);
                } catch (Exception e) {
                    e.printStackTrace();
                    TipHelper.dismissProgressDialog();
                    TipHelper.showTip(this, R.string.tip_save_failure);
                }
            } else {
                TipHelper.dismissProgressDialog();
                TipHelper.showWarnTip(ShinShareActivity.this, R.string.tip_screenshot_failed);
            }
        });
    }

    private void performCaptureShareBitmap() {
        // The previous capture is recycled before being replaced, so any earlier reference to
        // saveBitmap becomes unusable once this runs.
        if (saveBitmap != null && !saveBitmap.isRecycled()) {
            saveBitmap.recycle();
            saveBitmap = null;
        }
        // The header's startScreenshot and endScreenshot calls surround the capture so the header
        // can be drawn in its screenshot state.
        startScreenshot();
        saveBitmap = shotRecyclerView();
        endScreenshot();
    }

    @Override
    protected void getScreenShotBitmap() {
        performCaptureShareBitmap();
    }

    private void startScreenshot() {
        mHeaderView.startScreenshot();
    }

    private void endScreenshot() {
        mHeaderView.endScreenshot();
    }

    /**
     * 长截图方法，返回Bitmap
     */
    public Bitmap shotRecyclerView() {
        // Instead of the on-screen views, each row gets a freshly created and bound holder, so
        // rows scrolled off-screen are included. Height is the sum of the pieces, and width is the
        // widest piece or the list width. For example, a 600px header, six 200px rows and a 150px
        // footer give h = 1950.
        if (mShareAdapter == null) {
            return null;
        }
        int h = 0;
        int itemCount = mShareAdapter.getItemCount();
        Bitmap bitmap;
        Paint paint = new Paint();
        // The two extra slots are for the header and the footer.
        ArrayList<Bitmap> bitmaps = new ArrayList<>(itemCount + 2);
        mHeaderView.requestLayout();
        bitmap = captureViewToBitmap(mHeaderView);
        if (bitmap != null) {
            bitmaps.add(bitmap);
        }
        for (int i = 0; i < itemCount; i++) {
            RecyclerView.ViewHolder holder = mShareAdapter.createViewHolder(mRecyclerView, mShareAdapter.getItemViewType(i));
            mShareAdapter.onBindViewHolder(holder, i);
            holder.itemView.requestLayout();
            holder.itemView.invalidate();
            bitmap = captureViewToBitmap(holder.itemView);
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        if (mFooterView != null) {
            mFooterView.requestLayout();
        }
        // Only this call can return null, because captureViewToBitmap returns null only for a null
        // view and the header and rows are never null.
        bitmap = captureViewToBitmap(mFooterView);
        if (bitmap != null) {
            bitmaps.add(bitmap);
        }
        int outputWidth = getRecyclerContentWidth();
        for (Bitmap bitmap1 : bitmaps) {
            h += bitmap1.getHeight();
            outputWidth = Math.max(outputWidth, bitmap1.getWidth());
        }
        // With nothing captured, or a zero total height, the pieces are freed and null is
        // returned; callers then show the screenshot-failed tip.
        if (bitmaps.isEmpty() || h <= 0) {
            for (Bitmap bitmap1 : bitmaps) {
                if (bitmap1 != null && !bitmap1.isRecycled()) {
                    bitmap1.recycle();
                }
            }
            return null;
        }
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 × 1950 result takes about 8.4 MB, on top of
        // the pieces until they are recycled.
        Bitmap bigBitmap = Bitmap.createBitmap(outputWidth, h, Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bigBitmap);
        // Filling with the page color first means any strip to the right of a narrower piece shows
        // the mode's background rather than transparency.
        bigCanvas.drawColor(getSharePageBackgroundColor());
        int top_height = 0;
        // Pieces are stacked top to bottom at x = 0, each starting where the previous one ended.
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap1 = bitmaps.get(i);
            if (bitmap1 != null && !bitmap1.isRecycled()) {
                bigCanvas.drawBitmap(bitmap1, 0, top_height, paint);
                top_height += bitmap1.getHeight();
            }
        }
        // The pieces are recycled once drawn; only the combined bitmap is returned.
        for (Bitmap bitmap1 : bitmaps) {
            if (bitmap1 != null && !bitmap1.isRecycled()) {
                bitmap1.recycle();
            }
        }
        return bigBitmap;
    }

    private int getSharePageBackgroundColor() {
        // Night mode is read from the switch, with a null switch counted as light.
        boolean isNightMode = mSwitchBtn != null && mSwitchBtn.isSelected();
        return ContextCompat.getColor(this, isNightMode
                ? R.color.shin_share_page_bg_dark
                : R.color.shin_share_page_bg_light);
    }

    private int getRecyclerContentWidth() {
        // Falls back from the measured width to the laid-out width to the screen width; the floor
        // of 1 keeps MeasureSpec and createBitmap from getting a zero width.
        int width = mRecyclerView.getMeasuredWidth();
        if (width <= 0) {
            width = mRecyclerView.getWidth();
        }
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return Math.max(width, 1);
    }

    private Bitmap captureViewToBitmap(View child) {
        if (child == null) {
            return null;
        }
        // Width is forced to the list width, and height is left unspecified so the view reports
        // its full natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getRecyclerContentWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
        int bottom = child.getMeasuredHeight();
        // A view reporting zero height is measured again with an at-most 16384px bound.
        if (bottom <= 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(16384, View.MeasureSpec.AT_MOST);
            child.measure(widthSpec, heightSpec);
            bottom = child.getMeasuredHeight();
        }
        // Both sides are clamped to at least 1 because Bitmap.createBitmap rejects zero
        // dimensions; a view that still measures 0 gives a 1px-high image.
        int contentWidth = Math.max(child.getMeasuredWidth(), 1);
        int contentHeight = Math.max(bottom, 1);
        // The view is laid out off-screen at its measured size so it can draw without being
        // attached at that size.
        child.layout(0, 0, contentWidth, contentHeight);
        Bitmap bitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        int previousLayerType = child.getLayerType();
        // The view draws through the software pipeline into the bitmap-backed canvas, and its
        // previous layer type is restored in finally even if drawing throws.
        child.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        try {
            child.draw(canvas);
        } finally {
            child.setLayerType(previousLayerType, null);
        }
        return bitmap;
    }

    /**
     * 长截图End==================================================
     **/
    
    protected void inputTitleDialog() {
        // The confirmed text is stored in the presenter and shown in the header's soup view if one
        // exists; cancelling changes nothing.
        InputAlert alert = new InputAlert(this);
        alert.setTitle(R.string.alert_title_edit);
        alert.setFocusable(true);
        alert.setInputType(InputType.TYPE_CLASS_TEXT);

        // No automatic capitalization, with auto-text correction turned on.
        TextKeyListener listener = new TextKeyListener(TextKeyListener.Capitalize.NONE, true);
        alert.setKeyListener(listener);

        alert.setConfirmListener(message -> {
            mPresenter.setSoup(message);
            if (mHeaderView.getSoupView() != null) {
                mHeaderView.getSoupView().setSoup(message);
            }
        });

        alert.show();
    }

    protected void showNumberDialog(int number) {
        NumberSinglePicker picker = new NumberSinglePicker(this);
        picker.setTitleText(getResources().getString(R.string.share_number));
        // Numbers run from 1 to 99, so a picked index maps back by adding one: index 9 becomes
        // number 10.
        picker.setRange(1, 99, "");
        picker.setSelectedItem(number);
        picker.setOnSinglePickListener(new NumberSinglePicker.OnSinglePickListener() {
            @Override
            public void onSinglePicked(int index, String item) {

                mHeaderView.getCompetitionView().setSelectedNumber(index + 1);
            }

            @Override
            public void onCancel() {}
        });
        picker.show();
    }

    /**
     * The picker lists the labels from GameType with the current type preselected; cancelling sets
     * the selected game type to null rather than keeping the previous one.
     */
    protected void showGameTypeChoise(String defaultType) {
        String[] types = GameType.getGameTypeLabels(this);
        MySinglePicker picker = new MySinglePicker(this);
        picker.setTitleText(getResources().getString(R.string.share_system));
        picker.setItems(types);
        picker.setSelectedItem(defaultType);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mHeaderView.getCompetitionView().setSelectedGameType(item);
            }

            @Override
            public void onCancel() {
                mHeaderView.getCompetitionView().setSelectedGameType(null);
            }
        });
        picker.show();
    }

    /**
     * Passes the presenter's area code and coordinates so the search starts near the current fix;
     * the chosen POI comes back in onActivityResult under REQUEST_CODE.
     */
    protected void showLocationSearch() {
        Intent intent = new Intent(this, LocationSearchActivity.class);
        intent.putExtra("ExtraAdCode", mPresenter.getLocation().getAdCode());
        intent.putExtra("ExtraLatitude", mPresenter.getLocation().getLatitude());
        intent.putExtra("ExtraLongitude", mPresenter.getLocation().getLongitude());
        startActivityForResult(intent, LocationSearchActivity.REQUEST_CODE);
    }

    /**
     * Every view type gets the same single right-side delete item, 70dp wide and as tall as the
     * row.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.size_70dp);

        SwipeMenuItem deleteItem = new SwipeMenuItem(ShinShareActivity.this)
                .setBackground(R.drawable.selector_red)
                .setText(R.string.button_delete)
                .setTextColor(Color.WHITE)
                .setTextSize(16)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
    };

    /**
     * Only the right-side menu acts: it removes the row from mDataList and refreshes the adapter,
     * so later captures leave that metric out as well.
     */
    private final OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) { // 右侧菜单。

                mDataList.remove(adapterPosition);
                mShareAdapter.notifyDataSetChanged();
            }
        }
    };
}
