/*
 * Shows one store's page: its details, the offers it lists and its comment thread, each fetched
 * over HTTP with the token header and drawn into views when the callback arrives. initData reads
 * the store id from the intent and starts loadType, loadStore, loadComment and loadStoreList.
 * Pull-to-refresh repeats the last three after clearing the filters, and load-more asks
 * loadComment for the next page. The filter fields set by showType, showDiscount, showDistance and
 * showOrder are the shared state that loadStoreList turns into query parameters, while pageNumber,
 * storeCommentList and starNumber carry comment paging, the merged comment rows and the rating
 * picked in the footer. headerView and footerView, once set, are refilled by initHeaderView and
 * initFooterView when store details or a non-empty comment page arrive.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.OrderRecyclerAdapter
import com.kx.cheapshopping.adapter.RecommendTypeRecyclerAdapter
import com.kx.cheapshopping.adapter.StoreCommentRecyclerAdapter
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.BaseBean
import com.kx.cheapshopping.model.RecommendTypeBean
import com.kx.cheapshopping.model.RecommendTypeX
import com.kx.cheapshopping.model.StoreBean
import com.kx.cheapshopping.model.StoreCommentBean
import com.kx.cheapshopping.model.StoreCommentX
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.ui.activity.login.LoginActivity
import com.kx.cheapshopping.util.AntiShakeUtils
import com.kx.cheapshopping.util.GlobalVariable
import com.kx.cheapshopping.util.PopupWindowUtil
import com.sackcentury.shinebuttonlib.ShineButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call
import okhttp3.MediaType

/**
 * mToken, isToken and daoManager used below come from BaseActivity.
 */
class StoreActivity : BaseActivity() {

    @BindView(R.id.store_smart)
    lateinit var storeSmart: SmartRefreshLayout

    @BindView(R.id.store_title)
    lateinit var storeTitle: TextView

    @BindView(R.id.store_anchor)
    lateinit var storeAnchor: View

    @BindView(R.id.store_recycler)
    lateinit var storeRecycler: RecyclerView

    /**
     * Running sum of storeRecycler's vertical scroll deltas in pixels; set back to 0 when the
     * offer list is reloaded or the filters are cleared.
     */
    private var scrollHeight = 0

    /**
     * Last parsed store-details answer; it stays null until loadStore gets a non-empty answer, and
     * both the header filling and the share action skip their work while it or its business is
     * null.
     */
    private var storeBean: StoreBean? = null
    /**
     * Comments shown in the footer, merged across pages by loadComment so that no id appears
     * twice; initFooterView sizes the footer list from its size.
     */
    private var storeCommentList = mutableListOf<StoreCommentX>()
    /**
     * Store id from the intent; it stays empty when the intent has no id extra. Load-more, the
     * filter popups, the comment form and the share link all read it.
     */
    var id = ""
    /**
     * Rating from the footer RatingBar as a whole-number string; empty or "0" means commentDetail
     * sends no grade. It is cleared after a successful comment and by orderClear.
     */
    private var starNumber = ""
    /**
     * Filled from store details; the header phone icon reads it at tap time, so it works once
     * details have arrived even if the header was built earlier.
     */
    private var businessPhone = ""

    //分类列表
    var mainTypeList: MutableList<RecommendTypeX> = ArrayList()
    /**
     * Second-level types whose parent is in mainTypeList, grouped in the order of their parents;
     * built by loadType.
     */
    var sonTypeList: MutableList<RecommendTypeX> = ArrayList()
    /**
     * Children of the main type last tapped in the type popup; the son adapter shows this list and
     * a son tap reads its id from it by position, so the two must stay the same list.
     */
    var sonNowTypeList: MutableList<RecommendTypeX> = ArrayList()

    /**
     * The comments' page; the store list always asks for page 1.
     */
    private var pageNumber = 1

    //筛选条件
    private var orderTypeId = ""
    /**
     * Main type id chosen in the type popup, sent as parentTypeId; orderTypeId holds the chosen
     * child, sent as typeId, and is cleared whenever a new main type is tapped.
     */
    var orderTypeParentId = ""
    /**
     * Discount range sent as startDiscount and endDiscount; both empty means no limit, both "0"
     * picks the zero-price entry.
     */
    private var orderStartDiscount = ""
    private var orderEndDiscount = ""
    /**
     * Distance number from the chosen distance label, sent as distance; empty means no limit.
     */
    private var orderDistance = ""
    /**
     * Sort key sent as orderBy: "new", "hot" or empty for no sort.
     */
    private var orderTypeName = ""

    /**
     * Texts of the current choices; showMainTypeTv is what the type popup's confirm button writes
     * into the tab text.
     */
    var showMainTypeTv = ""
    var showDiscountTv = ""
    var showDistanceTv = ""
    var showOrderTv = ""

