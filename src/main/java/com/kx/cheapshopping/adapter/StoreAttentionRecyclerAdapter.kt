/*
 * Shows a list of StoreDetailTTag entries, writing each tag's name into a title view inside the
 * layout chosen by the caller.
 */
package com.kx.cheapshopping.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.StoreDetailTTag

class StoreAttentionRecyclerAdapter(context: Context,layoutId:Int, list: List<StoreDetailTTag>) :
    BaseQuickAdapter<StoreDetailTTag, BaseViewHolder>(layoutId, list) {
     private var context: Context? = null

    init {
        this.context = context
    }

    override fun convert(helper: BaseViewHolder, item: StoreDetailTTag?) {
        // item!! means a null entry in the list throws while binding.
        helper.setText(R.id.adapter_store_detail_title,item!!.tagName)

    }


}
