/*
 * Lists locally stored football training videos in a two-column grid, grouped under full-width
 * title rows, with batch edit and per-item delete. VideoInfoDbHelper is queried on a worker
 * thread, and the results fill mList, which the adapter, the span lookup, the divider decoration
 * and the click handlers all read. loadData refreshes the list on each onResume and after each
 * delete. Tapping a video opens TrainResultActivity in video-only mode. Deleting asks for
 * confirmation, then removes the database rows and the file.
 */
package com.bravalin.insaitjoyball.modules.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity;
import com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview.GridDividerItemDecoration;
import com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview.VideoInfoEntity;
import com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview.VideoInfoListOnItemClickListener;
import com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview.VideoListRecyclerViewAdapter;
import com.bravalin.insaitjoyball.modules.train.TrainResultActivity;
import com.bravalin.insaitjoyball.modules.train.db.VideoInfoDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.TrainVideoModel;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoInfoListFragment  extends BaseFragment{

    /**
     * Tracks whether batch edit is on. The click handler flips it through setEdit only after the
     * adapter has been switched.
     */
    private boolean isEdit = false;

    private Button mEditBtn;
    private GridLayoutManager mLayoutManager;
    private List<VideoInfoEntity> mList;
    protected RecyclerView mRecyclerView;
    protected LinearLayout mContainView;

    protected VideoInfoDbHelper mVideoInfoDbHelper;
    protected View mEmptyLayout;

    protected VideoListRecyclerViewAdapter mVideoListRecyclerViewAdapter;

    protected GridDividerItemDecoration mGridDividerItemDecoration;

    public static VideoInfoListFragment newInstance() {
        return new VideoInfoListFragment();
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_videoinfo_list;
    }


    @Override
    protected void setupCacheViews() {
        mContainView = mCacheView.findViewById(R.id.layout_videolist_contain);
        mRecyclerView = mCacheView.findViewById(R.id.recycler_videoinfo_list);
        mEmptyLayout = mCacheView.findViewById(R.id.layout_videolist_empty);
        mEditBtn = mCacheView.findViewById(R.id.btn_record_edit);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVideoInfoDbHelper = new VideoInfoDbHelper(getContext());
        // The list is created before initData because the adapter and the span lookup keep this
        // same instance. loadData later refills it in place rather than replacing it.
        mList = new ArrayList<>();


        initData();

        if (mEditBtn != null) {
            mEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 批量编辑
                    if (!isEdit) {
                        // The adapter is switched according to the current state first; then
                        // setEdit flips isEdit and restyles the button to match.
                        onVideoListStartEdit();
                    } else {
                        onVideoListEndEdit();
                    }
                    setEdit(!isEdit);
                }
            });
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so the grid reflects database changes made while
        // another screen was showing.
        loadData();
    }

    /**
     * 设置编辑模式
     *
     * @isEdit: 是否批量编辑
     */
    private void setEdit(boolean isEdit) {
        // Only the button's look changes here. The adapter's edit state is set separately by
        // onVideoListStartEdit and onVideoListEndEdit.
        this.isEdit = isEdit;
        if (isEdit) { // 编辑
            mEditBtn.setText(R.string.button_complete);
            mEditBtn.setTextColor(ContextCompat.getColor(mEditBtn.getContext(), R.color.black));
            mEditBtn.setBackgroundResource(R.drawable.sl_btn_theme);
        } else { // 非编辑
            mEditBtn.setText(R.string.button_edit);
            mEditBtn.setTextColor(ContextCompat.getColor(mEditBtn.getContext(), R.color.white_50));
            mEditBtn.setBackgroundResource(R.drawable.sl_btn_stroke_2a2c49);
        }
    }

    /**
     * 批量编辑:开始
     */
    public void onVideoListStartEdit() {
        // The null check covers a call made before initData has built the adapter.
        if (mVideoListRecyclerViewAdapter != null) {
            mVideoListRecyclerViewAdapter.setEdit(true);
        }
    }

    /**
     * 批量编辑:结束
     */
    public void onVideoListEndEdit() {
        if (mVideoListRecyclerViewAdapter != null) {
            mVideoListRecyclerViewAdapter.setEdit(false);
        }
    }


    protected void initData() {
        mVideoListRecyclerViewAdapter = new VideoListRecyclerViewAdapter(getActivity(), mList);
        // With two columns, a title row takes span 2 and fills the whole row, while a video cell
        // takes span 1, so videos pair up under each title.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);

        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions index mList directly, so the adapter's item order must match mList.
                VideoInfoEntity playVideoInfoEntity = mList.get(position);
                if (playVideoInfoEntity.isTitle()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mVideoListRecyclerViewAdapter);
        mVideoListRecyclerViewAdapter.setOnItemClickListener(new VideoInfoListOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VideoInfoEntity playVideoInfoEntity = mList.get(position);
                // Title rows ignore taps. A video builds a HistoryEntity from its train type and
                // time type, marks it video-only, and gives it the train id as uuid along with the
                // video id.
                if (!playVideoInfoEntity.isTitle()) {
                    HistoryEntity historyEntity = new HistoryEntity(playVideoInfoEntity.geteTrainType(), playVideoInfoEntity.getTrainTimeType());
                    historyEntity.isOnlyVideo = true;
                    historyEntity.uuid = playVideoInfoEntity.trainId;
                    historyEntity.setVideoIds(playVideoInfoEntity.videoId);
                    TrainResultActivity.redirectTo(getActivity(), historyEntity);

                }
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // Deletion runs only when the dialog's confirm listener fires. The position is
                // captured now and read again from mList when deleteVideo runs.
                MessageAlert alert = new MessageAlert(getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteVideo(position);
                    }
                });
                alert.setTitle(R.string.delete_video_title);
                alert.setMessage(R.string.delete_video_tip);
                alert.show();

            }
        });

    }

    private void deleteVideo(int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // This runs off the UI thread. The database rows are removed when a model is found
                // for the video id, then the video file is removed, and the success tip is shown
                // only when the file existed. loadData runs even when nothing was found, so the
                // grid always refreshes from the database.
                VideoInfoEntity playVideoInfoEntity = mList.get(position);
                if (playVideoInfoEntity != null) {
                    //数据库
                    TrainVideoModel trainVideoModel = mVideoInfoDbHelper.queryModelById(playVideoInfoEntity.videoId);
                    if (trainVideoModel != null) {
                        mVideoInfoDbHelper.deleteAllByModel(trainVideoModel);
                    }

                    //文件
                    File file = new File(FileUtils.getVideoPath(playVideoInfoEntity.videoId));
                    if (file.exists()) {
                        file.delete();
                        TipHelper.showTip(getContext(), "删除成功");
                    }

                    loadData();
                }
            }
        }).start();
    }

    protected void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs on a worker thread. mList is replaced while holding its lock, inside
                // the view update posted through mHandler.
                final List<VideoInfoEntity> dataList = mVideoInfoDbHelper.queryAllList(EDeviceType.FOOTBALL);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mList) {
                            mList.clear();
                            mList.addAll(dataList);
                        }
                        // An empty result hides the grid container and shows the empty layout; a
                        // non-empty result does the reverse.
                        if (mList.size() == 0) {
                            mContainView.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyLayout.setVisibility(View.GONE);
                            mContainView.setVisibility(View.VISIBLE);
                            // The decoration is added once, on the first non-empty load. Later
                            // loads hand it the refreshed list, so repeated loads don't stack
                            // decorations.
                            if (mGridDividerItemDecoration == null) {
                                mGridDividerItemDecoration = new GridDividerItemDecoration(getActivity(), mList);
                                mRecyclerView.addItemDecoration(mGridDividerItemDecoration);
                            } else {
                                mGridDividerItemDecoration.setList(mList);
                            }
                            // Only non-empty results reach the adapter. After an empty result its
                            // previous rows stay in place but are hidden with the container.
                            mVideoListRecyclerViewAdapter.replaceAll(mList);
                        }
                    }
                });
            }
        }).start();
    }
}
