/*
 * Draws a three-option selector as three titles in a row with a colored underline beneath the
 * selected one, and reports the chosen index (0, 1 or 2) to an OnCheckedChangeListener.
 * onSizeChanged computes the geometry, and the ViewState setters and onDraw depend on it. Taps go
 * through toggle, which either applies the new ViewState at once or starts the shared
 * ValueAnimator. The animator's update listener blends viewState between beforeState and
 * afterState according to animateState, and its end listener advances animateState and broadcasts
 * the change. The drag states form a separate path that is entered only through the
 * postPendingDrag runnable.
 */
package com.bravalin.insaitjoyball.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyball.R;

/**
 * Padding is forced to zero and click listeners are ignored, so all insets come from borderWidth
 * and all input arrives through onTouchEvent.
 */
public class MultiSwitchButton extends View {

    /**
     * Inset in px applied on every side of the view; it defaults to 1 dp when the attribute is
     * absent.
     */
    private int borderWidth;
    private int checkedColor, uncheckColor;
    /**
     * 0 is left, 1 is center and 2 is right; the state setters draw any other value as left.
     */
    private int selectedIndex;
    private boolean enableEffect;
    /**
     * Underline start x in px for the left, right and center selections; all three are set in
     * onSizeChanged.
     */
    private float buttonMinX, buttonMaxX, buttonCenter;
    private static final int DEFAULT_WIDTH = dp2pxInt(120);
    private static final int DEFAULT_HEIGHT = dp2pxInt(40);
    /**
     * SWITCH marks a tap-driven slide. PENDING_DRAG becomes DRAGING when its animation ends.
     * PENDING_RESET and PENDING_SETTLE animate back to rest and then return to NONE.
     */
    private final int ANIMATE_STATE_NONE = 0, ANIMATE_STATE_PENDING_DRAG = 1, ANIMATE_STATE_DRAGING = 2, ANIMATE_STATE_PENDING_RESET = 3, ANIMATE_STATE_PENDING_SETTLE = 4, ANIMATE_STATE_SWITCH = 5;
    /**
     * height and width are the view size minus borderWidth on both sides; left, top, right and
     * bottom are the inset edges.
     */
    private float height, viewRadius, left, top, right, bottom, width;
    private int background;
    protected Paint mTextPaint;
    protected String mLeftTitle, mCenterTitle, mRightTitle;
    protected float mButtonWidth;
    private RectF rect = new RectF();
    private ValueAnimator valueAnimator;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * onDraw renders only viewState; beforeState and afterState are the start and end points the
     * animator interpolates between.
     */
    private ViewState viewState, beforeState, afterState;
    private int animateState = ANIMATE_STATE_NONE;
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * isEventBroadcast is true only while the listener runs, which lets toggle reject a switch
     * made from inside onCheckedChanged.
     */
    private boolean isTouchingDown = false, isUiInited = false, isEventBroadcast = false;
    private long touchDownTime;
    protected float mLineWidthPx;
    Rect bounds = new Rect();
    /**
     * Scales both the underline length and the title offsets to 1.08 times one third of the inner
     * width.
     */
    protected float mSelectF = 1.08f;

    private static class ViewState {

        float buttonStartX;
        int leftTitleColor, centerTitleColor, rightTitleColor;

        ViewState() {
        }

        /**
         * Copies field by field so the three ViewState objects stay separate instances and only
         * their values move between them.
         */
        private void copy(ViewState state) {

            buttonStartX = state.buttonStartX;
            leftTitleColor = state.leftTitleColor;
            centerTitleColor = state.centerTitleColor;
            rightTitleColor = state.rightTitleColor;

        }

    }

    public MultiSwitchButton(Context context) {
        super(context);
        init(context, null);
    }

    public MultiSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MultiSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MultiSwitchButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * Registration is swallowed; selection changes are reported only through
     * OnCheckedChangeListener.
     */
    @Override
    public final void setOnClickListener(OnClickListener l) {
    }

