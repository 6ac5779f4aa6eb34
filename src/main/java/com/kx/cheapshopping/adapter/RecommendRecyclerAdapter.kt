/*
 * Multi-type adapter for the recommend list, with three row kinds keyed by MultipleItem codes:
 * product rows, advertisement rows and a sticky header of filter labels. Each RecommendX's
 * itemType selects the layout registered in init, and convert fills in that layout. Rows with an
 * empty id are not bound. The header type is passed to FullSpanUtil both when the adapter attaches
 * to its RecyclerView and when each holder attaches. User actions go to the ItemListener set
 * through setItemListener: header taps pass the tapped label's TextView, and product taps pass the
 * RecommendX itself.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.MultipleItem
import com.kx.cheapshopping.model.RecommendX
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil

/**
 * 功能: 推荐使用的RecyclerViewAdapter
 */
class RecommendRecyclerAdapter(context: Context, data: List<RecommendX>?) :
    BaseMultiItemQuickAdapter<RecommendX, BaseViewHolder>(data) {

    /**
     * Used for Glide loads and colour lookups while binding.
     */
    private var context = context
    /**
     * Stays null until setItemListener is called; every click handler uses a safe call, so taps
     * before then do nothing.
     */
    internal var itemListener: ItemListener? = null

    init {
        // Type codes are strings parsed to Int, and the same parse is repeated in convert, so a
        // data item's itemType must equal one of these parsed values to get a layout. The `!!`
        // throws if a code is null.
        addItemType(MultipleItem.NORMAL.code!!.toInt(), R.layout.adapter_recommend_normal)
        addItemType(
            MultipleItem.ADVERTISEMENT.code!!.toInt(), R.layout
                .adapter_recommend_advertisement
        )
        addItemType(MultipleItem.HEADER.code!!.toInt(), R.layout.adapter_recommend_sticky_item)
    }

    //    解决悬浮 item 与 fullSpan 布局冲突
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        FullSpanUtil.onViewAttachedToWindow(
            holder,
            this, MultipleItem.HEADER.code!!.toInt()
        )
    }

    //    解决悬浮 item 与 fullSpan 布局冲突
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        FullSpanUtil.onAttachedToRecyclerView(
            recyclerView, this, MultipleItem.HEADER.code!!.toInt()
        )
    }

    /**
     * Replaces any earlier listener. Handlers already attached read the field when clicked, so
     * they pick up the new listener without a rebind.
     */
    public fun setItemListener(listener: ItemListener) {
        this.itemListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: RecommendX?) {
        // Unlike the null-tolerant let in the other adapters, a null item throws here.
        item!!.let { data ->
            if (!TextUtils.isEmpty(data.id)) {
                // An itemType that matches none of the three codes leaves the row unbound.
                when (data.itemType) {
                    MultipleItem.NORMAL.code!!.toInt() -> {
//                    商品推荐
                        val options: RequestOptions = RequestOptions()
                            .error(R.drawable.global_no_data)
                            .placeholder(R.drawable.global_no_data)
                        // The same no-data drawable serves as both the placeholder and the error
                        // image, and images are scaled centerInside by default.
                        Glide.with(context)
                            .setDefaultRequestOptions(RequestOptions().centerInside())
                            .load(data.cheapUrl).apply(options)
                            .into(helper.getView<ImageView>(R.id.adapter_recommend_normal_img))
//                    点赞标记
                        if (data.isThumbs != null) {
                            if (data.isThumbs!!) {
                                helper.getView<ImageView>(R.id.adapter_recommend_normal_praise_flag)
                                    .setImageResource(R.drawable.global_praise_ok_icon)
                            } else {
                                helper.getView<ImageView>(R.id.adapter_recommend_normal_praise_flag)
                                    .setImageResource(R.drawable.global_praise_icon)
                            }
                        } else {
                            helper.getView<ImageView>(R.id.adapter_recommend_normal_praise_flag)
                                .setImageResource(R.drawable.global_praise_icon)
                        }
//                    折扣标记
                        if (data.discount > 0.0) {
                            helper.getView<TextView>(R.id.adapter_recommend_normal_flag).visibility = View.VISIBLE
                            helper.setText(
                                R.id.adapter_recommend_normal_flag,
                                "${data.discount}折"
                            )
                        } else {
                            helper.getView<TextView>(R.id.adapter_recommend_normal_flag).visibility =
                                View.GONE
                        }
                        helper.setText(R.id.adapter_recommend_normal_title, data.cheapName)
                        helper.setText(R.id.adapter_recommend_normal_address, data.businessName)
                        helper.setText(
                            R.id.adapter_recommend_normal_price,
                            "¥${data.nowPrice}"
                        )
                        if (!TextUtils.isEmpty(data.oldPrice.toString())) {
                            SpanUtils().append("¥${data.oldPrice}")
                                .setForegroundColor(context.resources.getColor(R.color.grayFont))
                                .setStrikethrough()
                                .apply {
                                    helper.setText(
                                        R.id.adapter_recommend_normal_old_price,
                                        this.create()
                                    )
                                }
                        }
                        // Distance gets a unit suffix, e.g. "1.2" becomes "1.2 km". When it is
                        // empty the view is blanked.
                        if (!TextUtils.isEmpty(data.distance)) {
                            helper.setText(
                                R.id.adapter_recommend_normal_distance,
                                "${data.distance} km"
                            )
                        } else helper.setText(R.id.adapter_recommend_normal_distance, "")
                        // Browse, comment and like counts are shown as bare numbers, with no
                        // formatting.
                        helper.setText(
                            R.id.adapter_recommend_normal_browse,
                            data.lookCount.toString()
                        )
                        helper.setText(
                            R.id.adapter_recommend_normal_comment,
                            data.commentCount.toString()
                        )
                        helper.setText(
                            R.id.adapter_recommend_normal_praise,
                            data.thumbsCount.toString()
                        )
                        // createTime is parsed with TimeUtils.string2Date's default pattern and
                        // shown again as year-month-day only. An empty value blanks the view.
                        helper.setText(
                            R.id.adapter_recommend_normal_time,
                            if (!TextUtils.isEmpty(data.createTime)) TimeUtils.date2String(
                                TimeUtils.string2Date(data.createTime), "yyyy-MM-dd"
                            ) else ""
                        )
                        // Passes the bound RecommendX itself, so the listener gets the full record
                        // and not a position.
                        helper.getView<ConstraintLayout>(R.id.adapter_recommend_normal_con)
                            .setOnClickListener { itemListener?.normalItemClick(data) }
                    }
                    // Advertisement rows always show the bundled default image, and no field of
                    // the RecommendX is read.
                    MultipleItem.ADVERTISEMENT.code!!.toInt() -> {
//                    广告

                        helper.getView<ImageView>(R.id.adapter_recommend_adv_img)
                            .setImageResource(
                                R.drawable.global_adv_default_img
                            )
                    }
                    MultipleItem.HEADER.code!!.toInt() -> {
                        // Each of the four header labels shows the filter chosen in the item, or a
                        // fixed caption when no filter is set.
                        val type = helper.getView<TextView>(R.id.adapter_recommend_sticky_classify_flag)
                        if (TextUtils.isEmpty(data.showMainType)) {
                            type.text = "分类"
                        } else {
                            type.text = data.showMainType
                        }
                        val discount = helper.getView<TextView>(R.id.adapter_recommend_sticky_discount_flag)
                        // A discount of "不限" counts as unset, the same as empty, so the caption
                        // "折扣" comes back. The non-short-circuit `or` is harmless here because
                        // both sides are null-safe.
                        if (TextUtils.isEmpty(data.showDiscount) or (data.showDiscount == "不限")) {
                            discount.text = "折扣"
                        } else {
                            discount.text = data.showDiscount
                        }
                        val distance = helper.getView<TextView>(
                            R.id.adapter_recommend_sticky_distance_flag
                        )
                        if (TextUtils.isEmpty(data.showDistance) or (data.showDistance == "不限")) {
                            helper.setText(R.id.adapter_recommend_sticky_distance_flag, "距离")
                            distance.text = "距离"
                        } else {
                            distance.text = data.showDistance
                        }
                        val order = helper.getView<TextView>(R.id.adapter_recommend_sticky_sort_type_flag)
                        if (TextUtils.isEmpty(data.showOrder) or (data.showOrder == "不限")) {
                            order.text = "排序"
                        } else {
                            order.text = data.showOrder
                        }
                        // The listeners receive the label TextViews themselves, so the caller can
                        // change their text or style directly without rebinding the header.
                        helper.getView<ConstraintLayout>(R.id.adapter_recommend_sticky_classify)
                            .setOnClickListener { itemListener?.headerTypeClick(type) }
                        helper.getView<ConstraintLayout>(R.id.adapter_recommend_sticky_discount)
                            .setOnClickListener { itemListener?.headerDiscountClick(discount) }
                        helper.getView<ConstraintLayout>(R.id.adapter_recommend_sticky_distance)
                            .setOnClickListener { itemListener?.headerDistanceClick(distance) }
                        helper.getView<ConstraintLayout>(R.id.adapter_recommend_sticky_sort_type)
                            .setOnClickListener { itemListener?.headerOrderClick(order) }
                    }
                }
            }
        }
    }

    /**
     * Callback contract for the recommend list: four header-filter taps, plus a tap on a product
     * row.
     */
    interface ItemListener {
        fun headerTypeClick(itemView: TextView)
        fun headerDiscountClick(itemView: TextView)
        fun headerDistanceClick(itemView: TextView)
        fun headerOrderClick(itemView: TextView)
        fun normalItemClick(item: RecommendX)
    }
}
