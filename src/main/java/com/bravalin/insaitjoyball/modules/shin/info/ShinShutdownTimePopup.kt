/*
 * Shows a bottom sheet for picking one of three shutdown times (2, 5 or 10) and reports the result
 * through onChangeTime. The companion show builds the popup, attaches the callback and hands it to
 * XPopup, which later runs onCreate. onSelectedTime keeps selectedTime and the three check images
 * in step, and confirm compares selectedTime with defaultTime.
 */
package com.bravalin.insaitjoyball.modules.shin.info

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class ShinShutdownTimePopup(context: Context, private val defaultTime: Int) :
    BottomPopupView(context) {

    /**
     * Receives 2, 5 or 10 on a changed confirm, and 0 on close or an unchanged confirm; it is read
     * only when a button is clicked.
     */
    var onChangeTime: ((time: Int) -> Unit)? = null

    /**
     * Starts at 0, which matches no option, so the first onSelectedTime call in onCreate always
     * repaints.
     */
    var selectedTime = 0

    override fun getImplLayoutId(): Int {
        return R.layout.popup_auto_page
    }

    override fun onCreate() {
        super.onCreate()
        // A default of 0 preselects option 2, so a later confirm with no change reports 2, because
        // 0 differs from 2.
        if (defaultTime == 0) {
            onSelectedTime(2)
        } else {
            onSelectedTime(defaultTime)
        }

        findViewById<View>(R.id.time_layout_2).clickNoRepeat {
            onSelectedTime(2)
        }

        findViewById<View>(R.id.time_layout_5).clickNoRepeat {
            onSelectedTime(5)
        }

        findViewById<View>(R.id.time_layout_10).clickNoRepeat {
            onSelectedTime(10)
        }

        findViewById<View>(R.id.closeImgV).clickNoRepeat {
            onChangeTime?.invoke(0)
            dismiss()
        }

        // An unchanged selection is reported as 0
        findViewById<View>(R.id.btn_dialog_confirm).clickNoRepeat {
            if (defaultTime != selectedTime) {
                onChangeTime?.invoke(selectedTime)
            } else {
                onChangeTime?.invoke(0)
            }
            dismiss()
        }
    }

    private fun onSelectedTime(time: Int) {
        // Skips repainting when this option is already selected.
        if (time == selectedTime) {
            return
        }
        findViewById<ImageView>(R.id.select_img_2).setImageResource(R.drawable.ic_select_n)
        findViewById<ImageView>(R.id.select_img_5).setImageResource(R.drawable.ic_select_n)
        findViewById<ImageView>(R.id.select_img_10).setImageResource(R.drawable.ic_select_n)
        // Any value other than 5 or 10 falls to option 2; for example, a default of 7 shows 2
        // checked and sets selectedTime to 2.
        when (time) {
            5 -> {
                findViewById<ImageView>(R.id.select_img_5).setImageResource(R.drawable.ic_select_s)
                selectedTime = 5
            }
            10 -> {
                findViewById<ImageView>(R.id.select_img_10).setImageResource(R.drawable.ic_select_s)
                selectedTime = 10
            }
            else -> {
                findViewById<ImageView>(R.id.select_img_2).setImageResource(R.drawable.ic_select_s)
                selectedTime = 2
            }
        }
    }

    companion object {
        fun show(
            context: Context,
            defaultTime: Int,
            callback: ((time: Int) -> Unit)? = null
        ) {
            val popup = ShinShutdownTimePopup(context, defaultTime)
            popup.onChangeTime = callback
            // Destroyed on dismiss, so each show call builds a fresh popup.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(Color.parseColor("#33000000"))
                .asCustom(popup)
                .show()
        }
    }
}
