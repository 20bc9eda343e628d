/*
 * Drives a training result screen: it loops the session's recorded video, offers to share, save to
 * the album or delete that video, and shows record and badge upgrade pop-ups over a darkened
 * status bar. isActivityResult chooses between the activity and the regular file paths, and
 * videoIds[0] names the one video every video step works on, so mVideoView, videoIds and
 * mTrainEntity must be set before initByHasVideo runs. Database lookups, inserts and deletions run
 * on plain background threads and write the shared mTrainVideoModel field, while pop-ups and tips
 * are posted to mHandler. onDestroy detaches the upload and share callbacks and suspends the
 * video.
 */
package com.bravalin.insaitjoyball.modules.train.ui.fragment.result;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.dialog.VideoShareDialog;
import com.bravalin.insait.common.helper.SaveUtils;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.db.UpdateModel;
import com.bravalin.insait.model.user.AttainmentModel;
import com.bravalin.insait.model.user.UserActiveModel;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.home.activity.DefinitionActivity;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.ShareHelper;
import com.bravalin.insaitjoyball.modules.common.VideoUploadHelper;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.home.helper.BaseTrainHelper;
import com.bravalin.insaitjoyball.modules.share.BallShareActivity;
import com.bravalin.insaitjoyball.modules.train.db.VideoInfoDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.TrainVideoModel;
import com.bravalin.insaitjoyball.modules.train.presenter.TrainResultPresenter;
import com.bravalin.insaitjoyball.modules.train.ui.view.LevelUpgradeView;
import com.bravalin.insaitjoyball.modules.train.ui.view.RecordUpgradeView;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;

import java.io.File;
import java.util.UUID;

/**
 * 训练详情基类
 */
public class BaseTrainResultFragment extends BaseFragment {

    public static final String TAG = "BaseTrainResultFragment";

    /**
     * When true, video files come from the activity paths and initByHasVideo does no database
     * lookup or insert.
     */
    public boolean isActivityResult;//训练活动详情界面
    public TrainEntity mTrainEntity; //本次训练的记录
    protected ShareHelper mShareHelper;//分享工具
    /**
     * Badge names loaded in onViewCreated; onProcessActivity reads them by level minus one.
     */
    protected String[] attainmentTypes;//勋章类型

    //是否有训练视频
    protected boolean isHasVideo;
    /**
     * Must be assigned before initByHasVideo or initVideoView, which use it without a null check;
     * only the lifecycle methods check it for null.
     */
    protected VideoView mVideoView;
    /**
     * Only the first element is used: every video path and database lookup is keyed by
     * videoIds[0].
     */
    protected String[] videoIds; //视频id数组，
    protected TrainResultPresenter mPresenter;
    /**
     * Written by the background threads in initByHasVideo and deleteVideo; holds either the stored
     * record or a freshly inserted one.
     */
    protected TrainVideoModel mTrainVideoModel;
    protected VideoInfoDbHelper mVideoInfoDbHelper;
    protected VideoUploadHelper mVideoUploadHelper;

    public TrainEntity getTrainEntity() {
        return mTrainEntity;
    }

    /**
     * Set on mShareHelper in onViewCreated and cleared in onDestroy; both outcomes hide the
     * progress dialog that sharing shows.
     */
    protected ShareHelper.ShareHelperCallback mShareHelperCallback = new ShareHelper.ShareHelperCallback() {

        @Override
        public void onSuccess(boolean success, int errorResId) {
            TipHelper.dismissProgressDialog();
            // The tip is posted to the handler to show it on the main thread. A failure with
            // errorResId 0 shows no tip.
            mHandler.post(() -> {
                if (!success && errorResId != 0) {
                    TipHelper.showWarnTip(getActivity(), errorResId);
                }
            });
        }

        @Override
        public void onCancel() {
            TipHelper.dismissProgressDialog();
        }
    };

    protected void onClickCloseBtn() {
        close();
    }

    protected void onRedirectToShare() {
        BallShareActivity.redirectTo(getActivity(), mTrainEntity);
    }

