/*
 * Copies a server-issued WxPaymentModel into a WeChat Open SDK PayReq and hands it to the WeChat
 * app. Because the payment result arrives later, sendPrepay can only report whether the hand-off
 * happened.
 */
package com.bravalin.insaitjoyball.utils;

import android.content.Context;

import com.bravalin.insaitjoyball.modules.home.sa.WxPaymentModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat payment with the prepay order from the server. The outcome comes back to
 * WXPayEntryActivity, which posts it as a PayEvent.
 */
public class PayUtils {
    private static final String TAG = "PayUtils";

    /** Returns whether the request reached WeChat. */
    public static boolean sendPrepay(Context context, WxPaymentModel model) {
        // A new IWXAPI is created and registered with the order's app id on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(context, model.getAppId(), false);
        api.registerApp(model.getAppId());
        PayReq req = new PayReq();
        req.appId = model.getAppId();
        req.partnerId = model.getMchId();
        req.prepayId = model.getPrepayId();
        // The package value is a fixed constant. The other fields are copied unchanged from the
        // server's order, and the signature is not computed here.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = model.getNonceStr();
        req.timeStamp = model.getTimestamp();
        req.sign = model.getPaySign();
        boolean sent = api.sendReq(req);
        Logger.d(TAG, "sendPrepay sent=" + sent);
        return sent;
    }
}
