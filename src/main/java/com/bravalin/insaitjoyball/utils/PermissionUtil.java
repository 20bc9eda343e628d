/*
 * Checks Android runtime permissions and asks for the missing ones, in two styles. The list-based
 * style checks a fixed table of permissions with `ContextCompat`, then either shows a toast naming
 * the permissions that need a rationale or issues a plain `ActivityCompat` request that the
 * calling activity must handle under `RC_PERMISSION_REQUEST`. The feature methods pick a
 * permission set by SDK level and check it with `PermissionUtils.isGranted`. If the set is already
 * granted, they report `true` at once through `DataCallback`. Otherwise they go through the
 * private `requestPermission`, which starts the system request and shows an explanation popup at
 * the top of the screen if no answer arrives within 500 ms.
 */
package com.bravalin.insaitjoyball.utils;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;

public class PermissionUtil {

    /**
     * Pairs a manifest permission with a short English description; `getRationale` joins these
     * descriptions into the toast text.
     */
    public static class PermissionInfo {
        public final String permission;
        public final String description;

        public PermissionInfo(String permission, String description) {
            this.permission = permission;
            this.description = description;
        }
    }

    /**
     * The same code reaches the activity's `onRequestPermissionsResult`, so the activity can tell
     * these results apart from its other requests.
     */
    public static final int RC_PERMISSION_REQUEST = 12345;

    /**
     * Array order sets the order of `getMissingPermissions` results and of the rationale text. The
     * first entry is resolved once, at class initialization, through `videoPermission`, so its
     * permission string depends on the device SDK level.
     */
    public static final PermissionInfo[] PERMISSION_INFO_LIST = {
            new PermissionInfo(videoPermission(), "write external storage"),
            new PermissionInfo(Manifest.permission.CAMERA, "camera"),
            new PermissionInfo(Manifest.permission.RECORD_AUDIO, "record audio")
    };


