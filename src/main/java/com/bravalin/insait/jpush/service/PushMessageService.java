/*
 * Compatible-variant counterpart of the OPPO data message callback: the base service gets the
 * application context, while the dispatcher gets the context as passed in.
 */
package com.bravalin.insait.jpush.service;

import android.content.Context;

import com.bravalin.insait.jpush.MessageDispatcher;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

//oppo push 透传消息回调
public class PushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context.getApplicationContext(), dataMessage);
        MessageDispatcher.dispatch(context, dataMessage.getContent());
    }
}
