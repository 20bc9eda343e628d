/*
 * Adds setup and update calls that work with layout-created tiles. initData fills the title and
 * starts the gif, and the updateDataValue overloads pass values to the float or int setter of
 * TrainValueView.
 */
package com.bravalin.insaitjoyball.modules.train.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A live value tile of the training screen (title, value and a looping gif), set up from the
 * layout rather than the factory methods of TrainValueView.
 */
public class AnimDataView extends TrainValueView {

    public AnimDataView(Context context) {
        super(context);
    }

    public AnimDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * unitRes -1 shows the title without a unit.
     */
    public void initData(int titleRes, int unitRes, int gifRes) {
        // Valid resource ids are positive, so -1 can act as the marker; otherwise getTitle builds
        // the title together with its unit.
        mTitleView.setText(unitRes == -1 ? getContext().getString(titleRes) : getTitle(getContext(), titleRes, unitRes));
        mAnimationView.setGifResource(gifRes);
        mAnimationView.play();
    }

    public void updateDataValue(float value) {
        setFloatValue(value);
    }

    public void updateDataValue(int value) {
        setIntValue(value);
    }
}
