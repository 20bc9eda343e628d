/*
 * Lets the user pick a background image from the camera or the album through a bottom sheet,
 * receives the cropped result, compresses it and hands its path to PictureCaptureCallback.
 * showCapturePickerDialog routes the choice to startCamera or startAlbum. Both share
 * mPictureCallback, which stores the path in mImgUri and sets the changed flag that isChanged and
 * getImgUri expose afterwards.
 */
package com.bravalin.insaitjoy.modules.train.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bravalin.insait.common.picker.CommonBottomSheet;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.picture.PictureSelectHelper;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

public class PictureCaptureHelper {

    private static final String TAG = "Cannot invoke method length() on null object";

    private final Activity mContext;
    private final Handler mHandler;
    private final PictureCaptureCallback mCaptureCallback;

    private File mUserBgFile;
    private CommonBottomSheet mBottomSheet;

    /**
     * Set once a non-empty cropped file exists and never cleared, so it stays true through later
     * picks.
     */
    private boolean mChangedTopBgImg;
    private String mImgUri;

    private final OnResultCallbackListener<LocalMedia> mPictureCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // Only the first selected item is used; an empty list changes nothing and skips the
            // callback.
            if (result.size() > 0) {
                LocalMedia media = result.get(0);
                mUserBgFile = new File(media.getCutPath());
                // The target is 1024 * 1024 = 1,048,576 bytes.
                FileUtils.compressBmpFileToTargetSize(mUserBgFile, 1024 * 1024L);// 压缩为小于等于1M大小的图片
                // 获取图片路径
                mImgUri = media.getCutPath();
                if (mUserBgFile.exists() && mUserBgFile.length() > 0) {
                    mChangedTopBgImg = true;// 图片发生改变
                }
                File sizeCheckFile = new File(mImgUri);
                FileUtils.compressBmpFileToTargetSize(sizeCheckFile, 1024 * 1024L);// 压缩为小于等于1M大小的图片
                Log.e(TAG, "onResult: size = " + mUserBgFile.length() + " after size = " + sizeCheckFile.length());
                if (mCaptureCallback != null) {
                    // Called for every non-empty result, even when the changed flag stayed false.
                    mCaptureCallback.afterCrop(mImgUri);
                }
            }
        }

        @Override
        public void onCancel() {
        }
    };

    public PictureCaptureHelper(Activity context, PictureCaptureCallback callback) {
        this.mContext = context;
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mCaptureCallback = callback;
    }

    public boolean isChanged() {
        return mChangedTopBgImg;
    }

    public String getImgUri() {
        return mImgUri;
    }

    public void startCamera() {
        // The picked image arrives asynchronously on mPictureCallback rather than as a return
        // value.
        PictureSelectHelper.showCamera(mContext, true, mPictureCallback);
    }

    public void startAlbum() {
        PictureSelectHelper.showGallery(mContext, true, mPictureCallback);
    }

    public void showCapturePickerDialog() {
        // Stops a second sheet from stacking on one that is already visible.
        if (mBottomSheet != null && mBottomSheet.isShowing()) {
            return;
        }
        // The array needs at least two entries: the album label, then the camera label.
        String[] itemText = mContext.getResources().getStringArray(R.array.file_select_item);

        mBottomSheet = new CommonBottomSheet(mContext,itemText[0],itemText[1]);
        mBottomSheet.setCommonBottomSheetListener((position, title) -> {
            // Position 1 is the second label, the camera; any other position opens the album.
            if (position == 1) {
                startCamera();
            } else {
                startAlbum();
            }
        });
        mBottomSheet.show();
    }

    public interface PictureCaptureCallback   {
        void afterCrop(String imgUri);
    }
}
