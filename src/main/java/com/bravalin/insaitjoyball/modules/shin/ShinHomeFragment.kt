/*
 * Runs the shin-guard home screen. It shows whether a device is bound, starts data sync, and fills
 * the record list, trend card, five metric cards, totals and medal slots from the view model's
 * LiveData. onResume refreshes the bind state and calls fetchData; the observers registered in
 * initEvent then push each result into the views. initView must run before initEvent, because
 * closeTrendCard and mRecordAdapter are lateinit and are only created there. Sync passes a chain
 * of checks (profile, binding, BLE permission, file permission, location) before the sync dialog
 * opens, and the screen is kept on while that dialog runs.
 */
package com.bravalin.insaitjoyball.modules.shin

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insait.common.dialog.ShinSyncDialog
import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.FragmentShinHomeBinding
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.ext.showPersonHome
import com.bravalin.insaitjoyball.modules.flutter.FlutterRankActivity
import com.bravalin.insaitjoyball.modules.flutter.FlutterTrendActivity
import com.bravalin.insaitjoyball.modules.setting.InsaitPlayerScore
import com.bravalin.insaitjoyball.modules.setting.achievement.ShinAchievementActivity
import com.bravalin.insaitjoyball.modules.shin.info.ShinDeviceActivity
import com.bravalin.insaitjoyball.modules.sto.choice.StoShinActivity
import com.bravalin.insaitjoyball.utils.DeviceUtil
import com.bravalin.insaitjoyball.utils.PermissionUtil
import com.bravalin.insaitjoyball.utils.StatusBarUtil
import com.bravalin.insaitjoyball.utils.TimeUtil
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmFragment

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

class ShinHomeFragment : BaseVmFragment<FragmentShinHomeBinding, ShinGuardViewModel>() {

    /**
     * Created in configRecycler and used by the list observer, so reading it before initView
     * throws an uninitialized-property error.
     */
    lateinit var mRecordAdapter: ShinGuardAdapter
    /**
     * Wraps closeDataView. It must be built and init() called in initView before initEvent
     * attaches its click handler.
     */
    private lateinit var closeTrendCard: ShinHomeCloseTrendCard

    override fun bindView(): FragmentShinHomeBinding = FragmentShinHomeBinding.inflate(layoutInflater)

    override fun initView(contentView: View) {
        StatusBarUtil.setPaddingTop(requireContext(), mBinding.scrollView)
        configRecycler(mBinding.recordsView.recyclerView)
        closeTrendCard = ShinHomeCloseTrendCard(mBinding.closeDataView)
        // init() runs before anything else touches the card, including bindTopScore and bindTrend.
        closeTrendCard.init()
        setupMetricCards()
    }

    override fun initEvent() {
        mBinding.deviceCard.clickNoRepeat {
            ShinDeviceActivity.redirectTo(requireActivity())
        }
        mBinding.bindBtn.clickNoRepeat {
            onBindPressed()
        }
        mBinding.emptyBindBtn.clickNoRepeat {
            onBindPressed()
        }
        mBinding.syncBtn.clickNoRepeat {
            onSyncBtnPressed()
        }
        mBinding.recordsView.moreImgView.clickNoRepeat {
            requireActivity().startActivity(Intent(requireActivity(), ShinRecordActivity::class.java))
        }
        closeTrendCard.setOnCardClick {
            ShinRecordActivity.redirectToRecent(requireActivity())
        }
        mBinding.metricsRow.clickNoRepeat {
            FlutterTrendActivity.startActivity(requireActivity())
        }
        mBinding.playerRankCard.clickNoRepeat {
            FlutterRankActivity.startActivity(requireActivity())
        }
        mBinding.starCardCard.clickNoRepeat {
            requireActivity().showPersonHome(BaseApp.getInstance().userId_2, 1)
        }
        mBinding.achievementCard.clickNoRepeat {
            ShinAchievementActivity.redirectTo(requireActivity())
        }
        // Every list emission scrolls to the top, toggles the empty tip and rebinds all dependent
        // sections. An empty list shows the tip and resets the metric cards to dashes, because
        // firstOrNull returns null.
        viewModel.listDataLiveData.observe(this) {
            mainScope.launch {
                // 滑动到顶部
                mBinding.scrollView.scrollTo(0, 0)
                mBinding.recordsView.emptyTipView.isVisible = it.isEmpty()
                // ArrayList(it) copies the list, so the adapter does not share the LiveData's list
                // instance.
                mRecordAdapter.updateData(ArrayList(it), 0)
                bindSummaryAndTrend(it)
                bindLatestMetrics(it.firstOrNull())
            }
        }
        viewModel.userStatLiveData.observe(this) { stat ->
            stat?.let { bindUserStats(it) }
        }
        viewModel.badgeLiveData.observe(this) { result ->
            result?.let { bindAchievementProgress(it) }
        }
        // Shows the obtained-medal count inside full-width brackets, e.g. 3 gives "（已获得3枚）".
        viewModel.obtainedLiveData.observe(this) { count ->
            mBinding.achievementCountTv.text = "（已获得${count}枚）"
        }
    }

