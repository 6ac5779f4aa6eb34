/*
 * Shows a paged, filterable list of deals on a pull-to-refresh RecyclerView, with a banner
 * carousel, category shortcuts and a pinned filter bar above it. initData starts the category and
 * banner requests, and loadBanner also starts loadShop. All of them answer asynchronously through
 * OkHttpUtils callbacks, so banners can reach a header that was built earlier. Filter state lives
 * in the order* fields, which loadShop sends as query parameters; the category, discount, distance
 * and sort popups change those fields and set pageNumber to 1 before reloading. A page-1 response
 * rebuilds the adapter, the header item and the header view, while later pages append only ids not
 * yet listed. A first-run agreement popup is gated by a flag in the "kx" preferences.
 */
package com.kx.cheapshopping.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.OrderRecyclerAdapter
import com.kx.cheapshopping.adapter.RecommendRecyclerAdapter
import com.kx.cheapshopping.adapter.RecommendTypeRecyclerAdapter
import com.kx.cheapshopping.base.BaseFragment
import com.kx.cheapshopping.model.BannerBean
import com.kx.cheapshopping.model.BannerX
import com.kx.cheapshopping.model.MultipleItem
import com.kx.cheapshopping.model.RecommendBean
import com.kx.cheapshopping.model.RecommendTypeBean
import com.kx.cheapshopping.model.RecommendTypeX
import com.kx.cheapshopping.model.RecommendX
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.ui.activity.WebActivity
import com.kx.cheapshopping.ui.activity.WebHtmlActivity
import com.kx.cheapshopping.ui.activity.mine.AgreementActivity
import com.kx.cheapshopping.ui.activity.shop.StoreActivity
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity
import com.kx.cheapshopping.util.GlideImageLoader
import com.kx.cheapshopping.util.GlobalVariable
import com.kx.cheapshopping.util.PopupWindowUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickAdapter

import okhttp3.Call

/**
 * 推荐页面
 */
class RecommendFragment : BaseFragment() {

    // 控件初始化
    @BindView(R.id.recommend_smart)
    lateinit var recommendSmart: SmartRefreshLayout
    @BindView(R.id.recommend_recycler)
    lateinit var recommendRecycler: RecyclerView
    /**
     * Anchor for the discount, distance and sort popups when they are opened from the pinned
     * filter bar rather than from the header row inside the list.
     */
    @BindView(R.id.fragment_recommend_anchor)
    lateinit var recommendAnchor: View

    // 滚动高度
    private var scrollHeight = 0

    // 推荐列表适配器
    var recommendRecyclerAdapter: RecommendRecyclerAdapter? = null

    // 轮播图集合
    private var bannerImages = mutableListOf<String>()
    /**
     * Banner entries from the last non-empty banner response. They are in the same order as
     * bannerImages, so a click on carousel position n reads entry n for its jump target.
     */
    private var bannerList: MutableList<BannerX> = mutableListOf()
    /**
     * Header view attached to the current adapter. loadBanner refreshes it when banner data
     * arrives after the header was built, and every page-1 load replaces it with a newly inflated
     * one.
     */
    private var recommendHeader: View? = null

    // 主分类集合
    var mainTypeList: MutableList<RecommendTypeX> = mutableListOf()

    // 子分类集合
    var sonTypeList: MutableList<RecommendTypeX> = mutableListOf()

    // 当前子分类集合
    var sonNowTypeList: MutableList<RecommendTypeX> = mutableListOf()

    // 结果集合
    var resultList: MutableList<RecommendX> = mutableListOf()


    // TYPE ORDER
    private var orderTypeId = ""                            //子类型ID
    /**
     * Category ids sent as typeId and parentTypeId. An empty typeId with a parent id set asks for
     * the whole parent category; this is what the '全部' entry in showType and the header shortcuts
     * produce.
     */
    var orderTypeParentId = ""                              //父类型ID
    /**
     * Discount bounds are kept as strings. The discount popup sets the start to "0" and the end to
     * the limit, e.g. '4折以下' gives "0" and "4", and '不限' empties both.
     */
    private var orderStartDiscount = ""                     //折扣 开始
    private var orderEndDiscount = ""                       //折扣 结束
    /**
     * Distance limit taken from the distance popup: "1", "3" or "5", or empty for '不限'.
     */
    private var orderDistance = ""                          //距离
    /**
     * Sort key sent as orderBy: "new" or "hot" from the sort popup, or empty for '不限'.
     */
    private var orderTypeName = ""                          //排序

    // 当前页数
    var pageNumber = 1

