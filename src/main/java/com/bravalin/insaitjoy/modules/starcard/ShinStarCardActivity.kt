/*
 * Shows the user's star cards as ViewPager pages, one page per ShinStarCardType, with a row of
 * radio buttons as the page indicator. initView builds the pages and dots once, and onResume
 * refills every page with the current global user info and the stats passed in the intent. Page
 * changes update curIndex and the checked dot. The share button passes the type at curIndex, so it
 * follows the visible page, and the edit button opens the editor.
 */
package com.bravalin.insaitjoy.modules.starcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insait.modules.home.adapter.ViewPagerAdapter
import com.bravalin.insaitjoyball.BaseActivity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.utils.ScreenUtil

class ShinStarCardActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    private var userStats: UserStats? = null
    /**
     * Holds the enum values in declaration order; this order sets both page order and dot order,
     * and curIndex indexes into it.
     */
    private val cardTypes = ShinStarCardType.values()
    /**
     * Starts at 0 to match the first page and the dot checked in initView; onPageSelected keeps it
     * in step afterwards.
     */
    private var curIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shin_star_card)
        setupTitle("我的球星卡")

        this.findViewById<ImageButton>(R.id.img_common_titlebar_right).visibility = View.VISIBLE
        this.findViewById<ImageButton>(R.id.img_common_titlebar_right)
            .setOnClickListener { gotoShare() }
        this.findViewById<Button>(R.id.editBtn).setOnClickListener { gotoEdit() }

        // May be null if the activity is started without the extra; redirectTo always puts it
        // under this same key.
        userStats = intent.getParcelableExtra("USER_STATS")
        initView()
    }

    override fun onResume() {
        super.onResume()
        updateEntity()
    }

    /**
     * Holds only ShinStarCardItemView instances, which is what lets updateEntity cast each element
     * without a check.
     */
    private val mPagerViews: MutableList<View> = ArrayList()

    private fun initView() {
        val ctx: Context = this
        val size = ScreenUtil.dip2px(ctx, 8f)
        val height = ScreenUtil.dip2px(ctx, 8f)
        val margin = ScreenUtil.dip2px(ctx, 10f)
        val layoutParams = RadioGroup.LayoutParams(size, height)

        for (i in 0 until cardTypes.size) {
            val radioButton = RadioButton(ctx)
            // Disabled, so tapping a dot does nothing; the dots only reflect the current page.
            radioButton.isEnabled = false
            radioButton.isChecked = false
            radioButton.setBackgroundResource(R.drawable.sl_rdobtn_theme_circular)
            radioButton.buttonDrawable = null
            if (i > 0) {
                layoutParams.leftMargin = margin
            }
            this.findViewById<RadioGroup>(R.id.radioGroup).addView(radioButton, layoutParams)

            val cardItemView = ShinStarCardItemView(ctx)
            cardItemView.setupType(cardTypes[i])
            mPagerViews.add(cardItemView)
        }
        // Checks the first dot before any page event arrives, because onPageSelected skips
        // position 0 while curIndex is still 0.
        setIndicator(0)

        this.findViewById<ViewPager>(R.id.viewPager)
            .adapter = ViewPagerAdapter(mPagerViews)
        this.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
    }

    /**
     * Runs from onResume, so edits made in ShinStarCardEditActivity appear on every card when the
     * user returns.
     */
    private fun updateEntity() {
        val userInfo = BaseApp.getInstance().userInfo
        for (i in 0 until mPagerViews.size) {
            val cardItemView = mPagerViews[i] as ShinStarCardItemView
            cardItemView.setupEntity(userInfo, userStats)
        }
    }

    private fun setIndicator(indicator: Int) {
        // Ignores positions outside the dot count; for three card types, only 0 to 2 are accepted.
        if (indicator < 0 || indicator >= this.findViewById<RadioGroup>(R.id.radioGroup).childCount) {
            return
        }
        this.findViewById<RadioGroup>(R.id.radioGroup)
            .check(this.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(indicator).id)
    }

    private fun gotoShare() {
        ShinStarCardShareActivity.redirectTo(this, userStats, cardTypes[curIndex])
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * The check skips redundant work when the same page is reported again.
     */
    override fun onPageSelected(position: Int) {
        if (curIndex != position) {
            curIndex = position
            setIndicator(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    companion object {
        @JvmStatic
        fun redirectTo(ctx: Context, userStats: UserStats) {
            val intent = Intent(ctx, ShinStarCardActivity::class.java)
            intent.putExtra("USER_STATS", userStats)
            ctx.startActivity(intent)
        }
    }

    private fun gotoEdit() {
        ShinStarCardEditActivity.redirectTo(this)
    }
}
