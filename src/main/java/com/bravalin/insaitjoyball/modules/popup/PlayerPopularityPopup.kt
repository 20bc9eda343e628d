/*
 * Shows a centered popup with a player's avatar, name, valuation, popularity and rank, plus a
 * cheer button and a close button. The caller sets personModel before the popup is created,
 * because onCreate reads it once to fill every view, so later changes to it are not shown.
 * onCreate first looks up the views, then queues Coil image loads, wires the two buttons and
 * writes the text fields.
 */
package com.bravalin.insaitjoyball.modules.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.ext.dotFormat
import com.bravalin.insaitjoyball.ext.dotFormatSpan
import com.bravalin.insaitjoyball.modules.flutter.FlutterPersonHomeModel
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.lxj.xpopup.core.CenterPopupView

class PlayerPopularityPopup(context: Context) : CenterPopupView(context) {

    private lateinit var bgImageView: ImageView
    private lateinit var headImgView: ImageView
    private lateinit var nameTv: TextView
    private lateinit var worthLayout: View
    private lateinit var worthTv: TextView
    private lateinit var popularityTv: TextView
    private lateinit var rankTv:TextView
    private lateinit var differenceTitleTv:TextView
    private lateinit var differenceTv:TextView
    private lateinit var cheerBtn: ImageView
    private lateinit var closeBtn:ImageView

    /**
     * Read only when the cheer button is tapped, so it may be set any time before then; if it is
     * null, the tap just dismisses the popup.
     */
    var onCheerClick: (() -> Unit)? = null

    /**
     * Defaults to an empty model, so a popup shown without setting it displays that model's
     * default values.
     */
    var personModel = FlutterPersonHomeModel()

    override fun getImplLayoutId(): Int = R.layout.popup_player_popularity

    override fun onCreate() {
        super.onCreate()
        bgImageView = findViewById(R.id.bgImageView)
        headImgView = findViewById(R.id.headImgView)
        nameTv = findViewById(R.id.nameTv)
        worthLayout = findViewById(R.id.worthLayout)
        worthTv = findViewById(R.id.worthTv)
        popularityTv = findViewById(R.id.popularityTv)
        rankTv = findViewById(R.id.rankTv)
        differenceTitleTv = findViewById(R.id.differenceTitleTv)
        differenceTv = findViewById(R.id.differenceTv)
        cheerBtn = findViewById(R.id.cheerBtn)
        closeBtn = findViewById(R.id.closeBtn)

        //更新显示
        val bgLoader: ImageLoader = Coil.imageLoader(bgImageView.context)
        val bgRequest = ImageRequest.Builder(bgImageView.context)
            .data(R.drawable.bg_popularity)
            .target(bgImageView)
        // The corner radius is given in sp and converted to pixels, so it scales with the user's
        // font size setting as well as screen density.
        bgRequest.transformations(RoundedCornersTransformation(SizeUtils.sp2px(12f).toFloat()))
        bgLoader.enqueue(bgRequest.build())

        Coil.imageLoader(cheerBtn.context).enqueue(
            ImageRequest.Builder(cheerBtn.context).data(R.drawable.icon_cheer).target(cheerBtn).build()
        )
        // The caller's callback runs first and dismiss follows, so the caller's action happens
        // while the popup is still attached.
        cheerBtn.clickNoRepeat {
            onCheerClick?.invoke()
            dismiss()
        }
        cheerBtn.visibility = VISIBLE

        Coil.imageLoader(closeBtn.context).enqueue(
            ImageRequest.Builder(closeBtn.context).data(R.drawable.ic_close_round).target(closeBtn).build()
        )
        closeBtn.clickNoRepeat {
            dismiss()
        }
        closeBtn.visibility = VISIBLE


        val headLoader: ImageLoader = Coil.imageLoader(headImgView.context)
        val headRequest = ImageRequest.Builder(headImgView.context)
            .data(personModel.avatar)
            .target(headImgView)
        // The same default avatar drawable is used while loading and when the load fails, so a
        // missing or broken avatar URL still shows an image.
        headRequest.placeholder(R.drawable.ic_avatar_b)
        headRequest.error(R.drawable.ic_avatar_b)
        headRequest.transformations(CircleCropTransformation())
        headLoader.enqueue(headRequest.build())

        nameTv.text = personModel.name
        // Only a valuation of exactly 0.0 counts as no valuation and hides the whole worth row;
        // any other value, negative included, is shown.
        if (personModel.valuation == 0.0) {
            worthTv.visibility = GONE
            worthLayout.visibility = GONE
        } else {
            worthLayout.visibility = VISIBLE
            worthTv.visibility = VISIBLE
            worthTv.text = dotFormatSpan(personModel.valuation,1,12)
        }
        popularityTv.text = dotFormatSpan(personModel.saPopularity,0,26)
        val currentRankModel = personModel.popularityRankModel
        val nextRnakModel = personModel.prePopularityRankModel
        // A null rank model, or a rank of 0 or less, skips this block, leaving rankTv and the
        // difference views with their layout text.
        if (currentRankModel != null && currentRankModel.rank > 0) {
            rankTv.text = currentRankModel.rank.toString()
            // The gap line is only filled when the player ranked ahead has a non-null userId. For
            // example, a next value of 1500 and a current value of 1200 show 300 with no decimals.
            if (nextRnakModel?.userId != null) {
                differenceTitleTv.text = "距离第 ${nextRnakModel.rank} 名仅差："
                differenceTv.text = (nextRnakModel.value - currentRankModel.value).toDouble().dotFormat(0)
            }
        }
    }

    override fun onShow() {
        super.onShow()
    }

}
