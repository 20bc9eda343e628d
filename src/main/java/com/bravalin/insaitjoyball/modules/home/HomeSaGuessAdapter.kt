/*
 * Binds a list of prediction-match rows into a RecyclerView. updateData replaces the backing list
 * and sets an optional row cap, getItemCount applies that cap, and onBindViewHolder fills each row
 * from one SaMatchPlayerModel. Binding does several things: it splits the match title into a name
 * and a round label, loads both team logos through Coil, and formats times and base points. It
 * also styles a status badge from the model's status string and sizes a three-part vote bar from
 * the home, draw and away counts. Tapping a row passes that row's model to onClick.
 */
package com.bravalin.insaitjoyball.modules.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ItemSaGuessBinding
import com.bravalin.insaitjoyball.modules.home.sa.SaMatchPlayerModel
import com.bravalin.insaitlib.ext.clickNoRepeat
import kotlin.math.roundToInt

/**
 * context is used both to inflate rows and to resolve badge colours. onClick is a var, so the
 * caller can set or replace it after construction, and a tap does nothing while it is null.
 */
class HomeSaGuessAdapter(
    val context: Context,
    var onClick: ((SaMatchPlayerModel) -> Unit)? = null
) :
    RecyclerView.Adapter<HomeSaGuessAdapter.ViewHolder>() {

    private val data = arrayListOf<SaMatchPlayerModel>()

    /**
     * Cap on visible rows; a value of 0 or less means every item is shown.
     */
    private var mMaxSize = 0

    /**
     * Replaces rather than appends: old rows are cleared first, a null list leaves the adapter
     * empty, and maxSize is stored for getItemCount. The full-dataset notification then redraws
     * every row.
     */
    fun updateData(dataList: List<SaMatchPlayerModel>?, maxSize: Int) {
        data.clear()
        mMaxSize = maxSize
        dataList?.let {
            data.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val dataBinding = ItemSaGuessBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        val binding = holder.binding
        binding.dayTimeTv.text = TimeUtils.millis2String(model.matchTime, "MM/dd")
        binding.timeTv.text = TimeUtils.millis2String(model.matchTime, "HH:mm")
        var matchTitle = model.matchTitle!!
        // Example: a title "Cup第5轮" becomes the name "Cup" with round "5". If no "轮" follows "第",
        // the round stays empty and its layout is hidden, but the title is still cut at "第".
        if (matchTitle.contains("第") && matchTitle.contains("轮")) {
            var matchWeek = ""
            val index = matchTitle.indexOf("第")
            if (index != -1 && matchTitle.length >= index) {
                // The part before "第" is the match name, the part between "第" and "轮" the round
                val matchName = matchTitle.substring(0, index)
                // The search starts after "第", so a "轮" that appears earlier in the title is
                // ignored.
                val roundIndex = matchTitle.indexOf("轮", index + 1)
                if (roundIndex != -1 && matchTitle.length >= roundIndex) {
                    matchWeek = matchTitle.substring(index + 1, roundIndex)
                }
                matchTitle = matchName
            }
            binding.matchTv.text = matchTitle
            if (matchWeek.isNotEmpty()) {
                binding.roundLayout.visibility = View.VISIBLE
                binding.roundTv.text = matchWeek
            } else {
                binding.roundLayout.visibility = View.GONE
            }
        } else {
            binding.roundLayout.visibility = View.GONE
            binding.matchTv.text = matchTitle
        }
        // Coil loads each logo asynchronously into its own image view, and each request uses that
        // view's context.
        val homeTeamLogo = model.homeTeamLogo
        Coil.imageLoader(binding.leftIconView.context).enqueue(
            ImageRequest.Builder(binding.leftIconView.context)
                .data(homeTeamLogo)
                .target(binding.leftIconView)
                .build()
        )
        binding.leftNameTv.text = model.homeTeamName
        val guestTeamLogo = model.guestTeamLogo
        Coil.imageLoader(binding.rightIconView.context).enqueue(
            ImageRequest.Builder(binding.rightIconView.context)
                .data(guestTeamLogo)
                .target(binding.rightIconView)
                .build()
        )
        binding.rightNameTv.text = model.guestTeamName

        // Both ends of the range use the same month/day pattern with an unpadded hour.
        binding.guessTimeTv.text = "竞猜时间：" + TimeUtils.millis2String(
            model.beginTime,
            "MM/dd H:mm"
        ) + " - " + TimeUtils.millis2String(model.endTime, "MM/dd H:mm")
        holder.binding.root.clickNoRepeat {
            onClick?.invoke(model)
        }

        // Reset the gold icon and tip on every bind, because holders are recycled and only the
        // ANNOUNCED branch below flips them.
        binding.goldImgV.visibility = View.GONE
        binding.goldTipV.visibility = View.VISIBLE
        // A decimal is shown only when the tenths digit is non-zero: 3.0 gives 30 % 10 = 0 and
        // "+3", while 2.5 gives 25 % 10 = 5 and "+2.5". The product is truncated, so only the
        // first decimal place decides.
        val pattern = if ((model.taskBasePoints * 10).toInt() % 10 == 0) "+%.0f" else "+%.1f"
        binding.basePointsTv.text = String.format(pattern, model.taskBasePoints)

        // A null status skips badge styling entirely. Each listed status sets background, text
        // colour and label together.
        model.status?.let {
            when (it) {
                "UN_ANNOUNCED" -> {
                    binding.statusLayout.setBackgroundResource(R.drawable.bg_guess_end)
                    binding.statusTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_blue
                        )
                    )
                    binding.statusTv.text = "待公布"
                }

                "ANNOUNCED" -> {
                    binding.statusLayout.setBackgroundResource(R.drawable.bg_guess_result)
                    binding.statusTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_orange
                        )
                    )
                    // Once announced, the badge shows the points earned and the gold image takes
                    // the place of the tip.
                    binding.statusTv.text = "+" + model.points
                    binding.goldImgV.visibility = View.VISIBLE
                    binding.goldTipV.visibility = View.GONE
                }

                "UN_OPENED" -> {
                    binding.statusLayout.setBackgroundResource(R.drawable.bg_guess_wait)
                    binding.statusTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_orange
                        )
                    )
                    binding.statusTv.text = "未开始"
                }

                "UNDERWAY" -> {
                    // While the match is underway, the badge style depends on whether the player
                    // has already placed a pick.
                    if (model.isBet) {
                        binding.statusLayout.setBackgroundResource(R.drawable.bg_guess_start)
                        binding.statusTv.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.theme_green
                            )
                        )
                        binding.statusTv.text = "已竞猜"
                    } else {
                        binding.statusLayout.setBackgroundResource(R.drawable.bg_guess_start_red)
                        binding.statusTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                        binding.statusTv.text = "待竞猜"
                    }
                }

                else -> {}
            }
        }
        val chooseCount = model.chooseCount
        val countSum = chooseCount.HOME_WIN + chooseCount.DRAW + chooseCount.AWAY_WIN
        binding.proportionView.let {
            // Usable bar width is the proportion view's layout width minus 4dp. It is converted to
            // float so the per-vote division keeps fractions.
            val sumWidth = (it.root.layoutParams.width - SizeUtils.dp2px(4f)) * 1f
            // When countSum is 0 this value is infinity. Every count is then 0, 0 times infinity
            // is NaN, and NaN.toInt() is 0, so all three bars get zero width.
            val widthPerVote: Float = sumWidth / countSum
            var homeWinScale = 0
            var awayScale = 0
            if (countSum > 0) {
                homeWinScale = (chooseCount.HOME_WIN * 100f / countSum).roundToInt()
                awayScale = (chooseCount.AWAY_WIN * 100f / countSum).roundToInt()
            }
            // Draw takes the remainder, so with any votes the three percentages sum to exactly
            // 100. For example, counts 3, 2, 2 give home 43 and away 29 (rounded from 42.86 and
            // 28.57), leaving draw at 28.
            val drawWinScale = if (countSum > 0) 100 - homeWinScale - awayScale else 0
            // Each bar's width is its vote count times the per-vote width. The params are assigned
            // back so the view relayouts, and a zero count leaves that bar's label blank.
            it.homeWinLine.layoutParams.let { lp ->
                lp.width = (chooseCount.HOME_WIN * widthPerVote).toInt()
                it.homeWinLine.layoutParams = lp
                it.homeWinTv.text = if (chooseCount.HOME_WIN == 0) "" else "$homeWinScale%"
            }
            it.drawLine.layoutParams.let { lp ->
                lp.width = (chooseCount.DRAW * widthPerVote).toInt()
                it.drawLine.layoutParams = lp
                it.drawTv.text = if (chooseCount.DRAW == 0) "" else "$drawWinScale%"
            }
            it.guessWinLine.layoutParams.let { lp ->
                lp.width = (chooseCount.AWAY_WIN * widthPerVote).toInt()
                it.guessWinLine.layoutParams = lp
                it.guessWinTv.text = if (chooseCount.AWAY_WIN == 0) "" else "$awayScale%"

            }
        }
    }

    /**
     * With a positive cap, at most mMaxSize rows show: a cap of 3 shows 3 of 5 items, or both of 2
     * items.
     */
    override fun getItemCount(): Int {
        if (mMaxSize > 0) {
            return mMaxSize.coerceAtMost(data.size)
        }
        return data.size
    }

    class ViewHolder(val binding: ItemSaGuessBinding) : RecyclerView.ViewHolder(binding.root)
}
