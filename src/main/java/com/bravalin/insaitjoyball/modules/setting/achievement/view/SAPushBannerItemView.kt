/*
 * Builds one push banner item from an SAPushModel and the current user. The banner image and the
 * avatar load through Coil with rounded corners. The title and subtitle come from the model, while
 * the avatar and name come from BaseApp's userInfo. Everything is filled once, in the constructor.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R

class SAPushBannerItemView(context: Context, pushModel: SAPushModel) : ConstraintLayout(context) {
    var contentView: View? = null

    init {
        // With attachToRoot true, the layout is added as a child of this view, and the returned
        // view is this layout itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_sa_push_item_new, this, true)
        initData(pushModel, view)
    }

    private fun initData(pushModel: SAPushModel, view: View) {
        // Kept public so callers can reach the inner content view after construction.
        contentView = view.findViewById(R.id.contentView)
        val imageView = view.findViewById<ImageView>(R.id.imageView) // 图片

        val titleTv = view.findViewById<TextView>(R.id.titleTv) // 标题
        val iconImg = view.findViewById<ImageView>(R.id.iconImgView) // 图标

        val nameTv = view.findViewById<TextView>(R.id.nameTv) // 用户名

        val subTitleTv = view.findViewById<TextView>(R.id.messageTv) // 副标题

        val url = pushModel.bannerUrl

        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                // The 18dp radius is converted to pixels, because the transformation takes a pixel
                // value.
                transformations(RoundedCornersTransformation(SizeUtils.dp2px(18f).toFloat()))
            }
            .build()
        imageLoader.enqueue(request)

        titleTv.text = pushModel.title
        subTitleTv.text = pushModel.subTitle

        val avatarUrl: String? = BaseApp.getInstance().userInfo.avatar
        // The proxy URL is only used for this check. If either the avatar or its proxy URL is
        // empty, the default avatar is shown, and otherwise the raw avatarUrl is loaded.
        if (TextUtils.isEmpty(avatarUrl) || TextUtils.isEmpty(BaseApp.getProxy().getProxyUrl(avatarUrl))) {
            iconImg.setImageResource(R.drawable.ic_avatar_b)
        } else {
            val imageLoader = Coil.imageLoader(iconImg.context)
            val request = ImageRequest.Builder(iconImg.context)
                .data(avatarUrl)
                .target(iconImg)
                .apply {
                    // A 40dp radius rounds the avatar. The default avatar shows while loading and
                    // again if the load fails.
                    transformations(RoundedCornersTransformation(SizeUtils.dp2px(40f).toFloat()))
                    placeholder(R.drawable.ic_avatar_b)
                    error(R.drawable.ic_avatar_b)
                }
                .build()
            imageLoader.enqueue(request)
        }



        val userInfo = BaseApp.getInstance().userInfo
        // Reads userInfo a second time, and the shown name does not depend on whether an avatar
        // was found.
        nameTv.text = userInfo.name
    }
}
