/*
 * Shows a collapsible calendar above a swipeable list of shin-training records for the selected
 * day. Picking or flipping to a date stores it in mSelectedDate and calls reload, which asks
 * RecordHelper for that day's records. When the visible range of days changes, RecordHelper is
 * asked for the days that have records. Both answers come back through the RecordHelperCallback
 * set in initListener, which switches to the UI thread before updating the adapter, the footer or
 * the calendar flags. Swiping an item right offers delete: on success the record is marked
 * deleted, saved through RecordHelper, and the list is reloaded.
 */
package com.bravalin.insaitjoy.modules.history.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bravalin.collapsecalendar.CollapseCalendarView;
import cn.bravalin.collapsecalendar.manager.CalendarManager;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.modules.history.adapter.ShinRecordRecyclerAdapter;
import com.bravalin.insaitjoy.modules.history.helper.RecordHelper;
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDate;

public class ShinCalendarFragment extends BaseFragment {
    private CollapseCalendarView mCalendarView;
    private SwipeRecyclerView mRecyclerView;
    /**
     * Set only by the date and flip listeners; reload dereferences it, so one of them must have
     * fired before reload runs.
     */
    protected Date mSelectedDate;
    protected View mCalendarBgView;

    protected RecordHelper mRecordHelper;
    protected ShinRecordRecyclerAdapter mAdapter;
    protected View mFootView;


    public static ShinCalendarFragment newInstance() {
        return new ShinCalendarFragment();
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.shin_fragment_calendar_main;
    }

    @Override
    protected void setupCacheViews() {
        mCalendarView = mCacheView.findViewById(R.id.calendar_history_train);
        mCalendarBgView = mCacheView.findViewById(R.id.calendar_select_bg);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 构造函数参数分别是 当期选中日期 当前默认状态 日历最小日期 日历的最大日期
        CalendarManager manager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().minusYears(100), LocalDate.now().plusYears(100));

