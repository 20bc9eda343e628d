/*
 * Hosts the app's main screen: a five-page ViewPager2 that is switched only through a TabLayout,
 * with the home, play, dynamic, shin guard and settings fragments each created once and reused.
 * Startup in initView fetches user info, registers for EventBus, builds the pager and selects the
 * tab passed in the launch intent, while initData fetches a home ad that is visible only while tab
 * 0 is current. Selecting a tab records tabIndex and curFragment and shows that fragment's view,
 * and unselecting hides the old view shortly afterwards. A goods purchase sets isPaying, a
 * PayEvent stores the pay code in payResult, and onResume reads both to report the outcome. Other
 * screens call the public show* methods, which move onto mainScope before touching views.
 */
package com.bravalin.insaitjoyball

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insait.httpclient.HttpHelper
import com.bravalin.insait.jpush.JReceiveEntity
import com.bravalin.insait.jpush.WebViewType
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.modules.user.helper.UserInfoHelper
import com.bravalin.insaitjoyball.databinding.ActivityMainBinding
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.modules.common.ShareHelper
import com.bravalin.insaitjoyball.modules.flutter.FlutterDynamicSendActivity
import com.bravalin.insaitjoyball.modules.flutter.MyFlutterFragment
import com.bravalin.insaitjoyball.modules.home.DynamicFlutterFragment
import com.bravalin.insaitjoyball.modules.home.HomeFlutterFragment
import com.bravalin.insaitjoyball.modules.home.PlayFlutterFragment
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper
import com.bravalin.insaitjoyball.modules.home.sa.SAHomeAdModel
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.setting.MeSettingFragment
import com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel.ShinGoodsViewModel
import com.bravalin.insaitjoyball.modules.setting.order.OrderListActivity
import com.bravalin.insaitjoyball.modules.shin.ShinHomeFragment
import com.bravalin.insaitjoyball.utils.ImageTools
import com.bravalin.insaitjoyball.utils.Logger
import com.bravalin.insaitjoyball.utils.PayUtils
import com.bravalin.insaitjoyball.utils.PermissionUtil
import com.bravalin.insaitjoyball.utils.StatusBarUtil
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.utils.UserSpUtils
import com.bravalin.insaitjoyball.view.guide.GuideEntity
import com.bravalin.insaitjoyball.view.guide.HomeGuideView
import com.bravalin.insaitjoyball.wxapi.PayEvent
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ext.insetNavigationBar
import com.bravalin.insaitlib.ui.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.mm.opensdk.modelbase.BaseResp
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Time in milliseconds of the last back press that showed the exit toast in backAction.
     */
    private var mBackTime: Long = 0

    // 分享帮助类
    var mShareHelper: ShareHelper? = null

    /**
     * Tab to show: set from RESUME_TAB_INDEX in prepareData, updated by selectedTab, and selected
     * again in every onResume so the screen returns to it.
     */
    var tabIndex = 0

    fun showHomeView() {
        // Selection goes through the TabLayout listener, which moves the pager, sets curFragment
        // and updates the ad view.
        mainScope.launch { mBinding.tabLayout.getTabAt(0)?.select() }
    }

    fun showPlay() {
        mainScope.launch { mBinding.tabLayout.getTabAt(1)?.select() }
    }

    /**
     * The flag is set on the fragment before its tab is selected, so it is already in place when
     * the tab listener shows the fragment's view.
     */
    fun showDynamic(needRefresh: Boolean = false) {
        mainScope.launch {
            dynamicFragment.needRefresh = needRefresh
            mBinding.tabLayout.getTabAt(dynamicTab)?.select()
        }
    }

    /**
     * Sets the badge on the dynamic tab; see updateBadge for the count rules.
     */
    fun showDynamicBadge(count: Int) {
        mainScope.launch {
            mBinding.tabLayout.updateBadge(dynamicTab, count)
        }
    }

    /**
     * Tab 3 is the shin guard page.
     */
    fun showKick() {
        mainScope.launch { mBinding.tabLayout.getTabAt(3)?.select() }
    }

    fun hideTabLayout() {
        mainScope.launch { mBinding.tabLayout.isVisible = false }
    }

    fun showTabLayout() {
        mainScope.launch { mBinding.tabLayout.isVisible = true }
    }

    /**
     * Places an order for a goods item and delivery address. In the callback, needPay false opens
     * the order list directly; a WeChat prepay model starts payment, and onResume reports its
     * result; otherwise any error text is shown. If both model and error are null, only the
     * progress dialog is dismissed.
     */
    fun buyGoods(addressId: Int, goodsId: Int) {
        val ctx = this@MainActivity
        TipHelper.showProgressDialog(ctx)
        SaActivityPresenter.postPlayerGoodsOrder(ctx, addressId, goodsId) { model, error ->
            TipHelper.dismissProgressDialog()
            // True only when a model exists and needPay is false; a null model falls through to
            // the later branches.
            if (model?.needPay == false) {
                // no need to pay
                ctx.startActivity(Intent(ctx, OrderListActivity::class.java))
            } else if (model?.wxAppPaymentResModel != null) {
                PayUtils.sendPrepay(ctx, model.wxAppPaymentResModel!!)
                // Read in onResume when the user comes back from the payment app, together with
                // payResult set by the PayEvent subscriber.
                isPaying = true
            } else if (error != null) {
                TipHelper.showWarnTip(ctx, error)
            }
        }
    }

    /**
     * Hides the ad view when the ad is null, disabled or has no thumbnail. Otherwise it loads the
     * thumbnail into homeAdView with a Coil loader that can decode animated images, and makes a
     * click open the ad's entry URL in BaseWebActivity.
     */
    internal fun showHomeAdView(ad: SAHomeAdModel?) {
        if (ad == null || ad.disabled || ad.thumbnailUrl.isEmpty()) {
            mBinding.homeAdView.isVisible = false
        } else {
            val imageLoader = ImageLoader.Builder(this)
                .componentRegistry {
                    // On API 28 and above ImageDecoderDecoder uses the platform ImageDecoder;
                    // older versions fall back to GifDecoder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder(this@MainActivity))
                    } else {
                        add(GifDecoder())
                    }
                }
                .build()
            mBinding.homeAdView.isVisible = true
            // Raises the ad view above its siblings in the parent layout, such as the pager.
            mBinding.homeAdView.bringToFront()
            val request = ImageRequest.Builder(mBinding.homeAdView.context)
                .data(ad.thumbnailUrl)
                .target(mBinding.homeAdView)
                .build()
            imageLoader.enqueue(request)
            mBinding.homeAdView.clickNoRepeat {
                this@MainActivity.lifecycleScope.launch {
                    // The progress dialog is dismissed in onPause, which runs once the web
                    // activity covers this one.
                    TipHelper.showProgressDialog(this@MainActivity)
                    val type = WebViewType.getType(ad.webViewType)
                    val fullscreen = type != WebViewType.NEED_NAVBAR
                    // NEED_NAVBAR gets a one-space title and no fullscreen. Every other type gets
                    // an empty title and fullscreen.
                    val title = if (type == WebViewType.NEED_NAVBAR) " " else ""
                    BaseWebActivity.redirectTo(this@MainActivity, ad.entryUrl, title, fullscreen, false)
                }
            }
        }
    }

    // 新手引导: the steps gathered by addGuide, shown in order by showGuide
    private val mGuides = ArrayList<GuideEntity>()

    /**
     * The rectangle is the view's visible area in screen coordinates at the moment of the call, so
     * the view must already be laid out.
     */
    fun getGuideEntity(view: View, title: String): GuideEntity {
        val frame = Rect()
        view.getGlobalVisibleRect(frame)
        return GuideEntity(frame, title)
    }

    fun addGuide(view: View, title: String) {
        addGuide(getGuideEntity(view, title))
    }

    /**
     * Steps pile up in call order until showGuide hands them over and clears the list.
     */
    fun addGuide(entity: GuideEntity) {
        mGuides.add(entity)
    }

    /** One step for each tab but the last, titled with the tab's name, its tip above the tab bar. */
    fun addTabGuide() {
        // With five tabs, i runs from 0 to 3, so tabs 0 to 3 get steps and tab 4 is left to
        // addUserGuide.
        for (i in 0 until mBinding.tabLayout.tabCount - 1) addTabGuide(i)
    }

    /** The last tab, the player's own page. */
    fun addUserGuide() {
        addTabGuide(mBinding.tabLayout.tabCount - 1)
    }

    private fun addTabGuide(index: Int) {
        val tab = mBinding.tabLayout.getTabAt(index) ?: return
        // Reads the title from the custom tab view built in initPagers; a missing view or text
        // gives an empty title.
        val title = tab.customView?.findViewById<TextView>(R.id.titleTv)?.text?.toString() ?: ""
        // Keeps only the frame of the generic entity and rebuilds it with the flags false, true,
        // false instead of the two-argument form.
        addGuide(GuideEntity(getGuideEntity(tab.view, title).frame, title, false, true, false))
    }

    /**
     * Passes the collected steps to HomeGuideView, starts at step 0, then empties mGuides so the
     * next round starts fresh.
     */
    fun showGuide() {
        HomeGuideView.showGuideOrIgnore(this).also {
            it.setupGuides(mGuides)
            it.showGuide(0)
        }
        mGuides.clear()
    }

    /**
     * Shares a mini program card. The ShareHelper and its callback are created on the first call
     * and reused; the callback dismisses the progress dialog and shows a warning only for a
     * failure that carries a nonzero text id. The card image is fetched on the IO dispatcher, then
     * the share runs on the main thread.
     */
    fun startShareMiniapp(userName: String, title: String?, des: String? = null, path: String?, imgUrl: String?) {
        if (mShareHelper == null) {
            mShareHelper = ShareHelper(this).apply {
                setShareHelperCallback(object : ShareHelper.ShareHelperCallback {
                    override fun onSuccess(isSuccess: Boolean, failureTextId: Int) {
                        TipHelper.dismissProgressDialog()
                        if (!isSuccess && failureTextId != 0) {
                            TipHelper.showWarnTip(this@MainActivity, failureTextId)
                        }
                    }

                    override fun onCancel() {
                        TipHelper.dismissProgressDialog()
                    }
                })
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // 获取小程序专属图片
            try {
                // Bytes are cached in UserSpUtils under the image URL, so a cache hit skips the
                // download and the progress dialog.
                var imgBytes = UserSpUtils.getInstance().getBytes(imgUrl)
                if (imgBytes == null) {
                    TipHelper.showProgressDialog(this@MainActivity)
                    // Only non-null downloads are cached; a null result is not stored, and the
                    // share still goes ahead with null bytes.
                    imgBytes = ImageTools.getImageBytes(imgUrl, 128)
                    if (imgBytes != null) {
                        UserSpUtils.getInstance().putBytes(imgUrl, imgBytes)
                    }
                }
                withContext(Dispatchers.Main) {
                    mShareHelper?.sharedMiniAppWithByte(userName, title, des, path, null, imgBytes)
                }
            } catch (e: Exception) {
                // Any exception during the fetch or the share dismisses the dialog, and no share
                // is attempted.
                TipHelper.dismissProgressDialog()
            }
        }
    }

    companion object {
        /**
         * Extra key read by prepareData to choose the first tab.
         */
        const val RESUME_TAB_INDEX = "RESUME_TAB_INDEX"

        @JvmStatic
        fun redirectTo(ctx: Context) {
            val intent = Intent(ctx, MainActivity::class.java)
            // These flags clear the existing task, so MainActivity starts as the only activity of
            // a new task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ctx.startActivity(intent)
        }

        @JvmStatic
        fun redirectToResume(ctx: Context, tabIndex: Int) {
            val intent = Intent(ctx, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(RESUME_TAB_INDEX, tabIndex)
            ctx.startActivity(intent)
            if (ctx is Activity) {
                ctx.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        }
    }

    override fun bindView(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        intent?.let {
            // A missing extra gives 0, the home tab.
            tabIndex = intent.getIntExtra(RESUME_TAB_INDEX, 0)
        }
    }

    override fun initData() {
        // The ad result is stored in adModel and shown only if tab 0 is current when it arrives.
        fetchHomeAd()
    }

    override fun initView() {
        // Order matters: the home activity is registered and user data requests are sent before
        // initPagers builds the tabs, and tab selection must come after initPagers, since tabs
        // exist only once the mediator is attached.
        BaseApp.getInstance().exchangeAccount()
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        insetNavigationBar(this, this.window.decorView)

        MyActivityManager.getInstance().setHomeActivity(this)
        // Saves the fetched user info when present, then refreshes the home fragment even if the
        // request failed.
        UserInfoHelper.getUserInfo(BaseApp.getInstance().userInfo.userId) { model, error ->
            model?.let { UserInfo.parseAndSave(it) }
            homeFragment.updateUserInfo()
        }
        UserInfoHelper.putRegistrationID(BaseApp.getInstance().userInfo.userId)
        UserInfoHelper.hasShinguard(BaseApp.getInstance().userId_2) { _, _ -> }

        // 获取七牛云TOKEN
        QiniuHelper.getQiniuToken(BaseApp.getInstance())
        // check new version
        checkNewVersion()

        // The permission result is only logged.
        PermissionUtil.checkNotification(this) { isGranted, permissions ->
            Logger.d("notification", "isGranted = $isGranted")
        }
        BaseApp.getInstance().shinSuitModel?.let {
            SaActivityPresenter.postDevice(this@MainActivity, it)
        }
        // Paired with unregister in onDestroy; the two @Subscribe methods receive push and payment
        // events.
        EventBus.getDefault().register(this)

        initPagers()

        // Selects the tab chosen in prepareData; onResume selects it again.
        mBinding.tabLayout.getTabAt(tabIndex)?.select()
        BaseApp.getInstance().userId_2?.let {
            GGFlutterLogger.getLogger().switchUser(it, "")
        }
    }

    override fun initEvent() {
    }

    /**
     * Back is always consumed: a Flutter fragment gets the press to handle itself, and any other
     * page, or no current fragment, finishes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            curFragment.let {
                if (it is MyFlutterFragment) {
                    it.onKeyBackPressed()
                } else {
                    finish()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Two presses within 2000 ms exit. With mBackTime at 10000, a press at 11500 gives 1500 < 2000
     * and finishes; a press at 12500 shows the toast and sets mBackTime to 12500.
     */
    private fun backAction() {
        val backTime = System.currentTimeMillis()
        if (backTime - mBackTime < 2 * 1000) // 2秒
        {
            finish()
        } else {
            mBackTime = backTime
            Toast.makeText(
                this, "再按一次退出程序", Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The dynamic page is refreshed only when request DYNAMIC_SEND_CODE returns OK with
        // dynamic_send_success set.
        if (resultCode == Activity.RESULT_OK && requestCode == FlutterDynamicSendActivity.DYNAMIC_SEND_CODE) {
            // Missing data or a false flag leaves the dynamic page as it is.
            data?.getBooleanExtra("dynamic_send_success", false)?.let {
                if (it) {
                    dynamicFragment.pageRefresh()
                }
            }
        }
    }

    /**
     * Delivered on the main thread; only the three listed push types go to BaseApp.showSaPush, and
     * all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: JReceiveEntity?) {
        message?.let {
            when (it.jPushMessageType) {
                JReceiveEntity.JPushMessageType.SA_FINISH_TASK,
                JReceiveEntity.JPushMessageType.SA_GAIN_NEW_PRIZE,
                JReceiveEntity.JPushMessageType.DONATE_GIFT
                -> {
                    BaseApp.getInstance().showSaPush(it)
                }

                else -> {}
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(payEvent: PayEvent?) {
        // Stores the WeChat error code for onResume to read; null events are ignored.
        payEvent?.let { payResult = payEvent.payErrCode }
    }

    private var isPaying = false
    /**
     * While payResult is still 1, onResume's first branch shows nothing.
     */
    private var payResult = 1

    override fun onResume() {
        super.onResume()
        mBinding.tabLayout.getTabAt(tabIndex)?.select()

        if (BaseApp.getInstance().userInfo != null) {
            fetchBuffer()
        }
        // isPaying is cleared first, so each payment is reported at most once.
        if (isPaying) {
            isPaying = false
            TipHelper.dismissProgressDialog()
            when (payResult) {
                1 -> {}
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    TipHelper.showWarnTip(this, "用户取消支付")
                }

                BaseResp.ErrCode.ERR_OK -> {
                    startActivity(Intent(this, OrderListActivity::class.java))
                }

                else -> {
                    TipHelper.showWarnTip(this, "支付失败")
                }
            }
        }

        // Sends the daily active event on the first resume of each day; the stored default 0 is
        // never today, so the very first resume also sends it.
        if (!TimeUtils.isToday(UserSpUtils.getInstance().getLong("activeDailyTime", 0))) {
            UserSpUtils.getInstance().putLong("activeDailyTime", System.currentTimeMillis())
            GGFlutterLogger.getLogger().sendAppActiveDaily()
        }
        // Shows the current fragment's view again, since unselectedTab may have hidden it.
        curFragment?.view?.isVisible = true
    }

    private fun fetchBuffer() {
        // Fetches member acceleration goods. The settings fragment gets the whole list, and the
        // home fragment gets at most three icon URLs from items that have not expired and have an
        // icon.
        SaActivityPresenter.fetchPlayerGoods(this, BaseApp.getInstance().userId_2, ShinGoodsViewModel.GoodsType.MEMBER_ACCELERATION.toString()) { buffer, error ->
            mainScope.launch {
                meFragment.updateBufferView(buffer)
                val imgList = arrayListOf<String>()
                for(model in buffer!!) {
                    // With four unexpired items that all have icons, only the first three are
                    // kept; an item whose buffExpiredTime is at or before now is skipped.
                    if (imgList.size < 3 && System.currentTimeMillis() < model.buffExpiredTime && model.iconUrl != null) {
                        imgList.add(model.iconUrl!!)
                    }
                }
                homeFragment.updateBuffImages(imgList)
            }
        }
    }

    /**
     * Each page is created lazily once and returned by the adapter, so the public methods and the
     * pager act on the same instances.
     */
    private val homeFragment: HomeFlutterFragment by lazy { HomeFlutterFragment() }
    private val playFragment: PlayFlutterFragment by lazy { PlayFlutterFragment() }
    /**
     * Matches adapter position 2, the dynamic page.
     */
    private val dynamicTab = 2;
    private val dynamicFragment: DynamicFlutterFragment by lazy { DynamicFlutterFragment() }
    private val shinguardFragment: ShinHomeFragment by lazy { ShinHomeFragment() }
    private val meFragment: MeSettingFragment by lazy { MeSettingFragment() }

    private fun initConfig(viewPager2: ViewPager2, fragmentActivity: FragmentActivity): ViewPager2 {
        // Swiping is off, so pages change only through tabs; a limit of 5 with 5 pages keeps every
        // created page attached, which is why unselectedTab hides views rather than relying on
        // detachment.
        viewPager2.isUserInputEnabled = false
        viewPager2.offscreenPageLimit = 5
        viewPager2.adapter = object : FragmentStateAdapter(fragmentActivity) {
            override fun createFragment(position: Int): Fragment {
                // Positions outside 0 to 4 fall back to home, though getItemCount keeps positions
                // within 0 to 4.
                return when (position) {
                    0 -> homeFragment
                    1 -> playFragment
                    2 -> dynamicFragment
                    3 -> shinguardFragment
                    4 -> meFragment
                    else -> {
                        homeFragment
                    }
                }
            }

            override fun getItemCount(): Int {
                return 5
            }
        }
        return viewPager2
    }

    private var mediator: TabLayoutMediator? = null
    private fun initPagers() {
        val pager: ViewPager2 = initConfig(mBinding.pager, this)
        // icons and titles are indexed by tab position and must keep five entries in the adapter's
        // page order.
        val icons = listOf<Int>(
            R.drawable.sl_tab_home, R.drawable.sl_tab_play,  R.drawable.sl_tab_dynamic, R.drawable.sl_tab_kick, R.drawable.sl_tab_my
        )
        val titles = listOf<Int>(R.string.tab_title_home, R.string.tab_title_play, R.string.tab_title_dynamic, R.string.tab_title_kick, R.string.tab_title_my)

        val activity = this
        mediator = TabLayoutMediator(
            mBinding.tabLayout, pager
        ) { tab, position ->
            val tabView = LayoutInflater.from(activity).inflate(R.layout.home_item_layout, null)
            val iconIv: ImageView = tabView.findViewById(R.id.item_icon)
            val titleTv: TextView = tabView.findViewById(R.id.titleTv)
            // Only tab 3 gets its own text color state list.
            if (position == 3) {
                val colors = ResourcesCompat.getColorStateList(activity.resources, R.drawable.sl_font_tab_shin, activity.theme)
                if (colors != null) {
                    titleTv.setTextColor(colors)
                }
            }
            iconIv.setImageResource(icons[position])
            titleTv.setText(titles[position])
            tab.customView = tabView
        }
        mediator?.attach()
        // Selecting a tab jumps the pager without animation and gives the tab bar a gray
        // background on tab 3 and white on all others.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { it.setSelected(true) }
                tab?.let {
                    selectedTab(it.position)
                    mBinding.pager.setCurrentItem(it.position, false)
                    if (it.position == 3) {
                        mBinding.tabLayout.setBackgroundColor(getColor(R.color.shin_color_gray))
                    } else {
                        mBinding.tabLayout.setBackgroundColor(getColor(R.color.white))
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.setSelected(false)
                }
                tab?.let {
                    // The old page's view is hidden about 100 ms later on the main thread, after
                    // the new page has already been made visible.
                    GlobalScope.launch{
                        delay(100)
                        mainScope.launch {
                            unselectedTab(tab.position)
                        }
                    }
                }
            }

            // Reselection refreshes curFragment and the ad visibility without moving the pager.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                Log.d("TAG", "onTabReselected: " + tab?.position)
                tab?.let {
                    selectedTab(it.position)
                }
            }
        })
    }

    /**
     * A count of 150 shows "99+", 42 shows "42", and 0 or less hides the badge; tabs without a
     * custom view are left alone.
     */
    fun TabLayout.updateBadge(index: Int, count: Int) {
        val tab = getTabAt(index)
        tab?.customView?.let {
            val rlBadge = it.findViewById<View>(R.id.badgeView)
            if (count > 0) {
                rlBadge?.visibility = View.VISIBLE
                val tvBadge = it.findViewById<TextView>(R.id.badgeTv)
                tvBadge?.text = if (count > 99) "99+" else count.toString()
            } else {
                rlBadge?.visibility = View.GONE
            }
        }
    }

    /**
     * Each lookup is null-safe, so a custom view that lacks one of these ids skips that child.
     */
    fun TabLayout.Tab.setSelected(selected: Boolean) {
        customView?.let {
            it.findViewById<TextView>(R.id.item_name)?.also { nameText ->
                nameText.isSelected = selected
            }
            it.findViewById<ImageView>(R.id.item_icon)?.also { iconImg ->
                iconImg.isSelected = selected
            }
        }
    }

    /**
     * Offers an update dialog for the first entry after sorting the returned versions. A forced
     * update shows no cancel button; otherwise the dialog appears only if no version was ignored
     * or this one compares higher than the ignored one, and cancelling stores it as ignored.
     */
    private fun checkNewVersion() {
        val activity = this@MainActivity
        HttpHelper.getAppGreaterVersion { beans, _ ->
            mainScope.launch {
                if (!beans.isNullOrEmpty()) {
                    Collections.sort(beans)
                    var isNeedUpdate = false
                    val bean = beans[0]
                    val alert = MessageAlert(activity)
                    if (!TextUtils.isEmpty(bean.remark)) {
                        alert.setMessage(bean.remark)
                    } else {
                        alert.setMessage("该版本包含重要的功能更新与优化，为避免影响您的使用体验，请尽快升级至最新版本")
                    }
                    alert.setTitle("茵战App有新版本发布啦！")
                    alert.setConfirmText("前往升级")
                    alert.setCancelText("忽略")
                    // The dialog stays open after a button press; the cancel listener closes it
                    // itself.
                    alert.setDismissAfterClick(false)
                    alert.setConfirmListener { _, _ ->
                        val uri =
                            Uri.parse("market://details?id=" + activity.packageName)
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                    if (bean.isForceUpdate) { // 强制更新
                        alert.showCancelableBtn(false)
                        isNeedUpdate = true
                    } else { // 不是强制更新，判断是否选择了忽略此版本
                        val ignoredVersion = UserSpUtils.getInstance()
                            .getString("UPLOAD_VERSION_PASSED", "")
                        // This is lexicographic String order: with "2.1" ignored, "2.2" shows the
                        // dialog, while "2.1" again does not.
                        if (TextUtils.isEmpty(ignoredVersion) || bean.version
                                .compareTo(ignoredVersion!!) > 0
                        ) {
                            alert.setCancelListener { _, _ ->
                                alert.dismiss()
                                UserSpUtils.getInstance().putString(
                                    "UPLOAD_VERSION_PASSED", bean.version
                                )
                            }
                            alert.showCancelableBtn(true)
                            isNeedUpdate = true
                        }
                    }
                    if (isNeedUpdate && !activity.isFinishing) {
                        alert.show()
                        // The shown dialog is also stored on BaseApp.
                        BaseApp.getInstance().alertDialog = alert
                    }
                }
            }
        }
    }

    /**
     * Hides the view of the page at that position; a fragment with no view yet and unknown
     * positions give null, so nothing happens.
     */
    internal fun unselectedTab(position: Int) {
        when (position) {
            0 -> {
                homeFragment.view
            }
            1 -> {
                playFragment.view
            }
            2 -> {
                dynamicFragment.view
            }
            3 -> {
                shinguardFragment.view
            }
            4 -> {
                meFragment.view
            }
            else -> {
                null
            }
        }?.isVisible = false
        Log.d("TAG", "unselectedTab: ")
    }

    private var adModel: SAHomeAdModel? = null
    private var curFragment: Fragment? = null
    /**
     * Records the tab, makes its fragment current and visible, and shows the ad view only on tab 0
     * once an ad has been fetched.
     */
    private fun selectedTab(position: Int) {
        tabIndex = position
        when (position) {
            0 -> {
                homeFragment
            }
            1 -> {
                playFragment
            }
            2 -> {
                dynamicFragment
            }
            3 -> {
                shinguardFragment
            }
            4 -> {
                meFragment
            }
            else -> {
                null
            }
        }?.let {
            curFragment = it
            it.view?.isVisible = true
        }

        if (adModel != null && tabIndex == 0) {
            // Only visibility changes here; the image is loaded by showHomeAdView.
            mBinding.homeAdView.isVisible = true
        } else {
            mBinding.homeAdView.isVisible = false
        }
        Log.d("TAG", "selectedTab: ")
    }

    private fun fetchHomeAd() {
        // adModel is stored for every result, so selectedTab can show or hide the ad view on later
        // tab changes.
        SaActivityPresenter.fetchHomeAd(this) { ad, _ ->
            this@MainActivity.adModel = ad
            mainScope.launch {
                if (ad != null && tabIndex == 0) {
                    showHomeAdView(ad)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Any progress dialog from a purchase, an ad click or a share is dismissed whenever the
        // activity pauses.
        TipHelper.dismissProgressDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery once the activity is destroyed, matching the register call in
        // initView.
        EventBus.getDefault().unregister(this)
    }
}
