/*
 * Receives OPPO push pass-through data messages, lets the base service handle them first, then
 * forwards the message content string and the given context to MessageDispatcher.
 */
package com.bravalin.insait.jpush.service;

import android.content.Context;

import com.bravalin.insait.jpush.MessageDispatcher;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

//oppo push 透传消息回调
public class AppPushMessageService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        MessageDispatcher.dispatch(context, dataMessage.getContent());
    }
}
