/*
 * An XPopup centre dialog that shows a title and a body text. setupData only stores the strings,
 * and onCreate copies them into tv_title and tv_content, so values set after onCreate has run are
 * not shown.
 */
package com.bravalin.insaitjoyball.utils

import android.content.Context
import android.widget.TextView
import com.bravalin.insaitjoyball.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Says why a permission is asked for while the system permission dialog is shown.
 */
class PermissionExplainPopup(context: Context) : CenterPopupView(context) {

    private var title: String? = null
    private var content: String? = null

    override fun getImplLayoutId(): Int = R.layout.popup_permission_explain

    fun setupData(title: String?, content: String?) {
        this.title = title
        this.content = content
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
    }
}
