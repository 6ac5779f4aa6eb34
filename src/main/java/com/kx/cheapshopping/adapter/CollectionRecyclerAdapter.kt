/*
 * Binds CollectionX entries to rows of a recycler list. For each item, convert loads the product
 * image with Glide, picks the praise icon from isThumbs, shows or hides a discount label, and
 * fills in the title, business, prices, distance, counts and time. A null item leaves the row
 * unchanged.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.CollectionX

class CollectionRecyclerAdapter constructor(
    private var context: Context,
    layout: Int,
    list: MutableList<CollectionX>?
) : BaseQuickAdapter<CollectionX, BaseViewHolder>(layout, list) {

    override fun convert(helper: BaseViewHolder, item: CollectionX?) {
        item?.apply {
            // The same drawable serves as the placeholder while the image loads and as the error
            // image when the load fails.
            val options = RequestOptions()
                .error(R.drawable.global_no_data)
                .placeholder(R.drawable.global_no_data)

            Glide.with(context).setDefaultRequestOptions(RequestOptions().centerInside()).load(this.cheapUrl)
                .apply(options)
                .into(helper.getView<ImageView>(R.id.adapter_collection_normal_img))

            // A null isThumbs or "1" shows the plain praise icon; any other value, such as "0",
            // shows the praised icon.
            if (this.isThumbs == null || this.isThumbs == "1") {
                helper.getView<ImageView>(R.id.adapter_collection_normal_praise_flag)
                    .setImageResource(R.drawable.global_praise_icon)
            } else {
                helper.getView<ImageView>(R.id.adapter_collection_normal_praise_flag)
                    .setImageResource(R.drawable.global_praise_ok_icon)
            }


            // A discount of 8 shows "8折"; zero or less hides the label with GONE, so it takes no
            // layout space.
            if ((this.discount > 0)) {
                helper.getView<TextView>(R.id.adapter_collection_normal_flag).visibility = View.VISIBLE
                helper.setText(R.id.adapter_collection_normal_flag, this.discount.toString() + "折")
            } else {
                helper.getView<TextView>(R.id.adapter_collection_normal_flag).visibility = View.GONE
            }

            helper.setText(R.id.adapter_collection_normal_title, this.cheapName)
            helper.setText(R.id.adapter_collection_normal_address, this.businessName)
            helper.setText(R.id.adapter_collection_normal_price, "¥" + this.nowPrice)

            if (!TextUtils.isEmpty(this.oldPrice.toString())) {
                // The old price is drawn gray and struck through, for example "¥99", next to the
                // current price.
                val spanUtil = SpanUtils()
                    .append("¥" + this.oldPrice)
                    .setForegroundColor(context.resources.getColor(R.color.grayFont))
                    .setStrikethrough()
                helper.setText(R.id.adapter_collection_normal_old_price, spanUtil.create())
            }
            // A distance of "1.2" shows "1.2 km"; an empty or null distance clears the text rather
            // than leaving a previous row's value.
            if (!TextUtils.isEmpty(this.distance)) {
                helper.setText(R.id.adapter_collection_normal_distance, this.distance + " km")
            } else helper.setText(R.id.adapter_collection_normal_distance, "")
            // Counts are turned into strings so that setText takes them as text and not as a
            // string resource id.
            helper.setText(R.id.adapter_collection_normal_browse, this.lookCount.toString())
            helper.setText(R.id.adapter_collection_normal_comment, this.commentCount.toString())
            helper.setText(R.id.adapter_collection_normal_praise, this.thumbsCount.toString())
            helper.setText(R.id.adapter_collection_normal_time, this.createTime)
        }
    }
}
