/*
 * Shows the user's saved items in a pull-to-refresh list, fetched from the server with the token
 * in mToken as a header. initView sets up the refresh layout and the vertical list. initData and
 * every pull-down both call loadCollection. Each response is parsed into CollectionBean, and a new
 * CollectionRecyclerAdapter replaces the list's previous one. Tapping a row opens
 * StoreDetailActivity with that entry's id, and a response with a null list shows the server's msg
 * as a toast.
 */
package com.kx.cheapshopping.ui.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.CollectionRecyclerAdapter
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.CollectionBean
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class MineCollectionActivity : BaseActivity() {

    @BindView(R.id.base_white_title) lateinit var mineCollectionTitle: TextView          // 标题
    @BindView(R.id.mine_collection_smart) lateinit var mineCollectionSmart: SmartRefreshLayout      // SmartRefreshLayout
    @BindView(R.id.mine_collection_recycler) lateinit var mineCollectionRecycler: RecyclerView      // 列表

    override fun setLayoutId() = R.layout.activity_mine_collection

    override fun initView() {
        ButterKnife.bind(this)
        mineCollectionTitle.text = "我的收藏"
        mineCollectionSmart.setRefreshFooter(ClassicsFooter(mineCollectionSmart.context).setSpinnerStyle(SpinnerStyle.Translate))
        mineCollectionSmart.setRefreshHeader(ClassicsHeader(mineCollectionSmart.context).setSpinnerStyle(SpinnerStyle.Translate))
        mineCollectionSmart.setPrimaryColorsId(R.color.white, R.color.blackfont)
        mineCollectionSmart.finishRefresh(1000)
        mineCollectionSmart.finishLoadMore(1000)
        // Load-more does not start by itself when scrolling reaches the end, and no load-more
        // listener is set here, so the list is never paged.
        mineCollectionSmart.setEnableAutoLoadMore(false)
        mineCollectionRecycler.layoutManager = LinearLayoutManager(mineCollectionRecycler.context!!, LinearLayoutManager.VERTICAL, false)
        mineCollectionRecycler.setHasFixedSize(true)
        mineCollectionRecycler.isNestedScrollingEnabled = false
        // 刷新加载
        mineCollectionSmart.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadCollection()
                // This schedules the header to close 1000 ms after the request is sent, so the
                // spinner's duration does not depend on when the response arrives.
                mineCollectionSmart.finishRefresh(1000)
            }
        })
    }

    override fun initData() {
        loadCollection()
    }

    // 获取收藏列表
    private fun loadCollection() {
        OkHttpUtils
            .get()
            .url(HttpURL.CHEAPPAGEBYCOLLECT)
            .addHeader("token", mToken)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("获取我的收藏列表异常 --->> ${e!!.message}")
                }
                override fun onResponse(response: String?, id: Int) {
                    // An empty or null body is ignored, which leaves the current adapter and rows
                    // on screen unchanged.
                    if (!TextUtils.isEmpty(response)) {
                        LogUtils.d("获取我的收藏列表 --->>", response)
                        val collectionBean = GsonUtils.fromJson(response, CollectionBean::class.java)
                        val list = collectionBean.list
                        // A fresh adapter is built on every load, so a refresh discards the old
                        // adapter and its click listener instead of updating its data in place.
                        val collectionRecyclerAdapter = CollectionRecyclerAdapter(this@MineCollectionActivity, R.layout.adapter_collection_normal, list)
                        if (collectionBean.list != null) {
                            mineCollectionRecycler.adapter = collectionRecyclerAdapter
                            collectionRecyclerAdapter.notifyDataSetChanged()
                            // position indexes the same list that was checked non-null just above.
                            // Tapping row 2 starts StoreDetailActivity with list[2].id under the
                            // extra key "id".
                            collectionRecyclerAdapter.setOnItemClickListener { _, _, position ->
                                startActivity(Intent(this@MineCollectionActivity, StoreDetailActivity::class.java).apply {
                                    this.putExtra("id", list!![position].id)
                                })
                            }
                        } else {
                            // When the response carries no list, the server's msg is shown instead
                            // of rows.
                            ToastUtils.showShort(collectionBean.msg)
                        }
                        // An empty result gets the shared no-data layout as the adapter's empty
                        // view.
                        if (collectionRecyclerAdapter.data.isEmpty()) {
                            val emptyView = LayoutInflater.from(this@MineCollectionActivity).inflate(R.layout.global_no_data_layout, null, false)
                            collectionRecyclerAdapter.emptyView = emptyView
                        }
                    }
                }

            })
    }

    /**
     * ButterKnife routes the title bar's back button here, and finish closes the screen.
     */
    @OnClick(R.id.base_white_back)
    fun onClick(itemView: View) = when(itemView.id) {
        R.id.base_white_back -> { finish() }
        else -> {}
    }
}
