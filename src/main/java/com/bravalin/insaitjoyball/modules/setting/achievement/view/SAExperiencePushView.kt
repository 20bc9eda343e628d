/*
 * Fills the experience push view from the first badge type held by SAPushView. It shows that
 * badge's image, message and a two-line title. When no badge type is present, the icon and both
 * texts are cleared instead.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.view

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bravalin.insait.model.user.BadgeType
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.modules.setting.achievement.SAMessageHelper

class SAExperiencePushView(context: Context) : SAPushView(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_sa_push_experience)

        initView()

        // Only the first entry of mBadgeTypes is read, and any later entries are ignored. A null
        // or empty list gives null here.
        val exp = if (mBadgeTypes != null && mBadgeTypes!!.isNotEmpty()) {
            BadgeType.getType(mBadgeTypes!![0]!!)
        } else null

        val iconImgView = findViewById<ImageView>(R.id.iconImgView)
        val messageTv = findViewById<TextView>(R.id.messageTv)
        val titleTv = findViewById<TextView>(R.id.titleTv)
        if (exp != null) {
            iconImgView?.let { exp.loadImage(it, true) }
            messageTv?.text = SAMessageHelper.getMessage(exp)
            // The badge name goes in 【】 brackets with the subtitle on the next line. For example,
            // cnValue "A" and subtitle "B" give "【A】\nB".
            val title = String.format("【%s】\n%s", exp.cnValue, SAMessageHelper.getSubTitle(exp))
            titleTv?.text = title
        } else {
            // Resource id 0 and empty strings leave the icon and text views blank.
            iconImgView?.setImageResource(0)
            titleTv?.text = ""
            messageTv?.text = ""
        }

    }

}
