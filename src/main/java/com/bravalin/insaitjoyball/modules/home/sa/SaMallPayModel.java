/*
 * Gson model of an order answer, read through getters only.
 */
package com.bravalin.insaitjoyball.modules.home.sa;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a placed order: whether it must be paid, and the WeChat prepay form if so.
 */
public class SaMallPayModel {
    /**
     * Boxed, so a missing needPay stays null rather than false.
     */
    private Boolean needPay;
    /**
     * Maps the JSON key wxAppPaymentRes onto a field with a different name.
     */
    @SerializedName("wxAppPaymentRes")
    private WxPaymentModel wxAppPaymentResModel;

    public Boolean getNeedPay() {
        return needPay;
    }

    public WxPaymentModel getWxAppPaymentResModel() {
        return wxAppPaymentResModel;
    }
}
