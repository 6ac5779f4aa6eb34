/*
 * Turns the store list response into a new StoreRecyclerAdapter for activity.storeRecycler. A
 * sticky header row with id "0", carrying the activity's current filter labels, goes first,
 * followed by the server rows, and the list may then be cut to activity.storeSize rows. The
 * callback inflates the header and footer views through the activity and sends item taps to
 * StoreItemListener and pinned header taps to StoreHeaderClickListener. On an error or an empty
 * body it only logs or does nothing, so the previous adapter stays in place.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.text.TextUtils
import android.view.LayoutInflater
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.StoreRecyclerAdapter
import com.kx.cheapshopping.model.MultipleItem
import com.kx.cheapshopping.model.RecommendBean
import com.kx.cheapshopping.model.RecommendX
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class LoadStoreListCallback(val activity: StoreActivity) : StringCallback() {

    override fun onError(call: Call?, e: Exception?, id: Int) {
        LogUtils.d("加载店铺商品列表异常 --->> ${e!!.message}")
    }

    override fun onResponse(response: String?, id: Int) {
        if (!TextUtils.isEmpty(response)) {
            LogUtils.d("加载店铺商品列表", response)
            val listDatas = ArrayList<RecommendX>()
            val recommendBean = GsonUtils.fromJson(response, RecommendBean::class.java)
            val list = recommendBean.page!!.list
            // 设置header
            val stickyHeaderBean = RecommendX()
            stickyHeaderBean.id = "0"
            stickyHeaderBean.showMainType = activity.showMainTypeTv
            stickyHeaderBean.showDiscount = activity.showDiscountTv
            stickyHeaderBean.showDistance = activity.showDistanceTv
            stickyHeaderBean.showOrder = activity.showOrderTv
            listDatas.add(stickyHeaderBean)

            // A null or empty list still leaves the sticky header row, so the adapter always gets
            // at least one row.
            if (list != null && !list.isEmpty()) {
                listDatas.addAll(list)
            }

            //判断存储的商品数量是否比当前加载的更多
            if (activity.storeSize > listDatas.size) {
                activity.storeSize = 0
            }
            // storeSize counts rows including the header, and 0 means keep every row. With 6
            // loaded rows, a storeSize of 8 was reset to 0 above and all 6 are shown. A storeSize
            // of 4 shows the header plus the first 3 items.
            val needDatas = ArrayList<RecommendX>()
            if (activity.storeSize > 0) {
                for (i in 0 until activity.storeSize) {
                    needDatas.add(listDatas[i])
                }
            } else {
                needDatas.addAll(listDatas)
            }
            val recommendAdapter = StoreRecyclerAdapter(activity, needDatas)

            //适配头部布局
            val headerView = LayoutInflater.from(activity).inflate(R.layout.adapter_store_header, null, false)
            // The header and footer views are stored on the activity before initHeaderView and
            // initFooterView run, and they replace the views from any earlier load.
            activity.headerView = headerView
            activity.initHeaderView(headerView)
            recommendAdapter.addHeaderView(headerView)
            //适配底部布局
            activity.footerView = LayoutInflater.from(activity).inflate(R.layout.adapter_store_footer, null, false)
            activity.initFooterView(activity.footerView!!)
            recommendAdapter.addFooterView(activity.footerView)

            activity.storeRecycler.adapter = recommendAdapter

            recommendAdapter.setItemListener(StoreItemListener(this))

            val headerClickListener = StoreHeaderClickListener(this)
            // Rows of the HEADER view type are pinned, and only the four registered ids pass taps
            // to StoreHeaderClickListener. The list keeps the one decoration across reloads.
            if (activity.storeRecycler.itemDecorationCount == 0) activity.storeRecycler.addItemDecoration(PinnedHeaderItemDecoration.Builder(MultipleItem.HEADER.code!!.toInt())
                    .setClickIds(R.id.adapter_recommend_sticky_classify, R.id.adapter_recommend_sticky_discount, R.id.adapter_recommend_sticky_distance, R.id.adapter_recommend_sticky_sort_type)
                    .disableHeaderClick(false)
                    .setHeaderClickListener(headerClickListener)
                    .create())
        }
    }
}
