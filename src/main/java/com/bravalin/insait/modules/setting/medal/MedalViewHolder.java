/*
 * Binds one medal cell: its label, a colored or gray medal icon, and a row of three to five stars
 * showing progress inside this medal. The overall level is spread across the medals in order, with
 * medal i holding getLevelCount(i) steps. getCurrentLevel subtracts the steps of all earlier
 * medals to find how far the user is inside this one.
 */
package com.bravalin.insait.modules.setting.medal;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.helper.BaseTrainHelper;

public class MedalViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "MoreChallengeHolder";
    protected Context mContext;
    private ImageView mActiveLevelImgV, mLevelImgV1, mLevelImgV2, mLevelImgV3, mLevelImgV4, mLevelImgV5;
    private TextView mLevelNameTv;

    public MedalViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;

        mActiveLevelImgV = itemView.findViewById(R.id.img_medal_level);
        mLevelNameTv = itemView.findViewById(R.id.tv_medal_level);

        mLevelImgV1 = itemView.findViewById(R.id.img_medal_level1);
        mLevelImgV2 = itemView.findViewById(R.id.img_medal_level2);
        mLevelImgV3 = itemView.findViewById(R.id.img_medal_level3);
        mLevelImgV4 = itemView.findViewById(R.id.img_medal_level4);
        mLevelImgV5 = itemView.findViewById(R.id.img_medal_level5);
    }

    public void setActiveLevel(int level, int type, String mark) {
        mLevelNameTv.setText(mark);
        // The medal is drawn in color once the level returned by BaseTrainHelper reaches this
        // medal's index.
        int realLevel = BaseTrainHelper.getRealActiveLevel(level);

        if (realLevel >= type) {
            mActiveLevelImgV.setImageResource(BaseTrainHelper.getUserActiveLevel(type));
        } else {
            mActiveLevelImgV.setImageResource(BaseTrainHelper.getUserActiveLevelGray(type));
        }

        // Medals 0-2 have three stars, 3-5 have four and 6-8 have five. A count above five matches
        // no case, so stars four and five keep the visibility the last bind gave them.
        int levelCount = getLevelCount(type);
        switch (levelCount) {
            case 3:
                mLevelImgV4.setVisibility(View.GONE);
                mLevelImgV5.setVisibility(View.GONE);
                break;
            case 4:
                mLevelImgV4.setVisibility(View.VISIBLE);
                mLevelImgV5.setVisibility(View.GONE);
                break;
            case 5:
                mLevelImgV4.setVisibility(View.VISIBLE);
                mLevelImgV5.setVisibility(View.VISIBLE);
                break;
        }

        // Every star is reset to the empty image first. Holders are recycled and would otherwise
        // keep filled stars from an earlier position.
        mLevelImgV1.setImageResource(R.drawable.ic_medal_rg_n);
        mLevelImgV2.setImageResource(R.drawable.ic_medal_rg_n);
        mLevelImgV3.setImageResource(R.drawable.ic_medal_rg_n);
        mLevelImgV4.setImageResource(R.drawable.ic_medal_rg_n);
        mLevelImgV5.setImageResource(R.drawable.ic_medal_rg_n);
        int current = getCurrentLevel(level, type);
        Log.d(TAG, "setActiveLevel: current = " + current);
        // A zero or negative value fills no star. A value past this medal's count fills every
        // star, including any hidden ones.
        if (current >= 1) {
            mLevelImgV1.setImageResource(R.drawable.ic_medal_rg_s);
        }
        if (current >= 2) {
            mLevelImgV2.setImageResource(R.drawable.ic_medal_rg_s);
        }
        if (current >= 3) {
            mLevelImgV3.setImageResource(R.drawable.ic_medal_rg_s);
        }
        if (current >= 4) {
            mLevelImgV4.setImageResource(R.drawable.ic_medal_rg_s);
        }
        if (current >= 5) {
            mLevelImgV5.setImageResource(R.drawable.ic_medal_rg_s);
        }
    }

    /**
     * For example, with type 2 and level 8, medals 0 and 1 hold 3 + 3 = 6 steps. The result is 2,
     * so two stars are filled.
     */
    public int getCurrentLevel(int level, int type) {
        int earlierCount = 0;
        for (int i = 0; i < type; i++) {
            earlierCount += getLevelCount(i);
        }
        level -= earlierCount;
        return level;
    }

    public static int getLevelCount(int i) {
        return i / 3 + 3;
    }
}
