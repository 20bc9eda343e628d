/*
 * Backs the personal settings tab built from the setting_me_view layout. setupCacheViews looks up
 * the rows in mCacheView, keeps the ones that change per device, and makes this fragment the click
 * listener for twelve rows. reloadChildFragment runs on every resume and relabels the device row,
 * its icon and the interpretation title for the current device type. It also shows either the
 * collection row or the star card row. onClick dispatches on the clicked view's id, and several
 * rows open a shin guard screen or a football screen depending on the device type.
 */
package com.bravalin.insait.modules.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.helper.JumpAppHelper;
import com.bravalin.insait.modules.home.activity.DefinitionActivity;
import com.bravalin.insait.modules.home.activity.DeviceInfoActivity;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insait.modules.home.views.UserHeaderView;
import com.bravalin.insait.modules.setting.AboutActivity;
import com.bravalin.insait.modules.setting.FeedbackActivity;
import com.bravalin.insait.modules.setting.InvitationActivity;
import com.bravalin.insait.modules.setting.SettingActivity;
import com.bravalin.insait.modules.setting.introduce.ShinRuleActivity;
import com.bravalin.insait.modules.setting.medal.MedalActivity;
import com.bravalin.insait.modules.user.ClubListActivity;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoyball.modules.setting.achievement.ShinAchievementActivity;
import com.bravalin.insaitjoy.modules.starcard.ShinStarCardActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.setting.ShinClubListActivity;
import com.bravalin.insaitjoyball.modules.home.tutorial.activity.TutorialCollectionsActivity;
import com.bravalin.insaitjoyball.utils.TipHelper;

public class MeSettingFragment extends CommonTabFragment implements View.OnClickListener {

    /**
     * The listener is stored before the fragment is returned, so the device-change row can forward
     * its clicks to it; passing null makes that row do nothing.
     */
    public static MeSettingFragment newInstance(UserHeaderView.OnHeaderClickListener listener) {
        MeSettingFragment fragment = new MeSettingFragment();
        fragment.setHeaderClickListener(listener);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume means a device switch made on another screen is shown when the
        // user comes back to this tab.
        reloadChildFragment();
    }
    private TextView mDeviceNameTv;
    private ImageView mDeviceImgV;
    /**
     * Receives device-change clicks; may be null, which onClick checks.
     */
    private UserHeaderView.OnHeaderClickListener mHeaderClickListener;
    private View mCollectionItem;
    private View mStarCardItem;
    private TextView mInterpretationTv;
    public void setHeaderClickListener(UserHeaderView.OnHeaderClickListener headerClickListener) {
        this.mHeaderClickListener = headerClickListener;
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.setting_me_view;
    }

