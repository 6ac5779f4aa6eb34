/*
 * Handles taps on the pinned copy of the sticky header that PinnedHeaderItemDecoration draws. Each
 * of the four clicked ids looks up its matching flag TextView inside the pinned view. It then
 * opens the type, discount, distance or order chooser on the activity. Any other id does nothing.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.view.View
import android.widget.TextView
import com.kx.cheapshopping.R
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickAdapter

class StoreHeaderClickListener(private val callback: LoadStoreListCallback) : OnHeaderClickAdapter() {
    override fun onHeaderClick(view: View?, id: Int, position: Int) {
        when (id) {
            //分类
            R.id.adapter_recommend_sticky_classify -> {
                val flagView = view!!.findViewById<TextView>(R.id.adapter_recommend_sticky_classify_flag)
                callback.activity.showType(flagView)
            }
            //优惠
            R.id.adapter_recommend_sticky_discount -> {
                val flagView = view!!.findViewById<TextView>(R.id.adapter_recommend_sticky_discount_flag)
                // Discount, distance and order pass activity.storeAnchor as the second argument.
                // Taps on the header row inside the list, handled by StoreItemListener, pass the
                // tapped view in that place instead.
                callback.activity.showDiscount(flagView, callback.activity.storeAnchor)
            }
            //距离
            R.id.adapter_recommend_sticky_distance -> {
                val flagView = view!!.findViewById<TextView>(R.id.adapter_recommend_sticky_distance_flag)
                callback.activity.showDistance(flagView, callback.activity.storeAnchor)
            }
            //排序
            R.id.adapter_recommend_sticky_sort_type -> {
                val flagView = view!!.findViewById<TextView>(R.id.adapter_recommend_sticky_sort_type_flag)
                callback.activity.showOrder(flagView, callback.activity.storeAnchor)
            }
        }
    }
}
