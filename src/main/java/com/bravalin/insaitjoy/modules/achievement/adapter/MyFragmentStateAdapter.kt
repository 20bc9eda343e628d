/*
 * Serves a fixed, caller-built list of fragments to a ViewPager2: the item count is the list size,
 * and each position returns the fragment instance already at that index.
 */
package com.bravalin.insaitjoy.modules.achievement.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyFragmentStateAdapter(fragmentActivity: FragmentActivity, private val list: List<Fragment>) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }

}
