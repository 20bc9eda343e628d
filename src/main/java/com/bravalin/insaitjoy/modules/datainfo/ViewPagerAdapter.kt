/*
 * Backs a state-saving fragment pager with a fixed fragment list, one page per entry, in list
 * order.
 */
package com.bravalin.insaitjoy.modules.datainfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(manager: FragmentManager, fragments: List<Fragment>) : FragmentStatePagerAdapter(manager) {

        var fragments: List<Fragment>

        init {
            this.fragments = fragments
        }

        /**
         * The pager only asks for positions from 0 up to getCount() minus 1.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
