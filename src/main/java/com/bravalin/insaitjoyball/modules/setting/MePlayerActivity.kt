/*
 * Shows a player's profile page: a header with avatar, name, fan and follow counts, valuation and
 * description, above a three-tab ViewPager2 holding a dynamic feed, a star card and player data.
 * prepareData reads the intent extras and builds the fragment list. initView sets up the header
 * and the tabs, and initData loads the player over the network and then chains further requests
 * that refresh the header and cardFragment. isLoginUser, which compares mUserId with BaseApp's
 * userId_2, decides whether the header offers edit, description and friends actions or follow and
 * popularity-popup actions. followType holds the last known follow relation, and checkFollow
 * reloads it after every follow or unfollow.
 */
package com.bravalin.insaitjoyball.modules.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import coil.load
import coil.transform.CircleCropTransformation
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insait.model.user.UserBadge
import com.bravalin.insait.model.user.UserExperience
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insait.modules.user.ModifyUserInfoActivity
import com.bravalin.insait.modules.user.helper.UserInfoHelper
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivityMePlayerBinding
import com.bravalin.insaitjoyball.ext.ShinNetworkPresent
import com.bravalin.insaitjoyball.ext.dotFormatSpan
import com.bravalin.insaitjoyball.ext.getMainScope
import com.bravalin.insaitjoyball.ext.init
import com.bravalin.insaitjoyball.ext.worthFormatSpan
import com.bravalin.insaitjoyball.modules.common.ShareHelper
import com.bravalin.insaitjoyball.modules.flutter.FlutterDynamicPersonFragment
import com.bravalin.insaitjoyball.modules.flutter.FlutterDynamicSendActivity
import com.bravalin.insaitjoyball.modules.flutter.FlutterFriendActivity
import com.bravalin.insaitjoyball.modules.flutter.FlutterPopularityActivity
import com.bravalin.insaitjoyball.modules.flutter.dialog.FlutterCheerDialog
import com.bravalin.insaitjoyball.modules.flutter.dialog.FlutterWorthFlowActivity
import com.bravalin.insaitjoyball.modules.popup.PlayerPopularityPopup
import com.bravalin.insaitjoyball.utils.ImageTools
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.utils.UserSpUtils
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mUserId is lateinit and set only in prepareData, so every method that reads it throws if
 * prepareData has not run first.
 */
class MePlayerActivity : BaseActivity<ActivityMePlayerBinding>() {
    /**
     * The order matters: index 0 is the dynamic feed, 1 the star card and 2 the player data.
     * initPagers' titles and its showType mapping use the same indices.
     */
    private val fragments = ArrayList<Fragment>()
    private var dynamicFragment: FlutterDynamicPersonFragment? = null
    private val infoFragment = MePlayerInfoFragment()
    private var followType: String? = null // 关注关系
    /**
     * The worth-flow callback opens the flow page only when the viewed player is the logged-in
     * user; for anyone else the tap does nothing.
     */
    val cardFragment = ShinStarCardFragment().apply {
        worthFlowCallback = {
            if (mUserId == BaseApp.getInstance().userId_2) { // 只展示本人的
                showWorthFlow()
            }
        }
    } // 球星卡

    /**
     * Kept so the mediator attached in initPagers stays referenced for the life of the activity.
     */
    private var mediator: TabLayoutMediator? = null
    private lateinit var mUserId: String
    private var topBadges: ArrayList<UserBadge>? = null
    var userStats: UserStats? = null
    private var userExperience: UserExperience? = null

    var mShareHelper: ShareHelper? = null
    var mUserInfo: UserInfo? = null

    /**
     * Picks the tab shown first; the default normal opens tab 0.
     */
    private var showType = PlayerShowType.normal
    private var maxPlayerScore: InsaitPlayerScore? = null
    private var averagePlayerScore: InsaitPlayerScore? = null

    override fun bindView(): ActivityMePlayerBinding =
        ActivityMePlayerBinding.inflate(layoutInflater)

