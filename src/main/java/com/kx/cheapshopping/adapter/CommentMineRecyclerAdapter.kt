/*
 * Binds CommentMineX entries to rows that show the replier's avatar, name and original message,
 * plus a shop card with a picture, name and prices. Tapping the card opens a store screen chosen
 * by commentChannel and passes the matching id as the "id" extra.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.content.Intent
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.CommentMineX
import com.kx.cheapshopping.ui.activity.shop.StoreActivity
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity

class CommentMineRecyclerAdapter constructor(
    private var context: Context,
    layout: Int,
    list: MutableList<CommentMineX>?
) : BaseQuickAdapter<CommentMineX, BaseViewHolder>(layout, list) {

    override fun convert(helper: BaseViewHolder, item: CommentMineX?) {
        item?.apply {
            Glide.with(context).load(this.replyHeadUrl).into(helper.getView<ImageView>(R.id.adapter_comment_mine_img))

            helper.setText(R.id.adapter_comment_mine_name,this.replyName)
            helper.setText(R.id.adapter_comment_mine_content,this.oldMessageContent)

            Glide.with(context).load(this.pictureUrl).into(helper.getView<ImageView>(R.id.adapter_comment_mine_shop_img))
            helper.setText(R.id.adapter_comment_mine_shop_name,this.name)
            // SpanUtils style calls apply to the segment appended just before them, so " ¥ 12" is
            // red while "¥ 20" is gray and struck through.
            var spanUtil = SpanUtils()
                .append(" ¥ "+this.nowPrice)
                .setForegroundColor(context.resources.getColor(R.color.redFont))
                .append("¥ "+this.oldPrice)
                .setStrikethrough()
                .setForegroundColor(context.resources.getColor(R.color.a6))
            helper.setText(R.id.adapter_comment_mine_shop_price,spanUtil.create())

            helper.getView<ConstraintLayout>(R.id.adapter_comment_mine_shop_con).setOnClickListener {
                // "1" opens StoreActivity with businessId, and "2" opens StoreDetailActivity with
                // cheapId; for any other channel the tap does nothing.
                when (this.commentChannel) {
                    "1" -> {
                        val intent = Intent(context, StoreActivity::class.java)
                        intent.putExtra("id", this.businessId)
                        context.startActivity(intent)
                    }
                    "2" -> {
                        val intent: Intent = Intent(context, StoreDetailActivity::class.java)
                        // cheapId is converted to a String, so the detail screen receives the id
                        // as text; for example, 42 becomes "42".
                        intent.putExtra("id", this.cheapId.toString() + "")
                        context.startActivity(intent)
                    }
                }
            }


        }
    }
}
