/*
 * Edits the fields of the user's star card: shirt number, team, position and half-length photo.
 * Changes go straight into the userInfo object taken from BaseApp, and isChanged records that
 * something changed. Team and position come back from chooser activities through onActivityResult.
 * The number comes from a picker dialog, and the photo comes from the camera or gallery after
 * permissions are granted. Done saves through UserInfoPresenter and stores userInfo back in
 * BaseApp only if isChanged is set, then closes the screen.
 */
package com.bravalin.insaitjoy.modules.starcard

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bravalin.insait.common.picker.CommonBottomSheet
import com.bravalin.insait.common.picker.NumberSinglePicker
import com.bravalin.insait.modules.user.presenter.UserInfoPresenter
import com.bravalin.insait.modules.user.ui.PlayerInfoSectionView
import com.bravalin.insaitjoy.modules.datainfo.choose.TeamChooseActivity
import com.bravalin.insaitjoy.modules.train.ShinLocationChooseActivity
import com.bravalin.insaitjoyball.BaseActivity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.shinguard.model.TeamModel
import com.bravalin.insaitjoyball.modules.picture.PictureSelectHelper
import com.bravalin.insaitjoyball.utils.FileUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

class ShinStarCardEditActivity : BaseActivity() {
    /**
     * Set only when a new value is actually applied; it decides whether onSaveUserInfo contacts
     * the presenter at all.
     */
    private var isChanged = false
    private var mRxPermissions: RxPermissions? = null
    private var mBottomSheet: CommonBottomSheet? = null
    private var mNumberPicker: NumberSinglePicker? = null

    /**
     * Taken once when the activity is created; every edit below mutates this object until it is
     * saved.
     */
    private var userInfo = BaseApp.getInstance().userInfo

