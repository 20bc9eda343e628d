/*
 * First-run profile screen where the user picks an avatar from the camera or gallery, types a
 * nickname and taps done. The chosen picture is compressed, shown as a circle through Coil and
 * kept as userInfo.tempAvatar. The nickname goes into the same userInfo, which is passed to
 * UserInfoPresenter and also stored back on BaseApp. When the presenter reports the save, the
 * screen opens MainActivity and finishes. One second after start, initData also calls
 * QiniuHelper.getQiniuToken.
 */
package com.bravalin.insait.modules.user

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.bravalin.insait.model.common.CountryModel
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.modules.user.presenter.UserInfoPresenter
import com.bravalin.insait.modules.user.ui.IModifyUserInfoView
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.MainActivity
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivityNewUserBinding
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper
import com.bravalin.insaitjoyball.modules.picture.PictureSelectHelper
import com.bravalin.insaitjoyball.utils.FileUtils
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 新用户
class NewUserActivity: BaseActivity<ActivityNewUserBinding>() {

    companion object {
        @JvmStatic
        fun redirectTo(ctx: Context) {
            ctx.startActivity(Intent(ctx, NewUserActivity::class.java))
        }
    }

    private var mPresenter: UserInfoPresenter? = null
    private var isChanged = false
    /**
     * Read from BaseApp when the activity is created; the avatar and nickname edits change this
     * object before it is saved.
     */
    var userInfo: UserInfo = BaseApp.getInstance().getUserInfo()

    override fun bindView(): ActivityNewUserBinding {
        return ActivityNewUserBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
    }

    override fun initView() {
        // Of these view callbacks only onSaveResult acts. It moves on to MainActivity whether or
        // not isSuccess is true, and it finishes this screen so that back does not return here.
        mPresenter = UserInfoPresenter(this, object : IModifyUserInfoView {
            override fun onSaveResult(isSuccess: Boolean) {
                MainActivity.redirectTo(this@NewUserActivity)
                finish()
            }

            override fun setCountries(countries: MutableList<CountryModel>?) {

            }

            override fun saveHeadImageResult(imgUrl: String?) {

            }

            override fun saveUserBgImageResult(imgUrl: String?) {

            }

            override fun onResponseSaveAvatar(imgPath: String?) {

            }

            override fun onSaveBgImageResult(isSuccess: Boolean) {

            }

            override fun onResponseSaveUserBg(imgPath: String?) {

            }

            override fun onBindFacebookResult(isSuccess: Boolean, isBind: Boolean) {

            }
        })

        val title = "欢迎来到茵战"
        val builder = SpannableStringBuilder(title)
        // In the six-character title the name starts at index 4, so the span runs from 4 up to 6,
        // exclusive, and colors only the last two characters.
        val nameIndex = title.indexOf("茵战")
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_green)), nameIndex, nameIndex+2, SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.titleTv.text = builder
    }

    override fun initEvent() {
        mBinding.iconImgView.clickNoRepeat {
            showSelectIcon()
        }

        mBinding.iconBtn.clickNoRepeat {
            showSelectIcon()
        }

        mBinding.doneBtn.clickNoRepeat {
            onDoneBtnClick()
        }

    }

    override fun initData() {
        // Waits 1000 ms on GlobalScope's default dispatcher, then calls getQiniuToken on mainScope
        // with this activity as context.
        GlobalScope.launch {
            delay(1000)
            mainScope.launch {
                QiniuHelper.getQiniuToken(this@NewUserActivity)
            }
        }
    }

    private fun showSelectIcon() {
        val array = resources.getStringArray(R.array.file_select_item)
        val popup = XPopup.Builder(this)
            .hasNavigationBar(false)
            .isDarkTheme(false)
            .moveUpToKeyboard(false)
            .isDestroyOnDismiss(true)
            .borderRadius(XPopupUtils.dp2px(this, 15f).toFloat())
            .asBottomList(null, array) { position, text ->
                if (position == 1) {
                    // Item position 1 opens the camera, and any other position, including 0, opens
                    // the gallery; both hand results to mPictureCallback.
                    PictureSelectHelper.showCamera(this, true, mPictureCallback)
                } else {
                    PictureSelectHelper.showGallery(this, true, mPictureCallback)
                }
            }
        popup.show()
    }

    /**
     * An empty result changes nothing, and cancelling does nothing.
     */
    private val mPictureCallback: OnResultCallbackListener<LocalMedia?> = object : OnResultCallbackListener<LocalMedia?> {
        override fun onResult(result: ArrayList<LocalMedia?>) {
            if (result.isNotEmpty()) {
                // Only the first item is used, and its cutPath is the file that is compressed and
                // shown.
                val media: LocalMedia = result[0]!!
                mainScope.launch {
                    val file = File(media.cutPath)
                    // The target passed is 1024 * 1024 = 1,048,576 bytes, and the call finishes
                    // before the image is loaded.
                    FileUtils.compressBmpFileToTargetSize(file, 1024 * 1024)
                    // 显示图片
                    val iconImgView: ImageView = mBinding.iconImgView
                    val loader = Coil.imageLoader(iconImgView.context)
                    val request = ImageRequest.Builder(iconImgView.context)
                        .data(file)
                        .target(iconImgView)
                        .placeholder(R.drawable.ic_avatar_b)
                        .error(R.drawable.ic_avatar_b)
                        .transformations(CircleCropTransformation())
                        .build()
                    loader.enqueue(request)
                    // The file is only kept on userInfo here and goes to the presenter with it
                    // when done is tapped.
                    userInfo.tempAvatar = file
                }
            }
        }

        override fun onCancel() {
        }
    }

    private fun onDoneBtnClick() {
        // An empty nickname shows the error_new_user warning and saves nothing, but any nonempty
        // text, even spaces, is accepted.
        if (mBinding.editText.text.toString().isNotEmpty()) {
            userInfo.nickname = mBinding.editText.text.toString()
            TipHelper.showProgressDialog(this@NewUserActivity)
            mPresenter?.onSaveUserInfo(userInfo)
            // Stored on BaseApp right after the save request is made, without waiting for the
            // presenter's answer.
            BaseApp.getInstance().setUserInfo(userInfo)
        } else {
            TipHelper.showWarnTip(this@NewUserActivity, R.string.error_new_user)
        }
    }
}