    override fun initEvent() {
        mBinding.imgCommonBack.clickNoRepeat {
            finish()
        }

        // Does nothing until initData has filled mUserInfo. The page path ends with the user id,
        // e.g. user id "42" gives "...homepage?currentUserId=42".
        mBinding.shareBtn.clickNoRepeat {
            mUserInfo?.let { user ->
                val path =
                    "modules/user/pages/homepage/homepage?currentUserId=" + user.userId
                startShareMiniapp(
                    "gh_placeholder",
                    "${user.getName()}的个人主页",
                    "你感兴趣的内容都在茵战",
                    path,
                    user.avatar
                )
            }
        }

        mBinding.addBtn.clickNoRepeat {
            FlutterDynamicSendActivity.redirectTo(this, null, null, null)
        }

        mBinding.topLayout.cheerBtn.clickNoRepeat {
            FlutterCheerDialog(mUserId).show(supportFragmentManager, "cheer")
        }

        // Listeners are registered once, by ownership: views in the branch not taken get no click
        // handler, and configTopLayout hides or disables them to match.
        if (isLoginUser()) {
            // 编辑
            mBinding.topLayout.editBtn.clickNoRepeat {
                TipHelper.showProgressDialog(this)
                // Fetches fresh info for the logged-in user and copies the listed fields onto
                // BaseApp's cached userInfo, or stores the fetched object when nothing is cached.
                // It saves locally before opening the editor, so the editor starts from current
                // values. The dialog is dismissed whether or not data arrived.
                UserInfoHelper.getUserInfo(BaseApp.getInstance().userInfo.userId) { data, _ ->
                    data?.let {
                        // parseSpecial runs on the fetched object before any of its fields are
                        // read.
                        it.parseSpecial()
                        val user = BaseApp.getInstance().userInfo
                        if (user != null) {
                            user.positions = it.positions
                            user.setFootValue(it.foot.value)
                            user.homeTeam = it.homeTeam
                            user.shirtNumber = it.shirtNumber
                            user.priorityGroupId = it.priorityGroupId
                            user.priorityGroupName = it.priorityGroupName
                            user.priorityGroupLogo = it.priorityGroupLogo
                            user.cardProfileUrl = it.cardProfileUrl
                            user.cardPosition = it.cardPosition
                            user.homeBgUrl = it.homeBgUrl
                            user.avatar = it.avatar
                            user.birthday = it.birthday
                            user.description = it.description
                            user.cardTplType = it.cardTplType
                            user.genderType = it.genderType
                            user.regionId = it.regionId
                            user.region = it.region
                            UserInfoHelper.updateBaseInfoSaveToLocal(user)
                        } else {
                            UserInfoHelper.updateBaseInfoSaveToLocal(it)
                        }
                        ModifyUserInfoActivity.redirectToEdit(this)
                    }
                    dismissLoading()
                }
            }

            // Opens the description editor for a result; the new text comes back through
            // onActivityResult.
            mBinding.topLayout.descriptionLayout.clickNoRepeat {
                mUserInfo?.let {
                    MeDescriptionActivity.redirectForResult(
                        this,
                        it.userId,
                        it.description
                    )
                }
            }

            mBinding.topLayout.fansLayout.clickNoRepeat {
                // The fans entry passes 1 and the follow entry passes 0 to the same friend screen.
                FlutterFriendActivity.startActivity(this, 1)
            }

            mBinding.topLayout.followLayout.clickNoRepeat {
                FlutterFriendActivity.startActivity(this, 0)
            }

            // 进入人气排行
            mBinding.topLayout.popularityLayout.clickNoRepeat {
                FlutterPopularityActivity.startActivity(this)
            }

        } else {
            // 关注
            mBinding.topLayout.followBtn.clickNoRepeat {
                onFollowBtnClick()
            }

            mBinding.topLayout.popularityLayout.clickNoRepeat {
                // For another user's profile the popularity area opens a popup whose cheer action
                // opens the same cheer dialog as cheerBtn. The popup is destroyed on dismiss and
                // does not close on an outside touch.
                val popup = PlayerPopularityPopup(this)
                popup.onCheerClick = {
                    FlutterCheerDialog(mUserId).show(supportFragmentManager, "cheer")
                }
                val xPopupView = XPopup.Builder(context)
                    .hasNavigationBar(false)
                    .shadowBgColor(Color.parseColor("#33000000"))
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(popup)
                xPopupView.show()
            }
        }
    }

    override fun prepareData(intent: Intent?) {
        intent?.let {
            // toString on a missing extra yields the text "null", not a Kotlin null, so mUserId is
            // never null here.
            mUserId = intent.getStringExtra("user_id").toString()
            topBadges =
                intent.getParcelableArrayListExtra("TOP_BADGES")
            userStats = intent.getParcelableExtra("USER_STATS")
            userExperience =
                intent.getParcelableExtra("USER_EXPERIENCE")
            maxPlayerScore = intent.getParcelableExtra("maxPlayerScore")
            averagePlayerScore = intent.getParcelableExtra("averagePlayerScore")
            // valueOf throws for a name that matches no constant; redirectTo writes the enum's own
            // toString, so its value always round-trips. A missing extra falls back to normal.
            showType = PlayerShowType.valueOf(
                intent.getStringExtra("showPlayerType") ?: PlayerShowType.normal.toString()
            )
        }
        // The fragments are built here from mUserId, before initPagers reads the list.
        dynamicFragment = FlutterDynamicPersonFragment.newInstance(mUserId)
        fragments.add(dynamicFragment!!)
        fragments.add(cardFragment)
        fragments.add(infoFragment)
    }

