/*
 * Displays a ranking list in a RecyclerView, one row per ShinExperienceEntity, with each row's
 * rank taken from its adapter position. replaceAll swaps in a whole new backing list and redraws.
 * onBindViewHolder fills in the avatar, name, level progress, medal and host team icon, then calls
 * updateView to style the rank badge. The row whose playerId equals the app's current user id
 * takes its avatar from the live user info rather than from the entity. An optional
 * ItemClickListener is attached to rows as they are bound, so only rows bound after it is set get
 * a click handler.
 */
package com.bravalin.insaitjoy.modules.rank

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bravalin.insait.model.user.UserExperience
import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum
import com.bravalin.insaitjoy.modules.rank.entity.ShinExperienceEntity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ShinViewRankListItemBinding

class ShinRankListAdapter(var context: Context) :
    RecyclerView.Adapter<ShinRankListAdapter.ShinRankHolder>() {
    /**
     * Backing list for all rows; it is replaced as a whole by replaceAll, never edited item by
     * item.
     */
    private var mData: MutableList<ShinExperienceEntity> = arrayListOf()
    private var mListener: ItemClickListener? = null

    fun replaceAll(list: List<ShinExperienceEntity>) {
        // Keeps the caller's list object itself, without making a copy.
        this.mData = list as MutableList<ShinExperienceEntity>
        // A full redraw is used because the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShinRankHolder {
        val binding = ShinViewRankListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ShinRankHolder(binding)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ShinRankHolder, position: Int) {
        val rankModel = mData[position]
        // The handler is set only when a listener exists at bind time, and it captures position
        // and rankModel as they are at this bind.
        if (mListener != null) {
            holder.itemView.setOnClickListener {
                mListener!!.onItemClick(position, rankModel)
            }
        }
        // This is the current user's own row, so the avatar comes from the in-memory user info,
        // not from the entity.
        if (rankModel.playerId != null && rankModel.playerId == BaseApp.getInstance().userId_2){
            val user = BaseApp.getInstance().userInfo
            // When a temporary avatar is present, it is loaded directly without going through the
            // proxy URL.
            if (user.tempAvatar != null) {
                Glide.with(context)
                    .load(user.tempAvatar)
                    .placeholder(R.drawable.ic_avatar_b)
                    .error(R.drawable.ic_avatar_b)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop() //圆形
                    .into(holder.binding.avatarImgView)
            } else {
                Glide.with(context)
                    .load(BaseApp.getProxy().getProxyUrl(user.avatar))
                    .placeholder(R.drawable.ic_avatar_b)
                    .error(R.drawable.ic_avatar_b)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop() //圆形
                    .into(holder.binding.avatarImgView)
            }
        }else{
            // For other rows, an empty avatar passes null so a recycled row drops its old image;
            // otherwise the proxied URL is used.
            holder.binding.avatarImgView.setImageURI(if (TextUtils.isEmpty(rankModel.avatar)) null else BaseApp.getProxy().getProxyUrl(rankModel.avatar))
        }

        holder.binding.nameTv.text = rankModel.name
        // The progress bar uses the entity's derived experience and level maximum, not its stored
        // raw fields.
        holder.binding.gradeProgressView.setupLevelData(rankModel.experience, rankModel.levelMaxValue, false);

        // The medal icon, medal name and level text all come from calLevel; for example, calLevel
        // 3 gives "Lv.3".
        holder.binding.medalImgView.setImageResource(UserExperience.getLevelMedalResId(rankModel.calLevel))
        holder.binding.medalTipTv.text = UserExperience.getLevelName(rankModel.calLevel)
        holder.binding.medalLevelTv.text = "Lv.%d".format(rankModel.calLevel)
        if (rankModel.hostTeam.isNullOrEmpty()) {
            // Resource id 0 clears the icon so a recycled row does not keep another team's icon.
            holder.binding.hostImgView.setImageResource(0)
        }else{
            val teamEnum = HostTeamEnum.getHostTeam(rankModel.hostTeam)
            holder.binding.hostImgView.setImageResource(teamEnum.iconResId)
        }
       updateView(holder, position)

    }

    /**
     * Styles the rank badge by position: the first three rows get a gradient background, a crown,
     * a colored label and a fixed text. Every other row resets all of these explicitly because
     * holders are reused.
     */
    private fun updateView(holder: ShinRankHolder, position: Int) {
        when(position){
            0->{
                holder.itemView.setBackgroundResource(R.drawable.bg_list_gradient_gold)
                holder.binding.crownImgView.setImageResource(R.drawable.ic_crown_1)
                holder.binding.positionTv.setTextColor(ContextCompat.getColor(context, R.color.color_ffde29))
                holder.binding.positionTv.setText("01.")
            }
            1->{
                holder.itemView.setBackgroundResource(R.drawable.bg_list_gradient_sliver)
                holder.binding.crownImgView.setImageResource(R.drawable.ic_crown_2)
                holder.binding.positionTv.setTextColor(ContextCompat.getColor(context, R.color.color_e1efff))
                holder.binding.positionTv.setText("02.")
            }
            2->{
                holder.itemView.setBackgroundResource(R.drawable.bg_list_gradient_bronze)
                holder.binding.crownImgView.setImageResource(R.drawable.ic_crown_3)
                holder.binding.positionTv.setTextColor(ContextCompat.getColor(context, R.color.color_e6d49c))
                holder.binding.positionTv.setText("03.")
            }
            else->{
                // Position 4 prints "05.", and any position of 100 or more shows "99+".
                if (position>=100){
                    holder.binding.positionTv.text = "99+"
                }else{
                    holder.binding.positionTv.text = "%02d.".format(position + 1)
                }
                holder.binding.positionTv.setTextColor(ContextCompat.getColor(context, R.color.black_80))
                holder.itemView.background = null
                holder.binding.crownImgView.setImageResource(0)
            }
        }
    }

    class ShinRankHolder(val binding: ShinViewRankListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: ItemClickListener?) {
        mListener = listener
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, rankModel: ShinExperienceEntity)
    }
}
