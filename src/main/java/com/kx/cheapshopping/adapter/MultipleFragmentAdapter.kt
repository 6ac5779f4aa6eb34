/*
 * Feeds a ViewPager with fragments and tab titles matched by index, so position n returns the nth
 * fragment and the nth title. The page count comes from the fragment list alone. The title list
 * therefore needs at least as many entries, or getPageTitle throws for the later positions.
 */
package com.kx.cheapshopping.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.blankj.utilcode.util.LogUtils

class MultipleFragmentAdapter(private val fragmentManager: FragmentManager, titleList:MutableList<String>, list:MutableList<Fragment>) : FragmentStatePagerAdapter(fragmentManager) {
    private var fragmentList:MutableList<Fragment>?=null
    private var titleLists:MutableList<String>?=null

    init {
        if(fragmentList!=null){
            if(fragmentList.isNullOrEmpty()){
                fragmentList!!.clear()
            }
        }
        if(titleLists!=null){
            if(titleLists!!.isNotEmpty()){
                titleLists!!.clear()
            }
        }
        // The caller's lists are kept by reference, not copied.
        this.titleLists=titleList
        this.fragmentList=list

    }


    override fun getItem(position: Int): Fragment {
        return fragmentList!![position]
    }

    override fun getCount(): Int {
        return fragmentList!!.size
    }

    /**
     * 这是ViewPager适配器中的一个重写方法。
     * 他能够动态的显示出每个标签上应该显示的标题
     * @param position
     * @return
     */
    override fun getPageTitle(position: Int): CharSequence? {
        // Each requested title is logged at debug level before it is returned.
        LogUtils.d("title  ---->>  ",titleLists!![position])
        return titleLists!![position]
    }
}
