/*
 * A frame view for one live training metric: a title, a value and an animated GIF. Every
 * constructor inflates the same layout into this view and binds the three public child views. The
 * static factories build an instance positioned by dp margins and set its title; every factory but
 * the fluency one adds a unit through getTitle. Each then picks a GIF and starts it. Callers then
 * update the number with setIntValue, setFloatValue or setValue.
 */
package com.bravalin.insaitjoyball.modules.train.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cunoraz.gifview.library.GifView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

public class TrainValueView extends FrameLayout {
    private static final String TAG = TrainValueView.class.getSimpleName();

    /**
     * Public so the static factories and callers can set text and animation directly.
     */
    public TextView mTitleView;
    public TextView mValueView;
    public GifView mAnimationView;

    public TrainValueView(Context context) {
        super(context);
        this.initialize(context);
    }

    public TrainValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context);
    }

    public TrainValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialize(context);
    }

    private void initialize(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout to this view, so the findViewById calls below search inside
        // it.
        inflater.inflate(R.layout.view_train_value, this);

        mTitleView = findViewById(R.id.trainvalueview_title);
        mValueView  = findViewById(R.id.trainvalueview_value);
        mAnimationView = findViewById(R.id.trainvalueview_animation);
    }

    private static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    /**
     * Sizes the view to its content. ScreenUtil.dip2px turns the dp offsets into pixel left and
     * top margins, which place it within a FrameLayout parent.
     */
    private static TrainValueView createValueView(Context context, int leftDp, int topDp) {
        TrainValueView view = new TrainValueView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenUtil.dip2px(context, leftDp);
        params.topMargin = ScreenUtil.dip2px(context, topDp);
        view.setLayoutParams(params);

        return view;
    }

    public static TrainValueView createFrequencyView(Context context, int leftDp, int topDp) {
        TrainValueView view = createValueView(context, leftDp, topDp);
        view.mTitleView.setText(getTitle(context, R.string.score_type_frequency, R.string.unit_frequency_s));
        view.mAnimationView.setGifResource(R.drawable.gif_ani_frequency);
        view.mAnimationView.play();

        return view;
    }

    /**
     * Fluency has no unit, so its title is the plain string rather than going through getTitle.
     */
    public static TrainValueView createFluencyView(Context context, int leftDp, int topDp) {
        TrainValueView view = createValueView(context, leftDp, topDp);
        view.mTitleView.setText(getString(context, R.string.score_type_fluency));
        view.mAnimationView.setGifResource(R.drawable.gif_ani_fluency);
        view.mAnimationView.play();

        return view;
    }

    public static TrainValueView createRotateView(Context context, int leftDp, int topDp) {
        TrainValueView view = createValueView(context, leftDp, topDp);
        view.mTitleView.setText(getTitle(context, R.string.score_type_revolution, R.string.unit_rotate_r_s));
        view.mAnimationView.setGifResource(R.drawable.gif_ani_rotate);
        view.mAnimationView.play();

        return view;
    }

    public static TrainValueView createDropView(Context context, int leftDp, int topDp) {
        TrainValueView view = createValueView(context, leftDp, topDp);
        view.mTitleView.setText(getTitle(context,R.string.score_type_drops, R.string.unit_times));
        view.mAnimationView.setGifResource(R.drawable.gif_ani_drop);
        view.mAnimationView.play();

        return view;
    }

    public static TrainValueView createHeightView(Context context, int leftDp, int topDp) {
        TrainValueView view = createValueView(context, leftDp, topDp);
        view.mTitleView.setText(getTitle(context,R.string.score_type_height, R.string.unit_height_cm));
        view.mAnimationView.setGifResource(R.drawable.gif_ani_height);
        view.mAnimationView.play();

        return view;
    }

    public static TrainValueView createStrengthView(Context context, int leftDp, int topDp) {
        TrainValueView view = createValueView(context, leftDp, topDp);
        view.mTitleView.setText(getTitle(context, R.string.score_type_force, R.string.unit_power_kg));
        // Uses the same GIF as the rotation view.
        view.mAnimationView.setGifResource(R.drawable.gif_ani_rotate);
        view.mAnimationView.play();

        return view;
    }

    /**
     * An empty unit gives the bare title; for example, title "Height" with unit "cm" gives
     * "Height(cm)".
     */
    public static String getTitle(Context context, int titleId, int unitId) {
        String unit = getString(context, unitId);
        if (!TextUtils.isEmpty(unit) && unit.length() > 0) {
            return String.format("%s(%s)", getString(context, titleId), getString(context, unitId));
        }

        return getString(context, titleId);
    }

    public void setIntValue(int value) {
        // Formats with the default locale, so the digits follow the device's locale.
        mValueView.setText(String.format("%d", value));
    }

    public void setFloatValue(float value) {
        // Keeps one decimal, e.g. 3.46 shows "3.5". The decimal separator follows the default
        // locale.
        mValueView.setText(String.format("%.1f", value));
    }

    /**
     * Shows the string as given, for values that are already formatted.
     */
    public void setValue(String value) {
        mValueView.setText(value);
    }
}
