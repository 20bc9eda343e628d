/*
 * Shows a star card with a QR code in a card view and lets the share base activity share or save a
 * screenshot of it. Callers start it through one of two redirectTo overloads: one passes a user
 * info JSON string, optional stats and a card type, the other passes a FlutterPersonHomeModel.
 * initView fills the card from whichever extras are present. getScreenShotBitmap flattens the card
 * corners, captures the view into saveBitmap after a short delay, and then restores the rounded
 * corners.
 */
package com.bravalin.insaitjoyball.modules.setting.starcard

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import coil.load
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.BaseShareActivity
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivityShinStarCardShareBinding
import com.bravalin.insaitjoyball.modules.flutter.FlutterPersonHomeModel
import com.bravalin.insaitjoyball.utils.DeviceUtil
import com.bravalin.insaitjoyball.utils.ShotUtil
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

class ShinStarCardShareActivity : BaseShareActivity() {

    companion object {
        private const val EXTRA_CARD_TYPE = "card_type"

        /**
         * The type travels as its toString text and is read back with valueOf, so the two match
         * only while toString returns the enum constant name; stats are put only when present, so
         * initView reads null otherwise.
         */
        @JvmStatic
        fun redirectTo(context: Context, userInfo: String, userStats: UserStats?, type: ShinStarCardType) {
            val intent = Intent(context, ShinStarCardShareActivity::class.java)
            userStats?.let {
                intent.putExtra("USER_STATS", userStats)
            }
            intent.putExtra("userInfoJson", userInfo)
            intent.putExtra(EXTRA_CARD_TYPE, type.toString())
            context.startActivity(intent)
        }

        /**
         * No card type extra is set here, so initView skips setupEntity and setupType and fills
         * the card only through setupInfo.
         */
        @JvmStatic
        fun redirectTo(context: Context, personHomeModel: FlutterPersonHomeModel) {
            val intent = Intent(context, ShinStarCardShareActivity::class.java)
            intent.putExtra("FlutterPersonHomeModel", personHomeModel)
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: ActivityShinStarCardShareBinding
    private lateinit var mItemView: ShinStarCardShareItemView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityShinStarCardShareBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mItemView = mBinding.itemView
        setShareSource(BaseShareActivity.ShareSource.STAR_CARD)
        setupTitle("分享")
        mBinding.tipView.titleTv.text = "爱足球，上茵战-足球人自己的数字世界"
        mBinding.tipView.iconImgView.visibility = View.GONE
        initView()
        findViewById<LinearLayout>(R.id.shareLinear).setOnClickListener { onClickShareBtn() }
        findViewById<LinearLayout>(R.id.saveLinear).setOnClickListener { onClickSaveBtn() }
    }

    /**
     * The previous bitmap is recycled first so it does not linger. The radius is set to 0 so the
     * captured image has square corners, the capture runs at 100 ms, and the 16 dp radius returns
     * at 200 ms; both tasks go to the same handler, so the capture comes before the restore.
     */
    override fun getScreenShotBitmap() {
        saveBitmap?.let { bitmap ->
            if (!bitmap.isRecycled) {
                bitmap.recycle()
                saveBitmap = null
            }
        }
        val cardView = mBinding.cardView
        cardView.radius = 0.0f
        mHandler.postDelayed({
            saveBitmap = ShotUtil.getViewBp(cardView)
        }, 100)

        mHandler.postDelayed({
            cardView.radius = DeviceUtil.dp2px(16.0f).toFloat()
        }, 200)
    }

    private fun initView() {
        // The passed user info comes first, so another player's card shows that player.
        val userInfo = intent.getStringExtra("userInfoJson")?.let { Gson().fromJson(it, UserInfo::class.java) } ?: BaseApp.getInstance().userInfo
        val userStats: UserStats? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("USER_STATS", UserStats::class.java)
        } else {
            intent.getParcelableExtra<UserStats>("USER_STATS")
        }
        // Only the first redirectTo overload sends the card type, and its stats may be null, which
        // setupEntity shows as masked scores.
        if (intent.hasExtra(EXTRA_CARD_TYPE)) {
            // userInfo!! throws if the JSON extra is missing and the app has no stored user info
            // either.
            mItemView.setupEntity(userInfo!!, userStats)
            // The card type comes from the passed extra, then the stored user info, and falls back
            // to CARD_TYPE_1 when unset. valueOf throws if the string matches no enum name.
            val type = ShinStarCardType.valueOf(intent.getStringExtra(EXTRA_CARD_TYPE) ?: userInfo.cardTplType ?: ShinStarCardType.CARD_TYPE_1.toString())
            mItemView.setupType(type)
        }

        val personHomeModel: FlutterPersonHomeModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("FlutterPersonHomeModel", FlutterPersonHomeModel::class.java)
        } else {
            intent.getParcelableExtra<FlutterPersonHomeModel>("FlutterPersonHomeModel")
        }
        personHomeModel?.let {
            val model = getInfoModel(personHomeModel)
            mItemView.setupInfo(model)
        }

