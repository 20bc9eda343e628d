/*
 * Shows the shin guard's pairing state and routes the user to bind, unbind, guide, feedback and
 * definition screens. Whenever the fragment resumes, reloadData reads the paired model, firmware
 * version and shutdown time from BaseApp and switches the views between a paired and an unpaired
 * layout. Bind and unbind screens start for a result with request codes 13002 and 13003. The host
 * sets showPaired or showUnpaired and the click callbacks, and the fragment shows each tip once on
 * the next resume.
 */
package com.bravalin.insaitjoyball.modules.shin.info

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.bravalin.insait.modules.home.activity.DefinitionActivity
import com.bravalin.insait.modules.home.activity.ShinGuidelinesActivity
import com.bravalin.insait.modules.home.common.EDeviceType
import com.bravalin.insait.modules.setting.WechatFeedbackActivity
import com.bravalin.insaitjoy.modules.ble.ui.bind.ShinBindActivity
import com.bravalin.insaitjoy.modules.ble.ui.bind.ShinUnbindActivity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.FragmentShinDeviceBinding
import com.bravalin.insaitjoyball.modules.upgrade.entity.VersionModel
import com.bravalin.insaitjoyball.modules.upgrade.helper.UpdateHelper
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShinDeviceFragment : BaseFragment<FragmentShinDeviceBinding>() {

    /**
     * Supplied by the host; while null, tapping the matching row does nothing.
     */
    var shutdownTimeClick: (()->Unit)? = null
    var infoClick: (()->Unit)? = null

    /**
     * Persists across reloadData calls and is only recomputed when a version model exists, so
     * otherwise the last value, or one set through showUpdateTip, decides the badge.
     */
    private var showUpgradeTip = false

    private lateinit var mBindBtn: Button
    private lateinit var mInfoLayout: View
    private lateinit var mShutdownLayout: View
    private lateinit var mNameTv: TextView
    private lateinit var mTypeTv: TextView

    /**
     * One-shot flags: each is read after the 500 ms delay in onResume and cleared once its tip is
     * shown, so a tip appears only once.
     */
    var showPaired = false
    var showUnpaired = false

    override fun loadData() {}

    override fun bindView(): FragmentShinDeviceBinding {
        return FragmentShinDeviceBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        mBindBtn = mBinding.btnShinguard
        mInfoLayout = mBinding.infoLayout
        mShutdownLayout = mBinding.timeLayout
        mNameTv = mBinding.shinNameTv
        mTypeTv = mBinding.tvBindType
    }

    override fun initEvent() {
        mBinding.btnShinguard.clickNoRepeat {
            // A non-null paired model means a device is bound, so the button opens unbinding
            // (13003) instead of binding.
            if (BaseApp.getInstance().shinSuitModel != null) {
                ShinUnbindActivity.redirectForResult(requireActivity(), 13003)  // 已配对解绑
            } else {
                toBindDevice()
            }
        }
        mInfoLayout.clickNoRepeat {
            infoClick?.invoke()
        }
        mShutdownLayout.clickNoRepeat {
            shutdownTimeClick?.invoke()
        }
        mBinding.layoutManual.clickNoRepeat {
            requireActivity().startActivity(Intent(requireActivity(), ShinGuidelinesActivity::class.java))
        }
        mBinding.layoutContact.clickNoRepeat {
            WechatFeedbackActivity.redirectTo(requireActivity())
        }
        mBinding.layoutExplanation.clickNoRepeat {
            DefinitionActivity.redirectTo(requireActivity(), EDeviceType.SHINGUARD)
        }
    }

    override fun onResume() {
        super.onResume()

        // Relies on the views captured in initView; touching the lateinit fields before they are
        // assigned would throw.
        reloadData()

        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so the delayed tips are dropped if the
            // fragment's lifecycle ends first.
            delay(500)
            withContext(Dispatchers.Main) {
                if (showPaired) {
                    TipHelper.showTip(requireActivity(), R.string.tip_shin_paired)
                    showPaired = false
                }
                if (showUnpaired) {
                    TipHelper.showTip(requireActivity(), R.string.tip_shin_unpaired)
                    showUnpaired = false
                }
            }
        }
    }

    fun toBindDevice() {
        // Binding starts only from the popup's callback, so closing the popup without confirming
        // launches nothing.
        ShinBindTipPopup.show(requireActivity()) {
            ShinBindActivity.redirectForResult(requireActivity(), 13002)  // 未作配对转绑定
        }
    }

    fun reloadData() {
        val shinSuitModel = BaseApp.getInstance().shinSuitModel
        if (shinSuitModel != null) {
            mNameTv.text = shinSuitModel.name

            mTypeTv.setText(R.string.title_shin_paired)
            mTypeTv.setTextColor(ContextCompat.getColor(mTypeTv.context, R.color.theme_green))
            mBindBtn.setText(R.string.shin_info_unbind)
            mInfoLayout.isVisible = true
            mShutdownLayout.isVisible = true

            val versionModel = getVersionModel()
            if (versionModel != null) {
                val cur = UpdateHelper.resolveVersionStr(BaseApp.getInstance().firmwareVersion)
                val newer = UpdateHelper.resolveVersionStr(versionModel.firmwareVersion)
                // A current version of 0 never shows the badge, e.g. cur 5 and newer 7 shows it,
                // while cur 5 and newer 5 does not.
                showUpgradeTip = cur > 0 && newer > cur
            }
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // when it toggles.
            mBinding.newVersionTip.visibility = if (showUpgradeTip) View.VISIBLE else View.INVISIBLE

            // Zero or negative hides the text; 30 displays as "30分钟".
            if (BaseApp.getInstance().shutdownTime > 0) {
                mBinding.closeTimeTv.text = BaseApp.getInstance().shutdownTime.toString() + "分钟"
            } else {
                mBinding.closeTimeTv.text = ""
            }
        } else {
            mNameTv.setText(R.string.device_shinguard_joy)
            mTypeTv.setText(R.string.title_shin_unpaired)
            mTypeTv.setTextColor(ContextCompat.getColor(mTypeTv.context, R.color.white_50))
            mBindBtn.setText(R.string.button_bind)
            mBindBtn.setTextColor(Color.BLACK)

            // Hiding these rows also makes infoClick and shutdownTimeClick unreachable while no
            // device is paired.
            mInfoLayout.isVisible = false
            mShutdownLayout.isVisible = false
        }
    }

    /**
     * Prefers the maximum shin guard version, falls back to the minimum, and returns null when
     * neither exists.
     */
    private fun getVersionModel(): VersionModel? {
        val updateHelper = UpdateHelper()
        val maxVersionModel = updateHelper.getMaxVersion(EDeviceType.SHINGUARD)
        if (maxVersionModel != null) {
            return maxVersionModel
        }
        val minVersionModel = updateHelper.getMinVersion(EDeviceType.SHINGUARD)
        if (minVersionModel != null) {
            return minVersionModel
        }
        return null
    }

    /**
     * Only sets the flag; the badge updates on the next reloadData, where an available version
     * model overwrites this value.
     */
    fun showUpdateTip(show: Boolean) {
        showUpgradeTip = show
    }
}
