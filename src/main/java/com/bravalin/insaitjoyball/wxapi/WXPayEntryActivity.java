/*
 * Receives WeChat payment callbacks in the same way as the login entry activity: onCreate creates
 * and registers the API object, and handleIntent passes the intent's response to onResp. Only a
 * PayResp becomes a PayEvent, carrying a success flag and the raw error code, posted on the
 * default EventBus; the activity then finishes.
 */
package com.bravalin.insaitjoyball.wxapi;

import android.os.Bundle;

import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.utils.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static final String TAG = "WXEntryActivity";
    public IWXAPI mIWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIWXAPI = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        mIWXAPI.registerApp("WX_APP_ID_PLACEHOLDER");

        mIWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.d(TAG, "baseReq=" + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.d(TAG, "微信回调:" + baseResp.transaction);
        boolean isSuccess = baseResp.errCode == BaseResp.ErrCode.ERR_OK;

        if(baseResp instanceof PayResp) {
            PayEvent payEvent = new PayEvent();
            payEvent.setPayResult(isSuccess);
            // The raw code is kept beside the flag so a subscriber can tell a cancel from another
            // failure, since both give payResult false.
            payEvent.setPayErrCode(baseResp.errCode);
            EventBus.getDefault().post(payEvent);
        }

        // Called for every response type, not only payments.
        finish();
    }
}
