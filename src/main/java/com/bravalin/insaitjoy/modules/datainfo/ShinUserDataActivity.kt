/*
 * Shows a player's profile header above three tabbed pages (player info, badges, career), fed from
 * parcelable extras that redirectTo puts on the intent. onCreate sizes the views and builds the
 * tabs and the pager once. onResume then rereads the extras on every resume and pushes them into
 * the header and the three fragments. When the shown id matches the signed-in user, the app-wide
 * user info is used instead. The header's addition click fetches buffer records for the shown id
 * and opens an explanation dialog on shinguard devices.
 */
package com.bravalin.insaitjoy.modules.datainfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bravalin.insait.common.dialog.acc.AccExplainAlert
import com.bravalin.insait.model.user.BadgeGroupType
import com.bravalin.insait.model.user.UserBadge
import com.bravalin.insait.model.user.UserExperience
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper
import com.bravalin.insait.modules.home.views.UserHeaderView
import com.bravalin.insait.modules.user.ModifyUserInfoActivity
import com.bravalin.insait.modules.user.helper.UserInfoHelper
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.BaseShareActivity
import com.bravalin.insaitjoyball.databinding.ActivityShinUserDataBinding
import com.bravalin.insaitjoyball.utils.ScreenUtil
import com.bravalin.insaitjoyball.utils.StatusBarUtil
import com.bravalin.insaitjoyball.utils.TipHelper

class ShinUserDataActivity : BaseShareActivity(), UserHeaderView.OnHeaderClickListener {

    private lateinit var mBinding: ActivityShinUserDataBinding

    private var screenWidth = 0
    private var screenHeight = 0;
    /**
     * Created once with the activity; the pager shows these same instances and onResume updates
     * them directly.
     */
    private val infoFragment = SDInfoFragment()
    private val achievementFragment = SDAchievementFragment()
    private val careerFragment = SDCareerFragment()
    /**
     * Titles are index-aligned with the order in which initData adds the fragments.
     */
    private val tabTextData = arrayOf("球员信息", "成就勋章", "运动生涯")

    private val fragmentData = mutableListOf<Fragment>()
    /**
     * Status bar height plus 60dp; it is subtracted from both the header's scroll limit and the
     * pager height.
     */
    private var barHeight = 0
    private lateinit var mUserId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityShinUserDataBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        barHeight = StatusBarUtil.getStatusBarHeight(this) + ScreenUtil.dip2px(this, 60f)

        // A missing extra becomes the text "null" rather than null, so later reads of mUserId
        // never hit a null.
        mUserId = intent.getStringExtra("user_id").toString();
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()

