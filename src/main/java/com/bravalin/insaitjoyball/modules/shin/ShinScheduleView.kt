/*
 * Shows one player schedule card, or an empty placeholder when there is none, inside a
 * ConstraintLayout that inflates its own layout. Construction runs initView, which binds the child
 * views once and wires the clicks on the more area and on the whole card. setupCallback stores the
 * listeners those clicks call. setupSchedule switches between the data and empty layouts and fills
 * the data views through updateData. Listeners are read only when a click happens, so
 * setupCallback may run before or after setupSchedule.
 */
package com.bravalin.insaitjoyball.modules.shin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.utils.TimeUtil
import com.bravalin.insaitlib.ext.clickNoRepeat
import org.json.JSONException
import org.json.JSONObject

class ShinScheduleView : ConstraintLayout {


    private lateinit var dataLayout: View
    private lateinit var emptyView: View
    private lateinit var statusTv: TextView
    private lateinit var teamNameTv: TextView
    private lateinit var timeTv: TextView
    private lateinit var locationTv: TextView
    private lateinit var pilotBtn: ImageButton

    private lateinit var creatorIconImgV: ImageView
    private lateinit var creatorNameTv: TextView


    private lateinit var activityNameTv: TextView
    private lateinit var applyNumTv: TextView
    private lateinit var limitNumTv: TextView
    private lateinit var costTv: TextView

    private lateinit var logoIconImgV: ImageView

    private lateinit var groupIconImgV: ImageView

    /**
     * Listeners are nullable and called with ?., so a click before setupCallback does nothing.
     */
    private var itemClick: ((ShinPlayerSchedule?) -> Unit)? = null
    private var moreCallback: (() -> Unit)? = null
    private var pilotCallback: ((String) -> Unit)? = null

    /**
     * Holds the last value passed to setupSchedule and is read by the card click, so it is null
     * while the empty layout shows.
     */
    private var mSchedule: ShinPlayerSchedule? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Passes defStyleAttr 0 to the three-argument constructor, so initView runs once through that
     * path.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs!!, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {

        // The card takes the parent's full width and the height of its content.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setLayoutParams(layoutParams)

        // Because attachToRoot is true, the inflated views become children of this view and the
        // returned itemView is this view itself, so the click wired below covers the whole card.
        val itemView = LayoutInflater.from(context).inflate(R.layout.view_home_shin_schedule, this, true)
        dataLayout = findViewById(R.id.dataLayout)
        emptyView = findViewById(R.id.emptyLayout)
        statusTv = findViewById(R.id.statusTv)
        groupIconImgV = findViewById(R.id.iconImgView)
        logoIconImgV = findViewById(R.id.logoImgView)
        teamNameTv = findViewById(R.id.teamNameTv)
        activityNameTv = findViewById(R.id.activityNameTv)
        timeTv = findViewById(R.id.timeTv)
        locationTv = findViewById(R.id.locationTv)
        pilotBtn = findViewById(R.id.pilotBtn)

        pilotBtn = findViewById(R.id.pilotBtn)
        creatorIconImgV = findViewById(R.id.creatorIconImgV)
        creatorNameTv = findViewById(R.id.creatorNameTv)
        applyNumTv = findViewById(R.id.applyNumTv)
        limitNumTv = findViewById(R.id.limitNumTv)
        costTv = findViewById(R.id.costTv)


        // The group icon always shows a fixed drawable with 6 dp rounded corners, converted to
        // pixels for the transformation. Schedule data never changes it.
        groupIconImgV.load(R.drawable.bg_schedule_1) {
            transformations(RoundedCornersTransformation(SizeUtils.dp2px(6f).toFloat()))
        }

        val moreLayout: View = findViewById(R.id.moreLayout)
        moreLayout.clickNoRepeat {
            moreCallback?.invoke()
        }

        itemView.clickNoRepeat {
            itemClick?.invoke(mSchedule)
        }
    }

    fun setupCallback(
        itemClick: ((ShinPlayerSchedule?) -> Unit)?,
        moreCallback: (() -> Unit)?,
        pilotCallback: ((String) -> Unit)?
    ) {
        this.itemClick = itemClick
        this.moreCallback = moreCallback
        this.pilotCallback = pilotCallback
    }


