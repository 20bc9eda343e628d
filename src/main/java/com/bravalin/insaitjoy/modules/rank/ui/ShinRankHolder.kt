/*
 * Renders one row of a player ranking list by inflating a shared row layout into this LinearLayout
 * and filling it from a RankPlayerModel. Every constructor calls initView, so the view references
 * are bound before setData runs. setData fills the avatar, name and home-team icon, then passes
 * the zero-based position to updateView, which styles the row by rank. The signed-in user's own
 * row takes its avatar from the app's stored user info through Glide, while other rows hand the
 * avatar address to the drawee view.
 */
package com.bravalin.insaitjoy.modules.rank.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.drawee.view.SimpleDraweeView
import com.bravalin.insait.model.football.rank.RankPlayerModel
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView

class ShinRankHolder : LinearLayout {
    /**
     * Assigned only in initView; reading any of these before it runs throws, which is why each
     * constructor calls it.
     */
    private lateinit var positionTv: AlternateBoldTextView
    private lateinit var avatarImgView: SimpleDraweeView
    private lateinit var nameTv: TextView
    private lateinit var hostImgView: ImageView
    private lateinit var crownImgView: ImageView

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this row and
     * findViewById can reach them from here.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.shin_view_rank_list_item, this, true)
        positionTv = findViewById(R.id.positionTv)
        avatarImgView = findViewById(R.id.avatarImgView)
        nameTv = findViewById(R.id.nameTv)
        hostImgView = findViewById(R.id.hostImgView)
        crownImgView = findViewById(R.id.crownImgView)
    }

    fun setData(item: RankPlayerModel?, position: Int) {
        // A null item leaves the row as it was, including the previous player's data and styling.
        if (item == null) return
        // The signed-in user's own avatar is loaded from the local user info
        if (item.playerId != null && item.playerId == BaseApp.getInstance().userId_2) {
            val userInfo: UserInfo = BaseApp.getInstance().userInfo
            // A non-null tempAvatar wins over the stored avatar address; both loads are
            // circle-cropped and show ic_avatar_b while loading and on error.
            if (userInfo.tempAvatar != null) {
                Glide.with(context)
                    .load(userInfo.tempAvatar)
                    .placeholder(R.drawable.ic_avatar_b)
                    .error(R.drawable.ic_avatar_b)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(avatarImgView)
            } else {
                Glide.with(context)
                    .load(BaseApp.getProxy().getProxyUrl(userInfo.avatar))
                    .placeholder(R.drawable.ic_avatar_b)
                    .error(R.drawable.ic_avatar_b)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(avatarImgView)
            }

        } else {
            // A null or empty avatar passes null and clears the image; any other value goes
            // through the app proxy first.
            avatarImgView.setImageURI(if (TextUtils.isEmpty(item.avatar)) null else BaseApp.getProxy().getProxyUrl(item.avatar))
        }
        nameTv.text = item.name
        if (item.homeTeam != null) {
            hostImgView.setImageResource(item.homeTeam!!.iconResId)
        } else {
            // Resource id 0 clears the icon, so a reused row does not keep the previous player's
            // team.
            hostImgView.setImageResource(0)
        }
        updateView(position)
    }

    private fun updateView(position: Int) {
        // Position is zero-based, so position 4 shows "5.".
        positionTv.text = (position + 1).toString() + "."
        when (position) {
            0 -> {
                this.setBackgroundResource(R.drawable.bg_list_gradient_gold)
                crownImgView.setImageResource(R.drawable.ic_crown_1)
                positionTv.setTextColor(ContextCompat.getColor(context, R.color.color_ffde29))
            }

            1 -> {
                this.setBackgroundResource(R.drawable.bg_list_gradient_sliver)
                crownImgView.setImageResource(R.drawable.ic_crown_2)
                positionTv.setTextColor(ContextCompat.getColor(context, R.color.color_e1efff))
            }

            2 -> {
                this.setBackgroundResource(R.drawable.bg_list_gradient_bronze)
                crownImgView.setImageResource(R.drawable.ic_crown_3)
                positionTv.setTextColor(ContextCompat.getColor(context, R.color.color_e6d49c))
            }

            else -> {
                // Position 100 is rank 101, so every rank above 100 shows "99+"; below that, the
                // text already written above is set again.
                if (position >= 100) {
                    positionTv.text = "99+"
                } else {
                    positionTv.text = (position + 1).toString() + "."
                }
                // Clearing the background and crown removes top-three styling when the row is
                // reused for a lower rank.
                this.background = null
                crownImgView.setImageResource(0)
            }
        }
    }
}
