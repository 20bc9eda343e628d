/*
 * Animates a training result panel. It shows a count that climbs to the training value, a
 * background that rotates once and a result image that pops in, and it also fills in the
 * best-score and time texts. Callers set the target with setTrainValue first. They then pick one
 * display path: showNotAnim for the final state at once, showBackgroundAnim for a pop-in followed
 * by rotation and counting, or showBackgroundAnimByVideo for counting at once with a delayed
 * rotation. Counting runs on a worker thread, which posts text updates through mHandler and fires
 * the listener when the count reaches the target.
 */
package com.bravalin.insaitjoyball.modules.home.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public class ResultProcessViewHelper {
    /**
     * Created in the constructor, so the count updates it receives run on the looper of the thread
     * that built this helper.
     */
    protected Handler mHandler = null;
    /**
     * Target the counter climbs to; set by setTrainValue before an animation starts.
     */
    protected int mTrainValue;
    /**
     * Current counter value, starting at 0 as a field default. Only the worker thread in
     * runAddCountAnim increases it.
     */
    protected int mAddAnimValue;
    private AlternateBoldTextView mTrainCountTv;
    private ImageView mRoateBgImg;
    private ImageView mProcessImg;
    protected AlternateBoldTextView mTrainTimeTv;
    protected int mProcessImgResId;
    protected ResultProcessViewHelperListener mResultProcessViewHelperListener;
    protected AlternateBoldTextView mBestTv;

    public ResultProcessViewHelper(View processRootView, TrainEntity trainEntity) {
        mHandler = new Handler();
        mTrainCountTv = processRootView.findViewById(R.id.tv_result_process_count);
        mRoateBgImg = processRootView.findViewById(R.id.img_train_result_roate);
        mProcessImg = processRootView.findViewById(R.id.img_train_result_process);
        mTrainTimeTv = processRootView.findViewById(R.id.tv_result_process_time);
        mBestTv = processRootView.findViewById(R.id.tv_result_best);
        mProcessImgResId = R.drawable.pic_result;
    }

    public void setBestScore(String bestScore) {
        mBestTv.setText(bestScore);
    }

    /**
     * Takes seconds and multiplies by 1000 before formatting, for example 75 becomes 75000.
     */
    public void setTrainTime(long time) {
        mTrainTimeTv.setVisibility(View.VISIBLE);
        mTrainTimeTv.setText(TimeUtil.stringToMMSS(time * 1000));
    }

    /**
     * Shows the final state without motion: the result image, the full value, and the rotating
     * background hidden.
     */
    public void showNotAnim() {
        mProcessImg.setImageResource(mProcessImgResId);
        mRoateBgImg.setVisibility(View.INVISIBLE);
        mTrainCountTv.setText(String.valueOf(mTrainValue));
    }

    /**
     * Grows the result image from half to full size around its centre while fading it from half to
     * full opacity, both over 200 ms. The true flag makes the two animations share one
     * interpolator. When it ends, the rotation and the count start together with 500 ms each.
     */
    public void showBackgroundAnim() {
        // 缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        // 然后是透明度动画，1.0是完全不透明，0.0是全透明
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(200);
        // 动画集
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mProcessImg.setImageResource(mProcessImgResId);
                showBgRotateAnim(500);
                runAddCountAnim(500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mProcessImg.startAnimation(animationSet);
    }

    /**
     * The count starts at once with a short 100 ms pop, while the rotation is posted to start 500
     * ms later.
     */
    public void showBackgroundAnimByVideo() {
        mProcessImg.setImageResource(mProcessImgResId);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showBgRotateAnim(500);
            }
        }, 500);
        runAddCountAnim(100);
    }

    public void setTrainValue(int trainValue) {
        this.mTrainValue = trainValue;
    }

    public void setResultProcessViewHelperListener(ResultProcessViewHelperListener resultProcessViewHelperListener) {
        mResultProcessViewHelperListener = resultProcessViewHelperListener;
    }

    /**
     * Turns the background linearly from 0 to 240 degrees around its centre for the given time. It
     * shows the background first and hides it with GONE when the rotation ends.
     */
    public void showBgRotateAnim(long animationDuration) {
        mRoateBgImg.setVisibility(View.VISIBLE);
        Animation rotateAnimation = new RotateAnimation(0f, 240f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(animationDuration);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRoateBgImg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRoateBgImg.setAnimation(rotateAnimation);
    }

    /**
     * The count text grows from 20% to full size. Meanwhile a worker thread posts the current
     * value, stops once it reaches mTrainValue, and otherwise sleeps 10 ms and adds 1. A target of
     * 300 from 0 takes 300 steps of at least 10 ms, about 3 s. If the count is already at or above
     * the target, it posts once and stops.
     */
    protected void runAddCountAnim(long animationDuration) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.2F, 1.0F, 0.2F, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(animationDuration);
        mTrainCountTv.startAnimation(scaleAnimation);

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field when the posted task runs, so the text can show a
                            // value a step ahead of the one just checked.
                            mTrainCountTv.setText(String.valueOf(mAddAnimValue));
                        }
                    });
                    if (mAddAnimValue >= mTrainValue) {
                        if (null != mResultProcessViewHelperListener) {
                            // Runs on the worker thread, not on the handler's thread.
                            mResultProcessViewHelperListener.onCountAddAnimEnd();
                        }
                        break;
                    } else {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mAddAnimValue += 1;
                    }
                }
            }
        }).start();
    }

    /**
     * Callback fired once a count run reaches the target value.
     */
    public interface ResultProcessViewHelperListener {
        void onCountAddAnimEnd();
    }
}
