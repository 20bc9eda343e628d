/*
 * Receives the WeChat SDK's callbacks for login, share and mini-program launch. onCreate creates
 * and registers an API object, then hands the launching intent to handleIntent, which calls back
 * onReq or onResp on this activity. onResp turns an auth response into a login event and a share
 * response into a share event, posts either on the default EventBus with success set from ERR_OK,
 * and then closes the activity.
 */
package com.bravalin.insaitjoyball.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.ShareEvent;
import com.bravalin.insaitjoyball.utils.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public static final String TAG = "WXEntryActivity";

    public IWXAPI mIWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The last argument turns signature checking off here, while WeChatHelper creates its
        // instance with it on.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        mIWXAPI.registerApp("WX_APP_ID_PLACEHOLDER");

        // Registration comes first; handleIntent then reads the response carried by the launching
        // intent and dispatches it to this handler.
        mIWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.d(TAG, "baseReq=" + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.d(TAG, "微信回调:" + baseResp.transaction);
        // Success is only the exact ERR_OK code; any other code, such as a user cancel, gives
        // false.
        boolean isSuccess = baseResp.errCode == BaseResp.ErrCode.ERR_OK;

        // This check picks the response by type code rather than by instanceof, and it sits
        // outside the if/else chain below, so it only logs and never stops the event dispatch.
        if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
           WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
            Log.d(TAG, "onResp: COMMAND_LAUNCH_WX_MINIPROGRAM ---- " + extraData);
        }

        if (baseResp instanceof SendAuth.Resp) {
            // The auth code and the error text are both attached whatever isSuccess is, so the
            // event carries them on failure too.
            EventBus.getDefault().post(new LoginActivity.LoginEvent(LoginType.WeChat).setWxCode(((SendAuth.Resp) baseResp).code)
                    .setSuccess(isSuccess).setErrorMsg(getResources().getString(R.string.error_wx_auth)));
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            EventBus.getDefault().post(new ShareEvent(ShareType.WeChat).setSuccess(isSuccess)
                    .setErrorMsg(getResources().getString(R.string.error_wx_share)));
        }

        // Runs after every response, including ones matching neither branch.
        finish();
    }
}
