/*
 * Turns a list of training-result models into RecyclerView rows, choosing a view holder by each
 * item's runtime class and binding the item to it. notifyDataSetChanged(dataList) replaces the
 * whole list. changeAttributeType stores a new type and forces a full rebind, so every holder
 * implementing AttributeTypeUpdatable picks it up in onBindViewHolder. The isShare flag is fixed
 * at construction: it picks the layout for the composite item and is passed to each attribute
 * view. A composite holder also schedules a delayed snapshot of itself into compositeBitmap.
 */
package com.bravalin.insaitjoy.modules.train.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalin.insait.common.ui.RecyclerBaseAdapter
import com.bravalin.insait.model.football.train.BalanceModel
import com.bravalin.insait.model.football.train.ExplosivenessModel
import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insait.model.football.train.SpeedModel
import com.bravalin.insait.model.football.train.StaminaModel
import com.bravalin.insait.model.football.train.StrengthModel
import com.bravalin.insaitjoy.modules.train.ui.AttributeTypeUpdatable
import com.bravalin.insaitjoy.modules.train.ui.BalanceView
import com.bravalin.insaitjoy.modules.train.ui.CompositeView
import com.bravalin.insaitjoy.modules.train.ui.ComprehensiveScoreView
import com.bravalin.insaitjoy.modules.train.ui.ExplosivenessView
import com.bravalin.insaitjoy.modules.train.ui.SpeedView
import com.bravalin.insaitjoy.modules.train.ui.StaminaView
import com.bravalin.insaitjoy.modules.train.ui.StrengthView
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ShinViewAttributeBalanceBinding
import com.bravalin.insaitjoyball.databinding.ShinViewAttributeCompositeBinding
import com.bravalin.insaitjoyball.databinding.ShinViewAttributeExplosivenessBinding
import com.bravalin.insaitjoyball.databinding.ShinViewAttributeSpeedBinding
import com.bravalin.insaitjoyball.databinding.ShinViewAttributeStaminaBinding
import com.bravalin.insaitjoyball.databinding.ShinViewAttributeStrengthBinding
import com.bravalin.insaitjoyball.databinding.ShinViewComprehensiveScoreBinding

@SuppressLint("NotifyDataSetChanged")
class ShinShareAdapter(
    private val context: Context,
    private var attributeType: Int,
    private val isShare: Boolean
): RecyclerBaseAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * View-type codes that link the model class found in getItemViewType to the layout and holder
     * built in onCreateViewHolder.
     */
    private companion object {
        private const val EMPTY_VIEW = 0x01
        private const val COMPOSITE_VIEW = 0x02
        private const val STAMINA_VIEW = 0x03
        private const val SPEED_VIEW = 0x04
        private const val STRENGTH_VIEW = 0x05
        private const val EXPLOSIVENESS_VIEW = 0x06
        private const val BALANCE_VIEW = 0x07
    }

    /**
     * Bound to the main looper, so the delayed snapshot runs on the UI thread that draws the
     * holder.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Stays null until a CompositeView has been bound, 1500 ms have passed and the chart reports
     * it was redrawn. After that it is never overwritten, so readers must handle null.
     */
    var compositeBitmap: Bitmap? = null


    /**
     * Holders created later get the new type through their constructor. Existing holders only get
     * it when rebound, which the full refresh triggers.
     */
    fun changeAttributeType(type: Int) {
        attributeType = type
        notifyDataSetChanged()
    }

    private var dataList: List<Parcelable> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyDataSetChanged(dataList: List<Parcelable>) {
        this.dataList = dataList
        super.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The type comes from the item's class, not its position. For example, a StaminaModel at
     * position 2 gives STAMINA_VIEW (3). A class not listed here falls back to the base adapter's
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        if (dataList.isEmpty()) return EMPTY_VIEW
        val item = dataList[position]
        return when(item) {
            is ShinTrainModel -> { COMPOSITE_VIEW }
            is StaminaModel -> { STAMINA_VIEW }
            is SpeedModel -> { SPEED_VIEW }
            is StrengthModel -> { STRENGTH_VIEW }
            is ExplosivenessModel -> { EXPLOSIVENESS_VIEW }
            is BalanceModel -> { BALANCE_VIEW }
            else -> { super.getItemViewType(position) }
        }
    }

    /**
     * Each branch inflates its own binding and wraps the root in the matching holder. Any other
     * code throws IllegalStateException through error().
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {

            COMPOSITE_VIEW -> {
                // Outside sharing, the composite item is a white-styled CompositeView with the
                // comprehensive-score title. When sharing, it is a ComprehensiveScoreView. Both
                // take a ShinTrainModel.
                if(!isShare) {
                    val binding = ShinViewAttributeCompositeBinding.inflate(inflater, parent, false)
                    CompositeView(context, binding.root).apply {
                        setTitle(context.getString(R.string.performance_comprehensive_score), false)
                        setupWhiteType()
                    }
                } else {
                    val binding = ShinViewComprehensiveScoreBinding.inflate(inflater, parent, false)
                    ComprehensiveScoreView(context, binding.root)
                }
            }

            STAMINA_VIEW -> {
                val binding = ShinViewAttributeStaminaBinding.inflate(inflater, parent, false)
                StaminaView(context, binding.root, attributeType, isShare)
            }

            SPEED_VIEW -> {
                val binding = ShinViewAttributeSpeedBinding.inflate(inflater, parent, false)
                SpeedView(context, binding.root, attributeType, isShare)
            }

            STRENGTH_VIEW -> {
                val binding = ShinViewAttributeStrengthBinding.inflate(inflater, parent, false)
                StrengthView(context, binding.root, attributeType, isShare)
            }

            EXPLOSIVENESS_VIEW -> {
                val binding = ShinViewAttributeExplosivenessBinding.inflate(inflater, parent, false)
                ExplosivenessView(context, binding.root, attributeType, isShare)
            }

            BALANCE_VIEW -> {
                val binding = ShinViewAttributeBalanceBinding.inflate(inflater, parent, false)
                BalanceView(context, binding.root, attributeType, isShare)
            }

            else -> {
                error("Unsupported viewType=$viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]

        // This runs before the data is set, so the holder draws its data with the current
        // attribute type.
        if (holder is AttributeTypeUpdatable) {
            holder.updateAttributeType(attributeType)
        }

        when (holder) {
            is CompositeView -> {
                // The casts in this when rely on getItemViewType having matched the holder to the
                // model class. A mismatch would throw ClassCastException.
                holder.initData(item as ShinTrainModel)
                // Grab the composite chart once, after it has had time to redraw
                mainHandler.postDelayed({
                    // Checked when the delay ends, not at bind time. If several binds are pending,
                    // only the first to find a redrawn chart sets the bitmap. If the chart has not
                    // redrawn, nothing is captured until a later bind posts another check.
                    if (compositeBitmap == null && holder.isRedrawn()) {
                        compositeBitmap = holder.getDrawingCache()
                    }
                }, 1500)
            }

            is ComprehensiveScoreView -> {
                holder.initData(item as ShinTrainModel)
            }

            is StaminaView -> {
                // StaminaView is the only holder here that takes its data through setInitData
                // instead of initData.
                holder.setInitData(item as StaminaModel)
            }

            is SpeedView -> {
                holder.initData(item as SpeedModel)
            }

            is StrengthView -> {
                holder.initData(item as StrengthModel)
            }

            is ExplosivenessView -> {
                holder.initData(item as ExplosivenessModel)
            }

            is BalanceView -> {
                holder.initData(item as BalanceModel)
            }

        }
    }
}
