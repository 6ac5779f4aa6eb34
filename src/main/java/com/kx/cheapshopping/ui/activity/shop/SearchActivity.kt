/*
 * Runs a keyword search through a SearchView and shows the results in two ViewPager tabs. Both
 * tabs, one for all results and one for followed results, get the same keyword as the
 * "searchContent" argument. The pager is built either when the user submits a non-empty query or
 * at start when the launching intent carries a "searchContent" extra. Each time, a new fragment
 * list and adapter replace the old ones.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.tabs.TabLayout
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.MultipleFragmentAdapter
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.ui.fragment.search.SearchAllFragment
import com.kx.cheapshopping.ui.fragment.search.SearchAttentionFragment
import androidx.viewpager.widget.ViewPager

class SearchActivity : BaseActivity(), SearchView.OnQueryTextListener {

    /**
     * The titles must stay in the same order as the fragments added below: index 0 is the
     * all-results page, index 1 the followed page.
     */
    private val tabs = mutableListOf("全部", "关注")

    @BindView(R.id.search_search_et)
    lateinit var searchEt: SearchView

    @BindView(R.id.search_tab)
    lateinit var searchTab: TabLayout

    @BindView(R.id.search_pager)
    lateinit var searchPager: ViewPager

    override fun setLayoutId(): Int = R.layout.activity_search

    override fun initView() {
        ButterKnife.bind(this)
        searchEt.isSubmitButtonEnabled = true

        // search_src_text is the AppCompat SearchView's own id for its text field, which is looked
        // up here to shrink the text to 12sp.
        val textView = searchEt.findViewById<TextView>(R.id.search_src_text)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
    }

    override fun initListener() {
        searchEt.setOnQueryTextListener(this)
        searchEt.setOnCloseListener(object : SearchView.OnCloseListener {
            // Returning true replaces the SearchView's default close handling with the clear,
            // unfocus and collapse steps above.
            override fun onClose(): Boolean {
                searchEt.setQuery("", false)
                searchEt.clearFocus()
                searchEt.onActionViewCollapsed()
                return true
            }
        })
    }

    @OnClick(R.id.search_back)
    fun onClick(itemView: View) {
        when(itemView.id) {
            R.id.search_back -> {
                finish()
            }
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (!TextUtils.isEmpty(query)) {
            //设置数据
            val manager: FragmentManager = supportFragmentManager
            val fragments = ArrayList<Fragment>()
            val allFragment = SearchAllFragment()
            val attentionFragment = SearchAttentionFragment()
            val bundle = Bundle()
            // The empty check above guarantees that query is non-null here.
            bundle.putString("searchContent", query.toString())

            allFragment.arguments = bundle
            // Both fragments share one Bundle instance, so they read the same keyword.
            attentionFragment.arguments = bundle

            fragments.add(allFragment)
            fragments.add(attentionFragment)
            val mAdapter = MultipleFragmentAdapter(manager, tabs, fragments)
            searchPager.adapter = mAdapter
            // setupWithViewPager rebuilds the tabs from the adapter. The titles are then set again
            // from tabs, and the two !! calls rely on the adapter having exactly two pages.
            searchTab.setupWithViewPager(searchPager)
            searchTab.getTabAt(0)!!.text = tabs[0]
            searchTab.getTabAt(1)!!.text = tabs[1]
        }
        // Returning false lets the SearchView also run its default submit action.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Returns false, so typing does not filter anything live; results change only on submit.
        return false
    }

    override fun initData() {
        if (intent.hasExtra("searchContent")) {
            val searchContent = intent.getStringExtra("searchContent")
            // Passing true submits the query. If the query listener is already registered, this
            // also runs onQueryTextSubmit, so the pager is built there and again below.
            searchEt.setQuery(searchContent, true)

            //设置数据
            val manager = supportFragmentManager
            val fragments = ArrayList<Fragment>()
            val allFragment = SearchAllFragment()
            val attentionFragment = SearchAttentionFragment()
            val bundle = Bundle()
            bundle.putString("searchContent", searchContent)

            allFragment.arguments = bundle
            attentionFragment.arguments = bundle

            fragments.add(allFragment)
            fragments.add(attentionFragment)
            val mAdapter = MultipleFragmentAdapter(manager, tabs, fragments)
            searchPager.adapter = mAdapter
            searchTab.setupWithViewPager(searchPager)
            searchTab.getTabAt(0)!!.text = tabs[0]
            searchTab.getTabAt(1)!!.text = tabs[1]
        }
    }
}
