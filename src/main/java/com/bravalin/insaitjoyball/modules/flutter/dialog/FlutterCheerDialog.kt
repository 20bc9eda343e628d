/*
 * Shows the Flutter cheer page in a dialog at the bottom of the screen, hosting
 * FlutterCheerFragment in the container of view_contain. onCreate sets the MyDialog style before
 * the dialog is built. onCreateView makes the window background transparent. The first onStart
 * sets the window width, then adds the fragment, whose goBackCall dismisses the dialog.
 */
package com.bravalin.insaitjoyball.modules.flutter.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ScreenUtils
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.modules.flutter.fragment.FlutterCheerFragment

class FlutterCheerDialog() : DialogFragment() {

    // The ids travel in the arguments, so the fragment manager can rebuild the dialog after a
    // rotation or a process restore.
    constructor(playerId: String, postId: String? = null) : this() {
        arguments = Bundle().apply { putString("playerId", playerId); putString("postId", postId) }
    }

    /**
     * requireArguments throws when no arguments were set. The !! throws when playerId is missing.
     */
    val playerId: String get() = requireArguments().getString("playerId")!!
    val postId: String? get() = requireArguments().getString("postId")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return inflater.inflate(R.layout.view_contain, container, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialog)
    }

    /**
     * This guard stops the fragment from being added again on later onStart calls, such as coming
     * back from the background.
     */
    private var isFirstLoad = true
    override fun onStart() {
        super.onStart()
        if (isFirstLoad) {
            dialog!!.window?.run {
                attributes = attributes.apply {
                    gravity = Gravity.BOTTOM
                    width = ScreenUtils.getAppScreenWidth()
                }
            }
            val cheerFragment = FlutterCheerFragment.newInstance(playerId, postId)
            // dismissAllowingStateLoss still closes the dialog after its state has been saved.
            cheerFragment.goBackCall = {
                dismissAllowingStateLoss()
            }
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.container, cheerFragment)
            // commit is asynchronous, so the fragment attaches after this onStart returns.
            transaction.commit()
            isFirstLoad = false
        }
        Log.e("------ ", "configureFlutterEngine: show2 = ${System.currentTimeMillis()}")
    }
}