    /**
     * For another user's profile, privacy and popularity-rank fetches start first. The player-info
     * request then stores mUserInfo and starts the data, popularity and valuation requests. The
     * progress dialog is dismissed when player info returns, found or not. checkFollow runs
     * independently of that chain.
     */
    override fun initData() {
        TipHelper.showProgressDialog(this)
        if (!isLoginUser()) {
            fetchPlayerPrivacy()
            fetchPopularityRank()
        }
        //查看玩家信息
        ShinNetworkPresent.getPlayerInfo(this, mUserId) { userInfo, _ ->
            if (userInfo != null) {
                mUserInfo = userInfo
                // Header and card updates are posted through getMainScope().launch, as in every
                // later callback here.
                getMainScope().launch {
                    updateTopLayout()
                    cardFragment.updateEntity(mUserInfo!!, userStats!!)
                }
                //查看玩家数据信息
                ShinNetworkPresent.getPlayerDataInfo(
                    this,
                    mUserId
                ) { playerData, _ ->
                    if (playerData != null) {
                        // Only the fields listed are overwritten, so the rest keep the values from
                        // getPlayerInfo.
                        mUserInfo!!.let {
                            it.description = playerData.description
                            it.avatar = playerData.avatar
                            it.fansNum = playerData.fansNum
                            it.followNum = playerData.followNum
                            it.nickname = playerData.nickname
                            it.phone = playerData.phone
                            it.totalPopularity = playerData.totalPopularity
                            it.valuation = playerData.valuation
                        }
                        getMainScope().launch {
                            updateTopLayout()
                            cardFragment.updateEntity(mUserInfo!!)
                        }
                    }
                }

                // 获取人气值
                ShinNetworkPresent.getSaPlayerPopularity(
                    this, mUserInfo!!.userId, BaseApp.getInstance().saActivity.id
                ) { popularity, _ ->
                    mUserInfo?.saPopularity = popularity!!
                    getMainScope().launch {
                        mBinding.topLayout.popularityTv.text = worthFormatSpan(popularity!!, 14)
                    }
                }

                // 获取球星币
                ShinNetworkPresent.getPlayerValuation(this, mUserInfo!!.userId) { _, worth, _ ->
                    getMainScope().launch {
                        cardFragment.updateValuation(worth)
                    }
                }
            }
            TipHelper.dismissProgressDialog()
        }

        // 查询关注关系
        checkFollow()
    }

    /**
     * configTopLayout sets visibility by ownership before initPagers applies the add button's tab
     * rule.
     */
    override fun initView() {
        configStationBar(mBinding.topBar)
        configTopLayout()
        initPagers()
    }

    /**
     * Each resume hands infoFragment the user id, stats and scores again. For the user's own
     * profile it rereads the description from BaseApp's cached userInfo, so text saved there shows
     * on return.
     */
    override fun onResume() {
        super.onResume()
        TipHelper.dismissProgressDialog()
        infoFragment.setupData(mUserId, userStats)
        infoFragment.setupData(maxPlayerScore, averagePlayerScore)
        // 获取简介
        if (isLoginUser()) {
            setupDescription(BaseApp.getInstance().userInfo.description)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the description request is used; its "STO_INTRODUCE" text updates
        // mUserInfo and the label, and a missing value shows the placeholder.
        if (resultCode == Activity.RESULT_OK && requestCode == MeDescriptionActivity.REQUEST_CODE && data != null) {
            val description = data.getStringExtra("STO_INTRODUCE")
            mUserInfo?.description = description
            setupDescription(description)
        }
    }

    /**
     * Ownership test used by the listeners, configTopLayout, the add button, initData,
     * checkFollow, onResume and the worth-flow callback.
     */
    private fun isLoginUser(): Boolean {
        return mUserId == BaseApp.getInstance().userId_2
    }

    // 本人进入不用查隐私
    private fun fetchPlayerPrivacy() {
        //查看玩家隐私设置
        ShinNetworkPresent.fetchPrivacySettings(this, mUserId) { _, privacy, _ ->
            infoFragment.setupData(privacy)
        }
    }

    private fun fetchPopularityRank() {
    }

    /**
     * Reached only through cardFragment's callback, which has already checked ownership.
     */
    private fun showWorthFlow() {
        FlutterWorthFlowActivity.startActivity(this, mUserId)
    }

    private fun initPagers() {
        // The limit equals the page count (3), so neighbouring pages are kept rather than
        // recreated when the user switches tabs.
        mBinding.viewPager2.offscreenPageLimit = fragments.size
        mBinding.viewPager2.init(this, fragments, false)
        // Title positions match the order of fragments built in prepareData.
        val titles = listOf("动态", "球星卡", "球员数据")
        mediator = TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager2
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]

        }
        mediator?.attach()
        // Maps the requested type to a tab, e.g. starCard opens position 1, the star card.
        val currentItem = when (showType) {
            PlayerShowType.normal -> 0
            PlayerShowType.starCard -> 1
            PlayerShowType.playerInfo -> 2
        }
        mBinding.viewPager2.setCurrentItem(currentItem)
        // Called directly because the page callback is registered only afterwards, so the first
        // position still sets the add button.
        updateViewPagerPosition(currentItem)

        mBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateViewPagerPosition(position)
            }
        })
    }

    private fun updateViewPagerPosition(position: Int) {
        // The add button shows only on tab 0 of the user's own profile; the same profile on tab 1
        // hides it.
        val isDynamic = (position == 0)
        // 发表按钮（仅我的）
        mBinding.addBtn.isVisible = isDynamic && isLoginUser()
    }

    private fun configTopLayout() {
        val topLayout = mBinding.topLayout
        // descriptionEditIcon is set only for the user's own profile; for others it keeps its
        // layout default.
        if (isLoginUser()) {
            topLayout.descriptionEditIcon.isVisible = true
            topLayout.editBtn.isVisible = true
            topLayout.descriptionLayout.isEnabled = true
            topLayout.followBtn.isVisible = false
        } else {
            topLayout.editBtn.isVisible = false
            topLayout.followBtn.isVisible = true
            topLayout.descriptionLayout.isEnabled = false
        }
    }

    private fun setupDescription(description: String?) {
        // A null or empty description shows the placeholder "暂无个人简介".
        if (description != null && description.isNotEmpty()) {
            mBinding.topLayout.descriptionTv.text = description
        } else {
            mBinding.topLayout.descriptionTv.text = "暂无个人简介"
        }
    }

    /**
     * Does nothing while mUserInfo is null. It fills both the header and the top bar; only the
     * header avatar is circle-cropped, and both use ic_avatar_b as placeholder and error image.
     */
    fun updateTopLayout() {
        mUserInfo?.let {
            val topLayout = mBinding.topLayout
            topLayout.headImgView.load(it.avatar) {
                placeholder(R.drawable.ic_avatar_b)
                error(R.drawable.ic_avatar_b)
                transformations(CircleCropTransformation())
            }
            topLayout.nameTv.text = it.getName()
            topLayout.fansCountTv.text = worthFormatSpan(it.fansNum, 14)
            topLayout.followTv.text = worthFormatSpan(it.followNum, 14)
            // Valuation uses dotFormatSpan with 1 and size 16, unlike the counts' worthFormatSpan
            // at size 14.
            topLayout.worthTv.text = dotFormatSpan(it.valuation, 1, 16)
            // 描述
            setupDescription(it.description)

            mBinding.topNameTv.text = it.getName()
            mBinding.topHeadImgView.load(it.avatar) {
                placeholder(R.drawable.ic_avatar_b)
                error(R.drawable.ic_avatar_b)
            }
        }
    }

    private fun startShareMiniapp(
        userName: String,
        title: String,
        des: String? = null,
        path: String,
        imgUrl: String?
    ) {
        // The ShareHelper and its callback are created once and reused; the callback dismisses the
        // progress dialog and warns only on a failure with a non-zero resource id.
        if (mShareHelper == null) {
            mShareHelper = ShareHelper(this)
            mShareHelper?.setShareHelperCallback(object : ShareHelper.ShareHelperCallback {
                override fun onSuccess(isSuccess: Boolean, errorResID: Int) {
                    TipHelper.dismissProgressDialog()
                    if (!isSuccess && errorResID != 0) {
                        TipHelper.showWarnTip(this@MePlayerActivity, errorResID)
                    }
                }

                override fun onCancel() {
                    TipHelper.dismissProgressDialog()
                }
            })
        }
        //子线程进行图片压缩等操作
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var array = UserSpUtils.getInstance().getBytes(imgUrl)
                if (array == null) {
                    //显示对话框
                    TipHelper.showProgressDialog(this@MePlayerActivity)
                    array = ImageTools.getImageBytes(imgUrl, 128)
                    if (array != null) {
                        UserSpUtils.getInstance().putBytes(imgUrl, array)
                    }
                }
                withContext(Dispatchers.Main) {
                    mShareHelper?.sharedMiniAppWithByte(
                        userName,
                        title,
                        des,
                        path,
                        null,
                        array
                    )
                }
            } catch (e: Exception) {
                TipHelper.dismissProgressDialog()
            }
        }
    }

    /**
     * Stores the relation read by onFollowBtnClick. "FOLLOW" and "MUTUAL_FOLLOW" get the grey b5
     * outline with their own text; any other value, null included, gets the green "+ 关注" style.
     */
    private fun changeFollow(type: String?) {
        followType = type
        val followBtn = mBinding.topLayout.followBtn
        if (type == "FOLLOW") {
            followBtn.setBackgroundResource(R.drawable.bg_stroke_b5_r)
            followBtn.setTextColor(ContextCompat.getColor(this, R.color.color_b5))
            followBtn.text = "已关注"
        } else if (type == "MUTUAL_FOLLOW") {
            followBtn.setBackgroundResource(R.drawable.bg_stroke_b5_r)
            followBtn.setTextColor(ContextCompat.getColor(this, R.color.color_b5))
            followBtn.text = "互相关注"
        } else {
            followBtn.setBackgroundResource(R.drawable.bg_stroke_green)
            followBtn.setTextColor(ContextCompat.getColor(this, R.color.theme_green))
            followBtn.text = "+ 关注"
        }
    }

    /**
     * The follow button does nothing until checkFollow has reported a relation. A followed player
     * needs confirmation before unfollowing; an unfollowed one is followed at once. Both paths end
     * in checkFollow, which redraws the button and dismisses the progress dialog.
     */
    private fun onFollowBtnClick() {
        // 关注关系未知时不处理
        if (followType == null) return
        if (followType == "FOLLOW" || followType == "MUTUAL_FOLLOW") {
            // 取消关注
            val messageAlert = MessageAlert(this)
            messageAlert.setTitle("确认不再关注？")
            messageAlert.setMessage(" ")
            messageAlert.showCancelableBtn(true)
            messageAlert.setConfirmText(R.string.button_ok)
            messageAlert.setConfirmListener { _, _ ->
                TipHelper.showProgressDialog(this)
                ShinNetworkPresent.cancelFollowPlayer(
                    this,
                    BaseApp.getInstance().userId_2,
                    mUserId
                ) { _ ->
                    checkFollow() // 更新
                }
            }
            messageAlert.show()
        } else {
            // 点击关注
            TipHelper.showProgressDialog(this)
            ShinNetworkPresent.followPlayer(
                this,
                BaseApp.getInstance().userId_2,
                mUserId
            ) { _ ->
                checkFollow() // 更新
            }
        }
    }

    private fun checkFollow() {
        if (!isLoginUser()) {
            val loginUserId = BaseApp.getInstance().userId_2
            //查询关注关系
            ShinNetworkPresent.getFollowingRelation(this, loginUserId, mUserId) { relation, _ ->
                changeFollow(relation)
                TipHelper.dismissProgressDialog()
            }
        }
    }

    /**
     * The names travel through intents as strings via toString and valueOf, so renaming a constant
     * changes the value that must be sent.
     */
    enum class PlayerShowType {
        normal,
        starCard,
        playerInfo,
    }

    companion object {

        /**
         * userStats must be non-null while the two scores may be null. showType is sent by name
         * for prepareData to parse.
         */
        @JvmStatic
        fun redirectTo(
            ctx: Context,
            userId: String,
            userStats: UserStats,
            maxPlayerScore: InsaitPlayerScore?,
            averagePlayerScore: InsaitPlayerScore?,
            showType: PlayerShowType = PlayerShowType.normal,
        ) {
            val intent = Intent(ctx, MePlayerActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("USER_STATS", userStats)

            intent.putExtra("maxPlayerScore", maxPlayerScore)
            intent.putExtra("averagePlayerScore", averagePlayerScore)

            intent.putExtra("showPlayerType", showType.toString())
            ctx.startActivity(intent)
        }
    }
}
