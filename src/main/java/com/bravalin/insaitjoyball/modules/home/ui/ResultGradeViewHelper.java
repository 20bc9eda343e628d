/*
 * Shows a result grade as three star images, filling stars from the first one upward and leaving
 * the rest blank.
 */
package com.bravalin.insaitjoyball.modules.home.ui;

import android.view.View;
import android.widget.ImageView;

import com.bravalin.insaitjoyball.R;

public class ResultGradeViewHelper {
    protected int starNormResId;
    protected ImageView mStar1Img;
    protected ImageView mStar2Img;
    protected ImageView mStar3Img;
    protected int starFullResId;

    /**
     * Looks up the three star views once and picks the blank and full drawables that
     * setResultGrade switches between.
     */
    public ResultGradeViewHelper(View rootView) {
        mStar1Img = rootView.findViewById(R.id.img_train_result_star1);
        mStar2Img = rootView.findViewById(R.id.img_train_result_star2);
        mStar3Img = rootView.findViewById(R.id.img_train_result_star3);
        starNormResId = R.drawable.ic_star_blank;
        starFullResId = R.drawable.ic_star;
    }

    /**
     * Grade 2 fills stars 1 and 2 and leaves star 3 blank. Grade 0, negative grades and grades
     * above 3 leave all three stars blank.
     */
    public void setResultGrade(int resultGrade) {
        int starImgResId1 = starNormResId;
        int starImgResId2 = starNormResId;
        int starImgResId3 = starNormResId;
        // Falls through so that each grade also fills the stars of the lower grades
        switch (resultGrade) {
            case 3:
                starImgResId3 = starFullResId;
            case 2:
                starImgResId2 = starFullResId;
            case 1:
                starImgResId1 = starFullResId;
            default:
                break;
        }
        mStar1Img.setImageResource(starImgResId1);
        mStar2Img.setImageResource(starImgResId2);
        mStar3Img.setImageResource(starImgResId3);
    }
}
