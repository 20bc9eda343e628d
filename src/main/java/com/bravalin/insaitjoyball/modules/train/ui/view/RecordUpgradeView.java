/*
 * Builds a full-screen popup over a translucent dark background that shows a record card with a
 * type image, tip text, content text, a close button and a share button. showCreatePopView creates
 * the view and hands it to GuidePopup for display. The constructor inflates the card and hides the
 * texts and buttons. bottomInAnim or alphaInAnim then reveal them, each ending by making the four
 * views visible and fading them in. Close and share clicks reach the optional
 * RecordUpgradeViewListener, and close also notifies the inherited mCallback.
 */
package com.bravalin.insaitjoyball.modules.train.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.view.guide.GuidePopup;
import com.bravalin.insaitjoyball.view.guide.GuideView;

public class RecordUpgradeView extends GuideView {
    protected TextView mTypeTv;
    protected TextView mContentTv;
    protected ImageView mTypeImg;
    protected Button mCloseImgBtn;
    protected Button mShareImgBtn;
    protected View mContentLayout;
    /**
     * Optional; each use checks for null, so nothing is forwarded until setShareListener is
     * called.
     */
    protected RecordUpgradeViewListener mShareListener;
    /**
     * Set once bottomInAnim has run, which makes later calls return early; mAlphaAnimation does
     * the same for alphaInAnim.
     */
    protected TranslateAnimation mTranslateAnimation;
    protected AlphaAnimation mAlphaAnimation;

    /**
     * Callbacks for the share button and for closing the popup.
     */
    public interface RecordUpgradeViewListener{
        void onViewClosed();
        void onShareClick();
    }

    public static RecordUpgradeView showCreatePopView(Activity context){
        RecordUpgradeView view = new RecordUpgradeView(context);
        GuidePopup.getIntance().showAtLocation(context, false, view);

        return view;
    }

    public RecordUpgradeView(Context context) {
        this(context, null);
    }

    /**
     * Any non-null type shows the same record image; null leaves the image unchanged.
     */
    public void setTrainType(ETrainType trainType){
        if (trainType != null){
            if (mTypeImg != null){
                mTypeImg.setImageResource(R.drawable.img_record);
            }
        }
    }

    public RecordUpgradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#CC000000"));
        // The inflated card fills this view in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View v = View.inflate(context, R.layout.view_record_pop, null);
        mContentLayout = v.findViewById(R.id.layout_record_pop_content);
        mContentTv = v.findViewById(R.id.tv_pop_tip_content);
        mTypeTv = v.findViewById(R.id.tv_pop_tip);
        mTypeImg = v.findViewById(R.id.img_pop_type);
        mCloseImgBtn = v.findViewById(R.id.buttonframelayout_confirm_btn);
        mShareImgBtn = v.findViewById(R.id.btn_pop_share);
        mCloseImgBtn.setOnClickListener(view -> onCloseView());
        mShareImgBtn.setOnClickListener(view -> {
            if(mShareListener != null){
                mShareListener.onShareClick();
            }
        });

        setVerticalGravity(Gravity.CENTER_HORIZONTAL);
        addView(v, params);

        // These stay hidden until one of the entrance animations reveals them.
        mTypeTv.setVisibility(INVISIBLE);
        mCloseImgBtn.setVisibility(INVISIBLE);
        mShareImgBtn.setVisibility(INVISIBLE);
        mContentTv.setVisibility(INVISIBLE);
    }

    public void setShareListener(RecordUpgradeViewListener listener){
        mShareListener = listener;
    }

    public void setContentText(String text){
        mContentTv.setText(text);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Notifies the inherited mCallback first, then the listener's onViewClosed; a null one is
     * skipped.
     */
    public void onCloseView(){
        if (mCallback != null){
            mCallback.onGuideTouched();
        }
        if(mShareListener != null){
            mShareListener.onViewClosed();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    //底部弹出
    public void bottomInAnim(){
        if(mTranslateAnimation != null)return;
        // Slides the content card up from two parent-heights below its place to its laid-out
        // position over 500 ms.
        mTranslateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_PARENT, 2,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        mTranslateAnimation.setDuration(500);
        mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation scaleAnim = new ScaleAnimation(0,1,0,1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1);
                scaleAnim.setDuration(300);
                AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
                alphaAnim.setDuration(500);

                mTypeTv.setVisibility(VISIBLE);
                mCloseImgBtn.setVisibility(VISIBLE);
                mShareImgBtn.setVisibility(VISIBLE);
                mContentTv.setVisibility(VISIBLE);
                mTypeTv.startAnimation(alphaAnim);
                mCloseImgBtn.setAnimation(alphaAnim);
                mShareImgBtn.setAnimation(alphaAnim);
                mContentTv.startAnimation(alphaAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentLayout.startAnimation(mTranslateAnimation);
        // The type text is made visible right away, before the slide ends; the other three wait
        // for onAnimationEnd.
        mTypeTv.setVisibility(VISIBLE);
    }

    public void alphaInAnim(){
        // Returns at once if this instance already ran the fade.
        if (mAlphaAnimation != null)return;
        // Fades only the type text in over 300 ms; when it ends, the same reveal as in
        // bottomInAnim runs for all four views.
        mAlphaAnimation = new AlphaAnimation(0,1);
        mAlphaAnimation.setDuration(300);
        mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation scaleAnim = new ScaleAnimation(0,1,0,1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1);
                scaleAnim.setDuration(300);
                AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
                alphaAnim.setDuration(500);

                mTypeTv.setVisibility(VISIBLE);
                mCloseImgBtn.setVisibility(VISIBLE);
                mShareImgBtn.setVisibility(VISIBLE);
                mContentTv.setVisibility(VISIBLE);
                mTypeTv.startAnimation(alphaAnim);
                mCloseImgBtn.setAnimation(alphaAnim);
                mShareImgBtn.setAnimation(alphaAnim);
                mContentTv.startAnimation(alphaAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTypeTv.startAnimation(mAlphaAnimation);
        mTypeTv.setVisibility(VISIBLE);
    }
}
