/*
 * Shows the paged deals from followed tags and stores that match a search text, with a horizontal
 * strip of followed tags above them and a filter bar (type, discount, distance, order) that can
 * also pin to the top of the list. initData starts three independent requests (followed tags, the
 * type tree and page 1 of deals), and their callbacks fill fields that later calls read:
 * attentionList for initHeaderView, mainTypeList and sonTypeList for showType, resultList for the
 * adapter. Each filter popup writes its order* field and label text, returns to page 1 either
 * directly or through orderClear, and calls loadShop. On page 1, loadShop rebuilds the adapter and
 * header; on later pages it appends only unseen items. Pull-to-refresh clears every filter and
 * reloads all three sources, while load-more requests whatever pageNumber the previous response
 * left.
 */
package com.kx.cheapshopping.ui.fragment.search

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

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.annimon.stream.function.Predicate
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.AttentionRecommendRecyclerAdapter
import com.kx.cheapshopping.adapter.AttentionRecyclerAdapter
import com.kx.cheapshopping.adapter.OrderRecyclerAdapter
import com.kx.cheapshopping.adapter.RecommendTypeRecyclerAdapter
import com.kx.cheapshopping.base.BaseFragment
import com.kx.cheapshopping.model.AttentionBean
import com.kx.cheapshopping.model.AttentionRecommendBean
import com.kx.cheapshopping.model.AttentionRecommendX
import com.kx.cheapshopping.model.AttentionTag
import com.kx.cheapshopping.model.MultipleItem
import com.kx.cheapshopping.model.RecommendTypeBean
import com.kx.cheapshopping.model.RecommendTypeX
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.ui.activity.shop.LabelActivity
import com.kx.cheapshopping.ui.activity.shop.StoreActivity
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
 * 搜索 -- 关注
 */
class SearchAttentionFragment : BaseFragment(){
    /**
     * The three bound views are filled by ButterKnife.bind in getLayoutView, so they must not be
     * touched before that runs.
     */
    @BindView(R.id.attention_recycler)
    lateinit var attentionRecycler: RecyclerView
    @BindView(R.id.attention_smart)
    lateinit var attentionSmart: SmartRefreshLayout
    /**
     * Popups opened from the pinned header are positioned against this view instead of the tapped
     * label.
     */
    @BindView(R.id.attention_anchor)
    lateinit var attentionAnchor: View

    /**
     * Null until the first page-1 response arrives, then replaced by a new adapter on every page-1
     * response; the later-page branch and the listener setup dereference it with !!.
     */
    internal var recommendRecyclerAdapter: AttentionRecommendRecyclerAdapter? = null
    /**
     * Running sum of vertical scroll deltas; orderClear sets it back to 0.
     */
    private var scrollHeight = 0
    /**
     * Level-1 types from the last loadType response; a fresh list instance replaces it on every
     * response.
     */
    internal var mainTypeList: MutableList<RecommendTypeX> = ArrayList()
    /**
     * Every type whose parentId matches a level-1 id, grouped in the order of mainTypeList.
     */
    internal var sonTypeList: MutableList<RecommendTypeX> = ArrayList()
    /**
     * The children shown in the type popup for the chosen main type, headed by a "全部" entry with
     * an empty id. The popup's child adapter holds this same instance, and it is edited in place,
     * so it keeps the last choice between popups.
     */
    internal var sonNowTypeList: MutableList<RecommendTypeX> = ArrayList()
    /**
     * Index 0 is a header item with id "0" that carries the filter labels; deals follow it. Later
     * pages are merged by id against everything in here.
     */
    internal var resultList: MutableList<AttentionRecommendX> = ArrayList()
    /**
     * Index 0 is always a "添加关注" placeholder once a response has loaded; the user's followed tags
     * and stores follow it.
     */
    private var attentionList: MutableList<AttentionTag> = ArrayList()
    /**
     * Header view of the current adapter, kept so a followed-tags response that arrives after page
     * 1 can refill it.
     */
    private var attentionHeader: View? = null

