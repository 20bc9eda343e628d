/*
 * Renders one star card by inflating view_item_star_card into itself, then letting callers fill it
 * through two setters after construction. setupType paints the themed backgrounds and the front
 * mask from a ShinStarCardType. setupEntity fills the player's name, shirt number, position, team
 * logo, head image and six stat scores. Both setters look up child views by id on every call, so
 * they depend on init having inflated the layout, which every constructor does. Images load
 * asynchronously through Glide, and remote URLs go through BaseApp's proxy first.
 */
package com.bravalin.insaitjoy.modules.starcard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView

class ShinStarCardItemView : ConstraintLayout {
    constructor(context: Context):super(context) {
        init()
    }
    /**
     * Delegates with defStyleAttr 0, so init runs once, inside the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet):this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int):super(context, attrs, defStyleAttr) {
        init()
    }
    private fun init() {
        // attachToRoot true puts the inflated children directly under this view, which is why the
        // setters can reach them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_item_star_card, this, true)
    }

    /**
     * Writes only backgrounds and the front mask, none of which setupEntity touches, so the two
     * setters can be called in either order.
     */
    fun setupType(type: ShinStarCardType){
        findViewById<ConstraintLayout>(R.id.containLayout).setBackgroundResource(type.bgRes)
        findViewById<ImageView>(R.id.frontImgV).setImageResource(type.frontImgRes)
        findViewById<LinearLayout>(R.id.teamDataLinear).setBackgroundResource(type.lineBgRes)
        findViewById<ConstraintLayout>(R.id.shutterView).setBackgroundResource(type.shutterBgRes)
    }

    fun setupEntity(userInfo: UserInfo, userStats: UserStats?) {
        findViewById<TextView>(R.id.nameTv).text = userInfo.name
        // A shirt number of 0 means no number and shows blank; for example 7 shows "7" and 0 shows
        // "".
        findViewById<AlternateBoldTextView>(R.id.numberTv).text = if (userInfo.shirtNumber !=0 ) "${userInfo.shirtNumber}" else ""
        findViewById<AlternateBoldTextView>(R.id.positionTv).text = userInfo.cardPosition
        // TextUtils.isEmpty treats both null and "" as no logo.
        if(!TextUtils.isEmpty(userInfo.priorityGroupLogo)){
            Glide.with(context)
                .load(BaseApp.getProxy().getProxyUrl(userInfo.priorityGroupLogo))
                .placeholder(R.mipmap.ic_team_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(findViewById(R.id.teamIconImgV))
        }else{
            // Resource id 0 clears the image, so a logo set by an earlier call does not stay on
            // screen.
            findViewById<ImageView>(R.id.teamIconImgV).setImageResource(0)
        }
        // The line is hidden only when number, logo and position are all absent; number 0 with no
        // logo but a position still keeps it.
        if(userInfo.shirtNumber == 0 && TextUtils.isEmpty(userInfo.priorityGroupLogo) && TextUtils.isEmpty(userInfo.cardPosition)){
            findViewById<View>(R.id.teamLine).visibility = GONE
        }
        //头像 选择的图片（本地路径），或接口返回背景图url
        if(userInfo.tempCardProfile != null){
             // A picked image wins over the server URL and is loaded as given, without the proxy.
             Glide.with(this)
                .load(userInfo.tempCardProfile)
                .placeholder(R.mipmap.ic_star_card_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(findViewById(R.id.headImgView))
        }else if(!TextUtils.isEmpty(userInfo.cardProfileUrl)){
            Glide.with(this)
                .load(BaseApp.getProxy().getProxyUrl(userInfo.cardProfileUrl))
                .placeholder(R.mipmap.ic_star_card_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(findViewById(R.id.headImgView))
        }else{
            // With neither a picked image nor a URL, the head falls back to the default drawable
            // directly.
            findViewById<ImageView>(R.id.headImgView).setImageResource(R.mipmap.ic_star_card_head)
        }

        //数据
        if(userStats != null){
            findViewById<AlternateBoldTextView>(R.id.abilityTv).text = "${userStats.abilityScore}"
            findViewById<AlternateBoldTextView>(R.id.staminaTv).text = "${userStats.bestStaminaScore}"
            findViewById<AlternateBoldTextView>(R.id.explosivenessTv).text = "${userStats.bestExplosivenessScore}"
            findViewById<AlternateBoldTextView>(R.id.speedTv).text = "${userStats.bestSpeedScore}"
            findViewById<AlternateBoldTextView>(R.id.balanceTv).text = "${userStats.bestBalanceScore}"
            findViewById<AlternateBoldTextView>(R.id.strengthTv).text = "${userStats.bestStrengthScore}"
        }
    }
}