    override fun loadData() {
        viewModel.initData()
    }

    override fun onResume() {
        super.onResume()
        // The bind state is read again on every resume, since binding or unbinding happens in
        // ShinDeviceActivity and the user comes back here afterwards.
        updateBindState()
        // 更新触发
        viewModel.fetchData()
    }

    /**
     * 绑定状态更新
     */
    private fun updateBindState() {
        // 绑定信息
        val shinModel = BaseApp.getInstance().shinSuitModel
        // The two branches show complementary views. Bound shows the device name, connect tip and
        // sync button; unbound shows the default name, bind prompt and both bind buttons.
        if (shinModel != null) {
            mBinding.deviceNameTv.text = shinModel.name
            mBinding.bindStateTv.visibility = View.GONE
            mBinding.bindBtn.visibility = View.GONE
            mBinding.connectTip.visibility = View.VISIBLE
            mBinding.syncBtn.visibility = View.VISIBLE
            mBinding.emptyBindBtn.visibility = View.GONE
        } else {
            mBinding.deviceNameTv.setText(R.string.device_shinguard_joy)
            mBinding.bindStateTv.visibility = View.VISIBLE
            mBinding.bindBtn.visibility = View.VISIBLE
            mBinding.connectTip.visibility = View.GONE
            mBinding.syncBtn.visibility = View.GONE
            mBinding.emptyBindBtn.visibility = View.VISIBLE
        }
    }

    /**
     * 点击绑定按钮
     */
    private fun onBindPressed() {
        ShinDeviceActivity.redirectToBind(requireActivity())
    }

    // PlayerScore
    private fun showTopScore(insaitScore: InsaitPlayerScore) {
        closeTrendCard.bindTopScore(insaitScore)
    }

    /**
     * 点击同步
     */
    private fun onSyncBtnPressed() {
        // The checks run in a fixed order. A height or weight of 0 stops first, then a missing
        // device, and only then are permissions requested, so no permission prompt appears for an
        // unusable profile.
        if (BaseApp.getInstance().userInfo.heightInt == 0 || BaseApp.getInstance().userInfo.weightInt == 0) {
            showInfoIncompleteDialog()
        } else if (BaseApp.getInstance().shinSuitModel == null) {
            showBindingDialog()
        } else {
            PermissionUtil.bleScanPermission(mContext as Activity) { isGranted, _ ->
                if (isGranted) {
                    // showSyncDialog is called whatever the file-permission result is. Only a BLE
                    // refusal shows the warning tip.
                    PermissionUtil.readFilePermission(mContext as Activity) { _, _ ->
                        showSyncDialog()
                    }
                } else {
                    TipHelper.showWarnTip(mContext, R.string.connect_ble_cancel_turn_error)
                }
            }
        }
    }

    /**
     * 显示绑定弹框
     */
    private fun showBindingDialog() {
        // Confirm goes to binding. The cancel button is restyled as a second action that opens
        // StoShinActivity instead of only closing the dialog.
        val alert = MessageAlert(context, DialogInterface.OnClickListener { dialog, _ ->
            ShinDeviceActivity.redirectToBind(requireActivity())
            dialog.dismiss()
        })
        alert.showCancelableBtn(true)
        alert.setCancelListener { _, _ ->
            requireActivity().startActivity(Intent(requireActivity(), StoShinActivity::class.java))
        }
        alert.setShowClose(true)
        alert.setConfirmText(R.string.button_go_bind)
        alert.setCancelText(R.string.button_go_buy_shin)
        alert.setCancelTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        alert.setCancelBackground(R.drawable.sl_btn_theme_blue)
        alert.setMessage(R.string.msg_dialog_shin_bind)
        alert.setTitle(R.string.title_dialog_shin_bind)
        alert.show()
    }

