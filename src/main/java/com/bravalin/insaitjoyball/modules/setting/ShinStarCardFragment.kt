/*
 * Shows a user's star card: the name, the popularity, six stat scores, shirt number, position, a
 * team logo and a head image over a front image chosen by card type. The host pushes data in
 * through updateEntity, and updateData falls back to BaseApp's userInfo when none has been given.
 * Each onResume reads the saved card type and then redraws the card. The share and edit buttons
 * open their activities, and a tap on the worth text calls back into the host.
 */
package com.bravalin.insaitjoyball.modules.setting

import android.text.TextUtils
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.FragmentShinStarCardBinding
import com.bravalin.insaitjoyball.ext.worthFormatSpan
import com.bravalin.insaitjoyball.modules.setting.starcard.ShinStarCardEditActivity
import com.bravalin.insaitjoyball.modules.setting.starcard.ShinStarCardShareActivity
import com.bravalin.insaitjoyball.modules.setting.starcard.ShinStarCardType
import com.bravalin.insaitjoyball.utils.UserSpUtils
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseFragment
import com.google.gson.Gson

class ShinStarCardFragment : BaseFragment<FragmentShinStarCardBinding>() {

    /**
     * Set by the host and called when worthTv is tapped; while it is null, the tap does nothing.
     */
    var worthFlowCallback: (() -> Unit)? = null

    private var userInfo: UserInfo? = null
    private var userStats: UserStats? = null
    /**
     * Holds the last card type read from preferences in onResume. gotoShare passes it with !!, so
     * it is only filled once onResume has run.
     */
    private var cardType: ShinStarCardType? = null

    override fun bindView(): FragmentShinStarCardBinding {
        return FragmentShinStarCardBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
    }

    override fun loadData() {
    }

