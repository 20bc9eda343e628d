/*
 * Builds the shareable star-card view: it inflates a fixed layout and fills it with a player's
 * name, valuation, popularity, six stat scores, shirt number, position, team logo and circular
 * head image. There are two ways to fill it: setupInfo reads a GGStarCardInfoModel, and
 * setupEntity reads a UserInfo plus optional UserStats. setupType only swaps the background. Team
 * logos load through Glide and head images through Coil, each after BaseApp's proxy rewrites the
 * URL. Every branch also resets what the other branch sets, so the same view can be filled again
 * without keeping the previous player's data.
 */
package com.bravalin.insaitjoyball.modules.setting.starcard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.ext.worthFormatSpan

class ShinStarCardShareItemView : ConstraintLayout {

    constructor(mContext: Context) : super(mContext) {
        init()
    }

    /**
     * Delegates to the three-argument constructor with default style 0, so init still runs exactly
     * once on this path.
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
    private lateinit var worthTv: TextView

    private lateinit var popularityTv: TextView
    private lateinit var abilityTv: TextView
    private lateinit var staminaTv: TextView
    private lateinit var explosivenessTv: TextView
    private lateinit var speedTv: TextView
    private lateinit var balanceTv: TextView
    private lateinit var strengthTv: TextView

    /**
     * Inflating with this as the root attaches the layout's children directly to the view, and
     * then every lateinit field is bound. Both constructor paths call init, so the setup methods
     * are safe to call at any point after construction.
     */
    private fun init() {
        inflate(context, R.layout.view_item_star_card_share, this)

        frontImgV = findViewById(R.id.frontImgV)
        nameTv = findViewById(R.id.nameTv)
        numberTv = findViewById(R.id.numberTv)
        positionTv = findViewById(R.id.positionTv)
        teamIconImgV = findViewById(R.id.teamIconImgV)
        headImgView = findViewById(R.id.headImgView)
        clothIcon = findViewById(R.id.clothIcon)
        worthTv = findViewById(R.id.worthTv)

        popularityTv = findViewById(R.id.popularityTv)
        abilityTv = findViewById(R.id.abilityTv)
        staminaTv = findViewById(R.id.staminaTv)
        explosivenessTv = findViewById(R.id.explosivenessTv)
        speedTv = findViewById(R.id.speedTv)
        balanceTv = findViewById(R.id.balanceTv)
        strengthTv = findViewById(R.id.strengthTv)
    }

    /**
     * Only changes the share background. setupInfo sets the same image from the model's template,
     * so a later setupInfo call replaces whatever this set.
     */
    fun setupType(type: ShinStarCardType) {
        frontImgV.setImageResource(type.shareImgRes)
    }