    @Override
    public void reloadChildFragment() {
        super.reloadChildFragment();

        // For example, SHINGUARD sets the shin guard label and icon, hides the collection row and
        // shows the star card row. Any type other than FOOTBALL or SHINGUARD leaves all four views
        // as they were.
        switch (DeviceModuleHelper.getCurrentDeviceType()) {
            case FOOTBALL:
                mDeviceNameTv.setText(getResources().getString(R.string.sensor_my_ball));
                mDeviceImgV.setImageResource(EDeviceType.FOOTBALL.icon);
                showCollection(true);
                mInterpretationTv.setText(getResources().getString(R.string.setting_title_interpretation));
                break;
            case SHINGUARD:
                mDeviceNameTv.setText(getResources().getString(R.string.sensor_my_shinguard));
                mDeviceImgV.setImageResource(EDeviceType.SHINGUARD.icon);
                showCollection(false);
                mInterpretationTv.setText(getResources().getString(R.string.shin_title_interpretation));
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupCacheViews() {
        // reloadChildFragment and showCollection dereference these fields, so they must be filled
        // here before either runs.
        mDeviceNameTv = mCacheView.findViewById(R.id.tv_device_manager_item_name);
        mDeviceImgV = mCacheView.findViewById(R.id.img_device_manager_item_icon);
        mCollectionItem = mCacheView.findViewById(R.id.layout_setting_collection);
        mStarCardItem = mCacheView.findViewById(R.id.layout_setting_star_card);
        mInterpretationTv = mCacheView.findViewById(R.id.interpretationTv);
        // Every row shares this fragment as its listener, and onClick tells them apart only by
        // view id.
        mCacheView.findViewById(R.id.layout_setting_club).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_collection).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_medal).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_device).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_introduction).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_about).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_invitation).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_mall).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_feedback).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_device_change).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_star_card).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The ids are checked in an if-else chain; a view whose id matches none of them does
        // nothing.
        int id = view.getId();
        if (id == R.id.layout_device) {
            DeviceInfoActivity.redirectTo(getContext(),DeviceModuleHelper.getCurrentDeviceType());
        }  else if (id == R.id.layout_setting_club) {
            // A shin guard opens the shin guard club list, and every other device type opens the
            // general club list.
            if(DeviceModuleHelper.getCurrentDeviceType() == EDeviceType.SHINGUARD) {
                ShinClubListActivity.redirectTo(getContext());
            }else{
                ClubListActivity.redirectTo(getContext());
            }
        } else if (id == R.id.layout_setting_collection){
            TutorialCollectionsActivity.redirectTo(getContext());
        }else if (id == R.id.layout_setting_medal){
            // Only the shin guard case goes through the asynchronous badge load; every other
            // device type opens the medal screen at once.
            if(DeviceModuleHelper.getCurrentDeviceType() == EDeviceType.SHINGUARD) {
                // Load the badges before opening the achievement screen
                TipHelper.showProgressDialog(getContext());
                // The screen is opened only while the tab is still attached; after leaving it,
                // getContext is null.
                UserInfoHelper.getUserBadges(BaseApp.getInstance().getUserInfo().getUserId(), () -> {
                    if (isAdded()) {
                        ShinAchievementActivity.redirectTo(getContext());
                    }
                });
            }else {
                MedalActivity.redirectTo(getContext());
            }
        }else if (id == R.id.layout_setting_introduction){
            if (DeviceModuleHelper.getCurrentDeviceType() == EDeviceType.SHINGUARD) {
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the row is clicked.
                ShinRuleActivity.redirectTo(requireContext());
            } else {
                // Every device type other than SHINGUARD opens the definitions for FOOTBALL,
                // whatever the actual type is.
                DefinitionActivity.redirectTo(getContext(), EDeviceType.FOOTBALL);
            }
        } else if (id == R.id.layout_setting_about){
            AboutActivity.redirectTo(getContext());
        } else if (id == R.id.layout_setting_invitation) {
            InvitationActivity.redirectTo(getContext());
        } else if (id == R.id.layout_setting_mall) {
            // Opens the external shop through JumpAppHelper with a fixed identifier string.
            JumpAppHelper.toTaoBaoShop(getContext(), "204240571");
        } else if (id == R.id.layout_setting_feedback){
            FeedbackActivity.redirectTo(getContext());
        } else if (id == R.id.layout_setting) {
            // Starts the settings screen through requireActivity, which throws if the fragment is
            // detached at click time.
            Intent intent = new Intent(getContext(), SettingActivity.class);
            requireActivity().startActivity(intent);
        } else if (id == R.id.layout_setting_device_change){
            // With no listener set, the click is ignored.
            if(mHeaderClickListener != null){
                mHeaderClickListener.onDeviceClick();
            }
        } else if (id == R.id.layout_setting_star_card) {
            // The user's stats are fetched first, and the card opens from the callback whatever
            // the device type is. The row itself is visible only while the shin guard layout is
            // shown.
            UserInfoHelper.getUserStats(BaseApp.getInstance().getUserInfo().getUserId(), (stats, msg) -> {
                // The card is opened only while the tab is still attached, as requireActivity
                // throws IllegalStateException once the user has left it.
                if (isAdded()) {
                    ShinStarCardActivity.redirectTo(requireActivity(), BaseApp.getInstance().getUserStats());
                }
            });
        }
    }

    /**
     * Exactly one of the two rows is visible after each call: true shows the collection row and
     * false shows the star card row. GONE also removes the hidden row from the layout.
     */
    private void showCollection(boolean show){
        if(show){
            mCollectionItem.setVisibility(View.VISIBLE);
            mStarCardItem.setVisibility(View.GONE);
        }else{
            mCollectionItem.setVisibility(View.GONE);
            mStarCardItem.setVisibility(View.VISIBLE);
        }
    }
}