    /**
     * Taken from the "searchContent" argument and sent as cheapName on every deal request.
     */
    private var searchContent: String = ""

    /**
     * The order* fields are sent as query parameters in loadShop, and an empty string means that
     * filter is off. orderTypeId holds the child type and orderTypeParentId the main type.
     */
    private var orderTypeId: String = ""
    internal var orderTypeParentId: String = ""
    private var orderStartDiscount: String = ""
    private var orderEndDiscount: String = ""
    private var orderDistance: String = ""
    private var orderTypeName: String = ""
    /**
     * The page to request next. 1 also tells the response handler to discard the list and rebuild
     * the adapter.
     */
    internal var pageNumber = 1
    /**
     * The show* texts are copied into the header item on page 1, so a rebuilt filter bar shows the
     * current choices.
     */
    internal var showMainTypeTv: String = ""
    internal var showDiscountTv: String = ""
    internal var showDistanceTv: String = ""
    internal var showOrderTv: String = ""

    /**
     * Binding has to happen here, before initView configures the bound views.
     */
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var view = LayoutInflater.from(context).inflate(R.layout.fragment_attention, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Both spinners use the Translate style, and the colour ids set the primary and accent
        // colours of the refresh layout.
        attentionSmart.setRefreshFooter(ClassicsFooter(attentionSmart.context).setSpinnerStyle(SpinnerStyle.Translate))
        attentionSmart.setRefreshHeader(ClassicsHeader(attentionSmart.context).setSpinnerStyle(SpinnerStyle.Translate))
        attentionSmart.setPrimaryColorsId(R.color.white, R.color.blackfont)
        // These two calls end any refresh or load-more that is still showing after a 1000 ms
        // delay.
        attentionSmart.finishRefresh(1000)

        attentionSmart.finishLoadMore(1000)
        // With auto load-more off, the next page is requested only when the user pulls up.
        attentionSmart.setEnableAutoLoadMore(false)

        attentionRecycler.layoutManager = LinearLayoutManager(attentionRecycler.context!!, LinearLayoutManager.VERTICAL, false)
        attentionRecycler.setHasFixedSize(true)
        attentionRecycler.setNestedScrollingEnabled(false)
    }

    /**
     * The three requests run in parallel and their responses can arrive in any order, which is why
     * initHeaderView is called both from the tags response and from the page-1 response. Deals are
     * only requested when arguments were supplied.
     */
    override fun initData() {
        loadAttention()
        loadType()
        var bundle = arguments
        if (null != bundle) {
            searchContent = bundle.getString("searchContent")!!
            LogUtils.d("searchContent ----------->> "+searchContent)
            loadShop(searchContent)
        }
    }

