/*
 * A vertical, horizontally centred score tile that shows a value above a label written as
 * "type(unit)". The constructor reads the XML attributes (score text, unit and type string
 * resources, and a colour that defaults to white) and inflates the item layout into itself.
 * onFinishInflate then binds the two text views and applies those values, and the setters below
 * rely on the views found there. setScoreValueAnim counts the shown value up from 0 on a worker
 * thread that posts each step to the main-thread handler. isFloat decides whether values print as
 * floats or as truncated ints.
 */
package com.bravalin.insaitjoyball.modules.train.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;
import com.bravalin.insaitjoyball.view.fonts.MyriadProRegularTextView;

public class TrainScoreItemLayout extends LinearLayout {

    private int mScoreTypeResId;    // 分数名称id

    private String mSroceStr;         // 分数

    private int mScoreColor;        // 分数颜色

    private int mUnitResId;         //单位

    private AlternateBoldTextView mScoreTv;   // 分数
    private MyriadProRegularTextView mScoreTypeTv;  // 分数名称

    /**
     * When true, values print with String.valueOf(float), so 12.5 shows "12.5"; otherwise the
     * value is cast to int, so 12.9 shows "12".
     */
    private boolean isFloat;

    /**
     * Target value; the count-up thread reads it on every tick, so setScoreValue also changes the
     * goal of a running animation.
     */
    protected float mScoreValue;
    /**
     * Current count-up value. It starts at 0 and rises by 1 each tick until it reaches
     * mScoreValue.
     */
    protected float mAddValue;
    /**
     * Thread for the running count-up; it is interrupted when a new animation starts.
     */
    protected Thread mThread;
    /**
     * Bound to the main looper so the worker thread can hand text updates to the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public TrainScoreItemLayout(Context context) {
        this(context, null);
    }

    public TrainScoreItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TrainScoreItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性中的内容
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrainScoreLayout, 0, 0);
        // Reads the attributes and recycles the array before the layout is inflated; the values
        // are applied later in onFinishInflate.
        if (typedArray != null) {
            mSroceStr = typedArray.getString(R.styleable.TrainScoreLayout_score);
            mUnitResId = typedArray.getResourceId(R.styleable.TrainScoreLayout_unit, 0);
            mScoreTypeResId = typedArray.getResourceId(R.styleable.TrainScoreLayout_scoreType, 0);
            // If scoreColor is absent, the score is drawn white.
            mScoreColor = typedArray.getColor(R.styleable.TrainScoreLayout_scoreColor, Color.WHITE);
            typedArray.recycle();
        }

        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        // 添加布局
        LayoutInflater.from(context).inflate(R.layout.item_train_score, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mScoreTv = findViewById(R.id.tv_train_score_value);
        mScoreTypeTv = findViewById(R.id.tv_train_score_type_name);

        mScoreTv.setText(mSroceStr);

        // Builds the label; for example, type "Speed" with unit "s" becomes "Speed(s)". With a
        // unit id of 0 the label is the bare type name.
        String scoreType = getContext().getString(mScoreTypeResId);
        if (mUnitResId != 0) {
            String unit = getContext().getString(mUnitResId);
            if (!TextUtils.isEmpty(unit) && unit.length() > 0) {
                scoreType = String.format("%s(%s)", scoreType, unit);
            }
        }

        // A colour of 0 (fully transparent) leaves the layout's own text colour in place.
        if (mScoreColor != 0) {
            mScoreTv.setTextColor(mScoreColor);
        }
        mScoreTypeTv.setText(scoreType);
    }

    /**
     * Uses the same label rule as onFinishInflate and stores both ids. A unit of 0 means no
     * "(unit)" suffix.
     */
    public void initDataName(int scorType, int unit) {
        mScoreTypeResId = scorType;
        mUnitResId = unit;
        String scoreType = getContext().getString(mScoreTypeResId);
        if (mUnitResId != 0) {
            String unitStr = getContext().getString(mUnitResId);
            if (!TextUtils.isEmpty(unitStr) && unitStr.length() > 0) {
                scoreType = String.format("%s(%s)", scoreType, unitStr);
            }
        }
        mScoreTypeTv.setText(scoreType);
    }

    /**
     * Only the type id is stored here. Formatting with %s takes the SpannableString's plain text,
     * so any styling spans on the unit are not kept.
     */
    public void initDataName(int scorType, SpannableString unit) {
        mScoreTypeResId = scorType;
        String scoreType = getContext().getString(mScoreTypeResId);
        if (!TextUtils.isEmpty(unit) && unit.length() > 0) {
            scoreType = String.format("%s(%s)", scoreType, unit);
        }
        mScoreTypeTv.setText(scoreType);
    }

    public void setScoreColor(int scoreColor){
        mScoreTv.setTextColor(scoreColor);
    }

    public void setScoreTypeColor(int scoreTypeColor){
        mScoreTypeTv.setTextColor(scoreTypeColor);
    }

    public void setFloat(boolean isF) { isFloat = isF;}

    /**
     * Keeps the stored string in step with what is shown.
     */
    public void setScoreStr(String scoreStr) {
        this.mSroceStr = scoreStr;
        mScoreTv.setText(scoreStr);
    }

    /**
     * Shows the value at once, with no animation.
     */
    public void setScoreValue(float scoreValue) {
        mScoreValue = scoreValue;
        if(isFloat){
            mScoreTv.setText(String.valueOf(scoreValue));
        }else {
            mScoreTv.setText(String.valueOf((int) scoreValue));
        }
    }

    /**
     * Resetting the counter to 0 makes every call count up from zero, not from the value shown
     * before.
     */
    public void setScoreValueAnim(float scoreValue) {
        mScoreValue = scoreValue;
        mAddValue = 0;

        runAddCountAnim();
    }

    protected void runAddCountAnim() {
        // The old thread ends in its sleep catch. If the interrupt arrives between sleeps, the
        // flag stays set and the next sleep throws at once.
        if (null != mThread) {
            mThread.interrupt();
        }

        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass posts a display update, stops once the target is reached, and
                // otherwise sleeps 10 ms and adds 1. A target of 250 therefore takes about 251
                // posts, roughly 2.5 s.
                while (true) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads mAddValue when it runs on the main thread, not
                            // when it was posted. Once the counter reaches the target, the exact
                            // target is shown: a float target of 12.5 shows 12, then 13 is reached
                            // and "12.5" is displayed, never 13.
                            if (mAddValue >= mScoreValue) {
                                if(isFloat){
                                    mScoreTv.setText(String.valueOf(mScoreValue));
                                }else{
                                    mScoreTv.setText(String.valueOf((int) mScoreValue));
                                }
                            } else {
                                if(isFloat){
                                    mScoreTv.setText(String.valueOf((mAddValue)));
                                }else{
                                    mScoreTv.setText(String.valueOf((int) mAddValue));
                                }
                            }
                        }
                    });

                    // The loop ends only after posting the update that shows the final target.
                    if (mAddValue >= mScoreValue) {
                        break;
                    }

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // 被新的动画线程取代
                        return;
                    }
                    // The step is always 1, so the run time grows linearly with the target.
                    mAddValue++;
                }
            }
        });
        mThread.start();
    }
}