    @Override
    public final void setOnLongClickListener(@Nullable OnLongClickListener l) {
    }

    /**
     * Whatever values are passed, padding stays zero, because the geometry in onSizeChanged
     * assumes only borderWidth as inset.
     */
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(0, 0, 0, 0);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        // With no AttributeSet (the code-only constructor) every opt helper returns its default.
        TypedArray attributes = attrs != null ? context.obtainStyledAttributes(attrs, R.styleable.MultiSwitchButton) : null;

        int defaultThemeColor = ContextCompat.getColor(context, R.color.theme_green);
        // Without the attribute, uncheckColor falls back to Integer.MIN_VALUE, and checkedColor
        // and background fall back to the theme green.
        uncheckColor = optColor(attributes, R.styleable.MultiSwitchButton_msb_uncheck_color, Integer.MIN_VALUE);
        checkedColor = optColor(attributes, R.styleable.MultiSwitchButton_msb_checked_color, defaultThemeColor);
        borderWidth = optPixelSize(attributes, R.styleable.MultiSwitchButton_msb_border_width, dp2pxInt(1));
        int duration = optInt(attributes, R.styleable.MultiSwitchButton_msb_effect_duration, 300);

        selectedIndex = optInt(attributes, R.styleable.MultiSwitchButton_msb_checked, 0);
        background = optColor(attributes, R.styleable.MultiSwitchButton_msb_background, defaultThemeColor);
        enableEffect = optBoolean(attributes, R.styleable.MultiSwitchButton_msb_enable_effect, true);


        mLeftTitle = optString(attributes, R.styleable.MultiSwitchButton_msb_left_title);
        mCenterTitle = optString(attributes, R.styleable.MultiSwitchButton_msb_center_title);
        mRightTitle = optString(attributes, R.styleable.MultiSwitchButton_msb_right_title);

        if (attributes != null) {
            // Recycled only after every value has been read, since the opt helpers need the array.
            attributes.recycle();
        }

        viewState = new ViewState();
        beforeState = new ViewState();
        afterState = new ViewState();

        // A single 0-to-1 animator, 300 ms unless the attribute overrides it, is reused by every
        // transition; animateState decides what each frame changes.
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(duration);
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(animatorUpdateListener);
        valueAnimator.addListener(animatorListener);

        super.setClickable(true);
        super.setPadding(0, 0, 0, 0);

