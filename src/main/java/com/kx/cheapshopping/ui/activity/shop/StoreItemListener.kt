/*
 * Sends taps in the store list to StoreActivity. A normal row opens StoreDetailActivity with the
 * row's id under the "id" extra. Each header tap opens the matching chooser, and discount,
 * distance and order pass the tapped TextView as both arguments.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.content.Intent
import android.widget.TextView
import com.kx.cheapshopping.adapter.StoreRecyclerAdapter
import com.kx.cheapshopping.model.RecommendX

class StoreItemListener(private val callback: LoadStoreListCallback) : StoreRecyclerAdapter.ItemListener {

    override fun normalItemClick(item: RecommendX) {
        val intent = Intent(callback.activity, StoreDetailActivity::class.java)
        intent.putExtra("id", item.id)
        callback.activity.startActivity(intent)
    }

    override fun headerTypeClick(itemView: TextView) {
        callback.activity.showType(itemView)
    }

    override fun headerDiscountClick(itemView: TextView) {
        callback.activity.showDiscount(itemView, itemView)
    }

    override fun headerDistanceClick(itemView: TextView) {
        callback.activity.showDistance(itemView, itemView)
    }

    override fun headerOrderClick(itemView: TextView) {
        callback.activity.showOrder(itemView, itemView)
    }
}
