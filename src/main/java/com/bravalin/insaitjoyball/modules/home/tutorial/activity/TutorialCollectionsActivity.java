/*
 * Shows the user's collected tutorial videos in a two-column grid with pull-to-refresh, and lets
 * them open a video or remove collections. Data comes from VideoTutorialPresenter through
 * collectionListener, which handles both list loads and delete results. A successful delete
 * therefore triggers a reload, and that reload's completion closes the progress dialog. An edit
 * flag switches item taps from opening the video page in TutorialWebActivity to toggling
 * selection. It also shows a bottom bar with delete-selected and clean-all actions, each confirmed
 * through a MessageAlert before the request is sent.
 */
package com.bravalin.insaitjoyball.modules.home.tutorial.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.httpclient.ApiBaseUrl;
import com.bravalin.insait.model.TutorialModel;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.tutorial.TutorialAdapter;
import com.bravalin.insaitjoyball.modules.home.tutorial.VideoTutorialPresenter;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class TutorialCollectionsActivity extends BaseActivity implements OnRefreshListener, View.OnClickListener {
    private static final String TAG = "TutorialCollectionsActivity";

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    private TutorialAdapter mAdapter;

    private Button mEditBtn;
    private Button mCleanBtn;
    private Button mDeleteBtn;
    private VideoTutorialPresenter mPresenter;

    /**
     * While true, item taps change selection instead of opening videos. setEditing changes it
     * together with the button text, the adapter's edit state and the bottom bar.
     */
    private boolean editing = false;

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, TutorialCollectionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial_collect);

        mRecyclerView = findViewById(R.id.tutorial_recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets 10 px on every side, so adjacent cells sit 20 px apart and the
                // outer cells sit 10 px from the list edge.
                outRect.set(10, 10, 10, 10);
            }
        });

        mRefreshLayout = findViewById(R.id.tutorial_refresh);
        mRefreshLayout.setOnRefreshListener(this);

        // The adapter starts with no list, and the first completionBlock fills it.
        mAdapter = new TutorialAdapter(this, null);
        mAdapter.setOnItemClickListener(new TutorialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores a tap on a position the adapter's list does not hold.
                if (mAdapter.getList().isEmpty() || mAdapter.getList().size() <= position) return;

                TutorialModel tutorial = mAdapter.getList().get(position);
                // In edit mode a tap toggles selection instead of opening the video
                if (editing) {
                    mAdapter.selectedTutorial(tutorial, position);
                    verifySelected();
                    return;
                }

                if (!TelephoneUtils.isNetworkAvailable()) {
                    TipHelper.showWarnTip(TutorialCollectionsActivity.this, R.string.NO_NETWORK);
                    return;
                }

                UserInfo userInfo = BaseApp.getInstance().getUserInfo();
                // Missing user info sends an empty userId parameter.
                String userId = userInfo != null ? userInfo.getUserId() : "";
                String language = DeviceUtil.isChineseSystemLanguage() ? "zh" : "en";
                // With key k1 and an English system this opens <tutorial
                // base>#/teaching-video/detail/k1?lang=en&userId=<id>&pageType=collect.
                String url = String.format("%s%s%s?lang=%s&userId=%s&pageType=collect",ApiBaseUrl.getTutorialUrl(), "#/teaching-video/detail/", tutorial.getKey(), language, userId);
                TutorialWebActivity.redirectTo(TutorialCollectionsActivity.this, url);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new VideoTutorialPresenter(this);
        // The first load runs after the adapter and refresh listener are set, since
        // completionBlock uses both.
        getCollections();

        findViewById(R.id.img_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEditBtn = findViewById(R.id.btn_edit);
        mEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditing(!editing);
            }
        });

        mCleanBtn = findViewById(R.id.btn_collection_clean);
        mCleanBtn.setOnClickListener(this);
        // The delete button gets no click listener here; verifySelected attaches one only while
        // something is selected.
        mDeleteBtn = findViewById(R.id.btn_collection_delete);
    }

    private void setEditing(boolean isEditing) {
        editing = isEditing;
        if (editing) {
            mEditBtn.setText(R.string.button_complete);
            mAdapter.setEditState(true);
            findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
            // Entering edit mode clears any earlier selection in the adapter.
            mAdapter.cleanSelected();
        } else {
            mEditBtn.setText(R.string.button_edit);
            mAdapter.setEditState(false);
            findViewById(R.id.layout_bottom).setVisibility(View.GONE);
        }
    }

    // Enables the delete button only while something is selected
    private void verifySelected() {
        if (mAdapter.getSelectedNum() > 0) {
            mDeleteBtn.setAlpha(1);
            // The activity itself handles the click, and onClick routes it by view id to
            // deleteSelected.
            mDeleteBtn.setOnClickListener(this);
        } else {
            mDeleteBtn.setAlpha(0.5f);
            mDeleteBtn.setOnClickListener(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the activity, and the event still goes on to the base
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getCollections() {
        mPresenter.fetchTutorialCollections(collectionListener);
    }

    /**
     * Initialized as a field, so it already exists when onCreate calls getCollections.
     */
    private VideoTutorialPresenter.TutorialCollectionListener collectionListener = new VideoTutorialPresenter.TutorialCollectionListener() {
        @Override
        public void completionBlock(ArrayList<TutorialModel> data) {
            // A null result from a failed or offline load and an empty list both show the no-data
            // tip and hide the edit button, bottom bar and grid.
            if (data == null || data.isEmpty()) {
                mEditBtn.setVisibility(View.GONE);
                findViewById(R.id.layout_bottom).setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                findViewById(R.id.layout_tip_nodata).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_tip_nodata).setVisibility(View.GONE);
                mEditBtn.setVisibility(View.VISIBLE);
                // A loaded list always leaves edit mode, so after each refresh or delete the bar
                // hides and the button shows its edit text again.
                setEditing(false);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            // This runs in both branches, so a null result is also handed to the adapter.
            mAdapter.notifyDataSetChanged(data);
            mRefreshLayout.finishRefresh();
            // Closes the dialog opened before a delete, whose success path ends here through
            // getCollections.
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void deleteBlock(boolean success) {
            if (success) {
                // A successful delete reloads the list from the server rather than removing rows
                // locally. The progress dialog stays up until that reload completes.
                getCollections();
            } else {
                TipHelper.dismissProgressDialog();
            }
        }
    };

    private void deleteSelected() {
        // Keys are read when the dialog is built, so the selection at that moment is what gets
        // deleted on confirm.
        ArrayList<String> selectedKeys = mAdapter.getSelectedKeys();

        MessageAlert dialog = new MessageAlert(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TipHelper.showProgressDialog(TutorialCollectionsActivity.this);
                mPresenter.deleteCollectionKeys(selectedKeys, collectionListener);
            }
        });
        dialog.setConfirmText(R.string.button_delete);
        dialog.setConfirmBackground(R.drawable.bg_radius_fd4656);
        dialog.setTitle(R.string.title_collection_delete);
        dialog.setMessage(R.string.msg_collection_delete);
        dialog.show();
    }

    private void cleanAllCollections() {
        MessageAlert dialog = new MessageAlert(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TipHelper.showProgressDialog(TutorialCollectionsActivity.this);
                // Unlike deleteSelected, the keys are read only when the user confirms, and they
                // cover every item in the adapter.
                mPresenter.deleteCollectionKeys(mAdapter.getAllKeys(), collectionListener);
            }
        });
        dialog.setConfirmText(R.string.button_clean);
        dialog.setConfirmBackground(R.drawable.bg_radius_e1e4e8);
        dialog.setConfirmTextColor(ContextCompat.getColor(this, R.color.color_737780));
        dialog.setCancelBackground(R.drawable.sl_btn_theme);
        dialog.setCancelTextColor(ContextCompat.getColor(this, R.color.black));
        dialog.setTitle(R.string.title_collection_clean);
        dialog.setMessage(R.string.msg_collection_clean);
        dialog.show();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh refetches the list. finishRefresh is called from completionBlock,
        // including when the load fails or the device is offline.
        getCollections();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_collection_delete) {
            deleteSelected();
        } else if (id == R.id.btn_collection_clean) {
            cleanAllCollections();
        }
    }
}
