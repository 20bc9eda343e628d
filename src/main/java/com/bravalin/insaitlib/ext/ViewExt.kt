/*
 * Adds View and Activity extensions: a click listener that drops clicks coming too soon after the
 * last one it let through, and inset helpers that, on Android 15 and later, pad a view by the
 * navigation or system bar insets. Earlier versions leave the view untouched.
 */
package com.bravalin.insaitlib.ext

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Sets a click listener that ignores a click coming less than interval milliseconds after the
 * last one it passed on.
 */
fun View.clickNoRepeat(interval: Long = 500, block: (view: View) -> Unit) {
    // Each listener has its own last time, captured by the lambda; 0 means no click yet, so the
    // first click always passes.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        // The gap is measured from the last passed click; e.g. with interval 500, clicks at 1000,
        // 1300 and 1600 ms pass, drop and pass.
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return@setOnClickListener
        }
        lastClickTime = now
        block(it)
    }
}

/**
 * From Android 15 on, where the window draws edge to edge, pads the view by the navigation bars.
 */
fun Activity.insetNavigationBar(view: View) {
    insetBars(view, WindowInsetsCompat.Type.navigationBars())
}

/**
 * Named for Java callers, which call it as a static function with the activity first.
 */
@JvmName("insetNavigationBarOf")
fun insetNavigationBar(activity: Activity, view: View) = activity.insetNavigationBar(view)

/**
 * From Android 15 on, pads the view by the status and navigation bars.
 */
fun Activity.insetSystemBar(view: View) {
    insetBars(view, WindowInsetsCompat.Type.systemBars())
}

private fun insetBars(view: View, types: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(types)
            // The bar sizes replace the view's own padding rather than adding to it.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // Returned as consumed, so the view's children receive no insets.
            WindowInsetsCompat.CONSUMED
        }
    }
}