    /**
     * With a video, a dialog offers share, save to album and delete, and cancel does nothing;
     * without one, the share screen opens directly.
     */
    protected void onClickShareBtn() {
        if (isHasVideo) {
            VideoShareDialog dialog = new VideoShareDialog(getActivity());
            dialog.setVideoShareDialogListener(new VideoShareDialog.VideoShareDialogListener() {
                @Override
                public void onClickShare() {
                    onRedirectToShare();
                }

                @Override
                public void onClickSave() {
                    onSaveVideo();
                }

                @Override
                public void onClickDelete() {
                    onDeleteVideo();
                }

                @Override
                public void onClickCancel() {

                }
            });
            dialog.show();
        } else {
            onRedirectToShare();
        }

    }

    protected void onShowDefinition(EDeviceType deviceType) {
        DefinitionActivity.redirectTo(getActivity(), deviceType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The share callback is wired here, once the view exists, so it is in place before any
        // share button can be clicked.
        attainmentTypes = getResources().getStringArray(R.array.attainments);
        mShareHelper = new ShareHelper(getActivity());
        mShareHelper.setShareHelperCallback(mShareHelperCallback);
    }

    /**
     * Starts playback first, then, unless this is an activity result, makes sure a record exists
     * for videoIds[0] on a background thread. An existing record only copies its state onto
     * mTrainEntity; otherwise a new record is inserted whose id is a random UUID with its four
     * dashes removed, 36 - 4 = 32 characters.
     */
    protected void initByHasVideo() {
        mVideoInfoDbHelper = new VideoInfoDbHelper(getContext());
        initVideoView();
        if (isActivityResult) return;
        new Thread(() -> {
            // The query runs off the main thread, and mTrainEntity is updated from this same
            // thread.
            mTrainVideoModel = mVideoInfoDbHelper.queryModelById(videoIds[0]);
            if (mTrainVideoModel != null) {
                mTrainEntity.setVideoState(mTrainVideoModel.state);
                return;
            }

            mTrainVideoModel = new TrainVideoModel();
            mTrainVideoModel.id = UUID.randomUUID().toString().replace("-", "");
            mTrainVideoModel.userId = BaseApp.getInstance().getUserId_2();
            mTrainVideoModel.createTime = System.currentTimeMillis();
            mTrainVideoModel.trainId = mTrainEntity.getId();
            mTrainVideoModel.videoId = videoIds[0];
            mTrainVideoModel.seteTrainType(mTrainEntity.getTrainType());
            mTrainVideoModel.setTimeType(mTrainEntity.getTrainTimeType());
            mVideoInfoDbHelper.insert(mTrainVideoModel);
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHasVideo && mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is tried whenever the view exists, even without a video, and any exception it
        // throws is printed instead of propagating.
        if (mVideoView != null) {
            try {
                mVideoView.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    protected void initVideoView() {
        // The URI is the local file path of the first video, in the activity or the regular
        // folder.
        Uri uri = Uri.parse(isActivityResult ? FileUtils.getActivityVideoPath(videoIds[0]) : FileUtils.getVideoPath(videoIds[0]));
        mVideoView.setVideoURI(uri);
        mVideoView.start();
        // On completion the player seeks to 0 and starts again, so the video loops until it is
        // paused or suspended.
        mVideoView.setOnCompletionListener(mp -> {
            if (mp != null) {
                mp.seekTo(0);
                mp.start();
            }

        });
        // On a playback error, playback stops; returning false leaves the error unhandled, so
        // VideoView goes on with its own error handling.
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            mVideoView.stopPlayback();
            return false;
        });
    }


    /**
     * 显示记录升级的弹窗
     */
    protected void showUpgradePopView() {
        // Waits 1000 ms, then checks that the activity still exists, since the screen may have
        // closed during the delay.
        mHandler.postDelayed(() -> {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Logger.e(TAG, "showUpgradePopView（） 界面已经关闭");
                return;
            }
            RecordUpgradeView recordUpgradeView = RecordUpgradeView.showCreatePopView(activity);
            recordUpgradeView.setTrainType(mTrainEntity.getTrainType());
            recordUpgradeView.setShareListener(new RecordUpgradeView.RecordUpgradeViewListener() {
                @Override
                public void onShareClick() {
                    onRedirectToShare();
                }

                @Override
                public void onViewClosed() {
                    mHandler.postDelayed(() -> {
                        changeStatusBarColor(0);
                    }, 100);
                }
            });
            recordUpgradeView.bottomInAnim();
            // Darkens the status bar to #CC000000, black at alpha 0xCC (204 of 255, about 80%),
            // while the pop-up is open; onViewClosed restores a transparent bar 100 ms after it
            // closes.
            changeStatusBarColor(Color.parseColor("#CC000000"));
        }, 1000);
    }

    /**
     * 改变状态栏的颜色
     *
     * @param color 颜色值，如果不需要弹窗是传入透明颜色
     */
    protected void changeStatusBarColor(int color) {
        // requireActivity throws if the fragment is detached. The flags clear translucency, let
        // the layout extend under the status bar and enable drawing the bar background, which
        // setStatusBarColor needs in order to take effect.
        Window window = requireActivity().getWindow();
        if (null != window) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 上传结束后的提示
     */
    protected void onProcessActivity(UpdateModel updateModel) {
        // Copies the new attainment and activity values into the cached user's active model, saves
        // the user locally, then on the main thread shows the badge dialog only when upgrade is
        // set and the level maps to a badge name.
        if (updateModel == null) return;
        AttainmentModel attainmentModel = updateModel.attainment;
        BaseApp baseApp = BaseApp.getInstance();
        UserInfo userInfo = baseApp.getUserInfo();
        UserActiveModel userActiveModel = userInfo.getUserActiveModel();
        if (userActiveModel != null) {
            userActiveModel.attainment = updateModel.attainment;
            userActiveModel.activity = updateModel.activity;
            userInfo.setUserActiveModel(userActiveModel);
        }
        UserInfoHelper.updateBaseInfoSaveToLocal(userInfo);

        Logger.d(TAG, "上传结束 upgrade=" + attainmentModel.upgrade + " level=" + attainmentModel.level);
        mHandler.post(() -> {
            int level = attainmentModel.level;
            // Levels start at 1, so level 3 reads attainmentTypes[2]; a level of 0, or one above
            // the array length, shows nothing.
            int index = level - 1;
            if (index >= 0 && index < attainmentTypes.length) {
                if (attainmentModel.upgrade) {
                    showAttainmentDialog(attainmentTypes[index], level);
                }
            }
        });
    }

    /**
     * 升勋章级弹窗
     */
    public void showAttainmentDialog(String name, int level) {
        Logger.d(TAG, "升级了name" + name + " level=" + level);
        // Returns early if the activity is gone, since the pop-up is created on it.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger.e(TAG, "showAttainmentDialog（） 界面已经关闭");
            return;
        }
        LevelUpgradeView levelUpgradeView = LevelUpgradeView.showCreatePopView(activity);
        // The badge name fills the placeholder in the awarded-tip string, and the icon is chosen
        // from the level.
        levelUpgradeView.setContentText(String.format(getResources().getString(R.string.badget_awarded_tip), name));
        levelUpgradeView.showToAttainment(BaseTrainHelper.getUserActiveLevelResId(level));
        levelUpgradeView.alphaInAnim();
    }

    /**
     * 保存视频到相册
     */
    private void onSaveVideo() {
        // Nothing happens without a video view. Once storage permission is granted, a missing
        // movie copy is first made from the recorded video, then saved to the album; an existing
        // copy is saved directly. If the copy fails, isSaveSuccess stays false and the failure tip
        // is shown.
        if (mVideoView == null) return;

        PermissionUtil.readFilePermission(requireActivity(), (granted, permission) -> {
            if (granted) {
                TipHelper.showProgressDialog(getActivity());
                String path = isActivityResult ? FileUtils.getActivityMoviePath(videoIds[0]) : FileUtils.getMoviePath(videoIds[0]);
                File movieFile = new File(path);
                boolean isSaveSuccess = false;
                if (!movieFile.exists()) {
                    String videoPath = isActivityResult ? FileUtils.getActivityVideoPath(videoIds[0]) : FileUtils.getVideoPath(videoIds[0]);
                    // createOrExistsFile creates the parent folders and an empty target file; its
                    // result is only logged, and the copy result decides whether saving goes
                    // ahead.
                    boolean isFileCreated = com.blankj.utilcode.util.FileUtils.createOrExistsFile(movieFile);
                    Log.e(TAG, "copyFile: " + isFileCreated);

                    if (com.blankj.utilcode.util.FileUtils.copy(videoPath, path)) {
                        isSaveSuccess = SaveUtils.saveVideoToAlbum(getContext(), path);
                    }
                } else {
                    isSaveSuccess = SaveUtils.saveVideoToAlbum(getContext(), path);
                }

                TipHelper.dismissProgressDialog();
                if (isSaveSuccess) {
                    TipHelper.showTip(getActivity(), R.string.tip_save_success);
                } else {
                    TipHelper.showWarnTip(getActivity(), R.string.tip_save_failure);
                }
            }
        });
    }

    private void onDeleteVideo() {
        // Deletion runs only after the user confirms in the alert.
        MessageAlert messageAlert = new MessageAlert(getActivity(), (dialog, which) -> deleteVideo());
        messageAlert.setTitle(R.string.delete_video_title);
        messageAlert.setMessage(R.string.delete_video_tip);
        messageAlert.show();
    }

    /**
     * On a background thread, removes the database record for the video if one exists, deletes the
     * video file and finishes the activity.
     */
    protected void deleteVideo() {
        new Thread(() -> {
            mTrainVideoModel = mVideoInfoDbHelper.queryModelById(videoIds[0]);
            if (mTrainVideoModel != null) {
                mVideoInfoDbHelper.deleteAllByModel(mTrainVideoModel);
            }

            // The video file is deleted from the path that matches this result type.
            File videoFile = videoIds != null && videoIds.length > 0 ? new File(isActivityResult ? FileUtils.getActivityVideoPath(videoIds[0]) : FileUtils.getVideoPath(videoIds[0])) : null;
            if (videoFile != null && videoFile.exists()) {
                videoFile.delete();
            }
            close();
        }).start();
    }

    /**
     * Each difficulty level adds 15 to a base that depends on the star grade. For star 2 at
     * difficulty 3 the value is (3 - 1) * 15 + 15 = 45, giving "+45". Any other star gives "+0".
     */
    public static String getActiveValue(int star, int difficulty) {
        int value = 0;
        switch (star) {
            case 1:
                // Star 1 at difficulty 1 gives 0 * 15 + 10 = 10, so the result is "+10".
                value = (difficulty - 1) * 15 + 10;
                break;
            case 2:
                value = (difficulty - 1) * 15 + 15;
                break;
            case 3:
                // Star 3 at difficulty 2 gives 1 * 15 + 20 = 35, so the result is "+35".
                value = (difficulty - 1) * 15 + 20;
                break;
            default:
                break;

        }
        return "+" + value;
    }

    /**
     * Finishes the host activity, so the whole result screen closes, not just this fragment.
     */
    protected void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        } else {
            Logger.e(TAG, "关闭界面错误，activity为null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Errors while detaching the upload helper or suspending the video are printed, so the
        // share cleanup below still runs.
        try {
            if (mVideoUploadHelper != null) {
                mVideoUploadHelper.setVideoUploadHelperCallback(null);
                mVideoUploadHelper = null;
            }

            if (mVideoView != null) {
                mVideoView.suspend();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The share callback is cleared both on this field and on the helper, so the helper no
        // longer holds a reference back into the fragment.
        mShareHelperCallback = null;
        if (mShareHelper != null) {
            mShareHelper.setShareHelperCallback(null);
            mShareHelper = null;
        }
    }
}
