/*
 * A loading dialog that inflates its own binding and drives a LifecycleRegistry by hand. Lifecycle
 * observers see STARTED after the dialog is shown and DESTROYED just before it is dismissed.
 */
package com.bravalin.insaitlib.ui.dialog

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.bravalin.insaitlib.databinding.DialogLoadingBinding

/**
 * 加载框
 */
class LoadingDialog(context: Context) : BaseDialog<DialogLoadingBinding>(context, 0.38f, 0.0f) {


    /**
     * Owned and advanced only by show and dismiss below.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun bindView(): DialogLoadingBinding {
        return DialogLoadingBinding.inflate(layoutInflater)
    }

    fun setTip(tip: String?) {
        // A null or empty tip keeps the text that is already shown.
        if (!tip.isNullOrEmpty()) mBinding?.tipTv?.text = tip
    }

    override fun initEvent() {

    }

    override fun initView() {

    }

    override fun show() {
        super.show()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun dismiss() {
        // DESTROYED is set before super.dismiss, so observers react before dismissal runs.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.dismiss()
    }
}