        // The QR link carries the app's current user id as both the current user and the inviter,
        // whoever's card is shown.
        val userId = BaseApp.getInstance().userId_2
        val path = "https://share.example/starcard?currentUserId=$userId&inviterId=$userId&key=star-card"
        val bitmap = generateQRCode(path)
        mBinding.qrcodeImgView.load(bitmap) {
            transformations(RoundedCornersTransformation(SizeUtils.sp2px(3.0f).toFloat()))
        }
    }

    //生成二维码图像
    private fun generateQRCode(content: String): Bitmap {
        val qrCodeWriter = QRCodeWriter()
        val hintsMap = HashMap<EncodeHintType, Any>()
        hintsMap[EncodeHintType.MARGIN] = 1

        try {
            val bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, 200, 200, hintsMap)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // RGB_565 is enough because every pixel is either black or white with no alpha; a 200
            // by 200 matrix takes 40,000 setPixel calls.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If encoding fails, a 1 by 1 bitmap is still returned, so the caller can load the result
        // without a null check.
        return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
    }

    private fun getInfoModel(personHomeModel: FlutterPersonHomeModel): GGStarCardInfoModel {
        val model = GGStarCardInfoModel()
        model.name = personHomeModel.name
        // Unlike the item view, only a null cardProfileUrl falls back to avatar, and an empty
        // string is kept.
        model.cardProfileUrl = personHomeModel.cardProfileUrl ?: personHomeModel.avatar
        model.cardTplType = personHomeModel.cardTplType
        model.number = personHomeModel.shirtNumber
        model.position = personHomeModel.position
        model.teamLogoPath = personHomeModel.priorityGroupLogo
        model.valuation = personHomeModel.valuation
        model.popularity = personHomeModel.totalPopularity
        model.hasShinguard = personHomeModel.hasShinguard

        val starCardScores = personHomeModel.starCardScores
        // The weights 0.35, 0.25, 0.05, 0.25 and 0.10 add up to 1, so ability is a weighted
        // average: stamina 80, speed 70, strength 60, explosiveness 90 and balance 50 give 28 +
        // 17.5 + 3 + 22.5 + 5 = 76.
        model.ability = Math.round(starCardScores.staminaScore * 0.35f + starCardScores.speedScore * 0.25 + starCardScores.strengthScore * 0.05f + starCardScores.explosivenessScore * 0.25 + starCardScores.balanceScore * 0.10f).toInt()

        // Each score is rounded to the nearest whole number with halves going up, so 72.5 becomes
        // 73 and 72.4 becomes 72.
        model.strength = Math.round(starCardScores.strengthScore).toInt()
        model.balance = Math.round(starCardScores.balanceScore).toInt()
        model.stamina = Math.round(starCardScores.staminaScore).toInt()
        model.speed = Math.round(starCardScores.speedScore).toInt()
        model.explosiveness = Math.round(starCardScores.explosivenessScore).toInt()
        return model
    }
}
