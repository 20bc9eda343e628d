/*
 * Shows a centered tip dialog with an optional title, content and confirm-button label. The
 * confirm button runs a callback and then closes the dialog. show() sets the fields before XPopup
 * builds the view, because onCreate reads them only once; any null field keeps the layout's own
 * text.
 */
package com.bravalin.insaitjoyball.modules.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class ShinScrollTipPopup(context: Context) : CenterPopupView(context) {

    var title: String? = null
    var content: String? = null
    var confirmText:String? = null
    var onConfirmClick: View.OnClickListener? = null
    private var btnConfirm: Button? = null

    companion object {
        fun show(context: Context
                 , title: String? = null
                 , content: String? = null
                 , confirmText: String? = null
                 , callback: View.OnClickListener) {
            // The fields are assigned on the new instance before asCustom and show, so they are
            // already set when onCreate runs.
            ShinScrollTipPopup(context).apply {
                this.title = title
                this.content = content
                this.confirmText = confirmText
                this.onConfirmClick = callback
            }.let {
                // The popup is destroyed on dismiss, so each call to show() creates and displays a
                // fresh instance.
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .isLightStatusBar(false)
                    .hasNavigationBar(false)
                    .shadowBgColor(Color.parseColor("#33000000"))
                    .asCustom(it).show()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_bind_tip

    override fun onCreate() {
        super.onCreate()
        btnConfirm = findViewById(R.id.btn_dialog_confirm)
        // The callback receives the clicked button and runs before dismiss; if onConfirmClick is
        // null, the button only closes the dialog.
        btnConfirm?.clickNoRepeat {
            onConfirmClick?.onClick(it)
            dismiss()
        }
       // Safe calls on findViewById mean a layout without the title or content view is skipped
       // rather than crashing.
       title?.let {
            findViewById<TextView>(R.id.tv_dialog_title)?.text = it
        }

        content?.let {
            findViewById<TextView>(R.id.tv_dialog_content)?.text = it
        }

        confirmText?.let {
            btnConfirm?.text = it
        }
    }
}
