/*
 * One row of the activity ranking. It binds a RankPlayerModel to the avatar, name, rank badge,
 * city and age line, and activity level, and shows activity points both as a progress bar and as
 * "points/needed" text. Each constructor calls initView, which inflates the row layout into this
 * view, finds its children and sets up the bar once, so setData can then be called repeatedly as
 * the row is reused.
 */
package com.bravalin.insaitjoyball.modules.rank.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.model.basketball.rank.RankPlayerModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.BaseInfoHelper;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.view.MyProgressBar;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public class ActivenessRankItemView extends LinearLayout {

    private AlternateBoldTextView mRankTv;

    private SimpleDraweeView mAvatarSiv;
    private TextView mNameTv;
    private TextView mCityInfoTv;
    private TextView mActivityValueTv;
    private TextView mActiveTv;
    private MyProgressBar myProgressBar;

    public ActivenessRankItemView(Context context) {
        super(context);
        initView();
    }

    public ActivenessRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActivenessRankItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        // Sets MATCH_PARENT params up front; a parent adding this view with its own params
        // overrides them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A different layout from the achievement row, but the shared parts use the same view ids.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_rank_avtivity_list_item, this, true);

        mRankTv = rootView.findViewById(R.id.tv_rank_list_rank);
        mAvatarSiv = rootView.findViewById(R.id.siv_rank_list_icon);
        mNameTv = rootView.findViewById(R.id.tv_rank_list_name);
        mCityInfoTv = rootView.findViewById(R.id.tv_rank_list_city);
        mActivityValueTv = rootView.findViewById(R.id.tv_rank_activity_list_score);
        mActiveTv = rootView.findViewById(R.id.view_rank_list_active);

        myProgressBar = rootView.findViewById(R.id.myprogressbar_activity_bar);
        // These bar settings don't depend on the player, so they are set once here rather than on
        // every bind.
        myProgressBar.setDrawValueLeft(true);
        myProgressBar.setStartLeft(true);
    }

    /**
     * Does nothing for a null model, leaving a reused row showing its previous player.
     */
    public void setData(RankPlayerModel rankPlayerModel, int position, boolean needSetNumber) {
        if (rankPlayerModel == null) {
            return;
        }

        // An empty avatar clears the image with a null URI; otherwise the proxied URL is loaded.
        mAvatarSiv.setImageURI(TextUtils.isEmpty(rankPlayerModel.avatar) ? null : BaseApp.getProxy().getProxyUrl(rankPlayerModel.avatar));

        mNameTv.setText(rankPlayerModel.nickname);

        // The badge rules match the achievement row: a zero-based medal or index mode unless
        // needSetNumber is true.
        displayRankIco(mRankTv, position, needSetNumber);

        displayCityInfo(mCityInfoTv, rankPlayerModel);

        mActiveTv.setText(String.format("Lv.%s", rankPlayerModel.activityLevel));

        // The bar is scaled to this player's upgrade threshold on each bind: with 30 points and a
        // threshold of 100, it shows 30 of 100.
        myProgressBar.setMax(rankPlayerModel.activityUpgradePoints);
        myProgressBar.setProcess(rankPlayerModel.activityPoints);

        // %d requires both fields to be integer values; 30 and 100 give "30/100".
        mActivityValueTv.setText(String.format("%d/%d",rankPlayerModel.activityPoints, rankPlayerModel.activityUpgradePoints));
    }

    /**
     * With needSetNumber false, positions 0 to 2 show medal images with no text, and a later
     * position p shows p + 1, so 7 shows "8". With needSetNumber true, p is shown unchanged.
     * Either way 100 or more shows "99+", and non-medal cases clear any leftover medal background.
     */
    protected void displayRankIco(TextView rankTv, int position, boolean needSetNumber) {
        if(!needSetNumber){
            switch (position) {
                case 0:
                    rankTv.setText(null);
                    rankTv.setBackgroundResource(R.drawable.ic_1st);
                    break;

                case 1:
                    rankTv.setText(null);
                    rankTv.setBackgroundResource(R.drawable.ic_2nd);
                    break;

                case 2:
                    rankTv.setBackgroundResource(R.drawable.ic_3rd);
                    rankTv.setText(null);
                    break;

                default:
                    if (position >= 100) {
                        rankTv.setText("99+");
                    } else {
                        rankTv.setText(String.valueOf(position + 1));
                    }
                    rankTv.setBackground(null);
                    break;
            }
        }else {
            if (position >= 100) {
                rankTv.setText("99+");
            } else {
                rankTv.setText(String.valueOf(position));
            }
            rankTv.setBackground(null);
        }
    }

    /**
     * Hidden when region and birthday are both empty. Otherwise the city name is followed by a
     * space and the age formatted from birthday, so a birthday-only row begins with that space.
     */
    protected void displayCityInfo(TextView cityInfoTv, RankPlayerModel rankPlayerModel) {
        if (TextUtils.isEmpty(rankPlayerModel.regionId) && TextUtils.isEmpty(rankPlayerModel.birthday)){
            cityInfoTv.setVisibility(View.GONE);
        }else {
            cityInfoTv.setVisibility(View.VISIBLE);

            StringBuilder cityInfoSb = new StringBuilder();

            if(!TextUtils.isEmpty(rankPlayerModel.regionId)){
                cityInfoSb.append(BaseInfoHelper.getCityName(rankPlayerModel.regionId, false));
            }

            if(!TextUtils.isEmpty(rankPlayerModel.birthday)){
                cityInfoSb.append(" " + String.format(getContext().getResources().getString(R.string.format_age), TimeUtil.getBirthdayToAge(rankPlayerModel.birthday)));
            }

            cityInfoTv.setText(cityInfoSb.toString());
        }
    }

    /**
     * colorId is a color resource id, looked up through ContextCompat for this view's context.
     */
    public void setRankTvColor(int colorId) {
        mRankTv.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }
}