    private var mPresenter: UserInfoPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shin_star_card_edit)
        setupTitle("编辑球星卡")

        initView()
        mRxPermissions = RxPermissions(this)
        mPresenter = UserInfoPresenter(this, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed returns from a chooser leave userInfo and isChanged untouched.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                TeamChooseActivity.TEAM_CODE -> {
                    val team = data!!.getParcelableExtra<TeamModel>("USER_TEAM")
                    // A null extra does not mark a change, but the team views are still refreshed
                    // from the current values.
                    if (team != null) {
                        isChanged = true

                        userInfo.priorityGroupId = team.teamId.toLong()
                        userInfo.priorityGroupName = team.name
                        userInfo.priorityGroupLogo = team.logo
                    }
                    updateTeam()
                }
                ShinLocationChooseActivity.LOCATION_CODE -> {
                    val position = data!!.getStringExtra("USER_POSITION")
                    if (position != null) {
                        isChanged = true
                        userInfo.cardPosition = position
                    }
                    updatePosition()
                }
            }
        }
    }

    private fun initView() {
        this.findViewById<PlayerInfoSectionView>(R.id.numberLayout).setOnClickListener {
            showNumberDialog(userInfo.shirtNumber)
        }
        this.findViewById<LinearLayout>(R.id.teamSelectLayout).setOnClickListener {
            TeamChooseActivity.redirectTo(
                this
            )
        }

        this.findViewById<PlayerInfoSectionView>(R.id.positionSelectLayout)
            .setOnClickListener {
                ShinLocationChooseActivity.redirectTo(this, false)
            }

        this.findViewById<ImageButton>(R.id.avatarImgBtn).setOnClickListener {
            showAvatarPickerDialog()
        }
        this.findViewById<Button>(R.id.doneBtn).setOnClickListener { onDoneClick() }

        // A newly picked local file in tempCardProfile takes precedence over the saved
        // cardProfileUrl, which is loaded through the proxy URL. The tip text switches between the
        // change prompt and the add prompt, depending on whether any photo exists.
        if (userInfo.tempCardProfile != null) {
            Glide.with(this)
                .load(userInfo.tempCardProfile)
                .placeholder(R.mipmap.ic_add_star_card)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(this.findViewById<ImageButton>(R.id.avatarImgBtn))
            this.findViewById<TextView>(R.id.avatarTipTv)
                .text = "更改个人半身照"
        } else if (!TextUtils.isEmpty(userInfo.cardProfileUrl)) {
            Glide.with(this)
                .load(BaseApp.getProxy().getProxyUrl(userInfo.cardProfileUrl))
                .placeholder(R.mipmap.ic_add_star_card)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(this.findViewById<ImageButton>(R.id.avatarImgBtn))
            this.findViewById<TextView>(R.id.avatarTipTv)
                .text = "更改个人半身照"
        } else {
            this.findViewById<TextView>(R.id.avatarTipTv)
                .text = "添加个人半身照"
        }
    }

    /**
     * Also runs after onActivityResult when returning from a chooser, so the number, team and
     * position rows always show the latest userInfo values.
     */
    override fun onResume() {
        super.onResume()
        updateNumber()
        updateTeam()
        updatePosition()
    }

    private fun updateNumber() {
        // A shirt number of 0 is treated as unset, so the row keeps its layout default.
        if (userInfo.shirtNumber != 0) {
            this.findViewById<PlayerInfoSectionView>(R.id.numberLayout)
                .setTextValue(userInfo.shirtNumber.toString())
        }
    }

    private fun updateTeam() {
        // Name and logo are updated separately, so a team with a name but no logo leaves the
        // previous logo image in place.
        if (userInfo.priorityGroupName != null) {
            this.findViewById<TextView>(R.id.teamNameTv)
                .text = userInfo.priorityGroupName
        }
        if (userInfo.priorityGroupLogo != null) {
            Glide.with(this)
                .load(BaseApp.getProxy().getProxyUrl(userInfo.priorityGroupLogo))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(this.findViewById<ImageView>(R.id.teamLogoImgView))
        }
    }

    private fun updatePosition() {
        if (userInfo.cardPosition != null) {
            this.findViewById<PlayerInfoSectionView>(R.id.positionSelectLayout)
                .setTextValue(userInfo.cardPosition)
        }
    }

    private fun onDoneClick() {
        if (onSaveUserInfo()) {
            finish()
        }
    }

    /**
     * Returns true in every case, so onDoneClick always finishes the activity. With no change,
     * nothing is sent to the presenter.
     */
    private fun onSaveUserInfo(): Boolean {
        if (isChanged) {
            mPresenter?.onSaveUserInfo(userInfo)
            BaseApp.getInstance().userInfo = userInfo
        }
        return true
    }

    private fun showNumberDialog(selectedNumber: Int) {
        val dialog = NumberSinglePicker(this)
        dialog.setTitleText(resources.getString(R.string.share_number))
        // Offers numbers 1 to 99, so index 0 corresponds to number 1.
        dialog.setRange(1, 99, "")
        dialog.setSelectedItem(selectedNumber)
        dialog.setOnSinglePickListener(object : NumberSinglePicker.OnSinglePickListener {
            override fun onSinglePicked(index: Int, item: String) {
                // Converts the zero-based index to the shirt number; picking index 6 stores 7.
                userInfo.shirtNumber = index + 1
                updateNumber()
                isChanged = true
            }

            override fun onCancel() {
            }
        })
        dialog.show()
        this.mNumberPicker = dialog
    }

    private fun showAvatarPickerDialog() {
        val titles = resources
            .getStringArray(R.array.file_select_item)
        // Closes a number picker that may still be open, so the photo sheet does not appear over
        // it.
        if (mNumberPicker != null) {
            mNumberPicker!!.dismiss()
        }
        // Returns early if a sheet is already showing, so a second tap does not stack another
        // sheet.
        if (mBottomSheet != null && mBottomSheet!!.isShowing) {
            return
        }
        mBottomSheet = CommonBottomSheet(this, titles[0], titles[1])
        mBottomSheet!!.setCommonBottomSheetListener { position, title ->
            if (position == 1) {
                mRxPermissions!!.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .subscribe { isGranted ->
                        if (isGranted) {
                            PictureSelectHelper.showCamera(this@ShinStarCardEditActivity, mPictureCallback)
                        }
                    }
            } else {
                mRxPermissions!!.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .subscribe { isGranted ->
                        if (isGranted) {
                            PictureSelectHelper.showGallery(
                                this@ShinStarCardEditActivity, mPictureCallback
                            )
                        }
                    }
            }
        }
        mBottomSheet!!.show()
    }

    /**
     * Receives the camera or gallery result and uses only the first media item; an empty result or
     * a cancel changes nothing.
     */
    private val mPictureCallback: OnResultCallbackListener<LocalMedia> = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            if (result.isNotEmpty()) {
                val media = result[0]
                // The update is deferred through mHandler rather than run inside the picker
                // callback.
                mHandler.post {
                    isChanged = true

                    val headFile = File(media.cutPath)
                    // Compresses the file on disk toward a target of 1048576 (1024 * 1024) before
                    // it is displayed and stored.
                    FileUtils.compressBmpFileToTargetSize(headFile, (1024 * 1024).toLong())
                    Glide.with(this@ShinStarCardEditActivity)
                        .load(headFile)
                        .placeholder(R.mipmap.ic_add_star_card)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(this@ShinStarCardEditActivity.findViewById<ImageButton>(R.id.avatarImgBtn))
                    // Stored as a pending file rather than a URL, so initView prefers it next time
                    // and the presenter receives it with the other fields on save.
                    userInfo.tempCardProfile = headFile
                }
            }
        }

        override fun onCancel() {}
    }

    companion object {
        @JvmStatic
        fun redirectTo(context: Context) {
            val intent = Intent(context, ShinStarCardEditActivity::class.java)
            context.startActivity(intent)
        }
    }
}
