/*
 * Shows a product detail screen: a WebView with the description, a paged comment list, like and
 * collect toggles, a two-tab pager of store and similar recommendations, and actions to share,
 * call the merchant or open the store. initView binds the views and configures the WebView and
 * refresh layout. initData reads the product id from the intent and fires the detail and first
 * comment requests. initListener wires the toggles, the app bar fade and the tab/pager sync. Every
 * request goes through OkHttpUtils with the token header and is handled in an async callback, so
 * fields such as pageNumber and the praise count text change only after a response arrives.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.MultipleFragmentAdapter
import com.kx.cheapshopping.adapter.StoreCommentRecyclerAdapter
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.BaseBean
import com.kx.cheapshopping.model.SameRecommendBean
import com.kx.cheapshopping.model.StoreCommentX
import com.kx.cheapshopping.model.StoreRecommendBean
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.ui.activity.WebActivity
import com.kx.cheapshopping.ui.activity.login.LoginActivity
import com.kx.cheapshopping.ui.fragment.shop.SameRecommendFragment
import com.kx.cheapshopping.ui.fragment.shop.StoreRecommendFragment
import com.kx.cheapshopping.util.AntiShakeUtils
import com.kx.cheapshopping.util.GlobalVariable
import com.sackcentury.shinebuttonlib.ShineButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.youth.banner.Banner
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import okhttp3.MediaType

/**
 * 商品详情页
 */
