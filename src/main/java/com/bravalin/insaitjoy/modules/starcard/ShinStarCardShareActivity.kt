/*
 * Shows a share screen for the signed-in user's star card, built from BaseApp's user info, stats
 * passed in the launching intent and a card theme passed by name. redirectTo is the entry point:
 * it stores the optional UserStats parcelable and the ShinStarCardType name as extras, and
 * initView reads both back. The share button calls onClickShareBtn and the save button calls
 * screenshot, both inherited from BaseShareActivity. getScreenShotBitmap overrides a base hook to
 * capture the card view into saveBitmap. Card filling follows ShinStarCardItemView but uses the
 * share-specific mask and only the server profile URL.
 */
package com.bravalin.insaitjoy.modules.starcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insait.modules.user.helper.UserInfoHelper
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.BaseShareActivity
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.utils.DeviceUtil
import com.bravalin.insaitjoyball.utils.ShotUtil
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView

class ShinStarCardShareActivity : BaseShareActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shin_star_card_share)
        setShareSource(BaseShareActivity.ShareSource.STAR_CARD)

        setupTitle("分享");

        initView()

        findViewById<LinearLayout>(R.id.shareLinear).setOnClickListener {
            onClickShareBtn()
        }
        findViewById<LinearLayout>(R.id.saveLinear).setOnClickListener {
            screenshot()
        }


    }

    companion object{
        /**
         * The card type travels as the enum constant's name string, not as the enum itself.
         */
        private const val EXTRA_CARD_TYPE = "card_type"

        @JvmStatic
        fun redirectTo(context: Context, userStats: UserStats?, type: ShinStarCardType){
            val intent = Intent(context, ShinStarCardShareActivity::class.java)
            if (userStats != null) {
                // Read back in initView with getParcelableExtra under the same literal key.
                intent.putExtra("USER_STATS", userStats)
            }
            // String interpolation gives the constant's name, for example "CARD_2", which valueOf
            // in initView turns back into the constant.
            intent.putExtra(EXTRA_CARD_TYPE, "$type")
            context.startActivity(intent)
        }
    }

    override fun getScreenShotBitmap() {
        // Recycles the previous capture before taking a new one, so repeated saves do not keep old
        // bitmaps in memory.
        if(saveBitmap != null && !saveBitmap!!.isRecycled){
            saveBitmap!!.recycle()
            saveBitmap = null
        }
        // Returns before touching saveBitmap again when the layout has no cardView.
        if(findViewById<CardView>(R.id.cardView) == null) return;
        val mCardView = findViewById<CardView>(R.id.cardView)
        // The radius drops to 0 so the captured bitmap has square corners.
        mCardView.radius = 0f
        // The 100 ms delay gives the card a chance to redraw without rounding before capture, so
        // saveBitmap stays null for about that long after this method returns.
        mHandler.postDelayed(Runnable {
            saveBitmap = ShotUtil.getViewBp(mCardView)
        }, 100)
        // Restores the 8 dp corners at 200 ms, after the capture posted at 100 ms.
        mHandler.postDelayed(Runnable {
            mCardView.radius = DeviceUtil.dp2px(8f)
        }, 200)
    }

    private fun initView() {
        val userInfo = BaseApp.getInstance().getUserInfo()
        // post runs the block on the UI thread once the avatar view is attached, so the avatar,
        // name and home-team icon are set after the first layout pass.
        findViewById<ImageView>(R.id.avatarImgView).post {
            UserInfoHelper.setUserAvatarImg(
                this,
                findViewById(R.id.avatarImgView)
            )
            findViewById<TextView>(R.id.userNameTv).text = userInfo.name
            // Without a home team the icon keeps its layout default.
            if (userInfo.homeTeam != null) {
                findViewById<ImageView>(R.id.hostImgView).setImageResource(userInfo.homeTeam.iconResId);
            }

        }

        val userStats = intent.getParcelableExtra<UserStats>("USER_STATS")
        // Without a stats extra, setupEntity still fills name, number, logo and head image, and
        // the stats keep their layout defaults.
        setupEntity(userInfo, userStats)

        val type = intent.getStringExtra(EXTRA_CARD_TYPE)
        // An empty or missing type falls back to CARD_1. Any other string must match a constant
        // name exactly, because valueOf throws IllegalArgumentException otherwise.
        val cardType = if(TextUtils.isEmpty(type)) ShinStarCardType.CARD_1 else ShinStarCardType.valueOf(type!!)
        setupType(cardType)

    }

    private fun setupType(type: ShinStarCardType){
        findViewById<ConstraintLayout>(R.id.containLayout).setBackgroundResource(type.bgRes)
        // shareImgRes here, instead of frontImgRes, is the only difference from the item view's
        // setupType.
        findViewById<ImageView>(R.id.frontImgV).setImageResource(type.shareImgRes)
        findViewById<LinearLayout>(R.id.teamDataLinear).setBackgroundResource(type.lineBgRes)
        findViewById<ConstraintLayout>(R.id.shutterView).setBackgroundResource(type.shutterBgRes)
    }

    private fun setupEntity(userInfo: UserInfo, userStats: UserStats?) {
        findViewById<TextView>(R.id.nameTv).text = userInfo.name
        findViewById<AlternateBoldTextView>(R.id.numberTv).text = if (userInfo.shirtNumber !=0 ) "${userInfo.shirtNumber}" else ""
        findViewById<AlternateBoldTextView>(R.id.positionTv).text = userInfo.cardPosition
        if(!TextUtils.isEmpty(userInfo.priorityGroupLogo)){
            Glide.with(this)
                .load(BaseApp.getProxy().getProxyUrl(userInfo.priorityGroupLogo))
                .placeholder(R.mipmap.ic_team_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(findViewById(R.id.teamIconImgV))
        }else{
            findViewById<ImageView>(R.id.teamIconImgV).setImageResource(0)
        }
        if(userInfo.shirtNumber == 0 && TextUtils.isEmpty(userInfo.priorityGroupLogo) && TextUtils.isEmpty(userInfo.cardPosition)){
            findViewById<View>(R.id.teamLine).visibility = View.GONE
        }
        // No tempCardProfile branch here, so the head shows either the server image or the
        // default.
        if(!TextUtils.isEmpty(userInfo.cardProfileUrl)){
            Glide.with(this)
                .load(BaseApp.getProxy().getProxyUrl(userInfo.cardProfileUrl))
                .placeholder(R.mipmap.ic_star_card_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(findViewById(R.id.headImgView))
        }else{
            findViewById<ImageView>(R.id.headImgView).setImageResource(R.mipmap.ic_star_card_head)
        }
        // Without stats the score views keep their layout text.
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
