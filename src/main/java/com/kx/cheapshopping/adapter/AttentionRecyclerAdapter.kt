/*
 * Binds each AttentionTag to a list row through BaseQuickAdapter's convert callback, loading the
 * tag logo with Glide and setting the title text.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.AttentionTag

class AttentionRecyclerAdapter constructor(
    private var context: Context,
    layoutId: Int,
    list: MutableList<AttentionTag>
) : BaseQuickAdapter<AttentionTag, BaseViewHolder>(layoutId, list) {

    override fun convert(helper: BaseViewHolder, item: AttentionTag?) {
        // item!! throws if a null item is bound; an empty or null logo URL skips the Glide load
        // and leaves the image view as it is.
        if (!TextUtils.isEmpty(item!!.tagLogo)) {
            Glide.with(context).load(item.tagLogo)
                .into(helper.getView<ImageView>(R.id.adapter_attention_img))
        }
        if (!TextUtils.isEmpty(item.tagName)) {
            helper.setText(R.id.adapter_attention_title, item.tagName)
        }
    }
}
