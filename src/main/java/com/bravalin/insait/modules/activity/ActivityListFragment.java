/*
 * Shows a pull-to-refresh list of either team schedules or activities, picked by the current
 * device type, and sends each tap to a detail screen or, in upload mode, marks a schedule to
 * receive a ShinTrainModel's data. The presenter owns the rows (mActivities), the teams, the
 * filter and the selected index; after every headerRefresh or loadMore callback the fragment
 * copies mActivities into the adapter and redraws. onViewCreated builds the presenter and adapter,
 * and onStart sets the list mode once, guarded by isFirstLoad, then reloads on every start.
 * setShinTrainModel and setClickToUpload are read when onStart and row taps run, so the host sets
 * them before the fragment starts.
 */
package com.bravalin.insait.modules.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.dialog.InvitationCodeDialog;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.enums.StatusType;
import com.bravalin.insait.common.picker.MyScreenPicker;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.modules.activity.adapter.ActivityRecyclerAdapter;
import com.bravalin.insait.modules.activity.entity.ActivityModel;
import com.bravalin.insait.modules.activity.presenter.ActivityListPresenter;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.fragment.CommonTabFragment;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insaitjoy.modules.event.EventShinListActivity;
import com.bravalin.insaitjoy.modules.event.EventShinSyncHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.view.SwitchButton;
import com.bravalin.shinguard.SGScheduleWebActivity;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.bravalin.wheelpicker.picker.WheelPicker;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The fragment is its own SmartRefreshLayout listener; onViewCreated registers it for both refresh
 * and load-more.
 */
public class ActivityListFragment extends CommonTabFragment implements OnLoadMoreListener, OnRefreshListener {

    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;
    protected ConstraintLayout mNullView;
    protected ActivityRecyclerAdapter mAdapter;
    protected ActivityListPresenter mPresenter;

    private TextView mTitleView;
    private TextView mEmptyTipTv;
    private SwitchButton mSwitchButton;
    private ImageButton mFilterBtn;
    private ImageButton mBackBtn;
    private View mBottomView;
    private Button mUploadBtn;
    private TextView mFilterTv;

