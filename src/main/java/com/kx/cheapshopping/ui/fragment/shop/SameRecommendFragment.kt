/*
 * Shows a vertical list of stores similar to the current one. initData copies the store id and tag
 * list from the fragment arguments into id and tagIds, then calls loadShop, which sends them with
 * the token and the global coordinates in a GET request. The response callback parses the JSON
 * into SameRecommendBean and puts a new adapter on the recycler. It then makes taps open
 * StoreDetailActivity for the tapped store, and shows a no-data layout when the adapter holds
 * nothing.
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
import com.kx.cheapshopping.adapter.SameRecommendRecyclerAdapter
import com.kx.cheapshopping.base.BaseFragment
import com.kx.cheapshopping.model.SameRecommendBean
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity
import com.kx.cheapshopping.util.GlobalVariable
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

class SameRecommendFragment : BaseFragment() {

    /**
     * ButterKnife.bind in getLayoutView fills this field. Because it is lateinit, reading it
     * before that throws UninitializedPropertyAccessException, so initView must run after
     * getLayoutView.
     */
    @BindView(R.id.fragment_same_recommend_recycler)
    lateinit var sameRecommendRecycler: RecyclerView

    /**
     * Both fields stay empty strings when no arguments are given, and are then sent as empty query
     * values.
     */
    private var id = ""
    private var tagIds = ""

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_same_recommend, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        sameRecommendRecycler.run {
            layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            // With nested scrolling off, the list does not take part in a nested-scrolling
            // parent's scroll handling.
            isNestedScrollingEnabled = false
        }
    }

    override fun initData() {
        if (arguments!= null) {
            id = arguments!!.getString("id", "")
            LogUtils.d("id ------>> $id")
            tagIds = arguments!!.getString("tagIdList", "")
        }
        // This is called even without arguments, so the request can go out with an empty cheapId
        // and tagIdList.
        loadShop()
    }


    /**
     * 加载相似推荐
     */
    private fun loadShop() {
        LogUtils.d("id ------>> $id")
        OkHttpUtils.get()
                .url(HttpURL.CHEAPPAGEBYTAG)
                .addHeader("token", mToken)
                .addParams("cheapId", id)  //当前页面用于推荐的便利店id
                .addParams("tagIdList", tagIds) //标签列表
                .addParams("latitude", GlobalVariable.LATITUDE.toString())
                .addParams("longitude", GlobalVariable.LONGITUDE.toString())
                .build()
                .execute(object : StringCallback() {
                    // The id parameter of these callbacks is the request id from the callback, and
                    // it hides the fragment's id field inside them.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("相似推荐加载失败 ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {
                        LogUtils.d("相似推荐响应数据", response)
                        // A null or empty body leaves the recycler without an adapter, so neither
                        // rows nor the no-data layout appear.
                        if (!TextUtils.isEmpty(response)) {
                            val sameRecommendBean = GsonUtils.fromJson(response, SameRecommendBean::class.java)
                            // If the fragment has no context any more, the callback returns here
                            // and the parsed result is dropped.
                            val sameRecommendRecyclerAdapter = SameRecommendRecyclerAdapter(context ?: return, sameRecommendBean.list)
                            sameRecommendRecycler.adapter = sameRecommendRecyclerAdapter //添加条目
                            // Without a list the rows get no click handler.
                            if (sameRecommendBean.list != null) {
                                sameRecommendRecyclerAdapter.setOnItemClickListener { _, _, position ->
                                    val intent = Intent(context!!, StoreDetailActivity::class.java)
                                    // The position indexes the same list the adapter was built
                                    // from, so tapping row 2 sends list[2].id as the "id" extra.
                                    intent.putExtra("id", sameRecommendBean.list[position].id)
                                    startActivity(intent)
                                }

                            }

                            if (sameRecommendRecyclerAdapter.data.isEmpty()) {
                                // The no-data layout is inflated with no parent, so it has no
                                // container to take its root layout params from.
                                val emptyView = LayoutInflater.from(context).inflate(R.layout.global_no_data_layout, null, false)
                                sameRecommendRecyclerAdapter.run { this.emptyView = emptyView }
                            }


                        }
                    }

                })

    }
}
