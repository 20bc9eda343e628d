/*
 * Inflates a star card layout and caches its child views once at construction; callers then fill
 * it through setupType, which sets the front artwork, and setupEntity, which writes the name,
 * shirt number, position, team logo, head picture and scores. Both setup methods read lateinit
 * views, so they work only after a constructor has run init. Remote pictures are loaded with Glide
 * through the app proxy URL, circle-cropped, with a bundled fallback drawable.
 */
package com.bravalin.insaitjoyball.modules.setting.starcard

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R

class ShinStarCardItemView : ConstraintLayout {

    constructor(mContext: Context) : super(mContext) {
        init()
    }

    /**
     * Delegates to the three-argument constructor with defStyleAttr 0; attrs must be non-null here
     * because of the !! assertion.
     */
    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs!!, 0)
    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr) {
        init()
    }

    private lateinit var frontImgV: ImageView
    private lateinit var nameTv: TextView
    private lateinit var numberTv: TextView
    private lateinit var positionTv: TextView
    private lateinit var teamIconImgV: ImageView
    private lateinit var headImgView: ImageView
    private lateinit var clothIcon: ImageView
    private lateinit var abilityTv: TextView
    private lateinit var staminaTv: TextView
    private lateinit var explosivenessTv: TextView
    private lateinit var speedTv: TextView
    private lateinit var balanceTv: TextView
    private lateinit var strengthTv: TextView

    private fun init() {
        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout, which is why findViewById on this view can find them below.
        LayoutInflater.from(context).inflate(R.layout.view_item_star_card, this,true)
        frontImgV = findViewById(R.id.frontImgV)
        nameTv = findViewById(R.id.nameTv)
        numberTv = findViewById(R.id.numberTv)
        positionTv = findViewById(R.id.positionTv)
        teamIconImgV = findViewById(R.id.teamIconImgV)
        headImgView = findViewById(R.id.headImgView)
        clothIcon = findViewById(R.id.clothIcon)
        abilityTv = findViewById(R.id.abilityTv)
        staminaTv = findViewById(R.id.staminaTv)
        explosivenessTv = findViewById(R.id.explosivenessTv)
        speedTv = findViewById(R.id.speedTv)
        balanceTv = findViewById(R.id.balanceTv)
        strengthTv = findViewById(R.id.strengthTv)
    }

    /**
     * Only the front artwork changes here, and setupEntity never touches frontImgV, so the two
     * setup calls can be made in either order.
     */
    @SuppressLint("SetTextI18n")
    fun setupType(type: ShinStarCardType) {
        frontImgV.setImageResource(type.frontImgRes)
    }

    /**
     * Each call overwrites every field except the scores, so a reused view keeps no earlier user's
     * details; when userStats is null the six score views keep whatever text they already had.
     */
    @SuppressLint("SetTextI18n")
    fun setupEntity(userInfo: UserInfo, userStats: UserStats?) {
        //姓名
        nameTv.text = userInfo.name
        //球衣号
        if (userInfo.shirtNumber != 0) {
            // A shirt number of 10 shows as "10" with the jersey icon, while 0 counts as no number
            // and clears the text and removes the icon with GONE.
            numberTv.text = userInfo.shirtNumber.toString()
            clothIcon.visibility = VISIBLE
        } else {
            numberTv.text = ""
            clothIcon.visibility = GONE
        }
        //场上位置
        positionTv.text = userInfo.cardPosition
        //队徽 圆形
        if (!TextUtils.isEmpty(userInfo.priorityGroupLogo)) {
            Glide.with(context)
                .load(BaseApp.getProxy().getProxyUrl(userInfo.priorityGroupLogo))
                .placeholder(R.drawable.ic_team_logo)
                .error(R.drawable.ic_team_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(teamIconImgV)
        } else {
            // Resource id 0 clears the image, so a logo loaded for an earlier user does not stay
            // visible.
            teamIconImgV.setImageResource(0)
        }
        //真实头像 会有临时的
        val avatarUrl = if (!TextUtils.isEmpty(userInfo.cardProfileUrl)) userInfo.cardProfileUrl else userInfo.avatar
        //默认球星卡头像 圆形
        if (userInfo.tempCardProfile != null) {
            // The head picture uses the first available source: tempCardProfile, loaded as is
            // without the proxy, then cardProfileUrl, then avatar through the proxy, and finally
            // the bundled head drawable; an empty cardProfileUrl counts as absent.
            Glide.with(this)
                .load(userInfo.tempCardProfile)
                .placeholder(R.drawable.ic_star_card_head)
                .error(R.drawable.ic_star_card_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(headImgView)
        } else if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this)
                .load(BaseApp.getProxy().getProxyUrl(avatarUrl))
                .placeholder(R.drawable.ic_star_card_head)
                .error(R.drawable.ic_star_card_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(headImgView)
        } else {
            headImgView.setImageResource(R.drawable.ic_star_card_head)
        }
        if (userStats != null) {
            abilityTv.text = userStats.abilityScore.toString()
            staminaTv.text = userStats.bestStaminaScore.toString()
            explosivenessTv.text = userStats.bestExplosivenessScore.toString()
            speedTv.text = userStats.bestSpeedScore.toString()
            balanceTv.text = userStats.bestBalanceScore.toString()
            strengthTv.text = userStats.bestStrengthScore.toString()
        }
    }

}
