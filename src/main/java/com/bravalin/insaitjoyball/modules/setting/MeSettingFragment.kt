/*
 * Shows the current user's "me" page, with a header (avatar, name and home-team badge), four
 * shortcut tiles, a set of entry rows and a strip of buff icons. initView fills the tiles and
 * initEvent wires each row to its screen, web page or shop. onResume re-reads the user from
 * BaseApp, so changes made on other screens appear on return. A buff list can arrive before the
 * view is loaded; updateBufferView then keeps it in goods, and loadData shows it later.
 */
package com.bravalin.insaitjoyball.modules.setting

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import coil.load
import coil.transform.CircleCropTransformation

import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insait.common.helper.JumpAppHelper
import com.bravalin.insait.modules.home.activity.DefinitionActivity
import com.bravalin.insait.modules.home.common.EDeviceType
import com.bravalin.insait.modules.setting.AboutActivity
import com.bravalin.insait.modules.setting.SettingActivity
import com.bravalin.insait.modules.setting.WechatFeedbackActivity
import com.bravalin.insait.modules.setting.debug.ShinGuardDebugActivity
import com.bravalin.insait.modules.user.helper.UserInfoHelper
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.BaseWebActivity
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.FragmentMeSettingBinding
import com.bravalin.insaitjoyball.ext.showPersonHome
import com.bravalin.insaitjoyball.modules.football.FootballActivity
import com.bravalin.insaitjoyball.modules.home.sa.SaPlayerGoodsModel
import com.bravalin.insaitjoyball.modules.setting.achievement.ShinAchievementActivity
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinBackpackActivity
import com.bravalin.insaitjoyball.modules.setting.order.OrderListActivity
import com.bravalin.insaitjoyball.modules.shin.info.ShinDeviceActivity
import com.bravalin.insaitjoyball.modules.sto.choice.StoShinActivity
import com.bravalin.insaitjoyball.utils.StatusBarUtil
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseFragment

class MeSettingFragment : BaseFragment<FragmentMeSettingBinding>() {

    /**
     * Holds the buff list received before the view was loaded. It is written only in that state
     * and read back by loadData.
     */
    private val goods = ArrayList<SaPlayerGoodsModel>()

    override fun bindView(): FragmentMeSettingBinding {
        return FragmentMeSettingBinding.inflate(
            layoutInflater
        )
    }

    override fun initView(view: View) {
        // Pads the header at the top by the status bar's height, so its content sits below the
        // status bar.
        StatusBarUtil.setPaddingTop(requireContext(), mBinding.topLayout)
        configTopSGItems()
    }

    override fun initEvent() {
        // Every row opens its own destination. The invitation row puts the id of BaseApp's
        // saActivity into the web URL, so that object must be set before the row is tapped.
        mBinding.run {
            layoutDevice.clickNoRepeat {
                requireActivity().startActivity(Intent(requireActivity(), ShinDeviceActivity::class.java))
            }
            layoutSettingIntroduction.clickNoRepeat {
                DefinitionActivity.redirectTo(requireActivity(), EDeviceType.SHINGUARD)
            }
            layoutSettingAbout.clickNoRepeat {
                AboutActivity.redirectTo(requireActivity())
            }
            layoutSettingInvitation.clickNoRepeat {
                val url =
                    "https://app.example/#/insait7-activity/invite?id=${BaseApp.getInstance().saActivity.id}"
                BaseWebActivity.redirectTo(
                    requireActivity(),
                    url, "", true, false
                )
            }
            layoutSettingDiy.clickNoRepeat {
                requireActivity().startActivity(Intent(requireActivity(), StoShinActivity::class.java))
            }
            layoutSettingMall.clickNoRepeat {
                JumpAppHelper.toTaoBaoShop(
                    requireActivity(), "204240571"
                )
            }
            layoutSettingFeedback.clickNoRepeat {
                WechatFeedbackActivity.redirectTo(requireActivity())
            }
            layoutSetting.clickNoRepeat {
                requireActivity().startActivity(Intent(context, SettingActivity::class.java))
            }
            layoutSettingDeviceChange.clickNoRepeat {
                requireActivity().startActivity(Intent(requireActivity(), FootballActivity::class.java))
            }
            layoutDebug.clickNoRepeat {
                requireActivity().startActivity(Intent(requireActivity(), ShinGuardDebugActivity::class.java))
            }
            // Tapping anywhere in the header opens the user's own person home, keyed by userId_2.
            topLayout.clickNoRepeat {
                userInfoClick()
            }
        }
    }

    private fun playerInfoClick() {
        requireActivity().showPersonHome(BaseApp.getInstance().userId_2)
    }

