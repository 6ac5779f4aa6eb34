/*
 * Shows a paged list of deals for followed shops and tags, filtered by category, discount,
 * distance and sort order, with a horizontal row of followed tags at the top. On resume three
 * independent GET requests run: loadType fills the category lists used by the category popup,
 * loadAttention fills attentionList for the tag row, and loadShop fetches a page of deals using
 * the order* fields as query parameters. The four show* popups write those order* fields and the
 * show*Tv texts, set pageNumber to 1 and call loadShop again. A page-1 response builds a new
 * adapter and list, while later pages append items whose ids are not yet present. The popups open
 * either from the header item inside the list or from the pinned copy of that header drawn by the
 * item decoration.
 */
package com.kx.cheapshopping.ui.fragment.home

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
import android.widget.LinearLayout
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
import com.kx.cheapshopping.ui.activity.shop.AddLabelActivity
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
 * 分类分页条目以搜索
 * 范围筛选
 */
class AttentionFragment : BaseFragment() {


    /**
     * Bound by ButterKnife in getLayoutView; lateinit, so touching any bound view before that bind
     * throws.
     */
    @BindView(R.id.attention_smart)
    lateinit var attentionSmart: SmartRefreshLayout

    /**
     * Holds the deal list; its adapter is replaced on every page-1 response of loadShop.
     */
    @BindView(R.id.attention_recycler)
    lateinit var attentionRecycler: RecyclerView

    /**
     * Used as the popup anchor when a filter is opened from the pinned header, since the pinned
     * copy is drawn by the decoration and is not a real child of the list.
     */
    @BindView(R.id.attention_anchor)
    lateinit var attentionAnchor: View  //基准View  popupwindow 的位置

    /**
     * Null until the first page-1 response of loadShop and replaced on each one after. orderClear
     * reaches it with ?. so it can run before any load.
     */
    var recommendRecyclerAdapter: AttentionRecommendRecyclerAdapter? = null

    /**
     * recycler 滚动的高度
     */
    private var scrollHeight: Int = 0

    /**
     * 存储分类信息的集合
     */
    var mainTypeList: MutableList<RecommendTypeX> = ArrayList()
    /**
     * Every type whose parentId matches the id of some level-1 entry, grouped in the order of
     * mainTypeList. Rebuilt by loadType and filtered per main category in showType.
     */
    var sonTypeList: MutableList<RecommendTypeX> = ArrayList()
    /**
     * What the sub-category grid in showType displays. It is one field shared by every showType
     * call and is filled in place, so a reopened popup starts out showing the children of the last
     * main category picked.
     */
    var sonNowTypeList: MutableList<RecommendTypeX> = ArrayList()

    /**
     * 中间数据
     */
    var resultList: MutableList<AttentionRecommendX> = ArrayList()

    /**
     * 关注的标签些集合
     */
    private var attentionList: MutableList<AttentionTag> = ArrayList()

    /**
     * 关注标签头部
     */
    private var attentionHeader: View? = null

    /**
     * 下面是分页参数
     */
    private var orderTypeId = ""          //推荐分类ID
    /**
     * Sent as parentTypeId. Set when a main category is picked in showType and cleared by the
     * reset button and by pull-to-refresh, but not by orderClear.
     */
    var orderTypeParentId = ""    //主分类ID
    /**
     * Set in pairs with orderEndDiscount by showDiscount. For example, position 2 gives "0" and
     * "2", and position 0 gives two empty strings.
     */
    private var orderStartDiscount = ""   //折扣
    private var orderEndDiscount = ""     //折扣结束
    /**
     * Kilometre count as a string ("1", "3" or "5") from showDistance, or empty for no limit.
     */
    private var orderDistance = ""        //距离
    /**
     * "new" or "hot" from showOrder, or empty for no sort preference.
     */
    private var orderTypeName = ""        //排序方式

    /**
     * Next page to request. At 1, loadShop rebuilds the list. It only advances after a response
     * carries at least 10 items.
     */
    var pageNumber = 1

    /**
     * 筛选后TV title 显示
     */
    var showMainTypeTv = ""
    /**
     * These texts are copied into the header item of a page-1 response, so the filter bar in a
     * rebuilt list shows the current choices.
     */
    var showDiscountTv = ""
    var showDistanceTv = ""
    var showOrderTv = ""

