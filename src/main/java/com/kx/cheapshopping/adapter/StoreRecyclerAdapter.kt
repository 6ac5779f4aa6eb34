/*
 * Binds a mixed list of RecommendX records into three row layouts: store offers, advertisement
 * placeholders and a sticky filter header. Each item's itemType is matched against the
 * MultipleItem codes to pick its layout. The init block registers one layout per code, and convert
 * fills a recycled holder on every bind according to that type. Both attach callbacks make header
 * rows span the full row through FullSpanUtil. Taps go to an optional ItemListener set through
 * setItemListener, and while none is set, taps do nothing.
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
 * The constructor list goes to the base adapter and is also kept as a field, so convert can
 * compare a holder's position against its size.
 */
class StoreRecyclerAdapter(context: Context, private var list: MutableList<RecommendX>) :
    BaseMultiItemQuickAdapter<RecommendX, BaseViewHolder>(list) {
    /**
     * Stays null until setItemListener is called. Every click lambda reads it at tap time, so a
     * listener set after binding still gets taps.
     */
    private var itemListener: ItemListener? = null

    /**
     * Header callbacks receive the label TextView of the tapped filter, not the clicked container,
     * so the receiver can change the shown text directly.
     */
    interface ItemListener {
        fun headerDistanceClick(itemView: TextView)
        fun headerTypeClick(itemView: TextView)
        fun headerOrderClick(itemView: TextView)
        fun headerDiscountClick(itemView: TextView)

        fun normalItemClick(item: RecommendX)
    }

    /**
     * Assigned from the constructor argument in init and dereferenced with !! in convert for Glide
     * and color lookups.
     */
    private var context: Context? = null

    /**
     * Each code is unwrapped with !! before toInt, so a null code throws while the adapter is
     * being constructed.
     */
    init {
        this.context = context
        addItemType(MultipleItem.NORMAL.code!!.toInt(), R.layout.adapter_store_normal)
        addItemType(MultipleItem.ADVERTISEMENT.code!!.toInt(), R.layout.adapter_store_advertisement)
        addItemType(MultipleItem.HEADER.code!!.toInt(), R.layout.adapter_recommend_sticky_item)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        FullSpanUtil.onViewAttachedToWindow(holder, this, MultipleItem.HEADER.code!!.toInt()) // 让头部条目占满整行
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, MultipleItem.HEADER.code!!.toInt()) // 让头部条目占满整行
    }

    fun setItemListener(itemListener: ItemListener) {
        this.itemListener = itemListener
    }

    /**
     * Holders are recycled, so each branch sets every view it uses on each bind. The discount flag
     * is made VISIBLE first, which shows it again on a row reused from an item without a discount.
     */
    override fun convert(helper: BaseViewHolder, item: RecommendX) {
        when (item.itemType) {
            MultipleItem.NORMAL.code!!.toInt() -> {
                // Both loading and failure show the same no-data drawable, and centerInside is set
                // as the default options on the request manager before each load.
                val options =
                    RequestOptions().error(R.drawable.global_no_data)
                        .placeholder(R.drawable.global_no_data)
                Glide.with(context!!).setDefaultRequestOptions(RequestOptions().centerInside()).load(item.cheapUrl)
                    .apply(options).into(helper.getView<ImageView>(R.id.adapter_store_normal_img))
                // isThumbs is nullable, and null is treated like false, showing the plain praise
                // icon.
                if (item.isThumbs != null && item.isThumbs!!)
                    helper.getView<ImageView>(R.id.adapter_store_normal_praise_flag).setImageResource(R.drawable.global_praise_ok_icon) else helper.getView<ImageView>(
                    R.id.adapter_store_normal_praise_flag
                ).setImageResource(R.drawable.global_praise_icon)
                helper.getView<TextView>(R.id.adapter_store_normal_flag).visibility = View.VISIBLE
                // A discount of 8 shows "8折", and 0 or any negative value hides the flag.
                if (item.discount > 0) helper.setText(
                    R.id.adapter_store_normal_flag,
                    item.discount.toString() + "折"
                ) else helper.getView<TextView>(R.id.adapter_store_normal_flag).visibility = View.GONE
                helper.setText(R.id.adapter_store_normal_title, item.cheapName)
                helper.setText(R.id.adapter_store_normal_address, item.businessName)
                helper.setText(R.id.adapter_store_normal_price, "¥" + "${item.nowPrice}")
                if (!TextUtils.isEmpty("${item.oldPrice}")) {
                    val spannableString = SpanUtils()
                        .append("¥" + "${item.oldPrice}")
                        .setForegroundColor(context!!.resources.getColor(R.color.grayFont))
                        .setStrikethrough()
                        .create()
                    helper.setText(R.id.adapter_store_normal_old_price, spannableString)
                }
                // A distance of "1.2" reads "1.2 km". When it is empty, the view is blanked.
                if (!TextUtils.isEmpty(item.distance)) {
                    helper.setText(R.id.adapter_store_normal_distance, "${item.distance} km")
                } else helper.setText(R.id.adapter_store_normal_distance, "")
                helper.setText(R.id.adapter_store_normal_browse, "${item.lookCount}")
                helper.setText(R.id.adapter_store_normal_comment, "${item.commentCount}")
                helper.setText(R.id.adapter_store_normal_praise, "${item.thumbsCount}")
                // The time starts empty, so a recycled row never keeps an older date. A non-empty
                // createTime is parsed by string2Date with its default pattern and printed again
                // as yyyy-MM-dd, which drops the time of day.
                var time = ""
                if (!TextUtils.isEmpty(item.createTime)) {
                    time = TimeUtils.date2String(TimeUtils.string2Date(item.createTime), "yyyy-MM-dd")
                }
                helper.setText(R.id.adapter_store_normal_time, time)
                val line = helper.getView<View>(R.id.adapter_store_normal_line)
                // The header view comes first, so the last row sits at position list.size.
                line.visibility = if (helper.position == list.size) View.GONE else View.VISIBLE
                // The listener is replaced on every bind and captures this item, so a reused row
                // reports the item it currently shows.
                helper.getView<ConstraintLayout>(R.id.adapter_store_normal_con).setOnClickListener {
                    if (itemListener != null) itemListener!!.normalItemClick(item)
                }
            }
            // Advertisement rows always show the bundled default image and read no item fields.
            MultipleItem.ADVERTISEMENT.code!!.toInt() -> {
                helper.getView<ImageView>(R.id.adapter_store_adv_img).setImageResource(R.drawable.global_adv_default_img)
            }
            // Each header label falls back to a fixed default when its show* field is empty. For
            // discount and distance, the value "不限" also falls back to the default. Otherwise the
            // label shows the field's text as given.
            MultipleItem.HEADER.code!!.toInt() -> {
                helper.getView<ConstraintLayout>(R.id.adapter_recommend_sticky_distance).visibility = View.GONE
                val typeTv = helper.getView<TextView>(R.id.adapter_recommend_sticky_classify_flag)
                if (TextUtils.isEmpty(item.showMainType)) typeTv.text = "分类"
                else typeTv.text = item.showMainType
                val discountTv = helper.getView<TextView>(R.id.adapter_recommend_sticky_discount_flag)
                if (TextUtils.isEmpty(item.showDiscount) or (item.showDiscount == "不限")) discountTv.text =
                    "折扣"
                else
                    discountTv.text = item.showDiscount
                val distanceTv = helper.getView<TextView>(R.id.adapter_recommend_sticky_distance_flag)
                if (TextUtils.isEmpty(item.showDistance) || item.showDistance == "不限") {
                    helper.setText(R.id.adapter_recommend_sticky_distance_flag, "距离")
                    distanceTv.text = "距离"
                } else
                    distanceTv.text = item.showDistance
                val orderTv = helper.getView<TextView>(R.id.adapter_recommend_sticky_sort_type_flag)
                if (TextUtils.isEmpty(item.showOrder)) {
                    orderTv.text = "排序"
                } else
                    orderTv.text = item.showOrder
                // Each filter container passes its own label TextView, looked up in this bind, to
                // the matching listener method.
                helper.getView<ConstraintLayout>(R.id.adapter_recommend_sticky_classify).setOnClickListener {
                    if (itemListener != null) itemListener!!.headerTypeClick(typeTv)
                }
                helper.getView<ConstraintLayout>(R.id.adapter_recommend_sticky_discount).setOnClickListener {
                    if (itemListener != null) itemListener!!.headerDiscountClick(discountTv)
                }
                helper.getView<ConstraintLayout>(R.id.adapter_recommend_sticky_distance).setOnClickListener {
                    if (itemListener != null) itemListener!!.headerDistanceClick(distanceTv)
                }
                helper.getView<ConstraintLayout>(R.id.adapter_recommend_sticky_sort_type).setOnClickListener {
                    if (itemListener != null) itemListener!!.headerOrderClick(orderTv)
                }
            }
        }
    }
}
