/*
 * Shows the Flutter worth sheet in a dialog at the bottom of the screen, hosting
 * FlutterWorthFlowFragment in the container of view_contain. The player id is stored in the
 * arguments and read through a getter. onCreate sets the MyDialog style, onCreateView makes the
 * window background transparent, and the first onStart sets the width and adds the fragment.
 */
package com.bravalin.insaitjoyball.modules.flutter.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ScreenUtils
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.modules.flutter.fragment.FlutterWorthFlowFragment

class FlutterWorthFlowDialog() : DialogFragment() {

    // The id travels in the arguments, so the fragment manager can rebuild the dialog after a
    // rotation or a process restore.
    constructor(playerId: String) : this() {
        arguments = Bundle().apply { putString("playerId", playerId) }
    }

    /**
     * Throws if the dialog was built without arguments or without a playerId.
     */
    val playerId: String get() = requireArguments().getString("playerId")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return inflater.inflate(R.layout.view_contain, container, false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog window is created.
        setStyle(STYLE_NORMAL, R.style.MyDialog)
    }

    /**
     * This is a plain field, so a recreated dialog starts with it set to true again.
     */
    private var isFirstLoad = true
    override fun onStart() {
        super.onStart()
        if (isFirstLoad) {
            // Only the width and gravity change here. The height comes from the MyDialog style and
            // the layout.
            dialog!!.window?.run {
                attributes = attributes.apply {
                    gravity = Gravity.BOTTOM
                    width = ScreenUtils.getAppScreenWidth()
                }
            }
            val worthFlowFragment = FlutterWorthFlowFragment.newInstance(playerId)
            // The Flutter fragment calls this to close the whole dialog.
            worthFlowFragment.goBackCall = {
                dismissAllowingStateLoss()
            }
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.container, worthFlowFragment)
            // commit is asynchronous, so the fragment attaches after this onStart returns.
            transaction.commit()
            isFirstLoad = false
        }
    }
}
