/*
 * Renders one row of an experience ranking from a ShinExperienceEntity, adding a level progress
 * bar and a level medal to the avatar, name, host-team and position fields. Each constructor calls
 * initView, which inflates the row layout and binds all nine views before setData runs. setData
 * sets the row background, the avatar, the level details and the host-team icon, then passes the
 * zero-based position to updateView for the crown, text color and number format. The signed-in
 * user's own entry loads its avatar through Glide, while other entries give the address to the
 * drawee view.
 */
package com.bravalin.insaitjoy.modules.rank.ui

import android.annotation.SuppressLint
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
import com.bravalin.insait.model.user.UserExperience
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.modules.home.views.ShinGradeProgressView
import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum
import com.bravalin.insaitjoy.modules.rank.entity.ShinExperienceEntity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView

class ShinRankItemView : LinearLayout {
    /**
     * Bound once in initView from the inflated row layout and reused by every setData call.
     */
    private lateinit var positionTv: AlternateBoldTextView
    private lateinit var avatarImgView: SimpleDraweeView
    private lateinit var nameTv: TextView
    private lateinit var hostImgView: ImageView
    private lateinit var crownImgView: ImageView
    private lateinit var gradeProgressView: ShinGradeProgressView
    private lateinit var medalImgView: ImageView
    private lateinit var medalTipTv: TextView
    private lateinit var medalLevelTv: TextView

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

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.shin_view_rank_list_item, this, true)
        positionTv = findViewById(R.id.positionTv)
        avatarImgView = findViewById(R.id.avatarImgView)
        nameTv = findViewById(R.id.nameTv)
        hostImgView = findViewById(R.id.hostImgView)
        crownImgView = findViewById(R.id.crownImgView)
        gradeProgressView = findViewById<ShinGradeProgressView>(R.id.gradeProgressView)
        medalImgView = findViewById(R.id.medalImgView)
        medalTipTv = findViewById(R.id.medalTipTv)
        medalLevelTv = findViewById(R.id.medalLevelTv)
    }

    /**
     * The lint warning is suppressed because this method writes formatted text, such as the level
     * label, straight into views.
     */
    @SuppressLint("SetTextI18n")
    fun setData(item: ShinExperienceEntity?, position: Int) {
        // A null entity returns early and leaves the row's previous content in place.
        if (item == null) return

        // This background is set on every bind regardless of rank; updateView changes only the
        // crown, the text color and the number.
        this.setBackgroundResource(R.drawable.bg_shin_rank_curr)
        // The signed-in user's own avatar is loaded from the local user info
        if (item.playerId != null && item.playerId == BaseApp.getInstance().userId_2) {
            val userInfo: UserInfo = BaseApp.getInstance().userInfo
            // The stored user's tempAvatar is used when present, otherwise the proxied avatar
            // address; both loads circle-crop and show ic_avatar_b as placeholder and on error.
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
            // An empty avatar passes null and clears the image; any other value goes through the
            // app proxy.
            avatarImgView.setImageURI(if (TextUtils.isEmpty(item.avatar)) null else BaseApp.getProxy().getProxyUrl(item.avatar))
        }
        nameTv.text = item.name
        // The current experience and the current level's maximum feed the progress bar.
        gradeProgressView.setupLevelData(item.experienceValue, item.curLevelMaxValue, false)
        // The level number drives the medal image, the level name and the label; level 7 reads
        // "Lv.7".
        medalImgView.setImageResource(UserExperience.getLevelMedalResId(item.level))
        medalTipTv.text = UserExperience.getLevelName(item.level)
        medalLevelTv.text = "Lv.%d".format(item.level)
        if (!TextUtils.isEmpty(item.hostTeam)) {
            // The host team arrives as a string and is mapped to an enum entry for its icon; an
            // empty string skips the lookup, and id 0 clears the icon.
            val hostTeamEnum = HostTeamEnum.getHostTeam(item.hostTeam)
            hostImgView.setImageResource(hostTeamEnum.iconResId)
        } else {
            hostImgView.setImageResource(0)
        }
        updateView(position)
    }

    @SuppressLint("SetTextI18n")
    private fun updateView(position: Int) {
        // Ranks one to three get fixed two-digit labels, a crown and a matching text color.
        when (position) {
            0 -> {
                crownImgView.setImageResource(R.drawable.ic_crown_1)
                positionTv.setTextColor(ContextCompat.getColor(context, R.color.color_ffde29))
                positionTv.text = "01."
            }

            1 -> {
                crownImgView.setImageResource(R.drawable.ic_crown_2)
                positionTv.setTextColor(ContextCompat.getColor(context, R.color.color_e1efff))
                positionTv.text = "02."
            }

            2 -> {
                crownImgView.setImageResource(R.drawable.ic_crown_3)
                positionTv.setTextColor(ContextCompat.getColor(context, R.color.color_e6d49c))
                positionTv.text = "03."
            }

            else -> {
                // "%02d." pads to two digits, so position 4 shows "05." and position 99 shows
                // "100."; from position 100 on, the label is "99+".
                if (position >= 100) {
                    positionTv.text = "99+"
                } else {
                    positionTv.text = "%02d.".format(position + 1)
                }
                // Crown id 0 clears any crown left from a top-three rank when the row is reused.
                crownImgView.setImageResource(0)
            }
        }
    }
}
