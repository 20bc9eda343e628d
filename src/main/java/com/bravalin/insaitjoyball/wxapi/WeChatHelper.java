/*
 * Starts WeChat actions from a given activity. The constructor creates and registers an API
 * instance with signature checking on. Each public method first checks that the WeChat app is
 * installed; without it, no request is sent, any progress dialog is dismissed and a warning tip is
 * shown. Otherwise it builds a login or mini-program request and sends it. Responses arrive via
 * the SDK's callback activity, WXEntryActivity here, not through this class.
 */
package com.bravalin.insaitjoyball.wxapi;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatHelper {
    protected IWXAPI mIWXAPI;
    /**
     * Used only as the context for the warning tip.
     */
    protected Activity mActivity;

    public WeChatHelper(Activity activity) {
        mIWXAPI = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER", true);
        mIWXAPI.registerApp("WX_APP_ID_PLACEHOLDER");
        mActivity = activity;
    }

    public void loginWeChat() {
        if (!mIWXAPI.isWXAppInstalled()) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.wx_login_error);
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user-info authorization; state is a fixed string echoed back in
        // SendAuth.Resp, though WXEntryActivity does not read it.
        req.scope = "snsapi_userinfo";
        req.state = "insait_joy";
        mIWXAPI.sendReq(req);
    }

    /**
     * 打开微信小程序
     *
     * @param params 小程序页面路径，为空时打开默认页面
     */
    public void gotoWechatMiniprogram(String params) {
        if (!mIWXAPI.isWXAppInstalled()) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.wx_login_error);
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "WX_MINIPROGRAM_ID_PLACEHOLDER";
        // TextUtils.isEmpty treats null and "" alike, so either one leaves path unset.
        if(!TextUtils.isEmpty(params))
            req.path = params;
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
        // The result comes back as COMMAND_LAUNCH_WX_MINIPROGRAM, which WXEntryActivity only logs.
        mIWXAPI.sendReq(req);
    }

    /**
     * 打开微信小程序
     *
     * @param url    未使用
     * @param params 小程序页面路径，为空时打开默认页面
     */
    public void gotoWechatMiniprogram(String url, String params) {
        // Same steps as the one-argument overload.
        if (!mIWXAPI.isWXAppInstalled()) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.wx_login_error);
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "WX_MINIPROGRAM_ID_PLACEHOLDER";
        if(!TextUtils.isEmpty(params))
            req.path = params;
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
        mIWXAPI.sendReq(req);
    }
}
