/*
 * Shows the offers filed under one tag, with a tag header and four filters. On start it fetches
 * the tag details, the first page of offers and the category list as separate requests, and their
 * callbacks write into shared fields. Offers arrive page by page into resultList, which backs a
 * RecommendRecyclerAdapter. Its first data row is a synthetic filter-bar item, and an inflated tag
 * header view sits above the data rows. The type, discount, distance and order popups write the
 * order* fields and reset pageNumber to 1, then call loadLabelShop again; a page-1 answer rebuilds
 * the list, adapter and header. The follow button posts to the concern endpoint and, on success,
 * flips its own label and adjusts the count text locally.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.OrderRecyclerAdapter
import com.kx.cheapshopping.adapter.RecommendRecyclerAdapter
import com.kx.cheapshopping.adapter.RecommendTypeRecyclerAdapter
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.BaseBean
import com.kx.cheapshopping.model.LabelDetailBean
import com.kx.cheapshopping.model.MultipleItem
import com.kx.cheapshopping.model.RecommendBean
import com.kx.cheapshopping.model.RecommendTypeBean
import com.kx.cheapshopping.model.RecommendTypeX
import com.kx.cheapshopping.model.RecommendX
import com.kx.cheapshopping.server.HttpURL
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
import okhttp3.MediaType

/**
 * The tag shown comes from the "id" intent extra. Every filter lives in a field below, and
 * loadLabelShop reads those fields when it builds each request, so a popup choice affects the next
 * request, not one already sent.
 */
class LabelActivity : BaseActivity() {

    @BindView(R.id.label_menu)
    lateinit var labelMenu: ImageView

    @BindView(R.id.label_recycler)
    lateinit var labelRecycler: RecyclerView

    @BindView(R.id.label_smart)
    lateinit var labelSmart: SmartRefreshLayout

    @BindView(R.id.label_anchor)
    lateinit var labelAnchor: View

    /**
     * Replaced by a new instance on every page-1 answer; later pages only notify the current
     * instance.
     */
    private var recommendRecyclerAdapter: RecommendRecyclerAdapter? = null
    //滑动的高度
    private var scrollHeight = 0
    /**
     * Level-1 types from loadType; showType's main list binds to this list, so it stays empty
     * until that request answers.
     */
    private var mainTypeList = mutableListOf<RecommendTypeX>()
    /**
     * Every type whose parentId equals the id of some level-1 type; showType filters it per main
     * type.
     */
    private var sonTypeList = mutableListOf<RecommendTypeX>()
    /**
     * Children of the most recently tapped main type, headed by a synthetic "全部" entry. It is a
     * field, so a reopened type popup starts with what the last popup left.
     */
    private var sonNowTypeList = mutableListOf<RecommendTypeX>()

    //头条数据
    var resultList = mutableListOf<RecommendX>()
    /**
     * Stays null until the tag-detail request answers; while null, initHeaderView only looks up
     * views and fills nothing.
     */
    private var labelDetailBean: LabelDetailBean? = null
    /**
     * The header inflated by the latest page-1 answer, kept so a late tag-detail answer can still
     * fill it.
     */
    private var headerView: View? = null
    /**
     * Sent as tagId on each offer request and each follow request.
     */
    private var tagId = ""
    private var tagName = ""
    /**
     * Child type id; it is empty after a main type is tapped or after "全部", since that synthetic
     * entry has id "".
     */
    private var orderTypeId = ""
    var orderTypeParentId = ""
    /**
     * Bounds chosen in showDiscount, e.g. "4折以下" sets start "0" and end "4"; "不限" leaves both
     * empty.
     */
    private var orderStartDiscount = ""
    private var orderEndDiscount = ""
    /**
     * "1", "3" or "5" from showDistance, or empty for "不限".
     */
    private var orderDistance = ""
    /**
     * Sent as orderBy: "new", "hot" or empty.
     */
    private var orderTypeName = ""
    /**
     * Next page to request. A value of 1 makes the answer rebuild the list. It goes up by one only
     * when a page brings at least 10 items.
     */
    var pageNumber = 1//优惠页码

    /**
     * Copied into the filter-bar item on each page-1 rebuild, so the bar keeps showing the current
     * choices after a reload.
     */
    var showMainTypeTv = ""
    var showDiscountTv = ""
    var showDistanceTv = ""
    var showOrderTv = ""

