/*
 * Step-by-step home-screen walkthrough. Each GuideEntity highlights one rectangle through a
 * MaskView and shows a tip panel above or below it. The tip's button advances to the next entry,
 * or closes the guide on the last one. Entries are added with setupGuides, and showGuide(0) starts
 * the sequence. Child views are found in onFinishInflate, so the view must come from its layout,
 * as showGuideOrIgnore does.
 */
package com.bravalin.insaitjoyball.view.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.highlight.MaskView;

import java.util.ArrayList;

public class HomeGuideView extends GuideView {

    private MaskView maskView;
    private View mTopTipView;
    private View mBottomTipView;
    private Button mSkipBtn;
    private final ArrayList<GuideEntity> mGuides = new ArrayList<>();
    protected HomeGuideCallBack mHomeGuideCallBack;

    public static HomeGuideView showGuideOrIgnore(Activity parent) {
        // The layout's root must be a HomeGuideView or the cast fails. The popup is shown without
        // a mask background.
        HomeGuideView homeGuideView = (HomeGuideView)View.inflate(parent, R.layout.view_guide, null);
        GuidePopup.getIntance().showAtLocation(parent, false, homeGuideView);

        return homeGuideView;
    }

    public HomeGuideView(Context context) {
        // Passing null routes to the two-argument GuideView constructor, which runs init.
        super(context, null);
    }

    public HomeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        maskView = findViewById(R.id.maskView);
        mTopTipView = findViewById(R.id.topTip);
        mBottomTipView = findViewById(R.id.bottomTip);
        mSkipBtn = findViewById(R.id.skipBtn);
        if(mSkipBtn != null)
            mSkipBtn.setOnClickListener(v -> HomeGuideView.this.dismiss());
    }

    @Override
    public void onClick(View v) {
        // Notifies the home callback before the base class closes the popup.
        if(mHomeGuideCallBack != null) {
            mHomeGuideCallBack.onClickCloseWnd();
        }
        super.onClick(v);
    }

    public void dismissView(){
        if(mCallback != null){
            mCallback.onGuideTouched();
        }
    }

    public void setupGuides(ArrayList<GuideEntity> guideEntities){
        // Appends to the existing list, so repeated calls keep every entry, duplicates included.
        mGuides.addAll(guideEntities);
    }

    public void showGuide(int index){
        // Past the last entry nothing changes, and the current step stays on screen.
        if(index >= mGuides.size())
            return;

        mTopTipView.setVisibility(GONE);
        mBottomTipView.setVisibility(GONE);

        final GuideEntity entity = mGuides.get(index);
        Rect frame = entity.getFrame();

        maskView.changeFrame(entity.isCircle(), frame.left, frame.top, frame.right, frame.bottom);

        View tipView;
        if(entity.getTipInTop()){
            tipView = mTopTipView;
        }else{
            tipView = mBottomTipView;
        }

        tipView.setVisibility(VISIBLE);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)tipView.getLayoutParams();
        if(entity.getTipInTop()) {
            // Spans from the highlight's top to the screen bottom: with a 2000 px screen and a
            // frame top of 600, bottomMargin is 1400.
            lp.bottomMargin = ScreenUtils.getScreenHeight() - frame.top;
        }else{
            lp.topMargin = frame.bottom;
        }
        // Centred entries keep whatever left margin the tip already had.
        if(!entity.isCenter())
            lp.leftMargin = frame.left;

        tipView.setLayoutParams(lp);

        TextView tipTitleTv = tipView.findViewById(R.id.tipTitleTv);
        if(tipTitleTv != null){
            tipTitleTv.setText(entity.getTitle());
        }

        Button nextBtn = tipView.findViewById(R.id.nextBtn);
        if(nextBtn != null){
            if(index == mGuides.size() - 1){
                nextBtn.setText(R.string.guide_start);
            }
            nextBtn.setOnClickListener(v -> {
                // index is captured for each step, so each handler moves on from its own step.
                if(index == mGuides.size() - 1){
                    dismiss();
                }else{
                    showGuide(index +1);
                }
            });
        }
    }

    public void setHomeGuideCallBack(HomeGuideCallBack homeGuideCallBack) {
        this.mHomeGuideCallBack = homeGuideCallBack;
    }

    public interface HomeGuideCallBack {
        void onClickCloseWnd();
    }
}