    /**
     * When non-null on the first onStart, the screen becomes a schedule chooser with a back button
     * and no filter button; it is also passed to the detail, upload and sync screens.
     */
    protected ShinTrainModel mShinTrainModel;
    /**
     * Read on every row tap: when true, a tap selects the row and shows the upload bar instead of
     * opening the row.
     */
    protected boolean clickToUpload;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_activity_list;
    }

    @Override
    protected void setupCacheViews() {
        // Every field is looked up in mCacheView, and the rest of the class uses them without null
        // checks, so each id must exist in fragment_activity_list.
        this.mRecyclerView = mCacheView.findViewById(R.id.recycler_activity);
        this.mRefreshLayout = mCacheView.findViewById(R.id.refreshLayout);
        this.mNullView = mCacheView.findViewById(R.id.layout_activity_none);
        this.mTitleView = mCacheView.findViewById(R.id.tv_activity_title);
        this.mEmptyTipTv = mCacheView.findViewById(R.id.tv_empty_data);
        this.mSwitchButton = mCacheView.findViewById(R.id.switch_schedule);
        this.mFilterBtn = mCacheView.findViewById(R.id.btn_schedule_add);
        this.mBackBtn = mCacheView.findViewById(R.id.btn_back);
        this.mBottomView = mCacheView.findViewById(R.id.layout_bottom);
        this.mUploadBtn = mCacheView.findViewById(R.id.button_campaign);
        this.mFilterTv = mCacheView.findViewById(R.id.tv_screen);
    }

    public static ActivityListFragment newInstance() {
        return new ActivityListFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new ActivityListPresenter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Checking the count keeps a repeated onViewCreated on the same RecyclerView from stacking
        // a second decoration, which would add the offsets twice.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // Offsets are raw pixels: 25 above the first row, then 10 above and below each
                    // row, so two neighbouring rows sit 10 + 10 = 20 apart.
                    if (position == 0) {
                        outRect.set(0, 25, 0, 10);
                    } else {
                        outRect.set(0, 10, 0, 10);
                    }

                }
            });
        }

        mAdapter = new ActivityRecyclerAdapter(getActivity(), mPresenter.mActivities, DeviceModuleHelper.getCurrentDeviceType());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((index, localData) -> {
            // A tap whose index no longer exists in the presenter list, for example after a
            // refresh shrank it, is ignored.
            if (mPresenter.mActivities.size() > index) {
                // Upload mode stores the tapped index in the presenter and shows the upload bar,
                // then returns so the row is not opened.
                if (clickToUpload) {
                    mAdapter.notifyDataSetChanged();
                    mPresenter.setSelectedIndex(index);
                    changeBottomShow(true);
                    return;
                }
                // The casts rely on the presenter's schedule flag matching the row type:
                // ScheduleModel rows in schedule mode, ActivityModel rows otherwise.
                if (mPresenter.isShowSchedule()) {
                    onScheduleClick((ScheduleModel) mPresenter.mActivities.get(index), false);
                } else {
                    ActivityModel activityModel = (ActivityModel) mPresenter.mActivities.get(index);
                    DetailWebActivity.redirectTo(getActivity(), activityModel, localData, mShinTrainModel, false);
                    toFinish();
                }
            }

        });

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);


        mBackBtn.setOnClickListener(v -> this.toFinish());
        mFilterBtn.setOnClickListener(v -> showScreenPicker());

        // With the presenter list still empty at this point, the empty placeholder stays visible
        // until the first refresh fills the list.
        checkActivities();
    }

    /**
     * Each call with true installs a new upload click listener in place of the previous one; a
     * call with false only hides the bar.
     */
    private void changeBottomShow(boolean show) {
        mBottomView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mUploadBtn.setOnClickListener(v -> {
                // A negative selected index means nothing was picked, so the tap only hides the
                // bar.
                if (mPresenter.getSelectedIndex() < 0) {
                    changeBottomShow(false);
                    return;
                }
                ScheduleModel model = (ScheduleModel) mPresenter.mActivities.get(mPresenter.getSelectedIndex());
                EventShinSyncHelper syncHelper = new EventShinSyncHelper();
                // The selected schedule's id and the training model are handed to the sync helper,
                // whose callback reports success or failure.
                syncHelper.pushEventDataSync(model.getScheduleId(), mShinTrainModel, true);
                syncHelper.setEventShinSyncHelperCallback(done -> {
                    // The result is posted through mHandler so the dialogs and tips are shown from
                    // that handler's thread instead of the helper's callback.
                    mHandler.post(() -> {
                        // The user may have left the screen while the sync ran; a detached
                        // fragment has no activity to show the result on.
                        if (!isAdded()) {
                            return;
                        }
                        if (done) {
                            // Schedules of type "appoint_activity" get one message and all other
                            // types get the other; confirming either one closes a host that is not
                            // MainActivity.
                            String message = "appoint_activity".equals(model.getScheduleType()) ? "提交成功" : "查看球队报告，请使用茵战团队版app";
                            MessageAlert alert = new MessageAlert(requireActivity(), (dialog, which) -> {
                                toFinish();
                            });
                            alert.showCancelableBtn(false);
                            alert.setConfirmText(R.string.button_know);
                            alert.setTitle("提交成功");
                            alert.setMessage(message);
                            alert.show();
                        } else {
                            TipHelper.showWarnTip(requireActivity(), "提交成绩失败");
                        }
                    });
                });
            });
        }
    }

    /**
     * A schedule that has not started only shows a tip. With isDetail, an ended schedule shows the
     * ended alert and any other state opens the upload page and closes the host. Without isDetail,
     * the schedule page opens with a creator flag.
     */
    private void onScheduleClick(ScheduleModel model, boolean isDetail) {
        if (model.getStatusType() == StatusType.NOT_START) {
            TipHelper.showTip(getContext(), "日程暂未开始");
        } else {
            if (isDetail) {
                if (model.getStatusType() == StatusType.ENDED) {
                    showExistAlert();
                } else {
                    SGScheduleWebActivity.redirectScheduleUpload(getActivity(), model, mShinTrainModel);
                    toFinish();
                }
            } else {
                // The team comes from the shared SGTeamPresenter list that onStart reloads before
                // each refresh.
                TeamModel teamModel = SGTeamPresenter.instance().getTeamById(model.getGroupId());
                String userId = BaseApp.getInstance().getUserId_2();
                // The flag is true only when the current user id equals the team's creator id.
                boolean isCreator = userId.equals(teamModel.getCreatorId());
                SGScheduleWebActivity.redirectSchedule(getActivity(), model, isCreator);
            }
        }
    }

    private void showExistAlert() {

        MessageAlert alert = new MessageAlert(getContext());

        alert.showCancelableBtn(false);
        alert.setMessage("该日程已结束，\n请在日程结束前提交成绩。");
        alert.setConfirmText(R.string.button_know);
        alert.show();
    }

    /**
     * Confirming opens the event list for this schedule, starting from the schedule's start time.
     */
    private void showSubmitAlert(ScheduleModel model) {
        MessageAlert alert = new MessageAlert(getContext());
        alert.setIconImage(R.drawable.ic_rreport_lock);
        alert.setConfirmText("前往提交");
        alert.setMessage("上传你的成绩才能查看球队报告");
        alert.setTitle("提交成绩解锁报告");
        alert.setConfirmListener((dialog, which) -> {
            EventShinListActivity.redirectToSchedule(getActivity(), model, model.getStartTime());
        });
        alert.show();

    }

    /**
     * The code and the user id go in the request path with a null body; on success the list
     * refreshes and the dialog closes, and on failure the dialog stays open with its error tip.
     */
    private void inviteCode() {
        InvitationCodeDialog invitationCodeDialog = new InvitationCodeDialog(getActivity(), false);
        invitationCodeDialog.setInvitationDialogListener(code -> {
            String userId = BaseApp.getInstance().getUserId_2();

            // For example, code "AB12" and user "u9" give
            // "joy-shinguard/groups/invitation/AB12/u9".
            String path = String.format("joy-shinguard/groups/invitation/%s/%s", code, userId);
            HttpApiClient.postByAccessToken(getActivity(), path, (String) null, new ApiResponseHandler() {
                @Override
                public void onResponse(boolean success, JsonObject data, ErrorCode err) {
                    super.onResponse(success, data, err);
                    if (success) {
                        refresh(null);
                        invitationCodeDialog.dismiss();
                    } else {
                        invitationCodeDialog.showErrorCodeTip();
                    }
                }
            });
        });
        invitationCodeDialog.show();
    }

    /**
     * Android re-creates fragments through this public no-argument constructor, so it must stay.
     */
    public ActivityListFragment() {
    }

    public void setShinTrainModel(ShinTrainModel mShinTrainModel) {
        this.mShinTrainModel = mShinTrainModel;
    }

    public void setClickToUpload(boolean clickToUpload) {
        this.clickToUpload = clickToUpload;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mode, title and button visibility are set only once per fragment instance; later starts
        // go straight to the reload below.
        if (isFirstLoad) {
            if (DeviceModuleHelper.getCurrentDeviceType() == EDeviceType.SHINGUARD) {
                mPresenter.setShowSchedule(true);
                mAdapter.setShowSchedule(true);
                mEmptyTipTv.setText(R.string.tip_no_schedule);
                // With a training model, its start time is handed to the presenter and the screen
                // switches to the choose-schedule title with the filter button hidden.
                if (mShinTrainModel != null) {
                    mPresenter.setUpdatedTime(mShinTrainModel.getStartTime());
                    mBackBtn.setVisibility(View.VISIBLE);
                    mTitleView.setText(R.string.title_schedule_choose);
                    mFilterBtn.setVisibility(View.INVISIBLE);
                } else {
                    mTitleView.setText(R.string.title_schedule);
                    mFilterBtn.setVisibility(View.VISIBLE);
                }
            } else {
                // Devices other than shinguards list activities only, so the schedule switch, the
                // filter button and the filter label are all hidden.
                mPresenter.setShowSchedule(false);
                mAdapter.setShowSchedule(false);
                mTitleView.setText(R.string.title_schedule);
                mSwitchButton.setVisibility(View.GONE);
                mFilterBtn.setVisibility(View.INVISIBLE);
                mCacheView.findViewById(R.id.layout_screen).setVisibility(View.GONE);
            }


            isFirstLoad = false;
        }

        // Both branches reload on every start, so returning from a detail or upload screen shows
        // fresh rows.
        if (DeviceModuleHelper.getCurrentDeviceType() == EDeviceType.SHINGUARD) {
            mPresenter.fetchTeams();
            // a schedule row's tap reads its team from the shared team list, so the rows come after it
            SGTeamPresenter.instance().reloadTeams(success -> refresh(null));
        } else {
            refresh(null);
        }
    }

    private void checkActivities() {
        // The placeholder shows exactly when the presenter list is empty.
        if (mPresenter.mActivities.size() > 0) {
            mNullView.setVisibility(View.GONE);
        } else {
            mNullView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The optional listener runs after the empty state and adapter are updated and receives the
     * presenter's flag; a null listener is skipped.
     */
    private void refresh(ActivityListPresenter.PresenterListener listener) {
        mPresenter.headerRefresh(flag -> {
            checkActivities();
            mAdapter.replaceAll(mPresenter.mActivities);
            mAdapter.notifyDataSetChanged();

            if (listener != null) {
                listener.completionBlock(flag);
            }
        });
    }

    private void toFinish() {

        Activity activity = getActivity();
        // MainActivity is never finished here, so when the fragment is embedded there, the calls
        // to toFinish leave the screen open.
        if (activity != null && !(activity instanceof MainActivity)) {
            activity.finish();
        }
    }

    /**
     * The last picker shown is kept so that a second tap on the filter button while it is open
     * does not open another.
     */
    protected WheelPicker mWheelPicker;

    protected void showScreenPicker() {
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }

        // With no teams loaded yet, a filter tap does nothing.
        if (mPresenter.mTeams == null || mPresenter.mTeams.size() == 0) {
            return;
        }

        MyScreenPicker screenPicker = new MyScreenPicker(requireActivity(), mPresenter.mTeams);
        // A pick stores the team and match in the presenter, shows or hides the filter label from
        // getFilterText, and reloads the list.
        screenPicker.setOnScreenPickListener((team, match) -> {
            mPresenter.setFilter(team, match);
            String text = getFilterText();
            if (!TextUtils.isEmpty(text)) {
                mCacheView.findViewById(R.id.layout_screen).setVisibility(View.VISIBLE);
                updateFilterText(text);
            } else {
                mCacheView.findViewById(R.id.layout_screen).setVisibility(View.GONE);
            }

            refresh(null);
        });
        mWheelPicker = screenPicker;

        mWheelPicker.show();
    }

    private void updateFilterText(String text) {
        mFilterTv.setText(text);
    }

    /**
     * The label is built from the presenter's filter: team "Lions" with match group "U12" gives
     * "Lions / U12", a team alone gives "Lions", and with no team the result is empty, even if a
     * match is set, which hides the label.
     */
    private String getFilterText() {
        TeamModel teamModel = mPresenter.getFilterTeam();
        if (teamModel != null) {
            String text = "";
            text += teamModel.getName();
            SGMatchesModel matchesModel = mPresenter.getFilterMatch();
            if (matchesModel != null) {
                text += " / ";
                text += matchesModel.getSdGroupName();
            }
            return text;
        }

        return "";
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The flag is not checked; the adapter is refreshed and the load-more spinner stopped in
        // every case.
        mPresenter.loadMore(flag -> {
            mAdapter.replaceAll(mPresenter.mActivities);
            mAdapter.notifyDataSetChanged();
            refreshlayout.finishLoadMore();
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

        // Wraps refresh so the pull-down spinner stops once the presenter's callback has run.
        refresh(flag -> {
            refreshlayout.finishRefresh();
        });
    }

    /**
     * Position 0 is the team schedule list and position 1 the organisation list; calling
     * switchSchedule(0) applies the starting state and loads it.
     */
    private void configSegmentTabLayout() {
        mSwitchButton.setNormalSelected(0);
        mSwitchButton.setButtonTitles(new String[]{
                getResources().getString(R.string.button_title_schedule_team),
                getResources().getString(R.string.button_title_schedule_org)

        });
        mSwitchButton.setOnCheckedChangeListener(((button, position) -> {
            switchSchedule(position);
        }));
        switchSchedule(0);
    }

    private void switchSchedule(int position) {
        // The upload bar is hidden first, because the list about to load is of a different type.
        changeBottomShow(false);
        if (position == 0) {
            // The filter button shows only when no training model is set, matching the chooser
            // layout that onStart sets.
            mFilterBtn.setVisibility(mShinTrainModel == null ? View.VISIBLE : View.INVISIBLE);
            mPresenter.setShowSchedule(true);
            mAdapter.setShowSchedule(true);
            mEmptyTipTv.setText(R.string.tip_no_schedule);
            // Returning to the schedule list restores the filter label from the filter still held
            // by the presenter.
            String text = getFilterText();
            if (!TextUtils.isEmpty(text)) {
                mCacheView.findViewById(R.id.layout_screen).setVisibility(View.VISIBLE);
                updateFilterText(text);
            } else {
                mCacheView.findViewById(R.id.layout_screen).setVisibility(View.GONE);
            }
        } else {
            // The organisation list uses activity rows, so the filter button and filter label are
            // hidden and the empty tip changes.
            mPresenter.setShowSchedule(false);
            mAdapter.setShowSchedule(false);
            mEmptyTipTv.setText(R.string.tip_activity_nodata);
            mFilterBtn.setVisibility(View.INVISIBLE);
            mCacheView.findViewById(R.id.layout_screen).setVisibility(View.GONE);
        }

        // Both positions end with a reload so the rows match the new mode.
        refresh(null);
    }
}