    override fun setLayoutId(): Int {
        return R.layout.activity_label
    }

    /**
     * Binds the views and sets up a vertical list inside the refresh layout. Pulling up fetches
     * pageNumber with the current filters.
     */
    override fun initView() {
        ButterKnife.bind(this)
        labelMenu.visibility = View.GONE
        labelRecycler.layoutManager = LinearLayoutManager(labelRecycler.context, LinearLayoutManager.VERTICAL, false)
        labelRecycler.setHasFixedSize(true)
        labelRecycler.isNestedScrollingEnabled = false

        labelSmart.setRefreshFooter(ClassicsFooter(labelSmart.context).setSpinnerStyle(SpinnerStyle.Translate))
        labelSmart.setRefreshHeader(ClassicsHeader(labelSmart.context).setSpinnerStyle(SpinnerStyle.Translate))
        labelSmart.setPrimaryColorsId(R.color.redbg, R.color.white)
        labelSmart.finishRefresh(1000)
        labelSmart.finishLoadMore(1000)
        // With auto load disabled, later pages are fetched only by an explicit pull-up.
        labelSmart.setEnableAutoLoadMore(false)
        labelSmart.setOnLoadMoreListener {
            loadLabelShop(tagId)
            labelSmart.finishLoadMore()
        }
    }

    /**
     * Without an "id" extra, no request is made and the list stays empty.
     */
    override fun initData() {
        if (intent.hasExtra("id")) {
            tagId = intent.getStringExtra("id")!!
            // loadLabel also starts the first offer request, so loadLabelShop is not called again
            // here.
            loadLabel(tagId)
            loadType()
        }
    }

