/*
 * Shows the combined search results for a typed keyword as a paged, filterable list, with filter
 * popups for category, discount, distance and sort order. Filter choices are kept in fields and
 * sent as query parameters by loadShop, so every popup works by changing those fields, resetting
 * pageNumber to 1 and calling loadShop again. A page-1 response rebuilds resultList with a
 * synthetic header row and a new adapter. Later pages are appended with duplicate ids skipped.
 * loadType fills the category lists that showType reads, and orderClear resets every non-category
 * filter between searches.
 */
package com.kx.cheapshopping.ui.fragment.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.OrderRecyclerAdapter
import com.kx.cheapshopping.adapter.RecommendRecyclerAdapter
import com.kx.cheapshopping.adapter.RecommendTypeRecyclerAdapter
import com.kx.cheapshopping.base.BaseFragment
import com.kx.cheapshopping.model.MultipleItem
import com.kx.cheapshopping.model.RecommendBean
import com.kx.cheapshopping.model.RecommendTypeBean
import com.kx.cheapshopping.model.RecommendTypeX
import com.kx.cheapshopping.model.RecommendX
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity
import com.kx.cheapshopping.util.GlobalVariable
import com.kx.cheapshopping.util.PopupWindowUtil
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

/**
 * 搜索页的全部（综合）
 */
class SearchAllFragment : BaseFragment() {

    @BindView(R.id.fragment_search_all_smart)
    lateinit var searchAllSmart: SmartRefreshLayout

    @BindView(R.id.fragment_search_all_recycler)
    lateinit var searchAllRecycler: RecyclerView

    @BindView(R.id.fragment_search_all_anchor)
    lateinit var searchAllAnchor: View
    /**
     * Replaced by a new instance on every page-1 response and reused for later pages. It shares
     * the resultList instance it was built with, which is why orderClear can empty that list and
     * notify this adapter.
     */
    var recommendRecyclerAdapter: RecommendRecyclerAdapter? = null //适配器

    private var scrollHeight: Int = 0
    /**
     * Holds only the level-1 entries from the type response. loadType replaces it with a new list
     * on each response.
     */
    var mainTypeList: MutableList<RecommendTypeX> = arrayListOf() //主分类
    /**
     * Holds the level-2 entries of all main types, grouped in main-type order. showType filters it
     * by parentId when a main type is picked.
     */
    var sonTypeList: MutableList<RecommendTypeX> = arrayListOf()   //子分类
    /**
     * Backs the sub-type grid in showType. It is cleared and refilled in place, never replaced, so
     * the adapter built on it keeps seeing updates. Being a field, it still holds the last main
     * type's children when the popup is opened again.
     */
    private var sonNowTypeList: MutableList<RecommendTypeX> = arrayListOf()   //当前子分类
    /**
     * The filter fields below are sent verbatim as query parameters by loadShop. Each popup's "不限"
     * or reset option sets its field back to "".
     */
    private var orderTypeId: String = ""  //分类索引
    var orderTypeParentId: String = ""  //主分类索引
    private var orderStartDiscount: String = ""  //起始折扣
    private var orderEndDiscount: String = ""  //结束折扣
    private var orderDistance: String = "" //距离
    private var orderTypeName: String = ""  //排序分类

    /**
     * These label strings are copied into the header row on each page-1 load, so the rebuilt
     * header shows the current choices.
     */
    var showMainTypeTv = ""         //选择的分类 tv值
    var showDiscountTv = ""         //折扣Tv  值
    var showDistanceTv = ""          //距离 Tv  值
    var showOrderTv = ""            //综合排序 Tv  值

