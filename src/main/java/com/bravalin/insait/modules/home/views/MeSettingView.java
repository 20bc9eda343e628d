/*
 * Builds the "me" tab as a scrolling list of entries that open other screens, adjusted to
 * whichever device type DeviceModuleHelper reports as current. Each constructor inflates the
 * layout and wires click handlers through initData. resumeView swaps entries and labels for
 * football or shin guard. onClick routes each entry by its view id, and several routes branch
 * again on the current device type, so the same tap can open different screens depending on the
 * device selected at the moment of the tap.
 */
package com.bravalin.insait.modules.home.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravalin.insait.common.helper.JumpAppHelper;
import com.bravalin.insait.modules.home.activity.DefinitionActivity;
import com.bravalin.insait.modules.home.activity.DeviceInfoActivity;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insait.modules.setting.AboutActivity;
import com.bravalin.insait.modules.setting.FeedbackActivity;
import com.bravalin.insait.modules.setting.InvitationActivity;
import com.bravalin.insait.modules.setting.SettingActivity;
import com.bravalin.insait.modules.setting.medal.MedalActivity;
import com.bravalin.insait.modules.user.ClubListActivity;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoyball.modules.setting.achievement.ShinAchievementActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.setting.ShinClubListActivity;
import com.bravalin.insaitjoyball.modules.home.tutorial.activity.TutorialCollectionsActivity;
import com.bravalin.insaitjoyball.utils.TipHelper;

import org.xutils.x;

/***************************************
 *
 *   我的 setting view
 *
 ****************************************/
public class MeSettingView extends ScrollView implements View.OnClickListener {

    protected static final String TAG = MeSettingView.class.getSimpleName();
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private TextView mDeviceNameTv;
    private ImageView mDeviceImgV;

    private View mCollectionItem;
    private View mStarCardItem;
    private View mMedalItem;

    /**
     * All three constructors run initData, so the view is inflated and its listeners are attached
     * before any caller can reach resumeView.
     */
    public MeSettingView(Activity activity) {
        super(activity);
        initData();
    }

    public MeSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public MeSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    public void resumeView() {
        // The device type is read on every resume rather than cached. A type other than the two
        // cases leaves the name, icon and entries as they were last set.
        switch (DeviceModuleHelper.getCurrentDeviceType()) {
            case FOOTBALL:
                mDeviceNameTv.setText(getResources().getString(R.string.sensor_my_ball));
                mDeviceImgV.setImageResource(EDeviceType.FOOTBALL.icon);
                showCollection(true);
                showMedal(true);    //足球不做过滤
                break;
            case SHINGUARD:
                mDeviceNameTv.setText(getResources().getString(R.string.sensor_my_shinguard));
                mDeviceImgV.setImageResource(EDeviceType.SHINGUARD.icon);
                // Shin guard hides the collection entry and shows the star card entry in its
                // place.
                showCollection(false);
                showMedal(true);    //奖章列表始终显示
                break;
        }
    }

    protected void initData() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // attachToRoot is true, so the layout's children become children of this ScrollView and
        // the findViewById calls below search them directly.
        LayoutInflater.from(getContext()).inflate(R.layout.setting_me_view, this, true);
        // xUtils injection runs after inflation, so any annotated members can bind to views that
        // now exist.
        x.view().inject(this);

        mDeviceNameTv = findViewById(R.id.tv_device_manager_item_name);
        mDeviceImgV = findViewById(R.id.img_device_manager_item_icon);

        // Only these three entries are kept, because resumeView later changes their visibility or
        // enabled look; the other entries only need listeners.
        mCollectionItem = findViewById(R.id.layout_setting_collection);
        mStarCardItem = findViewById(R.id.layout_setting_star_card);
        mMedalItem = findViewById(R.id.layout_setting_medal);


        //我的俱乐部
        findViewById(R.id.layout_setting_club).setOnClickListener(this);
        // Every entry routes to the single onClick below; the medal listener set here can later be
        // removed or restored by showMedal.
        findViewById(R.id.layout_setting_collection).setOnClickListener(this);
        findViewById(R.id.layout_setting_medal).setOnClickListener(this);