        // Must exist before the listeners below, because they call into it.
        mRecordHelper = new RecordHelper();
        mCalendarView.setListener(date -> {
            mSelectedDate = date.toDateTimeAtCurrentTime().toDate();
            reload();
        });
        mCalendarView.setOnFlipListener(new CollapseCalendarView.OnFlipListener() {
            @Override
            public void onFlipped(CalendarManager.State state, LocalDate date) {
                mSelectedDate = date.toDateTimeAtCurrentTime().toDate();
                reload();
            }

            @Override
            public void onCalendarOpen(boolean isOpen) {

            }

            @Override
            public void onFlippedStartAndEnd(LocalDate[] dates) {
                // Posting defers the flag query until after this callback returns. dates[0] and
                // dates[1] are taken as the start and end of the visible range.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Date sDate = dates[0].toDateTimeAtCurrentTime().toDate();
                        Date eDate = dates[1].toDateTimeAtCurrentTime().toDate();
                        mRecordHelper.getFlagList(sDate.getTime(), eDate.getTime());
                    }
                });
            }
        });
        mCalendarView.init(manager);
        // Asks the calendar for its current start and end, which feeds onFlippedStartAndEnd and so
        // the first flag query.
        mCalendarView.getStartAndEnd();

        onRecyclerCreate();
        initListener();
    }

    private void onRecyclerCreate() {
        // Items show their time in the "HH:mm" pattern, for example 09:05.
        mAdapter = new ShinRecordRecyclerAdapter(getActivity(), "HH:mm");

        mRecyclerView = mCacheView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setOnItemClickListener((view, position) -> {
            // Negative positions are clamped to 0, so the first item is opened instead.
            ShinTrainModel trainModel = mAdapter.getItem(Math.max(position, 0));
            ShinPerformanceActivity.redirectToHistory(getActivity(), trainModel);
        });
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        mRecyclerView.setAdapter(mAdapter);

        // The footer is added up front, so it is visible until a non-empty result removes it.
        addHeaderView();
        addFootView();
    }

    protected void initListener() {
        mCalendarBgView.setOnClickListener(v -> {
            mCalendarView.onToggleViewAction();
        });

        mRecordHelper.setRecordHelperCallback(new RecordHelper.RecordHelperCallback() {
            @Override
            public void onResponseQueryResult(List<ShinTrainModel> list) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // A non-empty list removes the footer and clears mFootView. An empty or
                        // null list re-adds it only when mFootView is null, which keeps a second
                        // footer from being stacked. The adapter is refreshed in both cases.
                        if (list != null && list.size() > 0) {
                            mRecyclerView.removeFooterView(mFootView);
                            mFootView = null;
                        } else if (mFootView == null) {
                            addFootView();
                        }
                        mAdapter.notifyDataSetChanged(list);
                    });
                }
            }

            @Override
            public void onResponseBestTrain(ShinTrainModel trainModel) {

            }

            @Override
            public void onResponseFlags(List<Long> history) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // The flags are set first and the layout rebuilt after, so the new marks
                        // are drawn.
                        mCalendarView.setLongFlags(history);
                        mCalendarView.populateLayout();
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so records deleted or added elsewhere show when the user
        // returns.
        reload();
    }

    /**
     * Queries by the millisecond timestamp of mSelectedDate; the day's records arrive
     * asynchronously in onResponseQueryResult.
     */
    private void reload() {
        mRecordHelper.getRecordListByTime(mSelectedDate.getTime());
    }

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private final SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Adds a single delete item, 70dp wide and as tall as the row, to the right-hand menu
            // of every item.
            int width = getResources().getDimensionPixelSize(R.dimen.size_70dp);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackground(R.drawable.selector_red)
                    .setText(R.string.button_delete)
                    .setTextColor(Color.WHITE)
                    .setTextSize((16))
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。


        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
        menuBridge.closeMenu();

        // 左侧还是右侧菜单：
        int direction = menuBridge.getDirection();
        // Only the right-hand menu is handled, since it is the only one the creator fills.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            Log.e("TAG", ": OnItemMenuClickListener");
            ShinTrainModel model = mAdapter.getItem(Math.max(position, 0));
            // A null model or an empty id skips the delete, and no progress dialog is shown.
            if (model != null && !TextUtils.isEmpty(model.getId())) {
                TipHelper.showProgressDialog(getActivity());
                mRecordHelper.deleteTrain(getActivity(), model.getId(), isSucceed -> {
                    // The dismiss goes through mHandler because the delete callback may not arrive
                    // on the UI thread.
                    mHandler.post(TipHelper::dismissProgressDialog);
                    // On success the model is flagged deleted and stored again, and the reload
                    // refreshes the list. On failure a warning tip is shown and the list is left
                    // as is.
                    if (isSucceed) {
                        model.setDeleted(true);
                        mRecordHelper.updateRecord(model);
                        reload();
                    } else {
                        TipHelper.showWarnTip(getActivity(), "删除失败");
                    }
                });
            }
        }
    };

    /**
     * 添加头部。
     */
    protected void addHeaderView() {
        // Inflated with no parent, so the XML root layout params are dropped; the full-width,
        // wrap-height params set below replace them.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_record_header, null, false);
        ImageView headerBg = header.findViewById(R.id.record_header_bg);
        headerBg.setImageResource(R.drawable.bg_daily_record_shin);
        TextView headerTitle = header.findViewById(R.id.record_header_title);
        headerTitle.setText(Objects.requireNonNull(getContext()).getString(R.string.shin_record_training));
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRecyclerView.addHeaderView(header);
    }

    /**
     * Overwrites mFootView each time, so callers check mFootView for null first to avoid a
     * duplicate footer.
     */
    protected void addFootView() {
        mFootView = LayoutInflater.from(getContext()).inflate(R.layout.view_record_foot, null, false);
        mFootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRecyclerView.addFooterView(mFootView);
    }

    @Override
    public boolean onClickKeyBack() {
        return false;
    }

}
