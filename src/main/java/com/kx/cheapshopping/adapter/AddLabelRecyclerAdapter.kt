/*
 * Binds followed tags to RecyclerView cells with BRVAH's multi-type support: each item's itemType
 * picks one of the two layouts registered in init. Only normal cells are filled, with a
 * Glide-loaded logo, the tag name and an unfollow label. Cells of the other type keep their
 * layout's contents as they are.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.AddLabelTag
import com.kx.cheapshopping.model.LabelMultipleItem

/**
 * The tags and stores the user follows. A tap on a cell goes to the adapter's onItemClickListener.
 */
class AddLabelRecyclerAdapter(private val context: Context, list: List<AddLabelTag>?) :
    BaseMultiItemQuickAdapter<AddLabelTag, BaseViewHolder>(list) {

    init {
        // The enum codes are strings, so each one is turned into the Int view type here; a code
        // that is not numeric would throw while the adapter is being built.
        addItemType(LabelMultipleItem.NORMAL.code!!.toInt(), R.layout.adapter_add_label_normal)
        addItemType(LabelMultipleItem.MORE.code!!.toInt(), R.layout.adapter_add_label_header)
    }

    override fun convert(helper: BaseViewHolder, item: AddLabelTag?) {
        when (item!!.itemType) {
            LabelMultipleItem.NORMAL.code!!.toInt() -> {
                // The placeholder and the error image are the same drawable, so a logo that fails
                // to load looks the same as one still loading.
                val options = RequestOptions().error(R.drawable.global_no_data).placeholder(R.drawable.global_no_data).centerInside()
                Glide.with(context).setDefaultRequestOptions(options).load(item.tagLogo).into(helper.getView<ImageView>(R.id.adapter_add_label_img))
                helper.setText(R.id.adapter_add_label_title, item.tagName)
                // 已关注的才在此列表中
                helper.setText(R.id.adapter_add_label_follow, "取消关注")
            }
        }
    }
}
