/*
 * Builds the dialog's view from the subclass's binding, sizes the window from the screen, then
 * lets the subclass set up views and then listeners, all inside onCreate and in that order.
 */
package com.bravalin.insaitlib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.bravalin.insaitlib.R

/**
 * A dialog whose content comes from a view binding, sized as a share of the screen: widthRatio
 * and heightRatio are fractions of the screen's width and height, and 0 or less wraps the content.
 * Subclasses supply the lifecycle they report to observers.
 */
abstract class BaseDialog<VB : ViewBinding>(
    context: Context,
    private val widthRatio: Float,
    private val heightRatio: Float
) : Dialog(context, R.style.BaseDialogTheme), LifecycleOwner {

    protected var mBinding: VB? = null

    abstract fun bindView(): VB

    abstract fun initView()

    abstract fun initEvent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = bindView()
        // Subclasses read the binding through this field; it stays null until onCreate has run, so
        // code that runs earlier must not use it.
        mBinding = binding
        setContentView(binding.root)
        window?.let {
            val metrics = context.resources.displayMetrics
            val params = it.attributes
            // Example: widthRatio 0.8 on a screen 1080 pixels wide gives 864 pixels; the cast
            // drops any fraction, and a ratio of 0 leaves the width to the content.
            params.width = if (widthRatio > 0) (metrics.widthPixels * widthRatio).toInt() else WindowManager.LayoutParams.WRAP_CONTENT
            params.height = if (heightRatio > 0) (metrics.heightPixels * heightRatio).toInt() else WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        // initView runs before initEvent, so listeners wired in initEvent can rely on the views
        // being set up.
        initView()
        initEvent()
    }
}
