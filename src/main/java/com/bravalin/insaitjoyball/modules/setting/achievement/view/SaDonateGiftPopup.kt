/*
 * Shows a centered XPopup dialog with an optional message and two buttons. show() creates the
 * popup, stores the message and callback on it, and displays it. onCreate then binds the layout
 * and applies both values. The done button runs the callback and then closes the dialog, and the
 * close button only closes it.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.PopupDonateGiftBinding
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class SaDonateGiftPopup(context: Context) : CenterPopupView(context) {

    /**
     * Runs only from the done button, not from the close button.
     */
    var onNextClick: (() -> Unit)? = null
    /**
     * Read in onCreate, so it must be set before the popup is shown. Later changes are not
     * displayed.
     */
    var message: String? = null

    private lateinit var binding: PopupDonateGiftBinding


    override fun getImplLayoutId(): Int {
        return R.layout.popup_donate_gift
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupDonateGiftBinding.bind(popupImplView)

        // A null message leaves the text that the layout already defines.
        if(message != null)
        binding.messageTv.text = message

        // The callback runs before dismiss, so it executes while the popup is still showing.
        binding.doneBtn.clickNoRepeat {
            onNextClick?.invoke()
            dismiss()
        }
        binding.closeBtn.clickNoRepeat {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    companion object {

        fun show(context: Context, message: String, callback: (() -> Unit)? = null) {
            val popup = SaDonateGiftPopup(context)
            popup.onNextClick = callback
            popup.message = message
            // Touching outside does not close the dialog, so the user must press a button. The
            // view is destroyed on dismiss, so each call builds a new popup.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(Color.parseColor("#33000000"))
                .asCustom(popup)
                .show()
        }
    }

}
