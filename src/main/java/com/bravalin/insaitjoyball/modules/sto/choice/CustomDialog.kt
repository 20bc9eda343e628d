/*
 * Closing can be held back: when an action is set, dismiss only runs it, and the dialog stays open
 * until that action calls myDismiss.
 */
package com.bravalin.insaitjoyball.modules.sto.choice

import android.app.Dialog
import android.content.Context

/**
 * Dialog whose dismiss first runs the beforeDismiss action (a closing animation, for example);
 * that action ends it with myDismiss.
 */
class CustomDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private var beforeDismiss: (() -> Unit)? = null

    fun setBeforeDismiss(action: () -> Unit) {
        beforeDismiss = action
    }

    override fun dismiss() {
        // invoke returns Unit, which is non-null, so the elvis branch runs only when no action is
        // set.
        beforeDismiss?.invoke() ?: myDismiss()
    }

    fun myDismiss() {
        super.dismiss()
    }
}
