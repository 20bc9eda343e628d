/*
 * Subscribes to EventBus for a FlutterCheerActivity and, on the main thread, copies each
 * PayEvent's error code into the activity's payResult.
 */
package com.bravalin.insaitjoyball.modules.flutter.dialog

import com.bravalin.insaitjoyball.wxapi.PayEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlutterCheerActivityEventReceiver(val activity: FlutterCheerActivity) {

    /**
     * The isRegistered check matters because EventBus throws when one subscriber registers twice.
     */
    fun register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The code is only stored; the activity's onResume shows the tip or tells Flutter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        activity.payResult = event.payErrCode
    }
}
