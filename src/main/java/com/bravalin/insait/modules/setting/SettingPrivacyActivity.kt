/*
 * Shows the current user's two privacy switches, fills them from a server fetch, and writes them
 * back when the screen pauses. initView first draws both switches from the default false fields.
 * initData then shows a progress dialog and requests the settings for userId_2. On success, the
 * callback stores the values and updates the switches. privacyLoaded, the one flag shared between
 * initData and onPause, decides whether pausing uploads anything.
 */
package com.bravalin.insait.modules.setting

import android.content.Intent
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivitySettingPrivacyBinding
import com.bravalin.insaitjoyball.ext.ShinNetworkPresent
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity
import kotlinx.coroutines.launch

class SettingPrivacyActivity : BaseActivity<ActivitySettingPrivacyBinding>() {

    private var showData = false
    private var showNickname = false
    /**
     * Becomes true only in the success path, and never returns to false.
     */
    private var privacyLoaded = false

    override fun initEvent() {}

    override fun initView() {
        mBinding.topBar.tvCommonTitle.setText(R.string.setting_title_about_privacy)
        mBinding.topBar.imgCommonBack.clickNoRepeat { finish() }
        mBinding.switchBtnPrivacyData.toggleSwitch(showData)
        mBinding.switchBtnPrivacyNickname.toggleSwitch(showNickname)
        configStationBar(mBinding.topBar.root)
    }

    override fun initData() {
        TipHelper.showProgressDialog(this)

        // The callback gives the nickname flag before the data flag, and putPrivacySettings takes
        // them in the same order.
        ShinNetworkPresent.fetchPrivacySettings(this, BaseApp.getInstance().userId_2) { showNickname, showData, suc ->
            if (suc) {
                this.showData = showData
                this.showNickname = showNickname
                // The switch updates and privacyLoaded are set in one launched block, so the flag
                // never turns true before the switches show the fetched values.
                mainScope.launch {
                    mBinding.switchBtnPrivacyData.toggleSwitch(showData)
                    mBinding.switchBtnPrivacyNickname.toggleSwitch(showNickname)
                    privacyLoaded = true
                }
            }
            // The dialog closes whether or not the fetch succeeded; after a failure the switches
            // stay off.
            TipHelper.dismissProgressDialog()
        }
    }

    override fun prepareData(intent: Intent) {}

    override fun bindView() = ActivitySettingPrivacyBinding.inflate(layoutInflater)


    /**
     * Reads the switches rather than the fields so the user's toggles are sent; this uploads only
     * after the fetch has succeeded and the switches show the stored values.
     */
    override fun onPause() {
        if (privacyLoaded) {
            showData = mBinding.switchBtnPrivacyData.isOpened()
            showNickname = mBinding.switchBtnPrivacyNickname.isOpened()
            ShinNetworkPresent.putPrivacySettings(this, showNickname, showData)
        }
        super.onPause()
    }
}
