/*
 * Holds the shared state of a progress drawable: a range, the current progress and two colors. The
 * setters here only store values and neither repaint nor check ranges; subclasses override them to
 * update their paints or call invalidateSelf.
 */
package com.raldador.templatesdk.re.element;

import android.graphics.drawable.Drawable;

public abstract class BaseProgressDrawable extends Drawable {

    int minValue = 0;
    /**
     * Upper end of the range; RoundProgressDrawable divides by it when drawing.
     */
    int maxValue;
    int progress = 0;

    int progressColor;
    int backgroundColor;

    public BaseProgressDrawable(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
