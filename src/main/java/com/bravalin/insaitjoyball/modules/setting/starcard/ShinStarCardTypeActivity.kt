/*
 * Lets the player choose a star-card style from a three-column grid and returns it to the caller.
 * The current style comes in as an enum name, the adapter reports each pick into mType, and
 * confirm sends mType back under "shin_card_type" with RESULT_OK; back or cancel close with no
 * result.
 */
package com.bravalin.insaitjoyball.modules.setting.starcard

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.bravalin.insaitjoyball.databinding.ActivityShinStarCardTypeBinding
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity

/**
 * Picks the star-card style; confirm answers the chosen ShinStarCardType name as "shin_card_type".
 */
class ShinStarCardTypeActivity : BaseActivity<ActivityShinStarCardTypeBinding>() {

    private var mType = ShinStarCardType.CARD_TYPE_1

    override fun bindView() = ActivityShinStarCardTypeBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent?) {
        // The name must match an enum constant exactly; a missing or unknown name keeps
        // CARD_TYPE_1 as the selection.
        intent?.getStringExtra(CARD_TYPE)?.let { name ->
            ShinStarCardType.values().firstOrNull { it.name == name }?.let { mType = it }
        }
    }

    override fun initView() {
        configStationBar(mBinding.topBar.root)
        mBinding.topBar.tvCommonTitle.text = "球星卡样式"
        mBinding.topBar.imgCommonBack.clickNoRepeat { finish() }
        val adapter = ShinCardTypeAdapter(this) { mType = it }
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mBinding.recyclerView.adapter = adapter
        // Marks the incoming style as selected before the player picks.
        adapter.updateSelected(mType)
    }

    override fun initEvent() {
        mBinding.cancelBtn.clickNoRepeat { finish() }
        mBinding.confirmBtn.clickNoRepeat {
            setResult(RESULT_OK, Intent().putExtra("shin_card_type", mType.toString()))
            finish()
        }
    }

    companion object {
        const val TYPE_CODE = 20121
        private const val CARD_TYPE = "CARD_TYPE"

        @JvmStatic
        fun redirectForResult(ctx: Activity, type: String) {
            val intent = Intent(ctx, ShinStarCardTypeActivity::class.java)
            intent.putExtra(CARD_TYPE, type)
            ctx.startActivityForResult(intent, TYPE_CODE)
        }
    }
}
