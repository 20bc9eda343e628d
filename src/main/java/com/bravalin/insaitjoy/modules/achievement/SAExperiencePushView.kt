/*
 * Fills a push view with the icon, title and message of one badge: it reads only the first entry
 * of mBadgeTypes and resolves it through BadgeType.getType. If the list is null or empty, or no
 * badge type is found, the icon and both texts are cleared instead.
 */
package com.bravalin.insaitjoy.modules.achievement

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bravalin.insait.model.user.BadgeType
import com.bravalin.insaitjoyball.R

class SAExperiencePushView(context: Context) : SAPushView(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_sa_push_experience)
        initView()

        // Entries after the first are ignored, and a missing or empty list gives null here, which
        // leads to the clearing branch below.
        val badgeType = if (mBadgeTypes != null && mBadgeTypes!!.size > 0) {
            BadgeType.getType(mBadgeTypes!![0])
        } else {
            null
        }
        if (badgeType != null) {
            findViewById<ImageView>(R.id.iconImgView)?.setImageResource(badgeType.highlightImgId)
            findViewById<TextView>(R.id.messageTv)?.text = SAMessageHelper.getMessage(badgeType)
            // The title puts the badge name in 【】 brackets on the first line and the subtitle from
            // SAMessageHelper on the second.
            findViewById<TextView>(R.id.titleTv)?.text =
                String.format("【%s】\n%s", badgeType.cnValue, SAMessageHelper.getSubTitle(badgeType))
        } else {
            findViewById<ImageView>(R.id.iconImgView)?.setImageResource(0)
            findViewById<TextView>(R.id.titleTv)?.text = ""
            findViewById<TextView>(R.id.messageTv)?.text = ""
        }
    }
}
