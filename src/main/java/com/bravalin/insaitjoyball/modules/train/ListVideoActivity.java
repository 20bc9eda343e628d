/*
 * Shows the introductory video for one training type passed in by redirectTo. onCreate reads the
 * ETrainType extra and looks up the locally saved TrainVideo whose type string matches it. It
 * finishes the activity when the extra is missing, when no entry matches, or when the matching
 * entry has no videos. Otherwise it titles the screen from the type's label resource and loads the
 * first video into the player view through the app proxy, with the thumbnail loaded by Glide. The
 * player gets the back key first, and all videos are released when the activity pauses.
 */
package com.bravalin.insaitjoyball.modules.train;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.BaseInfoHelper;
import com.bravalin.insaitjoyball.modules.common.TrainVideo;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.ui.VideoPlayView;
import com.bravalin.insaitjoyball.modules.train.ui.adapter.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListVideoActivity extends BaseActivity {

    private VideoAdapter adapter;
    private JZVideoPlayerStandard currPlayer;
    private ArrayList<TrainVideo.VideoModel> datas;
    private AbsListView.OnScrollListener onScrollListener;
    protected ListView listView;
    protected TextView mTitleTv;
    protected VideoPlayView mJZVideoPlayerStandard;
    private int firstVisible;

    private int visibleCount;

    protected List<TrainVideo> mTrainVideoList;

    protected static final String EXTRA_TRAIN_TYPE = "EXTRA_TRAIN_TYPE";

    public static void redirectTo(Context context, ETrainType trainType) {
        Intent intent = new Intent(context, ListVideoActivity.class);
        intent.putExtra(EXTRA_TRAIN_TYPE, trainType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        listView = findViewById(R.id.video_list);
        mTitleTv = findViewById(R.id.tv_title);
        mJZVideoPlayerStandard = findViewById(R.id.videoPlayView_video);

        findViewById(R.id.button_tutorials_close).setOnClickListener(v->{
            finish();
        });

        // Null when the activity was started by an intent that lacks the extra, since
        // getSerializableExtra then has nothing to return.
        ETrainType trainType = (ETrainType) getIntent().getSerializableExtra(EXTRA_TRAIN_TYPE);

        // Returning right after finish stops the rest of onCreate from dereferencing a null type.
        if(trainType == null)
        {
            finish();
            return;
        }

        BaseInfoHelper.getIntroduceVideoList();

        mTrainVideoList = BaseInfoHelper.getLocalSaveTrainVideos();

        TrainVideo trainVideo = null;

        // A null or empty saved list leaves trainVideo null, which the check below turns into
        // finish.
        if (mTrainVideoList != null && mTrainVideoList.size() > 0) {

            for (TrainVideo video : mTrainVideoList)
            {
                // Matching is by string, and the break keeps the first match only. For a constant
                // whose toString() is "JUGGLE", only an entry whose type is exactly "JUGGLE"
                // matches, and any later entry with the same type is ignored.
                if(video.type.equals(trainType.toString()))
                {
                    trainVideo = video;
                    break;
                }
            }
        }

        // An empty videos list must end here, because get(0) below would otherwise throw
        // IndexOutOfBoundsException.
        if(trainVideo == null || trainVideo.videos.isEmpty())
        {
            finish();
            return;
        }

        mTitleTv.setText(getResources().getString(trainType.labelRes));

        TrainVideo.VideoModel item = trainVideo.videos.get(0);

        // The player is given the proxy's URL for item.url, not item.url itself.
        String playUrl = BaseApp.getProxy().getProxyUrl(item.url);



        // SCREEN_WINDOW_NORMAL sets the player up inline in the layout rather than fullscreen.
        mJZVideoPlayerStandard.setUp(playUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL);

        // Using the application context ties the Glide request to the application's lifecycle
        // rather than to this activity's.
        Glide.with(getApplicationContext()).load(item.thumb).into(mJZVideoPlayerStandard.thumbImageView);

        // The standard player's battery and time views are hidden, and its back button shows a
        // close icon.
        mJZVideoPlayerStandard.batteryLevel.setVisibility(View.GONE);
        mJZVideoPlayerStandard.batteryTimeLayout.setVisibility(View.GONE);
        mJZVideoPlayerStandard.backButton.setImageResource(R.drawable.ic_close_white);
        mJZVideoPlayerStandard.autoQuitFullscreen();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initListener() {

        onScrollListener = new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE://当屏幕静止不滚动时
                        autoPlayVideo(view);
                        break;

                    case SCROLL_STATE_TOUCH_SCROLL:

                        break;
                    case SCROLL_STATE_FLING:

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //firstVisibleItem为首部第一个可见条目索引
                if (firstVisible == firstVisibleItem) {
                    return;
                }

                firstVisible = firstVisibleItem;
                visibleCount = visibleItemCount;
            }
        };
        listView.setOnScrollListener(onScrollListener);
    }

    private void autoPlayVideo(AbsListView view) {
        for (int i = 0; i < visibleCount; i++) {
            if (view == null || view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.videoplayer) == null) {
                continue;
            }

            currPlayer = view.getChildAt(i).findViewById(R.id.videoplayer);
            Rect rect = new Rect();
            currPlayer.getLocalVisibleRect(rect);
            int videoheight = currPlayer.getHeight();
            if (rect.top == 0 && rect.bottom == videoheight) {
                if (currPlayer.currentState != JZVideoPlayerStandard.CURRENT_STATE_NORMAL &&
                        currPlayer.currentState != JZVideoPlayerStandard.CURRENT_STATE_ERROR) {
                    return;
                } else {
                    currPlayer.startButton.performClick();
                    return;
                }
            }
        }
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // JZVideoPlayer.backPress() returns true when the player handled the press itself, for
        // example by leaving fullscreen; only otherwise does the activity take the back press and
        // close.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback as soon as the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
