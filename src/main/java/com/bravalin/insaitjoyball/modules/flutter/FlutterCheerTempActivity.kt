/*
 * Shows the Flutter support page for a player in a window pinned to the bottom of the screen.
 * startActivity packs playerId and an optional postId into the intent. initialRoute reads them
 * back into the query of the /dynamic/support route. onCreate makes the background transparent and
 * sizes the window to full app width and 60% of the display height.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import com.blankj.utilcode.util.ScreenUtils
import com.bravalin.insaitjoyball.BaseApp

class FlutterCheerTempActivity : BaseFlutterActivity() {
    var mallGoodsPoolId: Int = 0
    var quantity: Int = 0
    var postId : String? = null
    var playerId: String =  BaseApp.getInstance().userId_2
    var goBackCall: (() -> Unit)? = null

    override fun initialRoute(): String {
        this.playerId = intent.getStringExtra("playerId").toString()
        postId = intent.getStringExtra("postId")
        // postId joins the query only when the extra was set, because startActivity leaves it out
        // for a null postId.
        if (postId!= null){
            return "/dynamic/support" + "?cheerPlayerId=${playerId}&postId=${postId}"
        }else{
            return "/dynamic/support" + "?cheerPlayerId=${playerId}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenHeight = dm.heightPixels
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = ScreenUtils.getAppScreenWidth()
        // Example: a 2400-pixel-tall display gives a 1440-pixel window, and toInt drops any
        // fraction.
        lp.height = (0.6 * screenHeight).toInt()
        window.attributes = lp


    }
    companion object {
        @JvmStatic
        fun startActivity(context: Context, playerId: String, postId: String?) {
            val intent = Intent(context, FlutterCheerTempActivity::class.java)
            intent.putExtra("playerId", playerId)
            if (postId != null) {
                intent.putExtra("postId", postId)
            }
            context.startActivity(intent)
        }
    }
}
