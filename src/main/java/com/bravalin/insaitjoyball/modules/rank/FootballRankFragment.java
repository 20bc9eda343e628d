/*
 * Shows a football ranking with two modes, achievement and activity, chosen by a two-title
 * SwitchButton that swaps RankListAdapter and ActivityRankListAdapter on the ListView. Area and
 * age toggle buttons narrow each query to the user's region id and birthday. onClickSelectAction
 * picks which RankHelper request to send from the class of the current adapter. RankHelper answers
 * through mRankHelperCallback, which re-posts to the main thread. There showResult fills the list,
 * and updateCurrentData pins the user's own row below it with a rank looked up in the returned
 * items. Without network a warning appears and only the empty layout is shown.
 */
package com.bravalin.insaitjoyball.modules.rank;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.basketball.rank.PlayerTrainModel;
import com.bravalin.insait.model.basketball.rank.RankModel;
import com.bravalin.insait.model.basketball.rank.RankPlayerModel;
import com.bravalin.insait.model.user.UserActiveModel;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.BaseInfoHelper;
import com.bravalin.insaitjoyball.modules.rank.helper.RankHelper;
import com.bravalin.insaitjoyball.modules.rank.view.AchievementRankItemView;
import com.bravalin.insaitjoyball.modules.rank.view.ActivenessRankItemView;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.view.SwitchButton;

import java.util.List;

public class FootballRankFragment extends BaseFragment {

    protected static final String TAG = "FootballRankFragment";
    /**
     * Bound to the main looper so that callback results touch views on the UI thread, whatever
     * thread RankHelper calls back on.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected RankModel mRankModel;
    protected RankPlayerModel mUserPlayerModel;

    protected RankHelper mRankHelper;
    protected ListView mListView;
    protected AbsBaseAdapter mRankListAdapter;

    protected RankTypeButton mAreaBtn;
    protected RankTypeButton mAgeBtn;

    protected View mEmptyLayout;

    /**
     * When true, the next request carries mCityId as a filter; when false it sends null for the
     * area.
     */
    protected boolean isSelectCity;
    /**
     * When true, the next request carries mBirthdayYear as a filter; when false it sends null for
     * the age.
     */
    protected boolean isSelectBirthday;

    protected String mBirthdayYear;
    protected String mCityId;

    private SwitchButton mSwitchButton;

    /**
     * Rank type string returned by the last response and sent back with every later request.
     * initData resets it to null.
     */
    protected String mCurrentType;
    protected LinearLayout mContainLayout;

    protected ActivenessRankItemView mActivenessRankItemView;
    protected AchievementRankItemView mAchievementRankItemView;
    /**
     * Chooses which pinned row updateCurrentData shows. It must match the adapter type, so it is
     * set wherever the adapter is replaced.
     */
    protected boolean showArchievement;

