/*
 * Binds a list of SameRecommendX entries to a RecyclerView, choosing each row's layout by its
 * numeric itemType. NORMAL rows fill a deal card: image, praise flag, discount, title, merchant,
 * prices, distance, counters and date. ADVERTISEMENT rows show a fixed default image. The
 * constructor registers the two layouts with the base multi-type adapter, and the attach hooks
 * pass the HEADER type to FullSpanUtil so rows of that type span the full width in grid-style
 * layouts. For optional labels, convert sets both the shown and the cleared state, so a recycled
 * row does not keep an earlier entry's value.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.MultipleItem
import com.kx.cheapshopping.model.SameRecommendX
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil

class SameRecommendRecyclerAdapter(context: Context, list: List<SameRecommendX>?) :
    BaseMultiItemQuickAdapter<SameRecommendX, BaseViewHolder>(list) {
    /**
     * Set once in init from the constructor argument; convert dereferences it with !!, which
     * relies on that assignment having run.
     */
    private var context: Context? = null


    /**
     * Type codes are read from MultipleItem with !! and toInt(), so a null or non-numeric code
     * throws as soon as the adapter is built.
     */
    init {
        this.context = context
        addItemType(
            com.kx.cheapshopping.model.MultipleItem.NORMAL.code!!.toInt(),
            R.layout.adapter_attention_recommend_normal
        )
        addItemType(
            com.kx.cheapshopping.model.MultipleItem.ADVERTISEMENT.code!!.toInt(),
            R.layout.adapter_attention_recommend_advertisement
        )

    }


    /**
     * Runs for every holder as it appears; FullSpanUtil compares the holder's type with HEADER and
     * makes only rows of that type take the full span.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        FullSpanUtil.onViewAttachedToWindow(
            holder,
            this,
            com.kx.cheapshopping.model.MultipleItem.HEADER.code!!.toInt()
        )
    }

    /**
     * Applies the same HEADER full-span rule when the adapter attaches to a grid-style
     * RecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        FullSpanUtil.onAttachedToRecyclerView(
            recyclerView, this,
            com.kx.cheapshopping.model.MultipleItem.HEADER.code!!.toInt()
        )
    }


    /**
     * A null item is skipped entirely. Inside run, names such as itemType and cheapUrl resolve
     * against the item itself.
     */
    override fun convert(helper: BaseViewHolder, item: SameRecommendX?) {
        item?.run {
            when (itemType) {
                com.kx.cheapshopping.model.MultipleItem.NORMAL.code!!.toInt() -> {
                    //图片
                    val options = RequestOptions()
                        .error(R.drawable.global_no_data)
                        .placeholder(R.drawable.global_no_data)

                    // The centerInside default is set first and the placeholder/error options are
                    // applied on top. The same drawable therefore stands in while loading and when
                    // cheapUrl fails to load.
                    Glide.with(context!!)
                        .setDefaultRequestOptions(
                            RequestOptions()
                                .centerInside()
                        )
                        .load(cheapUrl)
                        .apply(options)
                        .into(helper.getView(R.id.adapter_attention_recommend_normal_img))
                    //点赞
                    if (isThumbs != null) {
                        // Any non-null isThumbs counts as praised; only null picks the plain icon.
                        helper.getView<ImageView>(R.id.adapter_attention_recommend_normal_praise_flag)
                            .setImageResource(R.drawable.global_praise_ok_icon)
                    } else {
                        helper.getView<ImageView>(R.id.adapter_attention_recommend_normal_praise_flag)
                            .setImageResource(R.drawable.global_praise_icon)
                    }

                    //折扣
                    if (discount > 0.0) {
                        // The discount is shown only when positive, e.g. 8.5 becomes "8.5折". Zero
                        // or negative hides the label with GONE, so a recycled row drops the old
                        // badge.
                        helper.getView<TextView>(R.id.adapter_attention_recommend_normal_flag).visibility =
                            View.VISIBLE
                        helper.setText(
                            R.id.adapter_attention_recommend_normal_flag,
                            discount.toString() + "折"
                        )
                    } else {
                        helper.getView<TextView>(R.id.adapter_attention_recommend_normal_flag).visibility =
                            View.GONE
                    }

                    //标题
                    helper.setText(R.id.adapter_attention_recommend_normal_title, cheapName)
                    //商家
                    helper.setText(R.id.adapter_attention_recommend_normal_address, businessName)
                    //现价
                    helper.setText(
                        R.id.adapter_attention_recommend_normal_price,
                        "\u00a5" + nowPrice.toString()
                    )
                    //原价
                    val utils = SpanUtils()
                    // The old price is built as a span, so the whole "¥" text is drawn gray and
                    // struck through, unlike the plain current price above.
                    utils.append("\u00a5$oldPrice")
                    helper.setText(
                        R.id.adapter_attention_recommend_normal_old_price, utils.setForegroundColor(
                            context!!.resources.getColor(
                                R.color.grayFont
                            )
                        ).setStrikethrough().create()
                    )
                    //距离

                    if (!TextUtils.isEmpty(distance)) {
                        // Distance gets a " km" suffix, e.g. "1.2" becomes "1.2 km". Empty or null
                        // clears the label instead of leaving a recycled value.
                        helper.setText(
                            R.id.adapter_attention_recommend_normal_distance,
                            distance.toString() + " km"
                        )
                    } else helper.setText(R.id.adapter_attention_recommend_normal_distance, "")
                    //浏览数
                    helper.setText(
                        R.id.adapter_attention_recommend_normal_browse,
                        lookCount.toString()
                    )
                    //评论数
                    helper.setText(
                        R.id.adapter_attention_recommend_normal_comment,
                        commentCount.toString()
                    )
                    //点赞数
                    helper.setText(
                        R.id.adapter_attention_recommend_normal_praise,
                        thumbsCount.toString()
                    )
                    //时间
                    var timeStr = ""
                    // Only the date part is shown: createTime is parsed with TimeUtils' default
                    // pattern and reformatted as yyyy-MM-dd. An empty or null value leaves the
                    // label blank.
                    if (!TextUtils.isEmpty(createTime)) {
                        val date = TimeUtils.string2Date(createTime)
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
                // HEADER rows are matched here but bind nothing.
                MultipleItem.HEADER.code!!.toInt() -> {

                }
            }
        }
    }

}
