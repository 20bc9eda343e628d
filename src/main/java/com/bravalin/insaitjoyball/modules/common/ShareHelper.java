/*
 * Sends web links, mini-program cards, images and text from one Activity to WeChat, QQ, Weibo,
 * Instagram or the system share chooser. The constructor creates the WeChat and QQ handles up
 * front. The Weibo handle is built on the first Weibo share and set back to null by the
 * WbShareCallback methods, so each later Weibo share registers a new one. The host Activity must
 * pass onActivityResult through here, or Weibo results never reach those callbacks. The Instagram
 * paths insert a bitmap into the gallery on a worker thread and then launch a send intent, using
 * mHandler for work that must run on the main thread.
 */
package com.bravalin.insaitjoyball.modules.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.bravalin.insait.httpclient.ApiBaseUrl;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insait.modules.home.views.ShareDialog;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.CheckApkExist;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.ImageTools;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

public class ShareHelper implements WbShareCallback {
    public static final String TAG = "ShareHelper";
    public static final int SHARE_REQUEST_CODE = 0x111;
    private static final String APP_AUTHORITIES = "com.tencent.sample.fileprovider";
    /**
     * Bound to the main looper so that code running on the Instagram worker threads can post UI
     * work, such as closing the progress dialog, back to the main thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private Activity mActivity;
    private IWXAPI mIWXAPI;
    private Tencent mTencent;
    /**
     * Null until a Weibo share method creates it, and null again once onComplete, onError or
     * onCancel runs.
     */
    private IWBAPI mWBAPI;
    /**
     * Set by sharedLink or setShareHelperCallback. Only the Instagram methods report through it,
     * and they show a warning tip instead when it is null.
     */
    private ShareHelperCallback mShareHelperCallback;
    private ShareDialog shareDialog;

