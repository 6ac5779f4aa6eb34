/*
 * Fills each system message row with its title and content; the caller's layout must contain
 * message_system_title and message_system_content.
 */
package com.kx.cheapshopping.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.SystemMessageX

class MessageSystemRecyclerAdapter(private val context: Context, layout: Int, list: List<SystemMessageX>?) : BaseQuickAdapter<SystemMessageX,BaseViewHolder>(layout, list) {
    override fun convert(helper: BaseViewHolder, item: SystemMessageX?) {
        // A null item is skipped, which leaves the recycled row's previous text in place.
        item?.apply {
            helper.setText(R.id.message_system_title,messageTitle)
            helper.setText(R.id.message_system_content,messageContent)
        }
    }
}