    /**
     * Inflates and binds the layout. Must run before initView and initData, which both touch the
     * lateinit views.
     */
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_attention, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Footer and header both use the Translate spinner style, so the content moves with the
        // pull.
        attentionSmart.setRefreshFooter(ClassicsFooter(attentionSmart.context).setSpinnerStyle(SpinnerStyle.Translate))
        attentionSmart.setRefreshHeader(ClassicsHeader(attentionSmart.context).setSpinnerStyle(SpinnerStyle.Translate))
        attentionSmart.setPrimaryColorsId(R.color.white, R.color.blackfont)
        // These finish calls use a 1000 ms delay and run once at setup, before any listener is
        // attached.
        attentionSmart.finishRefresh(1000)
        attentionSmart.finishLoadMore(1000)
        // With auto load-more off, the next page is only requested by an explicit pull-up, which
        // then runs the load-more listener.
        attentionSmart.setEnableAutoLoadMore(false)

        // Vertical list. The header item and the deal items are told apart inside
        // AttentionRecommendRecyclerAdapter.
        attentionRecycler.layoutManager = LinearLayoutManager(attentionRecycler.context, LinearLayoutManager.VERTICAL, false)
        attentionRecycler.setHasFixedSize(true)
        attentionRecycler.isNestedScrollingEnabled = false
    }

    /**
     * orderClear only resets filter fields and the load-more flag. The actual requests start in
     * resume.
     */
    override fun initData() {

        orderClear()

    }

    /**
     * The three requests run in parallel and may finish in any order. The header tags are set
     * by whichever of the page 1 response of loadShop and loadAttention comes last. loadShop here
     * asks for page 1 again, as the follows may have changed meanwhile.
     */
    override fun resume() {

        LogUtils.d("关注 --->>")

        loadType()      //优惠信息分类
        loadAttention()  //关注的标签及店铺
        // pageNumber must be 1 before loadShop so the response rebuilds the list instead of
        // appending to the previous one.
        pageNumber = 1
        loadShop()       //分页-优惠信息
    }

    override fun initListener() {

        // Both category ids and the main category text are cleared here because orderClear leaves
        // them alone.
        attentionSmart.setOnRefreshListener {

            orderTypeId = ""
            orderTypeParentId = ""
            showMainTypeTv = ""
            orderClear()
            loadAttention()
            loadType()
            loadShop()

            // finishRefresh runs right after the requests are sent, so the spinner closes without
            // waiting for the responses.
            attentionSmart.finishRefresh()
        }

        // Requests whatever pageNumber currently holds. pageNumber was advanced by the last full
        // page, or load-more was disabled after a short one.
        attentionSmart.setOnLoadMoreListener {

            loadShop()

            // As with refresh, the footer closes before the page arrives.
            attentionSmart.finishLoadMore()
        }

        attentionRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Running total of vertical scroll. Positive dy scrolls down. orderClear sets it
                // back to 0.
                scrollHeight += dy
            }
        })
    }

    /**
     * 加载关注标签信息
     */
    private fun loadAttention() {
        // GET with the token header and no parameters. On failure it only logs, and the previous
        // attentionList and header stay as they were.
        OkHttpUtils.get()
                .url(HttpURL.CHEAPTAGLISTBYUSERID)
                .addHeader("token", mToken)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("关注标签及店铺 加载异常 --->> ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {

                        // An empty or null body changes nothing, so the tag row keeps its last
                        // contents.
                        if (!TextUtils.isEmpty(response)) {
                            // A fresh list is assigned rather than cleared, so a header adapter
                            // made earlier in initHeaderView keeps the list it was given until the
                            // header is filled again below.
                            attentionList = ArrayList()
                            LogUtils.d("关注标签及店铺 --->>", response)
                            // Parsed into AttentionBean, whose tagList supplies the followed tags.
                            val bean = GsonUtils.fromJson(response, AttentionBean::class.java)

                            //此处需要添加一个首发标签-添加关注
                            val headerBean = AttentionTag()
                            // This first synthetic entry has no tagType, so initHeaderView's click
                            // handler sends it to the else branch, which opens AddLabelActivity.
                            headerBean.tagName = "添加关注"
                            attentionList.add(headerBean)

                            // A null or empty tagList leaves only the synthetic entry, so the row
                            // still shows one item.
                            if (bean.tagList != null && bean.tagList!!.isNotEmpty())
                                attentionList.addAll(bean.tagList!!)

                            // The page 1 deals may have come first: fill their header with this list.
                            attentionHeader?.let { initHeaderView(it) }
                        }
                    }
                })
    }

    /**
     * 关注推荐列表
     * 这里筛选由于是分页请求,因此需要搜索条件分页内部解藕
     */
    private fun loadShop() {

        // Every filter is sent on every page. Unset filters go out as empty strings, and latitude
        // and longitude are read from GlobalVariable when the request is built.
        OkHttpUtils.get()
                .url(HttpURL.CHEAPCONCERNPAGE)
                .addHeader("token", mToken)
                .addParams("latitude", "${GlobalVariable.LATITUDE}")           //纬度
                .addParams("longitude", "${GlobalVariable.LONGITUDE}")          //经度
                .addParams("typeId", orderTypeId)                 //分类ID
                .addParams("parentTypeId", orderTypeParentId)     //主分类ID
                .addParams("startDiscount", orderStartDiscount)   //折扣开始
                .addParams("endDiscount", orderEndDiscount)       //折扣结束
                .addParams("distance", orderDistance)             //距离
                .addParams("orderBy", orderTypeName)              //排序方式 最新或热度
                .addParams("pageNum", "$pageNumber")           //页码
                .build()
                .execute(object : StringCallback() {
                    // Shows a toast but leaves pageNumber and the list untouched, so the next
                    // load-more asks for the same page again.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        ToastUtils.showShort("信息加载失败 ： ${e!!.message}")
                    }

                    // Runs in order: rebuild or append, then attach listeners and the pinned
                    // decoration, then decide whether more pages exist, then check for an empty
                    // list.
                    override fun onResponse(response: String?, id: Int) {

                        if (!TextUtils.isEmpty(response)) {

                            LogUtils.d("优惠信息 ---> ", response)
                            val attentionRecommendBean = GsonUtils.fromJson(response, AttentionRecommendBean::class.java)
                            // A response with code 500 skips all handling, including the
                            // empty-view check.
                            if (attentionRecommendBean.code != 500) {
                                // With a null page the list is left alone, but the empty-view
                                // check below still runs.
                                if (attentionRecommendBean.page != null) {

                                    // Page 1 means a new query (resume, refresh or a filter
                                    // change), so the list and adapter are built from scratch.
                                    if (pageNumber == 1) {

                                        //第一页设置
                                        resultList = ArrayList()
                                        // Re-enabled because a short last page of the previous
                                        // query may have turned load-more off.
                                        attentionSmart.setEnableLoadMore(true)

                                        //此处添加一个需要用来分类折扣等信息的对象
                                        val headerItem = AttentionRecommendX()
                                        // The first row carries the filter-bar texts instead of a
                                        // deal. Its id "0" also takes part in the id check for
                                        // later pages, so a deal with id "0" would not be
                                        // appended.
                                        headerItem.id = "0"
                                        headerItem.showMainType = showMainTypeTv
                                        headerItem.showDiscount = showDiscountTv
                                        headerItem.showDistance = showDistanceTv
                                        headerItem.showOrder = showOrderTv

                                        resultList.add(headerItem)
                                        resultList.addAll(attentionRecommendBean.page!!.list!!)

                                        // A new adapter is made on each page-1 response. If the
                                        // fragment has no context, the handler returns here before
                                        // anything else is set.
                                        recommendRecyclerAdapter = AttentionRecommendRecyclerAdapter(context ?: return, resultList)
                                        attentionRecycler.adapter = recommendRecyclerAdapter
                                        // The tag row is filled right away from whatever
                                        // attentionList holds now. If loadAttention answers later,
                                        // it refills this same view through attentionHeader.
                                        val headerView = LayoutInflater.from(context).inflate(R.layout.adapter_attention_header, null, false)
                                        recommendRecyclerAdapter!!.addHeaderView(headerView)
                                        initHeaderView(headerView)
                                        // Saved so loadAttention can refill the tag row when its
                                        // response arrives after this one.
                                        attentionHeader = headerView

                                    } else {

                                        // Later pages are appended in place, which keeps the
                                        // scroll position.
                                        val newDataList = attentionRecommendBean.page!!.list
                                        // Taken before appending; it is where the inserted range
                                        // starts within resultList.
                                        val oldPosition = resultList.size

                                        //分页排重--数据错乱
                                        if (!newDataList.isNullOrEmpty()) {
                                            // Each new item is compared against every row already
                                            // present, including items added earlier from this
                                            // same page. Example: existing ids [0, a, b] and page
                                            // ids [b, c] add only c.
                                            newDataList.forEach { newData ->
                                                var count = 0
                                                for (i in resultList.indices) {
                                                    if (newData.id == resultList[i].id) {
                                                        count++
                                                    }
                                                }
                                                if (count == 0) {
                                                    //添加
                                                    resultList.add(newData)
                                                }
                                            }
                                        }

                                        // Positions are offset by the adapter's header views,
                                        // meaning the tag row. Example: oldPosition 3, one header
                                        // and one new item notify a single insertion at position
                                        // 4.
                                        recommendRecyclerAdapter!!.notifyItemRangeInserted(oldPosition + recommendRecyclerAdapter!!.headerLayoutCount, resultList.size - oldPosition)
                                    }

                                    //搜索下面的Item
                                    recommendRecyclerAdapter!!.setItemListener(object : AttentionRecommendRecyclerAdapter.ItemListener {
                                        // Opens the detail screen with the tapped item's id. The
                                        // listener is set again on every response, which replaces
                                        // the earlier one.
                                        override fun normalItemClick(item: AttentionRecommendX) {
                                            //跳转到详情
                                            startActivity(Intent(context, StoreDetailActivity::class.java).apply {
                                                putExtra("id", item.id)
                                            })
                                        }

                                        // For clicks on the in-list header, the tapped TextView is
                                        // the title to update and, for the other three filters,
                                        // also the popup anchor.
                                        override fun headerTypeClick(itemView: TextView) {
                                            //分类
                                            showType(itemView)
                                        }

                                        override fun headerDiscountClick(itemView: TextView) {
                                            //折扣
                                            showDiscount(itemView, itemView)
                                        }

                                        override fun headerDistanceClick(itemView: TextView) {
                                            //距离
                                            showDistance(itemView, itemView)
                                        }

                                        override fun headerOrderClick(itemView: TextView) {
                                            //排序
                                            showOrder(itemView, itemView)
                                        }
                                    })

                                    //设置悬停布局 itemDecoration
                                    val headerClick = object : OnHeaderClickAdapter() {
                                        // Clicks on the pinned header arrive here with the id of
                                        // the tapped cell. The flag TextView inside it becomes the
                                        // title to update, and attentionAnchor is the popup
                                        // anchor.
                                        override fun onHeaderClick(view: View?, id: Int, position: Int) {
                                            //使用view.findviewbyid 查找Header中的view
                                            when (id) {
                                                R.id.adapter_attention_sticky_classify -> {

                                                    // view is the pinned header, so findViewById finds
                                                    // the flag inside that copy.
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

                                                    val orderView = view!!.findViewById<TextView>(R.id.adapter_attention_sticky_sort_type_flag)
                                                    showOrder(orderView, attentionAnchor)

                                                }
                                            }
                                        }
                                    }

                                    // The header's item type is read from
                                    // MultipleItem.HEADER.code, so rows of that type are the ones
                                    // that stick to the top.
                                    val itemDecoration = PinnedHeaderItemDecoration.Builder(Integer.parseInt(MultipleItem.HEADER.code!!))
                                            .setClickIds(R.id.adapter_attention_sticky_classify, R.id.adapter_attention_sticky_discount,
                                                    R.id.adapter_attention_sticky_distance, R.id.adapter_attention_sticky_sort_type)
                                            .disableHeaderClick(false)
                                            .setHeaderClickListener(headerClick)
                                            .create()
                                    // A decoration is built on every response, but only the first
                                    // one is attached. Later ones are dropped, and so are their
                                    // click listeners.
                                    if (attentionRecycler.itemDecorationCount == 0) attentionRecycler.addItemDecoration(itemDecoration)

                                    // Fewer than 10 items, or a null list counted as 0, marks the
                                    // last page. Example: page 2 returning 7 items turns load-more
                                    // off and leaves pageNumber at 2. A full page 2 moves it to 3.
                                    if ((attentionRecommendBean.page!!.list?.size ?: 0) < 10) {

                                        // No toast on page 1, so a short first result does not
                                        // report that there is nothing more.
                                        if (pageNumber != 1)
                                            ToastUtils.showShort("暂无更多优惠信息")

                                        //添加不再加载
                                        attentionSmart.setEnableLoadMore(false)

                                    } else {
                                        pageNumber += 1
                                    }
                                }

                                // Only runs once an adapter exists, and checks the adapter's
                                // current data list.
                                if (recommendRecyclerAdapter != null && recommendRecyclerAdapter!!.data.isEmpty()) {
                                    val emptyView = LayoutInflater.from(context).inflate(R.layout.global_no_data_layout, null, false)
                                    recommendRecyclerAdapter!!.emptyView = emptyView
                                }
                            }
                        }
                    }
                })
    }

    /**
     * 加载分类
     */
    private fun loadType() {

        // GET for the whole category table, which is split into main and child lists locally.
        OkHttpUtils.get()
                .url(HttpURL.TYPELIST)
                .addHeader("token", mToken)
                .build()
                .execute(object : StringCallback() {
                    // Only logs on failure, and the previous category lists stay.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("分类信息加载失败 ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {

                        LogUtils.d("分类信息 --> $response")

                        if (!TextUtils.isEmpty(response)) {

                            //先清理
                            sonTypeList = ArrayList()
                            mainTypeList = ArrayList()

                            val typeListBean = GsonUtils.fromJson(response, RecommendTypeBean::class.java)

                            // Level-1 entries become main categories. Then for each main entry, in
                            // order, every entry whose parentId equals its id is added. Example:
                            // mains A and B add A's children first, then B's.
                            if (typeListBean.list != null) {
                                //主分类
                                typeListBean.list!!.forEach { type ->
                                    if (type.level == 1) {
                                        //主分类
                                        mainTypeList.add(type)
                                    }
                                }

                                //子分类
                                mainTypeList.forEach { mainItem ->
                                    typeListBean.list!!.forEach { type ->
                                        if (mainItem.id == type.parentId) {
                                            sonTypeList.add(type)
                                        }
                                    }
                                }

                            } else {
                                // The toast only appears for a null list. An empty body is skipped
                                // silently above.
                                ToastUtils.showShort("当前没有分类数据")
                            }
                        }
                    }
                })

    }

    /**
     * 分类筛选
     */
    fun showType(tvView: TextView) {

        // Full-screen popup: a main-category list on one side and a two-column child grid on the
        // other. A pick only changes fields, and loading waits for the sure or reset button.
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_type, null, false)

        /**
         * 高度设置
         * 如果需要全屏则不能设置wrap_content
         */
        val popupWindow = PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, false)

        //设置触摸外界消失
        popupWindow.isOutsideTouchable = true

        //设置PopupWindow显示在布局下面
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0) //手机底部
        popupWindow.showAsDropDown(view)   //在控件下方

        //初始化DIY控件和各种按钮等
        val mainTypeRecycler = view.findViewById<RecyclerView>(R.id.popup_type_main)
        val sonTypeRecycler = view.findViewById<RecyclerView>(R.id.popup_type_son)
        val resetBtn = view.findViewById<Button>(R.id.popup_type_reset)
        val sureBtn = view.findViewById<Button>(R.id.popup_type_sure)

        //配置子标签RecyclerView
        sonTypeRecycler.layoutManager = GridLayoutManager(sonTypeRecycler.context, 2)
        sonTypeRecycler.setHasFixedSize(true)
        sonTypeRecycler.isNestedScrollingEnabled = false
        // Bound to the shared sonNowTypeList, so before a main category is tapped it shows
        // whatever the previous popup left there.
        val sonAdapter = RecommendTypeRecyclerAdapter(context!!, sonNowTypeList)
        sonTypeRecycler.adapter = sonAdapter

        // Last highlighted child title. It is local to this popup, so a new popup starts with
        // nothing highlighted.
        var oldSonView: View? = null
        sonAdapter.setOnItemClickListener { adapter, view, position ->

            LogUtils.d("sonAdapter size ---> ${sonAdapter.itemCount}")

            // Restores the default color on the previous pick so only one child stays highlighted.
            if (oldSonView != null) {
                val oldSonTv = oldSonView!!.findViewById<TextView>(R.id.recommend_type_son_title)
                oldSonTv.setTextColor(resources.getColor(R.color._6d))
            }

            //获取点击了哪个Item 然后获取到Item里面的TextView 修改颜色
            val newSonTv = adapter.getViewByPosition(sonTypeRecycler, position, R.id.recommend_type_son_title) as TextView
            // Highlights the tapped child. The view is saved so the next tap or a main-category
            // change can restore it.
            newSonTv.setTextColor(resources.getColor(R.color.payred))
            oldSonView = newSonTv

            for (type in sonNowTypeList)
                LogUtils.d("子分类名称 ---> ${type.typeName}")

            // Picking the synthetic first child, whose id is empty, clears the child filter but
            // keeps the main category in orderTypeParentId.
            orderTypeId = sonNowTypeList[position].id
            LogUtils.d("orderTypeId ------>> $orderTypeId", "orderTypeParentId ------>> $orderTypeParentId")
        }

        //设置主标签RecyclerView
        mainTypeRecycler.layoutManager = LinearLayoutManager(mainTypeRecycler.context, LinearLayoutManager.VERTICAL, false)
        mainTypeRecycler.setHasFixedSize(true)
        mainTypeRecycler.isNestedScrollingEnabled = false
        val mainAdapter = RecommendTypeRecyclerAdapter(context!!, mainTypeList)
        mainAdapter.setItemClick(object : RecommendTypeRecyclerAdapter.ItemViewClick {

            // Rebuilds the child grid for the tapped main category and makes it the active parent
            // filter.
            override fun itemClick(mainTitle: TextView, position: Int) {


                //根据主分类Id 筛选sonAdapter 中的属于该主分类的分类
                val newSonList = sonTypeList.filter { type -> type.parentId == mainTypeList[position].id }

                //每次点击主分类,需要先删除上一个主分类对应的子分类
                sonNowTypeList.clear()

                //新主分类对应的分类集合
                val allSonBean = RecommendTypeX()
                allSonBean.level = 2
                allSonBean.typeName = "全部"
                allSonBean.parentId = mainTypeList[position].id
                // Empty id so that choosing it sends no child id and filters by the parent only.
                allSonBean.id = ""

                //子分类包含处理-"全部" 和其他
                sonNowTypeList.add(allSonBean)
                sonNowTypeList.addAll(newSonList)

                //刷新后的sonLIST 显示处理
                if (sonNowTypeList.isNotEmpty()) {

                    for (type in sonNowTypeList)
                        LogUtils.d("刷新后子分类 ---> ${type.typeName}")
                }

                //sonView 重置
                if (oldSonView != null) {
                    val oldSonTv = oldSonView!!.findViewById<TextView>(R.id.recommend_type_son_title)
                    oldSonTv.setTextColor(resources.getColor(R.color._6d))
                }

                //更新新得数据
                sonAdapter.setNewData(sonNowTypeList)
                sonAdapter.notifyDataSetChanged()

                //主分类ID 区分主分类
                orderTypeParentId = mainTypeList[position].id
                // A new main category drops any child picked under the previous one.
                orderTypeId = ""
                showMainTypeTv = mainTypeList[position].typeName

                LogUtils.d("选择类型 --->> $showMainTypeTv")

                //更新title
                tvView.text = showMainTypeTv

                LogUtils.d("position --->> $position")
                // Tells the main adapter which row to draw as selected, then redraws it.
                mainAdapter.setMainPosition(position)
                mainAdapter.notifyDataSetChanged()

            }
        })
        mainTypeRecycler.adapter = mainAdapter


        /**
         * 重置按钮监听
         */
        resetBtn.setOnClickListener {

            //主Title 重置
            tvView.text = ""

            orderTypeId = ""
            orderTypeParentId = ""
            showMainTypeTv = ""

            //分页信息清理
            orderClear()

            //加载信息
            loadShop()

            popupWindow.dismiss()
        }

        // 确定 keeps the picked category ids. orderClear drops discount, distance, sort and their texts,
        // and sets pageNumber to 1 so loadShop rebuilds the list.
        sureBtn.setOnClickListener {

            //分页信息清理
            orderClear()

            //分页展示 刷新
            tvView.text = showMainTypeTv

            loadShop()

            popupWindow.dismiss()
        }
    }

    /**
     * 显示折扣筛选
     */
    fun showDiscount(tvView: TextView, anchorView: View) {

        LogUtils.d("折扣筛选")

        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_discount, null, false)
        val popupWindow = PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false)

        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable()) //点击其他区域完全消失

        val recyclerView = view.findViewById<RecyclerView>(R.id.pupupwindow_discount_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayout.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        // Positions map to end values: 1 → "0", 2 → "2", 3 → "4", 4 → "6", 5 → "8". Position 0
        // clears both values.
        val discountList = arrayListOf("不限", "0元得", "2折以下", "4折以下", "6折以下", "8折以下")
        val adapter = OrderRecyclerAdapter(context!!, R.layout.adapter_order_layout, discountList)

        adapter.setOnItemClickListener { adapter, view, position ->

            showDiscountTv = discountList[position]

            // Example: tapping position 3 sends startDiscount "0" and endDiscount "4" and titles
            // the bar with that row's text. Position 0 restores the default title instead of the
            // row text.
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

            // Page 1 makes loadShop replace the list. Other filters are kept, unlike orderClear.
            pageNumber = 1

            loadShop()
            popupWindow.dismiss()
        }

        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        //计算 anchor View 固定到顶部的距离
        val frame = Rect()
        activity!!.window.decorView.getWindowVisibleDisplayFrame(frame)

        //获取位置距离
        val calculateXY = PopupWindowUtil.calculatePopWindowPos(anchorView, view)
        LogUtils.d("y 轴 距离 --->> ${calculateXY[1]}")

        //可以设置Y 轴偏移，来设置不动的位置
        popupWindow.showAtLocation(view, Gravity.TOP, 0, calculateXY[1])
        //在控件下方
        popupWindow.showAsDropDown(view)

    }

    /**
     * 距离
     */
    fun showDistance(tvView: TextView, anchorView: View) {
        LogUtils.d("距离筛选")

        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_distance, null, false)
        val popupWindow = PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false)

        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable()) //点击其他区域完全消失

        val recyclerView = view.findViewById<RecyclerView>(R.id.pupupwindow_distance_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayout.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        val distanceList = arrayListOf("不限", "1KM", "3KM", "5KM")
        val adapter = OrderRecyclerAdapter(context!!, R.layout.adapter_order_layout, distanceList)

        adapter.setOnItemClickListener { adapter, view, position ->

            showDistanceTv = distanceList[position]

            // Positions 1–3 send "1", "3" and "5". Position 0 sends an empty distance and restores
            // the default title.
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

            // Other filters stay as they are. Only the page is reset before reloading.
            pageNumber = 1

            loadShop()
            popupWindow.dismiss()
        }

        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        //计算 anchor View 固定到顶部的距离
        val frame = Rect()
        activity!!.window.decorView.getWindowVisibleDisplayFrame(frame)

        //获取位置距离
        val calculateXY = PopupWindowUtil.calculatePopWindowPos(anchorView, view)

        LogUtils.d("y 轴 距离 --->> ${calculateXY[1]}")

        //可以设置Y 轴偏移，来设置不动的位置
        popupWindow.showAtLocation(view, Gravity.TOP, 0, calculateXY[1])
        //在控件下方
        popupWindow.showAsDropDown(view)
    }

    /**
     * 排序
     */
    fun showOrder(tvView: TextView, anchorView: View) {

        LogUtils.d("排序筛选")

        // Same layout as showDiscount, so the view ids below are the discount ones.
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_discount, null, false)
        val popupWindow = PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false)

        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable()) //点击其他区域完全消失

        val recyclerView = view.findViewById<RecyclerView>(R.id.pupupwindow_discount_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayout.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        val orderList = arrayListOf("不限", "最新发布", "综合排序")
        val adapter = OrderRecyclerAdapter(context!!, R.layout.adapter_order_layout, orderList)

        adapter.setOnItemClickListener { adapter, view, position ->

            showOrderTv = orderList[position]

            // Position 1 sends "new", position 2 sends "hot", and position 0 sends an empty
            // orderBy with the default title.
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

            // As with the other filters, only the page resets and the category and other filters
            // are kept.
            pageNumber = 1

            loadShop()
            popupWindow.dismiss()
        }

        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        //计算 anchor View 固定到顶部的距离
        val frame = Rect()
        activity!!.window.decorView.getWindowVisibleDisplayFrame(frame)

        //获取位置距离
        val calculateXY = PopupWindowUtil.calculatePopWindowPos(anchorView, view)

        LogUtils.d("y 轴 距离 --->> ${calculateXY[1]}")

        //可以设置Y 轴偏移，来设置不动的位置
        popupWindow.showAtLocation(view, Gravity.TOP, 0, calculateXY[1])
        //在控件下方
        popupWindow.showAsDropDown(view)
    }

    /**
     * 筛选条件重置
     */
    fun orderClear() {

        //集合重置
        resultList.clear()
        // Redraws the current adapter straight away so the cleared rows disappear before the next
        // response rebuilds the list.
        recommendRecyclerAdapter?.notifyDataSetChanged()

        //滚动距离清空
        scrollHeight = 0

        //恢复加载
        attentionSmart.setEnableLoadMore(true)

        //重置条件
        orderStartDiscount = ""
        // Discount start and end are cleared together, so the pair stays consistent.
        orderEndDiscount = ""
        orderDistance = ""
        orderTypeName = ""

        //Tv 处理
        showDiscountTv = ""
        // Cleared so the next page-1 header item shows default filter texts.
        showDistanceTv = ""
        showOrderTv = ""

        // The category ids and showMainTypeTv are not reset here; callers that need
        // that must clear them first. pageNumber 1 makes the next loadShop rebuild the list.
        pageNumber = 1
    }

    /**
     * 填充关注标签头部
     */
    fun initHeaderView(headerView: View) {

        // Builds a horizontal tag row over the current attentionList. loadShop calls it when it
        // creates the header, and loadAttention calls it again when new tags arrive.
        LogUtils.d("关注数量 --->>", attentionList.size)

        val headerRecycler = headerView.findViewById<RecyclerView>(R.id.fragment_attention_header_recycler)
        // Horizontal so the tags scroll sideways above the deal list.
        headerRecycler.layoutManager = LinearLayoutManager(headerRecycler.context, RecyclerView.HORIZONTAL, false)
        headerRecycler.setHasFixedSize(true)

        // Returns without filling the row if the fragment has no context. The adapter holds the
        // list object that attentionList refers to at this moment.
        val attentionRecyclerAdapter = AttentionRecyclerAdapter(context ?: return, R.layout.adapter_attention, attentionList)
        headerRecycler.adapter = attentionRecyclerAdapter
        headerRecycler.adapter!!.notifyDataSetChanged()
        // Routes by tagType: "1" opens a store, "2" opens a label, and anything else, including
        // the synthetic first entry, opens AddLabelActivity. attentionList is read at click time,
        // so it may be a newer list than the one the adapter shows.
        attentionRecyclerAdapter.setOnItemClickListener { adapter, view, position ->

            when (attentionList[position].tagType) {
                "1" -> //店铺
                    startActivity(Intent(context, StoreActivity::class.java).apply {
                        // Passes the tag's id under the same "id" extra key used for both the
                        // store and label screens.
                        putExtra("id", attentionList[position].id)
                    })
                "2" -> //副标签
                    startActivity(Intent(context, LabelActivity::class.java).apply {
                        putExtra("id", attentionList[position].id)
                    })
                else -> //第一个标签 添加关注
                    startActivity(Intent(context, AddLabelActivity::class.java))
            }
        }
    }


}
