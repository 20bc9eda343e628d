/*
 * Shows a centred tip dialog with a "next" button that stays disabled until a ten-second countdown
 * ends. show builds the popup, stores the caller's callback and displays it through XPopup.
 * onCreate then finds the button, wires its click and starts the timer. Each tick rewrites the
 * button label, and the finish restores it and enables the button. Dismissal cancels the timer.
 */
package com.bravalin.insaitjoyball.modules.shin.info

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.widget.Button
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class ShinBindTipPopup(context: Context) : CenterPopupView(context) {

    companion object {
        /**
         * 显示弹窗
         * @param callback 点击 "下一步" 时的回调
         */
        fun show(context: Context, callback: (() -> Unit)? = null) {
            val popup = ShinBindTipPopup(context)
            // The callback is set before show so the click handler wired in onCreate can read it;
            // if it is null, the button only dismisses.
            popup.onNextClick = callback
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

    /** 外部设置的"下一步"点击回调 */
    var onNextClick: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.popup_bind_tip

    // 倒计时秒数
    private val countDownSeconds = 10

    // 控件引用
    private var btnConfirm: Button? = null

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate() {
        super.onCreate()

        btnConfirm = findViewById(R.id.btn_dialog_confirm)
        // The button stays disabled until onFinish enables it, so it can't be pressed during the
        // countdown.
        btnConfirm?.isEnabled = false

        btnConfirm?.clickNoRepeat {
            onNextClick?.invoke()
            dismiss()
        }
        // 启动倒计时
        startCountDown()
    }

    private fun startCountDown() {
        val originalText = context.getString(R.string.button_next)
        countDownTimer = object : CountDownTimer(countDownSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so 9,400 ms remaining is shown as 9s.
                val seconds = millisUntilFinished / 1000
                btnConfirm?.text = "$originalText (${seconds}s)"
            }

            override fun onFinish() {
                btnConfirm?.text = originalText
                btnConfirm?.isEnabled = true
            }
        }.start()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling stops further onTick or onFinish calls from updating the button after the
        // popup is closed.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