    /**
     * 标签下的所有优惠信息
     */
    private fun loadLabelShop(id: String) {
        // Each filter field is sent as a query parameter, including the empty ones. The location
        // comes from GlobalVariable when the request is built.
        OkHttpUtils.get()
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
            .addParams("tagId", id)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // A failure is only logged; the list, the page number and the load-more state
                    // stay as they were.
                    LogUtils.d("加载商品列表异常 ---->> ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {
                    // An empty body is ignored. A parsed code of 500 is also ignored. Any other
                    // code counts as a result, but only when page is present.
                    if (!TextUtils.isEmpty(response)) {
                        LogUtils.d("优惠信息 ---> ", response)
                        val recommendBean = GsonUtils.fromJson(response, RecommendBean::class.java)
                        if (recommendBean.code != 500) {
                            recommendBean.page?.let {

                                // Page 1 means a fresh query. It builds a new list, adapter and
                                // header instead of appending, which drops whatever the earlier
                                // filters had loaded.
                                if (pageNumber == 1) {
                                    resultList = mutableListOf()
                                    // Turns load-more back on, since a short final page of the
                                    // earlier query may have turned it off.
                                    labelSmart.setEnableLoadMore(true)
                                    // The synthetic item with id "0" is placed at data index 0 and
                                    // carries the filter labels. Real offers therefore start at
                                    // index 1, and the dedup below treats "0" like any other id.
                                    val headerItem = RecommendX()
                                    headerItem.id = "0"
                                    headerItem.showMainType = showMainTypeTv
                                    headerItem.showDiscount = showDiscountTv
                                    headerItem.showDistance = showDistanceTv
                                    headerItem.showOrder = showOrderTv
                                    resultList.add(headerItem)
                                    resultList.addAll(it.list!!)
                                    // A new adapter on the new list; the previous adapter and its
                                    // header are left behind.
                                    recommendRecyclerAdapter = RecommendRecyclerAdapter(this@LabelActivity, resultList)
                                    //头布局
                                    labelRecycler.adapter = recommendRecyclerAdapter
                                    // Inflated with no parent. It is stored in the field so a
                                    // tag-detail answer arriving later can fill it, and it is
                                    // filled now in case the details came first.
                                    val headerView = LayoutInflater.from(this@LabelActivity).inflate(R.layout.adapter_label_header, null, false)
                                    this@LabelActivity.headerView = headerView
                                    initHeaderView(headerView)
                                    // The header view is counted in headerLayoutCount, which
                                    // shifts every data row's adapter position by one.
                                    recommendRecyclerAdapter!!.addHeaderView(headerView)
                                } else {
                                    // Size before appending, used to tell the adapter how many
                                    // rows were added.
                                    val oldSize = resultList.size
                                    it.list?.let {
                                        if (it.isNotEmpty()) {
                                            // An incoming item is appended only if no existing
                                            // item shares its id. For example, existing ids [0, a,
                                            // b] and incoming [b, c] append only c.
                                            it.forEach {
                                                var flag = 0
                                                for (i in 0 until resultList.size) {
                                                    if (it.id == resultList[i].id) {
                                                        flag++
                                                    }
                                                }
                                                if (flag == 0) {
                                                    resultList.add(it)
                                                }
                                            }
                                        }

                                    }
                                    // The start is offset by headerLayoutCount because adapter
                                    // positions include the header view. For example, oldSize 11
                                    // with one header and 2 new items notifies a range starting at
                                    // 12 with count 2.
                                    recommendRecyclerAdapter!!.notifyItemRangeInserted(oldSize + recommendRecyclerAdapter!!.headerLayoutCount, resultList.size - oldSize)
                                }
                                // Set again on every answer, with the same handlers each time.
                                // This covers the new adapter created on page 1.
                                recommendRecyclerAdapter!!.setItemListener(object : RecommendRecyclerAdapter.ItemListener {
                                    //item 点击事件
                                    override fun normalItemClick(item: RecommendX) {
                                        // Opens the store detail screen with the tapped offer's
                                        // id.
                                        val intent = Intent(this@LabelActivity, StoreDetailActivity::class.java)
                                        intent.putExtra("id", item.id)
                                        startActivity(intent)

                                    }
                                    //固定头部点击事件
                                    override fun headerTypeClick(itemView: TextView) {
                                        // Taps on the in-list filter bar pass the tapped TextView
                                        // both as the label to update and as the popup anchor.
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
                                //fixed动态点击筛选
                                val headerClick = object : OnHeaderClickAdapter() {
                                    // Handles taps on the pinned copy of the filter bar. Each
                                    // popup updates the flag TextView inside the pinned view and
                                    // is positioned against labelAnchor.
                                    override fun onHeaderClick(view: View?, parentClickViewId: Int, position: Int) {
                                        when (parentClickViewId) {
                                            R.id.adapter_recommend_sticky_classify -> {
                                                showType(view!!.findViewById(R.id.adapter_recommend_sticky_classify_flag))


                                            }
                                            R.id.adapter_recommend_sticky_discount -> {
                                                showDiscount(view!!.findViewById(R.id.adapter_recommend_sticky_discount_flag), labelAnchor)
                                            }
                                            R.id.adapter_recommend_sticky_distance -> {
                                                showDistance(view!!.findViewById(R.id.adapter_recommend_sticky_distance_flag), labelAnchor)
                                            }
                                            R.id.adapter_recommend_sticky_sort_type -> {
                                                showOrder(view!!.findViewById(R.id.adapter_recommend_sticky_sort_type_flag), labelAnchor)
                                            }
                                        }

                                    }
                                }
                                // Pins rows whose view type equals MultipleItem.HEADER's code. The
                                // click ids must match the ids handled in onHeaderClick, or those
                                // taps are not routed. The list keeps the one decoration across
                                // reloads.
                                if (labelRecycler.itemDecorationCount == 0) labelRecycler.addItemDecoration(PinnedHeaderItemDecoration.Builder(MultipleItem.HEADER.code!!.toInt())
                                    .setClickIds(R.id.adapter_recommend_sticky_classify, R.id.adapter_recommend_sticky_discount,
                                        R.id.adapter_recommend_sticky_distance, R.id.adapter_recommend_sticky_sort_type)
                                    .disableHeaderClick(false)
                                    .setHeaderClickListener(headerClick)
                                    .create())

                                // Fewer than 10 items ends paging and turns load-more off; the
                                // toast appears only after page 1. For example, page 3 with 4
                                // items leaves pageNumber at 3. Exactly 10 items still counts as a
                                // full page.
                                if ((it.list?.size ?: 0) < 10) {
                                    if (pageNumber != 1)
                                        ToastUtils.showShort("暂无更多优惠信息")
                                    labelSmart.setEnableLoadMore(false)
                                } else {
                                    // Advanced only after a full page, so the next pull-up asks
                                    // for the following page.
                                    pageNumber++
                                }
                            }

                        }
                    }
                }
            })
    }

    /**
     * 查询标签详情从而获取所有优惠信息
     * @param id 标签的id
     */
    private fun loadLabel(id: String) {
        // This request and loadLabelShop run independently. If the first offer page returns before
        // this one, the header built by it is filled when this answer comes.
        OkHttpUtils.get()
            .url(HttpURL.CHEAPTAGDETAIL)
            .addHeader("token", mToken)
            .addParams("tagId", id)
            .build()
            .execute(object : StringCallback() {
                // A failure is only logged, so the header stays unfilled.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("获取标签详情异常 : ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {
                    LogUtils.d("获取标签详情 --->>", response)
                    if (!TextUtils.isEmpty(response)) {
                        // Kept in a field so a header inflated later by a page-1 answer can be
                        // filled from it.
                        labelDetailBean = GsonUtils.fromJson(response, LabelDetailBean::class.java)
                        // Fills the header now only if a page-1 answer already created it;
                        // otherwise the page-1 callback fills it when it arrives.
                        if (headerView != null) initHeaderView(headerView!!)
                    }
                }
            })


        // Uses the field tagId, which initData has just set to the same value as id.
        loadLabelShop(tagId)
    }

