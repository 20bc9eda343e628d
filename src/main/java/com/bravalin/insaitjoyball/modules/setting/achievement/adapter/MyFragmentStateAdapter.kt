/*
 * Feeds a ViewPager2 from a fixed list of prebuilt fragments. The page count is the list size, and
 * each position gets the list entry at that index.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 自定义FragmentStateAdapter类，用于适配Fragment数据源
 */
class MyFragmentStateAdapter  // 构造函数，接收一个Fragment列表作为参数
    (fragmentActivity: FragmentActivity, // 成员变量，用于存储Fragment列表
     private val list: List<Fragment>) :
    FragmentStateAdapter(fragmentActivity) {
    // 获取列表中元素的数量
    override fun getItemCount(): Int {
        return list.size
    }

    // 根据位置创建Fragment
    override fun createFragment(position: Int): Fragment {
        // Hands back the stored instance rather than building a new one, so the list order is the
        // page order.
        return list[position]
    }
}