        // Software layer for drawing; the title font is then loaded from the app assets on every
        // construction.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINAlternate-Bold.ttf");
        mTextPaint = new Paint();
        mTextPaint.setTypeface(typeface);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(dp2pxInt(18));
    }

    /**
     * A wrap_content or unspecified dimension is replaced by an exact default of 120 dp wide or 40
     * dp high, while exact sizes pass through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        boolean widthWrapContent = widthSpecMode == MeasureSpec.UNSPECIFIED || widthSpecMode == MeasureSpec.AT_MOST;
        boolean heightWrapContent = heightSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.AT_MOST;

        super.onMeasure(widthWrapContent ? MeasureSpec.makeMeasureSpec(DEFAULT_WIDTH, MeasureSpec.EXACTLY) : widthMeasureSpec,
                heightWrapContent ? MeasureSpec.makeMeasureSpec(DEFAULT_HEIGHT, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example with w=300, h=120 and borderWidth=3: height=114, width=294, viewRadius=57, and
        // the inset edges are 3, 3, 297 and 117.
        height = (h - borderWidth) - borderWidth;
        width = (w - borderWidth) - borderWidth;
        viewRadius = height * 0.5f;

        left = borderWidth;
        top = borderWidth;
        right = w - borderWidth;
        bottom = h - borderWidth;

        // Continuing the example: mButtonWidth=98, buttonMinX=3, buttonCenter=(294-98)/2=98, and
        // buttonMaxX=294-105.84+3=191.16, so the right underline ends at 297, which is the right
        // edge.
        mButtonWidth = width / 3.0f;
        buttonMinX = borderWidth;
        buttonCenter = (width - mButtonWidth) / 2f;
        buttonMaxX = width - mButtonWidth * mSelectF + borderWidth;


        // The XML-supplied index is applied here rather than in init, because the target x
        // positions exist only after sizing.
        if (selectedIndex == 1) {
            setSelectCenterViewState(viewState);
        } else if (selectedIndex == 2) {
            setSelectRightViewState(viewState);
        } else {
            setSelectLeftViewState(viewState);
        }

        isUiInited = true;

        // The underline stroke is 2 dp thick.
        mLineWidthPx = dp2pxInt(2);
        // postInvalidate allows this redraw request from any thread.
        postInvalidate();
    }

    //选中右边时的状态
    private void setSelectRightViewState(ViewState curViewState) {
        // Copying into both endpoints first means afterState keeps the previous title colors and
        // receives only the new underline x. Meanwhile curViewState gets the new colors
        // immediately.
        beforeState.copy(curViewState);
        afterState.copy(curViewState);

        curViewState.leftTitleColor = uncheckColor;
        curViewState.centerTitleColor = uncheckColor;
        curViewState.rightTitleColor = checkedColor;
        curViewState.buttonStartX = buttonMaxX;
        afterState.buttonStartX = buttonMaxX;
    }

    //选中左边时的状态
    private void setSelectLeftViewState(ViewState curViewState) {
        beforeState.copy(curViewState);
        afterState.copy(curViewState);
        curViewState.leftTitleColor = checkedColor;
        curViewState.rightTitleColor = uncheckColor;
        curViewState.centerTitleColor = uncheckColor;

        curViewState.buttonStartX = buttonMinX;
        afterState.buttonStartX = buttonMinX;
    }

    //选中中间时的状态
    private void setSelectCenterViewState(ViewState curViewState) {
        beforeState.copy(curViewState);
        afterState.copy(curViewState);
        curViewState.leftTitleColor = uncheckColor;
        curViewState.centerTitleColor = checkedColor;
        curViewState.rightTitleColor = uncheckColor;
        curViewState.buttonStartX = buttonCenter;
        afterState.buttonStartX = buttonCenter;
    }

    /**
     * The new color is used from the next state change on; colors already held in viewState are
     * redrawn as they are.
     */
    public void setUncheckColor(int uncheckColor) {
        this.uncheckColor = uncheckColor;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Underline first, then the titles on top; an empty or null title is skipped.
        drawButton(canvas, viewState.buttonStartX);
        if (!TextUtils.isEmpty(mLeftTitle)) {
            mTextPaint.setColor(viewState.leftTitleColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.getTextBounds(mLeftTitle, 0, mLeftTitle.length(), bounds);
            // Example: with mButtonWidth=98, baseX=(int)105.84>>1=52. baseY is half of top+height
            // (117>>1=58) plus half the text bounds height, so the text sits vertically centered.
            int baseX = ((int) (mButtonWidth * mSelectF) >> 1);
            int baseY = (((int) (top + height) >> 1) + (bounds.height() >> 1));
            // Left title is centered 52 px right of the inset left edge, over the left underline.
            canvas.drawText(mLeftTitle, left + baseX, baseY, mTextPaint);
        }
        if (!TextUtils.isEmpty(mCenterTitle)) {
            mTextPaint.setColor(viewState.centerTitleColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.getTextBounds(mCenterTitle, 0, mCenterTitle.length(), bounds);
            int baseX = ((int) (mButtonWidth * mSelectF) >> 1);
            int baseY = (((int) (top + height) >> 1) + (bounds.height() >> 1));
            // Center title is offset from buttonCenter, which does not include borderWidth, unlike
            // buttonMinX and buttonMaxX.
            canvas.drawText(mCenterTitle, baseX + buttonCenter, baseY, mTextPaint);
        }
        if (!TextUtils.isEmpty(mRightTitle)) {
            mTextPaint.setColor(viewState.rightTitleColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.getTextBounds(mRightTitle, 0, mRightTitle.length(), bounds);
            int baseX = ((int) (mButtonWidth * mSelectF) >> 1);
            int baseY = (((int) (top + height) >> 1) + (bounds.height() >> 1));
            // Right title is mirrored from the inset right edge by the same baseX.
            canvas.drawText(mRightTitle, right - baseX, baseY, mTextPaint);
        }
    }

    /**
     * 根据传入的四个点与paint 绘图
     *
     * @param canvas 画布
     * @param left   矩形左上位置点x
     * @param top    矩形左上位置点y
     * @param right  矩形右下位置点x
     * @param bottom 矩形右下位置点y
     * @param radius 矩形角圆角点
     * @param paint  画笔
     */
    private void drawRoundRect(Canvas canvas, float left, float top, float right, float bottom, float radius, Paint paint) {
        // The same radius is used for both the x and the y corner radius.
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
    }

    private void drawLine(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
        canvas.drawLine(left, top, right, bottom, paint);
    }

    /**
     * Draws the underline as a horizontal line at y = top + height (the inset bottom edge),
     * starting at leftX and running mButtonWidth * mSelectF px to the right.
     */
    private void drawButton(Canvas canvas, float leftX) {

        // A new Paint is built on every draw, so background and mLineWidthPx changes show up on
        // the next frame.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(mLineWidthPx);
        paint.setColor(background);

        drawLine(canvas, leftX, this.top + height, leftX + mButtonWidth * mSelectF, this.top + height, paint);
    }

    public void toggle() {
    }

    /**
     * Public path: always broadcasts to the listener once the change completes.
     */
    public void toggle(int selectedIndex, boolean animation) {
        toggle(selectedIndex, animation, true);
    }

    private void toggle(int selectedIndex, boolean animation, boolean shouldBroadCast) {
        // Disabled views ignore both programmatic and touch-driven switches.
        if (!isEnabled()) {
            return;
        }

        if (isEventBroadcast) {
            // Throws only if a switch is requested from inside onCheckedChanged, where
            // broadcastEvent has set the flag.
            throw new RuntimeException("should NOT switch the state in method: [onCheckedChanged]!");
        }

        // Re-selecting the current index does nothing and fires no callback.
        if ((this.selectedIndex == selectedIndex)) {
            return;
        }

        // Immediate path: any running animation is cancelled, and viewState jumps to its final
        // colors and position.
        if (!enableEffect || !animation) {

            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }

            if (selectedIndex == 1) {
                setSelectCenterViewState(viewState);
            } else if (selectedIndex == 2) {
                setSelectRightViewState(viewState);
            } else {
                setSelectLeftViewState(viewState);
            }
            this.selectedIndex = selectedIndex;
            postInvalidate();

            if (shouldBroadCast) {
                broadcastEvent();
            }
        } else {

            // A tap-driven slide already in progress wins, so the new request is dropped until it
            // finishes.
            if (animateState == ANIMATE_STATE_SWITCH) {
                return;
            }

            if (valueAnimator.isRunning()) {
                // Cancelling here runs the end handler for the previous state (ValueAnimator
                // delivers onAnimationEnd on cancel) before animateState is overwritten.
                valueAnimator.cancel();
            }


            animateState = ANIMATE_STATE_SWITCH;
            // beforeState holds the current on-screen position. The setter then gives viewState
            // its final colors at once and gives afterState the target x, so only the underline
            // slides.
            beforeState.copy(viewState);
            if (selectedIndex == 1) {
                setSelectCenterViewState(viewState);
            } else if (selectedIndex == 2) {
                setSelectRightViewState(viewState);
            } else {
                setSelectLeftViewState(viewState);
            }
            // The index changes now, but the listener is called only from onAnimationEnd.
            this.selectedIndex = selectedIndex;

            valueAnimator.start();
        }
    }

    /**
     * The flag is cleared even when no listener is set, keeping it false outside a callback.
     */
    private void broadcastEvent() {
        if (onCheckedChangeListener != null) {
            isEventBroadcast = true;
            onCheckedChangeListener.onCheckedChanged(MultiSwitchButton.this, this.selectedIndex);
        }
        isEventBroadcast = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled view lets the touch pass to views underneath.
        if (!isEnabled()) {
            return false;
        }

        int actionId = event.getActionMasked();

        switch (actionId) {
            case MotionEvent.ACTION_DOWN:
                isTouchingDown = true;
                // Press time is recorded to tell a tap (up to 300 ms) from a long press on
                // ACTION_UP.
                touchDownTime = System.currentTimeMillis();
                // Clears any pending drag start left over from an earlier gesture.
                removeCallbacks(postPendingDrag);
                break;
            case MotionEvent.ACTION_UP:
                isTouchingDown = false;
                removeCallbacks(postPendingDrag);

                // a short press selects the tapped third directly
                if (System.currentTimeMillis() - touchDownTime <= 300) {
                    // Maps x to a fraction of the width, clamped to 0..1. Example on a 300 px
                    // view: x=200 gives 0.667 and index 2; x=100 gives 0.333, which is above 0.33,
                    // so index 1; x=90 gives 0.3 and index 0.
                    float x = Math.max(0f, Math.min(1f, (event.getX() / (float) getWidth())));
                    if (x > 0.66f) {
                        toggle(2, true);
                    } else if (x > 0.33f) {
                        toggle(1, true);
                    } else {
                        toggle(0, true);
                    }

                } else  {
                    // A long press acts only in a drag state: a release beyond the first third
                    // settles, and anything else resets. Outside drag states a long release does
                    // nothing.
                    if (isDragState()) {
                        float x = Math.max(0f, Math.min(1f, (event.getX() / (float) getWidth())));
                        if (x > 0.66f) {
                            pendingSettleState();
                        } else if (x > 0.33f) {
                            pendingSettleState();
                        } else {
                            pendingCancelDragState();
                        }
                    } else if (isPendingDragState()) {
                        pendingCancelDragState();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // During a drag the underline follows the finger linearly. Example: f=0.5 with min
                // 3 and max 191.16 gives 97.08.
                float x = event.getX();
                if (isPendingDragState()) {
                    float f = Math.max(0f, Math.min(1f, (x / (float) getWidth())));
                    // While the drag is still pending, position is updated without an invalidate;
                    // the animator's frames redraw it.
                    viewState.buttonStartX = buttonMinX+ (buttonMaxX - buttonMinX) * f;
                } else if (isDragState()) {
                    float f = Math.max(0f, Math.min(1f, (x / (float) getWidth())));
                    viewState.buttonStartX = buttonMinX + (buttonMaxX - buttonMinX) * f;
                    // Left and right title colors cross-fade with the drag fraction; the center
                    // color is left as is.
                    viewState.leftTitleColor = (int) argbEvaluator.evaluate(f, checkedColor, uncheckColor);
                    viewState.rightTitleColor = (int) argbEvaluator.evaluate(f, uncheckColor, checkedColor);
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouchingDown = false;
                removeCallbacks(postPendingDrag);
                // A cancelled gesture animates back to the current selection.
                if (isPendingDragState() || isDragState()) {
                    pendingCancelDragState();
                }
                break;
            default:
                break;
        }

        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    /**
     * @return true if is in animating or drag state
     */
    private boolean isInAnimating() {
        // Any state other than NONE counts, including DRAGING, which no animation is running for.
        return animateState != ANIMATE_STATE_NONE;
    }

    private boolean isPendingDragState() {
        return animateState == ANIMATE_STATE_PENDING_DRAG
                || animateState == ANIMATE_STATE_PENDING_RESET;
    }

    private boolean isDragState() {
        return animateState == ANIMATE_STATE_DRAGING;
    }

    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    /**
     * Turns the animator's 0..1 value into viewState changes. SWITCH moves only the underline.
     * PENDING_DRAG fades only the colors. PENDING_RESET and PENDING_SETTLE move and fade both.
     * NONE and DRAGING change nothing but still redraw.
     */
    private final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = (float) animation.getAnimatedValue();

            if (animateState != ANIMATE_STATE_PENDING_DRAG
                    && animateState != ANIMATE_STATE_PENDING_RESET
                    && animateState != ANIMATE_STATE_PENDING_SETTLE) {
                if (animateState == ANIMATE_STATE_SWITCH) {
                    viewState.buttonStartX = beforeState.buttonStartX + (afterState.buttonStartX - beforeState.buttonStartX) * fraction;
                }
            } else {

                // PENDING_DRAG keeps the underline where the finger left it and changes colors
                // only.
                if (animateState != ANIMATE_STATE_PENDING_DRAG) {
                    viewState.buttonStartX = beforeState.buttonStartX + (afterState.buttonStartX - beforeState.buttonStartX) * fraction;
                }
                viewState.leftTitleColor = (int) argbEvaluator.evaluate(fraction, beforeState.leftTitleColor, afterState.leftTitleColor);
                viewState.centerTitleColor = (int) argbEvaluator.evaluate(fraction, beforeState.centerTitleColor, afterState.centerTitleColor);
                viewState.rightTitleColor = (int) argbEvaluator.evaluate(fraction, beforeState.rightTitleColor, afterState.rightTitleColor);
            }

            postInvalidate();
        }
    };

    /**
     * Advances animateState when a run finishes. Because cancel() also ends a run, these
     * transitions happen on cancel too.
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // SWITCH and SETTLE broadcast on completion, RESET returns quietly, and PENDING_DRAG
            // hands over to manual dragging.
            switch (animateState) {
                case ANIMATE_STATE_SWITCH:
                    animateState = ANIMATE_STATE_NONE;
                    postInvalidate();
                    broadcastEvent();
                    break;
                case ANIMATE_STATE_PENDING_RESET:
                    animateState = ANIMATE_STATE_NONE;
                    postInvalidate();
                    break;
                case ANIMATE_STATE_PENDING_SETTLE:
                    animateState = ANIMATE_STATE_NONE;
                    postInvalidate();
                    broadcastEvent();
                    break;
                case ANIMATE_STATE_PENDING_DRAG:
                    animateState = ANIMATE_STATE_DRAGING;
                    postInvalidate();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Programmatic selection without animation and without a listener callback.
     */
    public void setSelectLeft() {
        toggle(0, false, false);
    }

    public void setSelectCenter() {
        toggle(1, false, false);
    }

    public void setSelectRight() {
        toggle(2, false, false);
    }

    /**
     * Resolves the three string resources immediately; a later configuration change does not
     * re-resolve them.
     */
    public void setButtonTitle(@StringRes int leftTitle, @StringRes int centerTitle, @StringRes int rightTitle) {
        mLeftTitle = getResources().getString(leftTitle);
        mCenterTitle = getResources().getString(centerTitle);
        mRightTitle = getResources().getString(rightTitle);
        postInvalidate();
    }

    public void setButtonTitle(String leftTitle, String centerTitle, String rightTitle) {
        mLeftTitle = leftTitle;
        mCenterTitle = centerTitle;
        mRightTitle = rightTitle;
        postInvalidate();
    }

    /**
     * Starts the drag path only when no other animation or drag is active.
     */
    private final Runnable postPendingDrag = new Runnable() {
        @Override
        public void run() {
            if (!isInAnimating()) {
                pendingDragState();
            }
        }
    };

    private void pendingDragState() {
        // Requires an idle state and a finger still down, so a runnable that fires after release
        // does nothing.
        if (isInAnimating() || !isTouchingDown) {
            return;
        }

        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }

        // beforeState and afterState begin equal to viewState, and only afterState.buttonStartX is
        // retargeted below.
        animateState = ANIMATE_STATE_PENDING_DRAG;
        beforeState.copy(viewState);
        afterState.copy(viewState);

        // Any unexpected index falls through to the left-selection colors.
        switch (selectedIndex) {

            case 2:
                viewState.leftTitleColor = uncheckColor;
                viewState.centerTitleColor = uncheckColor;
                viewState.rightTitleColor = checkedColor;
                afterState.buttonStartX = buttonMaxX;
                break;
            case 1:
                viewState.leftTitleColor = uncheckColor;
                viewState.centerTitleColor = checkedColor;
                viewState.rightTitleColor = uncheckColor;
                afterState.buttonStartX = buttonCenter;
                break;
            default:
            case 0:
                viewState.leftTitleColor = checkedColor;
                viewState.centerTitleColor = uncheckColor;
                viewState.rightTitleColor = uncheckColor;
                afterState.buttonStartX = buttonMinX;
                break;
        }

        valueAnimator.start();
    }

    /**
     * Works only from a drag or pending-drag state and animates back to the position and colors of
     * the unchanged selectedIndex.
     */
    private void pendingCancelDragState() {
        if (!isDragState() && !isPendingDragState()) {
            return;
        }

        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }

        // State is set before the setter call, which also rewrites beforeState and afterState as
        // described for the setters.
        animateState = ANIMATE_STATE_PENDING_RESET;
        beforeState.copy(viewState);
        if (selectedIndex == 1) {
            setSelectCenterViewState(afterState);
        } else if (selectedIndex == 2) {
            setSelectRightViewState(afterState);
        } else {
            setSelectLeftViewState(afterState);
        }

        valueAnimator.start();
    }

    /**
     * Animates toward the position of the current selectedIndex, which this method does not
     * change, then broadcasts from onAnimationEnd.
     */
    private void pendingSettleState() {
        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }

        animateState = ANIMATE_STATE_PENDING_SETTLE;
        beforeState.copy(viewState);
        if (selectedIndex == 1) {
            setSelectCenterViewState(afterState);
        } else if (selectedIndex == 2) {
            setSelectRightViewState(afterState);
        } else {
            setSelectLeftViewState(afterState);
        }

        valueAnimator.start();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        /**
         * @param view      switch button view
         * @param selectedIndex index of the selected item now
         */
        void onCheckedChanged(MultiSwitchButton view, int selectedIndex);
    }

    /**
     * Uses system display metrics rather than a Context, so the static default sizes can be
     * computed when the class loads.
     */
    private static float dp2px(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    private static int dp2pxInt(float dpValue) {
        return (int) dp2px(dpValue);
    }

    private static int sp2pxInt(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().getDisplayMetrics());
    }


    private static int optInt(@Nullable TypedArray attr, int index, int defVal) {
        return attr == null ? defVal : attr.getInt(index, defVal);
    }

    private static String optString(@Nullable TypedArray attr, int index) {
        return attr == null ? null : attr.getString(index);
    }

    /**
     * getDimensionPixelOffset truncates the dimension to whole pixels; the float overload below
     * keeps the fraction.
     */
    private static int optPixelSize(@Nullable TypedArray attr, int index, int defVal) {
        return attr == null ? defVal : attr.getDimensionPixelOffset(index, defVal);
    }

    private static float optPixelSize(@Nullable TypedArray attr, int index, float defVal) {
        return attr == null ? defVal : attr.getDimension(index, defVal);
    }

    private static int optColor(@Nullable TypedArray attr, int index, int defVal) {
        return attr == null ? defVal : attr.getColor(index, defVal);
    }

    private static boolean optBoolean(@Nullable TypedArray attr, int index, boolean defVal) {
        return attr == null ? defVal : attr.getBoolean(index, defVal);
    }
}