    /**
     * 显示定位服务弹框
     */
    private fun showLocationDialog() {
        // The alert is built inside mainScope, so it is created and shown from that coroutine
        // scope.
        mainScope.launch {
            val alert = MessageAlert(mContext)
            alert.showCancelableBtn(true)
            alert.setConfirmText(R.string.button_to_setting)
            alert.setCancelText(R.string.button_cancel)
            alert.setMessage(R.string.msg_dialog_location_service)
            alert.setTitle(R.string.alert_title_tip)
            alert.setConfirmListener { _, _ ->
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
                // NEW_TASK is required because the settings screen is started from the application
                // context, not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                BaseApp.getInstance().startActivity(intent)
            }
            alert.show()
        }
    }

    /**
     * 显示未完善信息弹框
     */
    private fun showInfoIncompleteDialog() {
        val alert = MessageAlert(mContext)
        alert.setTitle("暂时无法同步数据")
        alert.setMessage("您还未填写球员信息，请完善身高、体重等信息。")
        alert.setConfirmText("我知道了")
        alert.showCancelableBtn(false)
        alert.setShowClose(true)
        alert.show()
    }

    /**
     * Holds the current sync dialog so that a second tap does not open another one while it is
     * showing.
     */
    private var mSyncDialog: ShinSyncDialog? = null
    /**
     * Set by onSyncSuccessfully and read when the success alert closes, to decide whether to check
     * for a review prompt.
     */
    private var mSyncSuccess = false

