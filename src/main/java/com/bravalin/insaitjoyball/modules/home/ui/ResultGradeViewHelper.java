package com.bravalin.insaitjoyball.modules.home.ui;

import android.view.View;
import android.widget.ImageView;

import com.bravalin.insaitjoyball.R;

/**
 * Shows a grade as three stars filled from the first one.
 */
public class ResultGradeViewHelper {
    protected int startNormResId;
    protected ImageView mStar1Img;
    protected ImageView mStar2Img;
    protected ImageView mStar3Img;
    protected int startFullResId;

    public ResultGradeViewHelper(View startRootView) {
        mStar1Img = startRootView.findViewById(R.id.img_train_result_star1);
        mStar2Img = startRootView.findViewById(R.id.img_train_result_star2);
        mStar3Img = startRootView.findViewById(R.id.img_train_result_star3);
        startNormResId = R.drawable.ic_star_blank;
        startFullResId = R.drawable.ic_star;
    }

    /**
     * Grade 2 fills stars 1 and 2 and leaves star 3 blank. Grade 0, a negative grade or anything
     * above 3 leaves all three blank.
     */
    public void setResultGrade(int resultGrade) {
        int startImgResId1 = startNormResId;
        int startImgResId2 = startNormResId;
        int startImgResId3 = startNormResId;
        // Falls through so that each grade also fills the stars of the lower grades
        switch (resultGrade) {
            case 3:
                startImgResId3 = startFullResId;
            case 2:
                startImgResId2 = startFullResId;
            case 1:
                startImgResId1 = startFullResId;
            default:
                break;
        }
        mStar1Img.setImageResource(startImgResId1);
        mStar2Img.setImageResource(startImgResId2);
        mStar3Img.setImageResource(startImgResId3);
    }
}
