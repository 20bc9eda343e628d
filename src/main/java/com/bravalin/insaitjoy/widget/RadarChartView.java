/*
 * Draws a five-axis radar chart made of three nested pentagons as a grid, spokes from the centre,
 * a title and a score at each vertex, and a filled shape for the scores. onSizeChanged stores the
 * view size, and onLayout then derives the pixels-per-level scale, the start angle and the shared
 * Path that onDraw relies on. onDraw moves the origin to the centre and then layers the fill, the
 * grid lines, the text and the score shape, in that order. All of these passes reuse one Path, one
 * Paint and the same point fields. Nothing is drawn until setRealData supplies exactly five
 * scores, each read on a scale of 100 levels.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

public class RadarChartView extends View {
    private int mWidth;
    private int mHeight;
    /**
     * Number of axes; initData requires the data array to have exactly this many entries, and
     * mAngle is derived from it once, when the field is initialised.
     */
    private int mCount = 5;// 雷达区域的个数

    /**
     * 72 degrees in radians; vertex j sits at angle mAngle * j + mOffsetAngle.
     */
    private float mAngle = (float) (Math.PI * 2 / mCount);// 每个角的弧度
    /**
     * Scores are read on this scale: a value of 100 reaches the outer pentagon, and drawReal caps
     * larger values at it.
     */
    private int mLevelCount = 100;// 雷达区域的圈数
    /**
     * This holds pixels per score level rather than a radius. onLayout sets it to 0.3 × the
     * shorter side / mLevelCount, so the outer radius is mCircleRadius × mLevelCount. For example,
     * an 800×1000 view gives 2.4 px per level and a 240 px outer radius.
     */
    private float mCircleRadius;// 雷达区域最大外圈的半径

    /**
     * Holds a color resource id, resolved with ContextCompat.getColor at draw time. A negative
     * value is a raw opaque ARGB color and is used directly.
     */
    private int mStrokeColor = R.color.theme_green_50;
    /**
     * Fill for the grid pentagons, passed straight to Paint as an ARGB value rather than resolved
     * as a resource id.
     */
    private int mStrengthColor = 0;
    /**
     * Scores, one per axis, ordered from the top vertex going clockwise; drawing is skipped while
     * this is null or empty.
     */
    private int[] mRealData;
    /**
     * Raw ARGB colour that fills and outlines the score shape in drawReal.
     */
    private int mStrengthBorderColor = 0xCCA6FA90;
    private int mTextColor = R.color.color_2a;// resource id, or like mStrokeColor a negative raw ARGB
    /**
     * Colour resource id for any score whose axis has no entry in mNumberColors.
     */
    private int mNumberColor = R.color.theme_green;
    /**
     * Per-axis colour resource ids for the score numbers; entries are always resolved through
     * ContextCompat as resource ids.
     */
    private int[] mNumberColors = new int[]{R.color.theme_green, R.color.theme_green, R.color.theme_green,
            R.color.theme_green, R.color.theme_green};

    /**
     * Scratch coordinates that every draw method overwrites for each vertex; they carry nothing
     * between calls.
     */
    private float mPointPosX;
    private float mPointPosY;
    private float mStrengthBorderWidth;//实际数据边框宽度
    /**
     * Set at the end of each onDraw that had data; it stays false while onDraw returns early.
     */
    public boolean isRedrawn = false;
    /**
     * Created in onLayout and shared by every draw pass, each of which resets it before building
     * its shape.
     */
    protected Path mPath;
    /**
     * Set in onLayout to -9/4 × 72 = -162 degrees, so vertex 1 lands at -90 degrees, straight up.
     * Later vertices step clockwise because screen y grows downward.
     */
    protected float mOffsetAngle;
    /**
     * One dip in pixels; it is the stroke width and the unit for the 5 dp gaps around the text.
     */
    protected int mOneRealPx;
    protected Rect mBounds = new Rect();


    /**
     * Axis titles, indexed from the top vertex clockwise. Field initializers run after the View
     * super constructor, so getResources() is already usable here.
     */
    private String[] mExplains = {
            getResources().getString(R.string.performance_explosiveness),
            getResources().getString(R.string.performance_speed),
            getResources().getString(R.string.performance_power),
            getResources().getString(R.string.performance_balance),
            getResources().getString(R.string.performance_stamina)};
    //标题的字体大小
    private int mTitleTextSize = ScreenUtil.dip2px(BaseApp.getInstance(), 12);
    //分数的字体大小
    protected int mScoreTextSize = ScreenUtil.dip2px(BaseApp.getInstance(), 18);

    /**
     * Gap in pixels between a vertex and its text. onLayout resets it to 1 dp, so a value set
     * through setMargin or toSkinType2 before a layout pass is replaced.
     */
    private int mMargin;
    private Paint mPaint = new Paint();
    private Paint mTextPaint = new Paint();
    protected Typeface mNorwesterFontType;

    public RadarChartView(Context context) {
        this(context, null);
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Only the text paint is prepared here. mTextColor still holds its resource id at this point,
     * so it is resolved through ContextCompat. The score typeface is loaded from the app's assets.
     */
    public RadarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextPaint.setTextSize(mTitleTextSize);
        mTextPaint.setColor(ContextCompat.getColor(getContext(), mTextColor));
        mTextPaint.setAntiAlias(true);
        mNorwesterFontType = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINAlternate-Bold.ttf");
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its own size. The view must already have a
     * size, since Bitmap.createBitmap rejects a zero width or height.
     */
    public Bitmap capture() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    /**
     * Stores the size for onLayout and the draw methods; the framework calls this before onLayout
     * within the same layout pass.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mPath = new Path();
        mOneRealPx = ScreenUtil.dip2px(getContext(), 1);
        // The shorter side bounds the chart; when both sides are equal the width branch gives the
        // same result.
        if (mWidth > mHeight) {
            mCircleRadius = (float) (mHeight * 0.3 / mLevelCount);// 计算出雷达区域的半径
        } else {
            mCircleRadius = (float) (mWidth * 0.3 / mLevelCount);// 计算出雷达区域的半径
        }

        mMargin = ScreenUtil.dip2px(BaseApp.getInstance(), 1);
        mOffsetAngle = -9 * mAngle / 4;// mAngle = 2*PI/5
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, not even the grid; a wrong-length array throws from here.
        if (!initData()) {
            return;
        }
        // Every later coordinate is relative to the view centre. Each draw method also adds
        // mHeight / 12 to y, so the chart sits below the true centre.
        canvas.translate(mWidth / 2, mHeight / 2);// 平移到画布中心
        // Layering order: the grid fill first, then the lines, the text and finally the score
        // shape, so the score shape is drawn over the grid.
        drawPolygon(canvas);// 画雷达区域
        drawLines(canvas);// 画直线
        drawTextFive(canvas);
        drawReal(canvas);
        isRedrawn = true;
    }

    /**
     * Returns false, so that nothing is drawn, when there is no data. It throws
     * IllegalArgumentException when the length differs from mCount, for example four scores for
     * five axes.
     */
    private boolean initData() {
        // 判断是否有数据
        if (mRealData == null || mRealData.length == 0) {
            return false;
        }

        if (mRealData.length != mCount) {
            throw new IllegalArgumentException("realData的大小必须为" + mCount + "个");
        }

        return true;
    }

    /**
     * Fills three nested pentagons at full, 2/3 and 1/3 of the outer radius, largest first, so
     * each smaller one is painted over the previous one; a 240 px outer radius gives 240, 160 and
     * 80 px.
     */
    private void drawPolygon(Canvas canvas) {
        mPaint.reset();
        mPaint.setColor(mStrengthColor);
        mPaint.setStrokeWidth(mOneRealPx);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        int mCircleCount = 3;
        for (int i = 0; i < mCircleCount; i++) {
            float curCircleRadius = mCircleRadius * mLevelCount * (1 - (float) i / mCircleCount);// 当前圆圈的半径
            mPath.reset();
            // Drops the chart a twelfth of the view height below the centre; drawLines,
            // drawTextFive and drawReal use the same shift so that all layers line up.
            float offsetY = (float) (mHeight / 12.0);
            for (int j = 1; j <= mCount; j++) {
                mPointPosX = (float) (curCircleRadius * Math.cos(mAngle * j + mOffsetAngle));
                mPointPosY = (float) (curCircleRadius * Math.sin(mAngle * j + mOffsetAngle)) + offsetY;// 计算出正多边形上每个点的坐标

                if (j == 1) {
                    mPath.moveTo(mPointPosX, mPointPosY);
                } else {
                    mPath.lineTo(mPointPosX, mPointPosY);
                }
            }
            mPath.close();// 闭合路径
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * Strokes the same three pentagons as outlines, then draws five spokes from the shifted centre
     * to the outer vertices.
     */
    private void drawLines(Canvas canvas) {
        mPaint.reset();
        mPaint.setColor(mStrokeColor < 0 ? mStrokeColor : ContextCompat.getColor(getContext(), mStrokeColor));
        mPaint.setStrokeWidth(mOneRealPx);
        mPaint.setStyle(Paint.Style.STROKE);
        // Dashes are 10 px on and 10 px off. The effect is applied from the second ring onward and
        // stays on the paint once set, so the outer ring is solid and the two inner rings are
        // dashed.
        DashPathEffect effect = new DashPathEffect(new float[]{10, 10}, 0);
        int mCircleCount = 3;
        float offsetY = (float) (mHeight / 12.0);
        for (int i = 0; i < mCircleCount; i++) {
            float curCircleRadius = mCircleRadius * mLevelCount * (1 - (float) i / mCircleCount);// 当前蜘蛛丝的半径
            mPath.reset();
            if (i != 0) {
                mPaint.setPathEffect(effect);
            }
            for (int j = 1; j <= mCount; j++) {
                mPointPosX = (float) (curCircleRadius * Math.cos(mAngle * j + mOffsetAngle));
                mPointPosY = (float) (curCircleRadius * Math.sin(mAngle * j + mOffsetAngle) + offsetY);// 蜘蛛丝上每个点的坐标

                if (j == 1) {
                    mPath.moveTo(mPointPosX, mPointPosY);
                } else {
                    mPath.lineTo(mPointPosX, mPointPosY);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }

        // Cleared so that the spokes are drawn solid.
        mPaint.setPathEffect(null);
        // 画直线

        float curCircleRadius = mCircleRadius * mLevelCount;// 当前圆圈的半径
        for (int j = 1; j <= mCount; j++) {
            mPath.reset();
            mPath.moveTo(0, offsetY);
            mPointPosX = (float) (curCircleRadius * Math.cos(mAngle * j + mOffsetAngle));
            mPointPosY = (float) (curCircleRadius * Math.sin(mAngle * j + mOffsetAngle) + offsetY);
            mPath.lineTo(mPointPosX, mPointPosY);
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * Places a title at each outer vertex with the score beneath it, nudging the text by vertex
     * number so that it sits outside the pentagon.
     */
    private void drawTextFive(Canvas canvas) {
        float offsetY = (float) (mHeight / 12.0);
        float curCircleRadius = mCircleRadius * mLevelCount;// 当前圆圈的半径
        for (int i = 1; i <= mCount; i++) {
            mPointPosX = (float) (curCircleRadius * Math.cos(mAngle * i + mOffsetAngle));
            mPointPosY = (float) (curCircleRadius * Math.sin(mAngle * i + mOffsetAngle) + offsetY);// 计算出正多边形上每个点的坐标
            String text = mExplains[(i - 1) % mExplains.length];
            // Measured with whatever size and typeface the paint holds at this point; after the
            // first label, that is the score size and score typeface left by the end of the
            // previous pass.
            float textWidth = mTextPaint.measureText(text);
            float textDescent = mTextPaint.getFontMetrics().descent;
            float textAscent = mTextPaint.getFontMetrics().ascent;
            switch (i) {
                case 1:
                    // At the top vertex the title is measured at score size, and its bounds height
                    // plus mMargin lifts the text clear of the apex.
                    mTextPaint.setTextSize(mScoreTextSize);
                    mTextPaint.setTypeface(mNorwesterFontType);
                    mTextPaint.getTextBounds(text, 0, text.length(), mBounds);
                    mPointPosY = mPointPosY - mMargin - mBounds.height();
                    break;
                case 2:
                    // At the upper-right vertex the centred text shifts right by half its width so
                    // that it starts near the vertex.
                    mPointPosX = mPointPosX + textWidth / 2;
                    break;
                case 3:
                    mPointPosX = mPointPosX + textWidth / 2 + mMargin;
                    break;
                case 4: {
                    // At the lower-left vertex, if the text would run past the left edge, its
                    // centre is pinned so that its left side meets the view's left edge. Otherwise
                    // it shifts left by half its width plus mMargin.
                    if (Math.abs(mPointPosX - textWidth - mMargin) > mWidth / 2) {
                        mPointPosX = -mWidth / 2 + textWidth / 2;
                    } else {
                        mPointPosX = mPointPosX - textWidth / 2 - mMargin;
                    }
                }
                break;
                case 5:
                    // At the upper-left vertex the text shifts left by half its width, then back
                    // right by four margins.
                    mPointPosX = mPointPosX - textWidth / 2 + mMargin * 4;
                    break;
            }
            // Both texts are centred on the adjusted x. The title baseline rises a further 5 dp,
            // and the score is drawn its own bounds height plus 5 dp below it.
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mPointPosY -= 5 * mOneRealPx;
            mTextPaint.setTextSize(mTitleTextSize);
            // A raw ARGB colour with the alpha high bit set is a negative int, which is how this
            // test tells it apart from a resource id.
            mTextPaint.setColor(mTextColor < 0 ? mTextColor : ContextCompat.getColor(getContext(), mTextColor));
            mTextPaint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(text, mPointPosX, mPointPosY, mTextPaint);
            text = String.valueOf(mRealData[i - 1]);
            // A null or too-short mNumberColors falls back to mNumberColor for the axes it has no
            // entry for.
            if (mNumberColors != null && mNumberColors.length > i - 1) {
                mTextPaint.setColor(ContextCompat.getColor(getContext(), mNumberColors[i - 1]));
            } else {
                mTextPaint.setColor(ContextCompat.getColor(getContext(), mNumberColor));
            }
            mTextPaint.setTextSize(mScoreTextSize);
            mTextPaint.setTypeface(mNorwesterFontType);
            mTextPaint.getTextBounds(text, 0, text.length(), mBounds);
            canvas.drawText(text, mPointPosX, mPointPosY + mBounds.height() + 5 * mOneRealPx, mTextPaint);
        }
    }

    /**
     * Draws titles only, with per-vertex offsets for up to six vertices, using the paint exactly
     * as it is left. Case 6 is reached only when mCount is at least 6.
     */
    private void drawTextSix(Canvas canvas) {
        float offsetY = (float) (mHeight / 12.0);
        float curCircleRadius = mCircleRadius * mLevelCount;// 当前圆圈的半径
        for (int i = 1; i <= mCount; i++) {

            mPointPosX = (float) (curCircleRadius * Math.cos(mAngle * i + mOffsetAngle));
            mPointPosY = (float) (curCircleRadius * Math.sin(mAngle * i + mOffsetAngle) + offsetY);// 计算出正多边形上每个点的坐标
            String text = mExplains[(i - 1) % mExplains.length];
            float textWidth = mTextPaint.measureText(text);
            // Line height from ascent to descent; the offsets use thirds of it to centre text
            // vertically near the side vertices.
            float textHeight = mTextPaint.getFontMetrics().descent - mTextPaint.getFontMetrics().ascent;
            switch (i) {
                case 1:
                    mPointPosX = mPointPosX - textWidth / 2;
                    mPointPosY = mPointPosY - mMargin;
                    break;
                case 2:
                    mPointPosX = mPointPosX + mMargin;
                    mPointPosY = mPointPosY + textHeight / 3;
                    break;
                case 3:
                    mPointPosX = mPointPosX + mMargin;
                    mPointPosY = mPointPosY + textHeight / 3;
                    break;
                case 4:
                    mPointPosX = mPointPosX - textWidth / 2;
                    mPointPosY = mPointPosY + textHeight * 2 / 3 + mMargin;
                    break;
                case 5:
                    mPointPosX = mPointPosX - textWidth - mMargin;
                    mPointPosY = mPointPosY + textHeight / 3;
                    break;
                case 6:
                    mPointPosX = mPointPosX - textWidth - mMargin;
                    mPointPosY = mPointPosY + textHeight / 3;
                    break;
            }
            canvas.drawText(text, mPointPosX, mPointPosY, mTextPaint);
        }
    }

    /**
     * Builds the score polygon: each value becomes a radius of value × mCircleRadius along its
     * axis, and the closed path is filled and outlined in mStrengthBorderColor.
     */
    private void drawReal(Canvas canvas) {
        mPath.reset();
        for (int i = 1; i <= mRealData.length; i++) {
            int value = mRealData[i - 1];
            // 判断是否有数据
            if (mRealData == null || mRealData.length == 0) {
                return;
            }
            if (mRealData.length != mCount) {
                throw new IllegalArgumentException("realData的大小必须为" + mCount + "个");
            }
            // Scores of zero or below become (int)(100 × 0.03) = 3 levels, so a small shape stays
            // visible, and scores above 100 are capped at the outer ring. For example, a score of
            // 50 at 2.4 px per level gives a 120 px radius.
            if (value <= 0) {//留出一定的背景颜色显示
                value = (int) (mLevelCount * 0.03);
            } else if (value > mLevelCount) {
                value = mLevelCount;
            }
            float curR = mCircleRadius * value;
            float offsetY = (float) (mHeight / 12.0);
            mPointPosX = (float) (curR * Math.cos(mAngle * i + mOffsetAngle));
            mPointPosY = (float) (curR * Math.sin(mAngle * i + mOffsetAngle) + offsetY);
            if (i == 1) {
                mPath.moveTo(mPointPosX, mPointPosY);
            } else {
                mPath.lineTo(mPointPosX, mPointPosY);
            }
        }

        mPath.close();// 闭合路径
        mPaint.reset();

        mPaint.setColor(mStrengthBorderColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 演示皮肤二
     */
    public void toSkinType2() {
        // Sets larger title and score sizes, a 5 dp margin, and raw ARGB text and grid colours,
        // which the negative-value checks use directly. It does not invalidate, so the change
        // shows on the next draw, and a later layout resets mMargin to 1 dp.
        mTitleTextSize = ScreenUtil.dip2px(getContext(), 14);
        mScoreTextSize = ScreenUtil.dip2px(getContext(), 20);
        mTextColor = 0xFF0000FF;
        mMargin = ScreenUtil.dip2px(BaseApp.getInstance(), 5);
        mStrokeColor = 0xFF7793EA;
    }

    /**
     * Keeps the array itself rather than a copy, then requests a redraw; the length is checked
     * only at draw time, where a mismatch throws.
     */
    public void setRealData(int[] realData) {
        this.mRealData = realData;
        invalidate();
    }

    /**
     * Takes colour resource ids per axis; no redraw is requested, so the change applies on the
     * next draw.
     */
    public void setNumberColors(int[] numberColors) {
        this.mNumberColors = numberColors;
    }

    /**
     * Accepts a resource id or a raw ARGB colour with the alpha high bit set; the change applies
     * on the next draw.
     */
    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    public void setMargin(int margin) {
        this.mMargin = margin;
    }

    public void hadLoad() {
    }
}