    public ShareHelper(Activity activity) {
        super();
        mActivity = activity;
        mIWXAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity, APP_AUTHORITIES);
    }

    /**
     * When no Weibo handle is pending, the result is ignored. Otherwise the Weibo SDK reads the
     * intent and answers through this object's onComplete, onError or onCancel, which also clears
     * the handle.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mWBAPI != null) {
            mWBAPI.doResultIntent(data, this);
        }
    }

    /**
     * 网页分享
     */
    public void sharedLink(String url, ShareType shareType, String title, String description, ShareHelperCallback callback) {
        mShareHelperCallback = callback;
        // WeChat and WeChatMoments share one path that differs only in the scene: session for
        // WeChat, timeline for Moments. Any other ShareType does nothing. The stored callback is
        // not invoked by any of these link paths.
        switch (shareType) {
            case WeChat:
            case WeChatMoments:
                sharedLinkToWX(url,title,description,shareType == ShareType.WeChat?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline);
                break;
            case QQ:
                sharedLinkToQQ(url,title,description);
                break;
            case Weibo:
                sharedLinkToWeibo(url);
                break;
            case More:
                sharedLinkToMore(mActivity, url);
                break;
            default:
                break;
        }
    }

    private void sharedLinkToWX(String url,String title,String description,int scene) {
        // Each WeChat entry point checks for the app first and, if it is missing, closes any
        // progress dialog and shows a tip instead of sending.
        if (!mIWXAPI.isWXAppInstalled()) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.wx_login_error);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is always the app's about icon, scaled to 150x150 and PNG-encoded. The
        // full-size decoded icon is recycled only after sendReq, once the scaled copy exists.
        Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_about);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        msg.thumbData = bmpToByteArray(thumbBmp, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "url" followed by the current time in milliseconds, so two requests in the
        // same millisecond get the same tag.
        req.transaction = buildTransaction("url");
        req.message = msg;
        req.scene = scene;
        mIWXAPI.sendReq(req);
        bmp.recycle();
    }

    /**
     * 分享小程序的函数
     * @param appId 小程序的id
     * @param title 分享的标题
     * @param description 分享的描述
     * @param path 小程序的页面地址以及携带的参数
     * @param miniProgramType 小程序的版本
     * @param url 封面图片的url
     */
    public void sharedMiniAppToWX(String appId, String title, String description, String path,String miniProgramType,String url) {
        if (!mIWXAPI.isWXAppInstalled()) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.wx_login_error);
            return;
        }

        // A null or empty title or cover URL falls back to the built-in slogan and cover picture,
        // so the steps below always have a URL to use as the cache key.
        if (title == null || title.isEmpty()) {
            title = "真假球迷，都上茵战";
        }
        if (url == null || url.isEmpty()) {
            url = "https://assets.example/picture/share_pic_8.jpg";
        }
        //首先判断是否存在缓存的thumData，没有的话重新获取
        byte[] bytes = UserSpUtils.getInstance().getBytes(url);
        if (bytes==null){
            bytes = ImageTools.getImageBytes(url, 128);
            if (bytes!=null){
                UserSpUtils.getInstance().putBytes(url,bytes);
            }
        }
        sharedMiniAppWithByte(appId, title, description, path, miniProgramType, bytes);
    }

    /**
     * userName carries the mini program id, which sharedMiniAppToWX passes in as appId.
     */
    public void sharedMiniAppWithByte(String userName, String title, String description, String path, String miniProgramType, byte[] thumbData) {
        if (!mIWXAPI.isWXAppInstalled()) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.wx_login_error);
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "https://www.example";
        // "developer" selects the test build and "trial" the preview build. Any other value,
        // including null, keeps the initial 0.
        miniProgram.miniprogramType = 0;
        if (miniProgramType != null) {
            if (miniProgramType.equals("developer")) {
                miniProgram.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;
            } else if (miniProgramType.equals("trial")) {
                miniProgram.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
            }
        }
        miniProgram.userName = userName;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = description;
        // With no thumbnail, the default mini-app picture is scaled to 200x160 and PNG-encoded.
        if (thumbData == null || thumbData.length == 0) {
            Bitmap originalBmp = BitmapFactory.decodeResource(mActivity.getResources(),
                    R.drawable.default_miniapp);
            Bitmap defaultBmp = Bitmap.createScaledBitmap(originalBmp, 200, 160, true);
            thumbData = bmpToByteArray(defaultBmp, false);
            msg.thumbData = thumbData;
        } else {
            // Thumbnails of 128 KiB (131072 bytes) or more are decoded and re-encoded to fit under
            // that size. If decoding returns null, the original bytes are sent unchanged.
            if (thumbData.length >= 128 * 1024) {
                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
                if (decodedBitmap != null) {
                    thumbData = compressBitmapToBytes(decodedBitmap, 128 * 1024);
                    decodedBitmap.recycle();
                }
            }
            msg.thumbData = thumbData;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // Mini program cards always go to a chat session, never to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mIWXAPI.sendReq(req);
    }

    /**
     * 小程序封面图压缩
     * @param bitmap
     * @param maxSize
     * @return
     */
    private byte[] compressBitmapToBytes(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        while (outputStream.toByteArray().length > maxSize && quality > 10) {
            outputStream.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        // If even quality 10 is too large, both sides are scaled by the same factor and the bitmap
        // is encoded once at quality 80. The caller's bitmap is left alone; only the scaled copy
        // is recycled here.
        if (outputStream.toByteArray().length > maxSize) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // JPEG size roughly follows pixel area, so each side is scaled by the square root of
            // the size ratio. For example, 512 KiB against a 128 KiB limit gives sqrt(0.25) = 0.5,
            // so 1000x800 becomes 500x400.
            float scaleFactor = (float) Math.sqrt((double) maxSize / outputStream.toByteArray().length);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * scaleFactor), (int) (height * scaleFactor), true);
            outputStream.reset();
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            resizedBitmap.recycle();
        }
        byte[] bytes = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Shares a link card through QQ. A null listener is passed, so no result of this share is
     * reported back.
     */
    private void sharedLinkToQQ(String url,String title,String description) {
        if (!mTencent.isQQInstalled(mActivity)) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.qq_login_error);
            return;
        }
        final Bundle params = new Bundle();
        params.putString("title", title);//要分享的标题
        params.putString("targetUrl", url);//要跳转的链接
        params.putString("summary", url);//自定义的摘要内容
        params.putString("appName", DeviceUtil.getAppName(mActivity));
        // This link share uses req_type 1, while the local-image share in shareToQQ uses 5.
        params.putInt("req_type", 1);
        mTencent.shareToQQ(mActivity, params, null);
    }

    /**
     * 微博分享
     * @param shareContent
     */
    public void sharedLinkToWeibo(String shareContent) {
        // On first use, creates and registers the Weibo handle; the registration listener only
        // logs. shareMessage is called straight after registerApp, without waiting for
        // onInitSuccess.
        if (mWBAPI == null) {
            AuthInfo authInfo = new AuthInfo(mActivity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            mWBAPI = WBAPIFactory.createWBAPI(mActivity);
            mWBAPI.registerApp(mActivity, authInfo, new SdkListener() {
                @Override
                public void onInitSuccess() {
                    Log.d(TAG, "onInitSuccess: 微博sdk初始化成功");
                }

                @Override
                public void onInitFailure(Exception e) {
                    Log.d(TAG, "onInitFailure: 微博sdk初始化失败");
                }
            });
        }

        WeiboMultiMessage msg = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = shareContent;
        msg.textObject = textObject;
        mWBAPI.shareMessage(mActivity, msg, true);
    }

    /**
     * 微博图片分享
     * @param bitmap
     * @return
     */
    public boolean shareToWeibo(Bitmap bitmap) {

        // Same lazy setup as sharedLinkToWeibo, but sends the bitmap as image data. Returns true
        // whenever the share is handed to the SDK.
        if (mWBAPI == null) {
            AuthInfo authInfo = new AuthInfo(mActivity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            mWBAPI = WBAPIFactory.createWBAPI(mActivity);
            mWBAPI.registerApp(mActivity, authInfo, new SdkListener() {
                @Override
                public void onInitSuccess() {
                    Log.d(TAG, "onInitSuccess: 微博sdk初始化成功");
                }

                @Override
                public void onInitFailure(Exception e) {
                    Log.d(TAG, "onInitFailure: 微博sdk初始化失败");
                }
            });
        }

        WeiboMultiMessage msg = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(bitmap);
        msg.imageObject = imageObject;
        mWBAPI.shareMessage(mActivity, msg, true);
        return true;
    }

    /**
     * Hands the local image at path to ShareFileUtils with ShareType.More.
     */
    public void shareToMore(Activity activity, String path) {
        ShareFileUtils.shareImage(activity,ShareType.More,path);
    }

    /**
     * Sends content as plain text through the system chooser, so the user picks the target app.
     */
    public void sharedLinkToMore(Activity activity,String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        //分享文本时需要设置此type，类似于http的contentType
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,content);
        activity.startActivity(Intent.createChooser(intent,"分享链接"));
    }

    /**
     * Shares a local image file through QQ. Returns false only when QQ is not installed. The
     * wrapper forwards each result to listener only if listener is not null, so callers may pass
     * null.
     */
    public boolean shareToQQ(String path,final IUiListener listener) {
        if (!mTencent.isQQInstalled(mActivity)) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.qq_login_error);
            return false;
        }
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", path);//要分享的本地图片URL
        params.putString("appName", DeviceUtil.getAppName(mActivity));
        params.putInt("req_type", 5);

        mTencent.shareToQQ(mActivity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (listener != null) {
                    listener.onComplete(o);
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (listener != null) {
                    listener.onError(uiError);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onWarning(int i) {
                if (listener != null) {
                    listener.onWarning(i);
                }
            }
        });
        return true;
    }

    /**
     * 微信图片分享
     * @param bitmap
     * @param scene
     * @return
     */
    public boolean shareImgToWx(Bitmap bitmap, int scene) {
        if (!mIWXAPI.isWXAppInstalled()) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.wx_login_error);
            return false;
        }

        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        mIWXAPI.sendReq(req);
        return true;
    }

    /**
     * PNG-encodes the whole bitmap. With needRecycle true, the input is recycled after encoding
     * and must not be used again; both callers in this class pass false.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A null type yields just the millisecond timestamp, and any other type gets the timestamp
     * appended to it.
     */
    protected static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * If Instagram is not installed, it reports onSuccess(false, instagram_install_error) through
     * the callback, or shows a tip when no callback is set. Otherwise it moves the gallery insert
     * and share onto a new thread.
     */
    public void shareImgToInstagram(final Bitmap bitmap) {
        if (!CheckApkExist.checkApkExist(mActivity, CheckApkExist.instagramPkgName)) {
            TipHelper.dismissProgressDialog();
            if (mShareHelperCallback != null) {
                mShareHelperCallback.onSuccess(false, R.string.instagram_install_error);
            } else {
                TipHelper.showWarnTip(mActivity, R.string.instagram_install_error);
            }
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                insertAndShareToInstagram(bitmap);
            }
        }).start();
    }

    /**
     * Runs on the sharing thread: adds the bitmap to the gallery and shares it. When the gallery
     * gives no image, only the progress dialog is closed.
     */
    private void insertAndShareToInstagram(Bitmap bitmap) {
        // insertImage returns the new image's content URI as a string, or null on failure. On
        // null, only the progress dialog is closed, posted to the main thread, and nothing is
        // shared.
        String url = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, null, null);
        if (url == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    TipHelper.dismissProgressDialog();
                }
            });
            return;
        }
        Uri uri = Uri.parse(url);
        shareToInstagram(uri);
    }

    /**
     * Tries Instagram's share activity directly. If starting it throws, for example because that
     * component is not there, it sends the same image through a plain send intent so the system
     * can pick an app. The progress dialog is closed after either launch.
     */
    protected void shareToInstagram(Uri uri) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setComponent(new ComponentName("com.instagram.android", "com.instagram.share.ShareHandlerActivity"));
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share to");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // NEW_TASK is set on both intents.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(shareIntent);

        } catch (Exception e) {
            e.printStackTrace();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share to");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(shareIntent);
        }

        TipHelper.dismissProgressDialog();
    }

    /**
     * synchronized only covers the checks and starting the thread, so two quick calls can still
     * render and share at the same time. It stops early, reporting through the callback or a tip,
     * when Instagram is missing or there is no network.
     */
    public synchronized void shareToInstagramByView(final View view) {
        if (!CheckApkExist.checkApkExist(mActivity, CheckApkExist.instagramPkgName)) {
            TipHelper.dismissProgressDialog();
            if (mShareHelperCallback != null) {
                mShareHelperCallback.onSuccess(false, R.string.instagram_install_error);
            } else {
                TipHelper.showWarnTip(mActivity, R.string.instagram_install_error);
            }

            return;
        }
        if (!TelephoneUtils.isNetworkAvailable()){
            if (mShareHelperCallback != null) {
                mShareHelperCallback.onSuccess(false, R.string.NO_NETWORK);
            } else {
                TipHelper.showWarnTip(mActivity, R.string.NO_NETWORK);
            }
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The bitmap is the full screen width and 85 percent of the screen height. For
                // example, a 1080x2340 screen gives 1080x1989, because 2340 x 0.85 = 1989. It is
                // filled white first, so transparent parts of the view come out white.
                int width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
                int height = (int)(ScreenUtil.getCurrentScreenHeight(BaseApp.getInstance()) * 0.85);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                canvas.drawRect(0, 0, width, height, paint);
                canvas.drawBitmap(bitmap, 0, 0, null);
                view.draw(canvas);
                insertAndShareToInstagram(bitmap);
            }
        }).start();
    }

    /**
     * Replaces any callback that sharedLink set earlier.
     */
    public void setShareHelperCallback(ShareHelperCallback shareHelperCallback) {
        mShareHelperCallback = shareHelperCallback;
    }

    /**
     * Appends "#/train/" and the id to the share base URL. For example, id 42 gives the base URL
     * followed by "#/train/42".
     */
    protected String createShareUrl(String trainId) {
        return ApiBaseUrl.getShareBaseUrl() + "#/train/" + trainId;
    }

    /**
     * onSuccess(false, resId) is how the Instagram paths report a failure, with a string resource
     * for the message to show.
     */
    public interface ShareHelperCallback {
        public void onSuccess(boolean isSuccess, int promptTip);

        public void onCancel();
    }

    /**
     * Each Weibo result clears the handle, so the next Weibo share builds and registers a new one.
     */
    @Override
    public void onComplete() {
        mWBAPI = null;
    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError uiError) {
        mWBAPI = null;
    }

    @Override
    public void onCancel() {
        mWBAPI = null;
    }

}
