/*
 * Manages one paired BLE shin-guard suite: it switches between a device fragment and an info
 * fragment, scans for and connects to the suite through a lazily created ShinInfoPresenter, and
 * then runs the follow-up work the user asked for, such as renaming, resetting, changing the
 * shutdown time or upgrading firmware. Flags such as isScanning, isConnecting, isWriting,
 * isResetting and isTiming record which operation is in progress. onSuiteModelConnected reads them
 * to decide what happens once a connection arrives. A single timeout (timeJob) guards scans and
 * connects, and onCheckTimeUp turns an expiry into a not-found or not-connected alert. The current
 * suite lives in BaseApp and is mirrored into local fields by reloadSuiteModel, while the
 * presenter is discarded on pause and before an upgrade and rebuilt by the next scan.
 */
package com.bravalin.insaitjoyball.modules.shin.info

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insait.common.dialog.ShinUpgradeDialog
import com.bravalin.insait.modules.home.common.EDeviceType
import com.bravalin.insaitjoy.modules.ble.presenter.ShinBleConnectPresenter
import com.bravalin.insaitjoy.modules.ble.presenter.ShinInfoPresenter
import com.bravalin.insaitjoy.modules.ble.ui.IBleConnectListener
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivityShinDeviceBinding
import com.bravalin.insaitjoyball.ext.alertOpenLocationService
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.ext.showAlert
import com.bravalin.insaitjoyball.ext.showShinOpenBleDialog
import com.bravalin.insaitjoyball.modules.upgrade.entity.VersionModel
import com.bravalin.insaitjoyball.modules.upgrade.helper.UpdateHelper
import com.bravalin.insaitjoyball.utils.DeviceUtil
import com.bravalin.insaitjoyball.utils.FileUtils
import com.bravalin.insaitjoyball.utils.PermissionUtil
import com.bravalin.insaitjoyball.utils.TelephoneUtils
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity
import com.bravalin.sdk.ble.SensorManager
import com.bravalin.sdk.ble.dic.ScanErrorState
import com.bravalin.sdk.ble.model.BatteryInfo
import com.bravalin.sdk.shinguard.ShinSuiteModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShinDeviceActivity : BaseActivity<ActivityShinDeviceBinding>() {

    /**
     * Latest scan results, replaced wholesale in onScanDevice and searched by left sensor address
     * in getShinSuitModel and retryConnect.
     */
    internal val mDeviceEntities = java.util.ArrayList<ShinSuiteModel>()

    /**
     * Copied from the stored suite by reloadSuiteModel and passed to the presenter's
     * startScanDevice; the left address also chooses which scanned suite to connect to.
     */
    internal var mLeftAddress: String? = null
    private var mRightAddress: String? = null

    /**
     * Created only in scanDevice, always as a ShinInfoPresenter, which is why changeShutdownTime
     * can cast it back; set to null in onPause and showUpgradeDialog.
     */
    internal var mShinPresenter: ShinBleConnectPresenter? = null
    private var mUpgradeDialog: ShinUpgradeDialog? = null
    /**
     * Shutdown time chosen in the popup, held until a connection lets changeShutdownTime write it
     * to the device.
     */
    private var mShutdownTime: Int = 2

    /**
     * Both handlers reuse a live connection only when the activity flag and the presenter agree on
     * it; otherwise they start a fresh scan whose connect result flows back through the BLE
     * listener.
     */
    internal val deviceFragment: ShinDeviceFragment by lazy {
        ShinDeviceFragment().apply {
            infoClick = {
                if (isConnected && mShinPresenter?.isConnected(mSuiteModel) == true) {
                    onSuiteModelConnected(mSuiteModel!!)
                } else {
                    startScanDevice()
                }
            }
            shutdownTimeClick = {
                showTimeChange()
            }
        }
    }

    /**
     * The listener receives both the activity and this fragment so info-page actions can drive the
     * connection flags and presenter defined here.
     */
    internal val infoFragment: ShinInfoFragment by lazy {
        ShinInfoFragment().apply {
            mListener = ShinDeviceActivityInfoListener(this@ShinDeviceActivity, this)
        }
    }

    /**
     * Pending timeout; startTicker overwrites it, so removeTicker cancels only the most recently
     * started one.
     */
    private var timeJob: Job? = null

    internal lateinit var mContent: Fragment
    internal var mSuiteModel: ShinSuiteModel? = null

    /**
     * isConnected mirrors the last onDeviceConnect report; the remaining flags tell
     * onSuiteModelConnected and onCheckTimeUp which operation the next event belongs to.
     */
    internal var isConnected = false
    internal var isConnecting = false
    internal var isWriting = false
    private var isScanning = false
    internal var isResetting = false
    private var isTiming = false
    private var showPaired = false
    private var showUnpaired = false
    internal var isUpgrading = false

    companion object {

        /**
         * REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one; the
         * extra is read in prepareData.
         */
        @JvmStatic
        fun redirectTo(ctx: Context) {
            val intent = Intent(ctx, ShinDeviceActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("showInfo", true)
            ctx.startActivity(intent)
        }

        /**
         * Same launch as redirectTo, but with the extra that prepareData checks second.
         */
        @JvmStatic
        fun redirectToBind(ctx: Context) {
            val intent = Intent(ctx, ShinDeviceActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("bindDevice", true)
            ctx.startActivity(intent)
        }
    }

    override fun bindView(): ActivityShinDeviceBinding =
        ActivityShinDeviceBinding.inflate(layoutInflater)

    /**
     * Both extras end in startScanDevice after a short delay, 300 ms for showInfo and 200 ms for
     * bindDevice; lifecycleScope cancels the pending scan if the activity is destroyed first.
     */
    override fun prepareData(intent: Intent?) {
        intent?.let {
            if (it.getBooleanExtra("showInfo", false)) {
                lifecycleScope.launch {
                    delay(300)
                    withContext(Dispatchers.Main) {
                        startScanDevice()
                    }
                }
            }

            if (it.getBooleanExtra("bindDevice", false)) {
                lifecycleScope.launch {
                    delay(200)
                    withContext(Dispatchers.Main) {
                        startScanDevice()
                    }
                }
            }
        }
    }

    override fun initView() {
        configStationBar(mBinding.topBar.root)
    }

    override fun initData() {
    }

    override fun initEvent() {
        mBinding.topBar.imgCommonBack.clickNoRepeat {
            backAction()
        }
    }

    /**
     * The device fragment is attached only on first resume, which also loads the stored suite and
     * drops any leftover connection.
     */
    override fun onFirstResume() {
        showBaseFragment()
    }

    /**
     * Consumes the flags set by onActivityResult after a 500 ms delay; each flag is cleared after
     * use, so its tip appears once per result.
     */
    override fun onResume() {
        super.onResume()
        mainScope.launch {
            delay(500)
            if (showPaired) {
                TipHelper.showTip(this@ShinDeviceActivity, R.string.tip_shin_paired)

                reloadSuiteModel()

                if (mContent == deviceFragment) {
                    deviceFragment.reloadData()
                }

                // Only one follow-up dialog is shown: an outdated-firmware prompt takes precedence
                // over the shutdown-time popup.
                if (checkNewVersion()) {
                    showNeedVersionTip()
                } else if (canChangeTime()) {
                    showTimeChange()
                }

                showPaired = false
            }

            if (showUnpaired) {
                TipHelper.showTip(this@ShinDeviceActivity, R.string.tip_shin_unpaired)
                showUnpaired = false
            }
        }
    }

    /**
     * A null stored suite clears both addresses, so the next scan is not limited to a known pair.
     */
    private fun reloadSuiteModel() {
        mSuiteModel = BaseApp.getInstance().shinSuitModel
        mLeftAddress = mSuiteModel?.leftMacAddress
        mRightAddress = mSuiteModel?.rightMacAddress
    }

    /**
     * True only when a suite is stored, a version package is known, and the installed firmware
     * resolves lower than that package's version; versionModel falls back to the minimum package
     * when there is no maximum.
     */
    private fun checkNewVersion(): Boolean {
        if (mSuiteModel != null) {
            val ver = UpdateHelper.resolveVersionStr(BaseApp.getInstance().firmwareVersion)
            val leftVersionModel = versionModel
            if (leftVersionModel != null) {
                return ver < UpdateHelper.resolveVersionStr(leftVersionModel.firmwareVersion)
            }
        }
        return false
    }

    /**
     * Shutdown time can be changed only when a suite is stored and the installed firmware resolves
     * at or above 0.5.6.
     */
    private fun canChangeTime(): Boolean {
        return mSuiteModel != null
                && UpdateHelper.resolveVersionStr(BaseApp.getInstance().firmwareVersion) >=
                UpdateHelper.resolveVersionStr("0.5.6")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK counts: request 13002 sets showPaired and 13003 sets showUnpaired, both
        // read in onResume, which runs after this callback.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                13002 -> showPaired = true
                13003 -> showUnpaired = true
            }
        }
    }

    /**
     * Returning true consumes the back key, so the default finish does not run and backAction
     * decides instead.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * From the info page, back returns to the device page after disconnecting; from any other page
     * it closes the activity.
     */
    private fun backAction() {
        if (mContent === infoFragment) {
            SensorManager.getInstance().disconnectFromAllSensors()
            showBaseFragment()
        } else {
            finish()
        }
    }

    /**
     * Cancels any pending timeout, refreshes the suite, swaps in the device page, resets the title
     * and drops every sensor connection.
     */
    internal fun showBaseFragment() {
        removeTicker()

        reloadSuiteModel()
        transaction(deviceFragment)
        mBinding.topBar.tvCommonTitle.setText(R.string.sensor_my_shinguard)

        SensorManager.getInstance().disconnectFromAllSensors()
    }

    internal fun showInfoFragment() {
        transaction(infoFragment)
    }

    /**
     * mContent is set before the commit, so identity checks against the two fragments see the new
     * page at once; commitAllowingStateLoss lets timeout and BLE callbacks switch pages even after
     * state has been saved.
     */
    private fun transaction(fragment: Fragment) {
        mContent = fragment

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Ignored unless a connect is in progress. Otherwise it stores the suite globally and runs one
     * branch, checked in order: rename, reset, shutdown time, or the normal connected action. The
     * rename and reset branches leave isConnecting set, while the other two clear it through
     * endConnection.
     */
    internal fun onSuiteModelConnected(suiteModel: ShinSuiteModel) {
        if (!isConnecting) {
            return
        }

        // Cancels the connect timeout so onCheckTimeUp cannot report a failure after this success.
        removeTicker()

        BaseApp.getInstance().shinSuitModel = suiteModel

        reloadSuiteModel()

        if (isWriting) {
            mainScope.launch {
                TipHelper.dismissProgressDialog()
                if (mContent === infoFragment) {
                    infoFragment.showTitleDialog()
                }
            }
            return
        }

        if (isResetting) {
            mainScope.launch {
                toResetDevice()
            }
            return
        }

        if (isTiming) {
            // isTiming and isConnecting are cleared right after scheduling, so a repeated connect
            // report skips this branch and does not write the time twice.
            MainScope().launch {
                if (canChangeTime()) {
                    changeShutdownTime()
                } else {
                    showNeedUpgradeTip()
                }
            }
            isTiming = false
            endConnection()
            return
        }

        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                endConnection()
                TipHelper.dismissProgressDialog()
                ShinSuiteModelConnectedAction(this@ShinDeviceActivity, suiteModel).run()
            }
        }
    }

    /**
     * The popup starts from the stored time, and a result of 0 leaves everything unchanged. Any
     * other value shows progress, records the choice and marks isTiming before connecting or
     * reusing the connection.
     */
    private fun showTimeChange() {
        ShinShutdownTimePopup.show(
            this,
            BaseApp.getInstance().shutdownTime
        ) { it ->
            if (it != 0) {
                TipHelper.showProgressDialog(this)
                mShutdownTime = it
                isTiming = true
                if (this.isConnected && mShinPresenter?.isConnected(mSuiteModel) == true) {
                    onSuiteModelConnected(mSuiteModel!!)
                } else {
                    startScanDevice()
                }
            }
        }
    }

    /**
     * With 0 it only tidies up. Otherwise it saves the time, writes it to the sensors and starts a
     * 2000 ms ticker. By then isScanning and isConnecting are both false, so the ticker only
     * disconnects and dismisses the progress dialog.
     */
    private fun changeShutdownTime() {
        if (mShutdownTime == 0) {
            TipHelper.dismissProgressDialog()
            SensorManager.getInstance().disconnectFromAllSensors()
            return
        }

        mSuiteModel?.let {
            BaseApp.getInstance().shutdownTime = mShutdownTime
            updateSuiteModel(it)
        }

        (mShinPresenter as ShinInfoPresenter).changeSleepTime(mShutdownTime)

        startTicker(2000)
    }

    /**
     * Linear search by left sensor address; the first match wins, and an empty list or no match
     * gives null.
     */
    internal fun getShinSuitModel(leftAddress: String?): ShinSuiteModel? {
        for (entity in mDeviceEntities) {
            if (entity.left.address == leftAddress) {
                return entity
            }
        }
        return null
    }

    /**
     * Runs the BLE permission check, then the location-service check, then the scan. Progress, the
     * isScanning flag and the 10 s timeout start only when scanDevice reports that the scan began.
     */
    internal fun startScanDevice() {
        PermissionUtil.bleScanPermission(this) { result, _ ->
            if (result) {
                if (!DeviceUtil.isBleLocationEnable()) {
                    this@ShinDeviceActivity.alertOpenLocationService()
                } else {
                    if (scanDevice()) {
                        TipHelper.showProgressDialog(this@ShinDeviceActivity)
                        isConnecting = false
                        isScanning = true

                        startTicker(10000)
                    }
                }
            } else {
                TipHelper.showWarnTip(this@ShinDeviceActivity, R.string.connect_ble_cancel_turn_error)
            }
        }
    }

    /**
     * Clears isScanning first so late scan results in onScanDevice no longer trigger a connect.
     */
    internal fun stopScanDevice() {
        isScanning = false

        mShinPresenter?.stopScan()

        removeTicker()
    }

    /**
     * Marks the connect as in progress before calling the presenter, so onSuiteModelConnected and
     * onDeviceConnect accept the result, then arms a 15 s timeout.
     */
    internal fun startConnect(deviceEntity: ShinSuiteModel) {
        isScanning = false
        isConnecting = true

        mShinPresenter?.connectSuiteModel(deviceEntity)

        startTicker(15000)
    }

    private fun endConnection() {
        isConnecting = false
    }

    /**
     * Builds the presenter once with both listeners; returns false when there is no presenter or
     * it refuses to scan.
     */
    private fun scanDevice(): Boolean {
        if (mShinPresenter == null) {
            mShinPresenter = ShinInfoPresenter(this, mIBleConnectListener)
            (mShinPresenter as ShinInfoPresenter).setCallback(mInfoCallback)
        }
        return mShinPresenter?.startScanDevice(mLeftAddress, mRightAddress) ?: false
    }

    private fun cancelConnect() {
    }

    /**
     * The inner job is a child of a lifecycleScope coroutine, so the timeout also dies with the
     * activity; timeJob is assigned only when the outer coroutine runs.
     */
    internal fun startTicker(delayTime: Long) {
        lifecycleScope.launch {
            timeJob = launch {
                delay(delayTime)
                onCheckTimeUp()
            }
        }
    }

    /**
     * Cancelling a job that has already finished or been cancelled has no effect, so repeated
     * calls are harmless; the reference is kept.
     */
    internal fun removeTicker() {
        if (timeJob != null) {
            timeJob!!.cancel()
        }
    }

    /**
     * Scanning is checked before connecting. When neither flag is set, as after a shutdown-time
     * write, it only disconnects and dismisses the progress dialog.
     */
    internal fun onCheckTimeUp() {
        SensorManager.getInstance().disconnectFromAllSensors()

        removeTicker()
        TipHelper.dismissProgressDialog()
        if (isScanning) {
            stopScanDevice()
            notFoundDevice(R.string.button_retry)
        } else if (isConnecting) {
            SensorManager.getInstance().disconnectFromAllSensors()

            endConnection()
            showNotConnected()
        }
    }

    /**
     * Confirm retries the whole scan, cancel just closes; confirmRes lets the caller choose the
     * confirm label.
     */
    private fun notFoundDevice(confirmRes: Int) {
        val alert = MessageAlert(this) { dialog, _ ->
            retryScan()
            dialog.dismiss()
        }
        alert.setCancelListener { dialogInterface, _ -> dialogInterface.dismiss() }
        alert.setTitle(R.string.title_dialog_shin_not_found)
        alert.setMessage(R.string.msg_dialog_shin_not_found)
        alert.setCancelText(R.string.button_close)
        alert.setConfirmText(confirmRes)
        showAlert(alert)
    }

    private fun retryScan() {
        startScanDevice()
    }

    /**
     * Confirm retries the connection through retryConnect, cancel closes and calls cancelConnect.
     */
    internal fun showNotConnected() {
        TipHelper.dismissProgressDialog()
        SensorManager.getInstance().disconnectFromAllSensors()

        val alert = MessageAlert(this) { dialog, _ ->
            retryConnect()
            dialog.dismiss()
        }
        alert.setCancelListener { dialog, _ ->
            dialog.dismiss()
            cancelConnect()
        }
        alert.setTitle(R.string.title_shin_connect_fail)
        alert.setMessage(R.string.ble_connect_cancel)
        alert.setCancelText(R.string.button_close)
        alert.setConfirmText(R.string.button_retry)
        showAlert(alert)
    }

    /**
     * Reconnects to the cached scan result for the stored left address without rescanning, or
     * scans again when none is cached; it does nothing when no left address is known.
     */
    private fun retryConnect() {
        mLeftAddress?.let {
            val suitModel = getShinSuitModel(it)
            if (suitModel != null) {
                startConnect(suitModel)
                TipHelper.showProgressDialog(this, false)
            } else {
                startScanDevice()
            }
        }
    }

    /**
     * Keeps an already visible progress dialog instead of opening a second one. The reset targets
     * the suite stored in BaseApp and clears isResetting whatever the outcome.
     */
    internal fun toResetDevice() {
        if (!TipHelper.isShowing()) {
            TipHelper.showProgressDialog(this)
        }

        mShinPresenter?.reset(BaseApp.getInstance().shinSuitModel) {
            isResetting = false
            TipHelper.dismissProgressDialog()
            if (it) {
                // A successful reset forgets the stored suite, so the device page reloads empty
                // and disconnects.
                BaseApp.getInstance().shinSuitModel = null
                showBaseFragment()
            } else {
                TipHelper.showWarnTip(this@ShinDeviceActivity, "恢复失败，请重试")
            }
        }
    }

    /**
     * Stores the suite globally, refreshes the device list only while it is the visible page, then
     * mirrors the addresses locally.
     */
    internal fun updateSuiteModel(suiteModel: ShinSuiteModel) {
        BaseApp.getInstance().shinSuitModel = suiteModel

        if (mContent === deviceFragment) {
            deviceFragment.reloadData()
        }

        reloadSuiteModel()
    }

    private val mInfoCallback = object : ShinInfoPresenter.ShinInfoCallback {
        // Clears isWriting on the main thread whether or not the rename succeeded; only success
        // runs the rename result action.
        override fun onRenameResult(newName: String, isSuccess: Boolean) {
            mainScope.launch {
                isWriting = false
                TipHelper.dismissProgressDialog()
                if (isSuccess) ShinRenameResultAction(this@ShinDeviceActivity, newName).run()
                reloadSuiteModel()
            }
        }

        // Shows the versions at once when the info page is visible; otherwise stores them on the
        // fragment for it to display later.
        override fun onGetVersion(firmwareVersion: String?, hardwareVersion: String?) {
            if (mContent === infoFragment) {
                infoFragment.setDeviceVersion(firmwareVersion, hardwareVersion)
            } else {
                infoFragment.currentFirmware = firmwareVersion
                infoFragment.currentHardware = hardwareVersion
            }

            // Null or empty reports keep the last known firmware version, which checkNewVersion
            // and canChangeTime compare against.
            if (!firmwareVersion.isNullOrEmpty()) {
                BaseApp.getInstance().firmwareVersion = firmwareVersion
            }

            // Result 1 (firmware newer than any known package) prompts an app upgrade, 2 or 3 show
            // the available version, and anything else, null included, clears the upgrade hint.
            when (mShinPresenter?.checkUpgrade()) {
                1 -> {
                    mainScope.launch {
                        ShinVersionAction(this@ShinDeviceActivity).run()
                    }
                }
                2, 3 -> {
                    mShinPresenter?.versionModel?.let {
                        if (mContent === infoFragment) {
                            infoFragment.setUpgradeTip(it.firmwareVersion)
                        } else {
                            infoFragment.upgradeVersion = it.firmwareVersion
                        }
                    }
                }
                else -> {
                    if (mContent === infoFragment) {
                        infoFragment.setUpgradeTip(null)
                    } else {
                        infoFragment.upgradeVersion = null
                    }
                }
            }
        }
    }

    /**
     * Shown when the firmware is outdated; confirm leads to the upgrade precautions, and cancel
     * disconnects the sensors.
     */
    private fun showNeedVersionTip() {
        MessageAlert(this) { _, _ ->
            showUpgradeTip()
        }.apply {
            showCancelableBtn(true)
            setCancelListener { _, _ ->
                SensorManager.getInstance().disconnectFromAllSensors()
            }
            setTitle("固件升级")
            setMessage("护腿板固件有新版本，请及时升级，否则将严重影响使用。")
            setConfirmText(R.string.button_immediately)
            show()
        }
    }

    /**
     * Shown when shutdown-time changes need newer firmware; confirm and cancel behave as in
     * showNeedVersionTip.
     */
    private fun showNeedUpgradeTip() {
        MessageAlert(this) { _, _ ->
            showUpgradeTip()
        }.apply {
            showCancelableBtn(true)
            setCancelListener { _, _ ->
                SensorManager.getInstance().disconnectFromAllSensors()
            }
            setTitle("固件升级")
            setMessage("此功能需在更高的固件版本中使用，是否确认升级")
            setConfirmText("升级")
            show()
        }
    }

    /**
     * Last confirmation before flashing. It shows only a close control besides confirm, and
     * confirm opens the upgrade dialog through showUpgradeDialog.
     */
    internal fun showUpgradeTip() {
        MessageAlert(this) { _, _ ->
            showUpgradeDialog()
        }.apply {
            setShowClose(true)
            showCancelableBtn(false)
            setCancelListener { _, _ ->
                SensorManager.getInstance().disconnectFromAllSensors()
            }
            setTitle("注意事项\n开始固件升级后")
            setMessage("1.请勿对手机进行任何操作\n2.请勿对追踪单元进行充电\n3.请将追踪单元静置在手机附近\n4.升级固件将清空您护腿板里的运动数据")
            setConfirmText("开始")
            show()
        }
    }

    /**
     * A getter with side effects. It prefers live battery readings from the presenter and falls
     * back to the values cached in the suite, and it returns false when no suite is stored or
     * either side is unknown. For example, left 35 and right 18 gives true because 18 < 20, and it
     * disconnects and shows a low-battery alert first.
     */
    private val isLowBattery: Boolean
        get() {
            mSuiteModel?.let {
                var leftBatteryInfo: BatteryInfo? =
                    ShinInfoPresenter.getBatteryInfo(it.leftDevice)
                if (leftBatteryInfo == null) {
                    leftBatteryInfo = it.left.batteryInfo
                }

                var rightBatteryInfo: BatteryInfo? =
                    ShinInfoPresenter.getBatteryInfo(it.rightDevice)
                if (rightBatteryInfo == null) {
                    rightBatteryInfo = it.right.batteryInfo
                }

                if (leftBatteryInfo != null && rightBatteryInfo != null) {
                    val lowVolume = 20
                    if (leftBatteryInfo.volume < lowVolume || rightBatteryInfo.volume < lowVolume) {
                        SensorManager.getInstance().disconnectFromAllSensors()

                        MessageAlert(this@ShinDeviceActivity, null).apply {
                            setIconImage(R.drawable.ic_electricity)
                            setTitle(R.string.sensor_upgrade_battery_title)
                            setMessage(R.string.shin_upgrade_battery_tip)
                            setConfirmText(R.string.button_know)
                            show()
                        }
                        return true
                    }
                }
            }

            return false
        }

    private fun showUpgradeDialog() {
        // 判断是否有离线数据
        val versionModel = this.versionModel
        // Without a known package the name becomes just "shinguard"; the upgrade is refused only
        // when no downloaded file exists and no network is available.
        val version = versionModel?.firmwareVersion ?: ""
        val filePath = FileUtils.getDownPath("shinguard$version")
        val downPath = FileUtils.getAllFilePath(filePath)
        if (downPath == null && !TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(this, R.string.rank_load_error)
            return
        }

        if (isLowBattery) {
            return
        }

        // Stops and discards the presenter before the upgrade and keeps the screen on; that flag
        // is cleared when the dialog reports cancel.
        mShinPresenter?.contextStop(this)
        mShinPresenter = null
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mUpgradeDialog = ShinUpgradeDialog(this, object : ShinUpgradeDialog.ShinUpgradeDialogListener {
            override fun onClickCancel() {
                isUpgrading = false
                mUpgradeDialog!!.dismiss()
                // The generic error alert appears only for a failure that the dialog did not
                // attribute to the battery.
                if (!mUpgradeDialog!!.isBatteryFail && mUpgradeDialog!!.isUpgradeFail) {
                    val alert = MessageAlert(this@ShinDeviceActivity, null)
                    alert.showCancelableBtn(false)
                    alert.setMessage(R.string.msg_dialog_upgrade_error)
                    alert.setConfirmText(R.string.button_know)
                    alert.show()
                }
                if (mContent === infoFragment) {
                    infoFragment.showUpgradeFailImg(mUpgradeDialog!!.isUpgradeFail)
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            // Success is handled on the main scope: it dismisses the dialog, then calls
            // onUpgradeSucceeded.
            override fun onUpgradeSuccessfully() {
                mainScope.launch {
                    mUpgradeDialog?.dismiss()
                    onUpgradeSucceeded()
                }
            }

        })
        mUpgradeDialog!!.show()
        isUpgrading = true
    }

    /**
     * Confirm opens a store page through ACTION_VIEW; ignore dismisses an open upgrade dialog, if
     * any.
     */
    internal fun confirmAppUpgradeDialog() {
        val alert = MessageAlert(this) { _, _ ->
            val uri = Uri.parse("http://app.mi.com/details?id=com.bravalin.insaitjoyball")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        alert.setCancelListener { _, _ -> mUpgradeDialog?.dismiss() }
        alert.setTitle(R.string.upgrade_app_title)
        alert.setMessage(R.string.upgrade_app_tip)
        alert.setCancelText(R.string.button_ignore)
        alert.setConfirmText(R.string.button_go_upgrade)
        alert.show()
    }

    /**
     * Builds a fresh UpdateHelper on every read, returning the newest shin-guard package or, when
     * there is none, the minimum one.
     */
    internal val versionModel: VersionModel?
        get() {
            val updateHelper = UpdateHelper()
            return updateHelper.getMaxVersion(EDeviceType.SHINGUARD)
                ?: updateHelper.getMinVersion(EDeviceType.SHINGUARD)
        }

    private val mIBleConnectListener = object : IBleConnectListener {
        // Only a closed Bluetooth adapter is handled, by stopping the scan and asking the user to
        // turn Bluetooth on; other scan errors are ignored.
        override fun showError(scanErrorState: ScanErrorState) {
            if (scanErrorState === ScanErrorState.BleClose) {
                TipHelper.dismissProgressDialog()
                mShinPresenter?.stopScan()
                this@ShinDeviceActivity.showShinOpenBleDialog()
            }
        }

        // Refills the cache and picks the suite matching the stored left address. When that
        // address is missing or not found, it picks the first suite scanned. It connects only
        // while still scanning, so results arriving after a timeout or a started connect are
        // ignored.
        override fun onScanDevice(deviceEntities: List<ShinSuiteModel>) {
            mainScope.launch {
                mDeviceEntities.clear()
                mDeviceEntities.addAll(deviceEntities)
                val suiteModel = mLeftAddress?.let { getShinSuitModel(it) } ?: deviceEntities.firstOrNull()
                if (isScanning && suiteModel != null) {
                    stopScanDevice()
                    startConnect(suiteModel)
                }
            }
        }

        // Runs the connect action for any successful connection, and for a failure only while a
        // connect attempt is pending; other reports just update isConnected.
        override fun onDeviceConnect(suiteModel: ShinSuiteModel, isConnect: Boolean) {
            mainScope.launch {
                isConnected = isConnect
                if (isConnect || isConnecting) {
                    ShinDeviceConnectAction(isConnect, this@ShinDeviceActivity, suiteModel).run()
                }
            }
        }

        override fun onDeviceDisconnect() {
        }

        override fun onDeviceBind(suiteModel: ShinSuiteModel, isConnect: Boolean) {
        }

        override fun onDeviceUnbind(isSuccess: Boolean) {
        }

        override fun onDeviceUserId(userId: String) {
        }
    }

    /**
     * Every pause stops and discards the presenter, so the next scan builds a new one with fresh
     * listeners.
     */
    override fun onPause() {
        mShinPresenter?.contextStop(this)
        mShinPresenter = null
        super.onPause()
    }

    /**
     * Drops all sensor connections before the activity goes away.
     */
    override fun onDestroy() {
        SensorManager.getInstance().disconnectFromAllSensors()

        super.onDestroy()
    }
}
