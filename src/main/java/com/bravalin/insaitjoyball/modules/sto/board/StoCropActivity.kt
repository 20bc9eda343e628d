/*
 * Lets the user pick a gallery image or take a camera photo, fit it under a left- or right-board
 * mask in the crop view, and hand the cropped PNG's path back to the caller. redirectTo passes the
 * side flag, which prepareData reads before initView sets the title and initData loads the
 * matching mask. Camera photos go from showSelectIcon through two permission checks to
 * dispatchTakePictureIntent, which records the temp file in currentPhotoPath for onActivityResult.
 * Gallery picks arrive through mPictureCallback. Both routes end in handlePicture, and onDoneClick
 * writes the crop and returns it.
 */
package com.bravalin.insaitjoyball.modules.sto.board

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.StoActivityCropBinding
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.modules.picture.PictureSelectHelper
import com.bravalin.insaitjoyball.utils.PermissionUtil
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ext.insetNavigationBar
import com.bravalin.insaitlib.ui.base.BaseActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class StoCropActivity : BaseActivity<StoActivityCropBinding>() {

    companion object {

        /**
         * Result key for the saved PNG path; BOARD_LEFT is used both in the start intent and in
         * the result.
         */
        const val BOARD_PATH = "BOARD_PATH"
        const val BOARD_LEFT = "BOARD_LEFT"

        /**
         * Starts this screen for a result, so the caller gets BOARD_PATH and BOARD_LEFT back in
         * onActivityResult under the given requestCode.
         */
        @JvmStatic
        fun redirectTo(ctx: Activity, leftSide: Boolean, requestCode: Int) {
            val intent = Intent(ctx, StoCropActivity::class.java)
            intent.putExtra(BOARD_LEFT, leftSide)
            ctx.startActivityForResult(intent, requestCode)
        }

        const val BOARD_CODE = 10102
    }

    /**
     * Stays false, meaning the right board, when the start intent has no BOARD_LEFT extra.
     */
    private var leftSide = false

    override fun bindView(): StoActivityCropBinding {
        return StoActivityCropBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        intent?.apply {
            leftSide = getBooleanExtra(BOARD_LEFT, false)
        }
    }

    override fun initView() {
        configStationBar(mBinding.titleBar.root)
        mBinding.titleBar.imgCommonBack.setImageResource(R.drawable.ic_back_white)
        mBinding.titleBar.imgCommonBack.clickNoRepeat { finish() }
        mBinding.titleBar.tvCommonTitle.text = if (leftSide) "DIY左板" else "DIY右板"
        mBinding.titleBar.tvCommonTitle.setTextColor(Color.WHITE)
        this.insetNavigationBar(window.decorView)

    }

    override fun initEvent() {
        mBinding.btnDone.clickNoRepeat { onDoneClick() }
        mBinding.btnCamera.clickNoRepeat { showSelectIcon() }
    }

    override fun initData() {
        val id = if (leftSide) R.drawable.sto_crop_mask_l else R.drawable.sto_crop_mask_r
        val bitmap = BitmapFactory.decodeResource(resources, id)
        // The crop frame keeps a 1 : 1.72 width-to-height ratio at 80% of screen width. On a 1080
        // px screen w is 864 and h is 1486.08, which becomes 1486.
        val w = ScreenUtils.getScreenWidth() * 0.8f
        val h = w * 1.72f
        mBinding.cropView.setCropSize(bitmap, w.toInt(), h.toInt())
    }

    private fun onDoneClick() {
        TipHelper.showProgressDialog(this)
        // A null crop is treated as no image having been loaded yet.
        val bitmap = mBinding.cropView.crop()
        if (bitmap != null) {
            val filePath = StorageHelper.stoBoardImagePath(leftSide)
            val imgFile = File(filePath)
            try {
                val fos = FileOutputStream(imgFile)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()

                val data = Intent()
                data.putExtra(BOARD_PATH, filePath)
                data.putExtra(BOARD_LEFT, leftSide)
                setResult(Activity.RESULT_OK, data)
                finish()
            } catch (e: IOException) {
                e.printStackTrace()
                TipHelper.dismissProgressDialog()
                TipHelper.showWarnTip(this, "图片保存失败")
            }
        } else {
            TipHelper.showWarnTip(this, "请添加图片")
            TipHelper.dismissProgressDialog()
        }
    }

    private fun showSelectIcon() {
        val items = resources.getStringArray(R.array.file_select_item)
        XPopup.Builder(this)
            .hasNavigationBar(false)
            .isDarkTheme(false)
            .moveUpToKeyboard(false)
            .isDestroyOnDismiss(true)
            .borderRadius(XPopupUtils.dp2px(this, 15f).toFloat())
            .asBottomList(
                null, items
            ) { position, _ ->
                if (position == 1) {
                    // Position 1 is the camera entry and any other position opens the gallery. The
                    // camera opens only when both the camera and the image-read permissions are
                    // granted.
                    PermissionUtil.cameraPermission(this) { isGranted, _ ->
                        if (isGranted) {
                            PermissionUtil.readImagePermission(this) { isGranted, _ ->
                                if (isGranted) {
                                    dispatchTakePictureIntent()
                                }
                            }
                        }
                    }
                } else {
                    PictureSelectHelper.showGallery(this, false, mPictureCallback)
                }
            }
            .show()
    }

    /**
     * Only the first selected item is used, and an empty result does nothing.
     */
    private val mPictureCallback = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            if (result.isNotEmpty()) {
                val media = result[0]
                mainScope.launch {
                    val option = BitmapFactory.Options()
                    option.inJustDecodeBounds = true
                    handlePicture(media.realPath, false)
                }
            }
        }

        override fun onCancel() {

        }
    }

    /**
     * Both the camera and the gallery routes end here. EXIF rotations of 90, 180 and 270 are
     * applied to the decoded pixels. Any other tag, including mirrored ones, leaves the image
     * unrotated.
     */
    internal fun handlePicture(path: String, saveToGallery: Boolean) {
        // A file that cannot be opened has no EXIF and is reported by the decode below.
        val exif = try { ExifInterface(path) } catch (e: IOException) { null }
        val orientation = exif?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        ) ?: ExifInterface.ORIENTATION_UNDEFINED
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        // If the file cannot be decoded, a warning is shown and nothing else changes, so any image
        // already in the crop view stays.
        var bitmap = BitmapFactory.decodeFile(path) ?: run {
            TipHelper.showWarnTip(this, "图片读取失败")
            return
        }
        // Rotation runs before the size check. A portrait shot stored as 1686x981 with a ROTATE_90
        // tag becomes 981x1686 and passes.
        if (degrees != 0) {
            bitmap = rotateImage(bitmap, degrees)
        }

        // Gallery saving happens before the size check, so a camera photo is saved even when it is
        // rejected as too small.
        if (saveToGallery) {
            saveImageToGallery(bitmap)
        }

        // Minimum source size needed for a good print
        if (bitmap.width >= 981 && bitmap.height >= 1686) {
            // Both sides must meet the minimum. For example, 1000x1600 fails on height and only
            // shows the alert.
            mBinding.cropView.setBitmap(bitmap)
        } else {
            lowDefinitionAlert()
        }
    }

    private fun lowDefinitionAlert() {
        val alert = MessageAlert(this)

        alert.setTitle(R.string.alert_title_tip)
        alert.setMessage("当前图片清晰度不够，将影响喷绘效果，请上传尺寸大于（高1686px，宽981px）的图片")

        alert.setConfirmText(R.string.button_know)
        alert.showCancelableBtn(false)

        alert.show()
    }

    /**
     * createBitmap sizes the new bitmap to the rotated bounds, so a 90 or 270 turn swaps width and
     * height; true enables filtering.
     */
    fun rotateImage(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Holds the temp file that the camera writes into. It is saved and restored with instance
     * state because the activity can be recreated while the camera app is in front.
     */
    private lateinit var currentPhotoPath: String

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::currentPhotoPath.isInitialized) {
            outState.putString("currentPhotoPath", currentPhotoPath)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString("currentPhotoPath")?.let { currentPhotoPath = it }
    }

    /**
     * The file goes in the app's own Pictures directory. createTempFile adds a unique part between
     * prefix and suffix, and it uses the system temp directory if getExternalFilesDir returns
     * null.
     */
    private fun createImageFile(): File {
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * Local request code for the camera, separate from BOARD_CODE, which callers use for this
     * screen.
     */
    private val REQUEST_IMAGE_CAPTURE = 1

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle the capture intent, nothing happens.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                null
            }
            // If the temp file could not be created, the camera is not launched.
            photoFile?.also {
                // The authority must match a FileProvider declared in the manifest, and the
                // resulting content URI lets the camera app write into the private file.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "com.bravalin.insaitjoyball.provider",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful camera captures are handled here. Cancelled captures leave the crop view
        // unchanged.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            handlePicture(currentPhotoPath, true)
        }
    }

    /**
     * Writes a JPEG copy into the public DCIM/Camera folder and asks the media scanner to index
     * it. It then deletes the temp capture. The delete sits inside the try, so a failed write
     * keeps the temp file, and any exception is only printed.
     */
    private fun saveImageToGallery(bitmap: Bitmap?): String {
        val fileName = "IMG_" + System.currentTimeMillis() + ".jpg"
        val filePath = (Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        ).toString()
                + "/Camera/")
        val file = File(filePath, fileName)
        try {
            FileOutputStream(file).use { fos ->
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }

            MediaScannerConnection.scanFile(
                this, arrayOf(file.absolutePath), null
            ) { _, _ -> }

            FileUtils.delete(currentPhotoPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file.absolutePath
    }

}