    /**
     * Looks up the header's four views by id and fills them from labelDetailBean. Both the
     * tag-detail and the page-1 callbacks call it, so the header is filled when the later of the
     * two arrives.
     */
    fun initHeaderView(headerView: View) {

        val headerImg = headerView.findViewById<ImageView>(R.id.adapter_label_header_img)
        val typeName = headerView.findViewById<TextView>(R.id.adapter_label_type_name)
        val labelFollow = headerView.findViewById<TextView>(R.id.adapter_label_follow)
        val followCount = headerView.findViewById<TextView>(R.id.adapter_label_follow_count)
        LogUtils.d("labelDetailBean详情 --->> $labelDetailBean" )
        if (labelDetailBean != null) {
            // A logo is requested only when its URL is non-empty; otherwise the image view keeps
            // whatever the layout gives it.
            if (!TextUtils.isEmpty(labelDetailBean!!.tag.tagLogo)) {
                Glide.with(this)
                    .setDefaultRequestOptions(RequestOptions().centerInside())
                    .load(labelDetailBean!!.tag.tagLogo)
                    .into(headerImg)
            }

            typeName.text = labelDetailBean!!.tag.tagName

            // "1" shows the followed state; any other value shows the follow label.
            when (labelDetailBean!!.tag.isConcern) {
                "1" -> {
                    labelFollow.text = "取消关注"
                }
                else -> {
                    labelFollow.text = "关注"
                }
            }
            // A missing count is written as "0关注". followTag parses this text, so the count view
            // must always hold a number followed by 关注.
            if (labelDetailBean!!.tag.concernCount != null) {
                followCount.text = labelDetailBean!!.tag.concernCount.toString() + "关注"
            } else {
                followCount.text = "0关注"
            }


            // The tag name is read from labelDetailBean when the button is clicked, not when the
            // listener is set.
            labelFollow.setOnClickListener {
                followTag(tagId, labelDetailBean!!.tag.tagName, labelFollow, followCount)
            }
        }
    }