    /**
     * A null schedule hides the data layout and shows the empty one without clearing the old data
     * views. updateData runs only for a non-null schedule.
     */
    fun setupSchedule(schedule: ShinPlayerSchedule?) {
        mSchedule = schedule
        if (schedule != null) {
            dataLayout.visibility = VISIBLE
            emptyView.visibility = GONE
            updateData(schedule)
        } else {
            dataLayout.visibility = GONE
            emptyView.visibility = VISIBLE
        }
    }

    private fun updateData(schedule: ShinPlayerSchedule) {

        val group = schedule.group

        val logoUrl = group.logo
        // Coil shows the team-logo drawable while the image loads and when loading fails, then
        // crops the result to a circle.
        logoIconImgV.load(logoUrl) {
            placeholder(R.drawable.ic_team_logo)
            error(R.drawable.ic_team_logo)
            transformations(CircleCropTransformation())
        }

        teamNameTv.text = group.name

        val creatorPlayer = schedule.createPlayer

        val creatorAvatar = creatorPlayer.avatar
        creatorIconImgV.load(creatorAvatar) {
            placeholder(R.drawable.ic_avatar_b)
            error(R.drawable.ic_avatar_b)
            transformations(CircleCropTransformation())
        }

        creatorNameTv.text = creatorPlayer.nickname

        activityNameTv.text = schedule.activityName

        applyNumTv.text = schedule.applyNum.toString()

        limitNumTv.text = schedule.limitNum.toString()

        val guestFeeAmount = schedule.guestFeeAmount

        // A fee of exactly zero shows a dash, and any other amount keeps one decimal, so 12.345
        // becomes "12.3". String.format uses the default locale, so the decimal separator can
        // differ between devices.
        val amountText = if (guestFeeAmount == 0.0) {
            "-"
        } else {
            String.format("%.1f", guestFeeAmount)
        }

        costTv.text = amountText


        // The start-time string is parsed with TimeUtils' default pattern, and the same millis
        // feed the date, weekday and HH:mm parts. These are joined with single spaces.
        val activityStartTime = TimeUtils.string2Millis(schedule.activityStartTime)
        val dateStr = TimeUtil.formatByType(activityStartTime, "yyyy-MM-dd")
        val weekday = TimeUtil.getDayOfWeek(activityStartTime)
        val timeStr = TimeUtil.formatByType(activityStartTime, "HH:mm")

        val time = String.format("%s %s %s", dateStr, weekday, timeStr)
        timeTv.text = time


        val location = schedule.location
        val locationName = location.addressName
        locationTv.text = locationName

        // The listener is replaced on each updateData, so it uses the latest schedule's location.
        // A JSON string with longitude, latitude and name goes to pilotCallback only when one is
        // set.
        pilotBtn.clickNoRepeat {
            pilotCallback?.let {
                val json = JSONObject()
                try {
                    json.put("longitude", location.longitude)
                    json.put("latitude", location.latitude)
                    json.put("name", location.addressName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                it.invoke(json.toString())
            }
        }

        val status: String?

        val scheduleStatus = schedule.scheduleStatus
        // Schedule status takes priority: a canceled or ended schedule shows its label whatever
        // the registration status. Both fields are compared with enum ordinals, so the match
        // depends on the enums' declaration order. A registration status outside the four known
        // values yields an empty label.
        status = if (scheduleStatus == GSScheduleStatus.CANCELED.ordinal) {
            "已取消"
        } else if (scheduleStatus == GSScheduleStatus.END.ordinal) {
            "已结束"
        } else {
            val registerStatus = schedule.registerStatus

            if (registerStatus == GSRegisterStatus.NOT_REGISTER.ordinal) {
                "待报名"
            } else if (registerStatus == GSRegisterStatus.REGISTERED.ordinal) {
                "已报名"
            } else if (registerStatus == GSRegisterStatus.LEAVE.ordinal) {
                "已请假"
            } else if (registerStatus == GSRegisterStatus.CANCELED.ordinal) {
                "已取消"
            } else {
                ""
            }
        }


        // The background is chosen from the label text, so the canceled and ended labels share the
        // gray style. An empty label maps to 0, which removes the background.
        val statusBackground = when (status) {
            "待报名" -> R.drawable.status_schedule_blue
            "已报名" -> R.drawable.status_schedule_green
            "已请假" -> R.drawable.status_schedule_orange
            "已取消" -> R.drawable.status_schedule_gray
            "已结束" -> R.drawable.status_schedule_gray
            else -> 0
        }


        statusTv.text = status
        statusTv.setBackgroundResource(statusBackground)
    }


}
