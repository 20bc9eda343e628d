/*
 * Shows one shin-guard training record as a vertical list of cards: training, stamina, speed,
 * explosiveness, balance and strength, all taken from the ShinTrainModel in the launching Intent.
 * onCreate reads the share and schedule extras, then initData fills mDataList before
 * onRecyclerCreate hands that list to the adapter. Clicks lead to sharing, to submitting the
 * record to a schedule or choosing one, or to a screenshot flow. That flow renders every adapter
 * item off-screen into one tall bitmap, shrinks it as JPEG below a byte cap and passes the bytes
 * to FlutterDynamicSendActivity. The inherited saveBitmap field carries the capture from
 * getScreenShotBitmap to saveToMediaStore and getByteArray.
 */
package com.bravalin.insaitjoy.modules.train;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bravalin.insait.httpclient.ApiBaseUrl;
import com.bravalin.insait.model.football.rank.PlayerTrainModel;
import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.model.football.train.SpeedModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insait.modules.home.activity.DefinitionActivity;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoy.modules.event.EventShinSyncHelper;
import com.bravalin.insaitjoy.modules.train.adapter.ShinShareAdapter;
import com.bravalin.insaitjoy.modules.train.ui.CompositeView;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.BaseShareActivity;
import com.bravalin.insaitjoyball.BaseWebActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.flutter.FlutterDynamicSendActivity;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShinPerformanceActivity extends BaseShareActivity implements View.OnClickListener {
    /**
     * Read with a default of true, so the share icon and bottom bar show unless a launcher
     * explicitly passes false.
     */
    public static final String EXTRA_SHARE = "EXTRA_SHARE";
    /**
     * A nonzero value turns the bottom button into a submit-to-schedule action; 0 means no
     * schedule.
     */
    public static final String EXTRA_SCHEDULE_ID = "EXTRA_SCHEDULE_ID";
    protected SwipeRecyclerView mRecyclerView;
    protected ImageView mBackButton;
    protected ImageView mRightImgBtn;
    protected TextView mTitleTv;
    protected View mBottomView;
    protected ShinTrainModel mTrainModel;
    protected int mScheduleId;

    /**
     * Card data in display order, filled once by initData; it stays empty when the Intent carries
     * no model.
     */
    private final List<Parcelable> mDataList = new ArrayList<>();
    protected ShinShareAdapter mAdapter;

    public static final String EXTRA_TRAIN_DATA = "train_data";
    /**
     * Set to 1 by redirectToHistory and 2 by redirectToRank; neither launcher sets EXTRA_SHARE, so
     * both get the default share controls.
     */
    public static final String EXTRA_TRAIN_OPEN_TYPE = "open_type";

    public static void redirectTo(Context context, ShinTrainModel trainModel) {
        Intent intent = new Intent(context, ShinPerformanceActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, trainModel);
        context.startActivity(intent);
    }

    public static void redirectTo(Context context, ShinTrainModel trainModel, boolean isShare) {
        Intent intent = new Intent(context, ShinPerformanceActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, trainModel);
        intent.putExtra(EXTRA_SHARE, isShare);
        context.startActivity(intent);
    }

    /**
     * Started for a result: after a successful submission the activity sets RESULT_OK and
     * finishes, so the caller's onActivityResult for requestCode learns the upload went through.
     */
    public static void redirectUploadToSchedule(Activity activity, int scheduleId, ShinTrainModel trainModel, int requestCode) {
        Intent intent = new Intent(activity, ShinPerformanceActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, trainModel);//待上传的训练数据
        intent.putExtra(EXTRA_SCHEDULE_ID, scheduleId);//日程ID
        intent.putExtra(EXTRA_SHARE, true);//需要显示分享
        activity.startActivityForResult(intent, requestCode);
    }

    public static void redirectToHistory(Context context, ShinTrainModel trainModel) {
        Intent intent = new Intent(context, ShinPerformanceActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, trainModel);
        intent.putExtra(EXTRA_TRAIN_OPEN_TYPE, 1);
        context.startActivity(intent);
    }


    public static void redirectToRank(Context context, PlayerTrainModel playerTrainModel) {
        Intent intent = new Intent(context, ShinPerformanceActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, playerTrainModel);
        intent.putExtra(EXTRA_TRAIN_OPEN_TYPE, 2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shin_activity_performance2);
        mBackButton = findViewById(R.id.img_common_back);
        mTitleTv = findViewById(R.id.tv_common_title);
        mRightImgBtn = findViewById(R.id.img_common_right);
        mBottomView = findViewById(R.id.layout_bottom);
        configStationBar(findViewById(R.id.appbarLayout_performance));
        mTitleTv.setText(R.string.title_actual_record);
        mRightImgBtn.setImageResource(R.drawable.ic_share);
        mRightImgBtn.setVisibility(View.VISIBLE);
        // Launchers that omit EXTRA_SHARE fall into the visible branch because of the true
        // default.
        if (getIntent().getBooleanExtra(EXTRA_SHARE, true)) {
            mRightImgBtn.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            mRightImgBtn.setVisibility(View.INVISIBLE);
            mBottomView.setVisibility(View.GONE);
        }
        mScheduleId = getIntent().getIntExtra(EXTRA_SCHEDULE_ID, 0);//上传计划的ID
        // A schedule id relabels the button and title here, and onClick then uses the same id to
        // push the record instead of opening the schedule chooser.
        if (mScheduleId != 0) {
            Button sendButton = findViewById(R.id.button_campaign);
            sendButton.setText("提交");
            mTitleTv.setText("运动数据");
        }
        // initData must run first because onRecyclerCreate passes mDataList to the adapter right
        // after creating it.
        initData();
        onRecyclerCreate();

        findViewById(R.id.img_common_back).setOnClickListener(this);
        findViewById(R.id.img_common_right).setOnClickListener(this);
        findViewById(R.id.button_campaign).setOnClickListener(this);
        findViewById(R.id.button_dynamic).setOnClickListener(this);
    }

    private void initData() {
        mTrainModel = getIntent().getParcelableExtra(EXTRA_TRAIN_DATA);
        // With no model the list stays empty, so the recycler shows only its footer.
        if (mTrainModel == null) return;

        // The model must carry non-null performance, speed and stamina objects, since all three
        // are dereferenced without checks.
        Performance performance = mTrainModel.getPerformance();
        SpeedModel speedModel = performance.getSpeed();
        StaminaModel staminaModel = performance.getStamina();

        // 计算平均速度
        staminaModel.setSpeedInMPer(mTrainModel.getDuration() != 0 ? (int) (staminaModel.getRunningDistance() / (mTrainModel.getDuration() / 60.0)) : 0);
        // The line above stores distance per minute, with duration in seconds divided by 60. For
        // example, 3000 over 1200 s gives 3000 / 20.0 = 150, cast to int. A zero duration stores 0
        // rather than dividing by zero. The sprint count is copied over so the stamina card can
        // show it.
        staminaModel.setSprintCount(speedModel.getSprintCount());

        // Adding order is card order; the model itself comes first as the summary card.
        mDataList.add(mTrainModel);                             // 训练
        mDataList.add(staminaModel);                            // 耐力
        mDataList.add(performance.getSpeed());                  // 速度
        mDataList.add(performance.getExplosiveness());          // 爆发力
        mDataList.add(performance.getBalance());                // 平衡
        mDataList.add(performance.getStrength());               // 力量

    }

    private void onRecyclerCreate() {
        mRecyclerView = findViewById(R.id.recycler_performance_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(createVerticalSpaceDecoration());
        mRecyclerView.setOnItemClickListener(null);
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged(mDataList);

        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.view_definition, null);
        // The footer is screen width minus 16 dp on each side and 46 dp tall; tapping it opens the
        // shin-guard definitions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance()) - DeviceUtil.dp2pxInt(16 * 2), DeviceUtil.dp2pxInt(46));
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(v -> DefinitionActivity.redirectTo(this, EDeviceType.SHINGUARD));
        mRecyclerView.addFooterView(view);
    }

    private RecyclerView.ItemDecoration createVerticalSpaceDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 5 dp above and below every item, so adjacent cards sit 10 dp apart.
                outRect.bottom = outRect.top = SizeUtils.dp2px(5);
            }
        };
    }

    private ShinShareAdapter createAdapter() {
        return new ShinShareAdapter(this, 0, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_common_back) {

            finish();

        } else if (id == R.id.img_common_right) {
            //分享
            ShinShareActivity.redirectTo(this, mTrainModel);

        } else if (id == R.id.button_campaign) {
            // The helper pushes the record for mScheduleId and reports through the callback. On
            // success it shows a tip, opens the report page built from the activity base URL and
            // the schedule id, sets RESULT_OK and finishes. On failure only a warning is shown and
            // the screen stays open.
            if (mScheduleId != 0) {
                EventShinSyncHelper helper = new EventShinSyncHelper();
                helper.pushEventDataSync(mScheduleId, mTrainModel, true);
                helper.setEventShinSyncHelperCallback(new EventShinSyncHelper.EventShinSyncHelperCallback() {
                    @Override
                    public void onSyncResponse(boolean isSuccess) {
                        if (isSuccess) {
                            TipHelper.showTip(ShinPerformanceActivity.this, "提交成功");
                            //跳转到报告页面
                            String url = ApiBaseUrl.getActivityUrl() + "#/insait8/report/" + mScheduleId;
                            BaseWebActivity.redirectTo(ShinPerformanceActivity.this, url, "", true, false);
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            TipHelper.showWarnTip(ShinPerformanceActivity.this, "提交成绩失败");
                        }
                    }
                });
            } else {
                // Without a schedule id the user picks a schedule for this record instead.
                ScheduleChooseActivity.redirectTo(this, mTrainModel, true);
            }
        } else if (id == R.id.button_dynamic) {
            // Capture only starts once image permission is granted; a denial does nothing.
            PermissionUtil.readImagePermission(this, ((allGranted, message) -> {
                if (allGranted) {
                    saveToMediaStore();
                }
            }));
        }
    }

    /**
     * Shows a progress dialog, waits 500 ms, captures the list, then waits another 500 ms before
     * compressing. Both runnables post through a Handler on the calling thread's looper. The bytes
     * go to FlutterDynamicSendActivity together with the record id. If the capture is null, the
     * dialog is dismissed and a warning shown.
     */
    private void saveToMediaStore() {
        TipHelper.showProgressDialog(this, R.string.tip_shotting, false);
        new Handler().postDelayed(() -> {
            getScreenShotBitmap();
            new Handler().postDelayed(() -> {
                if (saveBitmap != null) {
                    byte[] imageByte = getByteArray(saveBitmap, 100);

                    // Stays null when no model was passed in.
                    String sportRecordId = null;
                    if (mTrainModel != null) {
                        sportRecordId = mTrainModel.getId();
                    }

                    FlutterDynamicSendActivity.redirectTo(ShinPerformanceActivity.this, imageByte, null, sportRecordId);
                } else {
                    TipHelper.dismissProgressDialog();
                    TipHelper.showWarnTip(this, "截图失败");
                }
            }, 500);
        }, 500);
    }

    /**
     * Compresses saveBitmap as JPEG and, while the result exceeds 300000 bytes, recurses at 80% of
     * the quality, truncated: 100, 80, 64, 51, 40 and so on.
     */
    private byte[] getByteArray(Bitmap bitmap, int maxQuality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        saveBitmap.compress(Bitmap.CompressFormat.JPEG, maxQuality, baos);
        byte[] imageByte = baos.toByteArray();
        if (imageByte.length > 300000) {
            return getByteArray(bitmap, (int) (maxQuality * 0.8));
        } else {
            return imageByte;
        }
    }

    @Override
    protected void getScreenShotBitmap() {
        //保险起见 判断当前bitmap是否已在使用 若在使用则先进行回收
        if (saveBitmap != null && !saveBitmap.isRecycled()) {
            saveBitmap.recycle();
            saveBitmap = null;
        }
        saveBitmap = shotRecyclerView();
    }

    /**
     * Builds a fresh holder for every adapter position and binds it directly, so off-screen items
     * are drawn too. Each item is snapshotted through getDrawingCache, or replaced by the
     * adapter's composite bitmap for a CompositeView holder that has one. The snapshots are then
     * stacked top to bottom on a bitmap as wide as the recycler. It returns null when there is no
     * adapter.
     */
    public Bitmap shotRecyclerView() {
        Bitmap bigBitmap = null;
        if (mAdapter != null) {
            int itemCount = mAdapter.getItemCount();
            Paint paint = new Paint();

            // 创建一个Bitmap的缓存区域
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int maxSize = cacheSize / 8;
            LruCache<String, Bitmap> mBitmaps = new LruCache<>(maxSize);

            // 计算出控件为一个recylerview需要的总高度
            int h = 0;
            for (int i = 0; i < itemCount; i++) {
                RecyclerView.ViewHolder holder = mAdapter.createViewHolder(mRecyclerView, mAdapter.getItemViewType(i));
                mAdapter.onBindViewHolder(holder, i);
                Bitmap itemBitmap = getDrawingCache(holder.itemView);
                if (holder instanceof CompositeView && mAdapter.getCompositeBitmap() != null) {
                    itemBitmap = mAdapter.getCompositeBitmap();
                }
                if (itemBitmap != null) {
                    mBitmaps.put(String.valueOf(i), itemBitmap);
                }
                // The measured height was set by the measure call inside getDrawingCache.
                h += holder.itemView.getMeasuredHeight();
            }

            bigBitmap = Bitmap.createBitmap(mRecyclerView.getMeasuredWidth(), h, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.TRANSPARENT);

            int iHeight = 0;
            for (int i = 0; i < itemCount; i++) {
                Bitmap tempBitmap = mBitmaps.get(String.valueOf(i));
                // Recycled bitmaps are skipped because drawing one would throw.
                if (tempBitmap.isRecycled()) {//判断bitmap是否被回收 如果回收了 继续绘制会出错
                    Log.e("", i + " temp bitmap is recycled");
                    continue;
                }
                bigCanvas.drawBitmap(tempBitmap, 0f, iHeight, paint);
                // The offset advances by the bitmap's own height, which matters where a composite
                // bitmap replaced the view snapshot.
                iHeight += tempBitmap.getHeight();
                // Each item bitmap except the first is recycled once it has been copied into
                // bigBitmap.
                if (i != 0 && !tempBitmap.isRecycled())
                    tempBitmap.recycle();

            }
        }
        return bigBitmap;
    }

    /***
     * 获得Bitmap的信息
     */
    private Bitmap getDrawingCache(View view) {
        int iWidthSpec, iHeightSpec;
        // Items are measured at exactly the recycler's width with unconstrained height, so each
        // takes its natural height. layout then gives the view a size, which buildDrawingCache
        // needs.
        iWidthSpec = View.MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY);
        iHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(iWidthSpec, iHeightSpec);
        int iMeasureWidth = view.getMeasuredWidth();
        int iMeasureHeight = view.getMeasuredHeight();
        view.layout(0, 0, iMeasureWidth, iMeasureHeight);

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
}