    private fun configTopSGItems() {
        mBinding.run {
            // Each tile sets its icon and label, then its click action. This tile passes 1 as the
            // extra argument to showPersonHome, unlike the header tap, which passes none.
            btnItem1.run {
                imageView.setImageResource(R.drawable.me_ic_start_card)
                textView.text = "球星卡"
                containerView.clickNoRepeat {
                    requireActivity().showPersonHome(BaseApp.getInstance().userId_2, 1)
                }
            }
            btnItem2.run {
                imageView.setImageResource(R.drawable.me_ic_record)
                textView.text = "绿茵成就"
                containerView.clickNoRepeat {
                    // The progress dialog stays up while the badges request runs. The achievement
                    // screen opens only in getUserBadges' callback, and the dialog is dismissed
                    // after that redirect.
                    TipHelper.showProgressDialog(requireActivity())
                    UserInfoHelper.getUserBadges(BaseApp.getInstance().userInfo.userId) {
                        ShinAchievementActivity.redirectTo(requireContext())
                        TipHelper.dismissProgressDialog()
                    }
                }
            }
            btnItem3.run {
                imageView.setImageResource(R.drawable.me_ic_wrap)
                textView.text = "我的背包"
                containerView.clickNoRepeat {
                    requireActivity().startActivity(Intent(requireActivity(), ShinBackpackActivity::class.java))
                }
            }
            btnItem4.run {
                imageView.setImageResource(R.drawable.me_ic_order)
                textView.text = "我的订单"
                containerView.clickNoRepeat {
                    requireActivity().startActivity(Intent(requireActivity(), OrderListActivity::class.java))
                }
            }
        }
    }

    private fun userInfoClick() {
        requireActivity().showPersonHome(BaseApp.getInstance().userId_2)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. If userInfo is null, the header keeps whatever it showed before.
        val userInfo = BaseApp.getInstance().userInfo
        if (null != userInfo) {
            if (userInfo.avatar.isNotEmpty()) {
                // A remote avatar is cropped to a circle, and the default avatar drawable shows
                // while it loads or if loading fails.
                mBinding.iconImgView.load(userInfo.avatar) {
                    placeholder(R.drawable.ic_avatar_b)
                    error(R.drawable.ic_avatar_b)
                    transformations(CircleCropTransformation())
                }
            } else {
                // An empty avatar string falls back to the default drawable, loaded without the
                // circle crop.
                mBinding.iconImgView.load(R.drawable.ic_avatar_b)
            }
            mBinding.nameTv.text = userInfo.name
            // With no home team, the badge is set to GONE rather than INVISIBLE, so it takes no
            // space in the layout.
            if (null != userInfo.homeTeam) {
                mBinding.teamImgV.visibility = View.VISIBLE
                mBinding.teamImgV.setImageResource(userInfo.homeTeam.iconResId)
            } else {
                mBinding.teamImgV.visibility = View.GONE
            }
        }
    }

    /**
     * Before the view is loaded, this only stores a copy of the list, and a null list stores an
     * empty one. After loading, it rebuilds the strip from scratch, and a null list leaves the
     * strip empty.
     */
    fun updateBufferView(list: List<SaPlayerGoodsModel>?) {
        // Before the view is loaded, keep the list and show it in loadData()
        if (!isLoaded){
            goods.clear()
            goods.addAll((list ?: ArrayList()))
            return
        }
        // Clearing first keeps repeated calls from piling up icons.
        mBinding.bufferView.removeAllViews()
        // Show at most three icons of buffs that have not expired yet
        list?.forEach { it ->
            if (mBinding.bufferView.childCount >= 3) {
                // Because forEach is inline, this return leaves updateBufferView itself. Once
                // three icons are shown, the rest of the list is skipped; for example, five live
                // buffs show only the first three.
                return
            }
            // Compares buffExpiredTime with the wall clock in milliseconds, so an item whose time
            // equals now counts as expired. Expired items take no slot, so later live ones can
            // still fill the three places.
            if (System.currentTimeMillis() < it.buffExpiredTime) {
                val icon = ImageView(context)
                // Each icon is a 20dp square, set 2dp from the previous one by its left margin.
                val layoutParam =
                    LinearLayout.LayoutParams(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
                layoutParam.leftMargin = SizeUtils.dp2px(2f)
                mBinding.bufferView.addView(icon, layoutParam)
                icon.load(it.iconUrl)
            }
        }
    }

    override fun loadData() {
        // Replays only when something was stored. goods is not cleared afterwards, so a later
        // loadData call shows the same list again.
        if (goods.isNotEmpty()){
            updateBufferView(goods)
        }
    }
}