    fun setupInfo(info: GGStarCardInfoModel) {
        nameTv.text = info.name

        worthTv.text = worthFormatSpan(info.valuation, 16)
        popularityTv.text = worthFormatSpan(info.popularity, 16)

        // The stats are all-or-nothing. For example, ability 80 with stamina 0 puts the
        // question-mark string in all six fields instead of showing the 80.
        if (info.ability == 0 || info.stamina == 0 || info.explosiveness == 0 || info.speed == 0 || info.balance == 0 || info.strength == 0) {
            abilityTv.setText(R.string.title_question_mask)
            staminaTv.setText(R.string.title_question_mask)
            explosivenessTv.setText(R.string.title_question_mask)
            speedTv.setText(R.string.title_question_mask)
            balanceTv.setText(R.string.title_question_mask)
            strengthTv.setText(R.string.title_question_mask)
        } else {
            abilityTv.text = info.ability.toString()
            staminaTv.text = info.stamina.toString()
            explosivenessTv.text = info.explosiveness.toString()
            speedTv.text = info.speed.toString()
            balanceTv.text = info.balance.toString()
            strengthTv.text = info.strength.toString()
        }

        // A null template name falls back to CARD_TYPE_1. A non-null name must match a constant
        // exactly, because valueOf throws IllegalArgumentException for any other name.
        val type = ShinStarCardType.valueOf(info.cardTplType ?: ShinStarCardType.CARD_TYPE_1.name)
        frontImgV.setImageResource(type.shareImgRes)

        // A shirt number of 0 counts as no number. The else branch clears the text and hides the
        // shirt icon so a refilled view doesn't show the previous number.
        if (info.number != 0) {
            numberTv.text = info.number.toString()
            clothIcon.visibility = View.VISIBLE
        } else {
            numberTv.text = ""
            clothIcon.visibility = View.GONE
        }
        positionTv.text = info.position

        // An empty or null path clears the image, since resource 0 means no drawable. A path that
        // fails to load shows the team-logo drawable instead, so the two cases look different.
        if (!TextUtils.isEmpty(info.teamLogoPath)) {
            Glide.with(context)
                .load(BaseApp.getProxy().getProxyUrl(info.teamLogoPath))
                .placeholder(R.drawable.ic_team_logo)
                .error(R.drawable.ic_team_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(teamIconImgV)
        } else {
            teamIconImgV.setImageResource(0)
        }

        // Coil loads the head image asynchronously and circle-crops it. The default head drawable
        // shows while loading, on failure, and when there is no URL at all.
        if (!TextUtils.isEmpty(info.cardProfileUrl)) {
            val url = BaseApp.getProxy().getProxyUrl(info.cardProfileUrl)
            val imageLoader = Coil.imageLoader(headImgView.context)
            val request = ImageRequest.Builder(headImgView.context)
                .data(url)
                .target(headImgView)
                .placeholder(R.drawable.ic_star_card_head)
                .error(R.drawable.ic_star_card_head)
                .transformations(CircleCropTransformation())
                .build()
            imageLoader.enqueue(request)
        } else {
            headImgView.setImageResource(R.drawable.ic_star_card_head)
        }
    }

    /**
     * Fills the same card from account data. A null userStats counts as missing stats.
     */
    fun setupEntity(userInfo: UserInfo, userStats: UserStats?) {
        nameTv.text = userInfo.name

        worthTv.text = worthFormatSpan(userInfo.valuation, 16)
        popularityTv.text = worthFormatSpan(userInfo.totalPopularity, 16)

        // Same masking rule as setupInfo: null stats or any single zero score turns all six fields
        // into the question-mark string.
        if (userStats == null || userStats.abilityScore == 0 || userStats.bestStaminaScore == 0 || userStats.bestExplosivenessScore == 0 || userStats.bestSpeedScore == 0 || userStats.bestBalanceScore == 0 || userStats.bestStrengthScore == 0) {
            abilityTv.setText(R.string.title_question_mask)
            staminaTv.setText(R.string.title_question_mask)
            explosivenessTv.setText(R.string.title_question_mask)
            speedTv.setText(R.string.title_question_mask)
            balanceTv.setText(R.string.title_question_mask)
            strengthTv.setText(R.string.title_question_mask)
        } else {
            abilityTv.text = userStats.abilityScore.toString()
            staminaTv.text = userStats.bestStaminaScore.toString()
            explosivenessTv.text = userStats.bestExplosivenessScore.toString()
            speedTv.text = userStats.bestSpeedScore.toString()
            balanceTv.text = userStats.bestBalanceScore.toString()
            strengthTv.text = userStats.bestStrengthScore.toString()
        }

        // 如果userInfo是用户自己则使用 本地最新的用户信息
        val newUser = if (userInfo.userId == BaseApp.getInstance().userId_2) {
            BaseApp.getInstance().userInfo
        } else {
            userInfo
        }

        // From here on newUser is used, so number, position, logo and head image can come from the
        // local copy for the current user. Name, valuation, popularity and stats above still come
        // from the userInfo that was passed in.
        if (newUser.shirtNumber != 0) {
            numberTv.text = newUser.shirtNumber.toString()
            clothIcon.visibility = View.VISIBLE
        } else {
            numberTv.text = ""
            clothIcon.visibility = View.GONE
        }
        positionTv.text = newUser.cardPosition

        if (!TextUtils.isEmpty(newUser.priorityGroupLogo)) {
            Glide.with(context)
                .load(BaseApp.getProxy().getProxyUrl(newUser.priorityGroupLogo))
                .placeholder(R.drawable.ic_team_logo)
                .error(R.drawable.ic_team_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(teamIconImgV)
        } else {
            teamIconImgV.setImageResource(0)
        }

        // The card profile URL wins over the avatar; the avatar is used only when the profile URL
        // is null or empty.
        val headImg = if (!TextUtils.isEmpty(newUser.cardProfileUrl)) {
            newUser.cardProfileUrl
        } else {
            newUser.avatar
        }

        val tempCardProfile = newUser.tempCardProfile
        // A non-null tempCardProfile takes precedence over both URLs. It goes to Coil as-is,
        // without the proxy rewrite, so it must be a data type Coil can load.
        if (tempCardProfile != null) {
            val imageLoader = Coil.imageLoader(headImgView.context)
            val request = ImageRequest.Builder(headImgView.context)
                .data(tempCardProfile)
                .target(headImgView)
                .placeholder(R.drawable.ic_star_card_head)
                .error(R.drawable.ic_star_card_head)
                .transformations(CircleCropTransformation())
                .build()
            imageLoader.enqueue(request)
        } else if (!TextUtils.isEmpty(headImg)) {
            val url = BaseApp.getProxy().getProxyUrl(headImg)
            val imageLoader = Coil.imageLoader(headImgView.context)
            val request = ImageRequest.Builder(headImgView.context)
                .data(url)
                .target(headImgView)
                .placeholder(R.drawable.ic_star_card_head)
                .error(R.drawable.ic_star_card_head)
                .transformations(CircleCropTransformation())
                .build()
            imageLoader.enqueue(request)
        } else {
            headImgView.setImageResource(R.drawable.ic_star_card_head)
        }
    }
}