    /**
     * 关注标签 或 取消关注标签
     */
    private fun followTag(tagId: String, tagName: String, view: TextView, tvCountView: TextView) {
        // The phone number comes from the "kx" preferences file and goes into the JSON body
        // together with the tag id and tag name.
        val phone = SPUtils.getInstance("kx", Context.MODE_PRIVATE).getString("phone")
        var map = HashMap<String, String>()
        map.put("phone", phone)
        map.put("tagId", tagId)
        map.put("tagName", tagName)
        LogUtils.d("关注、取消关注标签参数 --->> ", GsonUtils.toJson(map))
        // The same request body is posted for both follow and unfollow. The client picks the new
        // label from the button's current text once the reply arrives.
        OkHttpUtils.postString()
            .url(HttpURL.CHEAPCONCERNTAG)
            .addHeader("token", mToken)
            .content(GsonUtils.toJson(map))
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("关注、取消关注标签异常 --->> ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {
                    if (!TextUtils.isEmpty(response)) {
                        val baseBean = GsonUtils.fromJson(response, BaseBean::class.java)

                        // Code 0 is success. The label flips, and the count is parsed by stripping
                        // 关注 from the text. For example, following with "12关注" shown writes
                        // "13关注".
                        if (baseBean.code == 0L) {

                            if (view.text == "关注") {
                                view.text = "取消关注"
                                ToastUtils.showShort("关注成功")
                                // toInt needs the count text to be exactly digits followed by 关注,
                                // which is the form initHeaderView writes.
                                var count = tvCountView.text.toString().replace("关注", "").toInt()
                                tvCountView.text = (count + 1).toString() + "关注"
                            } else {
                                view.text = "关注"
                                var count = tvCountView.text.toString().replace("关注", "").toInt()
                                tvCountView.text = (count - 1).toString() + "关注"
                            }

                        } else {

                            // On any other code, the label is written back unchanged and a failure
                            // toast matches the attempted action.
                            if (view.text == "关注") {
                                view.text = "关注"
                                ToastUtils.showShort("关注失败")
                            } else {

                                view.text = "取消关注"
                                ToastUtils.showShort("取消关注失败")

                            }

                        }
                    }

                }
            })

    }


    /**
     * 加载分类类型数据
     */
    private fun loadType() {
        // Fetches the full type list with no token header. It appends to mainTypeList and
        // sonTypeList, which only initData triggers.
        OkHttpUtils.get()
            .url(HttpURL.TYPELIST)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("分类信息加载失败 ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {
                    LogUtils.d("分类信息 --> $response")
                    val typeListBean: RecommendTypeBean = GsonUtils.fromJson(response, RecommendTypeBean::class.java)
                    if (typeListBean.list != null) {
                        typeListBean.list!!.forEach {
                            // Level 1 marks a main type; other levels are only picked up by the
                            // parent match below.
                            if (it.level == 1) {
                                mainTypeList.add(it)
                            }
                        }
                        // A type is kept as a child only if its parentId equals the id of a
                        // level-1 type, so types nested deeper are not collected.
                        mainTypeList.forEach { mainItem ->
                            typeListBean.list!!.forEach {
                                if (mainItem.id == it.parentId) {
                                    sonTypeList.add(it)
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort("当前没有分类数据")
                    }
                }
            })
    }

    /**
     * 主营类型 筛选
     */
    fun showType(tvView: TextView) {
        // Opens a full-screen type picker. Taps write the type fields at once, but no request is
        // sent until reset or sure is pressed.
        val view = LayoutInflater.from(this@LabelActivity).inflate(R.layout.popupwindow_type, null, false)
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
        sonType.layoutManager = GridLayoutManager(sonType.context, 2)
        // Children are shown in a two-column grid.
        sonType.setHasFixedSize(true)
        sonType.isNestedScrollingEnabled = false
        // Bound to sonNowTypeList, the list its click indexes; a main type tap refills it.
        val sonAdapter = RecommendTypeRecyclerAdapter(this@LabelActivity, sonNowTypeList)
        // The child list starts with whatever sonNowTypeList holds, until a main type is tapped.
        sonType.adapter = sonAdapter
        // The last highlighted child title. It is local to this popup, so the highlight is not
        // restored when the popup is reopened.
        var oldSonView: View? = null
        //item子分类点击事件
        sonAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            LogUtils.d("sonAdapter size ---> ${sonAdapter.itemCount}")

            // Returns the previous child title to the normal colour before the new one is
            // highlighted.
            if (oldSonView != null) {
                oldSonView!!.findViewById<TextView>(R.id.recommend_type_son_title).setTextColor(resources.getColor(R.color._6d))
            }
            // Fetches the title view at the tapped position through the adapter. A row that is not
            // on screen may not have a view.
            val newSonTv = adapter.getViewByPosition(sonType, position, R.id.recommend_type_son_title) as TextView
            newSonTv.setTextColor(resources.getColor(R.color.payred))
            oldSonView = newSonTv
            sonNowTypeList.forEach {
                LogUtils.d("子分类名称 ---> ${it.typeName}")
            }

            // Sets only the child id; the parent id stays as set by the last main-type tap in any
            // popup.
            orderTypeId = sonNowTypeList[position].id
            LogUtils.d("orderTypeId ------>> $orderTypeId", "orderTypeParentId ------>> $orderTypeParentId")

        }
        mainType.layoutManager = LinearLayoutManager(mainType.context, LinearLayoutManager.VERTICAL, false)
        mainType.setHasFixedSize(true)
        mainType.isNestedScrollingEnabled = false

        //主分类
        val mainAdapter = RecommendTypeRecyclerAdapter(this@LabelActivity, mainTypeList)
        // A main-type tap rebuilds the child list for that type and clears any child choice.
        mainAdapter.setItemClick(object : RecommendTypeRecyclerAdapter.ItemViewClick {
            override fun itemClick(mainTitle: TextView, position: Int) {
                // Selects from sonTypeList the children whose parentId equals the tapped main
                // type's id.
                val newSonList = Stream.of(sonTypeList)
                        .filter { it.parentId == mainTypeList[position].id }
                        .collect(Collectors.toList())
                sonNowTypeList.clear()
                // The synthetic "全部" entry has id "". Choosing it sends an empty typeId while
                // parentTypeId stays set.
                val allSonBean = RecommendTypeX()
                allSonBean.level = 2
                allSonBean.typeName = "全部"
                allSonBean.parentId = mainTypeList[position].id
                allSonBean.id = ""
                sonNowTypeList.add(allSonBean)
                sonNowTypeList.addAll(newSonList)

                if (!sonNowTypeList.isEmpty()) {
                    sonNowTypeList.forEach {
                        LogUtils.d("刷新后子分类 ---> ${it.typeName}")
                    }
                }
                // Clears the old child highlight, since the child rows are about to be redrawn
                // with new data.
                if (oldSonView != null) {
                    oldSonView!!.findViewById<TextView>(R.id.recommend_type_son_title).setTextColor(resources.getColor(R.color._6d))
                }
                // Passes the same list instance that was just refilled, then redraws it.
                sonAdapter.setNewData(sonNowTypeList)
                sonAdapter.notifyDataSetChanged()
                // The main id becomes the parent filter, and the child filter is cleared until a
                // child is tapped.
                orderTypeParentId = mainTypeList[position].id
                orderTypeId = ""

                showMainTypeTv = mainTypeList[position].typeName
                LogUtils.d("选择类型 --->> $showMainTypeTv")
                // The tapped bar label shows the main type's name at once, before sure is pressed.
                tvView.text = showMainTypeTv
                LogUtils.d("position --->> $position")
                mainAdapter.setMainPosition(position)

                mainAdapter.notifyDataSetChanged()

            }
        })
        mainType.adapter = mainAdapter


        // Reset clears the type choice here, and through orderClear every other filter, then
        // requests page 1 with no filters.
        reset.setOnClickListener {
            tvView.text = ""
            orderTypeId = ""
            orderTypeParentId = ""
            showMainTypeTv = ""

            orderClear()

            loadLabelShop(tagId)
            popupWindow.dismiss()
        }

        // Sure keeps the type fields set by the taps above and sends page 1 with them.
        sure.setOnClickListener {

            tvView.text = showMainTypeTv
            // orderClear blanks the other filters but keeps the chosen type, and sets pageNumber
            // to 1 before the reload.
            orderClear()
            loadLabelShop(tagId)
            popupWindow.dismiss()
        }

    }

    /**
     * 折扣 筛选
     */
    fun showDiscount(tvView: TextView, anchorView: View) {
        // Discount picker. A tap sets both bounds and the bar label, then reloads from page 1.
        LogUtils.d("折扣筛选")

        val view = LayoutInflater.from(this@LabelActivity).inflate(R.layout.popupwindow_discount, null, false)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        val recyclerView = view.findViewById<RecyclerView>(R.id.pupupwindow_discount_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        // The list index is the key the when below maps to bounds, so this order and those
        // branches must change together.
        val discountList = arrayListOf<String>("不限", "0元得", "2折以下", "4折以下", "6折以下", "8折以下")
        val adapter = OrderRecyclerAdapter(this@LabelActivity, R.layout.adapter_order_layout, discountList)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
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
            // Page 1 makes the answer rebuild the list rather than append to it.
            pageNumber = 1
            loadLabelShop(tagId)
            popupWindow.dismiss()
        }
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        val frame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(frame)
        // Index 1 of the array from PopupWindowUtil is used as the popup's y offset from the top.
        val yPos = PopupWindowUtil.calculatePopWindowPos(anchorView, view)
        LogUtils.d("y 轴 距离 --->> ${yPos[1]}")
        popupWindow.showAtLocation(view, Gravity.TOP, 0, yPos[1])
        popupWindow.showAsDropDown(view)
    }

    /**
     * 距离 筛选
     */
    fun showDistance(tvView: TextView, anchorView: View) {
        // Distance picker. It works like showDiscount but sets only orderDistance.
        LogUtils.d("距离筛选")

        val view = LayoutInflater.from(this@LabelActivity).inflate(R.layout.popupwindow_distance, null, false)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        val recyclerView = view.findViewById<RecyclerView>(R.id.pupupwindow_distance_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        // The indexes map to distance values in the when below, e.g. "3KM" at index 2 sends "3".
        val distanceList = arrayListOf<String>("不限", "1KM", "3KM", "5KM")

        val adapter = OrderRecyclerAdapter(this@LabelActivity, R.layout.adapter_order_layout, distanceList)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            showDistanceTv = distanceList[position]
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
            // Page 1 makes the answer rebuild the list rather than append to it.
            pageNumber = 1
            loadLabelShop(tagId)
            popupWindow.dismiss()
        }
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        val frame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(frame)
        val yPos = PopupWindowUtil.calculatePopWindowPos(anchorView, view)
        LogUtils.d("y 轴 距离 --->> ${yPos[1]}")
        popupWindow.showAtLocation(view, Gravity.TOP, 0, yPos[1])
        popupWindow.showAsDropDown(view)
    }

    /**
     * 排序 筛选
     */
    fun showOrder(tvView: TextView, anchorView: View) {
        // Order picker. It reuses the discount layout and its recycler id with three options.
        LogUtils.d("排序筛选")

        val view = LayoutInflater.from(this@LabelActivity).inflate(R.layout.popupwindow_discount, null, false)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        val recyclerView = view.findViewById<RecyclerView>(R.id.pupupwindow_discount_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        val orderList = arrayListOf<String>("不限", "最新发布", "综合排序")

        val adapter = OrderRecyclerAdapter(this@LabelActivity, R.layout.adapter_order_layout, orderList)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            showOrderTv = orderList[position]
            when (position) {
                0 -> {
                    orderTypeName = ""
                    tvView.text = "排序"
                }
                1 -> {
                    // "new" and "hot" are the orderBy values sent to the server.
                    orderTypeName = "new"
                    tvView.text = "最新发布"
                }
                2 -> {
                    orderTypeName = "hot"
                    tvView.text = "综合排序"

                }

            }
            // Page 1 makes the answer rebuild the list rather than append to it.
            pageNumber = 1
            loadLabelShop(tagId)
            popupWindow.dismiss()
        }
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        val frame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(frame)
        val yPos = PopupWindowUtil.calculatePopWindowPos(anchorView, view)
        LogUtils.d("y 轴 距离 --->> ${yPos[1]}")
        popupWindow.showAtLocation(view, Gravity.TOP, 0, yPos[1])
        popupWindow.showAsDropDown(view)

    }

    /**
     * 所有条件筛选清空 (the type filters are cleared by the callers that need it)
     */
    fun orderClear() {
        // Empties the shown list at once; the list is refilled only when the next page-1 answer
        // arrives.
        resultList.clear()
        recommendRecyclerAdapter?.notifyDataSetChanged()
        scrollHeight = 0

        orderStartDiscount = ""
        orderEndDiscount = ""
        orderDistance = ""
        orderTypeName = ""

        showDiscountTv = ""
        showDistanceTv = ""
        showOrderTv = ""

        // Page 1 makes the next answer rebuild the list, adapter and header.
        pageNumber = 1
    }

    /**
     * Bound to the back and menu views of the layout.
     */
    @OnClick(R.id.label_back, R.id.label_menu)
    fun onClick(itemView: View) {
        when (itemView.id) {
            R.id.label_back -> {
                finish()
            }
            R.id.label_menu -> {
                ToastUtils.showShort("菜单")
                // The menu entry opens the add-label screen.
                startActivity(Intent(this, AddLabelActivity::class.java))
            }
        }
    }


}