    override fun initEvent() {
        mBinding.shareBtn.clickNoRepeat {
            //跳转分享页面
            gotoShare()
        }

        mBinding.editBtn.clickNoRepeat {
            //跳转编辑页面
            gotoEdit()
        }

        mBinding.itemView.worthTv.clickNoRepeat {
            worthFlowCallback?.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        //获取之前设置的卡片类型
        val cardTypeStr = UserSpUtils.getInstance().getString(
            "shin_card_type", ShinStarCardType.CARD_TYPE_1.toString()
        )
        // The front image is set again only when the stored type differs from the cached one.
        // valueOf needs the stored string to name a ShinStarCardType constant.
        if (cardType == null || cardType.toString() != cardTypeStr) {
            cardType = ShinStarCardType.valueOf(cardTypeStr)
            setupType(cardType!!)
        }

        //更新数据
        updateData()
    }

    fun updateEntity(userInfo: UserInfo, userStats: UserStats) {
        this.userInfo = userInfo
        this.userStats = userStats
        // If isLoaded is false, only the fields are stored, and the next onResume shows them
        // through updateData.
        if (isLoaded) {
            updateData()
        }
    }

    /**
     * Replaces only the user and keeps any userStats given before.
     */
    fun updateEntity(userInfo: UserInfo) {
        this.userInfo = userInfo
        if (isLoaded) {
            updateData()
        }
    }

    fun updateValuation(totalValuation: Double) {
        // The value is not stored, so updateData never sets worthTv and this text stays until the
        // next call.
        mBinding.itemView.worthTv.text = worthFormatSpan(totalValuation, 22)
    }


    private fun updateData() {
        // With no pushed user, BaseApp's current userInfo is shown.
        val userEntity = userInfo ?: BaseApp.getInstance().userInfo
        setupEntity(userEntity, userStats)
    }

    private fun gotoShare() {
        // The user is sent to the share page as a Gson JSON string, using the same fallback as
        // updateData.
        val json = Gson().toJson(userInfo ?: BaseApp.getInstance().userInfo)
        ShinStarCardShareActivity.redirectTo(requireActivity(), json, userStats, cardType!!)
    }

    private fun gotoEdit() {
        ShinStarCardEditActivity.redirectTo(requireActivity())
    }


    /**
     * 设置当前卡片的图片
     */
    private fun setupType(cardType: ShinStarCardType) {
        mBinding.itemView.frontImgV.setImageResource(cardType.frontImgRes)
    }

    /**
     * 设置当前用户的数据
     */
    private fun setupEntity(userEntity: UserInfo, userStatsEntity: UserStats?) {
        // The edit and share row shows only when the user's id equals BaseApp's userId_2.
        mBinding.bottomLinear.visibility =
            if (userEntity.userId == BaseApp.getInstance().userId_2) View.VISIBLE else View.GONE
        mBinding.itemView.let {
            it.nameTv.text = userEntity.name
            it.popularityTv.text = worthFormatSpan(userEntity.totalPopularity, 22)
            // All six scores show together or none do. With a null stats object, or any score at
            // 0, every field shows the question-mark string. For example, ability 80 with
            // bestSpeedScore 0 masks all six.
            if (userStatsEntity == null || userStatsEntity.abilityScore == 0 ||
                userStatsEntity.bestStaminaScore == 0 || userStatsEntity.bestExplosivenessScore == 0
                || userStatsEntity.bestSpeedScore == 0 ||
                userStatsEntity.bestBalanceScore == 0 || userStatsEntity.bestStrengthScore == 0
            ) {
                it.abilityTv.setText(R.string.title_question_mask)
                it.staminaTv.setText(R.string.title_question_mask)
                it.explosivenessTv.setText(R.string.title_question_mask)
                it.speedTv.setText(R.string.title_question_mask)
                it.balanceTv.setText(R.string.title_question_mask)
                it.strengthTv.setText(R.string.title_question_mask)
            } else {
                it.abilityTv.text = userStatsEntity.abilityScore.toString()
                it.staminaTv.text = userStatsEntity.bestStaminaScore.toString()
                it.explosivenessTv.text = userStatsEntity.bestExplosivenessScore.toString()
                it.speedTv.text = userStatsEntity.bestSpeedScore.toString()
                it.balanceTv.text = userStatsEntity.bestBalanceScore.toString()
                it.strengthTv.text = userStatsEntity.bestStrengthScore.toString()
            }
            // When the id matches userId_2, the card fields below come from BaseApp's userInfo and
            // not the given entity. The name and popularity above always use the given entity.
            val realUserEntity =
                if (userEntity.userId == BaseApp.getInstance().userId_2)
                    BaseApp.getInstance().userInfo
                else userEntity

            //设置球星卡类型
            val cardTplType = realUserEntity.cardTplType
            // An empty or null cardTplType falls back to CARD_TYPE_1.
            val realCardType = if (cardTplType.isNullOrEmpty())
                ShinStarCardType.CARD_TYPE_1.toString() else cardTplType
            setupType(ShinStarCardType.valueOf(realCardType))

            //设置球衣号码
            if (realUserEntity.shirtNumber != 0) {
                it.numberTv.text = realUserEntity.shirtNumber.toString()
                it.clothIcon.visibility = View.VISIBLE
            } else {
                it.numberTv.text = ""
                it.clothIcon.visibility = View.GONE
            }
            //设置位置
            it.positionTv.text = realUserEntity.cardPosition
            //设置球队图标
            if (!TextUtils.isEmpty(realUserEntity.priorityGroupLogo)) {
                // Coil loads the logo in the background through the proxy URL, crops it to a
                // circle, and shows ic_team_logo while loading and on error.
                val teamLoader = Coil.imageLoader(it.teamIconImgV.context)
                val teamRequest = ImageRequest.Builder(it.teamIconImgV.context)
                    .data(BaseApp.getProxy().getProxyUrl(realUserEntity.priorityGroupLogo))
                    .target(it.teamIconImgV)
                    .placeholder(R.drawable.ic_team_logo)
                    .error(R.drawable.ic_team_logo)
                    .transformations(CircleCropTransformation())
                    .build()
                teamLoader.enqueue(teamRequest)
            } else {
                // Resource 0 clears any logo left from an earlier call.
                it.teamIconImgV.setImageResource(0)
            }

            //设置头像
            val imageUrl = if (TextUtils.isEmpty(realUserEntity.cardProfileUrl))
                realUserEntity.avatar else realUserEntity.cardProfileUrl
            val tempUrlFile = realUserEntity.tempCardProfile
            // A non-null tempCardProfile wins over both URLs and is loaded directly, without the
            // proxy.
            if (tempUrlFile != null) {//直接加载本地文件
                val headLoader = Coil.imageLoader(it.headImgView.context)
                val headRequest = ImageRequest.Builder(it.headImgView.context)
                    .data(tempUrlFile)
                    .target(it.headImgView)
                    .placeholder(R.drawable.ic_star_card_head)
                    .error(R.drawable.ic_star_card_head)
                    .transformations(CircleCropTransformation())
                    .build()
                headLoader.enqueue(headRequest)
            } else {
                if (!TextUtils.isEmpty(imageUrl)) {
                    val headLoader = Coil.imageLoader(it.headImgView.context)
                    val headRequest = ImageRequest.Builder(it.headImgView.context)
                        .data(BaseApp.getProxy().getProxyUrl(imageUrl))
                        .target(it.headImgView)
                        .placeholder(R.drawable.ic_star_card_head)
                        .error(R.drawable.ic_star_card_head)
                        .transformations(CircleCropTransformation())
                        .build()
                    headLoader.enqueue(headRequest)
                } else {
                    // With no temp file and no URL, the default head drawable is shown without
                    // going through Coil.
                    it.headImgView.setImageResource(R.drawable.ic_star_card_head)
                }
            }
        }
    }

}
