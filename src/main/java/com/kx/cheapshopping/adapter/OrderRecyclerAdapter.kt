/*
 * Shows each string in the list as the text of adapter_order_tv inside the caller's layout; a null
 * entry throws at item!!.
 */
package com.kx.cheapshopping.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R

class OrderRecyclerAdapter(private val context: Context, layout: Int, list:List<String>) : BaseQuickAdapter<String,BaseViewHolder>(layout, list) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.adapter_order_tv,item!!)
    }


}
