/*
 * Saves edits to a user's profile: pending local images are uploaded one at a time, each upload's
 * URL is written back and the save is re-entered, and once none remain the profile goes to
 * UserInfoHelper. Three upload helpers are created lazily, one each for avatar, background and
 * share-card images, and each call replaces its helper's listener. Results from UserInfoHelper
 * come back through the callback set up in the constructor and go to whichever view is currently
 * set. Failed saves also post an InfoUpdateEvent marked unsuccessful on the default EventBus after
 * a short delay.
 */
package com.bravalin.insait.modules.user.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.bravalin.insait.common.event.InfoUpdateEvent;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.helper.UserInfoHelperCallback;
import com.bravalin.insait.modules.user.ui.IModifyUserInfoView;
import com.bravalin.insaitjoyball.MyActivityManager;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改编辑用户信息
 */
public class UserInfoPresenter {

    private final String TAG = "UserInfoPresenter";

    private final Activity mActivity;
    private IModifyUserInfoView mIModifyUserInfoView;
    protected QiniuHelper mQiniuHelper;
    protected QiniuHelper mBgQiniuHelper;   //上传背景封面

    protected QiniuHelper mCardQNHelper;   //上传分享卡片的照片

    private final UserInfoHelper mUserInfoHelper;

    public UserInfoPresenter(Activity activity, IModifyUserInfoView iModifyUserInfoView) {
        this.mActivity = activity;
        this.mIModifyUserInfoView = iModifyUserInfoView;
        this.mUserInfoHelper = new UserInfoHelper(activity);
        this.mUserInfoHelper.setUserInfoHelperCallback(new UserInfoHelperCallback() {
            @Override
            public void saveUserInfoResult(boolean success) {
                if (mIModifyUserInfoView != null) {
                    mIModifyUserInfoView.onSaveResult(success);
                }
                // Besides telling the view, a failed save posts the delayed failure event so that
                // EventBus subscribers hear of it too.
                if (!success) {
                    //存储失败, 需要处理数据
                    failToSaveUserInfo();
                }
            }

            @Override
            public void saveUserBgImageResult(boolean success) {
                if (mIModifyUserInfoView != null) {
                    mIModifyUserInfoView.onSaveBgImageResult(success);
                }
            }

            @Override
            public void onEmailBindFacebookResult(boolean success, boolean bind) {
                if (mIModifyUserInfoView != null) {
                    mIModifyUserInfoView.onBindFacebookResult(success, bind);
                }
            }

        });
    }

    /**
     * Replaces the view that receives results; every forward checks for null at call time, so
     * passing null simply stops the forwarding.
     */
    public void setModifyUserInfoCallback(IModifyUserInfoView iModifyUserInfoView) {
        this.mIModifyUserInfoView = iModifyUserInfoView;
    }

    //邮箱绑定Facebook账号
    public void onConnectFb(String userName, String facebookId) {
        if (!TelephoneUtils.isNetworkAvailable()) {
            // The warning goes to whichever activity MyActivityManager reports as current, which
            // need not be mActivity.
            TipHelper.showWarnTip(
                    MyActivityManager.getInstance().getCurrentActivity(),
                    R.string.error_no_network
            );
            return;
        }
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mUserInfoHelper.emailBindFacebookId(userName, facebookId);
    }


