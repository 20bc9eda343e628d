/*
 * Runs the shin-guard home tab: a header with the player's scores and valuation, schedule and rank
 * cards, a training-record list, and an intro video when no shin guard is present. Each LiveData
 * of ShinGuardViewModel is observed in initEvent and written into views or into mTrainModels,
 * which the adapter's click callback and the sync dialog's close callback both read. onResume
 * picks between the data view and the video, refreshes the header and the device row, then asks
 * the view model to fetch every section again. Syncing runs onSyncBtnPressed, then the permission
 * checks, then showSyncDialog. Video state lives in fields so that onPause and showVideo can pick
 * up where playback stopped.
 */
package com.bravalin.insaitjoyball.modules.shin

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insait.common.dialog.ShinSyncDialog
import com.bravalin.insait.common.helper.JumpAppHelper
import com.bravalin.insait.httpclient.ApiBaseUrl
import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insait.modules.user.ModifyUserInfoActivity
import com.bravalin.insaitjoy.common.ShinConstant
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.BaseWebActivity
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.FragmentShinGuardBinding
import com.bravalin.insaitjoyball.ext.getStringById
import com.bravalin.insaitjoyball.ext.getWebUrl
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.ext.showPersonHome
import com.bravalin.insaitjoyball.modules.flutter.dialog.FlutterWorthFlowActivity
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.setting.InsaitPlayerScore
import com.bravalin.insaitjoyball.modules.shin.info.ShinDeviceActivity
import com.bravalin.insaitjoyball.modules.sto.choice.StoShinActivity
import com.bravalin.insaitjoyball.utils.DeviceUtil
import com.bravalin.insaitjoyball.utils.PermissionUtil
import com.bravalin.insaitjoyball.utils.StatusBarUtil
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.net.LoadState
import com.bravalin.insaitlib.ui.base.BaseVmFragment
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ShinguardFragment : BaseVmFragment<FragmentShinGuardBinding, ShinGuardViewModel>() {

    /**
     * Created in configRecycler and null until then; the list observer pushes each new list into
     * it.
     */
    var mRecordAdapter: ShinGuardAdapter? = null

    /**
     * The dialog currently or last shown by showSyncDialog, which checks it so that a second sync
     * dialog is not opened over a visible one.
     */
    private var mSyncDialog: ShinSyncDialog? = null

    /**
     * Filled in place on every list emission, so an adapter position indexes the same entry here;
     * the record-click callback and onSuccessAlterClosed read from it.
     */
    var mTrainModels = ArrayList<ShinTrainModel>()

    /**
     * Set when the list LiveData emits and cleared just before a sync dialog opens, so it tells
     * the close handler that the list changed after this sync started.
     */
    private var mTrainUpdated = false
    /**
     * Set only in onSyncSuccessfully and cleared with mTrainUpdated when a new sync dialog opens.
     */
    private var mSyncSuccess = false
    /**
     * Set by onActivityResult for request 13002 with RESULT_OK; the next onResume shows the paired
     * tip after 500 ms and then clears it.
     */
    private var showPaired = false
    /**
     * True while the header shows example data; the worth click does nothing in that state.
     */
    private var isExample: Boolean = false

    /**
     * The video views stay null until showVideo inflates the stub for the first time.
     */
    private var mVideoContainer: View? = null
    private var mVideoView: VideoView? = null
    /**
     * Only available once the video is prepared; before that, setMuted stores the flag but cannot
     * change the volume.
     */
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Position saved in onPause; when it is above zero, showVideo seeks to it instead of loading
     * the URI again.
     */
    private var mVideoPosition: Int = 0
    private var mLoadingView: ImageView? = null
    private var mSoundBtn: ImageButton? = null
    /**
     * Bound to the main looper so the delayed tip and the hiding of the loading image run on the
     * UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    
    // Volume control state - default to ambient sound muted
    private var isMuted = true

    override fun bindView(): FragmentShinGuardBinding {
        return FragmentShinGuardBinding.inflate(layoutInflater)
    }

    override fun initView(v: View) {
        // Pads the top bar by the status bar height so its content sits below it.
        StatusBarUtil.setPaddingTop(requireContext(), mBinding.topLayout)

        // Default schedule card text; it stays until the schedule count observer receives a count
        // above zero.
        mBinding.scheduleView.iconImgView.setImageResource(R.drawable.ic_shin_empty_img)
        mBinding.scheduleView.itemTitleTv.setText(R.string.kick_my_team)
        mBinding.scheduleView.itemValueTv.setText(R.string.kick_schedule_empty)

        mBinding.rankView.iconImgView.setImageResource(R.drawable.ic_kick_rank)
        mBinding.rankView.itemTitleTv.setText(R.string.kick_player_rank)

        // The adapter is created here; a list emission that arrives before this still fills
        // mTrainModels, and the null-safe adapter call skips only the redraw.
        configRecycler(mBinding.recordsView.recyclerView)

    }

    override fun initEvent() {
        mBinding.syncBtn.clickNoRepeat {
            onSyncBtnPressed()
        }

        mBinding.scheduleView.root.clickNoRepeat {
            // Tag 4 builds the team page URL in handleWebViewRedirection; the unread mark is sent
            // together with the click.
            handleWebViewRedirection(4)
            viewModel.markRead()
        }

        mBinding.rankView.root.clickNoRepeat {
            // The rank web URL gets an extra query parameter appended to the one returned by
            // getWebUrl.
            val rankUrl = getWebUrl("rank") + "&tab=SEASON_PLAYER"
            BaseWebActivity.redirectTo(requireActivity(), rankUrl, "", true, false)
        }

        mBinding.topInfoView.staminaView.clickNoRepeat {
            requireActivity().showPersonHome(BaseApp.getInstance().userId_2, 2)
        }
        mBinding.topInfoView.scoreBtn.clickNoRepeat {
            requireActivity().showPersonHome(BaseApp.getInstance().userId_2, 2)
        }
        mBinding.topInfoView.worthLayout.clickNoRepeat {
            // In example mode the click is swallowed, so no worth page opens for data that is not
            // the player's own.
            if (!isExample)
                FlutterWorthFlowActivity.startActivity(
                    requireActivity(),
                    BaseApp.getInstance().userId_2
                )
        }
        mBinding.topInfoView.starCardBtn.clickNoRepeat {
            requireActivity().showPersonHome(BaseApp.getInstance().userId_2, 1)
        }
        mBinding.topInfoView.userInfoLayout.clickNoRepeat {
            requireActivity().showPersonHome(BaseApp.getInstance().userId_2)
        }

        // Every dataUpdated emission triggers a new fetchData, whatever value it carries.
        viewModel.dataUpdated.observe(this) {
            viewModel.fetchData()
        }
        // The real score and the example score share showTopTrain and differ only in the example
        // flag.
        viewModel.maxScoreLiveData.observe(this) { maxScore ->
            showTopTrain(maxScore, false)
        }
        viewModel.exampleLiveData.observe(this) { maxScore ->
            showTopTrain(maxScore, true)
        }
        viewModel.listDataLiveData.observe(this) {
            // Cleared and refilled rather than replaced, so references to this list held by
            // callbacks stay valid.
            mTrainModels.clear()
            mTrainModels.addAll(it)
            mTrainUpdated = true
            // The adapter redraw is launched on mainScope; the second argument 0 is passed as it
            // stands.
            mainScope.launch {
                mRecordAdapter?.updateData(mTrainModels, 0)
            }
        }
        // With a count of zero or less the card keeps the empty-schedule text set in initView. For
        // count 3, matchCount is "3场" and the tip string follows it, so itemSpannable colours
        // characters 0 to 2.
        viewModel.scheduleCountLiveData.observe(this) { count ->
            if (count > 0) {
                val matchCount = count.toString() + "场"
                val tip = matchCount + getStringById(R.string.kick_schedule_tip)
                mBinding.scheduleView.itemValueTv.text = itemSpannable(tip, matchCount)
            }
        }
        // A positive rank is written after the prefix text and only its digits are coloured; a
        // rank of zero or less shows fixed text instead.
        viewModel.rankLiveData.observe(this) { rank ->
            if (rank > 0) {
                val rankTip = rank.toString()
                val tip = getStringById(R.string.kick_player_rank_tip) + rankTip
                mBinding.rankView.itemValueTv.text = itemSpannable(tip, rankTip)
            } else {
                mBinding.rankView.itemValueTv.text = "暂无排名"
            }
        }
        viewModel.notifyLiveData.observe(this) {
            mBinding.unreadView.isVisible = it
        }
        // Start shows the progress dialog and Finish dismisses it; Error changes nothing on
        // screen.
        viewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Start -> {
                    TipHelper.showProgressDialog(requireActivity())
                }
                is LoadState.Finish -> {
                    TipHelper.dismissProgressDialog()
                }
                is LoadState.Error -> {

                }
            }
        }
    }

    override fun loadData() {
        // After the view model's initial load, a bound shin suit is also posted to
        // SaActivityPresenter; with no bound suit that step is skipped.
        viewModel.initData()
        BaseApp.getInstance().shinSuitModel?.let {
            SaActivityPresenter.postDevice(requireActivity(), it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The tip is delayed 500 ms, and the flag is cleared only when the tip actually runs.
        if (showPaired) {
            mHandler.postDelayed({
                TipHelper.showTip(context, R.string.tip_shin_paired)
                showPaired = false
            }, 500)
        }
        // The avatar is circle-cropped, and the same drawable is used as both placeholder and
        // error image, so a failed load still shows a default avatar.
        BaseApp.getInstance().userInfo?.let {
            val iconImgView = mBinding.topInfoView.iconImgView
            val request = ImageRequest.Builder(iconImgView.context)
                .data(it.avatar)
                .target(iconImgView)
                .placeholder(R.drawable.ic_avatar_b)
                .error(R.drawable.ic_avatar_b)
                .transformations(CircleCropTransformation())
                .build()
            Coil.imageLoader(iconImgView.context).enqueue(request)
            mBinding.topInfoView.nameTv.text = it.name
        }
        // Checked on every resume, so binding or removing a shin guard elsewhere swaps between the
        // record view and the intro video on return.
        if (BaseApp.getInstance().hasShinguard()) {
            showDataView()
        } else {
            showVideo()
        }
        // With a bound suit the row shows its name and info and hides the bind button; without one
        // it shows the default name and the bind button. Both cases open ShinDeviceActivity on
        // click.
        BaseApp.getInstance().shinSuitModel?.let {
            mBinding.shinNameTv.text = it.name
            mBinding.shinInfoType.visibility = View.VISIBLE
            mBinding.bindBtn.visibility = View.GONE
            mBinding.layoutDevice.clickNoRepeat {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        ShinDeviceActivity::class.java
                    )
                )
            }
        } ?: run {
            mBinding.shinInfoType.visibility = View.GONE
            mBinding.bindBtn.visibility = View.VISIBLE
            mBinding.shinNameTv.setText(R.string.sensor_my_shinguard)
            mBinding.layoutDevice.clickNoRepeat {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        ShinDeviceActivity::class.java
                    )
                )
            }
        }
        // Every section is fetched again on each resume, so returning from a sync, an edit or a
        // web page refreshes the whole tab.
        viewModel.fetchData()
        viewModel.fetchPlayerSchedule()
        viewModel.fetchGoodsUnread()
        viewModel.fetchRank()
        viewModel.fetchUnread()
    }

    override fun onPause() {
        super.onPause()
        // The position is saved before pausing so that showVideo can seek back to it on return.
        mVideoView?.let {
            // 暂停当前未播完的视频位置
            mVideoPosition = it.currentPosition
            it.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video's resources when the fragment is destroyed.
        mVideoView?.suspend()
    }

    /**
     * The example flag and tip are updated before the null check, so a null score still switches
     * the mode but leaves the old numbers on screen.
     */
    private fun showTopTrain(insaitScore: InsaitPlayerScore?, example: Boolean) {
        isExample = example
        val view = mBinding.topInfoView
        view.exampleTipTv.visibility = if (example) View.VISIBLE else View.GONE
        if (insaitScore == null) return
        // roundToInt rounds halves up, so a sumScore of 72.5 becomes 73; the level icon is chosen
        // from 73 and the label reads "/73".
        val score = insaitScore.sumScore.roundToInt()
        view.imgShinRankAvg.setImageResource(ShinConstant.getScoreLevel(score))
        view.tvShinRankScoreAvg.text = "/$score"

        view.shinStaminaAvg.setValue(insaitScore.staminaScore.roundToInt())
        view.shinBalanceAvg.setValue(insaitScore.balanceScore.roundToInt())
        view.shinExplosivenessAvg.setValue(insaitScore.explosivenessScore.roundToInt())
        view.shinSpeedAvg.setValue(insaitScore.speedScore.roundToInt())
        view.shinPowerAvg.setValue(insaitScore.strengthScore.roundToInt())
        // Example mode shows a fixed worth and hides the trend icon; otherwise the valuation is
        // requested and shown only if that request succeeds.
        if (example) {
            view.worthTv.text = "66666"
            view.worthTypeImgView.visibility = View.GONE
        } else {
            viewModel.getPlayerValuation { valuation, growth, success ->
                if (success) {
                    // The callback may arrive off the main thread, so the views are updated inside
                    // mainScope.
                    mainScope.launch {
                        mBinding.topInfoView.worthTv.text = valuation.roundToInt().toString()
                        // The trend icon is shown only when growth is not exactly zero.
                        mBinding.topInfoView.worthTypeImgView.isVisible = growth != 0.0
                    }
                }
            }
        }
    }

    private fun onSyncBtnPressed() {
        // A height or weight of zero stops the sync and opens the profile prompt instead.
        if (BaseApp.getInstance().userInfo.heightInt == 0 || BaseApp.getInstance().userInfo.weightInt == 0) {
            showInfoIncompleteDialog()
            return
        }
        // Without a bound shin suit the binding dialog opens instead of syncing.
        val shinsuit = BaseApp.getInstance().shinSuitModel
        if (shinsuit == null) {
            showBindingDialog()
            return
        }
        // The file permission is requested only after the BLE scan permission is granted, and the
        // sync dialog opens whatever the file permission result is.
        PermissionUtil.bleScanPermission(mContext as Activity) { granted, _ ->
            if (granted) {
                PermissionUtil.readFilePermission(mContext as Activity) { _, _ ->
                    showSyncDialog()
                }
            } else {
                TipHelper.showWarnTip(
                    mContext,
                    R.string.connect_ble_cancel_turn_error
                )
            }
        }
    }

    private fun showBindingDialog() {
        // Confirm goes to binding; the cancel button is restyled as a second action that opens the
        // shin guard store page.
        val alertDialog = MessageAlert(context) { dialog: DialogInterface, _: Int ->
            ShinDeviceActivity.redirectToBind(requireActivity())
            dialog.dismiss()
        }
        alertDialog.showCancelableBtn(true)
        alertDialog.setCancelListener { _, _ ->
            requireActivity().startActivity(Intent(requireActivity(), StoShinActivity::class.java))
        }
        alertDialog.setShowClose(true)
        alertDialog.setConfirmText(R.string.button_go_bind)
        alertDialog.setCancelText(R.string.button_go_buy_shin)
        alertDialog.setCancelTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        alertDialog.setCancelBackground(R.drawable.sl_btn_theme_blue)
        alertDialog.setMessage(R.string.msg_dialog_shin_bind)
        alertDialog.setTitle(R.string.title_dialog_shin_bind)
        alertDialog.show()
    }

    private fun showLocationDialog() {
        // Launched on mainScope so the dialog is built and shown on the main thread.
        mainScope.launch {
            MessageAlert(mContext).apply {
                this.showCancelableBtn(true)
                this.setConfirmText(R.string.button_to_setting)
                this.setCancelText(R.string.button_cancel)
                this.setMessage(R.string.msg_dialog_location_service)
                this.setTitle(R.string.alert_title_tip)
                this.setConfirmListener { _, _ ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    // The settings screen is started from the application object rather than an
                    // activity, which needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApp.getInstance().startActivity(intent)
                }
                this.show()
            }
        }
    }

    /**
     * 当用户信息完善度不高时提醒填写信息
     */
    private fun showInfoIncompleteDialog() {
        val infoAlert = MessageAlert(mContext)
        infoAlert.setTitle("暂时无法同步数据")
        infoAlert.setMessage("您还未填写球员信息，请完善身高、体重等信息。")
        infoAlert.setConfirmText("前往维护信息")
        // Only the confirm button and the close icon are offered.
        infoAlert.showCancelableBtn(false)
        infoAlert.setShowClose(true)
        infoAlert.setConfirmListener { _, _ ->
            ModifyUserInfoActivity.redirectToEdit(requireActivity())
        }
        infoAlert.show()
    }

    private fun showSyncDialog() {
        // Location services must be on for the BLE scan; if they are off, the location dialog
        // opens and no sync starts.
        if (!DeviceUtil.isBleLocationEnable()) {
            showLocationDialog()
            return
        }
        // A second press while the dialog is visible is ignored.
        if (mSyncDialog != null && mSyncDialog?.isShowing == true) return
        // Keeps the screen on for the whole sync; the flag is cleared on cancel or on success.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mSyncDialog = ShinSyncDialog(context as Activity?)
        mSyncDialog?.setSyncDialogListener(object : ShinSyncDialog.ShinSyncDialogListener {
            override fun onClickCancel() {
                mSyncDialog?.dismiss()
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onSyncSuccessfully() {
                mSyncSuccess = true
                viewModel.afterSyncSuccess()
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onSuccessAlterClosed() {
                // Opens the first record only if the sync succeeded, the list has changed since
                // this dialog opened, and the list is not empty.
                if (mSyncSuccess && mTrainUpdated && mTrainModels.isNotEmpty()) {
                    val latest = mTrainModels.first()
                    ShinPerformanceActivity.redirectToHistory(requireActivity(), latest)
                }
            }
        })
        // Reset before showing so that results from an earlier sync cannot trigger the redirect.
        mTrainUpdated = false
        mSyncSuccess = false
        mSyncDialog?.show()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 13002 with RESULT_OK sets the flag; any other result is ignored.
            if (requestCode == 13002) {
                showPaired = true
            }
        }
    }

    private fun showVideo() {
        // When the record view is visible, for example after the shin guard was removed, the
        // paused video is resumed and the views are swapped back.
        if (mBinding.recordsView.root.isVisible) {
            // 恢复之前暂停的视频
            mVideoView?.resume()
            mLoadingView?.visibility = View.VISIBLE
            mBinding.recordsView.root.visibility = View.GONE
            mVideoContainer?.visibility = View.VISIBLE
        }
        
        // 首次创建视频容器和资源
        if (mVideoContainer == null) {
            // A ViewStub can inflate only once; the null check on mVideoContainer keeps this block
            // to the first call.
            val stubVideoContainer = mBinding.stubVideo.inflate()
            mVideoContainer = stubVideoContainer
            mVideoView = stubVideoContainer?.findViewById(R.id.videoView)
            mLoadingView = stubVideoContainer?.findViewById(R.id.loadingView)
            mSoundBtn = stubVideoContainer?.findViewById(R.id.soundBtn)

            // 初始化音量控制按钮
            mSoundBtn?.clickNoRepeat {
                // 根据当前状态切换音量
                if (isMuted) {
                    setMuted(false)
                } else {
                    setMuted(true)
                }
            }

            // The timestamp query makes each request URL unique, so the background image is
            // fetched fresh each time the stub is inflated.
            val imgUrl =
                "https://media.example/shinguard/picture/bg_shinguard.png?v=${System.currentTimeMillis()}"
            mLoadingView?.let {
                val request = ImageRequest.Builder(it.context)
                    .data(imgUrl)
                    .target(it)
                    .placeholder(R.drawable.img_shin_placeholder)
                    .build()
                Coil.imageLoader(it.context).enqueue(request)
            }
        }
        
        // 设置点击事件 - 对于已存在的视图也需要设置
        mVideoContainer?.apply {
            // Set on every call, so the listeners apply to a container that already exists as
            // well.
            findViewById<ImageView>(R.id.leftImgView)?.setOnClickListener {
                showMallAlert()
            }
            findViewById<ImageView>(R.id.rightImgView)?.setOnClickListener {
                JumpAppHelper.toMiniProgram(
                    this@ShinguardFragment.context,
                    "YOUR_MINI_PROGRAM_ID",
                    "modules/supports/supports"
                )
            }
        }
        
        // 启动视频播放
        mVideoView?.apply {
            // A saved position means playback resumes there; otherwise the video is loaded from
            // scratch behind a progress dialog.
            if (mVideoPosition > 0) {
                seekTo(mVideoPosition)
                start()
            } else {
                TipHelper.showProgressDialog(requireActivity(), true)
                val uri =
                    Uri.parse("https://media.example/shinguard/video/intro_video_1.mp4")
                setVideoURI(uri)
                start()

                // 设置准备监听器来配置音量
                setOnPreparedListener { mediaPlayer ->
                    mMediaPlayer = mediaPlayer
                    try {
                        // 设置初始音量为 muted
                        setMuted(true)
                    } catch (e: IllegalStateException) {
                        Log.w("ShinguardFragment", "Failed to configure media player volume", e)
                    }
                    TipHelper.dismissProgressDialog()
                    mVideoView?.visibility = View.VISIBLE
                    mHandler.postDelayed({
                        mLoadingView?.visibility = View.GONE
                    }, 1000)
                }

                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and does not call the completion listener; the progress dialog is still
                // dismissed.
                setOnErrorListener { _, _, _ ->
                    TipHelper.dismissProgressDialog()
                    true
                }
                // Seeking to zero and starting again loops the video.
                setOnCompletionListener {
                    mVideoView?.seekTo(0)
                    mVideoView?.start()
                }
            }
        }
    }

    private fun applyVolumeSettings() {
        // With no player yet, nothing runs, so the flag changes but the icon and volume are
        // applied only once a player exists.
        mMediaPlayer?.apply {
            try {
                if (isMuted) {
                    // 音量关闭状态
                    mSoundBtn?.setImageResource(R.drawable.btn_sound_mute)
                    // Both channels are set to 0 for muted and 1 for full volume.
                    setVolume(0f, 0f)
                } else {
                    // 音量开启状态
                    mSoundBtn?.setImageResource(R.drawable.btn_sound_play)
                    setVolume(1f, 1f)
                }
            } catch (e: IllegalStateException) {
                Log.w("ShinguardFragment", "Failed to set volume due to invalid MediaPlayer state", e)
            }
        }
    }

    /**
     * Toggle the audio mute state
     * @return true if now muted, false if now unmuted
     */
    fun toggleMute(): Boolean {
        // Flips the flag and applies it; the returned value is the new state.
        isMuted = !isMuted
        applyVolumeSettings()
        return isMuted
    }

    /**
     * Set the mute state
     * @param muted true to mute, false to unmute
     */
    fun setMuted(muted: Boolean) {
        isMuted = muted
        applyVolumeSettings()
    }

    /**
     * Get the current mute state
     * @return true if muted, false if unmuted
     */
    fun isMuted(): Boolean {
        return isMuted
    }

    private fun showMallAlert() {
        val alertDialog = MessageAlert(requireActivity())
        // Confirm opens the shop page and cancel opens StoShinActivity; the close icon dismisses
        // without either.
        alertDialog.setConfirmText("标准款")
        alertDialog.setConfirmBackground(R.drawable.sl_btn_theme)
        alertDialog.setConfirmListener { _, _ ->
            JumpAppHelper.toTaoBaoShop(requireActivity(), "YOUR_SHOP_ID")
        }
        alertDialog.setCancelText("DIY订制")
        alertDialog.setCancelTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        alertDialog.setCancelBackground(R.drawable.sl_btn_00b3e3)
        alertDialog.setCancelListener { _, _ ->
            requireActivity().startActivity(Intent(requireActivity(), StoShinActivity::class.java))
        }
        alertDialog.setShowClose(true)
        alertDialog.setTitle("前往购买护腿板")
        alertDialog.show()
    }

    private fun showDataView() {
        // The video is paused only if its container was visible; pausing alone leaves onPause free
        // to save the position later.
        mVideoContainer?.let {
            if (it.isVisible) {
                it.visibility = View.GONE
                // 暂停视频播放
                mVideoView?.pause()
            }
        }
        mBinding.layoutDevice.visibility = View.VISIBLE
        mBinding.syncBtn.visibility = View.VISIBLE
        mBinding.recordsView.root.visibility = View.VISIBLE
        // The listener is set again on every resume, and each call replaces the one before.
        mBinding.recordsView.moreImgView.clickNoRepeat {
            showMoreRecords()
        }
    }

    private fun configRecycler(recycler: RecyclerView) {
        // The records list sits inside the page scroll, so it does not scroll by itself
        recycler.layoutManager = object : LinearLayoutManager(context) {
            // The records list sits inside the page scroll, so it never scrolls on its own.
            override fun canScrollVertically(): Boolean = false
        }
        recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // The position is checked against mTrainModels before indexing, so a click on a position
        // past the end of the list does nothing.
        mRecordAdapter = ShinGuardAdapter(requireActivity()) { pos ->
            if (pos >= 0 && mTrainModels.size > pos) {
                val train = mTrainModels[pos]
                ShinPerformanceActivity.redirectToHistory(requireActivity(), train)
            }
        }
        recycler.adapter = mRecordAdapter
    }

    private fun showMoreRecords() {
        requireActivity().startActivity(Intent(requireActivity(), ShinRecordActivity::class.java))
    }

    /**
     * Colours the first occurrence of highlight in tip, from its start up to its length. For
     * "3场..." with highlight "3场" the span is 0 to 2.
     */
    private fun itemSpannable(tip: String, highlight: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(tip)
        val startIndex = tip.indexOf(highlight)
        val endIndex = startIndex + highlight.length
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the colour while
        // text inserted at its end does not.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.theme_orange
                )
            ),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * Redirect to a web page based on the specified tag and optional scheduleId.
     *
     * @param tag        the tag indicating the page to redirect to (0 schedule create; 1 covenant; 2 passer; 3 recruit; 4 team; 5 schedule; 6 schedule detail)
     * @param scheduleId the schedule ID (only applicable when tag is 6)
     */
    private fun handleWebViewRedirection(tag: Int, scheduleId: Int = 0) {
        var url = ApiBaseUrl.getActivityUrl() + "#/insait8"
        // A null player id becomes an empty query value instead of the text "null".
        val playerId = BaseApp.getInstance().userId_2 ?: ""

        // Determine URL based on tag and scheduleId
        when (tag) {
            0 -> url += "/schedule/create?playerId=$playerId"
            1 -> url += "/covenant?playerId=$playerId"
            2 -> url += "/passer?playerId=$playerId"
            3 -> url += "/recruit?playerId=$playerId"
            4 -> url += "/team?playerId=$playerId"
            5 -> url += "/schedule?playerId=$playerId"
            // The schedule id appears in both the path and the query; for id 12 the suffix is
            // "/schedule/12?playerId=…&scheduleId=12".
            6 -> url += "/schedule/$scheduleId?playerId=$playerId&scheduleId=$scheduleId"
        }

        // Redirect to the web page
        BaseWebActivity.redirectTo(requireActivity(), url, "", true, false)
    }
}