    /**
     * 数据同步弹框
     */
    private fun showSyncDialog() {
        // Location must be enabled before BLE sync. Otherwise the settings prompt is shown and no
        // dialog or keep-screen-on flag is set.
        if (!DeviceUtil.isBleLocationEnable()) {
            showLocationDialog()
            return
        }
        // 弹框正在显示时不重复弹出
        if (mSyncDialog != null && mSyncDialog!!.isShowing) {
            return
        }
        // 同步时，保持常亮
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mSyncDialog = ShinSyncDialog(context as Activity?)
        mSyncDialog!!.setSyncDialogListener(object : ShinSyncDialog.ShinSyncDialogListener {
            override fun onClickCancel() {
                mSyncDialog!!.dismiss()
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onSyncSuccessfully() {
                mSyncSuccess = true
                // 同步成功之后，取消常亮
                viewModel.afterSyncSuccess()
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onSuccessAlterClosed() {
                // 同步成功提示弹框关闭后，检查评价提示
                if (mSyncSuccess) {
                    mainScope.launch {
                        ReviewManager.needShinReviewPrompt = true
                        ReviewManager.checkReviewPrompt(this@ShinHomeFragment)
                    }
                }
            }
        })
        // Reset before show, so a success from an earlier dialog cannot trigger the review check
        // for this one.
        mSyncSuccess = false
        mSyncDialog!!.show()
    }

    private fun configRecycler(recyclerView: RecyclerView) {
        recyclerView.layoutManager = RecordLayoutManager(context)
        recyclerView.addItemDecoration(RecordItemDecoration())
        mRecordAdapter = ShinGuardAdapter(requireActivity(), onClick = {
            viewModel.listDataLiveData.value?.let { listData ->
                if (it >= 0 && it < listData.size) {
                    ShinPerformanceActivity.redirectToHistory(requireActivity(), listData[it])
                }
            }
        })
        recyclerView.adapter = mRecordAdapter
    }

    // ===== 最新一次训练5维度卡片 =====

    private fun setupMetricCards() {
        // Index i of titles, icons and bgRes describes the same card. The order must match the
        // score order in bindLatestMetrics.
        val titles = arrayOf("耐力", "速度", "爆发力", "平衡", "力量")
        val icons = intArrayOf(
            R.drawable.ic_stamina_s,
            R.drawable.ic_speed_s,
            R.drawable.ic_burst_s,
            R.drawable.ic_balance_s,
            R.drawable.ic_power_s
        )
        val bgRes = intArrayOf(
            R.drawable.shin_data_item_1,
            R.drawable.shin_data_item_2,
            R.drawable.shin_data_item_3,
            R.drawable.shin_data_item_4,
            R.drawable.shin_data_item_5
        )
        // The loop follows the layout's child count, not the array size. Any card past the fifth
        // gets "-" and the first icon and background.
        for (i in 0 until mBinding.metricsRow.childCount) {
            val card = mBinding.metricsRow.getChildAt(i)
            card.findViewById<TextView>(R.id.subTitleTv)?.text = if (i in titles.indices) titles[i] else "-"
            card.findViewById<ImageView>(R.id.iconImgView)?.setImageResource(if (i in icons.indices) icons[i] else R.drawable.ic_stamina_s)
            card.findViewById<View>(R.id.metricView)?.setBackgroundResource(if (i in bgRes.indices) bgRes[i] else R.drawable.shin_data_item_1)
            card.findViewById<TextView>(R.id.titleTv)?.text = "--"
        }
    }

    private fun bindLatestMetrics(model: ShinTrainModel?) {
        // Score order is stamina, speed, explosiveness, balance, strength, matching the titles set
        // in setupMetricCards.
        val scores = if (model == null) {
            arrayOf("--", "--", "--", "--", "--")
        } else {
            val metrics = model.getPerformance()
            arrayOf(
                metrics.stamina.score.toString(), metrics.speed.score.toString(),
                metrics.explosiveness.score.toString(), metrics.balance.score.toString(),
                metrics.strength.score.toString()
            )
        }
        for (i in 0 until mBinding.metricsRow.childCount) {
            mBinding.metricsRow.getChildAt(i).findViewById<TextView>(R.id.titleTv)
                ?.text = if (i in scores.indices) scores[i] else "--"
        }
    }

    private fun bindUserStats(stat: UserStats?) {
        if (stat == null) {
            mBinding.totalDistanceTv.text = "0"
            mBinding.totalDurationTv.text = "0"
        } else {
            // totalRunningDistance is divided by 1000. Values of 100 or more show whole numbers,
            // e.g. 150000 gives "150". Smaller values keep one decimal, e.g. 12345 gives 12.345,
            // times 10 rounds to 123, shown as "12.3".
            val distance = stat.totalRunningDistance / 1000f
            mBinding.totalDistanceTv.text = if (distance >= 100) {
                (distance.roundToInt()).toString()
            } else {
                String.format("%.1f", (distance * 10f).roundToInt() / 10f)
            }
            // totalDurationSec is divided by 60 and rounded, e.g. 5430 gives 90.5, which rounds to
            // 91.
            mBinding.totalDurationTv.text = (stat.totalDurationSec / 60f).roundToInt().toString()
        }
    }

    private fun bindSummaryAndTrend(trainModels: List<ShinTrainModel>) {
        // bindTrend returns the model it chose to show. When that is null, latestTimeTv keeps its
        // previous text.
        val trendModel = closeTrendCard.bindTrend(trainModels)
        if (trendModel != null) {
            // The pattern uses unpadded month and day, e.g. "2024.3.5" rather than "2024.03.05".
            mBinding.latestTimeTv.text = TimeUtils.millis2String(trendModel.startTime, "yyyy.M.d")
        }
    }

    // ===== 成就进度 =====

    private val imageViews by lazy { arrayOf(mBinding.medalDebutImg, mBinding.medal10Img, mBinding.medal20Img, mBinding.medal50Img) }
    /**
     * These lazily built arrays are indexed in parallel: slot i is the same medal slot in
     * imageViews, titleTVs and progressViews.
     */
    private val titleTVs by lazy { arrayOf(mBinding.medalDebutTitleTv, mBinding.medal10TitleTv, mBinding.medal20TitleTv, mBinding.medal50TitleTv) }
    private val progressViews by lazy { arrayOf(mBinding.medalDebutProgressTv, mBinding.medal10ProgressTv, mBinding.medal20ProgressTv, mBinding.medal50ProgressTv) }

    private fun bindAchievementProgress(badges: List<ShinGuardViewModel.TempBadge>) {
        // Only min(badges, 4) slots are filled. Extra badges are ignored, and slots without a
        // badge keep their old content.
        for (i in 0 until minOf(badges.size, imageViews.size)) {
            var badge = badges[i]
            // 最后一格已获得时，改为展示第一个未获得的勋章
            if (i == imageViews.size - 1) {
                badge = (if (badge != null && badge.timestamp > 0) {
                    badges.firstOrNull { it.timestamp == 0L }
                } else null) ?: badge
            }
            titleTVs[i].text = badge.badgeType.cnValue
            // A badge counts as earned when its timestamp is above 0. Earned badges load the lit
            // image and show the earned date; unearned ones load the unlit image and show progress
            // as count/threshold, e.g. "7/10".
            if (badge.timestamp > 0) {
                badge.badgeType.loadImage(imageViews[i], true)
                progressViews[i].text = TimeUtil.formatByType(badge.timestamp, "yyyy.MM.dd")
            } else {
                badge.badgeType.loadImage(imageViews[i], false)
                progressViews[i].text = "${badge.count}/${badge.getThreshold()}"
            }
        }
    }
}