    protected View mSeptalLine;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.foot_fragment_rank;
    }

    @Override
    protected void setupCacheViews() {
        // onViewCreated dereferences every field assigned here, so these lookups must be done
        // before it runs.
        mContainLayout = mCacheView.findViewById(R.id.foot_rank_contain);
        mListView = mCacheView.findViewById(R.id.foot_rank_content_lv);
        mSwitchButton = mCacheView.findViewById(R.id.tl_rank_type_tab);

        mAreaBtn = mCacheView.findViewById(R.id.foot_rank_area_btn);
        mAgeBtn = mCacheView.findViewById(R.id.foot_rank_age_btn);

        mEmptyLayout = mCacheView.findViewById(R.id.foot_rank_empty_layout);

        mActivenessRankItemView = mCacheView.findViewById(R.id.rank_activeness_current);
        mAchievementRankItemView = mCacheView.findViewById(R.id.rank_archievement_current);
        mSeptalLine = mCacheView.findViewById(R.id.rank_septal_line);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivenessRankItemView.setRankTvColor(R.color.theme_green);
        mAchievementRankItemView.setRankTvColor(R.color.theme_green);
        mCacheView.findViewById(R.id.rank_empty_confirm).setOnClickListener(v -> onClickReload());
        mCacheView.findViewById(R.id.foot_rank_age_btn).setOnClickListener(v -> onClickAgeBtn());
        mCacheView.findViewById(R.id.foot_rank_area_btn).setOnClickListener(v -> onClickAreaBtn());
        showArchievement = true;

        // Starts in achievement mode with an empty list; this matches index 0 of the switch and
        // showArchievement set just above.
        mRankListAdapter = new RankListAdapter(getActivity(), null);
        mListView.setAdapter(mRankListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // initData must run before any request, since onClickSelectAction reads mCityId,
        // mBirthdayYear and mCurrentType.
        initData();
        configSegmentTabLayout();

        // 视图布局完成后再提示无网络
        mAreaBtn.post(new Runnable() {
            @Override
            public void run() {
                if (!TelephoneUtils.isNetworkAvailable()) {
                    TipHelper.showWarnTip(getActivity(), R.string.NO_NETWORK);
                }
            }
        });

        mRankHelper = new RankHelper(getActivity());
        // The callback is attached before the first requests go out so that their answers are not
        // lost.
        mRankHelper.setRankHelperCallback(mRankHelperCallback);

        // getNormalList is sent even offline, while the first ranking request needs network. That
        // request has no area or age filter and uses an empty type string rather than the null
        // that initData leaves in mCurrentType.
        mRankHelper.getNormalList();
        if (TelephoneUtils.isNetworkAvailable()) {
            mRankHelper.getRankList(null, null, "");
        }
    }

    protected void initData() {
        // These copies decide whether the area and age buttons may toggle at all, because an empty
        // value makes the click handlers refuse.
        mBirthdayYear = BaseApp.getInstance().getUserInfo().getBirthday();
        mCityId = BaseApp.getInstance().getUserInfo().getRegionId();
        mAgeBtn.setButtonTitle(R.string.rank_select_age);
        mAreaBtn.setButtonTitle(R.string.rank_select_area);

        mCurrentType = null;
        initUserPlayerModel();
    }

    /**
     * Builds the model shown in the pinned current-user row from the logged-in user's info. Levels
     * and points are copied only when the matching part of the active model exists; otherwise they
     * keep RankPlayerModel's defaults.
     */
    protected void initUserPlayerModel() {
        UserInfo userInfo = BaseApp.getInstance().getUserInfo();
        UserActiveModel userActiveModel = BaseApp.getInstance().getUserInfo().getUserActiveModel();
        RankPlayerModel playerModel = new RankPlayerModel();
        playerModel.nickname = userInfo.getNickname();
        playerModel.avatar = userInfo.getAvatar();
        playerModel.birthday = userInfo.getBirthday();
        playerModel.regionId = userInfo.getRegionId();

        if (userActiveModel != null && userActiveModel.attainment != null) {
            playerModel.attainmentLevel = userActiveModel.attainment.level;
        }
        if (userActiveModel != null && userActiveModel.activity != null) {
            playerModel.activityLevel = userActiveModel.activity.level;
            playerModel.activityPoints = userActiveModel.activity.points;
            playerModel.activityUpgradePoints = userActiveModel.activity.upgradePoints;
        }

        mUserPlayerModel = playerModel;
    }


    private void onClickAreaBtn() {
        // Refusing here means that, while the id stays empty, isSelectCity cannot become true and
        // a request never filters by an empty region.
        if (TextUtils.isEmpty(mCityId)) {
            TipHelper.showWarnTip(getActivity(), getResources().getString(R.string.error_ranking_area));
            return;
        }
        // The flag mirrors the button's own selected state, so each click flips both together and
        // then re-queries.
        if (mAreaBtn.isSelected()) {
            mAreaBtn.setSelectType(false);
            isSelectCity = false;
        } else {
            mAreaBtn.setSelectType(true);
            isSelectCity = true;
        }
        onClickSelectAction();
    }

    private void onClickAgeBtn() {
        // Same guard as for the area: without a birthday the age filter stays off.
        if (TextUtils.isEmpty(mBirthdayYear)) {
            TipHelper.showWarnTip(getActivity(), getResources().getString(R.string.error_ranking_age));
            return;
        }
        if (mAgeBtn.isSelected()) {
            mAgeBtn.setSelectType(false);
            isSelectBirthday = false;
        } else {
            mAgeBtn.setSelectType(true);
            isSelectBirthday = true;
        }
        onClickSelectAction();
    }

    private void onClickReload() {
        onClickSelectAction();
    }


    /**
     * Dispatches a ranking request that matches the current mode and filters. For example, with
     * area on and age off in achievement mode it calls getRankList(mCityId, null, mCurrentType).
     * Offline it shows the warning and empty layout instead and sends nothing.
     */
    protected void onClickSelectAction() {
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(getActivity(), R.string.NO_NETWORK);
            showEmpty();
            return;
        }
        if (mRankListAdapter instanceof RankListAdapter) {
            mRankHelper.getRankList(isSelectCity ? mCityId : null, isSelectBirthday ? mBirthdayYear : null, mCurrentType);
        } else if (mRankListAdapter instanceof ActivityRankListAdapter) {
            mRankHelper.getActivityRankList(isSelectCity ? mCityId : null, isSelectBirthday ? mBirthdayYear : null, mCurrentType);
        } else {
            // Any other adapter type sends no request, and the progress dialog below is skipped as
            // well.
            return;
        }

        // The dialog is opened only after a request has gone out; the response callback closes it.
        TipHelper.showProgressDialog(getActivity(), R.string.LOADING, true);
    }


    /**
     * Takes the first two characters of the id and appends "0000" to form the code passed to
     * getProvinceName. For example, "440305" becomes "440000". Null or empty ids give "". An id
     * shorter than two characters makes substring throw.
     */
    protected String getCityValueById(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        return BaseInfoHelper.getProvinceName(id.substring(0, 2) + "0000");
    }

    /**
     * Stores the response and its type, shows the list area and hides the empty layout. The list
     * is cleared when the model or its items are null or empty; otherwise all items are replaced.
     */
    protected void showResult(RankModel rankModel, String rankType) {
        mRankModel = rankModel;
        mCurrentType = rankType;
        mContainLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        if (mRankModel == null || mRankModel.getItems() == null || mRankModel.getItems().isEmpty()) {
            mRankListAdapter.clear();
        } else {
            mRankListAdapter.replaceAll(mRankModel.getItems());
        }
    }


    /**
     * Clears the list, swaps the list area for the empty layout, and hides the pinned user row by
     * passing a null player.
     */
    protected void showEmpty() {
        mRankListAdapter.clear();
        mContainLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        updateCurrentData(null, 0);
    }


    protected void showToPlayerDetail(final PlayerTrainModel playerTrainModel) {
        if (playerTrainModel == null) {
            Logger.e(TAG, "查看球员表现失败！playerTrainModel=null");
        }
    }


    /**
     * 参数配置
     */
    private void configSegmentTabLayout() {
        // Title order sets the listener's index: 0 is achievement, 1 is activity.
        mSwitchButton.setButtonTitles(new String[]{getResources().getString(R.string.button_title_achieve_rank), getResources().getString(R.string.button_title_active_rank)});

        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, int index) {
                // Hides the pinned row first so that it doesn't show the other mode's rank until
                // the new response arrives.
                updateCurrentData(null, 0);
                if (index == 0) {
                    showArchievement = true;
                    // The new adapter has to be installed before onClickSelectAction, because that
                    // method chooses the request from the adapter's class.
                    mRankListAdapter = new RankListAdapter(getActivity(), null);
                    mListView.setAdapter(mRankListAdapter);
                    onClickSelectAction();
                } else {
                    showArchievement = false;
                    mRankListAdapter = new ActivityRankListAdapter(getActivity(), null);
                    mListView.setAdapter(mRankListAdapter);
                    onClickSelectAction();
                }
            }
        });
    }

    /**
     * Shows or hides the pinned current-user row. A non-null playerModel only acts as the show
     * switch: the row always displays mUserPlayerModel. rankResult is a zero-based index, so it is
     * shown plus one, and index 0 becomes rank 1. The method returns without effect once the
     * fragment has no context.
     */
    protected void updateCurrentData(RankPlayerModel playerModel, int rankResult) {
        if (getContext() == null){
            return;
        }
        if (playerModel != null) {
            mSeptalLine.setVisibility(View.VISIBLE);
            // Only the achievement row uses this array; the activeness row is given no attainment
            // names.
            String[] attaimentTypes = getContext().getResources().getStringArray(R.array.attainments);
            if (showArchievement) {
                mAchievementRankItemView.setVisibility(View.VISIBLE);
                mActivenessRankItemView.setVisibility(View.GONE);
                mAchievementRankItemView.setData(mUserPlayerModel,rankResult+1, attaimentTypes, true);
            } else {
                mAchievementRankItemView.setVisibility(View.GONE);
                mActivenessRankItemView.setVisibility(View.VISIBLE);
                mActivenessRankItemView.setData(mUserPlayerModel, rankResult+1,true);
            }
        } else {
            mAchievementRankItemView.setVisibility(View.GONE);
            mActivenessRankItemView.setVisibility(View.GONE);
            mSeptalLine.setVisibility(View.GONE);
        }

    }

    protected RankHelper.RankHelperCallback mRankHelperCallback = new RankHelper.RankHelperCallback() {
        @Override
        public void onResponseRankList(final RankModel rankModel, final String attalimentType) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showResult(rankModel, attalimentType);
                    if (rankModel != null) {
                        // The fallback used when the user is not among the items: the pinned row
                        // then shows 101. If the user is at index 4, the row shows 5 instead.
                        int userRankResult = 100;
                        String userId = BaseApp.getInstance().getUserInfo().getUserId();
                        if (rankModel.getItems() != null) {
                            int size = rankModel.getItems().size();
                            List<RankPlayerModel> items = rankModel.getItems();
                            for (int i = 0; i < size; i++) {
                                RankPlayerModel playerModel = items.get(i);
                                // The user id is compared to each item's id, and items without an
                                // id are skipped; the first match wins.
                                if (playerModel.userId != null && playerModel.userId.equals(userId)) {
                                    userRankResult = i;
                                    break;
                                }
                            }
                        }
                        updateCurrentData(mUserPlayerModel, userRankResult);
                    }
                    // The dialog is closed even for a null model, and also for the first request,
                    // which never opened one.
                    TipHelper.dismissProgressDialog();
                }
            });
        }

        @Override
        public void onResponsePlayerTrain(final PlayerTrainModel playerTrainModel) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToPlayerDetail(playerTrainModel);
                    TipHelper.dismissProgressDialog();
                }
            });
        }
    };
}
