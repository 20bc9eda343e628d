/*
 * Draws one quadratic curve from a start point to an end point, with its bend set by a throw
 * angle. setStartAndEndCoor stores the endpoints. setAngle posts work that turns the angle into a
 * control point through calculateProjectile and calculateV2, then rebuilds mPath. onDraw strokes
 * mPath with mPaint. When no endpoints are set, setAngle derives them from the view's size when
 * the posted task runs.
 */
package com.bravalin.insaitjoyball.modules.train.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;

public class CurveView extends View {
    protected static final String TAG = "CurveView";
    private Path mPath = new Path();
    private Paint mPaint;
    private PointF mStartP;
    private PointF mEndP;

    public CurveView(Context context, AttributeSet attrs){
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.yellow_FFFB00));
        mPaint.setStrokeWidth(3.0f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Only stores the endpoints; the path is rebuilt on the next setAngle call.
     */
    public void setStartAndEndCoor(float startX, float startY, float endX, float endY){
        mStartP = new PointF(startX, startY);
        mEndP = new PointF(endX, endY);
        Logger.e(TAG, "width = " + getWidth() + " mstart = " + mStartP + " mend = " + mEndP);
    }

    public void setStrokeWidth(int width){
        mPaint.setStrokeWidth(width);
    }

    public void isDashCurve(boolean isDash){
        if(isDash){
            // Dash pattern: 6 pixels drawn, 15 skipped, starting at phase 0.
            mPaint.setPathEffect(new DashPathEffect(new float[]{6,15},0));
        }
    }

    /**
     * 计算抛物线的控制点
     * @param start 开始位置
     * @param end   结束位置
     * @param angle  抛出角度
     * @return      控制点的坐标
     */
    private PointF calculateProjectile(final PointF start, final PointF end, final float angle) {
        // Slope of the start-to-end line in radians, with y flipped so upward is positive; e.g.
        // start (10,200) and end (290,100) give atan2(100, 280) ≈ 0.343.
        final float startAngle = (float) Math.atan2((start.y - end.y), (end.x - start.x));
        final float xRatio = 0.66f;
        final float c = 0.0f;
        float v = calculateV2(start.y, end.y, xRatio, c);
        // ratio maps the throw angle linearly between startAngle (ratio 0, control y at the higher
        // endpoint) and 70 degrees (ratio 1, control y at v); a zero range gives ratio 0 to avoid
        // dividing by zero.
        final float range = (float) (Math.PI * 70 / 180.0f) - startAngle;
        final float ratio = range != 0.0f
                ? ((float) (angle * Math.PI / 180.0) - startAngle) / range
                : 0.0f;
        final float y = v + (Math.min(start.y, end.y) - v) * (1 - ratio);
        final PointF control = new PointF();
        // Control x sits at 66% of the horizontal span, e.g. 10 + 280 × 0.66 = 194.8.
        control.x = start.x + (end.x - start.x) * xRatio;
        control.y = y;
        return control;
    }

    /**
     * 控制点
     * @param start 开始位置
     * @param end   结束位置
     * @param angle 抛出角度
     */
    private void setCurvePoints(PointF start, PointF end, final float angle){
        final PointF control = calculateProjectile(start, end, angle);
        // Resetting drops the previous curve so only one is drawn; postInvalidate requests a
        // redraw from any thread.
        mPath.reset();
        mPath.moveTo(start.x, start.y);
        mPath.quadTo(control.x, control.y, end.x, end.y);
        postInvalidate();
    }

    /**
     * Solves (1-k)²·y1 + 2k(1-k)·c + k²·y2 = d for the control y c, so the curve's y at Bezier
     * parameter k equals d; with d = 0 that is the top edge.
     */
    private float calculateV2(float y1, float y2, float k, float d) {
        final float k2 = k * k;
        return (d - y1 + y1 * 2.0f * k - y1 * k2 - y2 * k2) / ((k - k2) * 2.0f);
    }

    /**
     * 设置抛出角度
     * @param angle 抛出角度
     */
    public void setAngle(final float angle){
        // Both branches post the work; the default branch reads getWidth and getHeight only when
        // the posted task runs, placing start 10 px from the left at two-thirds height and end 10
        // px from the right at one-third height. Either way the curve gets 180 minus the given
        // angle.
        if(mStartP == null || mEndP == null){
            post(new Runnable() {
                @Override
                public void run() {
                    int width = getWidth();
                    int height = getHeight();
                    mStartP = new PointF(10, 2.0f * height / 3.0f);
                    mEndP = new PointF(width-10, height / 3.0f);
                    setCurvePoints(mStartP, mEndP, 180.0f - angle);
                }
            });
        } else{
            post(new Runnable() {
                @Override
                public void run() {
                    setCurvePoints(mStartP, mEndP, 180.0f - angle);
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    public void clear(){
        mPath.reset();
        postInvalidate();
    }
}