    private var searchContent = ""          //输入的模糊搜索内容
    /**
     * The next page to request. It starts at 1, goes up by one after each full page, and is reset
     * to 1 by every filter change.
     */
    var pageNumber: Int = 1  //优惠页数
    /**
     * After a page-1 load, index 0 is the synthetic header row with id "0". Real results follow
     * it.
     */
    var resultList: MutableList<RecommendX> = arrayListOf() //优惠适配数据

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = LayoutInflater.from(context).inflate(R.layout.fragment_search_all, container, false)
        ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        searchAllSmart.apply {
            setRefreshFooter(ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate))
            setRefreshHeader(ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate))
            setPrimaryColorsId(R.color.white, R.color.blackfont)
            // Passing 1000 closes any refresh or load-more animation after a one-second delay. The
            // listeners below also finish immediately, without waiting for the network.
            finishRefresh(1000)
            finishLoadMore(1000)
            setEnableAutoLoadMore(false)//关闭自动加载功能
        }

        searchAllRecycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
    }

    /**
     * loadType and loadShop both run asynchronously, so their responses may arrive in either
     * order. If arguments exist, the "searchContent" key must be present, or the !! throws.
     */
    override fun initData() {
        loadType()
        if (arguments != null) {
            searchContent = arguments?.getString("searchContent")!!
            loadShop(searchContent)
        }
    }

    /**
     * 加载店铺
     */

    private fun loadShop(searchContent: String) {
        // Every filter and paging field is read at call time. Callers must set them before
        // calling. The response handler reads pageNumber again when it arrives.
        scrollHeight = 0
        OkHttpUtils
            .get()
            .url(HttpURL.CHEAPPAGE)
            .addHeader("token", mToken)
            .addParams("latitude", GlobalVariable.LATITUDE.toString())
            .addParams("longitude", GlobalVariable.LONGITUDE.toString())
            .addParams("typeId", orderTypeId)
            .addParams("parentTypeId", orderTypeParentId)
            .addParams("startDiscount", orderStartDiscount)
            .addParams("endDiscount", orderEndDiscount)
            .addParams("distance", orderDistance)
            .addParams("orderBy", orderTypeName)
            .addParams("pageNum", pageNumber.toString())
            .addParams("cheapName", searchContent)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    ToastUtils.showShort("信息加载失败 ： " + e?.message)
                }

                override fun onResponse(response: String?, id: Int) {
                    // An empty or null body is ignored: nothing is shown and no state changes.
                    if (!TextUtils.isEmpty(response)) {
                        LogUtils.d("优惠信息 ---> ", response)
                        val recommendBean = GsonUtils.fromJson(response, RecommendBean::class.java)
                        // Any code other than 500 is handled as data. Inside that branch, a null
                        // page leaves the list and paging untouched.
                        if (recommendBean.code != 500) {
                            if (null != recommendBean.page) {

                                // Page 1 means a new search or filter, so the whole list and
                                // adapter are rebuilt, not appended to.
                                if (pageNumber == 1) {
                                    resultList = arrayListOf()
                                    // Re-enabled here because an earlier short page may have
                                    // turned load-more off.
                                    searchAllSmart.setEnableLoadMore(true)

                                    // The id "0" header row carries the four filter labels.
                                    // RecommendRecyclerAdapter receives it as the first list
                                    // element.
                                    val headerItem = RecommendX() //headerData 表头
                                    headerItem.id = "0"
                                    headerItem.showMainType = showMainTypeTv
                                    headerItem.showDiscount = showDiscountTv
                                    headerItem.showDistance = showDistanceTv
                                    headerItem.showOrder = showOrderTv
                                    resultList.add(headerItem)

                                    // A null list on page 1 throws here.
                                    resultList.addAll(recommendBean.page!!.list!!)
                                    // If the fragment has no context by now, the callback returns
                                    // here. resultList has already been replaced, but no adapter
                                    // is set.
                                    recommendRecyclerAdapter = RecommendRecyclerAdapter(context ?: return, resultList)
                                    searchAllRecycler.adapter = recommendRecyclerAdapter
                                } else {
                                    val childData = recommendBean.page!!.list
                                    val oldPosition = resultList.size
                                    // Appends only items whose id is not already in resultList,
                                    // including the header's "0". For example, with 11 rows
                                    // present and a page of 10 where 2 ids repeat, 8 rows are
                                    // added.
                                    if (childData != null && !childData.isEmpty()) {
                                        for (childItem in childData) {
                                            var sum = 0
                                            for (i in 0 until resultList.size) {
                                                if (childItem.id == resultList[i].id) {
                                                    sum++
                                                }
                                            }
                                            if (sum == 0) {
                                                resultList.add(childItem)
                                            }
                                        }

                                    }
                                    // The inserted range starts after the existing rows plus the
                                    // adapter's header layouts. In the example above, it starts at
                                    // 11 + headerLayoutCount with a count of 8, and a count of 0
                                    // when every id repeated.
                                    recommendRecyclerAdapter!!.notifyItemRangeInserted(oldPosition + recommendRecyclerAdapter!!.headerLayoutCount, resultList.size - oldPosition)

                                }
                                // Re-assigned on every response, since the adapter may be new.
                                // Clicks on the in-list header anchor each popup to the tapped
                                // label itself.
                                recommendRecyclerAdapter!!.itemListener = object : RecommendRecyclerAdapter.ItemListener {
                                    override fun normalItemClick(item: RecommendX) {
                                        startActivity(Intent(context, StoreDetailActivity::class.java).putExtra("id",
                                            item.id
                                        ))
                                    }

                                    override fun headerTypeClick(itemView: TextView) {
                                        showType(itemView)
                                    }

                                    override fun headerDiscountClick(itemView: TextView) {
                                        showDiscount(itemView, itemView)
                                    }

                                    override fun headerDistanceClick(itemView: TextView) {
                                        showDistance(itemView, itemView)
                                    }

                                    override fun headerOrderClick(itemView: TextView) {
                                        showOrder(itemView, itemView)
                                    }

                                }
                                // Handles clicks on the pinned copy of the header. The flag
                                // TextView inside the pinned view gets the new label, and
                                // discount, distance and sort popups are placed relative to
                                // searchAllAnchor rather than the label.
                                val headerClick =
                                    object : OnHeaderClickAdapter() {
                                        override fun onHeaderClick(view: View?, id: Int, position: Int) {
                                            when (id) {
                                                R.id.adapter_recommend_sticky_classify -> {
                                                    val typeView = view!!.findViewById<TextView>(R.id.adapter_recommend_sticky_classify_flag)
                                                    showType(typeView!!)
                                                }
                                            //折扣
                                                R.id.adapter_recommend_sticky_discount -> {
                                                    val discountView = view!!.findViewById<TextView>(R.id.adapter_recommend_sticky_discount_flag)
                                                    showDiscount(discountView!!, searchAllAnchor)
                                                }
                                                R.id.adapter_recommend_sticky_distance -> {
                                                    val distanceView = view!!.findViewById<TextView>(R.id.adapter_recommend_sticky_distance_flag)
                                                    showDistance(distanceView!!, searchAllAnchor)
                                                }
                                                R.id.adapter_recommend_sticky_sort_type -> {
                                                    val sortView = view!!.findViewById<TextView>(R.id.adapter_recommend_sticky_sort_type_flag)
                                                    showOrder(sortView!!, searchAllAnchor)
                                                }
                                            }
                                        }
                                    }
                                // Added only while the RecyclerView has no decorations, so
                                // repeated page-1 loads do not stack pinned-header decorations.
                                if (searchAllRecycler.itemDecorationCount == 0) searchAllRecycler.addItemDecoration(
                                    PinnedHeaderItemDecoration.Builder(MultipleItem.HEADER.code!!.toInt())
                                        .setClickIds(
                                            R.id.adapter_recommend_sticky_classify,
                                            R.id.adapter_recommend_sticky_discount,
                                            R.id.adapter_recommend_sticky_distance,
                                            R.id.adapter_recommend_sticky_sort_type
                                        )
                                        .disableHeaderClick(false)
                                        .setHeaderClickListener(headerClick)
                                        .create()
                                )

                                // A page of fewer than 10 items is treated as the last one:
                                // load-more is switched off, and the toast appears only past page
                                // 1. For example, 10 items on page 1 set pageNumber to 2, while 7
                                // leave it at 1 and stop paging.
                                if ((recommendBean.page!!.list?.size ?: 0) < 10) {
                                    if (pageNumber != 1) {
                                        ToastUtils.showShort("暂无更多优惠信息")
                                    }
                                    searchAllSmart.setEnableLoadMore(false)
                                } else {
                                    pageNumber++
                                }
                            }
                        } else {
                            //清除sp，销毁当前页面并提示信息
                            SPUtils.getInstance("kx", Context.MODE_PRIVATE).clear()
                            // activity!! throws if the fragment is already detached when a
                            // code-500 response arrives.
                            activity!!.finish()
                            ToastUtils.showShort(recommendBean.msg)
                        }
                    }
                }

            })
    }

    /**
     * Pull-to-refresh clears the category filter as well as everything orderClear resets, then
     * reloads page 1 for the same keyword.
     */
    override fun initListener() {
        //刷新监听
        searchAllSmart.setOnRefreshListener {
            orderTypeId = ""
            orderTypeParentId = ""
            showMainTypeTv = ""
            orderClear()
            loadShop(searchContent)
            searchAllSmart.finishRefresh()
        }
        //加载监听
        searchAllSmart.setOnLoadMoreListener {
            // Requests the page stored in pageNumber. That value was already advanced by the
            // previous full-page response.
            loadShop(searchContent)
            searchAllSmart.finishLoadMore()
        }
    }

    /**
     * 分类信息
     */

    private fun loadType() {
        OkHttpUtils
            .get()
            .url(HttpURL.TYPELIST)
            .addHeader("token", mToken)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("分类信息加载失败 " + e?.message)
                }

                // Rebuilds both category lists from scratch. For example, entries A(level 1, id
                // 1), B(parent 1), C(level 1, id 2), D(parent 2) produce main [A, C] and son [B,
                // D].
                override fun onResponse(response: String?, id: Int) {
                    LogUtils.d("分类信息 --> $response")
                    if (!TextUtils.isEmpty(response)) {
                        val typeListBean = GsonUtils.fromJson(response, RecommendTypeBean::class.java)

                        sonTypeList = arrayListOf()
                        mainTypeList = arrayListOf()

                        if (null != typeListBean.list) {
                            for (item in typeListBean.list!!) {
                                // Only level-1 entries become main types. Other levels reach
                                // sonTypeList only through a matching parentId.
                                if (item.level == 1) {
                                    mainTypeList.add(item)
                                }
                            }

                            // A sub-entry whose parentId matches no main type is dropped. A
                            // sub-entry matching several main entries would be added once per
                            // match.
                            for (mainItem in mainTypeList) {

                                for (sonItem in typeListBean.list!!) {
                                    if (mainItem.id == sonItem.parentId) {
                                        sonTypeList.add(sonItem)
                                    }
                                }

                            }
                        } else {
                            ToastUtils.showShort("当前没有分类数据")
                        }

                    }
                }
            })
    }

    /**
     * 选择分类
     */

    fun showType(tvView: TextView) {
        // Each call builds a new popup and new adapters. State shared with other calls lives only
        // in the fields, while the sub-type highlight is local to this popup.
        val rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_type, null, false)
        // MATCH_PARENT on both sides, so the type popup covers the screen. The background
        // drawable lets outside touches dismiss it.
        val popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        //以下内容都在布局 rootView 里
        // 在底部显示
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
        // 显示在 anchor 下方（类似在哪个view下展示）
        popupWindow.showAsDropDown(rootView)
        val mainTypeRecycler = rootView.findViewById<RecyclerView>(R.id.popup_type_main)
        val sonTypeRecycler = rootView.findViewById<RecyclerView>(R.id.popup_type_son)
        val resetBtn = rootView.findViewById<Button>(R.id.popup_type_reset)
        val sureBtn = rootView.findViewById<Button>(R.id.popup_type_sure)
        sonTypeRecycler.apply {
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        val sonAdapter = RecommendTypeRecyclerAdapter(context!!, sonNowTypeList)
        sonTypeRecycler?.adapter = sonAdapter
        // Tracks the highlighted sub-type title in this popup, so the next pick can restore its
        // colour.
        var oldSonView: View? = null
        /**
         * 子分类监听
         */
        sonAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int ->

            LogUtils.d("sonAdapter size ---> ${sonAdapter.itemCount}")

            // Restores the previous pick to the normal colour before highlighting the new one, so
            // only one sub-type is highlighted at a time.
            if (oldSonView != null) {
                oldSonView?.findViewById<TextView>(R.id.recommend_type_son_title)?.setTextColor(
                    resources.getColor(
                        R.color._6d
                    )
                )
            }
            // The !! assumes the tapped row is laid out and contains the title view.
            val newSonView = adapter.getViewByPosition(
                sonTypeRecycler,
                position,
                R.id.recommend_type_son_title
            )!! as TextView
            //设置选中字体颜色
            newSonView.setTextColor(resources.getColor(R.color.payred))
            oldSonView = newSonView

            for (item in sonNowTypeList) {
                LogUtils.d("子分类名称 ---> " + item.typeName)
            }

            // Choosing the synthetic "全部" entry sets orderTypeId to "", leaving only the parent
            // type as the filter. Nothing is reloaded until the confirm button is pressed.
            orderTypeId = sonNowTypeList[position].id
            LogUtils.d(
                "orderTypeId ------>> $orderTypeId",
                "orderTypeParentId ------>> $orderTypeParentId"
            )
        }

        mainTypeRecycler?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        val mainAdapter = RecommendTypeRecyclerAdapter(context!!, mainTypeList)
        mainAdapter.itemClick = object : RecommendTypeRecyclerAdapter.ItemViewClick {
            override fun itemClick(mainTitle: TextView, position: Int) {
                // Selects the sub-types of the tapped main type from sonTypeList, keeping their
                // stored order.
                val newSonList = Stream.of(sonTypeList)
                    .filter { son -> son.parentId == mainTypeList[position].id }
                    .collect(
                        Collectors.toList()
                    )
                sonNowTypeList.clear()

                // A synthetic "全部" first entry with an empty id lets the user choose the whole
                // main type. It is added even when the main type has no children, so the grid is
                // never empty after a pick.
                var allSonBean = RecommendTypeX()
                allSonBean.level = 2
                allSonBean.typeName = "全部"
                allSonBean.parentId = mainTypeList[position].id
                allSonBean.id = ""
                sonNowTypeList.add(allSonBean)
                sonNowTypeList.addAll(newSonList)

                if (!sonNowTypeList.isEmpty()) {

                    for (item in sonNowTypeList) {
                        LogUtils.d("刷新后子分类 ---> " + item.typeName)
                    }
                }

                // The old highlighted view may be reused for the new data, so its colour is reset
                // before the grid is refilled.
                if (oldSonView != null) {
                    oldSonView?.findViewById<TextView>(R.id.recommend_type_son_title)?.setTextColor(
                        resources.getColor(
                            R.color._6d
                        )
                    )
                }

                // sonNowTypeList is handed back to the adapter after being refilled in place, then
                // fully redrawn.
                sonAdapter.setNewData(sonNowTypeList)
                sonAdapter.notifyDataSetChanged()

                // Picking a main type sets the parent id and drops the sub-type of the last one.
                orderTypeParentId = mainTypeList[position].id
                orderTypeId = ""
                showMainTypeTv = mainTypeList[position].typeName
                LogUtils.d("选择类型 --->> " + showMainTypeTv)
                tvView.text = showMainTypeTv
                LogUtils.d("position --->> $position")
                // Passes the picked index to the adapter and redraws every row, so the adapter can
                // mark the chosen main type.
                mainAdapter.mainPosition = position
                mainAdapter.notifyDataSetChanged()
            }
        }

        mainTypeRecycler?.adapter = mainAdapter
        // Reset clears the category as well as all other filters and their labels, then reloads
        // page 1 and closes the popup.
        resetBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tvView.text = ""
                orderTypeId = ""
                orderTypeParentId = ""
                showMainTypeTv = ""
                orderClear()
                loadShop(searchContent)
                popupWindow.dismiss()
            }
        })
        sureBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // orderClear also wipes discount, distance, sort and their labels and returns to page 1.
                // Confirming a type therefore drops those filters, while the type selection itself
                // is kept.
                orderClear()
                // Restores the label from showMainTypeTv, which holds the main type picked in this
                // or an earlier popup.
                tvView.text = showMainTypeTv
                loadShop(searchContent)
                popupWindow.dismiss()
            }
        })

    }


    /**
     * 显示折扣
     */
    fun showDiscount(tvView: TextView, anchorView: View) {
        // The label passed in shows the chosen option, and anchorView supplies the vertical
        // position for the popup.
        LogUtils.d("折扣筛选")
        val rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_discount, null, false)
        // Full width, only as tall as the options.
        val popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        val rv = rootView.findViewById<RecyclerView>(R.id.pupupwindow_discount_recycler)
        rv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        // Positions in this list match the when branches below. Changing the order or size of the
        // list means changing both.
        val discountList = arrayListOf("不限", "0元得", "2折以下", "4折以下", "6折以下", "8折以下")
        val adapter = OrderRecyclerAdapter(context!!, R.layout.adapter_order_layout, discountList)
        // Each pick applies at once. It sets the discount range, resets to page 1, reloads and
        // closes the popup, without calling orderClear, so distance and sort are kept.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int ->
            showDiscountTv = discountList[position]
            when (position) {
                0 -> {
                    orderStartDiscount = ""
                    orderEndDiscount = ""
                    tvView.text = "折扣"
                }
                1 -> {
                    orderStartDiscount = "0"
                    orderEndDiscount = "0"
                    tvView.text = "0元得"
                }
                2 -> {
                    // For example, position 3 ("4折以下") sends startDiscount "0" and endDiscount
                    // "4". Position 0 sends both as empty strings and reverts the label to "折扣".
                    orderStartDiscount = "0"
                    orderEndDiscount = "2"
                    tvView.text = "2折以下"
                }
                3 -> {
                    orderStartDiscount = "0"
                    orderEndDiscount = "4"
                    tvView.text = "4折以下"
                }
                4 -> {
                    orderStartDiscount = "0"
                    orderEndDiscount = "6"
                    tvView.text = "6折以下"
                }
                5 -> {
                    orderStartDiscount = "0"
                    orderEndDiscount = "8"
                    tvView.text = "8折以下"
                }
            }
            pageNumber = 1
            loadShop(searchContent)
            popupWindow.dismiss()
        }
        rv.adapter = adapter

        adapter.notifyDataSetChanged()
        val outRect = Rect()
        //decorView是window的最顶层view，可以从window中获取到decorView
        activity!!.window.decorView.getWindowVisibleDisplayFrame(outRect)

        // location[1] from PopupWindowUtil is used as the y offset from the top of the window, so
        // the list opens level with the computed position under the anchor.
        val location = PopupWindowUtil.calculatePopWindowPos(anchorView, rootView)
        LogUtils.d("y 轴 距离 --->> " + location[1])
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, location[1])

        // 显示在 anchor 下方（类似在哪个view下展示）
        popupWindow.showAsDropDown(rootView)
    }

    /**
     * 显示距离
     */

    fun showDistance(tvView: TextView, anchorView: View) {
        LogUtils.d("距离筛选")
        val rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_distance, null, false)
        val popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        val rv = rootView.findViewById<RecyclerView>(R.id.pupupwindow_distance_recycler)
        rv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        val distanceList = arrayListOf("不限", "1KM", "3KM", "5KM")
        val adapter = OrderRecyclerAdapter(context!!, R.layout.adapter_order_layout, distanceList)
        // Same pattern as the discount picker. Only orderDistance and the labels change, and other
        // filters stay as they are.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int ->
            showDistanceTv = distanceList[position]
            when (position) {
                0 -> {
                    orderDistance = ""
                    tvView.text = "距离"
                }
                1 -> {
                    // For example, "3KM" sends distance "3". "不限" sends "" and the label falls
                    // back to "距离".
                    orderDistance = "1"
                    tvView.text = "1KM"
                }
                2 -> {
                    orderDistance = "3"
                    tvView.text = "3KM"
                }
                3 -> {
                    orderDistance = "5"
                    tvView.text = "5KM"
                }
            }
            pageNumber = 1
            loadShop(searchContent)
            popupWindow.dismiss()
        }
        rv.adapter = adapter

        adapter.notifyDataSetChanged()
        val outRect = Rect()
        //decorView是window的最顶层view，可以从window中获取到decorView
        activity!!.window.decorView.getWindowVisibleDisplayFrame(outRect)

        val location = PopupWindowUtil.calculatePopWindowPos(anchorView, rootView)
        LogUtils.d("y 轴 距离 --->> " + location[1])
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, location[1])

        // 显示在 anchor 下方（类似在哪个view下展示）
        popupWindow.showAsDropDown(rootView)
    }

    /**
     * 显示综合排序
     */

    fun showOrder(tvView: TextView, anchorView: View) {
        LogUtils.d("排序筛选")
        // Reuses the discount popup layout and its recycler id for the sort options.
        val rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_discount, null, false)
        val popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        val rv = rootView.findViewById<RecyclerView>(R.id.pupupwindow_discount_recycler)
        rv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        val orderList = arrayListOf("不限", "最新发布", "综合排序")
        val adapter = OrderRecyclerAdapter(context!!, R.layout.adapter_order_layout, orderList)
        // Position 1 sends orderBy "new" and position 2 sends "hot". Position 0 sends "" and
        // reverts the label to "排序".
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int ->
            showOrderTv = orderList[position]
            when (position) {
                0 -> {
                    orderTypeName = ""
                    tvView.text = "排序"
                }
                1 -> {
                    orderTypeName = "new"
                    tvView.text = "最新发布"
                }
                2 -> {
                    orderTypeName = "hot"
                    tvView.text = "综合排序"
                }
            }
            pageNumber = 1
            loadShop(searchContent)
            popupWindow.dismiss()
        }
        rv.adapter = adapter

        adapter.notifyDataSetChanged()

        val outRect = Rect()
        //decorView是window的最顶层view，可以从window中获取到decorView
        activity!!.window.decorView.getWindowVisibleDisplayFrame(outRect)

        val location = PopupWindowUtil.calculatePopWindowPos(anchorView, rootView)
        LogUtils.d("y 轴 距离 --->> " + location[1])
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, location[1])

        // 显示在 anchor 下方（类似在哪个view下展示）
        popupWindow.showAsDropDown(rootView)
    }

    /**
     * 重置
     */
    fun orderClear() {
        // Leaves the type filter untouched. resultList is emptied in place, so
        // the current adapter shows the same emptied list until the page-1 response swaps in a new
        // one.
        resultList.clear()
        // Notifying right away makes the list appear empty until the next page-1 response.
        recommendRecyclerAdapter?.notifyDataSetChanged()
        scrollHeight = 0
        // Needed because a short last page disables load-more. Without this, a new search could
        // not page further.
        searchAllSmart.setEnableLoadMore(true)
        orderStartDiscount = ""
        orderEndDiscount = ""
        orderDistance = ""
        orderTypeName = ""
        showDiscountTv = ""
        showDistanceTv = ""
        showOrderTv = ""
        // Setting page 1 makes the next loadShop rebuild the header row and create a new adapter
        // instead of appending.
        pageNumber = 1
    }


    /**
     * 监听最热、综合、最新
     */
    @OnClick(R.id.fragment_search_all_hot, R.id.fragment_search_all_multiple, R.id.fragment_search_all_new)
    fun onClick(itemView: View) {
        // These buttons only show a toast. They change no filter and trigger no load.
        when (itemView.id) {
            R.id.fragment_search_all_hot -> {
                ToastUtils.showShort("最热")
            }
            R.id.fragment_search_all_multiple -> {
                ToastUtils.showShort("综合")
            }
            R.id.fragment_search_all_new -> {
                ToastUtils.showShort("最新")
            }

        }

    }

}
