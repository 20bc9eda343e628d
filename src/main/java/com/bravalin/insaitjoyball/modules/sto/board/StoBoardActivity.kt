/*
 * Lets the user pick a left and a right board image, preview them, mirror one side onto the other,
 * and return composited images to the caller. Cropped images arrive from StoCropActivity through
 * onActivityResult. setupLeftPath or setupRightPath then records the path, shows the image, and on
 * an IO thread lays a side-specific mask over it into a merge file from StorageHelper. mLeftPath
 * and mRightPath hold the current source images and decide whether submitting is allowed.
 * mHadChanged decides whether leaving asks for confirmation, and submitting sends the merge paths
 * back with RESULT_OK.
 */
package com.bravalin.insaitjoyball.modules.sto.board

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import coil.load
import com.blankj.utilcode.util.FileUtils
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.StoActivityBoardBinding
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ext.insetNavigationBar
import com.bravalin.insaitlib.ui.base.BaseActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoBoardActivity : BaseActivity<StoActivityBoardBinding>() {

    /**
     * Set only when a crop result is accepted in onActivityResult; while it is false, gotoBack
     * finishes without a dialog.
     */
    private var mHadChanged = false

    /**
     * Path of the current left source image, set only by prepareData and by setupLeftPath after
     * the file is confirmed to exist; submitting needs it and the right path to be non-null.
     */
    private var mLeftPath: String? = null

    private var mRightPath: String? = null

    companion object {
        const val BOARD_LEFT_PATH: String = "BOARD_LEFT_PATH"

        const val BOARD_RIGHT_PATH: String = "BOARD_RIGHT_PATH"

        /**
         * Evaluates to 10101.
         */
        const val BOARD_CODE: Int = 10000 + 101;

        // 重定向
        @JvmStatic
        fun redirectTo(ctx: Activity, leftPath: String?, rightPath: String?, requestCode: Int) {
            // Each extra is added only when its path is non-null, so prepareData can treat a
            // missing extra as no image for that side; the result comes back to ctx's
            // onActivityResult under requestCode.
            val intent: Intent = Intent(ctx, StoBoardActivity::class.java)
            leftPath?.let {
                intent.putExtra(BOARD_LEFT_PATH, it)
            }
            rightPath?.let {
                intent.putExtra(BOARD_RIGHT_PATH, it)
            }
            ctx.startActivityForResult(intent, requestCode)
        }
    }

    override fun bindView():StoActivityBoardBinding {
        return StoActivityBoardBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        intent?.let {
            // The value of the extra is never read; a non-null extra only makes the side take
            // StorageHelper's image path. initData later shows it only if that file exists.
            if (intent.getStringExtra(BOARD_LEFT_PATH) != null) { mLeftPath = StorageHelper.stoBoardImagePath(true) }
            if (intent.getStringExtra(BOARD_RIGHT_PATH) != null) { mRightPath = StorageHelper.stoBoardImagePath(false) }
        }
    }

    override fun initView() {
        // 配置顶栏
        configStationBar(mBinding.titleBar.root)
        // The back arrow and the hardware back key both go through gotoBack, so both share the
        // same unsaved-changes check.
        mBinding.titleBar.imgCommonBack.clickNoRepeat { gotoBack() }
        mBinding.titleBar.tvCommonTitle.text = "板身定制"
        insetNavigationBar(this, window.decorView)
        // 转换提示
        mBinding.tvMessageTipDiy.text = createStyledTipText()
    }

    private fun gotoBack() {
        if(!mHadChanged) {
            finish()
            return
        }
        // The only confirm action is finish(); cancelling keeps the activity open with its state.
        val alert = MessageAlert(this)
        alert.setTitle("退出定制？")
        alert.setMessage("返回将退出定制，请确认是否退出？")
        alert.setConfirmText("退出定制")
        alert.setConfirmTextColor(ContextCompat.getColor(this, R.color.white))
        alert.setConfirmBackground(R.drawable.sl_btn_orange)
        alert.setConfirmListener { _,_ -> finish() }
        alert.setCancelText("取消")
        alert.show()
    }

    override
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default finish never runs and gotoBack
        // decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gotoBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initEvent() {
        // Both buttons use the same request code; onActivityResult tells the sides apart by the
        // BOARD_LEFT extra in the result.
        mBinding.btnDiyLeft.clickNoRepeat { StoCropActivity.redirectTo(this, true, StoCropActivity.BOARD_CODE) }
        mBinding.btnDiyRight.clickNoRepeat { StoCropActivity.redirectTo(this, false, StoCropActivity.BOARD_CODE) }

        // 左镜像
        mBinding.btnMirrorLeft.clickNoRepeat {
            // This callback calls mirrorImage directly, so the flip and PNG write happen before
            // the dialog callback returns. On success the right side is replaced, including its
            // merge file.
            val alert = MessageAlert(this) {d, i ->
                val rightPath: String? = mirrorImage(mLeftPath, false)
                rightPath?.let { setupRightPath(it) }
            }
            alert.setTitle("提示")
            alert.setMessage("请确认是否将左板图案镜像至右板")
            alert.show()
        }
        // 右镜像
        mBinding.btnMirrorRight.clickNoRepeat {
            val alert = MessageAlert(this) { d, i ->
                TipHelper.showProgressDialog(this)
                // lifecycleScope launches on the main dispatcher and this block does not switch
                // away from it, so mirrorImage runs on the main thread here as well. If mirroring
                // fails, leftPath is null, the left side stays unchanged and only the progress
                // dialog is dismissed.
                lifecycleScope.launch {
                    val leftPath = mirrorImage(mRightPath, true)
                    withContext(Dispatchers.Main) {
                        leftPath?.let { setupLeftPath(it) }
                        TipHelper.dismissProgressDialog()
                    }
                }
            }
            alert.setTitle("提示")
            alert.setMessage("请确认是否将右板图案镜像至左板")
            alert.show()
        }
        // 提交
        mBinding.submitBtn.clickNoRepeat {
            val alert = MessageAlert(this)
            // Either side missing shows only an informational dialog with no confirm listener, and
            // the click returns without submitting.
            if (mLeftPath == null || mRightPath == null) {
                alert.setCancelText("取消")
                alert.setConfirmText("去定制")
                alert.setConfirmTextColor(ContextCompat.getColor(this, R.color.white))
                alert.setConfirmBackground(R.drawable.sl_btn_orange)

                alert.setTitle("提示")
                alert.setMessage("您的板身未设置定制图片，该产品为定制产品，请完成您的护腿板定制图片设置")
                alert.show()
                return@clickNoRepeat
            }

            alert.setConfirmListener {_, _ -> onSubmitPressed() }

            alert.setCancelText("返回定制")
            alert.setConfirmText("确定提交")
            alert.setConfirmTextColor(ContextCompat.getColor(this, R.color.white))
            alert.setConfirmBackground(R.drawable.sl_btn_orange)

            alert.setTitle("提示")
            alert.setMessage("定制产品无法退货，是否确认提交？")
            alert.show()
        }
    }

    private fun onSubmitPressed() {
        val intent: Intent = Intent()
        // 传递result至外部确认界面
        mLeftPath?.let {
            // The merge paths are returned, not the raw crop paths, so the caller receives the
            // masked composites written by mergedBoard.
            intent.putExtra(BOARD_LEFT_PATH, StorageHelper.stoBoardMergePath(true))
        }
        mRightPath?.let {
            intent.putExtra(BOARD_RIGHT_PATH, StorageHelper.stoBoardMergePath(false))
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initData() {
        lifecycleScope.launch {
            // The 100 ms delay lets the view finish setting up before the images load. A side
            // whose file does not exist is skipped by the existence check in setupLeftPath and
            // setupRightPath.
            delay(100)
            withContext(Dispatchers.Main) {
                setupLeftPath(mLeftPath)
                setupRightPath(mRightPath)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only crop results come back with StoCropActivity.BOARD_CODE; anything else, a cancel or
        // a missing intent is ignored.
        if(resultCode != RESULT_OK || requestCode != StoCropActivity.BOARD_CODE || data == null) { return }
        // The flag is set before the path is validated, so a result whose file is missing still
        // makes leaving ask for confirmation.
        mHadChanged = true
        val isLeft = data.getBooleanExtra(StoCropActivity.BOARD_LEFT, false)
        val path = data.getStringExtra(StoCropActivity.BOARD_PATH)
        if (isLeft) {
            setupLeftPath(path)
        } else {
            setupRightPath(path)
        }
    }

    private fun setupLeftPath(path: String?) {
        path?.let {
            // This return leaves setupLeftPath itself, because let is inline. An empty or missing
            // file keeps the previous mLeftPath and preview.
            if (it.isEmpty() || !File(it).exists()) { return }
            mLeftPath = it
            // it is never empty at this point, so the mirror button always becomes visible.
            mBinding.stoLeftImgView.load(it)
            mBinding.btnMirrorLeft.visibility = if(it.isEmpty()) View.INVISIBLE else View.VISIBLE

            // The composite is rebuilt off the main thread from the file on disk. If decodeFile
            // returns null, the block ends and no merge file is written.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val maskBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.sto_mask_l);
                    val cropBitmap: Bitmap = BitmapFactory.decodeFile(it) ?: return@withContext
                    val saveTo = StorageHelper.stoBoardMergePath(true)
                    mergedBoard(maskBitmap, cropBitmap, saveTo);
                }
            }
        }
    }

    private fun setupRightPath(path: String?) {
        path?.let {
            // Same rules as setupLeftPath, using the right mask and the right merge path.
            if (it.isEmpty() || !File(it).exists()) { return }
            mRightPath = it
            mBinding.stoRightImgView.load(it)
            mBinding.btnMirrorRight.visibility = if(it.isEmpty()) View.INVISIBLE else View.VISIBLE

            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val maskBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.sto_mask_r);
                    val cropBitmap: Bitmap = BitmapFactory.decodeFile(it) ?: return@withContext
                    val saveTo = StorageHelper.stoBoardMergePath(false)
                    mergedBoard(maskBitmap, cropBitmap, saveTo);
                }
            }
        }
    }

    /**
     * Both bitmaps are stretched to 981×1686, the minimum size named in the tip text, without
     * keeping their aspect ratio. Drawing the mask second means its opaque pixels cover the crop
     * and only its transparent areas let the image show. Write errors are only logged, so the
     * merge file may be left as it was.
     */
    private fun mergedBoard(maskBitmap: Bitmap, cropBitmap: Bitmap, savePath: String) {
        val scaleWidth = 981
        val scaleHeight = 1686

        val scaledCropBitmap = Bitmap.createScaledBitmap(cropBitmap, scaleWidth, scaleHeight, true)
        val scaledMaskBitmap = Bitmap.createScaledBitmap(maskBitmap, scaleWidth, scaleHeight, true)

        val resultBitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // 先绘制裁剪后的图片
        canvas.drawBitmap(scaledCropBitmap, 0f, 0f, null)

        // 再绘制掩码图，显示透明区域
        canvas.drawBitmap(scaledMaskBitmap, 0f, 0f, null)

        // 保存结果图到文件
        val saveFile = File(savePath);
        try {
            val out = FileOutputStream(saveFile);
            resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (e: IOException) {
            e.printStackTrace();
        }
    }

    /**
     * Flips horizontally and saves the result as the image file of the target side, which is left
     * when toLeftSize is true. It returns that path, or null if the path is empty, the file is
     * missing, decoding fails or writing throws.
     */
    private fun mirrorImage(path: String?, toLeftSize: Boolean): String? {
        if (path.isNullOrEmpty()) return null
        // 检查文件是否存在
        if (!FileUtils.isFileExists(path)) {
            return null
        }
        // 读取图片为Bitmap
        val originalBitmap: Bitmap = BitmapFactory.decodeFile(path) ?: return null

        // 创建一个矩阵对象，用于镜像
        val matrix: Matrix = Matrix()
        // A scale of -1 on x mirrors across the vertical axis. createBitmap then shifts the result
        // back into positive coordinates, so the width and height stay the same.
        matrix.setScale(-1f, 1f)

        // 创建一个新的镜像后的Bitmap
        val mirroredBitmap: Bitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)

        val outputPath = StorageHelper.stoBoardImagePath(toLeftSize)
        val saveFile = File(outputPath);
        try {
            val out = FileOutputStream(saveFile);
            mirroredBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (e: IOException) {
            e.printStackTrace();
            return null
        } finally {
            // Both bitmaps are recycled whether the write succeeds or fails. Only the output path
            // escapes this method.
            originalBitmap.recycle()
            mirroredBitmap.recycle()
        }

        return outputPath
    }

    private fun createStyledTipText(): SpannableStringBuilder {
        // Sizes are applied before colors so the three headings end up both enlarged and bold
        // black. A target that does not appear in the string gets no span.
        val string = getString(R.string.message_tip_diy)
        val spannable = SpannableStringBuilder(string)
        val darkColor: Int = Color.parseColor("#3AC17D")
        //更改标题字体大小
        val titleSize = 14f
        applyTextSizePx(spannable, "一、传图规范", titleSize)
        applyTextSizePx(spannable, "二、制作发货", titleSize)
        applyTextSizePx(spannable, "三、其他说明", titleSize)

        //更改标题字体颜色
        val titleColor: Int = Color.BLACK
        applyColorAndBold(spannable, "一、传图规范", titleColor)
        applyColorAndBold(spannable, "二、制作发货", titleColor)
        applyColorAndBold(spannable, "三、其他说明", titleColor)

        //更改其他内容颜色
        applyColorAndBold(spannable, "图片最小尺寸：981×1686px", darkColor)
        applyColorAndBold(spannable, "图片大小：10M以内", darkColor)
        applyColorAndBold(spannable, "图片格式：JPG/PNG", darkColor)
        applyColorAndBold(spannable, "图片分辨率：300DPI", darkColor)
        applyColorAndBold(spannable, "预计3个工作日后制作完成并发出，周六日及法定节假日顺延", darkColor)
        applyColorAndBold(spannable, "付款后4个小时", darkColor)
        applyColorAndBold(spannable, "无法修改订单信息", darkColor)
        applyColorAndBold(spannable, "不支持退款", darkColor)
        applyColorAndBold(spannable, "定制产品生产后不支持退货退款", darkColor)
        applyColorAndBold(spannable, "如有批量定制需求，请联系客服后下单", darkColor)

        return spannable
    }

    private fun applyTextSizePx(spannable: SpannableStringBuilder, target: String, spValue: Float) {
        val text = spannable.toString()
        // Converts sp to pixels with the current display metrics. For example, 14 sp at a scaled
        // density of 3.0 gives 42 px, truncated by toInt.
        val pxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, resources.displayMetrics).toInt()
        // The search runs on a snapshot string, and spans never change the text, so the indices
        // stay valid for the builder. Every non-overlapping match is styled, because each search
        // resumes at the end of the last match.
        var foundIndex = text.indexOf(target)
        while (foundIndex >= 0) {
            val endIndex = foundIndex + target.length
            spannable.setSpan(AbsoluteSizeSpan(pxSize), foundIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            foundIndex = text.indexOf(target, endIndex)
        }
    }

    private fun applyColorAndBold(spannable: SpannableStringBuilder, target: String, color: Int) {
        val text = spannable.toString()
        // Each match gets a color span and a bold span. The search works the same way as in
        // applyTextSizePx, styling every non-overlapping match.
        var foundIndex = text.indexOf(target)
        while (foundIndex >= 0) {
            val endIndex = foundIndex + target.length
            spannable.setSpan(ForegroundColorSpan(color), foundIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), foundIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            foundIndex = text.indexOf(target, endIndex)
        }
    }
}
