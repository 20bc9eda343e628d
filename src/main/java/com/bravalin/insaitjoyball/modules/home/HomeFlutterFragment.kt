/*
 * Hosts the Flutter home screen and bridges it to native features in both directions. Native code
 * pushes data to Flutter over mDataChannel: banner URLs, the background URL, the host-team logo
 * bytes and user info. Calls from Flutter arrive in onMethodCall, which routes them to native
 * pages, web pages, tips or the background image picker. On each resume the fragment fetches home
 * activities, caches them for banner taps, sends their banners, and offers a popup for any
 * activity whose id is not in the per-day or permanent dismissal lists that onCreate loads from
 * user preferences.
 */
package com.bravalin.insaitjoyball.modules.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insait.httpclient.ApiBaseUrl
import com.bravalin.insait.jpush.JPushActivityEntity
import com.bravalin.insait.jpush.JPushEventWebActivity
import com.bravalin.insait.modules.activity.presenter.ActivityListPresenter
import com.bravalin.insaitjoy.modules.challenges.ChallengePopup
import com.bravalin.insaitjoy.modules.challenges.ShinMoreChallengesActivity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.BaseWebActivity
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.ext.showPersonHome
import com.bravalin.insaitjoyball.modules.flutter.MyFlutterFragment
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.picture.PictureSelectHelper
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.utils.UserSpUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import io.flutter.plugin.common.MethodCall
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch

