// Stand-in for the cunoraz GifView (not served on Maven Central): plays a GIF resource with android.graphics.Movie.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

public class GifView extends View {

    private Movie movie;
    private long startTime;
    private long pausedAt;
    /**
     * Starts false, so nothing animates until play(), whereas the library's view plays by default
     * unless its paused attribute is set.
     */
    private boolean playing;

    public GifView(Context context) {
        super(context);
    }

    /**
     * XML attributes are ignored here, unlike the library, which reads the GIF resource from
     * attrs, so a GIF set in a layout shows nothing until setGifResource.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resourceId) {
        InputStream in = getResources().openRawResource(resourceId);
        movie = Movie.decodeStream(in);
        startTime = 0;
        pausedAt = 0;
        requestLayout();
        invalidate();
    }

    public void play() {
        if (!playing) {
            playing = true;
            if (pausedAt > 0) {
                startTime = SystemClock.uptimeMillis() - pausedAt;
            }
            invalidate();
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            pausedAt = SystemClock.uptimeMillis() - startTime;
            invalidate();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        long elapsed = playing ? now - startTime : pausedAt;
        movie.setTime((int) (elapsed % duration));
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, (getWidth() / scale - movie.width()) / 2f, (getHeight() / scale - movie.height()) / 2f);
        canvas.restore();
        if (playing) {
            postInvalidateOnAnimation();
        }
    }
}
