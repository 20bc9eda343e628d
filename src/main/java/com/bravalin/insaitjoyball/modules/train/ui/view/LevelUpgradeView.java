/*
 * Builds the level-up pop-up as a GuideView whose views come from ViewLevelPopBinding, and
 * showCreatePopView hands it to GuidePopup. A caller fills it with setContentText and
 * showToAttainment and may fade the content in with alphaInAnim. These setters work before or
 * after the pop-up is shown, because the binding exists as soon as construction ends.
 */
package com.bravalin.insaitjoyball.modules.train.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;

import com.bravalin.insaitjoyball.databinding.ViewLevelPopBinding;
import com.bravalin.insaitjoyball.view.guide.GuidePopup;
import com.bravalin.insaitjoyball.view.guide.GuideView;

/**
 * Full-screen pop-up for a badge level reached after a training; the confirm button closes it.
 */
public class LevelUpgradeView extends GuideView {
    private ViewLevelPopBinding mBinding;

    /** Shows the pop-up before returning it, as RecordUpgradeView does. */
    public static LevelUpgradeView showCreatePopView(Activity context) {
        LevelUpgradeView view = new LevelUpgradeView(context);
        GuidePopup.getIntance().showAtLocation(context, false, view);
        return view;
    }

    public LevelUpgradeView(Context context) {
        this(context, null);
    }

    public LevelUpgradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#CC000000"));
        // Inflating with attachToRoot set to true puts the layout's views inside this view, so the
        // binding's fields are the live children that the setters change.
        mBinding = ViewLevelPopBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.buttonframelayoutConfirmBtn.setOnClickListener(v -> dismiss());
    }

    public void setContentText(String text) {
        mBinding.tvPopTipContent.setText(text);
    }

    /** Shows the badge image of the level reached. */
    public void showToAttainment(int levelResId) {
        mBinding.imgLevelType.setImageResource(levelResId);
    }

    public void alphaInAnim() {
        // Fades from fully transparent to opaque over 300 ms. Only the content layout is animated,
        // so the backdrop colour set in the constructor shows at once.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        mBinding.layoutRecordPopContent.startAnimation(animation);
    }

    @Override
    protected void setupViews() {
    }
}
