/*
 * Lists recorded football videos in a two-column grid. Title rows span both columns. loadData
 * fills mList from VideoInfoDbHelper, and the adapter holds that same list. Tapping a video opens
 * TrainResultActivity with a video-only HistoryEntity. In edit mode, a delete goes through a
 * confirmation alert to deleteVideo. deleteVideo removes the database rows and the file on a
 * worker thread, then reloads on the UI thread. The edit button keeps the adapter's edit state and
 * its own label in step.
 */
package com.bravalin.insaitjoyball.modules.football

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insait.modules.home.common.EDeviceType
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.FootActivityVideoBinding
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity
import com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview.VideoInfoEntity
import com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview.VideoInfoListOnItemClickListener
import com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview.VideoListRecyclerViewAdapter
import com.bravalin.insaitjoyball.modules.train.TrainResultActivity
import com.bravalin.insaitjoyball.modules.train.db.VideoInfoDbHelper
import com.bravalin.insaitjoyball.modules.train.entity.TrainVideoModel
import com.bravalin.insaitjoyball.utils.FileUtils
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity
import java.io.File
import kotlinx.coroutines.launch

class FootballVideoActivity : BaseActivity<FootActivityVideoBinding>() {
    /**
     * Tracks whether edit mode is on; setEdit changes it together with the button text and colour.
     */
    private var isEdit = false
    private val mList = ArrayList<VideoInfoEntity>()
    /**
     * The adapter gets mList itself, so positions from its callbacks index straight into mList.
     */
    private val mAdapter by lazy {
        VideoListRecyclerViewAdapter(this, mList)
    }

    private val mVideoDbHelper by lazy {
        VideoInfoDbHelper(this)
    }

    override fun bindView(): FootActivityVideoBinding {
        return FootActivityVideoBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent) {
    }

    override fun initView() {
        configStationBar(mBinding.topBar)
        //设置布局管理器
        val gridLayoutManager = GridLayoutManager(this, 2)
        //      设置头部横跨的个数
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Rows marked as titles take both spans, and video rows take one. For example, title,
            // video, video gives one full-width row and then one row with two cells.
            override fun getSpanSize(position: Int): Int {
                //               true 让其在R.id.recyclerView中占满整行
                if (mList[position].isTitle) {
                    return 2
                }
                //               false 一个位置占一行中的一个位置
                return 1
            }
        }
        mBinding.recyclerView.layoutManager = gridLayoutManager
        mBinding.recyclerView.adapter = mAdapter
        //设置点击事件
        mAdapter.setOnItemClickListener(object : VideoInfoListOnItemClickListener() {
            override fun onItemClick(itemView: View, position: Int) {
                val videoInfoEntity = mList[position]
                if (!videoInfoEntity.isTitle) {
                    // The entity is built from the item's train type and time type. It is flagged
                    // video-only, with uuid taken from trainId and the single videoId as its video
                    // ids.
                    val historyEntity = HistoryEntity(
                        videoInfoEntity.geteTrainType(), videoInfoEntity.trainTimeType
                    )
                    historyEntity.isOnlyVideo = true
                    historyEntity.uuid = videoInfoEntity.trainId
                    historyEntity.setVideoIds(videoInfoEntity.videoId)
                    TrainResultActivity.redirectTo(this@FootballVideoActivity, historyEntity)
                }
            }

            override fun onDeleteClick(itemView: View, position: Int) {
                val clickListener =
                    DialogInterface.OnClickListener { _, _ -> deleteVideo(position) }
                val messageAlert = MessageAlert(this@FootballVideoActivity, clickListener)
                messageAlert.setTitle(R.string.delete_video_title)
                messageAlert.setMessage(R.string.delete_video_tip)
                messageAlert.show()
            }
        })
    }

    override fun initData() {
        loadData()
    }

    override fun initEvent() {
        mBinding.imgCommonBack.clickNoRepeat {
            finish()
        }
        // The adapter is switched first; then setEdit flips isEdit and restyles the button.
        mBinding.editBtn.clickNoRepeat {
            if (!isEdit) {
                mAdapter.setEdit(true)
            } else {
                mAdapter.setEdit(false)
            }
            setEdit(!isEdit)
        }
    }

    private fun setEdit(edit: Boolean) {
        isEdit = edit
        if (isEdit) {
            mBinding.editBtn.setText(R.string.button_complete)
            mBinding.editBtn.setTextColor(
                ContextCompat.getColor(
                    mBinding.editBtn.context, R.color.theme_green
                )
            )
        } else {
            mBinding.editBtn.setText(R.string.button_edit)
            mBinding.editBtn.setTextColor(
                ContextCompat.getColor(
                    mBinding.editBtn.context, R.color.color_8f
                )
            )
        }
    }

    private fun deleteVideo(position: Int) {
        // Database and file work run on a worker thread. loadData is then run on the main thread,
        // so the adapter's list only changes there.
        Thread {
            // A position no longer inside the list does nothing at all, and no reload follows.
            if (mList.size > position) {
                val videoInfoEntity = mList[position]
                // The model is looked up by videoId, and every row tied to that model is then
                // deleted.
                val trainVideoModel: TrainVideoModel = mVideoDbHelper.queryModelById(videoInfoEntity.videoId)
                mVideoDbHelper.deleteAllByModel(trainVideoModel)
                //删除视频
                val file = File(FileUtils.getVideoPath(videoInfoEntity.videoId))
                // The success tip shows only if the video file existed. The database rows are
                // removed either way.
                if (file.exists()) {
                    file.delete()
                    TipHelper.showTip(this, "删除成功")
                }
                runOnUiThread { loadData() }
            }
        }.start()
    }

    private fun loadData() {
        //全部数据库数据
        val dbList = mVideoDbHelper.queryAllList(EDeviceType.FOOTBALL)
        // loadData runs on the UI thread only (deleteVideo posts it there); the clear and refill
        // happen under the list's lock.
        synchronized(mList) {
            mList.clear()
            mList.addAll(dbList)
        }
        // With zero rows only the empty layout is shown. Otherwise the grid is shown and the
        // adapter gets the refilled list.
        mainScope.launch {
            if (mList.size == 0) {
                mBinding.recyclerView.visibility = View.GONE
                mBinding.emptyLayout.visibility = View.VISIBLE
            } else {
                mBinding.emptyLayout.visibility = View.GONE
                mBinding.recyclerView.visibility = View.VISIBLE
                mAdapter.replaceAll(mList)
            }
        }
    }
}
