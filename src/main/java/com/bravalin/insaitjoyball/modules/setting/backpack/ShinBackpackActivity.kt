/*
 * Hosts the backpack screen: a ViewPager2 of three fragments linked to a tab bar. prepareData
 * reads the starting tab from the intent and fills the fragment list. initView builds the pager
 * and the tabs from that list. initData then selects the requested tab, which relies on the tabs
 * already existing. The companion methods start the activity, with or without a tab index.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.bravalin.insaitjoyball.databinding.ActivityShinBackpackBinding
import com.bravalin.insaitjoyball.ext.init
import com.bravalin.insaitjoyball.modules.setting.backpack.fragment.ShinCheerPropsFragment
import com.bravalin.insaitjoyball.modules.setting.backpack.fragment.ShinGoodsFragment
import com.bravalin.insaitjoyball.modules.setting.backpack.fragment.ShinMedalFragment
import com.bravalin.insaitjoyball.modules.setting.backpack.fragment.ShinMemberAccFragment
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator

class ShinBackpackActivity : BaseActivity<ActivityShinBackpackBinding>() {

    /**
     * Insertion order sets page order, and it must match the titles list in initPagers.
     */
    private val fragments = arrayListOf<Fragment>()
    private var mediator: TabLayoutMediator? = null
    private val medalFragment: ShinMedalFragment by lazy { ShinMedalFragment() }
    private val goodsFragment: ShinGoodsFragment by lazy { ShinGoodsFragment() }
    private val accFragment: ShinMemberAccFragment by lazy { ShinMemberAccFragment() }
    private val propsFragment: ShinCheerPropsFragment by lazy { ShinCheerPropsFragment() }

    /**
     * A tab position from the TAB_INDEX extra, defaulting to 0 when the extra or the intent is
     * absent.
     */
    private var showIndex = 0

    override fun bindView() = ActivityShinBackpackBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent?) {
        intent?.let {
            showIndex = it.getIntExtra(TAB_INDEX, 0)
        }
        // Three pages in order: medals at 0, goods at 1, props at 2. This matches the three titles
        // in initPagers.
        fragments.add(medalFragment)
        fragments.add(goodsFragment)
        fragments.add(propsFragment)
    }

    override fun initView() {
        configStationBar(mBinding.topBar.root)
        mBinding.topBar.imgCommonBack.clickNoRepeat {
            finish()
        }

        mBinding.topBar.tvCommonTitle.text = "我的背包"

        initPagers()
    }

    override fun initData() {
        // Index 0 is already the default page. An index outside 0 to 2 makes getTabAt return null,
        // so nothing is selected.
        if (showIndex != 0) {
            mBinding.tabLayout.getTabAt(showIndex)?.select()
        }
    }

    override fun initEvent() {

    }

    private fun initPagers(){
        // A limit equal to the page count (3) keeps every page alive off screen.
        mBinding.viewPager2.offscreenPageLimit = fragments.size
        mBinding.viewPager2.init(this, fragments, false)

        val titles = listOf("勋章奖牌", "实物奖品", "助威道具")
        // Each tab position indexes titles, so the fragment list must not grow past three entries
        // without adding titles.
        mediator = TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->
            tab.text = titles[position]
        }
        mediator?.attach()
    }

    companion object {

        /**
         * Intent extra key for the starting tab position.
         */
        const val TAB_INDEX = "TAB_INDEX"

        @JvmStatic
        fun redirectTo(ctx: Context) {
            val intent = Intent(ctx, ShinBackpackActivity::class.java)
            ctx.startActivity(intent)
        }
        @JvmStatic
        fun redirectTo(ctx: Context, index: Int) {
            val intent = Intent(ctx, ShinBackpackActivity::class.java)
            intent.putExtra(TAB_INDEX, index)
            ctx.startActivity(intent)
        }

        @JvmStatic
        fun showMedal(ctx: Context) {
            val intent = Intent(ctx, ShinBackpackActivity::class.java)
            // Index 0 opens the first page in the order added in prepareData.
            intent.putExtra(TAB_INDEX, 0)
            ctx.startActivity(intent)
        }
    }
}