    /**
     * 统一申请权限
     *
     * @param activity 请求页面
     * @param utils    请求权限工具
     * @param title    提示标题
     * @param content  提示内容
     * @param callback 回调
     */
    static private void requestPermission(Activity activity, PermissionUtils utils, String title, String content, DataCallback<Boolean> callback) {
        // The popup is built and configured up front, but it is only shown by the delayed runnable
        // below, if the user has not yet answered.
        PermissionExplainPopup permissionExplainPopup = new PermissionExplainPopup(activity);
        permissionExplainPopup.setupData(title, content);
        // The popup spans the full screen width at the top, and is destroyed on dismiss, so each
        // call builds a fresh one.
        BasePopupView popupView = new XPopup.Builder(activity)
                .hasNavigationBar(false)
                .isDestroyOnDismiss(true)
                .popupWidth(ScreenUtils.getScreenWidth())
                .popupPosition(PopupPosition.Top)
                .isLightStatusBar(true)
                .hasShadowBg(false)
                .hasStatusBarShadow(false)
                .asCustom(permissionExplainPopup);
        // The no-argument `Handler` binds to the calling thread's `Looper`, so this method must
        // run on a thread that has one, such as the UI thread.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                popupView.show();
            }
        };
        // Both outcomes cancel the pending show and dismiss the popup before reporting, so the
        // explanation never outlives the system dialog. A grant reports `(true, "")` and a denial
        // reports `(false, "onDenied")`.
        utils.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                handler.removeCallbacks(runnable);
                popupView.dismiss();
                callback.onComplete(true, "");
            }

            @Override
            public void onDenied() {
                handler.removeCallbacks(runnable);
                popupView.dismiss();
                callback.onComplete(false, "onDenied");
            }
        }).request();
        // The delay is posted after `request()` starts. If the user answers within 500 ms, for
        // example at 300 ms, `removeCallbacks` drops the runnable and the popup never appears.
        handler.postDelayed(runnable, 500);
    }

    /**
     * Returns the table entries not yet granted, in table order. An empty list means every
     * permission in `PERMISSION_INFO_LIST` is held.
     */
    public static ArrayList<PermissionInfo> getMissingPermissions(Activity activity) {
        ArrayList<PermissionInfo> missingPermissions = new ArrayList<>();
        for (PermissionInfo permissionInfo : PERMISSION_INFO_LIST) {
            if (ContextCompat.checkSelfPermission(activity, permissionInfo.permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permissionInfo);
            }
        }
        return missingPermissions;
    }

    /**
     * When any permission needs a rationale, only the toast is shown and nothing is requested, so
     * the caller has to call again. Otherwise the whole list is requested in one batch.
     */
    public static void requestPermission(Activity activity, ArrayList<PermissionInfo> permissionInfoList) {
        String rationale = getRationale(activity, permissionInfoList);
        if (rationale != null) {
            Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
        } else {
            String[] permissions = new String[permissionInfoList.size()];
            for (int i = 0; i < permissionInfoList.size(); i++) {
                permissions[i] = permissionInfoList.get(i).permission;
            }
            ActivityCompat.requestPermissions(activity, permissions, RC_PERMISSION_REQUEST);
        }
    }

    /**
     * Only entries for which Android reports that a rationale should be shown are joined. For
     * example, camera and record audio give "camera, record audio permission is needed to run this
     * application". The method returns `null` when no entry qualifies.
     */
    public static String getRationale(Activity activity, ArrayList<PermissionInfo> permissionInfoList) {
        String rationale = "";
        for (PermissionInfo permissionInfo : permissionInfoList) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionInfo.permission)) {
                if (rationale.length() > 0) {
                    rationale += ", ";
                }
                rationale += permissionInfo.description;
            }
        }
        if (rationale.length() > 0) {
            return rationale + " permission is needed to run this application";
        } else {
            return null;
        }
    }

    /**
     * Opens the system app-details screen for this package, where the user can grant permissions
     * by hand that can no longer be requested from code.
     */
    public static void launchPermissionSettings(Activity activity) {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * On API 33 (TIRAMISU) and above this returns `READ_MEDIA_VIDEO`; below that it returns
     * `WRITE_EXTERNAL_STORAGE`.
     */
    public static String videoPermission() {
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return permission;
    }

    /**
     * 检测相机权限
     *
     * @param activity 请求页面
     * @param callback 成功回调给业务处理
     */
    public static void cameraPermission(Activity activity, DataCallback<Boolean> callback) {
        // When the permission is already granted, the callback runs synchronously inside this
        // call, before it returns.
        String[] permissions = initializePermissions(
                Manifest.permission.CAMERA);
        PermissionUtils permissionUtils = PermissionUtils.permission(permissions);
        if (PermissionUtils.isGranted(permissions)) {
            callback.onComplete(true, "");
        } else {
            requestPermission(activity, permissionUtils, "请允许茵战获取拍摄权限", "用于向您提供个人头像的个性化设置，报告背景图的个性化设置等服务", callback);
        }
    }

    /**
     * 检测拍摄权限
     *
     * @param activity 请求页面
     * @param callback 成功回调给业务处理
     */
    public static void takeVideoPermission(Activity activity, DataCallback<Boolean> callback) {
        // `isGranted` must hold for both camera and audio, so one missing permission starts a
        // request for the pair.
        String[] permissions = initializePermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        PermissionUtils permissionUtils = PermissionUtils.permission(permissions);
        if (PermissionUtils.isGranted(permissions)) {
            callback.onComplete(true, "");
        } else {
            requestPermission(activity, permissionUtils, "请允许茵战获取拍摄、录音和存储权限", "用于拍摄照片和录制视频来发布动态", callback);
        }
    }

    /**
     * 检测读写权限
     *
     * @param activity 请求页面
     * @param callback 成功回调给业务处理
     */
    public static void photoPermission(Activity activity, DataCallback<Boolean> callback) {
        String[] permissions = initializePermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionUtils permissionUtils = PermissionUtils.permission(permissions);

        // On API 33 and above, the storage pair built above is not used; the check and the request
        // switch to media video and images instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissionList = initializePermissions(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES);
            if (PermissionUtils.isGranted(permissionList)) {
                callback.onComplete(true, "");
            } else {
                permissionUtils = PermissionUtils.permission(permissionList);
                requestPermission(activity, permissionUtils, "请允许茵战获取存储权限", "用于获取照片或视频来发布动态", callback);
            }
        } else {
            if (PermissionUtils.isGranted(permissions)) {
                callback.onComplete(true, "");
            } else {
                requestPermission(activity, permissionUtils, "请允许茵战获取存储权限", "用于获取照片或视频来发布动态", callback);
            }
        }
    }

    /**
     * 检测蓝牙权限
     *
     * @param activity 请求页面
     * @param callback 成功回调给业务处理
     */
    public static void bleScanPermission(Activity activity, DataCallback<Boolean> callback) {
        String permissions[] = initializePermissions(
                Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionUtils permissionUtils = PermissionUtils.permission(permissions);
        // On API 31 (S) and above, Bluetooth scan and connect are checked instead of fine
        // location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissionList = initializePermissions(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT);
            if (PermissionUtils.isGranted(permissionList)) {
                callback.onComplete(true, "");
            } else {
                permissionUtils = PermissionUtils.permission(permissionList);
                requestPermission(activity, permissionUtils, "请允许茵战使用蓝牙权限", "用于连接本公司智能护腿板追踪单元信息，同步运动数据", callback);
            }
        } else {
            if (PermissionUtils.isGranted(permissions)) {
                callback.onComplete(true, "");
            } else {
                requestPermission(activity, permissionUtils, "请允许茵战使用蓝牙权限", "用于连接本公司智能护腿板追踪单元信息，同步运动数据", callback);
            }
        }
    }

    /**
     * 检测地理位置权限
     *
     * @param activity 请求页面
     * @param callback 成功回调给业务处理
     */
    public static void locationPermission(Activity activity, DataCallback<Boolean> callback) {
        // Both the fine and the coarse location permissions must be held to skip the request.
        String permissions[] = initializePermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionUtils permissionUtils = PermissionUtils.permission(permissions);

        if (PermissionUtils.isGranted(permissions)) {
            callback.onComplete(true, "");
        } else {
            requestPermission(activity, permissionUtils,
                    "请允许茵战获取此设备的位置信息",
                    "用于向你提供发布信息的展示位置，导航引导，搜索追踪单元信息完成同步运动数据的服务",
                    callback);
        }
    }

    /**
     * 检测手机读取权限
     *
     * @param activity 请求页面
     * @param callback 成功回调给业务处理
     */
    public static void readImagePermission(Activity activity, DataCallback<Boolean> callback) {
        String permissions[];
        PermissionUtils permissionUtils;
        // There are three tiers. API 33 and above needs media images. API 29–32 needs
        // external-storage read. Older versions need both read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = initializePermissions(Manifest.permission.READ_MEDIA_IMAGES);
            permissionUtils = PermissionUtils.permission(permissions);
            if (PermissionUtils.isGranted(permissions)) {
                callback.onComplete(true, "");
            } else {
                requestPermission(activity, permissionUtils, "请允许茵战使用读写权限",
                        "用于向您提供个人头像的个性化设置，报告背景图的个性化设置、发布动态等服务",
                        callback);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = initializePermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionUtils = PermissionUtils.permission(permissions);
            if (PermissionUtils.isGranted(permissions)) {
                callback.onComplete(true, "");
            } else {
                requestPermission(activity, permissionUtils,
                        "请允许茵战使用读写权限",
                        "用于向您提供个人头像的个性化设置，报告背景图的个性化设置、发布动态等服务",
                        callback);
            }
        } else {
            permissions = initializePermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionUtils = PermissionUtils.permission(permissions);
            if (PermissionUtils.isGranted(permissions)) {
                callback.onComplete(true, "");
            } else {
                requestPermission(activity, permissionUtils,
                        "请允许茵战使用读写权限",
                        "用于向您提供个人头像的个性化设置，报告背景图的个性化设置、发布动态等服务",
                        callback);
            }
        }
    }

    /**
     * 检测文件读取权限
     *
     * @param activity 请求页面
     * @param callback 成功回调给业务处理
     */
    public static void readFilePermission(Activity activity, DataCallback<Boolean> callback) {
        String permissions[];
        PermissionUtils permissionUtils;
        // These are the same tiers as `readImagePermission`, but API 33 and above also needs media
        // video and audio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = initializePermissions(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO);
            permissionUtils = PermissionUtils.permission(permissions);
            if (PermissionUtils.isGranted(permissions)) {
                callback.onComplete(true, "");
            } else {
                requestPermission(activity, permissionUtils, "请允许茵战使用存储权限",
                        "用于读取或保存相册、音视频等媒体文件；访问其他类型文件时将使用系统文件选择",
                        callback);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = initializePermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionUtils = PermissionUtils.permission(permissions);
            if (PermissionUtils.isGranted(permissions)) {
                callback.onComplete(true, "");
            } else {
                requestPermission(activity, permissionUtils,
                        "请允许茵战使用存储权限",
                        "用于读取或保存相册、音视频等媒体文件；访问其他类型文件时将使用系统文件选择",
                        callback);
            }
        } else {
            permissions = initializePermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionUtils = PermissionUtils.permission(permissions);
            if (PermissionUtils.isGranted(permissions)) {
                callback.onComplete(true, "");
            } else {
                requestPermission(activity, permissionUtils,
                        "请允许茵战使用存储权限",
                        "用于读取或保存相册、音视频等媒体文件；访问其他类型文件时将使用系统文件选择",
                        callback);
            }
        }
    }

    /**
     * 检测消息通知
     *
     * @param activity 请求页面
     * @param callback 成功回调给业务处理
     */
    public static void checkNotification(Activity activity, DataCallback<Boolean> callback) {
        // Below API 33, notifications need no runtime permission here, and the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The flag key is the app version name and defaults to `true`, so the first call after
            // each new version passes the check.
            String saveKey = AppUtils.getAppVersionName();
            NotificationManager notificationManager = (NotificationManager)
                    activity.getSystemService(Context.NOTIFICATION_SERVICE);
            long lastVisitTime = DefaultSpUtils.getInstance().getLong("NOTIFICATION_CHECK_TIME", 0L);
            // On first use `lastVisitTime` is 0, so the elapsed time is huge and the test passes.
            // After that it passes only once more than seven times `TimeUtil.getDayLong()` has
            // gone by since the last prompt.
            if (DefaultSpUtils.getInstance().getBoolean(saveKey, true)
                    || System.currentTimeMillis() - lastVisitTime > 7 * TimeUtil.getDayLong()) {
                if (!notificationManager.areNotificationsEnabled()) {
                    PermissionUtils permissionUtils = PermissionUtils.permission(Manifest.permission.POST_NOTIFICATIONS);
                    requestPermission(activity, permissionUtils,
                            "请允许茵战使用通知权限",
                            "用于向你推送茵战发出的版本更新、公告等通知服务",
                            callback);
                    // Both values are written right after the request starts, not in its callback.
                    // The version flag and the timestamp are therefore updated whether the user
                    // grants or denies.
                    DefaultSpUtils.getInstance().putBoolean(saveKey, false);
                    DefaultSpUtils.getInstance().putLong("NOTIFICATION_CHECK_TIME", System.currentTimeMillis());
                }
            }
        }
    }


    /**
     * Returns the varargs array itself, as a short way to build a `String[]`.
     */
    private static String[] initializePermissions(String... permissions) {
        return permissions;
    }

}
