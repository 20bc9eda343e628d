/*
 * One row of the achievement ranking. It inflates a row layout into itself and binds a
 * RankPlayerModel to the avatar, name, rank badge, city and age line, achievement level name and
 * activity level. initView runs from every constructor, so the child views are found before
 * setData is first called. The caller supplies the level-name array, which is indexed from 1 by
 * attainmentLevel.
 */
package com.bravalin.insaitjoyball.modules.rank.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.model.basketball.rank.RankPlayerModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.BaseInfoHelper;
import com.bravalin.insaitjoyball.modules.home.helper.BaseTrainHelper;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public class AchievementRankItemView extends LinearLayout {

    private AlternateBoldTextView mRankTv;

    private SimpleDraweeView mAvatarSiv;
    private TextView mNameTv;
    private TextView mCityInfoTv;

    private TextView mScoreTv;

    private ImageView mActiveImg;
    private TextView mActiveTv;

    public AchievementRankItemView(Context context) {
        super(context);
        initView();
    }

    public AchievementRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AchievementRankItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        // MATCH_PARENT in both directions; a parent that adds this view with its own params
        // replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Attaching to this view makes the layout's children direct children of this LinearLayout,
        // so rootView is this view itself.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_rank_list_item, this, true);

        mRankTv = rootView.findViewById(R.id.tv_rank_list_rank);
        mAvatarSiv = rootView.findViewById(R.id.siv_rank_list_icon);
        mNameTv = rootView.findViewById(R.id.tv_rank_list_name);
        mCityInfoTv = rootView.findViewById(R.id.tv_rank_list_city);
        mScoreTv = rootView.findViewById(R.id.tv_rank_list_score);

        mActiveTv = rootView.findViewById(R.id.view_rank_list_active);
        mActiveImg = rootView.findViewById(R.id.img_rank_list_active);
    }

    /**
     * A null model returns without touching any view, so a reused row keeps its previous contents.
     * achievementLevelNameArr must not be null, since its length is read.
     */
    public void setData(RankPlayerModel rankPlayerModel, int position, String[] achievementLevelNameArr, boolean needSetNumber) {
        if (rankPlayerModel == null) {
            return;
        }

        // An empty avatar sets a null URI, clearing an image left from an earlier bind; otherwise
        // the URL goes through the app proxy.
        mAvatarSiv.setImageURI(TextUtils.isEmpty(rankPlayerModel.avatar) ? null : BaseApp.getProxy().getProxyUrl(rankPlayerModel.avatar));

        mNameTv.setText(rankPlayerModel.nickname);

        displayRankIco(mRankTv, position, needSetNumber);

        displayCityInfo(mCityInfoTv, rankPlayerModel);

        // Levels start at 1: with five names, level 1 shows index 0 and level 5 shows index 4,
        // while 0 or 6 clears the text.
        if(rankPlayerModel.attainmentLevel > 0 && rankPlayerModel.attainmentLevel <= achievementLevelNameArr.length  ){
            mScoreTv.setText(achievementLevelNameArr[rankPlayerModel.attainmentLevel - 1]);
        }else {
            mScoreTv.setText(null);
        }
        mActiveImg.setImageResource(BaseTrainHelper.getUserActiveLevelMiniResId(rankPlayerModel.activityLevel));
        // %s prints the level's string form, so level 3 shows "Lv.3".
        mActiveTv.setText(String.format("Lv.%s", rankPlayerModel.activityLevel));
    }

    /**
     * With needSetNumber false, position is a zero-based index: 0, 1 and 2 show medal images with
     * no text, and any other value shows position + 1, so 5 shows "6". With needSetNumber true,
     * the number is shown as given, so 5 shows "5". In both modes 100 or more shows "99+".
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
                    // Clearing the background stops a reused row that once showed a medal from
                    // keeping it behind a number.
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
     * Hidden only when both region and birthday are empty. Otherwise the city name comes first,
     * then a space and the formatted age, so a row with only a birthday starts with that space.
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
     * Takes a color resource id, which is resolved against this view's context, not a packed color
     * value.
     */
    public void setRankTvColor(int colorId) {
        mRankTv.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }
}
