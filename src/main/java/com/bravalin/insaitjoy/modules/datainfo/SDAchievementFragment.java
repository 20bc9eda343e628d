/*
 * Shows a user's badges in a single achievement view: the host supplies the list through
 * setupData, and the first onResume sorts it and passes it to the view.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCAchievementView;
import com.bravalin.insaitjoyball.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDAchievementFragment extends BaseFragment {

    private SCAchievementView mAchievementView;
    private ArrayList<UserBadge> mTopBadges;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_star_card_achievement;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();

        mAchievementView = mCacheView.findViewById(R.id.view_achievement);
    }

    /**
     * Keeps the caller's list itself, not a copy, so the later sort also reorders the caller's
     * list; if this is not called before the first onResume, null reaches the view.
     */
    public void setupData(ArrayList<UserBadge> data){
        mTopBadges = data;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            // The thread does nothing but post to mHandler, and updateAchievement posts once more,
            // so the update runs two handler turns later instead of inside onResume.
            new Thread(() -> mHandler.post(()-> updateAchievement(mTopBadges))).start();
        }
    }

    private void updateAchievement(List<UserBadge> badges){
        mHandler.post(() ->{
            // Sorting is in place by UserBadge's natural order; a null or empty list skips the
            // sort and is still handed to the view.
            if (badges != null && badges.size() > 0) {
                Collections.sort(badges);
            }
            mAchievementView.updateData(badges);
        });
    }
}
