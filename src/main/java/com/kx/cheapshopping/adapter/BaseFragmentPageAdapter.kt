/*
 * Serves a fixed list of fragments to a view pager: the page count is the list size, and each
 * position returns the fragment at that same index.
 */
package com.kx.cheapshopping.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseFragmentPageAdapter constructor(fm: FragmentManager, var fragments: MutableList<Fragment>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
