/*
 * Shows one user's card by filling a background image and three custom views from a UserInfo and a
 * UserStats that the owner hands in through setupUserInfo and setupData. setupCacheViews looks up
 * the views. Only the first onResume fills all of them. The setup calls must therefore come before
 * that first resume to be drawn. Every view update is posted through mHandler rather than run
 * directly, so it happens on mHandler's thread in the order posted.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import android.widget.ImageView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCCompositeView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCPerformanceView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCUserInfoView;
import com.bravalin.insaitjoyball.R;

/**
 * @描述: 绿茵名流详细属性
 */
public class SDInfoFragment extends BaseFragment {
    private UserStats mUserStats;
    private UserInfo mUserInfo;
    private ImageView mBgImgV;
    private SCCompositeView mCompositeView;
    private SCPerformanceView mPerformanceView;
    private SCUserInfoView mUserInfoView;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_star_card_info;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mBgImgV = mCacheView.findViewById(R.id.img_star_card_bg);
        mCompositeView = mCacheView.findViewById(R.id.view_composite);
        mPerformanceView = mCacheView.findViewById(R.id.view_performance);
        mUserInfoView = mCacheView.findViewById(R.id.view_user_info);
    }

    public void setupUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public void setupData(UserStats stats) {
        this.mUserStats = stats;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (firstLoad) {
            firstLoad = false;
            // The new thread does nothing but post this block. Each update method posts again, so
            // the three view updates are queued to run after this block returns.
            new Thread(() -> mHandler.post(() -> {
                // 设置背景图
                mBgImgV.setImageResource(R.drawable.bg_star_card);

                // The user info view is filled from UserInfo when one was supplied; it falls back
                // to the stats only when UserInfo is null.
                if (mUserInfo != null) {
                    updateUserInfo(mUserInfo);
                } else {
                    updateStatus(mUserStats);
                }

                // 更新综合评价
                updateComposite(mUserStats);

                // 更新 "射/摍/记/盘" 数据
                updatePerformance(mUserStats);

            })).start();
        } else {
            // Later resumes refresh only the user info view. The composite and performance views
            // keep what the first load drew, even if setupData was called again since.
            if (mUserInfo != null) {
                updateUserInfo(mUserInfo);
            } else {
                updateStatus(mUserStats);
            }
        }
    }

    /**
     * 更新用户信息界面
     */
    private void updateStatus(UserStats stats) {
        // Both overloads of updateData target the same view; which one runs depends only on
        // whether UserInfo was set.
        mHandler.post(() -> mUserInfoView.updateData(stats));
    }

    /**
     * 更新用户信息界面
     */
    private void updateUserInfo(UserInfo userInfo) {
        mHandler.post(() -> mUserInfoView.updateData(userInfo));
    }

    /**
     * 更新综合评价
     */
    private void updateComposite(UserStats stats) {
        mHandler.post(() -> mCompositeView.updateData(stats));
    }

    /**
     * 更新 "射/摍/记/盘" 数据
     */
    private void updatePerformance(UserStats stats) {
        mHandler.post(() -> mPerformanceView.updateData(stats));

    }
}
