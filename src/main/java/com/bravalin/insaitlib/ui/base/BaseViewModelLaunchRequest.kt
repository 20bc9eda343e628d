/*
 * Runs a suspend request block directly in the caller's scope, without launching.
 */
package com.bravalin.insaitlib.ui.base

import kotlinx.coroutines.CoroutineScope

/**
 * 在 [CoroutineScope] 内执行请求块。
 */
internal suspend fun CoroutineScope.launchRequestBlock(block: suspend CoroutineScope.() -> Unit) {
    block()
}
