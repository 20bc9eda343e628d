/*
 * Carries a share's type, outcome and error message. The setters return this so calls chain, and
 * an event left unset reads as failed with no message.
 */
package com.bravalin.insaitjoyball.modules.common;

import com.bravalin.insait.modules.home.entity.ShareType;

/**
 * Result of a share in another app, posted on the EventBus.
 */
public class ShareEvent {
    protected ShareType shareType;
    protected boolean isSuccess;
    protected String errorMsg;

    public ShareEvent(ShareType shareType) {
        this.shareType = shareType;
    }

    public ShareEvent setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public ShareEvent setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
