/*
 * Binds RecommendHistoryBean entries to rows of a recycler list and makes each row open a store
 * screen. convert loads the image with Glide, sets the praise icon and discount label, and shows
 * or hides both price fields based on nowPrice. It then fills in the text and counts and attaches
 * a click listener that routes on type. A null item leaves the row unchanged.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.RecommendHistoryBean
import com.kx.cheapshopping.ui.activity.shop.StoreActivity
import com.kx.cheapshopping.ui.activity.shop.StoreDetailActivity

class HistoryRecyclerAdapter constructor(
    private var context: Context,
    layout: Int,
    list: List<RecommendHistoryBean>?
) : BaseQuickAdapter<RecommendHistoryBean, BaseViewHolder>(layout, list) {

    override fun convert(helper: BaseViewHolder, item: RecommendHistoryBean?) {
        item?.apply {
            // The same drawable is shown while the image loads and when the load fails.
            val options = RequestOptions()
                .error(R.drawable.global_no_data)
                .placeholder(R.drawable.global_no_data)

            Glide.with(context).setDefaultRequestOptions(RequestOptions().centerInside()).load(this.cheapUrl)
                .apply(options)
                .into(helper.getView<ImageView>(R.id.adapter_history_normal_img))

            // A null isThumbs or "1" shows the plain praise icon; any other value shows the
            // praised one.
            if (this.isThumbs == null || this.isThumbs == "1") {
                helper.getView<ImageView>(R.id.adapter_history_normal_praise_flag)
                    .setImageResource(R.drawable.global_praise_icon)
            } else {
                helper.getView<ImageView>(R.id.adapter_history_normal_praise_flag)
                    .setImageResource(R.drawable.global_praise_ok_icon)
            }


            // A discount of 7 shows "7折"; zero or less hides the label with GONE.
            if ((this.discount > 0)) {
                helper.getView<TextView>(R.id.adapter_history_normal_flag).visibility = View.VISIBLE
                helper.setText(R.id.adapter_history_normal_flag, this.discount.toString() + "折")
            } else {
                helper.getView<TextView>(R.id.adapter_history_normal_flag).visibility = View.GONE
            }

            helper.setText(R.id.adapter_history_normal_title, this.cheapName)
            helper.setText(R.id.adapter_history_normal_address, this.businessName)

            // Only a positive nowPrice shows the current price, so 15 becomes "¥15"; zero or a
            // negative value hides it.
            if (this.nowPrice >0) {
                helper.getView<TextView>(R.id.adapter_history_normal_price).visibility = View.VISIBLE
                helper.setText(R.id.adapter_history_normal_price, "¥" + this.nowPrice)
            }else{
                helper.getView<TextView>(R.id.adapter_history_normal_price).visibility = View.GONE
            }

            // The struck-through old price also depends on nowPrice, so a row with a nowPrice of 0
            // hides both prices, whatever oldPrice holds.
            if (this.nowPrice >0) {
                val spanUtil = SpanUtils()
                    .append("¥" + this.oldPrice)
                    .setForegroundColor(context.resources.getColor(R.color.grayFont))
                    .setStrikethrough()
                helper.getView<TextView>(R.id.adapter_history_normal_old_price).visibility = View.VISIBLE
                helper.setText(R.id.adapter_history_normal_old_price, spanUtil.create())
            }else{
                helper.getView<TextView>(R.id.adapter_history_normal_old_price).visibility = View.GONE
            }
            // An empty or null distance clears the field instead of keeping text from a recycled
            // row.
            if (!TextUtils.isEmpty(this.distance)) {
                helper.setText(R.id.adapter_history_normal_distance, this.distance + " km")
            } else helper.setText(R.id.adapter_history_normal_distance, "")
            // Counts are converted with toInt() and then to strings, so setText shows them as text
            // rather than treating them as string resource ids.
            helper.setText(R.id.adapter_history_normal_browse, this.lookCount.toInt().toString())
            helper.setText(R.id.adapter_history_normal_comment, this.commentCount.toInt().toString())
            helper.setText(R.id.adapter_history_normal_praise, this.thumbsCount.toInt().toString())
            helper.setText(R.id.adapter_history_normal_time, this.createTime)

            helper.getView<ConstraintLayout>( R.id.adapter_history_normal_con).setOnClickListener {
                // "1" opens StoreDetailActivity and "2" opens StoreActivity, both with ids as the
                // "id" extra. This is the reverse of the channel mapping in
                // CommentMineRecyclerAdapter, and any other type does nothing on tap.
                when (this.type) {
                    "1" -> {
                        val intent: Intent = Intent(context, StoreDetailActivity::class.java)
                        intent.putExtra("id", this.ids)
                        context.startActivity(intent)
                    }
                    "2" -> {
                        val intent = Intent(context, StoreActivity::class.java)
                        intent.putExtra("id", this.ids)
                        context.startActivity(intent)
                    }
                }
            }


        }
    }
}
