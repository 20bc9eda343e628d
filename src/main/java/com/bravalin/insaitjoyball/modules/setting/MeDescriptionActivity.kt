/*
 * Edits a player's self-introduction and saves it to the server. The opener passes the player id
 * and the current text as extras; the screen caps input at MAX_LENGTH characters, shows a live
 * count and sends the trimmed text on confirm. On success it updates the locally stored user info
 * when the edited player is the logged-in user, returns the text under STO_INTRODUCE and closes;
 * on failure it shows the server message and stays open.
 */
package com.bravalin.insaitjoyball.modules.setting

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.bravalin.insait.modules.user.helper.UserInfoHelper
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivityMeDescriptionBinding
import com.bravalin.insaitjoyball.ext.ShinNetworkPresent
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity

/**
 * Edits the player's self-introduction, saves it to the server and returns it as STO_INTRODUCE.
 */
class MeDescriptionActivity : BaseActivity<ActivityMeDescriptionBinding>() {

    private var playerId: String = ""
    private var description: String = ""

    override fun bindView() = ActivityMeDescriptionBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent) {
        // Missing extras fall back to empty strings, so an absent description opens an empty
        // editor.
        playerId = intent.getStringExtra(EXTRA_PLAYER_ID) ?: ""
        description = intent.getStringExtra(STO_INTRODUCE) ?: ""
    }

    override fun initView() {
        configStationBar(mBinding.topBar)
        mBinding.tvCommonTitle.setText(R.string.title_me_description)
        // The length filter also applies to the setText below, so a longer incoming description is
        // cut to 100 characters.
        mBinding.descriptionEt.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        mBinding.descriptionEt.setText(description)
        mBinding.descriptionEt.setSelection(mBinding.descriptionEt.length())
        updateCount()
    }

    override fun initEvent() {
        mBinding.imgCommonBack.clickNoRepeat { finish() }
        mBinding.descriptionEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCount()
            }
        })
        mBinding.confirmBtn.clickNoRepeat { saveDescription() }
    }

    private fun updateCount() {
        // Counts raw characters, including spaces that saving trims away; for example 37 typed
        // characters show "37/100".
        mBinding.countTv.text = "${mBinding.descriptionEt.length()}/$MAX_LENGTH"
    }

    private fun saveDescription() {
        val text = mBinding.descriptionEt.text.toString().trim()
        TipHelper.showProgressDialog(this)
        ShinNetworkPresent.putPlayerDescription(this, playerId, text) { success, msg ->
            dismissLoading()
            // Any outcome other than true shows msg as a warning and keeps the screen open for
            // another try.
            if (success == true) {
                // Only the logged-in user's own cached profile is changed; saving another player's
                // text leaves it alone.
                if (playerId == BaseApp.getInstance().userId_2) {
                    val userInfo = BaseApp.getInstance().userInfo
                    userInfo.description = text
                    UserInfoHelper.updateBaseInfoSaveToLocal(userInfo)
                }
                setResult(RESULT_OK, Intent().putExtra(STO_INTRODUCE, text))
                finish()
            } else {
                TipHelper.showWarnTip(this, msg)
            }
        }
    }

    companion object {
        /**
         * Used both as the extra that carries the current text in and as the result extra that
         * carries the saved text out.
         */
        const val STO_INTRODUCE = "STO_INTRODUCE"
        private const val EXTRA_PLAYER_ID = "PLAYER_ID"
        const val REQUEST_CODE = 6789
        private const val MAX_LENGTH = 100

        @JvmStatic
        fun redirectForResult(act: Activity, playerId: String?, description: String?) {
            val intent = Intent(act, MeDescriptionActivity::class.java)
            intent.putExtra(EXTRA_PLAYER_ID, playerId)
            intent.putExtra(STO_INTRODUCE, description)
            act.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
