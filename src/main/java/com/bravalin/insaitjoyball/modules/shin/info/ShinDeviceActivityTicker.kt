/*
 * Waits the given delay in a coroutine, then runs the time-up check on the main thread.
 */
package com.bravalin.insaitjoyball.modules.shin.info

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun ShinDeviceActivity.runTicker(delayTimeMillis: Long) {
    try {
        println("开始计时")
        delay(delayTimeMillis)

        withContext(Dispatchers.Main) {
            onCheckTimeUp()
        }
    } catch (exception: CancellationException) {
        println("计时被中断")
    }
}