    /**
     * Set to 0 when the footer's more link is tapped; initFooterView then keeps that link blank on
     * every later rebuild.
     */
    var storeSize = 4

    /**
     * Footer and header views of the list; they stay null until assigned, and loadComment and
     * loadStore redraw them only when they are set.
     */
    var footerView : View? = null
    var headerView : View? = null

    override fun setLayoutId() = R.layout.activity_store

    override fun initView() {
        // Sets up storeSmart and storeRecycler only; no request starts here, the loads begin in
        // initData.
        ButterKnife.bind(this)
        storeSmart.setRefreshFooter(ClassicsFooter(storeSmart.context).setSpinnerStyle(SpinnerStyle.Translate))
        storeSmart.setRefreshHeader(ClassicsHeader(storeSmart.context).setSpinnerStyle(SpinnerStyle.Translate))
        storeSmart.setPrimaryColorsId(R.color.white, R.color.blackfont)
        // Closes any refresh or load-more spinner after one second; auto load-more is off, so more
        // comments come only from an explicit pull up.
        storeSmart.finishRefresh(1000)
        storeSmart.finishLoadMore(1000)
        storeSmart.setEnableAutoLoadMore(false)
        // Refresh clears every filter, including the type choice that orderClear leaves alone, and
        // orderClear also puts pageNumber back to 1, so the comment request asks for the first
        // page again and its rows go ahead of those already shown.
        storeSmart.setOnRefreshListener {
            //刷新
            orderTypeId = ""
            orderTypeParentId = ""
            showMainTypeTv = ""

            orderClear()
            loadStore(intent.getStringExtra("id"))
            loadComment(intent.getStringExtra("id"))
            loadStoreList(intent.getStringExtra("id"))
            // The spinner is closed after one second whether or not the three answers have come
            // back.
            storeSmart.finishRefresh(1000)
        }

        // Load-more only fetches comments; loadComment uses the current pageNumber, which it moves
        // on after each full page of 10.
        storeSmart.setOnLoadMoreListener {
            //加载  更多
            loadComment(id)
            storeSmart.finishLoadMore(1000)
        }

        storeRecycler.layoutManager = LinearLayoutManager(storeRecycler.context,LinearLayoutManager.VERTICAL,false)
        storeRecycler.setHasFixedSize(true)
        storeRecycler.isNestedScrollingEnabled = false
    }

    override fun initData() {
        // Types are loaded even without a store id; the three store requests start only when the
        // intent carries one, and since each call returns before its answer, the answers may
        // arrive in any order.
        daoManager.init(this)
        loadType()
        if (intent.hasExtra("id")){
            id = intent.getStringExtra("id")
            loadStore(intent.getStringExtra("id"))
            loadComment(intent.getStringExtra("id"))
            loadStoreList(intent.getStringExtra("id"))
        }
    }

