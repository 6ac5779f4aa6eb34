/*
 * Shows a vertical list of stores recommended for a business. initData copies the business and
 * store ids from the fragment arguments and calls loadShop only when arguments exist. Without
 * arguments, no request is made and the list stays blank. loadShop sends the ids, the token and
 * the global coordinates in a GET request. The callback parses the JSON into StoreRecommendBean,
 * puts a new adapter on the recycler, opens StoreDetailActivity for a tapped row, and shows a
 * no-data layout when the adapter is empty.
 */
package com.kx.cheapshopping.ui.fragment.shop

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.StoreRecommendRecyclerAdapter
import com.kx.cheapshopping.base.BaseFragment
import com.kx.cheapshopping.model.StoreRecommendBean
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity
import com.kx.cheapshopping.util.GlobalVariable
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

class StoreRecommendFragment : BaseFragment() {

    /**
     * ButterKnife.bind in getLayoutView fills this field. Because it is lateinit, initView must
     * run after getLayoutView or the read throws.
     */
    @BindView(R.id.fragment_store_recommend_recycler)
    lateinit var storeRecommendRecycler: RecyclerView

    private var id = ""
    /**
     * These values keep their empty defaults unless initData finds arguments, and only then is a
     * request sent.
     */
    private var businessId = "" //被推荐商戶id
    private var cheapId = "" //便利店id

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_store_recommend, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        storeRecommendRecycler.run {
            layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            // With nested scrolling off, the list does not take part in a nested-scrolling
            // parent's scroll handling.
            isNestedScrollingEnabled = false
        }
    }

    override fun initData() {
        if (arguments != null) {
            id = arguments!!.getString("id", "")
            businessId = arguments!!.getString("businessId", "")
            cheapId = arguments!!.getString("cheapId", "")
            LogUtils.d("businessId --> $businessId", "cheapId --> $cheapId")

            loadShop()
        }
    }


    /**
     * 加载店铺推荐
     */
    private fun loadShop() {
        LogUtils.d("加载店铺推荐数据")
        OkHttpUtils.get()
                .url(HttpURL.CHEAPPAGEBUSINESS)
                .addHeader("token", mToken)
                .addParams("cheapId", cheapId)  //当前便利店id
                .addParams("businessId", businessId) //被推荐商户id
                .addParams("latitude", GlobalVariable.LATITUDE.toString())
                .addParams("longitude", GlobalVariable.LONGITUDE.toString())
                .build()
                .execute(object : StringCallback() {
                    // Here and in onResponse, the id parameter is the callback's request id, and
                    // it hides the fragment's id field.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("店铺推荐加载失败 ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {
                        LogUtils.d("店铺推荐响应数据", response)
                        // A null or empty body leaves the recycler without an adapter, so neither
                        // rows nor the no-data layout appear.
                        if (!TextUtils.isEmpty(response)) {
                            val storeRecommendBean = GsonUtils.fromJson(response, StoreRecommendBean::class.java)
                            // If the fragment has no context any more, the callback returns here
                            // before any view is touched.
                            val storeRecommendRecyclerAdapter = StoreRecommendRecyclerAdapter(context ?: return, storeRecommendBean.list)
                            storeRecommendRecycler.adapter = storeRecommendRecyclerAdapter //添加条目
                            // The listener is attached whether or not the list is present. It
                            // reads storeRecommendBean.list only when a row is tapped.
                            storeRecommendRecyclerAdapter.setOnItemClickListener { _, _, position ->
                                val intent = Intent(context!!, StoreDetailActivity::class.java)
                                // The position matches the index in the list given to the adapter,
                                // so tapping row 0 sends list[0].id as the "id" extra.
                                intent.putExtra("id", storeRecommendBean.list!![position].id)
                                startActivity(intent)
                            }

                            if (storeRecommendRecyclerAdapter.data.isEmpty()) {
                                // The no-data layout is inflated with no parent and then handed to
                                // the adapter as its empty view.
                                val emptyView = LayoutInflater.from(context).inflate(R.layout.global_no_data_layout, null, false)
                                storeRecommendRecyclerAdapter.run { this.emptyView = emptyView }
                            }
                        }
                    }

                })

    }
}
