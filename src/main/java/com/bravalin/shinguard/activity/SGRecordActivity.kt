/*
 * Shows a history screen: it hosts ShinHistoryFragment inside layout_history, wires the shared
 * header's back button to finish and sets the title text. Other code opens it through redirectTo.
 */
package com.bravalin.shinguard.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bravalin.insaitjoy.modules.history.activity.ShinHistoryFragment
import com.bravalin.insaitjoyball.BaseActivity
import com.bravalin.insaitjoyball.R

class SGRecordActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun redirectTo(ctx: Context) {
            val i = Intent(ctx, SGRecordActivity::class.java)
            ctx.startActivity(i)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sgrecord)
        // replace swaps out any fragment restored into layout_history after recreation, so only
        // one history fragment is shown; commitAllowingStateLoss does not throw if state was
        // already saved.
        supportFragmentManager.beginTransaction().replace(R.id.layout_history, ShinHistoryFragment()).commitAllowingStateLoss()

        findViewById<View>(R.id.img_common_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_common_title).text = "记录"
    }
}