    //邮箱解绑Facebook账号
    public void onDisconnectFb() {
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(
                    MyActivityManager.getInstance().getCurrentActivity(),
                    R.string.error_no_network
            );
            return;
        }
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mUserInfoHelper.emailUnbindFacebookId();
    }


    //获取当前信息, 判断哪些信息改变, 提交相应的接口
    public void onSaveUserInfo(UserInfo userInfo) {
        if (!TelephoneUtils.isNetworkAvailable()) {
            // The warning is posted after 500 ms; new Handler() binds to the calling thread's
            // Looper, so this must be called from a thread that has one, such as the main thread.
            new Handler().postDelayed(
                    () -> TipHelper.showWarnTip(
                            MyActivityManager.getInstance().getCurrentActivity(),
                            R.string.error_no_network
                    ), 500
            );
            return;
        }
        // A null profile produces only the failure event; the view is not told.
        if (userInfo == null) {
            failToSaveUserInfo();
            return;
        }

        // Each finished upload re-enters this method, so the loading tip is shown only when it is
        // not already up, which avoids stacking dialogs.
        if (!TipHelper.isShowing()) {
            TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        }

        //更换背景封面
        if (userInfo.getTempAvatarBg() != null) {
            saveAvatarBgToQiniu(userInfo);
            return;
        }

        //更换头像
        if (userInfo.getTempAvatar() != null) {
            saveAvatarToQiniu(userInfo);
            return;
        }

        //更换分享卡片的照片
        if (userInfo.getTempCardProfile() != null) {
            saveCardProfileToQiniu(userInfo);
            return;
        }

        // Reached only when no temp image is left; the result arrives in saveUserInfoResult.
        mUserInfoHelper.saveUserInfo(mActivity, userInfo);
    }

    //上传头像(七牛)
    public void saveAvatarToQiniu(final UserInfo userInfo) {
        // The listener is set on every call, so it holds this call's userInfo. The path overload
        // shares this helper and sets its own listener.
        if (mQiniuHelper == null) {
            mQiniuHelper = new QiniuHelper(mActivity);
        }
        mQiniuHelper.setIQiuniuHelper(url -> {
            // An empty URL means the upload failed: the chain stops, the view gets false, the
            // loading tip is dismissed and the failure event follows.
            if (!TextUtils.isEmpty(url)) {
                //只有在上传文件成功的情况下进行下一步操作
                userInfo.setTempAvatar(null);
                userInfo.setAvatar(url);
                onSaveUserInfo(userInfo);
            } else {
                if (mIModifyUserInfoView != null) {
                    mIModifyUserInfoView.onSaveResult(false);
                }
                TipHelper.dismissProgressDialog();
                failToSaveUserInfo();
            }
        });
        mQiniuHelper.uploadImg2QiNiu(userInfo.getTempAvatar().getPath());
    }

    //上传头像(七牛)
    public void saveAvatarToQiniu(String path) {
        if (mQiniuHelper == null) {
            mQiniuHelper = new QiniuHelper(mActivity);
        }
        // This overload skips the save chain and hands the URL, even an empty one, straight to the
        // view.
        mQiniuHelper.setIQiuniuHelper(url -> {
            if (mIModifyUserInfoView != null) {
                mIModifyUserInfoView.onResponseSaveAvatar(url);
            }
        });
        mQiniuHelper.uploadImg2QiNiu(path);
    }


    //上传背景图片(七牛)
    public void saveAvatarBgToQiniu(final UserInfo userInfo) {
        // Shares mBgQiniuHelper with the path overload, so whichever call ran last owns the
        // helper's listener.
        if (mBgQiniuHelper == null) {
            mBgQiniuHelper = new QiniuHelper(mActivity);
        }
        mBgQiniuHelper.setIQiuniuHelper(url -> {
            if (!TextUtils.isEmpty(url)) {
                // Unlike the avatar and card, the background URL is not stored on userInfo but
                // sent on its own through UserInfoHelper.
                mUserInfoHelper.uploadWithAvatarBg(mActivity, url);
                // Cleared before re-entering so the next pass moves on to the avatar or card
                // instead of uploading the background again.
                userInfo.setTempAvatarBg(null);
                onSaveUserInfo(userInfo);
            } else {
                TipHelper.dismissProgressDialog();
                if (mIModifyUserInfoView != null) {
                    mIModifyUserInfoView.onSaveResult(false);
                }
                failToSaveUserInfo();
            }
        });
        mBgQiniuHelper.uploadImg2QiNiu(userInfo.getTempAvatarBg().getPath());
    }

    //上传背景图片(七牛)
    public void saveAvatarBgToQiniu(String path) {
        if (mBgQiniuHelper == null) {
            mBgQiniuHelper = new QiniuHelper(mActivity);
        }
        mBgQiniuHelper.setIQiuniuHelper(url -> {
            // The URL goes to UserInfoHelper only when it is non-empty, but the view receives it
            // in every case, empty included.
            if (!TextUtils.isEmpty(url)) {
                mUserInfoHelper.uploadWithAvatarBg(mActivity, url);
            }
            if (mIModifyUserInfoView != null) {
                mIModifyUserInfoView.onResponseSaveUserBg(url);
            }
        });
        mBgQiniuHelper.uploadImg2QiNiu(path);
    }


    //上传分享卡片的提交照片
    public void saveCardProfileToQiniu(final UserInfo userInfo) {
        if (mCardQNHelper == null) {
            mCardQNHelper = new QiniuHelper(mActivity);
        }
        // Same pattern as the avatar upload: on success the URL goes into cardProfileUrl and the
        // save re-enters, while an empty URL stops the chain with a failure.
        mCardQNHelper.setIQiuniuHelper(url -> {
            if (!TextUtils.isEmpty(url)) {
                userInfo.setTempCardProfile(null);
                userInfo.setCardProfileUrl(url);
                onSaveUserInfo(userInfo);
            } else {
                if (mIModifyUserInfoView != null) {
                    mIModifyUserInfoView.onSaveResult(false);
                }
                TipHelper.dismissProgressDialog();
                failToSaveUserInfo();
            }
        });
        mCardQNHelper.uploadImg2QiNiu(userInfo.getTempCardProfile().getPath());
    }

    //保存用户信息失败, 延时发送更新失败事件
    private void failToSaveUserInfo() {
        // The event is built with true and then marked unsuccessful, and it is posted 500 ms
        // later; as with the offline warning, new Handler() needs a Looper on the calling thread.
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new InfoUpdateEvent(true).setUpdateSuccess(false));
        }, 500);
    }


}