    override fun initListener() {
        // Refresh clears the type filter fields by hand because orderClear leaves them alone.
        // orderClear then resets the other filters and sets pageNumber to 1, so loadShop rebuilds
        // the list. The spinner is finished at once instead of waiting for the responses.
        attentionSmart.setOnRefreshListener {
            orderTypeId = ""
            orderTypeParentId = ""
            showMainTypeTv = ""
            orderClear()
            loadAttention()
            loadType()
            loadShop(searchContent)
            attentionSmart.finishRefresh()
        }
        // Requests the page the previous response advanced pageNumber to. Once a short page has
        // disabled load-more, this does not fire until page 1 enables it again.
        attentionSmart.setOnLoadMoreListener {
            loadShop(searchContent)
            attentionSmart.finishLoadMore()
        }
        attentionRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            //RecycleView滑过的高度
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //y轴位移距离，负值表示视图往下滑
                scrollHeight += dy
            }
        })

    }

    /**
     * 关注标签及店铺
     */
    private fun loadAttention() {
        // Fetches the user's followed tags and stores with the token header. Errors are only
        // logged, and attentionList keeps its old contents.
        OkHttpUtils.get()
            .url(HttpURL.CHEAPTAGLISTBYUSERID)
            .addHeader("token", mToken)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("关注标签及店铺 加载异常 --->> " + e!!.message)
                }

                override fun onResponse(response: String?, id: Int) {
                    // An empty body leaves attentionList and the header as they were.
                    if (!TextUtils.isEmpty(response)) {
                        LogUtils.d("关注标签及店铺 --->>", response)
                        val bean = GsonUtils.fromJson<AttentionBean>(response, AttentionBean::class.java)
                        // 重新加载时先清空旧数据，避免重复
                        attentionList.clear()
                        // The placeholder always takes position 0, so real tags start at index 1
                        // in the header adapter.
                        val headerBean = AttentionTag()
                        headerBean.tagName = "添加关注"
                        attentionList.add(headerBean)
                        val list = bean.tagList
                        if (null != list && list.isNotEmpty()) {
                            attentionList.addAll(list)
                        }
                        // The page 1 deals may have come first: fill their header with this list.
                        attentionHeader?.let { initHeaderView(it) }
                    }
                }
            })
    }

    /**
     * 加载主分类及子分类
     */
    private fun loadType() {
        // Fetches the flat type list and splits it into main types (level 1) and their children.
        // Errors are only logged, so the popup then shows whatever lists it already had.
        OkHttpUtils.get()
            .url(HttpURL.TYPELIST)
            .addHeader("token", mToken)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("分类信息加载失败 " + e!!.message)
                }

                override fun onResponse(response: String?, id: Int) {
                    LogUtils.d("分类信息 --> " + response)
                    if (!TextUtils.isEmpty(response)) {
                        val typeListBean = GsonUtils.fromJson<RecommendTypeBean>(response, RecommendTypeBean::class.java)
                        // New instances replace both lists, so repeated responses never stack
                        // duplicates.
                        sonTypeList = ArrayList<RecommendTypeX>()
                        mainTypeList = ArrayList<RecommendTypeX>()
                        if (null != typeListBean.list) {
                            // Example: with [A level 1 id 1, B level 1 id 2, c parent 2, d parent
                            // 1], main becomes [A, B] and son becomes [d, c], because the son list
                            // follows the main list's order. A type whose parent is not a level-1
                            // id never enters sonTypeList.
                            for (item in typeListBean.list!!) {
                                if (item.level == 1) {
                                    mainTypeList.add(item)
                                }
                            }
                            for (mainItem in mainTypeList) {
                                for (sonItem in typeListBean.list!!) {
                                    if (mainItem.id == sonItem.parentId) {
                                        sonTypeList.add(sonItem)
                                    }
                                }
                            }
                        } else {
                            // A null list leaves both fields as the empty lists created above.
                            ToastUtils.showShort("当前没有分类数据")
                        }

                    }
                }

            })
    }

    /**
     * 加载关注的优惠信息列表
     */
    private fun loadShop( searchContent: String) {
        LogUtils.d("搜索 关注 商品列表 商品名称 -->> "+searchContent)
        // Every filter field goes out on each request, with empty strings for filters that are
        // off, plus the global coordinates and the current pageNumber.
        OkHttpUtils.get()
            .url(HttpURL.CHEAPCONCERNPAGE)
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
            .addParams("cheapName",searchContent)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    ToastUtils.showShort("信息加载失败 ： " + e!!.message)
                }

                override fun onResponse(response: String?, id: Int) {
                    if (!TextUtils.isEmpty(response)) {
                        LogUtils.d("优惠信息 ---> ", response)
                        val attentionRecommendBean = GsonUtils.fromJson<AttentionRecommendBean>(response, AttentionRecommendBean::class.java)
                        // When code is 500, only the server message is shown; the list, paging and
                        // pageNumber stay unchanged.
                        if (attentionRecommendBean.code == 500) {
                            ToastUtils.showShort(attentionRecommendBean.msg)
                        } else {
                            // A null page skips everything below, including the pageNumber update.
                            if (null != attentionRecommendBean.page) {
                                if (pageNumber == 1) {
                                    // A new list instance is made instead of clearing the old one,
                                    // because the old adapter may still hold a reference to it.
                                    resultList = ArrayList()
                                    attentionSmart.setEnableLoadMore(true)
                                    // This item is the in-list filter bar, and the pinned
                                    // decoration pins its view type. Later pages skip any deal
                                    // whose id matches one already present, and that includes this
                                    // "0".
                                    val headerItem = AttentionRecommendX() // header
                                    headerItem.id = "0"
                                    headerItem.showMainType = showMainTypeTv
                                    headerItem.showDiscount = showDiscountTv
                                    headerItem.showDistance = showDistanceTv
                                    headerItem.showOrder = showOrderTv
                                    resultList.add(headerItem)
                                    resultList.addAll(attentionRecommendBean.page!!.list!!)
                                    // When the fragment has no context by the time the response
                                    // arrives, the callback returns here, before the listener, the
                                    // decoration and the paging update.
                                    recommendRecyclerAdapter = AttentionRecommendRecyclerAdapter(context ?: return, resultList)
                                    attentionRecycler.adapter = recommendRecyclerAdapter
                                    // This adapter header (the followed-tags strip) is separate
                                    // from the header item in resultList, and headerLayoutCount
                                    // shifts every list position by it.
                                    val headerView = LayoutInflater.from(context).inflate(R.layout.adapter_attention_header, null, false)
                                    recommendRecyclerAdapter!!.addHeaderView(headerView)
                                    initHeaderView(headerView)
                                    attentionHeader = headerView
                                } else {
                                    val newDataList = attentionRecommendBean.page!!.list
                                    // The size before merging, used below as the first inserted
                                    // index.
                                    var oldPosition = resultList.size
                                    if (null != newDataList && newDataList.isNotEmpty()) {
                                        // Each new deal is compared by id against every item
                                        // already held and is appended only when nothing matches.
                                        // Example: held ids [0, a, b, c] and a new page [c, d, e]
                                        // give [0, a, b, c, d, e], with oldPosition 4 and 2 items
                                        // inserted.
                                        for (newItem in newDataList) {
                                            var count = 0
                                            for (i in 0 until resultList.size) {
                                                if (newItem.id == resultList.get(i).id) {
                                                    count += 1
                                                }
                                            }
                                            if (0 == count) {
                                                resultList.add(newItem)
                                            }
                                        }
                                    }
                                    // With one header view, the inserted range starts at adapter
                                    // position 4 + 1 = 5. An empty new page notifies a count of 0.
                                    recommendRecyclerAdapter!!.notifyItemRangeInserted(oldPosition + recommendRecyclerAdapter!!.headerLayoutCount, resultList.size - oldPosition)
                                }

                                // Set after every response so a freshly created page-1 adapter
                                // also gets it.
                                recommendRecyclerAdapter!!.setItemListener(object : AttentionRecommendRecyclerAdapter.ItemListener {
                                    override fun normalItemClick(item: AttentionRecommendX) {
                                        var intent = Intent(context, StoreDetailActivity::class.java)
                                        intent.putExtra("id", item.id)
                                        startActivity(intent)
                                    }

                                    // Taps on the in-list bar use the tapped TextView as both the
                                    // label and the popup anchor.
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
                                })

                                // The decoration is added only while there is none, so it survives
                                // later adapter rebuilds without stacking. It pins the item of the
                                // HEADER view type and routes taps on the four ids below.
                                if (attentionRecycler.itemDecorationCount == 0) attentionRecycler.addItemDecoration(
                                    PinnedHeaderItemDecoration.Builder(MultipleItem.HEADER.code!!.toInt())
                                        .setClickIds(
                                            R.id.adapter_attention_sticky_classify,
                                            R.id.adapter_attention_sticky_discount,
                                            R.id.adapter_attention_sticky_distance,
                                            R.id.adapter_attention_sticky_sort_type
                                        )
                                        .disableHeaderClick(false)
                                        .setHeaderClickListener(object : OnHeaderClickAdapter() {
                                            override fun onHeaderClick(view: View?, id: Int, position: Int) {
                                                when (id) {
                                                    R.id.adapter_attention_sticky_classify -> {
                                                        // For taps on the pinned copy, the label is looked
                                                        // up inside the view passed by the decoration, and
                                                        // popups other than the type popup anchor on
                                                        // attentionAnchor.
                                                        val typeView = view!!.findViewById<TextView>(R.id.adapter_attention_sticky_classify_flag)
                                                        showType(typeView)
                                                    }
                                                    R.id.adapter_attention_sticky_discount -> {
                                                        val discountView = view!!.findViewById<TextView>(R.id.adapter_attention_sticky_discount_flag)
                                                        showDiscount(discountView, attentionAnchor)
                                                    }
                                                    R.id.adapter_attention_sticky_distance -> {
                                                        val distanceView = view!!.findViewById<TextView>(R.id.adapter_attention_sticky_distance_flag)
                                                        showDistance(distanceView, attentionAnchor)
                                                    }
                                                    R.id.adapter_attention_sticky_sort_type -> {
                                                        val sortView = view!!.findViewById<TextView>(R.id.adapter_attention_sticky_sort_type_flag)
                                                        showOrder(sortView, attentionAnchor)
                                                    }
                                                }
                                            }
                                        })
                                        .create()

                                )
                                // orEmpty makes a missing list count as 0 items, so that case also
                                // ends paging. Example: if page 2 returns 7 items, the toast
                                // shows, load-more turns off and pageNumber stays 2.
                                var list = attentionRecommendBean.page!!.list.orEmpty()
                                // The paging rule treats fewer than 10 items as the last page.
                                // Load-more is then disabled until page 1 is loaded again,
                                // and the toast appears only past page 1. A full page advances
                                // pageNumber for the next request.
                                if (list.size < 10) {
                                    if (1 != pageNumber) {
                                        ToastUtils.showShort("暂无更多优惠信息")
                                    }
                                    attentionSmart.setEnableLoadMore(false)
                                } else {
                                    pageNumber += 1
                                }
                            }

                        }
                    }
                }
            })
    }

    /**
     * 分类弹窗
     */
    internal fun showType(tvView: TextView) {
        // Opens a full-screen, non-focusable type picker. Choosing a main type updates the child
        // list and the parent filter right away; choosing a child sets orderTypeId; the confirm
        // and reset buttons reload page 1.
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_type, null, false)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        popupWindow.showAsDropDown(view)

        val mainType = view.findViewById<RecyclerView>(R.id.popup_type_main)
        val sonType = view.findViewById<RecyclerView>(R.id.popup_type_son)

        val reset = view.findViewById<Button>(R.id.popup_type_reset)
        val sure = view.findViewById<Button>(R.id.popup_type_sure)

        //子分类
        sonType.layoutManager = GridLayoutManager(sonType.context!!, 2)
        sonType.setHasFixedSize(true)
        sonType.setNestedScrollingEnabled(false)
        // The adapter holds sonNowTypeList itself, so the edits made by the main-type click below
        // show up after a notify.
        val sonAdapter = RecommendTypeRecyclerAdapter(context!!, sonNowTypeList)
        sonType.adapter = sonAdapter
        // The child label that was last highlighted, so its colour can be set back to _6d when
        // another child or another main type is chosen.
        var oldSonView: View? = null
        sonAdapter.setOnItemClickListener { adapter, view, position ->
            LogUtils.d("sonAdapter size ---> " + sonAdapter.itemCount)
            if (null != oldSonView) {
                val oldSonTv = oldSonView!!.findViewById<TextView>(R.id.recommend_type_son_title)
                oldSonTv.setTextColor(resources.getColor(R.color._6d))
            }
            // The label for the clicked position is taken from the recycler and coloured payred to
            // mark the choice.
            val newSonTv = adapter.getViewByPosition(sonType, position, R.id.recommend_type_son_title) as TextView
            newSonTv.setTextColor(resources.getColor(R.color.payred))
            oldSonView = newSonTv
            for (item in sonNowTypeList) {
                LogUtils.d("子分类名称 ---> " + item.typeName)
            }
            // Position 0 is the "全部" entry with an empty id, so choosing it clears the child
            // filter and keeps the parent filter.
            orderTypeId = sonNowTypeList.get(position).id
            LogUtils.d(
                    "orderTypeId ------>> " + orderTypeId
                    , "orderTypeParentId ------>> " + orderTypeParentId

            )
        }

        mainType.layoutManager = LinearLayoutManager(mainType.context!!, LinearLayoutManager.VERTICAL, false)
        mainType.setHasFixedSize(true)
        mainType.setNestedScrollingEnabled(false)
        val mainAdapter = RecommendTypeRecyclerAdapter(context!!, mainTypeList)
        mainAdapter.setItemClick(object : RecommendTypeRecyclerAdapter.ItemViewClick {
            override fun itemClick(mainTitle: TextView, position: Int) {
                // Keeps the children whose parentId equals the id of the main type that was
                // clicked.
                val newSonList = Stream.of(sonTypeList)
                    .filter(object : Predicate<RecommendTypeX> {
                        override fun test(it: RecommendTypeX): Boolean {
                            return it.parentId.equals(mainTypeList.get(position).id)
                        }
                    })
                    .collect(Collectors.toList())
                sonNowTypeList.clear()
                // The "全部" entry is prepended to every child list so the user can pick the main
                // type alone.
                var allSonBean = RecommendTypeX()
                allSonBean.level = 2
                allSonBean.typeName = "全部"
                allSonBean.parentId = mainTypeList.get(position).id
                allSonBean.id = ""
                sonNowTypeList.add(allSonBean)
                sonNowTypeList.addAll(newSonList!!)
                if (sonNowTypeList.isNotEmpty()) {
                    for (item in sonNowTypeList) {
                        LogUtils.d("刷新后子分类 ---> " + item.typeName)
                    }
                }
                // The old highlight belongs to the previous child list, so its colour is reset
                // before the list changes.
                if (null != oldSonView) {
                    val oldSonTv = oldSonView!!.findViewById<TextView>(R.id.recommend_type_son_title)
                    oldSonTv.setTextColor(resources.getColor(R.color._6d))
                }
                sonAdapter.setNewData(sonNowTypeList)
                sonAdapter.notifyDataSetChanged()
                // Choosing a main type sets the parent filter straight away and drops the child
                // of the old main type.
                orderTypeParentId = mainTypeList.get(position).id
                orderTypeId = ""

                showMainTypeTv = mainTypeList.get(position).typeName
                LogUtils.d("选择类型 --->> " + showMainTypeTv)
                // The label updates as soon as a main type is clicked, before the user confirms.
                tvView.setText(showMainTypeTv)
                LogUtils.d("position --->> " + position)
                // Passes the chosen position to the main adapter and then redraws it.
                mainAdapter.setMainPosition(position)
                mainAdapter.notifyDataSetChanged()
            }

        })
        mainType.adapter = mainAdapter

        // Reset clears both type fields and the label, and orderClear clears the rest, so page 1
        // reloads with no filters at all.
        reset.setOnClickListener {
            tvView.setText("")
            orderTypeId = ""
            orderTypeParentId = ""
            showMainTypeTv = ""
            orderClear()
            loadShop(searchContent)
            popupWindow.dismiss()
        }
        // orderClear does not touch orderTypeId, orderTypeParentId or showMainTypeTv, so
        // confirming keeps the chosen type while it clears discount, distance and order and
        // returns to page 1.
        sure.setOnClickListener {
            orderClear()
            tvView.setText(showMainTypeTv)
            loadShop(searchContent)
            popupWindow.dismiss()
        }
    }

    /**
     * 折扣弹窗
     */
    fun showDiscount(tvView: TextView, anchorView: View) {
        LogUtils.d("折扣筛选")
        // Opens a discount picker. Each row maps to a start and end discount pair, and choosing a
        // row reloads page 1 with the other filters kept.
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_discount, null, false)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        val recyclerView = view.findViewById<RecyclerView>(R.id.pupupwindow_discount_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context!!, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(false)
        // Row index maps to the range: 0 turns the filter off; 1 gives 0–0; 2, 3, 4 and 5 give an
        // end of 2, 4, 6 and 8 with a start of 0. Example: row 3 sends startDiscount=0 and
        // endDiscount=4.
        val discountList = arrayListOf("不限", "0元得", "2折以下", "4折以下", "6折以下", "8折以下")
        val adapter = OrderRecyclerAdapter(context!!, R.layout.adapter_order_layout, discountList)
        adapter.setOnItemClickListener { adapter, view, position ->
            showDiscountTv = discountList.get(position)
            when (position) {
                0 -> {
                    orderStartDiscount = ""
                    orderEndDiscount = ""
                    tvView.setText("折扣")
                }
                1 -> {
                    orderStartDiscount = "0"
                    orderEndDiscount = "0"
                    tvView.setText("0元得")
                }
                2 -> {
                    orderStartDiscount = "0"
                    orderEndDiscount = "2"
                    tvView.setText("2折以下")
                }
                3 -> {
                    orderStartDiscount = "0"
                    orderEndDiscount = "4"
                    tvView.setText("4折以下")
                }
                4 -> {
                    orderStartDiscount = "0"
                    orderEndDiscount = "6"
                    tvView.setText("6折以下")
                }
                5 -> {
                    orderStartDiscount = "0"
                    orderEndDiscount = "8"
                    tvView.setText("8折以下")
                }
            }
            // Back to page 1 so that loadShop discards the list and rebuilds it under the new
            // filter.
            pageNumber = 1
            loadShop(searchContent)
            popupWindow.dismiss()
        }
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        val frame = Rect()
        activity!!.window.decorView.getWindowVisibleDisplayFrame(frame)
        // The second element of the result is used as the y offset from the top of the window.
        val calculateXY = PopupWindowUtil.calculatePopWindowPos(anchorView, view)
        LogUtils.d("y 轴 距离 --->> " + calculateXY[1])
        popupWindow.showAtLocation(view, Gravity.TOP, 0, calculateXY[1])
        popupWindow.showAsDropDown(view)
    }

    /**
     * 距离弹窗
     */
    fun showDistance(tvView: TextView, anchorView: View) {
        LogUtils.d("距离筛选")
        // Opens a distance picker that works the same way as the discount picker, with a single
        // distance parameter.
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_distance, null, false)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        val recyclerView = view.findViewById<RecyclerView>(R.id.pupupwindow_distance_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context!!, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(false)
        // Rows 1 to 3 send "1", "3" and "5", the numbers in their labels; row 0 sends an empty
        // value and restores the "距离" label.
        val distanceList = arrayListOf("不限", "1KM", "3KM", "5KM")
        val adapter = OrderRecyclerAdapter(context!!, R.layout.adapter_order_layout, distanceList)
        adapter.setOnItemClickListener { adapter, view, position ->
            showDistanceTv = distanceList.get(position)
            when (position) {
                0 -> {
                    orderDistance = ""
                    tvView.setText("距离")
                }
                1 -> {
                    orderDistance = "1"
                    tvView.setText("1KM")
                }
                2 -> {
                    orderDistance = "3"
                    tvView.setText("3KM")
                }
                3 -> {
                    orderDistance = "5"
                    tvView.setText("5KM")
                }
            }
            // Back to page 1 so that loadShop discards the list and rebuilds it under the new
            // distance.
            pageNumber = 1
            loadShop(searchContent)
            popupWindow.dismiss()
        }
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        val frame = Rect()
        activity!!.window.decorView.getWindowVisibleDisplayFrame(frame)
        // The second element of the result is used as the y offset from the top of the window.
        val calculateXY = PopupWindowUtil.calculatePopWindowPos(anchorView, view)
        LogUtils.d("y 轴 距离 --->> " + calculateXY[1])
        popupWindow.showAtLocation(view, Gravity.TOP, 0, calculateXY[1])
        popupWindow.showAsDropDown(view)
    }

    /**
     * 排序弹窗
     */
    fun showOrder(tvView: TextView, anchorView: View) {
        LogUtils.d("排序筛选")
        // Reuses the discount popup layout and its recycler id, filled with the sort options
        // instead.
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_discount, null, false)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        val recyclerView = view.findViewById<RecyclerView>(R.id.pupupwindow_discount_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context!!, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(false)
        // Row 1 sends orderBy "new", row 2 sends "hot", and row 0 sends an empty value and
        // restores the "排序" label.
        val orderList = arrayListOf("不限", "最新发布", "综合排序")
        val adapter = OrderRecyclerAdapter(context!!, R.layout.adapter_order_layout, orderList)
        adapter.setOnItemClickListener { adapter, view, position ->
            showOrderTv = orderList.get(position)
            when (position) {
                0 -> {
                    orderTypeName = ""
                    tvView.setText("排序")
                }
                1 -> {
                    orderTypeName = "new"
                    tvView.setText("最新发布")
                }
                2 -> {
                    orderTypeName = "hot"
                    tvView.setText("综合排序")
                }
            }
            // Back to page 1 so that loadShop discards the list and rebuilds it in the new order.
            pageNumber = 1
            loadShop(searchContent)
            popupWindow.dismiss()
        }
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        val frame = Rect()
        activity!!.window.decorView.getWindowVisibleDisplayFrame(frame)
        // The second element of the result is used as the y offset from the top of the window.
        val calculateXY = PopupWindowUtil.calculatePopWindowPos(anchorView, view)
        LogUtils.d("y 轴 距离 --->> " + calculateXY[1])
        popupWindow.showAtLocation(view, Gravity.TOP, 0, calculateXY[1])
        popupWindow.showAsDropDown(view)
    }

    /**
     * 重置筛选条件
     */
    fun orderClear() {
        // Clears the shown deals, re-enables load-more and resets discount, distance, order, their
        // labels and pageNumber, leaving the type fields for the caller. Every caller follows it
        // with loadShop, and until that response arrives the list is empty, without the header
        // item.
        resultList.clear()
        recommendRecyclerAdapter?.notifyDataSetChanged()
        scrollHeight = 0
        attentionSmart.setEnableLoadMore(true)
        orderStartDiscount = ""
        orderEndDiscount = ""
        orderDistance = ""
        orderTypeName = ""
        showDiscountTv = ""
        showDistanceTv = ""
        showOrderTv = ""
        pageNumber = 1
    }

    /**
     * 初始化头部数据及监听
     */
    internal fun initHeaderView(headerView: View) {
        // Builds a new horizontal adapter over attentionList on each call. This runs from the
        // page-1 response and again from the tags response, so whichever arrives second fills the
        // strip.
        LogUtils.d("关注数量 --->>" ,attentionList.size)
        val headerRecycler = headerView.findViewById<RecyclerView>(R.id.fragment_attention_header_recycler)
        headerRecycler.layoutManager = LinearLayoutManager(headerRecycler.context!!, LinearLayoutManager.HORIZONTAL, false)
        headerRecycler.setHasFixedSize(true)
        // Returns before the adapter is attached when the fragment has no context.
        val attentionRecyclerAdapter = AttentionRecyclerAdapter(context ?: return, R.layout.adapter_attention, attentionList)
        headerRecycler.adapter = attentionRecyclerAdapter
        headerRecycler.adapter!!.notifyDataSetChanged()

        attentionRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            when (attentionList.get(position).tagType) {
                "1" -> {
                    var storeIntent = Intent(context, StoreActivity::class.java)
                    storeIntent.putExtra("id", attentionList.get(position).id)
                    startActivity(storeIntent)
                }
                "2" -> {
                    var labelIntent = Intent(context, LabelActivity::class.java)
                    labelIntent.putExtra("id", attentionList.get(position).id)
                    startActivity(labelIntent)
                }
            }
        }
    }


}