    // 当前上方选中状态 - 分类
    var showMainTypeTv = ""
    /**
     * Labels of the current discount, distance and sort choices. loadShop copies them, together
     * with showMainTypeTv, into the header item of each page-1 list, and orderClear empties these
     * three.
     */
    var showDiscountTv = ""
    var showDistanceTv = ""
    var showOrderTv = ""

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_recommend, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // 刷新头部、底部样式设置
        recommendSmart.run {
            setRefreshFooter(ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate))
            setRefreshHeader(ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate))
            setPrimaryColorsId(R.color.white, R.color.blackfont)
            // These close any refresh or load-more that is still running after one second. With
            // auto load-more off, further pages are loaded only when the user pulls up.
            finishRefresh(1000)
            finishLoadMore(1000)
            setEnableAutoLoadMore(false)
        }

        // 内容样式调整
        recommendRecycler.run {
            // Vertical list with nested scrolling switched off.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            isFocusableInTouchMode = false
        }
    }

    /**
     * Starts three independent requests. Their order here does not fix the order in which they
     * answer, and the agreement popup can open before any data arrives.
     */
    override fun initData() {
        // 加载分类
        loadType()
        // 加载轮播图
        loadBanner()
        // 初始化加载时，弹出协议
        loadOnece()
    }

    override fun initListener() {
        // 刷新监听
        recommendSmart.setOnRefreshListener {
            // 刷新时，清空数据
            orderTypeId = ""
            orderTypeParentId = ""
            showMainTypeTv = ""
            // 排序清空
            orderClear()

            // loadBanner itself ends with loadShop, which reloads page 1 (orderClear has set
            // pageNumber to 1).
            loadType()
            loadBanner()
            // finishRefresh runs right away, not when the requests answer, so the spinner closes
            // before the new data is shown.
            recommendSmart.finishRefresh()
        }
        // 加载监听
        recommendSmart.setOnLoadMoreListener {
            // Requests the current pageNumber. A previous full page has already advanced it, and a
            // short page has turned load-more off, so this runs only while more pages may exist.
            loadShop()
            recommendSmart.finishLoadMore()
        }
        // 滚动监听
        recommendRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Running sum of vertical scroll offsets since the last orderClear.
                scrollHeight += dy

            }
        })
    }

    /**
     * 是否是第一次打开 如果是第一次打开 则弹出协议弹窗 否则不弹
     */
    private fun loadOnece() {
        // The popup is skipped only when the "onece" key exists and holds false, which the OK
        // button writes. When the key is missing (first run) or true (cancel was pressed last
        // time), the popup shows again.
        if (SPUtils.getInstance("kx", Context.MODE_PRIVATE).contains("onece")) {
            if (!SPUtils.getInstance("kx", Context.MODE_PRIVATE).getBoolean("onece")) {
                return
            }
        }
        val view = LayoutInflater.from(context!!).inflate(R.layout.global_agreement_layout, null, false)
        // Full-screen and not focusable, with outside-touch dismissal off, so it closes through
        // its two buttons.
        val windowPop = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false)
        windowPop.isOutsideTouchable = false
        windowPop.setBackgroundDrawable(BitmapDrawable())
        windowPop.showAtLocation(view, Gravity.CENTER, 0, 0)
        windowPop.showAsDropDown(view)
        val agreement = view.findViewById<TextView>(R.id.agreement_agreement)
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtils.d("跳转隐私协议")
                val intent = Intent(context!!, AgreementActivity::class.java)
                intent.putExtra("title", "隐私协议")
                intent.putExtra("url", "file:///android_asset/privacy.html")
                startActivity(intent)
            }
        }
        val agreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtils.d("跳转网络服务协议")
                val intent = Intent(context!!, AgreementActivity::class.java)
                intent.putExtra("title", "网站服务协议")
                intent.putExtra("url", "file:///android_asset/agreement.html")
                startActivity(intent)
            }
        }
        // Builds the agreement line as two pink tappable titles joined by a black '和'. Each span
        // opens AgreementActivity with its own title and its own asset page.
        SpanUtils.with(agreement)
                .append("《网站服务协议》").setClickSpan(agreementSpan).setForegroundColor(resources.getColor(R.color.pinkBg))
                .append("和").setForegroundColor(Color.BLACK)
                .append("《隐私协议》").setClickSpan(privacySpan).setForegroundColor(resources.getColor(R.color.pinkBg))
                .create()
        val btnOk = view.findViewById<Button>(R.id.agreement_btn_ok)
        btnOk.setOnClickListener {
            // Writing false keeps the popup from showing on later starts.
            SPUtils.getInstance("kx", Context.MODE_PRIVATE).put("onece", false)
            windowPop.dismiss()
        }
        val txtCancel = view.findViewById<TextView>(R.id.agreement_btn_cancel)
        txtCancel.setOnClickListener {
            // Writing true makes the popup show again next time. Declining also finishes the host
            // activity.
            SPUtils.getInstance("kx", Context.MODE_PRIVATE).put("onece", true)
            windowPop.dismiss()
            activity!!.finish()

        }
    }

    /**
     * 加载轮播图
     */
    private fun loadBanner() {
        // Banner request carrying the token header. Failures only show a toast and leave the
        // current banners as they are.
        OkHttpUtils.get().url(HttpURL.BANNER)
                .addHeader("token", mToken)
                .build().execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        ToastUtils.showShort("轮播图加载异常 : ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {
                        if (!TextUtils.isEmpty(response)) {

                            LogUtils.d("轮播图列表 ", response)
                            val bannerBean = GsonUtils.fromJson(response, BannerBean::class.java)
                            // 轮播图数据
                            if (!bannerBean.list.isNullOrEmpty()) {
                                // Both lists are replaced only when the response has entries. An
                                // empty or missing list leaves the previous banners and their
                                // click targets in place.
                                bannerImages = mutableListOf()
                                bannerList = mutableListOf()
                                bannerBean.list!!.forEach {
                                    bannerImages.add(it.pictureUrl!!)
                                }
                                bannerList = bannerBean.list!!
                                // The deals may have answered first: show these banners in their header.
                                recommendHeader?.let { initHeaderView(it) }
                            }
                        }
                    }
                })
        // The shop list is requested as soon as the banner request is queued, not from its
        // callback. A header built before banner data arrives shows the default image until then.
        loadShop()
    }

    override fun resume() {
    }

    /**
     * 加载推荐列表
     */
    private fun loadShop() {
        // Every filter field is sent as a query parameter even when it is empty. Latitude and
        // longitude are read from GlobalVariable at call time, so a location update between pages
        // changes later requests.
        LogUtils.d("加载推荐商品列表 typeId ------>> $orderTypeId", "typeParentId ------->> $orderTypeParentId")
        OkHttpUtils.get().url(HttpURL.CHEAPPAGE)
                .addHeader("token", mToken)
                .addParams("latitude", GlobalVariable.LATITUDE.toString())    //纬度
                .addParams("longitude", GlobalVariable.LONGITUDE.toString())  //经度
                .addParams("typeId", orderTypeId)                          //二级分类
                .addParams("parentTypeId", orderTypeParentId)              //一级分类
                .addParams("startDiscount", orderStartDiscount)            //折扣 开始
                .addParams("endDiscount", orderEndDiscount)                //折扣 结束
                .addParams("distance", orderDistance)                      //距离
                .addParams("orderBy", orderTypeName)                       //排序
                .addParams("pageNum", pageNumber.toString())               //页码
                .build().execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        ToastUtils.showShort("信息加载失败 ： ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {
                        if (!TextUtils.isEmpty(response)) {

                            LogUtils.d("优惠信息 ---> ", response)
                            val recommendBean = GsonUtils.fromJson(response, RecommendBean::class.java)

                            // A code of 500 is treated as a lost login in the else branch below.
                            // Any other code goes on to read the page, and a null page changes
                            // nothing but the empty-view check at the end.
                            if (recommendBean.code != 500) {
                                // 加载数据
                                if (recommendBean.page != null) {

                                    //  判断页数
                                    if (pageNumber == 1) {

                                        // Page 1 starts a new list and a new adapter, so the
                                        // earlier items, the earlier adapter and the earlier
                                        // header view are all dropped here.
                                        resultList = mutableListOf()
                                        recommendSmart.setEnableLoadMore(true)

                                        // 第一条数据为头布局
                                        val headerItem = RecommendX()
                                        // Placeholder first entry with id "0", holding the current
                                        // category, discount, distance and sort labels. Because
                                        // later pages are deduplicated by id against the whole
                                        // list, a server item whose id is "0" would never be
                                        // appended.
                                        headerItem.run {
                                            this.id = "0"
                                            showMainType = showMainTypeTv
                                            showDiscount = showDiscountTv
                                            showDistance = showDistanceTv
                                            showOrder = showOrderTv
                                        }
                                        resultList.add(headerItem)
                                        resultList.addAll(recommendBean.page!!.list!!)

                                        // If the fragment has lost its context, the response is
                                        // abandoned here, after resultList was replaced but before
                                        // a new adapter is set.
                                        recommendRecyclerAdapter = RecommendRecyclerAdapter(context ?: return, resultList)
                                        recommendRecyclerAdapter!!.openLoadAnimation()
                                        recommendRecycler.adapter = recommendRecyclerAdapter
                                        // The new header view gets the current banners and
                                        // shortcut listeners. It is then kept in recommendHeader
                                        // so that a later banner answer can refresh it.
                                        val headerView = LayoutInflater.from(context).inflate(R.layout.adapter_recomend_header, null, false)
                                        initHeaderView(headerView)
                                        recommendRecyclerAdapter!!.addHeaderView(headerView)
                                        recommendHeader = headerView
                                    } else {
                                        val oldSize = resultList.size
                                        if (!recommendBean.page!!.list.isNullOrEmpty()) {
                                            recommendBean.page!!.list!!.forEach {
                                                // An item is appended only if no entry already in
                                                // resultList, header item included, has the same id.
                                                // E.g. with "0", A and B listed and a page of B and
                                                // C, only C is added: oldSize is 3 and one item is
                                                // inserted.
                                                var count = 0
                                                for (i in 0 until resultList.size) {
                                                    if (it.id == resultList[i].id) {
                                                        count += 1
                                                    }
                                                }
                                                if (count == 0) {
                                                    resultList.add(it)
                                                }
                                            }
                                        }
                                        // The insert position is shifted past the adapter's header
                                        // views. A page with nothing new inserts zero items.
                                        recommendRecyclerAdapter!!.notifyItemRangeInserted(oldSize + recommendRecyclerAdapter!!.headerLayoutCount, resultList.size - oldSize)
                                    }
                                    // Item的各个布局的点击事件
                                    recommendRecyclerAdapter!!.setItemListener(object : RecommendRecyclerAdapter.ItemListener {
                                        // 普通Item的点击事件
                                        override fun normalItemClick(item: RecommendX) {
                                            // A plain deal opens StoreDetailActivity with that
                                            // deal's id.
                                            val intent = Intent(context, StoreDetailActivity::class.java)
                                            intent.putExtra("id", item.id)
                                            startActivity(intent)
                                        }

                                        // 分类Item的点击事件
                                        override fun headerTypeClick(itemView: TextView) {
                                            showType(itemView)
                                        }

                                        // 折扣Item的点击事件
                                        override fun headerDiscountClick(itemView: TextView) {
                                            // In the header row inside the list, the tapped label
                                            // is also the popup anchor, whereas the pinned bar
                                            // uses recommendAnchor.
                                            showDiscount(itemView, itemView)
                                        }

                                        // 距离Item的点击事件
                                        override fun headerDistanceClick(itemView: TextView) {
                                            showDistance(itemView, itemView)
                                        }

                                        // 排序Item的点击事件
                                        override fun headerOrderClick(itemView: TextView) {
                                            showOrder(itemView, itemView)
                                        }
                                    })
                                    // 设置悬滑停靠的RecyclerView的条目点击事件
                                    val headerClickListener = object : OnHeaderClickAdapter() {
                                        // id is the clicked child of the pinned header, one of the
                                        // ids given to setClickIds. Each branch finds that
                                        // section's label, which the popup will rewrite, and opens
                                        // the popup at recommendAnchor; category opens
                                        // full-screen. The decoration holding this listener is
                                        // added only while the list has no decoration, so repeated
                                        // page-1 loads keep the first one.
                                        override fun onHeaderClick(view: View?, id: Int, position: Int) {
                                            when (id) {
                                                R.id.adapter_recommend_sticky_classify -> {
                                                    // 分类点击逻辑如下
                                                    val typeView = view!!.findViewById<TextView>(R.id.adapter_recommend_sticky_classify_flag)
                                                    showType(typeView)
                                                }
                                                R.id.adapter_recommend_sticky_discount -> {
                                                    // 折扣点击逻辑如下
                                                    val discountView = view!!.findViewById<TextView>(R.id.adapter_recommend_sticky_discount_flag)
                                                    showDiscount(discountView, recommendAnchor)
                                                }
                                                R.id.adapter_recommend_sticky_distance -> {
                                                    // 距离点击逻辑如下
                                                    val distanceView = view!!.findViewById<TextView>(R.id.adapter_recommend_sticky_distance_flag)
                                                    showDistance(distanceView, recommendAnchor)
                                                }
                                                R.id.adapter_recommend_sticky_sort_type -> {
                                                    // 排序点击逻辑如下
                                                    val sortView = view!!.findViewById<TextView>(R.id.adapter_recommend_sticky_sort_type_flag)
                                                    showOrder(sortView, recommendAnchor)
                                                }
                                            }
                                        }
                                    }
                                    // 分类Header的点击逻辑写好以后，设置
                                    if (recommendRecycler.itemDecorationCount == 0) recommendRecycler.addItemDecoration(PinnedHeaderItemDecoration
                                            .Builder(Integer.parseInt(MultipleItem.HEADER.code!!))
                                            .setClickIds(R.id.adapter_recommend_sticky_classify, R.id.adapter_recommend_sticky_discount,
                                                    R.id.adapter_recommend_sticky_distance, R.id.adapter_recommend_sticky_sort_type)//点击的空间ID， 不设置不会有点击事件
                                            .disableHeaderClick(false)
                                            .setHeaderClickListener(headerClickListener)
                                            .create())

                                    // A page shorter than 10 is taken as the last one: load-more
                                    // is switched off until page 1 is loaded again, and
                                    // pageNumber stays put. A full page of 10 moves pageNumber on,
                                    // e.g. from 2 to 3.
                                    if ((recommendBean.page!!.list?.size ?: 0) < 10) {
                                        // No toast on page 1, where a short page only means there
                                        // are few results.
                                        if (pageNumber != 1) {
                                            ToastUtils.showShort("暂无更多优惠信息")
                                        }
                                        recommendSmart.setEnableLoadMore(false)
                                    } else {
                                        pageNumber += 1
                                    }
                                }
                            } else {
                                // 清空当前登录信息
                                SPUtils.getInstance("kx", Context.MODE_PRIVATE).clear()
                                // 结束activity
                                activity!!.finish()
                                // By this point the branch has cleared every key in the "kx"
                                // preferences, the first-run flag included, and has finished the
                                // activity.
                                ToastUtils.showShort(recommendBean.msg)
                            }
                            // This runs for page 1 and for later pages alike: whenever the adapter
                            // reports no data, a no-data layout becomes its empty view.
                            if (recommendRecyclerAdapter != null)
                                if (recommendRecyclerAdapter!!.data.isEmpty()) {
                                    val emptyView = LayoutInflater.from(context).inflate(R.layout.global_no_data_layout, null, false)
                                    recommendRecyclerAdapter!!.setEmptyView(emptyView)
                                }
                        }
                    }
                })
    }

    /**
     * 加载分类信息
     */
    private fun loadType() {
        // Category request. A failure is only logged, so mainTypeList and sonTypeList keep
        // whatever they held before.
        OkHttpUtils.get().url(HttpURL.TYPELIST)
                .addHeader("token", mToken)
                .build().execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("分类信息加载失败 ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {
                        LogUtils.d("分类信息 --> $response")
                        if (!TextUtils.isEmpty(response)) {

                            // Both lists are reset before parsing, so a response without a list
                            // leaves them empty rather than stale.
                            sonTypeList = mutableListOf()
                            mainTypeList = mutableListOf()

                            val typeListBean = GsonUtils.fromJson(response, RecommendTypeBean::class.java)

                            if (typeListBean.list != null) {

                                // 一级分类
                                typeListBean.list!!.forEach { type ->
                                    if (type.level == 1) {
                                        // Level-1 types make up the main categories.
                                        mainTypeList.add(type)
                                    }
                                }

                                // 二级分类
                                mainTypeList.forEach { mainItem ->
                                    typeListBean.list!!.forEach { type ->
                                        if (mainItem.id == type.parentId) {
                                            // Sub-categories are the types whose parentId matches
                                            // a main category id. They are collected grouped by
                                            // main category, in main-category order, and types
                                            // whose parent is not at level 1 are left out.
                                            sonTypeList.add(type)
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
     * 分类弹窗展示
     */
    fun showType(tvView: TextView) {

        // Category picker with main categories in a list and their subtypes in a two-column grid.
        // Choices only update fields and labels until reset or confirm reloads.
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_type, null, false)
        // Full-screen popup that an outside touch can dismiss.
        val windowPop = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false)
        windowPop.isOutsideTouchable = true
        windowPop.setBackgroundDrawable(BitmapDrawable())
        windowPop.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        windowPop.showAsDropDown(view)

        val mainType = view.findViewById<RecyclerView>(R.id.popup_type_main)
        val sonType = view.findViewById<RecyclerView>(R.id.popup_type_son)
        val btnReset = view.findViewById<Button>(R.id.popup_type_reset)
        val btnSure = view.findViewById<Button>(R.id.popup_type_sure)

        // 子分类 GridLayout
        sonType.run {
            layoutManager = GridLayoutManager(context!!, 2)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        // sonNowTypeList is a field, so the subtypes of the last chosen main category remain
        // between popups. It stays empty until a main category is picked in some popup.
        val sonAdapter = RecommendTypeRecyclerAdapter(context!!, sonNowTypeList)
        sonType.adapter = sonAdapter
        // 缓存的上一个子分类文字
        var oldSonView: View? = null
        // Highlights the tapped subtype in red, greys the previously tapped one, and stores its id
        // as orderTypeId. Nothing reloads until confirm.
        sonAdapter.setOnItemClickListener { adapter, view, position ->
            LogUtils.d("sonAdapter size ---> ${sonAdapter.itemCount}")

            // 上一个子分类变色
            if (oldSonView != null) {
                val oldSonTv = oldSonView!!.findViewById<TextView>(R.id.recommend_type_son_title)
                oldSonTv.setTextColor(resources.getColor(R.color._6d))
            }
            // 当前选中变色
            val newSonTv = adapter.getViewByPosition(sonType, position, R.id.recommend_type_son_title) as TextView
            newSonTv.setTextColor(resources.getColor(R.color.payred))
            oldSonView = newSonTv

            // 子分类 对应的点击事件
            sonNowTypeList.forEach {
                LogUtils.d("子分类名称 ---> ${it.typeName}")
            }
            // The '全部' entry at position 0 has an empty id, so choosing it asks for the whole
            // parent category.
            orderTypeId = sonNowTypeList[position].id
            LogUtils.d("orderTypeId ------>> $orderTypeId", "orderTypeParentId ------>> $orderTypeParentId")
        }

        // 主分类 LinearLayout
        mainType.run {
            layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        val mainAdapter = RecommendTypeRecyclerAdapter(context!!, mainTypeList)
        mainAdapter.setItemClick(object : RecommendTypeRecyclerAdapter.ItemViewClick {
            override fun itemClick(mainTitle: TextView, position: Int) {

                // 处理子分类的数据
                var newSonList = Stream.of(sonTypeList).filter { t -> t!!.parentId == mainTypeList[position].id }
                        .collect(Collectors.toList())

                sonNowTypeList.clear()
                // Synthetic first entry '全部' with an empty id and this parent, placed ahead of the
                // real subtypes.
                val allSonBean = RecommendTypeX()
                allSonBean.level = 2
                allSonBean.typeName = "全部"
                allSonBean.parentId = mainTypeList[position].id
                allSonBean.id = ""
                sonNowTypeList.add(allSonBean)
                sonNowTypeList.addAll(newSonList)
                if (!sonNowTypeList.isNullOrEmpty()) {
                    sonNowTypeList.forEach {
                        LogUtils.d("刷新后子分类 ---> ${it.typeName}")
                    }
                }

                // 上一个子分类变色
                if (oldSonView != null) {
                    // Clears the old highlight, since the refreshed subtype list starts with
                    // nothing chosen.
                    val oldSonTv = oldSonView!!.findViewById<TextView>(R.id.recommend_type_son_title)
                    oldSonTv.setTextColor(resources.getColor(R.color._6d))
                }

                sonAdapter.setNewData(sonNowTypeList)
                sonAdapter.notifyDataSetChanged()
                // 刷新子分类适配器

                // 父分类ID
                orderTypeParentId = mainTypeList[position].id
                // Picking a main category drops any earlier subtype, so the request covers the
                // whole parent until a subtype is tapped.
                orderTypeId = ""
                showMainTypeTv = mainTypeList[position].typeName
                LogUtils.d("选择类型 --->> $showMainTypeTv")

                // The label updates at once, even though the list reloads only on confirm.
                tvView.text = showMainTypeTv
                LogUtils.d("position --->> $position")
                mainAdapter.setMainPosition(position)
                mainAdapter.notifyDataSetChanged()


            }
        })
        mainType.adapter = mainAdapter

        // 重置、确定点击事件
        btnReset.setOnClickListener {
            // Reset clears the category and every filter, reloads page 1 with no filters and
            // closes the popup.
            tvView.text = ""
            orderTypeId = ""
            orderTypeParentId = ""
            showMainTypeTv = ""
            orderClear()
            loadShop()
            windowPop.dismiss()
        }
        btnSure.setOnClickListener {
            // Confirm keeps the category ids just chosen but clears discount, distance, sort and
            // their labels, then reloads page 1.
            orderClear()
            tvView.text = showMainTypeTv
            loadShop()
            windowPop.dismiss()
        }

    }

    /**
     * 折扣排序筛选
     */
    fun showDiscount(tvView: TextView, anchorView: View) {
        // Discount filter. Choosing a row applies it at once and reloads; there is no confirm
        // step.
        LogUtils.d("折扣筛选")
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_discount, null, false)
        // Full-width popup, as tall as its content, placed at the y offset computed at the end of
        // this method.
        val windowPop = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        windowPop.isOutsideTouchable = true
        windowPop.setBackgroundDrawable(BitmapDrawable())

        val orderRecycler = view.findViewById<RecyclerView>(R.id.pupupwindow_discount_recycler)
        orderRecycler.run {
            layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        // 数据集合
        val discountList = arrayListOf("不限", "0元得", "2折以下", "4折以下", "6折以下", "8折以下")

        val orderAdapter = OrderRecyclerAdapter(context!!, R.layout.adapter_order_layout, discountList)
        orderAdapter.setOnItemClickListener { adapter, view, position ->
            showDiscountTv = discountList[position]
            // Maps the row to bounds: row 1 gives "0" and "0", rows 2 to 5 give "0" and 2, 4, 6 or
            // 8, and row 0 clears both and restores the plain '折扣' label.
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
            // Each choice restarts from page 1. resultList is not cleared here; the page-1 answer
            // replaces it.
            pageNumber = 1
            loadShop()
            windowPop.dismiss()
        }

        orderRecycler.adapter = orderAdapter
        orderAdapter.notifyDataSetChanged()

        val frame = Rect()
        activity!!.window.decorView.getWindowVisibleDisplayFrame(frame)
        // Index 1 of the computed position is used as the y offset from the top of the window, and
        // x stays 0.
        val yoff = PopupWindowUtil.calculatePopWindowPos(anchorView, view)
        LogUtils.d("y 轴 距离 --->> ${yoff[1]}")
        windowPop.showAtLocation(view, Gravity.TOP, 0, yoff[1])
        windowPop.showAsDropDown(view)
    }

    /**
     * 距离排序筛选
     */
    fun showDistance(tvView: TextView, anchorView: View) {
        // Distance filter, built and placed the same way as the discount popup.
        LogUtils.d("距离筛选")
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_distance, null, false)
        val windowPop = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        windowPop.isOutsideTouchable = true
        windowPop.setBackgroundDrawable(BitmapDrawable())

        val orderRecycler = view.findViewById<RecyclerView>(R.id.pupupwindow_distance_recycler)
        orderRecycler.run {
            layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        // 数据集合
        val distanceList = arrayListOf("不限", "1KM", "3KM", "5KM")

        val orderAdapter = OrderRecyclerAdapter(context!!, R.layout.adapter_order_layout, distanceList)
        orderAdapter.setOnItemClickListener { adapter, view, position ->
            showDistanceTv = distanceList[position]
            // Row 1 sends distance "1", row 2 "3" and row 3 "5". Row 0 clears the limit and
            // restores the '距离' label.
            when (position) {
                0 -> {
                    orderDistance = ""
                    tvView.text = "距离"
                }
                1 -> {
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
            loadShop()
            windowPop.dismiss()
        }

        orderRecycler.adapter = orderAdapter
        orderAdapter.notifyDataSetChanged()

        val frame = Rect()
        activity!!.window.decorView.getWindowVisibleDisplayFrame(frame)
        val yoff = PopupWindowUtil.calculatePopWindowPos(anchorView, view)
        LogUtils.d("y 轴 距离 --->> ${yoff[1]}")
        windowPop.showAtLocation(view, Gravity.TOP, 0, yoff[1])
        windowPop.showAsDropDown(view)
    }

    /**
     * 排序
     */
    fun showOrder(tvView: TextView, anchorView: View) {
        // Sort popup. It reuses the discount popup's layout and recycler id, with three rows.
        LogUtils.d("排序筛选")
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_discount, null, false)
        val windowPop = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        windowPop.isOutsideTouchable = true
        windowPop.setBackgroundDrawable(BitmapDrawable())

        val orderRecycler = view.findViewById<RecyclerView>(R.id.pupupwindow_discount_recycler)
        orderRecycler.run {
            layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        // 数据集合
        val orderList = arrayListOf("不限", "最新发布", "综合排序")

        val orderAdapter = OrderRecyclerAdapter(context!!, R.layout.adapter_order_layout, orderList)
        orderAdapter.setOnItemClickListener { adapter, view, position ->
            showOrderTv = orderList[position]
            // Row 1 sends orderBy "new", row 2 "hot", and row 0 sends it empty with the '排序'
            // label.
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
            loadShop()
            windowPop.dismiss()
        }

        orderRecycler.adapter = orderAdapter
        orderAdapter.notifyDataSetChanged()

        val frame = Rect()
        activity!!.window.decorView.getWindowVisibleDisplayFrame(frame)
        val yoff = PopupWindowUtil.calculatePopWindowPos(anchorView, view)
        LogUtils.d("y 轴 距离 --->> ${yoff[1]}")
        windowPop.showAtLocation(view, Gravity.TOP, 0, yoff[1])
        windowPop.showAsDropDown(view)
    }

    /**
     * 条件筛选清空
     */
    fun orderClear() {
        // Empties the visible list at once and turns load-more back on. The category ids and
        // showMainTypeTv are left alone, so callers set or clear those themselves.
        resultList.clear()
        recommendRecyclerAdapter?.notifyDataSetChanged()
        scrollHeight = 0
        recommendSmart.setEnableLoadMore(true)
        orderStartDiscount = ""
        orderEndDiscount = ""
        orderDistance = ""
        orderTypeName = ""
        showDiscountTv = ""
        showDistanceTv = ""
        showOrderTv = ""
        // The next load is page 1, which rebuilds the adapter and the header.
        pageNumber = 1
    }

    /**
     * 初始化头布局
     */
    fun initHeaderView(headerView: View) {

        // 轮播图加载
        val banner = headerView.findViewById<Banner>(R.id.recommend_header_banner)
        // 加载资源文件
        if (bannerImages.size == 0) {
            // With no banner urls yet, the bundled default image is shown. loadBanner calls this
            // again once urls arrive, provided a header already exists.
            var defImages = mutableListOf<Any>()
            defImages.add(R.drawable.global_default_banner)
            banner.setImages(defImages)
        } else {

            // 加载默认或网络地址
            // 设置图片集合
            banner.setImages(bannerImages)
        }
        // 设置banner样式
        banner.setIndicatorGravity(7)
                .setBannerStyle(1)
                //设置图片加载器
                .setImageLoader(GlideImageLoader())
                //设置banner动画效果
                .setBannerAnimation(Transformer.Default)
                //设置自动轮播
                .isAutoPlay(true)
                //设置轮播时间
                .setDelayTime(2000)
                .start()

        // Clicks are wired only when banner entries exist, so the default image has no click
        // action.
        if (!bannerList.isNullOrEmpty()) {
            // 添加点击事件
            banner.setOnBannerListener(object : OnBannerListener {
                override fun OnBannerClick(position: Int) {
                    // jumpType "1" opens WebActivity with the url, "2" opens StoreActivity and "3"
                    // opens StoreDetailActivity with triId, and "4" opens WebHtmlActivity with
                    // detail as content. Any other value does nothing.
                    when (bannerList[position].jumpType) {
                        "1" -> {
                            val intent = Intent(context!!, WebActivity::class.java)
                            intent.putExtra("title", bannerList[position].titleName)
                            intent.putExtra("url", bannerList[position].activityUrl)
                            startActivity(intent)
                        }
                        "2" -> {
                            val intent = Intent(context!!, StoreActivity::class.java)
                            intent.putExtra("id", bannerList[position].triId)
                            context!!.startActivity(intent)
                        }
                        "3" -> {
                            val intent = Intent(context!!, StoreDetailActivity::class.java)
                            intent.putExtra("id", bannerList[position].triId)
                            context!!.startActivity(intent)
                        }
                        "4" -> {
                            val intent = Intent(context!!, WebHtmlActivity::class.java)
                            intent.putExtra("title", bannerList[position].titleName)
                            intent.putExtra("content", bannerList[position].detail)
                            startActivity(intent)
                        }
                    }
                }
            })

        }

        // 食品分类
        headerView.findViewById<ConstraintLayout>(R.id.recommend_header_food).setOnClickListener {
            // orderClear runs first because it resets the page and the filters but keeps the
            // parent id. The shortcut then sets its own parent id and label before reloading.
            orderClear()
            orderTypeId = ""
            orderTypeParentId = GlobalVariable.FOOD_SCREENING_ID
            showMainTypeTv = "食品"
            loadShop()
        }
        // 汽车分类
        headerView.findViewById<ConstraintLayout>(R.id.recommend_header_fresh).setOnClickListener {
            orderClear()
            orderTypeId = ""
            orderTypeParentId = GlobalVariable.AUTOMOBILE_SCREENING_ID
            showMainTypeTv = "汽车"
            loadShop()
        }
        // 娱乐分类
        headerView.findViewById<ConstraintLayout>(R.id.recommend_header_supermarket).setOnClickListener {
            orderClear()
            orderTypeId = ""
            orderTypeParentId = GlobalVariable.ENTERTAINMENT_SCREENING_ID
            showMainTypeTv = "娱乐"
            loadShop()
        }
        // 美食分类
        headerView.findViewById<ConstraintLayout>(R.id.recommend_header_clothes).setOnClickListener {
            orderClear()
            orderTypeId = ""
            orderTypeParentId = GlobalVariable.FOOD_SELECTION_ID
            showMainTypeTv = "美食"
            loadShop()
        }
        // 更多分类
        headerView.findViewById<ConstraintLayout>(R.id.recommend_header_more).setOnClickListener {
            // Opens the category popup with a TextView that is not attached anywhere, so the label
            // it sets is not shown. The chosen ids still apply when the popup confirms.
            showType(TextView(context))
        }
    }
}
