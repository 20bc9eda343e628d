/*
 * Shows a connected device's name, left and right battery levels, firmware and hardware versions
 * and an upgrade prompt, and passes name edits, upgrades and factory resets to a ShinInfoListener
 * set by the host. The host pushes state in through changeName, changeDeviceInfo, setDeviceVersion
 * and setUpgradeTip. The last three wait 300 ms in lifecycleScope before they touch views on the
 * main thread. Versions and the upgrade version are cached in fields so onResume can redraw them.
 * Name editing uses an EditDialog that this fragment owns and that the host closes through
 * dismissEdit.
 */
package com.bravalin.insaitjoyball.modules.shin.info

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bravalin.insait.common.dialog.EditDialog
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insaitjoyball.GGFlutterLogger
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.FragmentShinInfoBinding
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.view.BatteryBar
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseFragment
import com.bravalin.sdk.ble.model.BatteryInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShinInfoFragment : BaseFragment<FragmentShinInfoBinding>() {

    /**
     * Every user action reaches the host only through this callback, and each call is skipped
     * while it is null.
     */
    var mListener: ShinInfoListener? = null
    /**
     * onResume replays these cached values. setDeviceVersion stores only non-null versions, but
     * setUpgradeTip also stores null, which hides the prompt on the next resume.
     */
    var currentFirmware: String? = null
    var currentHardware: String? = null
    var upgradeVersion: String? = null
    private var mWriting = false

    /**
     * At most one edit dialog is kept here. showTitleDialog replaces any earlier one, and cancel
     * or dismissEdit clears the field.
     */
    @JvmField
    var mEditDialog: EditDialog? = null
    @JvmField
    var mBatteryLeft: BatteryBar? = null
    @JvmField
    var mBatteryRight: BatteryBar? = null

    override fun bindView(): FragmentShinInfoBinding = 
        FragmentShinInfoBinding.inflate(layoutInflater)

    override fun initEvent() {
        mBinding.nameLayout.clickNoRepeat {
            mWriting = true
            mListener?.onStartEdit()
        }

        mBinding.upgradeBtn.clickNoRepeat {
            mListener?.onStartUpgrade()
        }

        mBinding.resetLayout.clickNoRepeat {
            showResetDialog()
        }
    }

    /**
     * Both bars get the same setup with a max of 100f, so the volume values passed to
     * changeDeviceInfo are shown against that max.
     */
    override fun initView(view: View) {
        mBatteryLeft = mBinding.batteryInfo.barShinConnectBatteryLeft
        mBatteryRight = mBinding.batteryInfo.barShinConnectBatteryRight

        mBatteryRight!!.setLightType(true)
        mBatteryRight!!.setLowProportion(0.35f)
        mBatteryRight!!.setMax(100f)

        mBatteryLeft!!.setLightType(true)
        mBatteryLeft!!.setLowProportion(0.35f)
        mBatteryLeft!!.setMax(100f)
    }

    /**
     * This runs on mainScope with no delay, so a pending changeDeviceInfo can overwrite this name
     * about 300 ms later.
     */
    fun changeName(name: String?) {
        mainScope.launch {
            mBinding.nameTv.text = name ?: ""
        }
    }

    /**
     * Redraws the cached versions and upgrade tip, each through the same 300 ms delay.
     */
    override fun onResume() {
        super.onResume()
        setDeviceVersion(currentFirmware, currentHardware)
        setUpgradeTip(upgradeVersion)
    }

    /**
     * A null battery leaves its bar unchanged, while a null name clears the label. The bars are
     * dereferenced with !!, so initView must have run first.
     */
    fun changeDeviceInfo(
        name: String?,
        leftBattery: BatteryInfo?,
        rightBattery: BatteryInfo?
    ) {
        lifecycleScope.launch {
            delay(300)
            withContext(Dispatchers.Main) {
                mBinding.nameTv.text = name ?: ""
                leftBattery?.let {
                    mBatteryLeft!!.setProcess(it.volume)
                }
                rightBattery?.let {
                    mBatteryRight!!.setProcess(it.volume)
                }
            }
        }
    }

    /**
     * Passing null for one version keeps both its label and its cached value.
     */
    fun setDeviceVersion(
        firmwareVersion: String?,
        hardwareVersion: String?
    ) {
        lifecycleScope.launch {
            delay(300)
            withContext(Dispatchers.Main) {
                firmwareVersion?.let {
                    currentFirmware = it
                    mBinding.firmwareVersionTv.text = it
                }
                hardwareVersion?.let {
                    currentHardware = it
                    mBinding.hardwareVersionTv.text = it
                }
            }
        }
    }

    /**
     * For example, "2.1" shows the button and formats the tip with "2.1". Null sets both views to
     * INVISIBLE, so they keep their layout space.
     */
    fun setUpgradeTip(version: String?) {
        lifecycleScope.launch {
            delay(300)
            withContext(Dispatchers.Main) {
                upgradeVersion = version
                version?.let { newVersion ->
                    mBinding.upgradeBtn.visibility = View.VISIBLE
                    mBinding.versionTipTv.visibility = View.VISIBLE
                    val tip = resources.getString(R.string.shin_info_version_update_tip)
                    mBinding.versionTipTv.text = String.format(tip, newVersion)
                } ?: run {
                    mBinding.upgradeBtn.visibility = View.INVISIBLE
                    mBinding.versionTipTv.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Not posted to a coroutine, so callers must already be on the main thread.
     */
    fun showUpgradeFailImg(show: Boolean) {
        mBinding.imgUpgradeError.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun showTitleDialog() {
        var currentName = mBinding.nameTv.text.toString()

        // Only the part after the "JOY " prefix is editable
        if (currentName.startsWith("JOY ")) {
            currentName = currentName.replace("JOY ", "")
        }

        // Dismissing the earlier dialog first means only one listener can report a confirm or
        // cancel.
        if (mEditDialog != null) {
            mEditDialog!!.dismiss()
            mEditDialog = null
        }

        mEditDialog = EditDialog(requireActivity(), object : EditDialog.EditDialogListener {
            override fun onConfirmClick(inputText: String) {
                // A name longer than 5 characters only shows a warning and keeps the dialog open.
                // A valid name is passed on, but the dialog stays open until dismissEdit is
                // called.
                if (inputText.length > 5) {
                    TipHelper.showWarnTip(requireActivity(), R.string.sensor_error_name_length)
                    return
                }
                mListener?.onChangeName(inputText)
            }

            // Cancel clears the field before notifying the host, so the next showTitleDialog
            // starts from null.
            override fun onCancelClick() {
                mEditDialog!!.dismiss()
                mEditDialog = null
                mListener?.onCancelEdit()
            }
        })
        mEditDialog!!.setCurrentName(currentName)
        // This limit matches the 5-character check in onConfirmClick.
        mEditDialog!!.setMaxLength(5)
        mEditDialog!!.setTitle(R.string.护腿板名称)
        mEditDialog!!.show()
    }

    fun dismissEdit() {
        mEditDialog?.let {
            it.dismiss()
            mEditDialog = null
        }
    }

    /**
     * Confirm logs a reset event, asks the host to reset and closes the dialog. Cancel only closes
     * it.
     */
    private fun showResetDialog() {
        val alert = MessageAlert(context) { dialog, _ ->
            GGFlutterLogger.getLogger().sendLogInfo("reset", "\u6062\u590d\u51fa\u5382\u8bbe\u7f6e", HashMap())
            mListener?.onResetDevice()
            dialog.dismiss()
        }
        alert.showCancelableBtn(true)
        alert.setConfirmText(R.string.button_ok)
        alert.setCancelText(R.string.button_cancel)
        alert.setMessage(R.string.msg_dialog_reset)
        alert.setTitle(R.string.title_dialog_reset)
        alert.show()
    }

    interface ShinInfoListener {
        fun onChangeName(name: String)
        fun onResetDevice()
        fun onStartEdit()
        fun onCancelEdit()
        fun onStartUpgrade()
    }

    /**
     * Nothing is loaded here, because the host pushes all data in through the public setters.
     */
    override fun loadData() {
    }
}