class HomeFlutterFragment : MyFlutterFragment() {
    /**
     * Created on first access, which is the initData call in onCreate.
     */
    private val viewModel by lazy {
        HomeViewModel(BaseApp.getInstance())
    }
    /**
     * Handles a picked background image. Only the first item's cutPath is uploaded. On a non-empty
     * URL it is stored in user info and through SaActivityPresenter, then sent to Flutter; an
     * empty or null URL shows a warning. The progress dialog is dismissed in both cases.
     */
    private val mPictureCallback: OnResultCallbackListener<LocalMedia> = object :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            if (result != null) {
                val localMedia = result[0]
                val path = localMedia.cutPath
                TipHelper.showProgressDialog(requireContext())
                viewModel.uploadBgImage(requireContext(), path) { url ->
                    if (!url.isNullOrEmpty()) {
                        val userInfo = BaseApp.getInstance().getUserInfo()
                        userInfo.setHomeBgUrl(url)
                        SaActivityPresenter.putHomeBgUrl(requireActivity(), url)
                        updateHomeBg(url)
                    } else {
                        TipHelper.showWarnTip(requireContext(), "更换失败")
                    }
                    TipHelper.dismissProgressDialog()
                }
            }
        }

        override fun onCancel() {}
    }

    /**
     * Fixed in init from the date when the fragment instance was built, so it is "DAY_POPUP_ID"
     * followed by 8 yyyyMMdd digits. An instance kept past midnight still writes to the earlier
     * day's key.
     */
    private val dayPopupKey: String

    /**
     * Ids closed without the ignore flag. They are stored under dayPopupKey, so a new date starts
     * with none.
     */
    private var dayPopupIds = ArrayList<Int>()
    /**
     * Ids the user chose to ignore. They are stored under a fixed key with no date in it.
     */
    private var spPopupIds = ArrayList<Int>()

    private var mPopup: ChallengePopup? = null
    /**
     * Last non-empty activity list, in the same order as the banner URLs, so a banner index maps
     * straight to an entry.
     */
    private var mChallenges: ArrayList<JPushActivityEntity>? = null

    private var currentDay: String? = null

    init {
        currentDay = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd")
        dayPopupKey = "DAY_POPUP_ID$currentDay"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initData(requireActivity())

        // When nothing is stored yet, the default JSON makes id 142 count as ignored. Once a list
        // is saved, the default no longer applies.
        var jsonString = UserSpUtils.getInstance().getString("CHALLENGE_POPUP_ID", "[142]")
        if (jsonString.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<Int?>?>() {}.type
            spPopupIds = Gson().fromJson(jsonString, type)
        }
        // With no entry for this day's key, the default "" leaves dayPopupIds empty.
        jsonString = UserSpUtils.getInstance().getString(dayPopupKey, "")
        if (jsonString.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<Int?>?>() {}.type
            dayPopupIds = Gson().fromJson(jsonString, type)
        }
    }

    override fun onResume() {
        super.onResume()
        showPushActivities()
        val userInfo = BaseApp.getInstance().getUserInfo()
        viewModel.fetchSaData()
        // Decodes the host team's icon resource and encodes it as PNG bytes, because the channel
        // sends raw data rather than resource ids. PNG is lossless, so the quality value of 100
        // has no effect.
        userInfo.getHomeTeam()?.let {
            val bitmap = BitmapFactory.decodeResource(resources, it.iconResId)
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            updateHostTeamLogo(baos.toByteArray())
        }
        // Re-sent on every resume so that name, avatar, team or background changes made on other
        // screens reach Flutter.
        updateUserInfo()
    }
    
    fun updateUserInfo() {
        val userInfo = BaseApp.getInstance().getUserInfo()
        // Null fields become "", so Flutter always receives all three keys as strings.
        updateUserInfo(
            hashMapOf(
                "userName" to (userInfo.getName() ?: ""),
                "avatar" to (userInfo.getAvatar() ?: ""),
                "hostTeam" to (userInfo.getHostTeam() ?: "")
            ))
        updateHomeBg(userInfo.getHomeBgUrl() ?: "")
    }

    override fun initialRoute(): String {
        return "/home"
    }

    /**
     * Most branches return at once. "tabBar" and "showDropdownAlert" simply end the when. Unknown
     * methods go to the parent class's handler.
     */
    override fun onMethodCall(call: MethodCall) {
        when (call.method) {
            "homeBgCamera" -> {
                onHomeBgClick()
                return
            }

            "starCardPage" -> {
                gotoStarCardPage()
                return
            }

            "mySchedulePage" -> {
                handleWebViewRedirection(1)
                return
            }

            "lotteryPage" -> {
                handleWebViewRedirection(2)
                return
            }

            "earnPointsPage" -> {
                redirectToWebUrl("task")
                return
            }

            "rankPage" -> {
                redirectToWebUrl("rank", "showSummary=1")
                return
            }

            "myTeam" -> {
                handleWebViewRedirection(3)
                return
            }

            "guessPage" -> {
                redirectToWebUrl("match")
                return
            }

            "dynamicFollowPage" -> {
                mainActivity.showDynamic(true)
                return
            }

            "dynamicPage" -> {
                mainActivity.showDynamic()
                return
            }

            "userInfoPage" -> {
                requireActivity().showPersonHome(BaseApp.getInstance().userId_2)
                return
            }

            "bannerTapIndex" -> {
                // Expects the arguments to be a map with an Int under "index"; any other shape
                // throws a cast error.
                val index = (call.arguments as HashMap<*, *>)["index"] as Int
                bannerTap(index)
                return
            }

            "tabBar" -> {
                val data = call.arguments as HashMap<*, *>
                val hidden = data["hidden"] as Boolean
                if (hidden) {
                    mainActivity.hideTabLayout()
                } else {
                    mainActivity.showTabLayout()
                }
            }

            "activePage" -> {
                showMoreActive()
                return
            }

            "showDropdownAlert" -> {
                val data = call.arguments as HashMap<*, *>
                val msg = data["msg"] as? String
                // A missing "success" flag counts as true and shows a normal tip. A missing "msg"
                // shows nothing.
                val success = data["success"] as? Boolean ?: true
                if (msg != null) {
                    if (success) {
                        TipHelper.showTip(requireActivity(), msg)
                    } else {
                        TipHelper.showWarnTip(requireActivity(), msg)
                    }
                }
            }

            else -> {
                super.onMethodCall(call)
            }
        }
    }

    private fun updateBanner(bannerUrls: ArrayList<String>) {
        mDataChannel?.invokeMethod("bannerUpdate", mapOf("urls" to bannerUrls))
    }

    private fun updateHomeBg(imagePath: String) {
        mDataChannel?.invokeMethod("homeBgUrlUpdate", mapOf("url" to imagePath))
    }

    private fun updateHostTeamLogo(byteArray: ByteArray) {
        mDataChannel?.invokeMethod("hostTeamLogo", mapOf("data" to byteArray))
    }

    private fun updateUserInfo(args: HashMap<String, *>) {
        mDataChannel?.invokeMethod("userInfoUpdate", args)
    }

    fun updateBuffImages(urls: ArrayList<String>) {
        mDataChannel?.invokeMethod("buffImages", mapOf("urls" to urls))
    }

    private fun gotoStarCardPage() {
        requireActivity().showPersonHome(BaseApp.getInstance().userId_2, 1)
    }

    /**
     * Builds the web URL from the tag. For example, tag 2 with player id 7 and stored SaActivityId
     * 5 gives base + "#/insait8/lucky-grid?playerId=7&id=5". When SaActivityId was never saved, id
     * falls back to 0.
     */
    private fun handleWebViewRedirection(tag: Int) {
        var url = ApiBaseUrl.getActivityUrl() + "#/insait8"
        val playerId = BaseApp.getInstance().userId_2 ?: ""
        val saId = UserSpUtils.getInstance().getInt("SaActivityId", 0)
        url = when (tag) {
            1 -> "$url/schedule?playerId=$playerId"
            2 -> "$url/lucky-grid?playerId=$playerId&id=$saId"
            3 -> "$url/team?playerId=$playerId"
            else -> url
        }
        BaseWebActivity.redirectTo(requireActivity(), url, "", true, false)
    }

    private fun bannerTap(index: Int) {
        // A null list counts as size 0, so taps are ignored until a fetch succeeds. With 3 cached
        // challenges, index 3 returns without doing anything.
        if ((mChallenges?.size ?: 0) <= index) return
        val challenge = mChallenges!![index]
        JPushEventWebActivity.redirectTo(requireActivity(), challenge)
    }

    private fun showMoreActive() {
        TipHelper.showProgressDialog(requireActivity())
        // Fetches the activity list first and then the title, and opens the page only when both
        // have returned. The work is moved to mainScope because the callbacks may not run on the
        // UI thread.
        ActivityListPresenter.fetchActivityList(requireActivity()) { models, _ ->

            ActivityListPresenter.fetchActivityTitle(requireActivity()) { title, _ ->
                mainScope.launch {
                    TipHelper.dismissProgressDialog()
                    ShinMoreChallengesActivity.redirectTo(
                        requireActivity(),
                        title ?: "活动",
                        models as ArrayList<JPushActivityEntity>
                    )
                }
            }
        }
    }

    private fun onHomeBgClick() {
        // Position 1 opens the camera; any other position, which is 0 for the gallery, opens the
        // picker.
        XPopup.Builder(context)
            .hasNavigationBar(false)
            .moveUpToKeyboard(false)
            .asBottomList(
                null,
                arrayOf("相册", "相机")
            ) { position: Int, _: String? ->
                if (position == 1) {
                    PictureSelectHelper.showCamera(requireActivity(), true, mPictureCallback)
                } else {
                    PictureSelectHelper.showGallery(requireActivity(), true, mPictureCallback)
                }
            }
            .show()
        // Hides the keyboard so that it does not cover the bottom list.
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    private fun showPushActivities() {
        ActivityListPresenter.fetchHomeActivityList(requireActivity()) { challenges, _ ->
            if (challenges != null && challenges.isNotEmpty()) {
                mChallenges = ArrayList(challenges)

                mainScope.launch {
                    configActivities(challenges)
                }
            }
        }
    }

    internal fun configActivities(data: List<JPushActivityEntity>) {
        val bannerUrls = ArrayList<String>()
        for (challenge in data) {
            // Skips ids found in either dismissal list. Every challenge still adds its banner, so
            // the banner order matches mChallenges.
            if (!dayPopupIds.contains(challenge.getId()) && !spPopupIds.contains(challenge.getId())) {
                showPopup(challenge)
            }
            bannerUrls.add(challenge.getBannerUrl())
        }
        updateBanner(bannerUrls)
    }

    private fun showPopup(challenge: JPushActivityEntity) {
        // Shows a popup only when none is open, the activity has a popup image and no app-wide
        // alert is showing. Within one loop, the first eligible challenge wins and the rest wait
        // for a later resume.
        if (mPopup == null && !TextUtils.isEmpty(challenge.getBannerPopup())
            && !BaseApp.getInstance().isAlertShowing()
        ) {
            mPopup = ChallengePopup(requireActivity())
            mPopup!!.setupImageUrl(challenge.getBannerPopup())
            mPopup!!.setClickListener(object : ChallengePopup.ChallengePopupListener {
                override fun onClickCancel(isIgnore: Boolean) {
                    // Cleared before the choice is recorded, so a later configActivities call can
                    // open the next popup.
                    mPopup = null
                    ignoreChallengePopup(challenge, isIgnore)
                }

                override fun onClickConfirm(isIgnore: Boolean) {
                    JPushEventWebActivity.redirectTo(requireActivity(), challenge)
                    mPopup = null
                    ignoreChallengePopup(challenge, isIgnore)
                }
            })
            mPopup!!.show()
        }
    }

    private fun ignoreChallengePopup(
        challenge: JPushActivityEntity,
        isIgnore: Boolean
    ) {
        // The ignore flag picks the list: the permanent one or today's. Each time, the whole list
        // is serialized and saved again under its key.
        if (isIgnore) {
            spPopupIds.add(challenge.getId())
            UserSpUtils.getInstance()
                .putString("CHALLENGE_POPUP_ID", Gson().toJson(spPopupIds))
        } else {
            dayPopupIds.add(challenge.getId())
            UserSpUtils.getInstance().putString(dayPopupKey, Gson().toJson(dayPopupIds))
        }
    }
}