class StoreDetailActivity : BaseActivity(),AppBarLayout.OnOffsetChangedListener,
    ViewPager.OnPageChangeListener,TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    @BindView(R.id.store_detail_name)
    lateinit var storeDetailName: TextView//名称

    @BindView(R.id.store_detail_money)
    lateinit var storeDetailMoney: TextView//价格

    @BindView(R.id.store_detail_discount)
    lateinit var storeDetailDiscount: TextView//折扣

    @BindView(R.id.store_detail_time)
    lateinit var storeDetailTime: TextView//时间

    @BindView(R.id.store_detail_store_phone)
    lateinit var storeDetailStorePhone: TextView//商家电话

    @BindView(R.id.store_detail_address)
    lateinit var storeDetailAddress: TextView//商家地址

    @BindView(R.id.store_detail_wv)
    lateinit var storeDetailWv: WebView//商品详情Webview

    @BindView(R.id.store_detail_attention_recycler)
    lateinit var storeDetailAttentionRecycler: RecyclerView//关注列表

    @BindView(R.id.base_white_title)
    lateinit var storeDetailTitle: TextView//标题

    /**
     * Its height is set in pixels by the recommendation responses rather than by its content,
     * because the pager sits inside a scrolling layout.
     */
    @BindView(R.id.store_detail_pager)
    lateinit var storeDetailPager: ViewPager

    @BindView(R.id.store_detail_tab)
    lateinit var storeDetailTab: TabLayout

    @BindView(R.id.store_detail_appbar)
    lateinit var storeDetailAppbar: AppBarLayout//AppBar

    @BindView(R.id.store_detail_tool_layout)
    lateinit var storeDetailToolLayout: CollapsingToolbarLayout//toolbar布局

    @BindView(R.id.store_detail_tool)
    lateinit var storeDetailTool: Toolbar//toolbar

    @BindView(R.id.store_detail_comment)
    lateinit var storeDetailComment: EditText//评论

    @BindView(R.id.store_detail_banner)
    lateinit var storeDetailBanner: Banner//轮播图

    @BindView(R.id.store_detail_praise_bt)
    lateinit var storeDetailPraiseBt: ShineButton//点赞按钮

    @BindView(R.id.appbar_scrolling_view_con)
    lateinit var storeDetailScrollingBottom: ConstraintLayout//底部布局

    @BindView(R.id.store_detail_collect)
    lateinit var storeDetailCollect: ShineButton//收藏按钮

    @BindView(R.id.store_detail_praise_count)
    lateinit var storeDetailPraiseCount: TextView//点赞数量

    @BindView(R.id.store_detail_smart)
    lateinit var storeDetailSmart: SmartRefreshLayout//智能刷新控件

    @BindView(R.id.store_detail_comment_recycler)
    lateinit var storeDetailCommentRecycler: RecyclerView//商家评论列表

    @BindView(R.id.store_detail_comment_count)
    lateinit var storeDetailCommentCount: TextView//商家评论数量

    lateinit var storeCommentAdapter : StoreCommentRecyclerAdapter//评论适配器

    var bannerUrls : ArrayList<String> = ArrayList()//轮播图地址

    /**
     * Stays empty until something assigns it; while empty, the phone click shows a toast instead
     * of dialing.
     */
    var businessPhone : String = ""//商家电话

    var storeCommentList : MutableList<StoreCommentX> = ArrayList()//评论列表

    /**
     * Set only from the intent extra "id" in initData; the detail, comment, like, collect and
     * share calls all use this value.
     */
    var id : String = ""//商品ID

    var tagIds : String = ""//标签Id

    var businessId : String = ""//商家ID

    /**
     * A separate field from id that starts empty; loadShopByBusiness, the recommendation Bundle
     * and the comment send read it, so it must be assigned before those run.
     */
    var cheapId : String = ""//商品ID

    var shareCheapName : String = ""//商品名称分享

    var shareImg : String = ""//图片分享

    /**
     * Sent as pageNum by loadComment; commentDetail resets it to 1 after a successful post so the
     * reload starts from the first page.
     */
    var pageNumber = 1

    /**
     * The order must match the fragment list in initRecomment: index 0 is the store recommendation
     * tab and index 1 the similar one.
     */
    private val tabs: MutableList<String> = mutableListOf("店铺推荐", "相似推荐")

    override fun setLayoutId(): Int {
        return R.layout.activity_store_detail
    }

    override fun initView() {
        // Must run before any bound view is used below, since every view field is lateinit.
        ButterKnife.bind(this)
        this.daoManager.init(this)
        val webSettings = storeDetailWv.settings
        //Webview启用JavaScript执行，默认false
        webSettings.javaScriptEnabled = true
        //缩放至屏幕大小
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false)
        //设置内置缩放功能
        webSettings.builtInZoomControls = true
        //阻塞图片加载
        webSettings.blockNetworkImage = true
        webSettings.allowContentAccess = true
        //是否需要保存表格数据
        webSettings.saveFormData = true
        //地理定位
        webSettings.setGeolocationEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        //支持内容重新布局
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // Any navigation the detail page triggers is sent to WebActivity with the link as the
        // "url" extra; returning true stops the WebView from loading it in place.
        storeDetailWv.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val intent = Intent(this@StoreDetailActivity,WebActivity::class.java)
                intent.putExtra("title","商品详情链接")
                intent.putExtra("url",url)
                startActivity(intent)
                return true
            }
        }

        storeDetailWv.webChromeClient = WebChromeClient()

        when {
            // The condition is strictly greater than LOLLIPOP, so mixed content is allowed only
            // from the next API level upward.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ->
                //允许http与https混合使用
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // Image loading is re-enabled here after the client and chrome client are set, so the page
        // is free to fetch images once it loads.
        webSettings.blockNetworkImage = false

        //设置智能刷新控件
        storeDetailSmart.apply {
            setRefreshFooter(
                ClassicsFooter(context)
                    .setSpinnerStyle(
                        SpinnerStyle.Translate
                    )
            )
            setRefreshHeader(
                ClassicsHeader(
                    context
                ).setSpinnerStyle(
                    SpinnerStyle.Translate
                )
            )
            setPrimaryColorsId(
                R.color.white,
                R.color.blackfont
            )//设置主题颜色

            finishRefresh(1000)

            finishLoadMore(1000)
        }
        // Pull-to-refresh is turned off; only the load-more footer stays active, and it is used to
        // page through comments.
        storeDetailSmart.setEnableRefresh(false)
        storeDetailSmart.setOnLoadMoreListener {
            // Calls loadComment with the current pageNumber; this listener does not change
            // pageNumber itself.
            loadComment(id)
            storeDetailSmart.finishLoadMore(1000)
        }
        storeDetailCommentRecycler.apply {
            run{
                layoutManager = LinearLayoutManager(this@StoreDetailActivity,LinearLayoutManager.VERTICAL,false)
                setHasFixedSize(true)
                // With nested scrolling off, the comment list does not run its own nested scroll
                // and moves with the outer layout.
                this.isFocusableInTouchMode = false
                this.isNestedScrollingEnabled = false
            }
        }
    }

    override fun initData() {
        // Nothing is loaded when the extra is absent; the !! throws if the extra is present but
        // not a String, because getStringExtra then returns null.
        if(intent.hasExtra("id")){
            id = intent.getStringExtra("id")!!
            LogUtils.d("商品ID --->>",id)
            // Both requests start at once and finish independently, so neither callback can rely
            // on the other having completed first.
            loadDetail(id)
            loadComment(id)
        }
    }

    private fun loadDetail(id: String){
        OkHttpUtils.get().url(HttpURL.CHEAPDETAIL)
            .addParams("id",id)
            .addHeader("token",mToken)
            .build().execute(StoreDetailLoadDetailCallback(this))
    }

    /**
     * Reads id, tagIds, businessId and cheapId, so these must hold their values before this is
     * called. The first call to loadShopByBusiness sizes the pager for tab 0, which is shown
     * first.
     */
    fun initRecomment(){
        loadShopByBusiness()//加载店铺推荐
        val fm = supportFragmentManager
        val viewFragments = ArrayList<Fragment>()
        val sameRecommendFragment = SameRecommendFragment()
        val storeRecommendFragment = StoreRecommendFragment()
        // A single Bundle instance is set as the arguments of both fragments, so they receive the
        // same four keys.
        val bundle = Bundle()
        bundle.putString("id",id)
        bundle.putString("tagIdList",tagIds)
        bundle.putString("businessId",businessId)
        bundle.putString("cheapId",cheapId)
        sameRecommendFragment.arguments = bundle
        storeRecommendFragment.arguments = bundle
        // Store recommendation goes first to match tabs[0]. Swapping the order would mislabel the
        // tabs and make onPageSelected load the wrong list for the visible page.
        viewFragments.add(storeRecommendFragment)
        viewFragments.add(sameRecommendFragment)
        storeDetailPager.adapter = MultipleFragmentAdapter(
            fm,
            tabs,
            viewFragments
        )

        storeDetailTab.setupWithViewPager(storeDetailPager)
        // setupWithViewPager takes titles from the adapter; these lines set the two titles again
        // explicitly. The !! assumes the adapter produced at least two tabs.
        storeDetailTab.getTabAt(0)!!.setText("店铺推荐")
        storeDetailTab.getTabAt(1)!!.setText("相似推荐")
    }

    override fun initListener() {
        storeDetailComment.setOnClickListener {
            KeyboardUtils.showSoftInput(storeDetailComment)
        }
        storeDetailAppbar.addOnOffsetChangedListener(this)
//给点赞按钮设置点赞或取消点赞事件
        storeDetailPraiseBt.setOnCheckStateChangeListener { view, checked ->
            if (AntiShakeUtils.isInvalidClick(storeDetailPraiseBt, 3000)) {
                ToastUtils.showShort("操作频繁，请稍后再试...")
                storeDetailPraiseBt.isChecked = !checked
            }else{
                detailPraise(id,storeDetailPraiseBt)
            }
        }

        storeDetailCollect.setOnCheckStateChangeListener { view, checked ->
            LogUtils.d("收藏 --->>", checked)
            // The new checked state picks the call: checked saves the collect and unchecked
            // deletes it. DetailCollectCallback and DetailCollectDeleteCallback get the button to
            // act on the result.
            if (checked) {
                detailCollect(id, storeDetailCollect)
            }else{
                detailCollectDelete(id, storeDetailCollect)
            }
        }

        // Links the pager and tabs both ways, so a swipe moves the tab indicator and a tab tap
        // moves the page. The activity also registers itself as a listener on both.
        storeDetailPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(storeDetailTab))
        storeDetailTab.setOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(storeDetailPager))
        storeDetailTab.addOnTabSelectedListener(this)
        storeDetailPager.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Each page switch fetches that page's list again, and the response resizes the pager height
     * to fit it.
     */
    override fun onPageSelected(position: Int) {
        storeDetailPager.currentItem = position
        when (position) {
            0 -> {
                loadShopByBusiness()
            }
            1 -> {
                loadShopByTags()
            }
        }
    }

    private fun loadShopByBusiness(){
        LogUtils.d("加载店铺推荐数据")
        // GET with cheapId, businessId and the location from GlobalVariable; the response is used
        // only to size the pager, not to fill a list here.
        OkHttpUtils.get().url(HttpURL.CHEAPPAGEBUSINESS)
            .addHeader("token",mToken)
            .addParams("cheapId",cheapId)
            .addParams("businessId",businessId)
            .addParams("latitude",GlobalVariable.LATITUDE.toString())
            .addParams("longitude",GlobalVariable.LONGITUDE.toString())
            .build().execute(object : StringCallback(){
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("店铺推荐加载失败 ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {
                    LogUtils.d("店铺推荐响应数据",response)
                    // An empty or null response leaves the pager height unchanged.
                    if(TextUtils.isEmpty(response)){

                    }else{
                        val bean = GsonUtils.fromJson(response,StoreRecommendBean::class.java)
                        if (bean.list != null && bean.list.isNotEmpty()){
                            val params : ViewGroup.LayoutParams = storeDetailPager.layoutParams
                            val scale = resources.displayMetrics.density
                            // Converts 130 dp to pixels, and the +0.5f rounds to the nearest
                            // pixel; at density 3.0 this is 130*3+0.5 = 390.5, giving 390 px.
                            val imageHeight = (130 * scale + 0.5f).toInt()
                            // One row per item: 4 items at density 3.0 give 4*390 = 1560 px.
                            params.height = bean.list.size * imageHeight
                            storeDetailPager.layoutParams = params
                        }else{
                            val params : ViewGroup.LayoutParams = storeDetailPager.layoutParams
                            val scale = resources.displayMetrics.density
                            val imageHeight = (130 * scale + 0.5f).toInt()
                            // A null or empty list still reserves three rows, 1170 px at density
                            // 3.0, so the pager does not collapse.
                            params.height = 3 * imageHeight
                            storeDetailPager.layoutParams = params
                        }
                    }
                }
            })
    }

    /**
     * This requests CHEAPPAGEBYTAG by tag list for page 1. It sends the intent id as cheapId,
     * where loadShopByBusiness sends the cheapId field.
     */
    private fun loadShopByTags(){
        LogUtils.d("id ------>> $id")
        // Like loadShopByBusiness, the response only resizes the pager, using the same 130 dp rows
        // per item and three rows when the list is empty.
        OkHttpUtils.get().url(HttpURL.CHEAPPAGEBYTAG)
            .addHeader("token",mToken)
            .addParams("cheapId",id)
            .addParams("tagIdList",tagIds)
            .addParams("latitude",GlobalVariable.LATITUDE.toString())
            .addParams("longitude",GlobalVariable.LONGITUDE.toString())
            .build().execute(object :
            StringCallback(){
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("相似推荐加载失败 ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {
                    LogUtils.d("相似推荐响应数据",response)
                    if(TextUtils.isEmpty(response)){

                    }else{
                        val bean = GsonUtils.fromJson(response,SameRecommendBean::class.java)
                        if (bean.list != null && bean.list.isNotEmpty()){
                            val params : ViewGroup.LayoutParams = storeDetailPager.layoutParams
                            val scale = resources.displayMetrics.density
                            val imageHeight = (130 * scale + 0.5f).toInt()
                            params.height = bean.list.size * imageHeight
                            storeDetailPager.layoutParams = params
                        }else{
                            val params : ViewGroup.LayoutParams = storeDetailPager.layoutParams
                            val scale = resources.displayMetrics.density
                            val imageHeight = (130 * scale + 0.5f).toInt()
                            params.height = 3 * imageHeight
                            storeDetailPager.layoutParams = params
                        }
                    }
                }


            })
    }
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The !! throws if the listener receives a null tab.
        storeDetailPager.currentItem = tab!!.position
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
        // collapses, so abs gives the distance scrolled.
        val offset = Math.abs(verticalOffset)
        val scrollRange = storeDetailAppbar.totalScrollRange
        if (offset <= scrollRange / 2) {
            // Integer halving comes first: with scrollRange 400 and offset 100, 100/200 = 0.5, so
            // alpha = 127. With scrollRange 0 or 1 the divisor is 0, 0f/0 is NaN, and toInt()
            // turns it into alpha 0.
            val scale = offset.toFloat() / (scrollRange / 2)
            val alpha = (255 * scale).toInt()
            storeDetailTitle.visibility = View.INVISIBLE
            //偏移不超过一半时按比例改变Toolbar背景透明度，0 表透明，255 表不透明
            storeDetailTool.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        } else {//偏移超过一半则显示标题
            // Past halfway, only the title is shown; the toolbar keeps the last alpha set in the
            // branch above.
            storeDetailTitle.visibility = View.VISIBLE
        }
    }

    private fun loadComment(id: String){
        // pageNum comes from pageNumber and cheapId from the parameter; LoadCommentCallback gets
        // the activity to apply the result.
        OkHttpUtils.get().url(HttpURL.CHEAPCOMMENTPAGE)
            .addParams("pageNum",pageNumber.toString())
            .addHeader("token",mToken)
            .addParams("cheapId",id)
            .build().execute(LoadCommentCallback(this))
    }

    /**
     * Without a token, this opens LoginActivity and sends nothing. Otherwise it posts all eight
     * fields as one JSON object.
     */
    fun commentDetail(
        cheapId: String,
        commentContent : String,nickName : String,headUrl: String,replyNickName: String,replyHeadUrl: String,
        replyId: String,replyCommentContent: String){
        if(!isToken()){
            ToastUtils.showShort("请您先登录")
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            return
        }
        val params = HashMap<String,String>()
        params["cheapId"] = cheapId
        params["commentContent"] = commentContent
        params["nickName"] = nickName
        params["headUrl"] = headUrl
        params["replyNickName"] = replyNickName
        params["replyHeadUrl"] = replyHeadUrl
        params["replyId"] = replyId
        params["replyCommentContent"] = replyCommentContent
        LogUtils.d("评论参数 --->>",GsonUtils.toJson(params))
        OkHttpUtils.postString().url(HttpURL.CHEAPCOMMENTSAVE)
            .addHeader("token",mToken)
            .content(GsonUtils.toJson(params))
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build().execute(object : StringCallback(){
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("评论异常 ---->> ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {
                    if(TextUtils.isEmpty(response)){

                    }else{
                        val bean = GsonUtils.fromJson(response,BaseBean::class.java)
                        if (bean.code == 0L){
                            pageNumber = 1
                            loadComment(this@StoreDetailActivity.id)
                            ToastUtils.showShort("评论成功")
                        }else{
                            ToastUtils.showShort(bean.msg)
                        }
                        // The input is cleared after any non-empty response, whether the post
                        // succeeded or not; a null or empty response leaves the text in place.
                        storeDetailComment.setText("")
                    }
                }

            })
    }
    /**
     * Requires a token like the other write calls. The nickname and head URL come from the "kx"
     * preferences and default to empty strings when unset. CommentPraiseCallback receives the
     * intended state and the two views to update.
     */
    fun commentPraise(id: String,isCheck: Boolean,praiseView : ShineButton,praiseCountView:TextView){
        if(!isToken()){
            ToastUtils.showShort("请您先登录")
            startActivity(Intent(this,LoginActivity::class.java))
            return
        }
        val sp = SPUtils.getInstance("kx",Context.MODE_PRIVATE)
        LogUtils.d("是否包含昵称",sp.contains("nickname"))
        val params = HashMap<String,String>()
            params["commentId"] = id
            val nickName = sp.getString("nickname","")
            params["nickName"] = nickName
            val headUrl = sp.getString("headurl","")
            params["headUrl"] = headUrl
            params["commentType"] = "2"
        LogUtils.d("评论点赞参数 --->> ",GsonUtils.toJson(params))
        OkHttpUtils.postString().url(HttpURL.CHEAPCOMMENTTHUMBSAVE)
            .addHeader("token",mToken)
            .content(GsonUtils.toJson(params))
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build().execute(CommentPraiseCallback(isCheck,praiseCountView,praiseView))

    }

    /**
     * Only the product id is sent, so the same request serves both like and unlike. The result is
     * read against the button's current isChecked.
     */
    private fun detailPraise(id: String, view: ShineButton){
        if(!isToken()){
            ToastUtils.showShort("请您先登录")
            startActivity(Intent(this,LoginActivity::class.java))
            return
        }
        val params = HashMap<String,String>()
        params["cheapId"] = id
        LogUtils.d("点赞 、 取消点赞cheapId --->> $cheapId")
        OkHttpUtils.postString().url(HttpURL.CHEAPTHUMBSAVE)
            .content(GsonUtils.toJson(params))
            .addHeader("token",mToken)
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build().execute(object :StringCallback(){
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("点赞或取消点赞失败 ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {
                    LogUtils.d("点赞响应值 ",response)
                    val bean = GsonUtils.fromJson(response,BaseBean::class.java)
                    if (bean?.code == 0L){
                        // The count text is parsed with toInt, so it must hold a plain integer;
                        // otherwise NumberFormatException is thrown. A success moves the count by
                        // exactly one in the direction of the button state.
                        if (view.isChecked){
                            ToastUtils.showShort("点赞成功")
                            storeDetailPraiseCount.text = "${storeDetailPraiseCount.text.toString().toInt() + 1}"
                        }else{
                            ToastUtils.showShort("取消点赞成功")
                            storeDetailPraiseCount.text = "${storeDetailPraiseCount.text.toString().toInt() - 1}"
                        }
                    }else{
                        // On a non-zero code the toast names the action from the button state, and
                        // the button is left as it is.
                        if (view.isChecked){
                            ToastUtils.showShort("点赞失败")
                        }else{
                            ToastUtils.showShort("取消点赞失败")
                        }
                    }
                }

            })
    }

    /**
     * Requires a token; without one it opens LoginActivity and sends nothing, and the toggle stays
     * checked.
     */
    private fun detailCollect(id: String,view: ShineButton){
        if(!isToken()){
            ToastUtils.showShort("请您先登录")
            startActivity(Intent(this,LoginActivity::class.java))
            return
        }
        val params = HashMap<String,String>()
        params["cheapId"] = id
        OkHttpUtils.postString().url(HttpURL.CHEAPCOLLECTSAVE)
            .content(GsonUtils.toJson(params))
            .addHeader("token",mToken)
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build().execute(DetailCollectCallback(view))
    }

    /**
     * Mirrors detailCollect with the delete URL; without a token the toggle stays unchecked and
     * nothing is sent.
     */
    private fun detailCollectDelete(id: String,view: ShineButton){
        if(!isToken()){
            ToastUtils.showShort("请您先登录")
            startActivity(Intent(this,LoginActivity::class.java))
            return
        }
        val params = HashMap<String,String>()
        params["cheapId"] = id
        OkHttpUtils.postString().url(HttpURL.CHEAPCOLLECTDELETE)
            .content(GsonUtils.toJson(params))
            .addHeader("token",mToken)
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build().execute(DetailCollectDeleteCallback(view))
    }

    /**
     * Listed IDs are routed through the single onClick below. An ID listed here but missing from
     * its when does nothing.
     */
    @OnClick(R.id.base_white_back,R.id.base_white_menu_img,R.id.store_detail_store_phone_img,R.id.store_detail_store_phone,
        R.id.store_detail_comment_to,R.id.store_detail_con_one,R.id.store_detail_share,R.id.store_detail_share_flag)
    fun onClick(itemView : View){
        when(itemView.id){
            R.id.base_white_back -> {
                finish()
            }
            R.id.store_detail_comment_to -> {
                // A click for which isInvalidClick returns true within 2000 ms is dropped. Empty
                // input is only logged, with no toast, and nothing is sent.
                if(AntiShakeUtils.isInvalidClick(itemView,2000)){
                }else{
                    if(TextUtils.isEmpty(storeDetailComment.text.toString())){
                        LogUtils.d("请填写您的评论...")
                        return
                    }
                    val commentContent = storeDetailComment.text.toString()
                    val nickName = SPUtils.getInstance("kx",Context.MODE_PRIVATE).getString("nickname","")
                    val headUrl = SPUtils.getInstance("kx",Context.MODE_PRIVATE).getString("headurl","")
                    val replyId = ""
                    val replyNickName = ""
                    val replyCommentContent = ""
                    val replyHeadUrl = ""
                    // Sends the cheapId field rather than id, with all four reply arguments as
                    // empty strings. The nickname and head URL default to "" when the "kx"
                    // preferences lack them.
                    commentDetail(cheapId,commentContent,nickName,headUrl,replyNickName,replyHeadUrl,replyId,replyCommentContent)
                }

            }
            R.id.store_detail_con_one ->{
                // Routes the tap through the praise button's own click handling, so it is subject
                // to the same 3000 ms check and request path as tapping the button.
                storeDetailPraiseBt.performClick()
            }
            R.id.store_detail_share,R.id.store_detail_share_flag -> {
                // Dropped when isInvalidClick returns true within 1000 ms. Otherwise it shares a
                // web card titled with the app name, described by shareCheapName and shown with
                // shareImg as its thumbnail, to the WEIXIN platform only.
                if(AntiShakeUtils.isInvalidClick(itemView,1000)){
                }else{
                    val listener = StoreDetailShareListener()
                    val thumb = UMImage(this,shareImg)
                    val web = UMWeb("http://share.example/index?id=$id")
                    web.title = "便宜逛"//标题
                    web.description = shareCheapName//描述
                    web.setThumb(thumb)
                    ShareAction(this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(listener)
                        .share()
                }

            }
            R.id.store_detail_store_phone,R.id.store_detail_store_phone_img -> {
                if(!TextUtils.isEmpty(businessPhone)){
                    // Hands the number to PhoneUtils.dial.
                    PhoneUtils.dial(businessPhone)
                }else{
                    ToastUtils.showShort("该商家没有留联系方式")
                }
            }
            R.id.base_white_menu_img ->{
                if(AntiShakeUtils.isInvalidClick(itemView,1000)){
                }else{
                    // Opens StoreActivity with businessId under the key "id", so businessId must
                    // be filled before this click is useful.
                    val intent = Intent(this, StoreActivity::class.java)
                    intent.putExtra("id",businessId)
                    startActivity(intent)
                }
            }
        }
    }
}
