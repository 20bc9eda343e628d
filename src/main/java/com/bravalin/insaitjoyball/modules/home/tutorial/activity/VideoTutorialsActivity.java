/*
 * Shows tutorial videos in a two-column grid, one difficulty level at a time, picked with a
 * three-way switch. Each level change calls getVideoList, which shows a progress dialog and asks
 * the presenter for that level's list. The presenter's callback replaces the adapter's list and
 * closes the dialog. Tapping a card checks the network, then opens a web page built from the
 * tutorial's key, the system language and the current user id. The adapter and the click handler
 * share the list held by mAdapter.
 */
package com.bravalin.insaitjoyball.modules.home.tutorial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.httpclient.ApiBaseUrl;
import com.bravalin.insait.model.TutorialModel;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.tutorial.TutorialAdapter;
import com.bravalin.insaitjoyball.modules.home.tutorial.TutorialLevel;
import com.bravalin.insaitjoyball.modules.home.tutorial.VideoTutorialPresenter;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.view.SwitchButton;

import java.util.ArrayList;

public class VideoTutorialsActivity extends BaseActivity {
    private static final String TAG = "VideoTutorialsActivity";
    /**
     * Holds the list currently on screen; the click handler reads tutorials from it by position,
     * and each fetch callback replaces it.
     */
    private TutorialAdapter mAdapter;
    private SwitchButton mSwitchButtons;

    /**
     * Static entry point: callers start this screen with their own context instead of building the
     * Intent themselves.
     */
    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, VideoTutorialsActivity.class);
        context.startActivity(intent);
    }

    private VideoTutorialPresenter mPresenter;
    protected RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        mSwitchButtons = findViewById(R.id.tutorial_switch);
        mPresenter = new VideoTutorialPresenter(this);
        configSwitchButtons();
        mRecyclerView = findViewById(R.id.tutorial_recycler);
        // Two cards per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each card gets 10 px on every side, so two neighbouring cards end up 20 px
                // apart.
                outRect.set(10, 10, 10, 10);
            }
        });
        // Starts with no list; the first fetch callback supplies the items.
        mAdapter = new TutorialAdapter(this, null);
        mAdapter.setOnItemClickListener(new TutorialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps whose position is past the current list, for example a tap still
                // pending after switching to a shorter level list.
                if (mAdapter.getList().isEmpty() || mAdapter.getList().size() <= position) {
                    return;
                }
                TutorialModel tutorialModel = mAdapter.getList().get(position);
                // Without a network the web page cannot load, so a warning is shown and nothing
                // opens.
                if (!TelephoneUtils.isNetworkAvailable()) {
                    TipHelper.showWarnTip(VideoTutorialsActivity.this, R.string.NO_NETWORK);
                    return;
                }
                UserInfo userInfo = BaseApp.getInstance().getUserInfo();
                // Stays empty when no user is logged in, so the query then carries userId with no
                // value.
                String userId = "";
                if (userInfo != null) {
                    userId = userInfo.getUserId();
                }
                String lang = DeviceUtil.isChineseSystemLanguage() ? "zh" : "en";
                // For key "abc", an English system and no user, this gives the tutorial base URL
                // followed by "#/teaching-video/detail/abc?lang=en&userId=&theme=INSAIT".
                String url = String.format("%s%s%s?lang=%s&userId=%s&theme=INSAIT",
                        ApiBaseUrl.getTutorialUrl(), "#/teaching-video/detail/", tutorialModel.getKey(), lang, userId);
                TutorialWebActivity.redirectTo(VideoTutorialsActivity.this, url);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Loads the first level explicitly so the grid is filled when the screen opens.
        getVideoList(TutorialLevel.ROOKIE);
        findViewById(R.id.img_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.home_train_video);
    }

    /**
     * Only the first press of Back closes the screen, because held-key repeats have a repeat count
     * above 0; the event is still passed on to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();// 是结束当前的activity的意思，类似于直接把当前的activity从堆栈中移除，执行onDestory方法
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Title order sets the index mapping: 0 is rookie, 1 is advanced and 2 is expert. Any other
     * index leaves the list unchanged.
     */
    private void configSwitchButtons() {
        String[] titles = new String[]{getResources().getString(R.string.tutorial_rookie),
                getResources().getString(R.string.tutorial_advanced),
                getResources().getString(R.string.tutorial_expert)};
        mSwitchButtons.setButtonTitles(titles);
        mSwitchButtons.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, int index) {
                switch (index) {
                    case 0:
                        getVideoList(TutorialLevel.ROOKIE);
                        break;
                    case 1:
                        getVideoList(TutorialLevel.ADVANCED);
                        break;
                    case 2:
                        getVideoList(TutorialLevel.EXPERT);
                        break;
                }
            }
        });
        // Marks the rookie tab as selected so that it matches the list loaded in onCreate.
        mSwitchButtons.setSelectIndex(0);
    }

    /**
     * Each call starts a new fetch. The progress dialog is closed only inside the callback, after
     * the adapter has the new list.
     */
    private void getVideoList(TutorialLevel type) {
        TipHelper.showProgressDialog(VideoTutorialsActivity.this);
        mPresenter.fetchTutorialList(type, new VideoTutorialPresenter.TutorialListListener() {
            @Override
            public void completionBlock(ArrayList<TutorialModel> list) {
                mAdapter.notifyDataSetChanged(list);
                TipHelper.dismissProgressDialog();
            }
        });
    }
}
