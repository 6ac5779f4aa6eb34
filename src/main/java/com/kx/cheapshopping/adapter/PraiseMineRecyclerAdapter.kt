/*
 * Binds each PraiseMineX record into one row of a list of liked items: the replier's avatar and
 * name, the original message text, and a product card with image, name and price. The price is one
 * SpanUtils string: the current price in red, followed by the old price in grey and struck
 * through. Tapping the product card opens a screen chosen by commentChannel, passing an id under
 * the "id" extra. The Context given to the constructor serves both the Glide image loads and the
 * activity starts.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.PraiseMineX
import com.kx.cheapshopping.ui.activity.shop.StoreActivity
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity

/**
 * 功能: 我赞过的Adapter
 */
class PraiseMineRecyclerAdapter(
    private var context: Context,
    layoutResId: Int,
    data: MutableList<PraiseMineX>?
) : BaseQuickAdapter<PraiseMineX, BaseViewHolder>(layoutResId, data) {

    /**
     * Nothing is bound for a null item.
     */
    override fun convert(holder: BaseViewHolder, item: PraiseMineX?) {
        item?.let {
            Glide.with(context).load(it.replyHeadUrl)
                .into(holder.getView<ImageView>(R.id.adapter_praise_mine_img))
            holder.setText(R.id.adapter_praise_mine_name, it.replyName)
            holder.setText(
                R.id.adapter_praise_mine_content,
                it.oldMessageContent
            )
            Glide.with(context).load(it.pictureUrl)
                .into(holder.getView<ImageView>(R.id.adapter_praise_mine_shop_img))
            holder.setText(R.id.adapter_praise_mine_shop_name, it.name)
            // The two price parts are joined with no separator. For example, nowPrice 12 and
            // oldPrice 20 give " ¥ 12¥ 20", where " ¥ 12" is red and "¥ 20" is grey with a line
            // through it.
            SpanUtils().append(" ¥ " + it.nowPrice)
                .setForegroundColor(context.resources.getColor(R.color.redFont))
                .also { span ->
                    if (!TextUtils.isEmpty(it.oldPrice.toString())) {
                        span.append("¥ " + it.oldPrice)
                            .setStrikethrough()
                            .setForegroundColor(context.resources.getColor(R.color.a6))
                    }
                }.apply {
                    holder.setText(
                        R.id.adapter_praise_mine_shop_price,
                        this.create()
                    )
                }
            // The listener is set again on every bind, so a recycled row always opens the item it
            // currently shows. Channel "1" opens StoreActivity with businessId, channel "2" opens
            // StoreDetailActivity with cheapId, and any other value ignores the tap.
            holder.getView<ConstraintLayout>(R.id.adapter_praise_mine_shop_con)
                .setOnClickListener { _ ->
                    when (item.commentChannel) {
                        "1" -> {
                            context.startActivity(
                                Intent(
                                    context,
                                    StoreActivity::class.java
                                ).apply {
                                    putExtra("id", item.businessId)
                                })
                        }
                        "2" -> {
                            context.startActivity(
                                Intent(
                                    context,
                                    StoreDetailActivity::class.java
                                ).apply { putExtra("id", item.cheapId) })
                        }
                    }
                }
        }
    }

}
