/*
 * Binds StoreRecommendX entries into the same two card layouts used for attention recommendations,
 * choosing each row's layout by its numeric itemType. NORMAL rows show the deal image, praise
 * flag, discount, title, merchant, prices, distance, counters and date. ADVERTISEMENT rows show a
 * fixed default image, and HEADER rows are matched in convert but bind nothing. The attach hooks
 * pass HEADER to FullSpanUtil so rows of that type span the full width in grid-style layouts. The
 * Context from the constructor is kept for Glide.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.MultipleItem
import com.kx.cheapshopping.model.StoreRecommendX
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil

class StoreRecommendRecyclerAdapter(context: Context, list: List<StoreRecommendX>?) :
    BaseMultiItemQuickAdapter<StoreRecommendX, BaseViewHolder>(list) {
    /**
     * Assigned in init and dereferenced with !! when images are loaded in convert.
     */
    private var context: Context? = null


    init {
        this.context = context
        // Each type code is a nullable string turned into an Int, so a null or non-numeric code
        // throws here when the adapter is created.
        addItemType(
            MultipleItem.NORMAL.code!!.toInt(),
            R.layout.adapter_attention_recommend_normal
        )
        addItemType(
            MultipleItem.ADVERTISEMENT.code!!.toInt(),
            R.layout.adapter_attention_recommend_advertisement
        )

    }


    /**
     * For each holder that appears, FullSpanUtil gives the full span only when the holder's type
     * is HEADER.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        FullSpanUtil.onViewAttachedToWindow(
            holder,
            this,
            MultipleItem.HEADER.code!!.toInt()
        )
    }

    /**
     * Applies the same HEADER full-span rule when the adapter attaches, covering grid layouts.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        FullSpanUtil.onAttachedToRecyclerView(
            recyclerView, this,
            MultipleItem.HEADER.code!!.toInt()
        )
    }


    override fun convert(helper: BaseViewHolder, item: StoreRecommendX?) {
        // item!! makes a null entry throw rather than be skipped.
        when (item!!.itemType) {
            MultipleItem.NORMAL.code!!.toInt() -> {
                //图片
                val options = RequestOptions()
                    .error(R.drawable.global_shop_default_icon)
                    .placeholder(R.drawable.global_shop_default_icon)

                // centerInside is set as the default on the request manager, and the shop-icon
                // options are applied on top. The shop icon therefore stands in while loading and
                // when cheapUrl fails.
                Glide.with(context!!)
                    .setDefaultRequestOptions(
                        RequestOptions()
                            .centerInside()
                    )
                    .load(item.cheapUrl)
                    .apply(options)
                    .into(helper.getView(R.id.adapter_attention_recommend_normal_img))
                //点赞
                if (item.isThumbs != null) {
                    // Any non-null isThumbs picks the praised icon; only null shows the plain one.
                    helper.getView<ImageView>(R.id.adapter_attention_recommend_normal_praise_flag)
                        .setImageResource(R.drawable.global_praise_ok_icon)
                } else {
                    helper.getView<ImageView>(R.id.adapter_attention_recommend_normal_praise_flag)
                        .setImageResource(R.drawable.global_praise_icon)
                }

                //折扣
                if (item.discount > 0.0) {
                    // A positive discount shows as e.g. "7.5折". Zero or below hides the label, so
                    // a recycled row loses the old badge.
                    helper.getView<TextView>(R.id.adapter_attention_recommend_normal_flag).visibility =
                        View.VISIBLE
                    helper.setText(
                        R.id.adapter_attention_recommend_normal_flag,
                        item.discount.toString() + "折"
                    )
                } else {
                    helper.getView<TextView>(R.id.adapter_attention_recommend_normal_flag).visibility =
                        View.GONE
                }

                //标题
                helper.setText(R.id.adapter_attention_recommend_normal_title, item.cheapName)
                //商家
                helper.setText(R.id.adapter_attention_recommend_normal_address, item.businessName)
                //现价
                helper.setText(
                    R.id.adapter_attention_recommend_normal_price,
                    "\u00a5" + item.nowPrice.toString()
                )
                //原价
                helper.setText(
                    R.id.adapter_attention_recommend_normal_old_price,
                    "\u00a5" + item.oldPrice.toString()
                )
                //距离
                helper.setText(
                    R.id.adapter_attention_recommend_normal_distance,
                    item.distance.toString() + " km"
                )
                //浏览数
                helper.setText(
                    R.id.adapter_attention_recommend_normal_browse,
                    item.lookCount.toString()
                )
                //评论数
                helper.setText(
                    R.id.adapter_attention_recommend_normal_comment,
                    item.commentCount.toString()
                )
                //点赞数
                helper.setText(
                    R.id.adapter_attention_recommend_normal_praise,
                    item.thumbsCount.toString()
                )
                //时间
                var timeStr = ""
                // Only the date part is shown: a createTime in TimeUtils' default pattern is
                // reformatted to yyyy-MM-dd. An empty or null value leaves the label blank.
                if (!TextUtils.isEmpty(item.createTime)) {
                    val date = TimeUtils.string2Date(item.createTime)
                    timeStr = TimeUtils.date2String(date, "yyyy-MM-dd")
                }
                helper.setText(
                    R.id.adapter_attention_recommend_normal_time,
                    timeStr
                )
            }
            // Advertisement rows ignore the entry's fields and always show the bundled default
            // image.
            MultipleItem.ADVERTISEMENT.code!!.toInt() -> {
                helper.getView<ImageView>(R.id.adapter_attention_recommend_adv_img)
                    .setImageResource(R.drawable.global_adv_default_img)

            }
            // HEADER rows are recognised but left unbound.
            MultipleItem.HEADER.code!!.toInt() -> {

            }
        }
    }

}
