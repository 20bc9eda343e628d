/*
 * Forwards EventBus InfoUpdateEvent to FlutterPersonHomeActivity. Register and unregister check
 * isRegistered first, so repeated calls do nothing. On the main thread, an event needing an update
 * refreshes the held model from the current user info and sets needReload.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.util.Log

import com.bravalin.insait.common.event.InfoUpdateEvent
import com.bravalin.insaitjoyball.BaseApp

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlutterPersonHomeActivityEventReceiver(val activity: FlutterPersonHomeActivity) {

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlutterEvent(event: InfoUpdateEvent) {
        Log.e("TAG", "onFlutterEvent: ")
        if (event.isNeedUpdate) {
            activity.personHomeModel?.let {
                it.setupWith(BaseApp.getInstance().userInfo)
            }
            // The model is sent on the activity's next onStart, not immediately.
            activity.needReload = true
        }
    }
}
