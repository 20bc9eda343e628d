/*
 * Feedback screen that shows a fixed phone number and a bundled QR image. Tapping the phone row
 * opens the dialer with that number already filled in. Long-pressing the QR image saves the
 * drawable to the gallery. Other screens open it through redirectTo.
 */
package com.bravalin.insait.modules.setting

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivityWechatFeedbackBinding
import com.bravalin.insaitjoyball.utils.ImageTools
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity

class WechatFeedbackActivity : BaseActivity<ActivityWechatFeedbackBinding>() {

    companion object {
        fun redirectTo(ctx: Context) {
            val intent = Intent(ctx, WechatFeedbackActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun initEvent() {
        mBinding.layoutFeedbackPhone.clickNoRepeat {
            // The same number is also written as display text in initView, so a change has to be
            // made in both places.
            val msg = "tel:555 010 0199"
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(msg))
            startActivity(intent)
        }
        mBinding.qrcodeImgView.setOnLongClickListener {
            // 将二维码保存到本地
            val bitmapDrawable = resources.getDrawable(R.drawable.img_feedback_qr, null) as BitmapDrawable
            val bitmap = bitmapDrawable.bitmap
            try {
                ImageTools.saveImageToGallery(this, bitmap)
                TipHelper.dismissProgressDialog()
                TipHelper.showTip(this, R.string.tip_save_success)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returning true consumes the long press.
            true
        }
    }

    override fun initView() {
        configStationBar(mBinding.topBar.root)
        mBinding.topBar.tvCommonTitle.setText(R.string.setting_title_feedback)
        mBinding.topBar.imgCommonBack.clickNoRepeat { finish() }
        mBinding.tvFeedbackPhone.setText("555 010 0199")
    }

    override fun initData() {
    }

    override fun prepareData(intent: Intent) {}

    override fun bindView() = ActivityWechatFeedbackBinding.inflate(layoutInflater)
}
