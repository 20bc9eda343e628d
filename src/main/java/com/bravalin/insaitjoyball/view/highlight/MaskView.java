/*
 * Translucent dark overlay with a highlighted cut-out. changeFrame stores a rectangle and a shape
 * flag and requests a redraw. onDraw then builds a circle or rounded-rectangle path, fills the
 * view with the mask colour, strokes a white border along the path and clears the path's interior.
 * getFrameRect returns a copy of the stored rectangle.
 */
package com.bravalin.insaitjoyball.view.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MaskView extends View {
    /**
     * Black at alpha 100 out of 255, about 39% opaque.
     */
    private int maskColor = Color.argb(100, 000, 000, 000);
    private Rect  frame      = new Rect();
    private boolean isCircle = false;
    private Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path  path   = new Path();

    public MaskView(Context context) {
        super(context);
        init();
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The software layer gives the view its own offscreen buffer, so the CLEAR eraser turns
        // the cut-out transparent.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(5);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void changeFrame(boolean isCircle, int frameLeft, int frameTop, int frameRight, int frameBottom){
        frame.left = frameLeft;
        frame.top =  frameTop;
        frame.right = frameRight;
        frame.bottom = frameBottom;
        this.isCircle = isCircle;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int frameLeft   = frame.left;
        int frameTop    = frame.top;
        int frameRight  = frame.right;
        int frameBottom = frame.bottom;
        if (isCircle) {
            fillCircle(frameLeft, frameTop, frameRight, frameBottom);
        } else {
            float frameRound = 30f;
            fillRectRound(frameLeft, frameTop, frameRight, frameBottom, frameRound, frameRound);
        }
        // Order matters: the border is stroked before the erase. A 5 px stroke straddles the path,
        // so clearing the interior leaves only the stroke's outer half visible.
        canvas.drawColor(maskColor);
        canvas.drawPath(path, border);
        canvas.drawPath(path, eraser);
    }

    private void fillCircle(float frameLeft, float frameTop, float frameRight, float frameBottom) {
        path.reset();
        float w = frameRight - frameLeft;
        float h = frameBottom - frameTop;
        float l = Math.max(w, h);

        // The diameter is the larger side, and the circle starts at the frame's top-left. A 200 x
        // 60 frame at (100, 200) gives radius 100 centred at (200, 300), overflowing the frame's
        // bottom.
        float rr = l / 2;
        path.addCircle(frameLeft + rr, frameTop + rr, rr, Path.Direction.CW);
        path.close();
    }

    private void fillRectRound(float frameLeft, float frameTop, float frameRight, float frameBottom, float rx, float ry) {
        path.reset();
        // Straight edges are the sides minus both corner radii. With radius 30, a 100 x 80 frame
        // gives 40 px horizontal and 20 px vertical segments between the quadratic corners.
        float w0 = frameRight - frameLeft - (rx * 2);
        float h0 = frameBottom - frameTop - (ry * 2);
        path.moveTo(frameLeft, frameTop + ry);
        path.rQuadTo(0, -ry, rx, -ry);
        path.rLineTo(w0, 0);
        path.rQuadTo(rx, 0, rx, +ry);
        path.rLineTo(0, h0);
        path.rQuadTo(0, ry, -rx, ry);
        path.rLineTo(-w0, 0);
        path.rQuadTo(-rx, 0, -rx, -ry);
        path.rLineTo(0, -h0);
        path.close();
    }

    public Rect getFrameRect(){
        return new Rect(frame);
    }
}
