/*
 * Error carries the exception message, which may be null; Start and Finish are single shared
 * objects.
 */
package com.bravalin.insaitlib.net

/**
 * Progress of a request as a screen shows it.
 */
sealed class LoadState {
    object Start : LoadState()
    object Finish : LoadState()
    class Error(val msg: String?) : LoadState()
}