    override fun initListener() {
        // Adds each dy to scrollHeight, positive when the list scrolls down.
        storeRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollHeight += dy
            }
        })
    }

    /**
     * 加载分类
     */
    private fun loadType() {
        // Builds the type lists in two passes: every level-1 type goes to mainTypeList, then for
        // each main type in that order every type whose parentId equals its id is appended to
        // sonTypeList. Example: [A(level 1, id 1), B(parent 1), C(level 1, id 2), D(parent 2)]
        // gives main [A, C] and son [B, D]. The lists are appended to, never cleared here.
        OkHttpUtils
            .get()
            .url(HttpURL.TYPELIST)
            .addHeader("token", mToken)
            .build()
            .execute(object : StringCallback() {
                // Inside these callbacks the id parameter is the request id and hides the
                // activity's id field.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("分类信息加载失败 ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {
                    LogUtils.d("分类信息 --> $response")
                    if (!TextUtils.isEmpty(response)) {
                        val typeListBean =
                            GsonUtils.fromJson(response, RecommendTypeBean::class.java)
                        // A null list shows a toast; an empty list leaves both lists unchanged and
                        // shows nothing.
                        if (typeListBean.list != null) {
                            typeListBean.list!!.forEach {
                                if (it.level == 1) {
                                    mainTypeList.add(it)
                                }
                            }
                            mainTypeList.forEach { mainItem ->
                                typeListBean.list!!.forEach {
                                    if (mainItem.id == it.parentId) {
                                        sonTypeList.add(it)
                                    }
                                }
                            }
                        }else {
                            ToastUtils.showShort("当前没有分类数据")
                        }
                    }
                }
            })
    }

    /**
     * 商家发布的优惠列表
     */
    private fun loadStoreList(id: String) {
        scrollHeight = 0
        // Sends every filter field as a query parameter, empty ones included, with the coordinates
        // from GlobalVariable; the answer goes to LoadStoreListCallback along with this activity.
        OkHttpUtils
            .get()
            .url(HttpURL.CHEAPPAGE)
            .addHeader("token", mToken)
            .addParams("latitude", GlobalVariable.LATITUDE.toString())
            .addParams("longitude", GlobalVariable.LONGITUDE.toString())
            .addParams("businessId", id)
            .addParams("typeId", orderTypeId)
            .addParams("parentTypeId", orderTypeParentId)
            .addParams("startDiscount", orderStartDiscount)
            .addParams("endDiscount", orderEndDiscount)
            .addParams("distance", orderDistance)
            .addParams("orderBy", orderTypeName)
            .addParams("pageNum", "1")
            .build()
            .execute(LoadStoreListCallback(this))
    }


    /**
     * Fetches one store by id; storeBean is replaced by whatever the answer parses to, and the
     * title and businessPhone change only when it holds a business.
     */
    private fun loadStore(id: String) {
        LogUtils.d("businessId -> $id")
        OkHttpUtils
            .get()
            .url(HttpURL.CHEAPBUSINESSBYID)
            .addParams("businessId", id)
            .addHeader("token", mToken)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("店铺详情加载异常 --->> " + e!!.message)
                }

                override fun onResponse(response: String?, id: Int) {
                    LogUtils.d("店铺详情加载 --->> " + response)
                    if (!TextUtils.isEmpty(response)) {
                        storeBean = GsonUtils.fromJson(response, StoreBean::class.java)
                        if (storeBean != null && storeBean!!.business != null) {
                            storeTitle.text = storeBean!!.business!!.businessName
                            businessPhone = storeBean!!.business!!.businessPhone
                        }
                        // The list may have been built before this answer came: fill its header now.
                        if (headerView != null) initHeaderView(headerView!!)
                    }
                }
            })
    }


    /**
     * 初始化Footer
     */
    fun initFooterView(footerView: View) {

        // Rebuilds the footer from current state on each call: it rewires all listeners and sets a
        // new StoreCommentRecyclerAdapter over storeCommentList, so it can be called again after
        // every comment page.
        val commentMore = footerView.findViewById<TextView>(R.id.adapter_store_footer_more)
        val commentContentView =
            footerView.findViewById<EditText>(R.id.adapter_store_footer_comment)
        val commentTo = footerView.findViewById<TextView>(R.id.adapter_store_footer_comment_to)
        val commentStar = footerView.findViewById<RatingBar>(R.id.store_footer_star)

        // Once storeSize is 0, the more link stays blank on every rebuild.
        if (storeSize == 0) {
            commentMore.text = ""
        }
        // Tapping more blanks the link, sets storeSize to 0 and reloads the offer list with the
        // current filters.
        commentMore.setOnClickListener {
            commentMore.text = ""
            storeSize = 0
            loadStoreList(id)
        }

        // Keeps only the whole part of the rating, e.g. 3.5 stars becomes "3".
        commentStar.setOnRatingBarChangeListener { ratingBar, _, _ ->
            starNumber = ratingBar.rating.toInt().toString()
        }

        // Empty text only logs; otherwise the comment is sent with the saved nickname and head URL
        // and empty reply fields, and the box is cleared at once, before the server answers.
        commentTo.setOnClickListener {
            if (TextUtils.isEmpty(commentContentView.text.toString())) {
                LogUtils.d("请填写您的评论...")
            } else {
                val commentContent = commentContentView.text.toString()
                val nickname = SPUtils.getInstance("kx").getString("nickname", "")
                val headUrl = SPUtils.getInstance("kx").getString("headurl", "")
                commentDetail(id, commentContent, nickname, headUrl, "", "", "", "")
                commentContentView.setText("")
            }
        }

        val footerRecycler = footerView.findViewById<RecyclerView>(R.id.adapter_store_footer_recycler)
        footerRecycler.layoutManager = LinearLayoutManager(footerRecycler.context,LinearLayoutManager.VERTICAL,false)
        footerRecycler.setHasFixedSize(true)
        footerRecycler.isNestedScrollingEnabled = false

        // One comment row is taken as 147dp, converted to pixels with rounding, e.g. density 3
        // gives 147 * 3 + 0.5 = 441.5, so 441 px.
        val scale = resources.displayMetrics.density
        val height = (147 * scale + 0.5f).toInt()

        // 根据动态列表的数量计算 recyclerview 高度
        val params = footerRecycler.layoutParams
        // The inner list is made tall enough for every comment at once, e.g. 5 comments at 441 px
        // give 2205 px, so all rows are laid out without the inner list scrolling.
        params.height = (storeCommentList.size * height)
        // 动态设置高度
        footerRecycler.layoutParams = params

        LogUtils.d("加载评论数量 --->> ",storeCommentList.size)

        val adapter = StoreCommentRecyclerAdapter(this, R.layout.adapter_store_footer_item, storeCommentList)
        footerRecycler.adapter = adapter

        // The listener gets commentStar, the footer's rating bar, along with this activity.
        adapter.setCommentListener(FooterCommentListener(this, commentStar))

        adapter.notifyItemChanged(storeCommentList.size,"")
    }

    /**
     * Asks for page pageNumber of the store's comments. Each incoming comment whose id already
     * appears in storeCommentList is dropped and the rest form diffData; e.g. shown [A, B] and
     * answer [C, A] give diffData [C], which on page 1 is put in front: [C, A, B].
     */
    private fun loadComment(id: String) {
        OkHttpUtils
            .get()
            .url(HttpURL.CHEAPBUSINESSCOMMENT)
            .addParams("businessId", id)
            .addHeader("token", mToken)
            .addParams("pageNum", pageNumber.toString())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("获取评论列表失败 ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {
                    LogUtils.d("评论列表 -->", response)
                    if (!TextUtils.isEmpty(response)) {
                        val commentBean = GsonUtils.fromJson(response, StoreCommentBean::class.java)
                        // A null or empty page changes nothing: no rows, no paging change and no
                        // footer rebuild.
                        if (commentBean.page.list != null && commentBean.page.list!!.isNotEmpty()){

                            val newDataList: MutableList<StoreCommentX> = commentBean.page.list!!

                            val diffData: MutableList<StoreCommentX> = mutableListOf()

                            newDataList.forEach {
                                var count = 0
                                for ( i in 0 until storeCommentList.size){
                                    if (it.id == storeCommentList[i].id){
                                        count += 1
                                    }
                                }
                                if (count == 0){
                                    diffData.add(it)
                                }
                            }

                            if (diffData.isNotEmpty()){
                                if (storeCommentList.isNotEmpty()){
                                    // On page 1 with comments already shown, the new comments go
                                    // ahead of the older rows in server order. On later pages, or
                                    // when the list is empty, they are appended in server order.
                                    if (pageNumber == 1){
                                        storeCommentList.addAll(0, diffData)
                                    }else{
                                        diffData.forEach {
                                            storeCommentList.add(it)
                                        }
                                    }
                                }else{
                                    diffData.forEach {
                                        storeCommentList.add(it)
                                    }
                                }
                            }

                            // A page shorter than 10 is taken as the last one: load-more is turned
                            // off, with a toast only past page 1. A full page turns load-more on
                            // and moves pageNumber to the next page, e.g. 10 rows on page 1 make
                            // the next pull ask for page 2.
                            if (commentBean.page.list!!.size < 10) {
                                if (pageNumber != 1){
                                    ToastUtils.showShort("暂无更多评论信息")
                                }
                                storeSmart.setEnableLoadMore(false)
                            } else {
                                storeSmart.setEnableLoadMore(true)
                                pageNumber ++
                            }

                            // Rebuilds the footer so it shows the merged list and its new height.
                            if (footerView != null){
                                initFooterView(footerView!!)
                            }

                        }
                    }

                }
            })
    }

    /**
     * Sends a like for the comment with this id; without a token it opens login and returns before
     * any request.
     */
    fun commentPraise(id: String, isCheck: Boolean, praiseView: ShineButton, praiseCountView: TextView) {
        if (!isToken()) {
            ToastUtils.showShort("请您先登录")
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        // The body carries the saved nickname and head URL from the kx preferences; a missing key
        // is only logged, not checked.
        val sp = SPUtils.getInstance("kx")
        LogUtils.d("是否包含昵称", sp.contains("nickname"))
        val map = HashMap<String, String>()
        map["commentId"] = id
        map["nickName"] = sp.getString("nickname", "")
        map["headUrl"] = sp.getString("headurl", "")
        map["commentType"] = "1"
        LogUtils.d("评论点赞参数 --->> ", GsonUtils.toJson(map))

        OkHttpUtils
            .postString()
            .url(HttpURL.CHEAPCOMMENTTHUMBSAVE)
            .addHeader("token", mToken)
            .content(GsonUtils.toJson(map))
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("评论点赞异常 --->> " + e!!.message)
                }

                override fun onResponse(response: String?, id: Int) {
                    if (!TextUtils.isEmpty(response)) {
                        val baseBean = GsonUtils.fromJson(response, BaseBean::class.java)

                        // The count changes only after the server returns code 0, moving the
                        // number in praiseCountView by one, e.g. "12" becomes "13" when isCheck is
                        // true and "11" otherwise; the view's text must be a plain integer.
                        if (baseBean.code == 0L) {

                            if (isCheck) {

                                val count = praiseCountView.text.toString().toInt() + 1

                                praiseCountView.text = count.toString()
                            } else {

                                val count = praiseCountView.text.toString().toInt() - 1

                                praiseCountView.text = count.toString()
                            }
                        }
                    }
                }

            })
    }

    /**
     * Posts a store comment or reply with all eight fields as strings; the footer passes empty
     * reply fields. Without a token it opens login and sends nothing.
     */
    fun commentDetail(
        businessId: String,
        commentContent: String,
        nickName: String,
        headUrl: String,
        replyNickName: String,
        replyHeadUrl: String,
        replyId: String,
        replyCommentContent: String
    ) {
        if (!isToken()) {
            ToastUtils.showShort("请您先登录")
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            val map = HashMap<String, String>()
            map["businessId"] = businessId
            map["commentContent"] = commentContent
            map["nickName"] = nickName
            map["headUrl"] = headUrl
            map["replyNickName"] = replyNickName
            map["replyHeadUrl"] = replyHeadUrl
            map["replyId"] = replyId
            map["replyCommentContent"] = replyCommentContent

            // A grade is added only when a star was picked, e.g. starNumber "4" sends grade "4";
            // "" or "0" leaves the key out.
            if (!TextUtils.isEmpty(starNumber) && starNumber != "0") {
                map["grade"] = starNumber
            }
            LogUtils.d("商家 评论参数 --->>", GsonUtils.toJson(map))

            OkHttpUtils
                .postString()
                .url(HttpURL.CHEAPBUSINESSCOMMENTSAVE)
                .addHeader("token", mToken)
                .content(GsonUtils.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("评论异常 ---->> " + e!!.message)
                    }

                    override fun onResponse(response: String?, id: Int) {
                        if (!TextUtils.isEmpty(response)) {
                            val baseBean = GsonUtils.fromJson(response, BaseBean::class.java)
                            if (baseBean.code == 0L) {
                                starNumber = ""
                                pageNumber = 1
                                loadComment(this@StoreActivity.id)
                                ToastUtils.showShort("评论成功")
                            } else {
                                // Any other code shows the server's message; an empty answer does
                                // nothing.
                                ToastUtils.showShort(baseBean.msg)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Opens the type picker: a left list of main types and a right two-column grid of their
     * children. Tapping a main type sets orderTypeParentId, clears orderTypeId and the highlighted
     * child, and refills sonNowTypeList; tapping a child sets orderTypeId. Nothing is requested
     * until reset or confirm.
     */
    fun showType(tvView: TextView) {
        val popupWindowView = LayoutInflater.from(this).inflate(R.layout.popupwindow_type, null, false)

        val popupWindow = PopupWindow(
            popupWindowView,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
            false
        )

        //设置可以相应外部的点击事件
        popupWindow.isOutsideTouchable = true
        val colorDrawable = BitmapDrawable()
        popupWindow.setBackgroundDrawable(colorDrawable)

        popupWindow.showAtLocation(popupWindowView, Gravity.BOTTOM, 0, 0)
        popupWindow.showAsDropDown(popupWindowView)


        val mainType = popupWindowView.findViewById<RecyclerView>(R.id.popup_type_main)
        val sonType = popupWindowView.findViewById<RecyclerView>(R.id.popup_type_son)
        val reset = popupWindowView.findViewById<Button>(R.id.popup_type_reset)
        val sure = popupWindowView.findViewById<Button>(R.id.popup_type_sure)

        //右侧布局
        sonType.layoutManager = GridLayoutManager(sonType.context, 2)
        sonType.setHasFixedSize(true)
        sonType.isNestedScrollingEnabled = false

        val sonAdapter = RecommendTypeRecyclerAdapter(this, sonNowTypeList)
        sonType.adapter = sonAdapter


        //左侧菜单栏
        mainType.layoutManager = LinearLayoutManager(mainType.context,LinearLayoutManager.VERTICAL,false)
        mainType.setHasFixedSize(true)
        mainType.isNestedScrollingEnabled = false

        val mainAdapter = RecommendTypeRecyclerAdapter(this, mainTypeList)


        // Holds the child title last highlighted so the next child tap or a main-type tap can turn
        // it back to the normal color.
        var oldSonView : View? = null
        sonAdapter.setOnItemClickListener { adapter, _, position ->
            LogUtils.d("sonAdapter size ---> " + sonAdapter.itemCount)
            if (oldSonView != null) {
                val oldSonTv = oldSonView!!.findViewById<TextView>(R.id.recommend_type_son_title)
                oldSonTv.setTextColor(resources.getColor(R.color._6d))
            }
            val newSonTv = adapter.getViewByPosition(sonType, position, R.id.recommend_type_son_title) as TextView
            newSonTv.setTextColor(resources.getColor(R.color.payred))
            oldSonView = newSonTv

            sonNowTypeList.forEach {
                LogUtils.d("子分类名称 ---> " + it.typeName)
            }

            // The child id is read by position from sonNowTypeList, the list the son adapter is
            // showing.
            orderTypeId = sonNowTypeList[position].id

            LogUtils.d("orderTypeId ------>> " + orderTypeId,"orderTypeParentId ------>> " + orderTypeParentId)
        }

        mainAdapter.setItemClick(object : RecommendTypeRecyclerAdapter.ItemViewClick {
            override fun itemClick(mainTitle: TextView, position: Int) {
                val parentId = mainTypeList[position].id; val type = "0"; val typeContent = mainTypeList[position].typeName
                orderTypeParentId = parentId
                orderTypeId = ""
                sonNowTypeList.clear()
                if (oldSonView != null) {
                    val oldSonTv = oldSonView!!.findViewById<TextView>(R.id.recommend_type_son_title)
                    oldSonTv.setTextColor(resources.getColor(R.color._6d))
                }
                oldSonView = null

                mainAdapter.notifyDataSetChanged()

                // Children are picked from sonTypeList by parentId, keeping loadType's order, e.g.
                // tapping main id 2 shows only children whose parentId is 2.
                sonTypeList.forEach { sonItem ->
                    if (parentId == sonItem.parentId) {
                        sonNowTypeList.add(sonItem)
                    }
                }
                sonNowTypeList.forEach {
                    LogUtils.d("sonNowTypeList itemTitle", it.typeName)
                }

                sonAdapter.notifyDataSetChanged()

                when (type) {
                    "0"-> {
                        showMainTypeTv = typeContent
                    }
                    "1"-> {
                        showMainTypeTv = "全部"
                    }
                }
            }
        })

        mainType.adapter = mainAdapter


        // Reset drops the type choice and every other filter, blanks the tab text and reloads the
        // offers.
        reset.setOnClickListener {
            tvView.text = ""
            orderTypeId = ""
            orderTypeParentId = ""

            showMainTypeTv = ""

            orderClear()
            loadStoreList(id)

            popupWindow.dismiss()
        }

        // Confirm keeps the type choice, but orderClear drops discount, distance and sort; the tab
        // then shows the main type name last tapped, or blank if none was tapped since the last
        // clear.
        sure.setOnClickListener {
            orderClear()
            tvView.text = showMainTypeTv
            loadStoreList(id)
            popupWindow.dismiss()
        }
    }


    /**
     * Opens the discount list at anchorView; a tap stores the range, sets the tab text and reloads
     * the offers at once. Position 0 clears both bounds, 1 sets both to 0, and 2 to 5 send 0 up to
     * 2, 4, 6 or 8; e.g. position 3 sends startDiscount 0 and endDiscount 4.
     */
    fun showDiscount(tvView: TextView, anchorView: View) {
        LogUtils.d("折扣筛选")

        val popupWindowView = LayoutInflater.from(this).inflate(R.layout.popupwindow_discount, null, false)

        val popupWindow = PopupWindow(
            popupWindowView,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            false
        )


        popupWindow.isOutsideTouchable = true
        val colorDrawable = BitmapDrawable()
        popupWindow.setBackgroundDrawable(colorDrawable)

        val recyclerView = popupWindowView.findViewById<RecyclerView>(R.id.pupupwindow_discount_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,LinearLayoutManager.VERTICAL,false)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false

        val discountList = arrayListOf("不限", "0元得", "2折以下", "4折以下", "6折以下", "8折以下")

        val adapter = OrderRecyclerAdapter(this, R.layout.adapter_order_layout, discountList)
        adapter.setOnItemClickListener { _, _, position ->
            showDiscountTv = discountList[position]
            when (position) {
                0-> {
                    //不限
                    orderStartDiscount = ""
                    orderEndDiscount = ""
                    tvView.text = "折扣"
                }
                1-> {
                    //0元得
                    orderStartDiscount = "0"
                    orderEndDiscount = "0"
                    tvView.text = "0元得"
                }
                2 -> {
                    //2折以下
                    orderStartDiscount = "0"
                    orderEndDiscount = "2"
                    tvView.text = "2折以下"
                }
                3 -> {
                    //4折以下
                    orderStartDiscount = "0"
                    orderEndDiscount = "4"
                    tvView.text = "4折以下"
                }
                4 -> {
                    //6折以下
                    orderStartDiscount = "0"
                    orderEndDiscount = "6"
                    tvView.text = "6折以下"
                }
                5 -> {
                    //8折以下
                    orderStartDiscount = "0"
                    orderEndDiscount = "8"
                    tvView.text = "8折以下"
                }
            }
            loadStoreList(id)
            popupWindow.dismiss()
        }

        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        val outRect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(outRect)

        // The y offset comes from PopupWindowUtil for anchorView and the inflated view; only y is
        // used and x stays 0.
        val xyValue = PopupWindowUtil.calculatePopWindowPos(anchorView, popupWindowView)

        LogUtils.d("y 轴 距离 --->> " + xyValue[1])
        popupWindow.showAtLocation(popupWindowView, Gravity.TOP, 0, xyValue[1])
        popupWindow.showAsDropDown(popupWindowView)
    }

    /**
     * Same popup flow as showDiscount; positions 0 to 3 give distance empty, 1, 3 and 5, e.g.
     * position 2 sends distance 3 and shows 3KM.
     */
    fun showDistance(tvView: TextView, anchorView: View) {
        LogUtils.d("距离筛选")

        val popupWindowView = LayoutInflater.from(this).inflate(R.layout.popupwindow_distance, null, false)

        val popupWindow = PopupWindow(
            popupWindowView,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            false
        )


        //设置可以相应外部的点击事件
        popupWindow.isOutsideTouchable = true
        val colorDrawable = BitmapDrawable()
        popupWindow.setBackgroundDrawable(colorDrawable)

        val recyclerView = popupWindowView.findViewById<RecyclerView>(R.id.pupupwindow_distance_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,LinearLayoutManager.VERTICAL,false)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false

        val distanceList = arrayListOf("不限", "1KM", "3KM", "5KM")

        val adapter = OrderRecyclerAdapter(this, R.layout.adapter_order_layout, distanceList)
        adapter.setOnItemClickListener { _, _, position ->

            showDistanceTv = distanceList[position]

            when (position) {

                0-> {
                    //不限
                    orderDistance = ""
                    tvView.text = "距离"
                }
                1-> {
                    //1KM
                    orderDistance = "1"
                    tvView.text = "1KM"
                }
                2 -> {
                    //3KM
                    orderDistance = "3"
                    tvView.text = "3KM"
                }
                3 -> {
                    //5KM
                    orderDistance = "5"
                    tvView.text = "5KM"
                }
            }
            loadStoreList(id)
            popupWindow.dismiss()
        }

        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        val outRect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(outRect)

        val xyValue = PopupWindowUtil.calculatePopWindowPos(anchorView, popupWindowView)

        LogUtils.d("y 轴 距离 --->> " + xyValue[1])
        popupWindow.showAtLocation(popupWindowView, Gravity.TOP, 0, xyValue[1])
        popupWindow.showAsDropDown(popupWindowView)
    }

    fun showOrder(tvView: TextView, anchorView: View) {
        LogUtils.d("排序筛选")

        // Reuses the discount popup layout and its recycler id, filled with sort choices instead.
        val popupWindowView = LayoutInflater.from(this).inflate(R.layout.popupwindow_discount, null, false)

        val popupWindow = PopupWindow(
            popupWindowView,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            false
        )


        //设置可以相应外部的点击事件
        popupWindow.isOutsideTouchable = true

        val colorDrawable = BitmapDrawable()
        popupWindow.setBackgroundDrawable(colorDrawable)

        val recyclerView = popupWindowView.findViewById<RecyclerView>(R.id.pupupwindow_discount_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,LinearLayoutManager.VERTICAL,false)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false

        val orderList = arrayListOf("不限", "最新发布", "综合排序")

        val adapter = OrderRecyclerAdapter(this, R.layout.adapter_order_layout, orderList)
        adapter.setOnItemClickListener { _, _, position ->
            showOrderTv = orderList[position]
            // Positions 0 to 2 give orderBy empty, "new" and "hot", and each choice reloads the
            // offers.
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
            loadStoreList(id)
            popupWindow.dismiss()
        }

        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        val outRect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(outRect)

        val xyValue = PopupWindowUtil.calculatePopWindowPos(anchorView, popupWindowView)

        LogUtils.d("y 轴 距离 --->> " + xyValue[1])
        popupWindow.showAtLocation(popupWindowView, Gravity.TOP, 0, xyValue[1])
        popupWindow.showAsDropDown(popupWindowView)

    }


    /**
     * Clears discount, distance, sort, their texts and the picked rating, turns load-more back on
     * and sets pageNumber to 1. It leaves orderTypeId, orderTypeParentId and showMainTypeTv alone,
     * so callers that want the type cleared reset those themselves.
     */
    fun orderClear() {
        scrollHeight = 0
        storeSmart.setEnableLoadMore(true)

        orderStartDiscount = ""
        orderEndDiscount = ""
        orderDistance = ""
        orderTypeName = ""

        showDiscountTv = ""

        showDistanceTv = ""

        showOrderTv = ""

        starNumber = ""

        pageNumber = 1
    }


    fun initHeaderView(headerView: View) {
        // Fills the header from storeBean and wires its buttons; loadStore calls this again when
        // details arrive after the header was first built.
        val storeHeaderImg = headerView.findViewById<ImageView>(R.id.store_header_img)
        val storeHeaderName = headerView.findViewById<TextView>(R.id.store_header_name)
        val storeHeaderStar = headerView.findViewById<RatingBar>(R.id.store_header_star)
        val storeHeaderTypeContent = headerView.findViewById<TextView>(R.id.store_header_type_content)
        val storeHeaderCommentCount = headerView.findViewById<TextView>(R.id.store_header_comment_count)
        val storeHeaderPraiseCount = headerView.findViewById<TextView>(R.id.store_header_praise_count)
        val storeHeaderFollow = headerView.findViewById<ShineButton>(R.id.store_header_follow)
        val storeHeaderAddress = headerView.findViewById<TextView>(R.id.store_header_address)
        val storeHeaderPhone = headerView.findViewById<ImageView>(R.id.store_header_phone)

        storeHeaderPhone.setOnClickListener {
            if (!TextUtils.isEmpty(businessPhone)) {
                PhoneUtils.dial(businessPhone)
            }else {
                ToastUtils.showShort("该商家没有留联系方式")
            }
        }

        LogUtils.d("店铺详情不为空", storeBean != null)
        LogUtils.d("店铺详情--->>", GsonUtils.toJson(storeBean))
        if (storeBean != null) {
            if (storeBean!!.business != null) {
                val business = storeBean!!.business!!
                Glide.with(this).load(business.businessLogo).into(storeHeaderImg)
                storeHeaderName.text = business.businessName
                storeHeaderStar.rating = business.grade.toFloat()

                if (!TextUtils.isEmpty(business.remark)) {
                    storeHeaderTypeContent.text = business.remark
                } else {
                    storeHeaderTypeContent.visibility = View.GONE
                }

                storeHeaderCommentCount.text = business.commentCount.toString()

                storeHeaderPraiseCount.text = business.thumbsCount.toString()

                // isConcern "1" checks the follow button, "2" unchecks it, and any other value
                // leaves it as it is.
                if (business.isConcern != null) {
                    when (business.isConcern) {
                        "1" -> {
                            storeHeaderFollow.isChecked = true
                        }
                        "2" -> {
                            storeHeaderFollow.isChecked = false
                        }
                    }
                }
                // The follow state is applied before this listener is attached; each later change
                // sends followStore for this business with the new state.
                storeHeaderFollow.setOnCheckStateChangeListener { _, checked ->
                    followStore(business.id, business.businessName, checked)
                }

                storeHeaderAddress.text = business.address
            }
        }
    }

    /**
     * check is not part of the request, so follow and unfollow send the same body and check only
     * picks the toasts of FollowStoreCallback.
     */
    private fun followStore(businessId: String, businessName: String, check: Boolean) {
        // The body carries the saved phone, the store id and the store name.
        val phone = SPUtils.getInstance("kx").getString("phone")
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["businessId"] = businessId
        map["businessName"] = businessName

        LogUtils.d("关注、取消关注店铺参数 --->> ", GsonUtils.toJson(map))
        OkHttpUtils
            .postString()
            .url(HttpURL.CHEAPCONCERNBUSINESS)
            .content(GsonUtils.toJson(map))
            .addHeader("token", mToken)
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build()
            .execute(FollowStoreCallback(check))
    }

    @OnClick(R.id.store_back, R.id.store_share)
    fun onClick(itemView: View) {
        // Back finishes the activity. Share returns early when AntiShakeUtils.isInvalidClick
        // reports the click inside its 1000 ms window, and also while store details are missing.
        when(itemView.id) {
            R.id.store_back -> {
                finish()
            }
            R.id.store_share -> {

                if (AntiShakeUtils.isInvalidClick(itemView, 1000)) {
                    return
                }

                if (storeBean != null) {
                    if (storeBean!!.business != null) {
                        //Umeng分享
                        val umShareListener = object : UMShareListener {
                            override fun onStart(platform: SHARE_MEDIA?) {
                            }

                            override fun onResult(platform: SHARE_MEDIA?) {
                                LogUtils.d("分享成功 --->> $platform")
                            }

                            override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                                LogUtils.d("分享失败 --->> " + t?.message)
                            }

                            override fun onCancel(platform: SHARE_MEDIA?) {
                            }
                        }
                        val umImg = UMImage(this, storeBean!!.business!!.businessLogo)
                        // The shared web page's link carries this store's id; the logo is the
                        // thumbnail and the store name the description, sent to WeChat.
                        val umPath = "http://shop-share.example/index/shop.html?id=$id"
                        val umWeb =
                            UMWeb(umPath)
                        umWeb.title = "便宜逛" //标题
                        umWeb.description =
                            storeBean!!.business!!.businessName//描述
                        umWeb.setThumb(umImg)
                        ShareAction(this)
                            .withMedia(umWeb)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .share()
                    }
                }
            }
        }
    }

}