        // topBadges is null when redirectTo was given none; the UserBadge helpers receive it as
        // is.
        val topBadges = intent.getParcelableArrayListExtra<UserBadge>("TOP_BADGES");
        val stats = intent.getParcelableExtra<UserStats>("USER_STATS")
        val experience = intent.getParcelableExtra<UserExperience>("USER_EXPERIENCE")
        // For the user's own profile, the header uses the app-wide info and shows the edit button.
        // For other players it uses the passed stats and hides the edit button. With no stats, the
        // header is left untouched.
        if (isLoginUser()) {
            updateUserInfo(BaseApp.getInstance().userInfo, experience);
            infoFragment.setupUserInfo(BaseApp.getInstance().userInfo);
        } else if (stats != null) {
            updateUserStats(stats, experience);
        }
        // 更新球员信息
        infoFragment.setupData(stats)
        // 更新成就勋章
        achievementFragment.setupData(UserBadge.getTopBadges(topBadges))
        // 更新运动生涯
        careerFragment.setupData(
            UserBadge.getBadgesWith(
                BadgeGroupType.EXPERIENCE_LEVEL, topBadges
            )
        )
    }

    private fun updateUserStats(userStats: UserStats, experience: UserExperience?) {
        mBinding.topLayout.run {
            // Posted to the view's message queue, so the header changes run after the current
            // layout pass.
            this.userInfoView.post {
                this.userInfoView.updateUserStats(userStats);
                this.userInfoView.updateShinLevel(experience)
                // %d needs an integer value, so height and weight must be integral types here.
                this.heightTv.text = String.format("%dcm", userStats.height);
                this.weightTv.text = String.format("%dkg", userStats.weight);
                this.birthdayTv.text = userStats.birthday
                this@ShinUserDataActivity.mBinding.editImgBtn.visibility = View.GONE
            }
        }
    }

    private fun updateUserInfo(userInfo: UserInfo, experience: UserExperience?) {
        mBinding.topLayout.run {
            this.userInfoView.post {
                this.userInfoView.updateUserInfo(userInfo);
                this.userInfoView.updateShinLevel(experience)
                this.heightTv.text = String.format("%dcm", userInfo.getHeightInt());
                this.weightTv.text = String.format("%dkg", userInfo.getWeightInt());
                this.birthdayTv.text = userInfo.birthday
                this@ShinUserDataActivity.mBinding.editImgBtn.visibility = View.VISIBLE
            }
        }
    }

    private fun initView() {
        val metric = resources.displayMetrics
        screenWidth = metric.widthPixels
        screenHeight = metric.heightPixels
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        // The status bar is immersive and content draws under it, so the title bar grows by its
        // height.
        mBinding.titleBar.layoutParams =
            ConstraintLayout.LayoutParams(mBinding.titleBar.layoutParams).apply {
                height += StatusBarUtil.getStatusBarHeight(this@ShinUserDataActivity);
            }
        // Runs after the scroll view is measured. For example, a 2000px scroll view, a 120px tab
        // row and a 300px bar give a 1580px pager.
        mBinding.coordinatorScrollView.post {
            mBinding.viewPager.layoutParams = mBinding.viewPager.layoutParams.apply {
                this.width = screenWidth
                this.height =
                    mBinding.coordinatorScrollView.height - mBinding.tabLayout.height - barHeight
            }
        }
        // Keeps all three pages alive, so switching tabs does not rebuild them.
        mBinding.viewPager.offscreenPageLimit = 3

        mBinding.backImgBtn.setOnClickListener { finish() }
        mBinding.editImgBtn.setOnClickListener { gotoEdit() }

        mBinding.topLayout.run {
            headLayout.post {
                // The header can scroll up until only the bar-height strip remains below the title
                // bar.
                val maxScrollY = headLayout.height - barHeight;
                mBinding.coordinatorScrollView.setMaxScrollY(maxScrollY)
                // The title background stays transparent until scrollY reaches 100, then fades in
                // as scrollY / maxScrollY, capped at 1. With max 500, scrollY 250 gives 0.5 and 99
                // gives 0.
                mBinding.coordinatorScrollView.setCoordinatorScrollListener { scrollX, scrollY ->
                    mBinding.titleBarBg.alpha = 1.0f.coerceAtMost((if (scrollY >= 100) scrollY.toFloat() else 0f) / maxScrollY);
                }
            }
        }
        mBinding.topLayout.userInfoView.setHeaderClickListener(this);
    }

    private fun initData() {
        for (i in tabTextData.indices) {
            // Tabs get titles here, but setupWithViewPager below rebuilds them from the adapter,
            // which supplies no page titles.
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab())
            mBinding.tabLayout.getTabAt(i)!!.text = tabTextData[i]
        }
        fragmentData.add(infoFragment)
        fragmentData.add(achievementFragment)
        fragmentData.add(careerFragment)
        mBinding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragmentData)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // Titles are reapplied to the tabs that setupWithViewPager created.
        for (i in tabTextData.indices) {
            mBinding.tabLayout.getTabAt(i)!!.text = tabTextData[i]
        }
    }

    private fun isLoginUser(): Boolean {
        return mUserId == BaseApp.getInstance().userId_2;
    }

    private fun gotoEdit() {
        ModifyUserInfoActivity.redirectToEdit(this)
    }

    override fun onAdditionClick() {
        // The callback dismisses the dialog whether or not records came back.
        TipHelper.showProgressDialog(this);
        // Fetched for the shown player's id.
        UserInfoHelper.getUserBuffers(mUserId) { records, msg ->
            if (null != records) {
                // 仅护具类型的设备弹出缓冲值说明
                if (DeviceModuleHelper.isShinguardType()) {
                    AccExplainAlert(this@ShinUserDataActivity, records).show()
                }
            }
            TipHelper.dismissProgressDialog();
        }
    }

    override fun onAvatarClick() {

    }

    override fun onDeviceClick() {

    }

    companion object {

        /**
         * topBadges is optional; when it is null, TOP_BADGES is not set, while the other three
         * extras are always set.
         */
        @JvmStatic
        fun redirectTo(
            ctx: Context,
            userId: String,
            userStats: UserStats,
            topBadges: ArrayList<UserBadge>?,
            experience: UserExperience
        ) {
            val intent = Intent(ctx, ShinUserDataActivity::class.java).apply {
                putExtra("user_id", userId);
                putExtra("USER_STATS", userStats);
                topBadges?.let {
                    putParcelableArrayListExtra("TOP_BADGES", it)
                }
                putExtra("USER_EXPERIENCE", experience)
            };
            ctx.startActivity(intent);
        }
    }
}
