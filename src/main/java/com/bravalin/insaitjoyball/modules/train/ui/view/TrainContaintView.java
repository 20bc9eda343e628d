/*
 * Shows a live training screen: a spinning progress image, a count that ticks up toward the latest
 * value, a countdown time and up to four metric panels chosen by training type. setTrainType picks
 * which AnimDataView panels show and what they label. updateTrainData feeds each new TrainEntity
 * into setTrainCount, which updates the panels and raises the target count. The count ticks up on
 * a pool thread, one step per 100 ms, and each step's text is set on the main thread through
 * mHandler. mCurrentCount, mNewCounts and isCountAddRunning are shared between the UI thread and
 * that worker and are guarded by the view's own monitor.
 */
package com.bravalin.insaitjoyball.modules.train.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.entity.AdvancedEntity;
import com.bravalin.insaitjoyball.modules.train.entity.ExpertEntity;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.view.fonts.MyriadProBoldTextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrainContaintView extends LinearLayout {
    protected static final String TAG = "TrainView";
    private ImageView mRotateImg;
    private TextView mTrainCountTv;
    private MyriadProBoldTextView mCountdownTimeTv;
    protected RotateAnimation mRotateAnimation;
    protected AnimDataView mAnimData1View;
    protected AnimDataView mAnimData2View;
    protected AnimDataView mAnimData3View;
    protected AnimDataView mAnimData4View;
    /**
     * Bound to the main looper so the worker can update mTrainCountTv on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Steps mCurrentCount one at a time toward mNewCounts. E.g. from 3 to 6 it posts 4, 5
            // and 6 about 100 ms apart, then the next pass finds 6 >= 6, clears isCountAddRunning,
            // posts once more and exits. A target raised during the run is picked up by the same
            // loop; a count already past the target is set to the target.
            for (boolean running = true; running; ) {
                synchronized (TrainContaintView.this) {
                    // Clearing isCountAddRunning under the same lock that setTrainCount checks
                    // keeps a second worker from starting while this one still counts.
                    if (mCurrentCount >= mNewCounts) {
                        isCountAddRunning = false;
                        mCurrentCount = mNewCounts;
                        running = false;
                    } else {
                        mCurrentCount++;
                    }
                }
                if (running) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Posted after every pass, including the last; the text shows mCurrentCount as it
                // is when the main thread runs this, not when it was posted.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTrainCountTv.setText(Integer.toString(mCurrentCount));
                    }
                });
            }
        }
    };
    protected TrainTypeEntity mTrainTypeEntity;
    protected ExecutorService mExecutorService;
    /**
     * Read without the lock by the posted text update; volatile makes the worker's latest write
     * visible there.
     */
    private volatile int mCurrentCount;
    private int mNewCounts;
    /**
     * True from runAddCountAnim until the worker reaches the target; guarded by this.
     */
    private boolean isCountAddRunning;

    public TrainContaintView(Context context) {
        this(context, null);
    }

    public TrainContaintView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute to the three-argument constructor.
        this(context, attrs, -1);
    }

    public TrainContaintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.TOP);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachment to this layout, so rootView is this view and the lookups below
        // search its children.
        View rootView = inflater.inflate(R.layout.view_train, this, true);

        mRotateImg = rootView.findViewById(R.id.img_rotate_process1);
        mTrainCountTv = rootView.findViewById(R.id.tv_train_count);
        mCountdownTimeTv = rootView.findViewById(R.id.tv_train_countdown_time);

        mAnimData1View = rootView.findViewById(R.id.animDataView_train_1);
        mAnimData2View = rootView.findViewById(R.id.animDataView_train_2);
        mAnimData3View = rootView.findViewById(R.id.animDataView_train_3);
        mAnimData4View = rootView.findViewById(R.id.animDataView_train_4);

        // All panels start hidden; setTrainType shows the ones the type needs.
        mAnimData1View.setVisibility(GONE);
        mAnimData2View.setVisibility(GONE);
        mAnimData3View.setVisibility(GONE);
        mAnimData4View.setVisibility(GONE);

        // One pool per view; each count run takes a thread from it.
        mExecutorService = Executors.newCachedThreadPool();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * typeEntity must be non-null. JUGGLE shows four panels (frequency, revolution, fluency,
     * drops); the listed step drills show two (frequency, fluency); any other type leaves every
     * panel hidden. -1 is passed in place of a unit resource for fluency.
     */
    public void setTrainType(TrainTypeEntity typeEntity){
        mTrainTypeEntity = typeEntity;
        switch (mTrainTypeEntity.getTrainType()){
            case JUGGLE:
                //颠球
                mAnimData1View.setVisibility(VISIBLE);
                mAnimData2View.setVisibility(VISIBLE);
                mAnimData3View.setVisibility(VISIBLE);
                mAnimData4View.setVisibility(VISIBLE);
                mAnimData1View.initData(R.string.score_type_frequency, R.string.unit_frequency_s, R.drawable.gif_ani_frequency);
                mAnimData2View.initData(R.string.score_type_revolution, R.string.unit_rotate_r_s, R.drawable.gif_ani_rotate);
                mAnimData3View.initData(R.string.score_type_fluency, -1, R.drawable.gif_ani_fluency);
                mAnimData4View.initData(R.string.score_type_drops, R.string.unit_times, R.drawable.gif_ani_drop);
                break;
            case STEPS:
            case SIDE_STEPS:
            case TIP_TAP:
            case ROLL_TAP:
            case PUSH_PULL:
            case V_PUSH_PULL:
            case INSTEP_PUSH_PULL:
            case V_INSTEP_PUSH_PULL:
            case BOTH_FEET_PUSH_PULL:
            case BACK_CHOP:
            case BOTH_FEET_INSTEP_PUSH_PULL:
            case V_BACK_PUSH_PULL:
                mAnimData1View.setVisibility(VISIBLE);
                mAnimData2View.setVisibility(VISIBLE);
                mAnimData1View.initData(R.string.score_type_frequency, R.string.unit_frequency_s, R.drawable.gif_ani_frequency);
                mAnimData2View.initData(R.string.score_type_fluency, -1, R.drawable.gif_ani_fluency);
                break;
        }
    }

    /**
     * Sets the count to 0 under the lock and clears the rotation so the next startTrain builds a
     * new one; mNewCounts is kept.
     */
    public void resetTrain(){
        synchronized (this) {
            mCurrentCount = 0;
        }
        mRotateAnimation = null;
        mRotateImg.clearAnimation();
        mTrainCountTv.setText("0");
    }

    public void stopAnim(){
        mRotateAnimation = null;
        mRotateImg.clearAnimation();
    }

    public void pauseAnim(){
        // Cancels the running rotation but, unlike stopAnim, keeps mRotateAnimation set.
        if (mRotateImg.getAnimation() != null){
            mRotateImg.getAnimation().cancel();
        }
    }

    public void startTrain(){
        runningTipRotateAnim();
    }

    public void updateTimeMills(long mills){
        mCountdownTimeTv.setText(TimeUtil.stringToMMSS(mills));
    }

    public void updateTrainData(TrainEntity entity){
        setTrainCount(entity);
    }

    protected void runningTipRotateAnim(){
        // Returns if a rotation already exists, so repeated startTrain calls do not restart it.
        if(mRotateAnimation != null)return;
        // 360 × 60 degrees over 60 s with a linear interpolator is one full turn per second,
        // repeated forever, pivoting on the image's centre.
        mRotateAnimation = new RotateAnimation(0, 360f*60, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(1000*60);
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setInterpolator(lin);
        mRotateImg.startAnimation(mRotateAnimation);
    }

    /**
     * Rookie and Expert entities fill panels 1 and 2 with frequency and fluency; Advanced fills
     * four for JUGGLE (frequency, spin speed, fluency, bounce counts) and two otherwise. Other
     * entity types leave mNewCounts and the panels unchanged.
     */
    protected void setTrainCount(TrainEntity entity){
        synchronized (this) {
            if (entity instanceof RookieEntity) {
                //新手
                mNewCounts = ((RookieEntity) entity).getCounts();
                mAnimData1View.updateDataValue(((RookieEntity) entity).getFrequency());
                mAnimData2View.updateDataValue(((RookieEntity) entity).getFluency());
            } else if (entity instanceof AdvancedEntity) {
                //高级
                AdvancedEntity advancedEntity = (AdvancedEntity) entity;
                mNewCounts = advancedEntity.getCounts();
                switch (entity.getTrainType()){
                    case JUGGLE:
                        mAnimData1View.updateDataValue(advancedEntity.getFrequency());
                        mAnimData2View.updateDataValue(advancedEntity.getSpinSpeed());
                        mAnimData3View.updateDataValue(advancedEntity.getFluency());
                        mAnimData4View.updateDataValue(advancedEntity.getBounceCounts());
                        break;
                    default:
                        mAnimData1View.updateDataValue(advancedEntity.getFrequency());
                        mAnimData2View.updateDataValue(advancedEntity.getFluency());
                        break;
                }
            } else if(entity instanceof ExpertEntity){
                //专业
                ExpertEntity expertEntity = (ExpertEntity) entity;
                mNewCounts = expertEntity.getCounts();
                mAnimData1View.updateDataValue(expertEntity.getFrequency());
                mAnimData2View.updateDataValue(expertEntity.getFluency());
            }
            // Starts a worker only when none is counting; otherwise the running loop picks up the
            // new target.
            if(!isCountAddRunning)runAddCountAnim();
        }
    }

    /**
     * Called from setTrainCount with the lock already held, so synchronized is re-entered; the
     * worker then runs on a pool thread and contends for the same lock.
     */
    protected synchronized void runAddCountAnim(){
        Logger.d(TAG, "mCurrentCount=" + mCurrentCount + " mNewCounts=" + mNewCounts);
        isCountAddRunning = true;
        mExecutorService.execute(mUpdateRunnable);
    }
}