        findViewById(R.id.layout_device).setOnClickListener(this);

        findViewById(R.id.layout_setting_introduction).setOnClickListener(this);

        findViewById(R.id.layout_setting_about).setOnClickListener(this);
        findViewById(R.id.layout_setting_invitation).setOnClickListener(this);
        findViewById(R.id.layout_setting_mall).setOnClickListener(this);
        findViewById(R.id.layout_setting_feedback).setOnClickListener(this);
        findViewById(R.id.layout_setting).setOnClickListener(this);


        findViewById(R.id.layout_setting_device_change).setOnClickListener(this);
        findViewById(R.id.layout_setting_star_card).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id with no matching case falls through the switch, and the tap does nothing.
        switch (view.getId()) {
            case R.id.layout_setting_club:      //俱乐部，
                // A shin guard user gets the shin guard club list, and any other device type gets
                // the general club list.
                if (DeviceModuleHelper.getCurrentDeviceType() == EDeviceType.SHINGUARD) {   //护腿板俱乐部
                    ShinClubListActivity.redirectTo(getContext());
                } else {
                    ClubListActivity.redirectTo(getContext());
                }
                break;
            case R.id.layout_device: {
                DeviceInfoActivity.redirectTo(getContext(), DeviceModuleHelper.getCurrentDeviceType());
            }
            break;
            case R.id.layout_setting_collection:    //高能时刻
                TutorialCollectionsActivity.redirectTo(getContext());
                break;
            case R.id.layout_setting_medal: {    //奖章
                // For shin guard, a progress dialog is shown and the badges for the current user
                // id are fetched first; the achievement screen opens only from the fetch callback.
                // Other device types open the medal screen at once.
                if (DeviceModuleHelper.getCurrentDeviceType() == EDeviceType.SHINGUARD) {    //显示经验和荣誉
                    TipHelper.showProgressDialog(getContext());
                    UserInfoHelper.getUserBadges(BaseApp.getInstance().getUserInfo().getUserId(), () -> {
                        ShinAchievementActivity.redirectTo(getContext());
                    });
                } else {
                    MedalActivity.redirectTo(getContext());
                }

                break;
            }
            case R.id.layout_setting_introduction:  //设备说明
                DefinitionActivity.redirectTo(getContext(), DeviceModuleHelper.getCurrentDeviceType());
                break;
            case R.id.layout_setting: { //设置
                Intent intent = new Intent(getContext(), SettingActivity.class);
                getContext().startActivity(intent);
            }
            break;
            case R.id.layout_setting_about:  //关于我们
                AboutActivity.redirectTo(getContext());
                break;
            case R.id.layout_setting_invitation: //邀请好友
                InvitationActivity.redirectTo(getContext());
                break;
            case R.id.layout_setting_mall:  //商城
                // The store is opened through JumpAppHelper with this fixed shop id; the buy entry
                // in ShinGuardTypeView passes the same id.
                JumpAppHelper.toTaoBaoShop(getContext(), "204240571");
                break;
            case R.id.layout_setting_feedback:  //帮助与反馈
                FeedbackActivity.redirectTo(getContext());
                break;
        }
    }

    /**
     * The collection entry and the star card entry are mutually exclusive: exactly one is VISIBLE
     * and the other GONE.
     */
    private void showCollection(boolean show) {
        if (show) {
            mCollectionItem.setVisibility(VISIBLE);
            mStarCardItem.setVisibility(GONE);
        } else {
            mCollectionItem.setVisibility(GONE);
            mStarCardItem.setVisibility(VISIBLE);
        }
    }

    /**
     * Disabling dims the entry to half opacity and detaches its click listener, so a dimmed entry
     * cannot be tapped. Enabling restores full opacity and makes this view its listener again.
     */
    private void showMedal(boolean enabled) {
        if (enabled) {
            mMedalItem.setAlpha(1.0f);  //个数恢复
            mMedalItem.setOnClickListener(this);
        } else {
            mMedalItem.setAlpha(0.5f);  //个数显示灰色
            mMedalItem.setOnClickListener(null);    //取消点击事件
        }
    }
}
