/*
 * Shows the rule introduction screen with an immersive status bar and three tappable entries. Two
 * of them open an intro dialog for grades or cards, and the third opens DefinitionActivity for the
 * SHINGUARD device type. The alert field tracks the one dialog that may be showing, so repeated
 * taps cannot stack dialogs.
 */
package com.bravalin.insait.modules.setting.introduce

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.bravalin.insait.modules.home.activity.DefinitionActivity
import com.bravalin.insait.modules.home.common.EDeviceType
import com.bravalin.insaitjoyball.BaseActivity
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivityShinRuleBinding
import com.bravalin.insaitjoyball.utils.StatusBarUtil

class ShinRuleActivity : BaseActivity() {

    private lateinit var mBinding: ActivityShinRuleBinding
    /**
     * Holds the last dialog created by either tap, and is null until the first tap.
     */
    private var alert: AlertDialog? = null

    companion object {
        @JvmStatic
        fun redirectTo(ctx: Context) {
            ctx.startActivity(Intent(ctx, ShinRuleActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityShinRuleBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        configStationBar(findViewById(R.id.layout_top_bar))
        setupTitle("规则介绍")
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this);
        StatusBarUtil.setPaddingTop(this, findViewById<View>(R.id.layout_top_bar))

        mBinding.gradeLayout.setOnClickListener {
            // A tap while either dialog is still showing is ignored; otherwise a new dialog
            // replaces the old reference.
            if (alert?.isShowing == true) { return@setOnClickListener }
            alert = ShinGradeIntroAlert(this)
            alert?.show()
        }
        mBinding.cardLayout.setOnClickListener {
            if (alert?.isShowing == true) { return@setOnClickListener }
            alert = ShinCardIntroAlert(this)
            alert?.show()
        }
        mBinding.interpretationLayout.setOnClickListener {
            DefinitionActivity.redirectTo(this, EDeviceType.SHINGUARD)
        }
    }
}
