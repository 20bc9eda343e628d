/*
 * An Android screen for editing the user's star card: shirt number, team, position, card style and
 * card avatar, all written straight into the UserInfo object taken from BaseApp. Team, position
 * and style are picked in other activities whose results arrive in onActivityResult, while number
 * and avatar are picked in place through a number picker and a bottom sheet. Every accepted edit
 * sets isChanged, and onResume redraws the fields from userInfo. The done button closes at once
 * when nothing changed; otherwise it shows a progress dialog and asks UserInfoPresenter to save,
 * and the screen closes only when the presenter calls onSaveResult.
 */
package com.bravalin.insaitjoyball.modules.setting.starcard

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
import coil.load
import coil.transform.CircleCropTransformation
import com.bravalin.insait.common.picker.CommonBottomSheet
import com.bravalin.insait.common.picker.NumberSinglePicker
import com.bravalin.insait.model.common.CountryModel
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.modules.user.presenter.UserInfoPresenter
import com.bravalin.insait.modules.user.ui.IModifyUserInfoView
import com.bravalin.insaitjoy.modules.datainfo.choose.TeamChooseActivity
import com.bravalin.insaitjoy.modules.train.ShinLocationChooseActivity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivityShinStarCardEditBinding
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.modules.picture.PictureSelectHelper
import com.bravalin.insaitjoyball.utils.FileUtils
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity
import com.bravalin.shinguard.model.TeamModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class ShinStarCardEditActivity : BaseActivity<ActivityShinStarCardEditBinding>() {

    /**
     * Set to true by every accepted edit and never reset here; it decides whether the done button
     * saves or simply finishes.
     */
    var isChanged: Boolean = false
    private var mBottomSheet: CommonBottomSheet? = null
    private var mNumberPicker: NumberSinglePicker? = null
    private var mPresenter: UserInfoPresenter? = null
    /**
     * Edits are written into this object as they happen, before any save request.
     */
    var userInfo: UserInfo = BaseApp.getInstance().userInfo
    /**
     * Holds the default only until initView replaces it from userInfo.cardTplType.
     */
    private var mType : ShinStarCardType = ShinStarCardType.CARD_TYPE_1


    companion object {
        @JvmStatic
        fun redirectTo(context: Context) {
            val intent = Intent(context, ShinStarCardEditActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun bindView(): ActivityShinStarCardEditBinding {
        return ActivityShinStarCardEditBinding.inflate(layoutInflater)
    }

    /**
     * The back button finishes without saving, even when isChanged is true.
     */
    override fun initEvent() {
        mBinding.titlebar.imgCommonBack.clickNoRepeat {
            finish()
        }
    }

    override fun initView() {
        configStationBar(mBinding.titlebar.root)
        mBinding.titlebar.imgCommonBack.setImageResource(R.drawable.ic_close_white)
        mBinding.titlebar.tvCommonTitle.text = "编辑球星卡"
        mBinding.titlebar.tvCommonTitle.setTextColor(ContextCompat.getColor(this, R.color.white))

        // A null cardTplType falls back to CARD_TYPE_1, but valueOf throws if the stored string
        // names no constant of ShinStarCardType.
        mType = ShinStarCardType.valueOf(userInfo.cardTplType ?: ShinStarCardType.CARD_TYPE_1.toString())
        mPresenter = UserInfoPresenter(this, null)
        // Only onSaveResult acts; it finishes the screen whether the save succeeded or not.
        mPresenter?.setModifyUserInfoCallback(object : IModifyUserInfoView {
            override fun setCountries(countries: MutableList<CountryModel>?) {
            }

            override fun saveHeadImageResult(imgUrl: String?) {
            }

            override fun saveUserBgImageResult(imgUrl: String?) {
            }

            override fun onResponseSaveUserBg(imgPath: String?) {
            }

            override fun onSaveBgImageResult(isSuccess: Boolean) {
            }

            override fun onResponseSaveAvatar(imgPath: String?) {
            }

            override fun onBindFacebookResult(isSuccess: Boolean, isBindFacebook: Boolean) {
            }

            override fun onSaveResult(isSuccess: Boolean) {
                finish()
            }

        })


        // The picker opens on the current shirt number; team, position and style open other
        // activities whose results are handled in onActivityResult.
        mBinding.numberLayout.clickNoRepeat {
            showNumberDialog(userInfo.shirtNumber)
        }
        mBinding.teamSelectLayout.clickNoRepeat {
            TeamChooseActivity.redirectTo(this)
        }
        mBinding.positionSelectLayout.clickNoRepeat {
            ShinLocationChooseActivity.redirectTo(this, false)
        }
        mBinding.styleSelectLayout.clickNoRepeat {
            ShinStarCardTypeActivity.redirectForResult(this, mType.toString())
        }
        mBinding.avatarImgBtn.clickNoRepeat {
            showAvatarPickerDialog()
        }
        mBinding.doneBtn.clickNoRepeat {
            onDoneClick()
        }

        // The avatar source is chosen by priority: an unsaved local file from the picture picker
        // first, then cardProfileUrl passed through the proxy, then the general avatar; with none
        // of these the layout's own image stays.
        if (userInfo.tempCardProfile != null) {
            mBinding.avatarImgBtn.load(userInfo.tempCardProfile) {
                placeholder(R.drawable.ic_star_card_head)
                error(R.drawable.ic_star_card_head)
                transformations(CircleCropTransformation())
            }
        } else if (!TextUtils.isEmpty(userInfo.cardProfileUrl)) {
            mBinding.avatarImgBtn.load(BaseApp.getProxy().getProxyUrl(userInfo.cardProfileUrl)) {
                placeholder(R.drawable.ic_star_card_head)
                error(R.drawable.ic_star_card_head)
                transformations(CircleCropTransformation())
            }
        } else if (!userInfo.avatar.isNullOrEmpty()) {
            mBinding.avatarImgBtn.load(userInfo.avatar) {
                placeholder(R.drawable.ic_star_card_head)
                error(R.drawable.ic_star_card_head)
                transformations(CircleCropTransformation())
            }
        }
        mBinding.avatarTipTv.text = "更换球星卡形象"
    }

    override fun initData() {

    }

    /**
     * onActivityResult runs before onResume, so values returned by the chooser screens are already
     * in userInfo when these refreshes run.
     */
    override fun onResume() {
        super.onResume()
        updateNumber()
        updateTeam()
        updatePosition()
        updateCardType()
    }

    private fun updateNumber() {
        // A shirt number of 0 counts as unset, so the row keeps its existing text.
        if (userInfo.shirtNumber != 0) {
            mBinding.numberLayout.setTextValue(userInfo.shirtNumber.toString())
        }
    }

    private fun updateTeam() {
        // A null team name leaves the row unchanged rather than clearing it.
        if (userInfo.priorityGroupName != null ) {
            mBinding.teamSelectLayout.setTextValue(userInfo.priorityGroupName)
        }
    }

    private fun updatePosition() {
        if (userInfo.cardPosition != null ) {
            mBinding.positionSelectLayout.setTextValue(userInfo.cardPosition)
        }
    }

    private fun updateCardType() {
        mBinding.styleSelectLayout.setImageValue(mType.skinImgRes)
    }

    override fun prepareData(intent: Intent) {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == TeamChooseActivity.TEAM_CODE) {
                // The team's id is widened to Long, and its name and logo are stored together so
                // the three priorityGroup fields describe the same team.
                val team = data!!.getParcelableExtra<TeamModel>("USER_TEAM")
                if (team != null) {
                    isChanged = true
                    userInfo.priorityGroupId = team.teamId.toLong()
                    userInfo.priorityGroupName = team.name
                    userInfo.priorityGroupLogo = team.logo
                }
                updateTeam()
            } else if (requestCode == ShinLocationChooseActivity.LOCATION_CODE) {
                val position = data!!.getStringExtra("USER_POSITION")
                if (position != null) {
                    isChanged = true
                    userInfo.cardPosition = position

                }
                updatePosition()
            } else if (requestCode == ShinStarCardTypeActivity.TYPE_CODE) {
                val typeStr = data!!.getStringExtra("shin_card_type")
                if (typeStr != null) {
                    isChanged = true
                    userInfo.cardTplType = typeStr
                    // mType is kept in step with cardTplType so the style row image and the next
                    // style chooser both reflect the new choice.
                    mType = ShinStarCardType.valueOf(typeStr)
                }
                updateCardType()
            }
        }
    }

    private fun onDoneClick() {
        // onSaveUserInfo returns true only when there is nothing to save; when a save starts,
        // closing waits for the presenter callback.
        if (onSaveUserInfo()) {
            finish()
        }
    }

    private fun onSaveUserInfo(): Boolean {
        // Returns false while a save is in flight so onDoneClick does not finish before
        // onSaveResult does.
        if (isChanged) {
            TipHelper.showProgressDialog(this)
            mPresenter?.onSaveUserInfo(userInfo)
            return false
        } else {
            return true
        }
    }

    private fun showNumberDialog(number: Int) {
        val numberPicker = NumberSinglePicker(this)
        numberPicker.setTitleText(resources.getString(R.string.share_number))
        // The picker offers 1 to 99, and the listener turns the zero-based index back into a
        // number: index 0 gives 1, index 22 gives 23.
        numberPicker.setRange(1, 99, "")
        numberPicker.setSelectedItem(number)
        numberPicker.setOnSinglePickListener(object : NumberSinglePicker.OnSinglePickListener {
            override fun onSinglePicked(index: Int, item: String) {
                userInfo.shirtNumber = index + 1
                updateNumber()
                isChanged = true
            }

            override fun onCancel() {
            }

        })
        numberPicker.show()
        mNumberPicker = numberPicker
    }


    private fun showAvatarPickerDialog() {
        val selectItems = resources.getStringArray(R.array.file_select_item)
        // Any number picker opened earlier is dismissed first, and a second bottom sheet is not
        // stacked over one already showing.
        mNumberPicker?.dismiss()
        if (mBottomSheet?.isShowing == true) {
            return
        }
        val bottomSheet = CommonBottomSheet(this, selectItems[0], selectItems[1])
        mBottomSheet = bottomSheet
        bottomSheet.setCommonBottomSheetListener { position, title ->
            val isTop = true
            // Position 1 opens the camera; every other position opens the gallery, and both report
            // to mPictureCallback.
            when (position) {
                1 -> {
                    PictureSelectHelper.showCamera(this, isTop, mPictureCallback)
                }

                else -> {
                    PictureSelectHelper.showGallery(this, isTop, mPictureCallback)
                }
            }
        }
        bottomSheet.show()
    }

    /**
     * Only the first returned item is used, taken from its cropped path.
     */
    private val mPictureCallback = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            if (result.isNotEmpty()) {
                val localMedia = result[0]
                // The change flag, compression, preview and stored file are all handled inside one
                // coroutine on mainScope, in that order.
                mainScope.launch {
                    isChanged = true
                    val tempFile = File(localMedia.cutPath)
                    // The file is compressed toward 1 * 1024 * 1024 = 1,048,576 bytes before it is
                    // shown.
                    FileUtils.compressBmpFileToTargetSize(tempFile, 1 * 1024 * 1024)
                    mBinding.avatarImgBtn.load(tempFile) {
                        placeholder(R.drawable.ic_star_card_head)
                        error(R.drawable.ic_star_card_head)
                        transformations(CircleCropTransformation())
                    }
                    // Keeping the file on userInfo lets initView prefer it over the saved URLs the
                    // next time this screen opens.
                    userInfo.tempCardProfile = tempFile
                }
            }
        }

        // Cancelling leaves both the avatar and isChanged unchanged.
        override fun onCancel() {
        }
    }
}
