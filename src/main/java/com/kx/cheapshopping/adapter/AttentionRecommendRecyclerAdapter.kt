/*
 * Feeds a RecyclerView of three kinds of rows, chosen per item by its itemType: deal cards, advert
 * slots and a sticky filter header. convert fills each kind from an AttentionRecommendX and binds
 * nothing for an item whose id is empty. Taps do nothing here; they are forwarded to the single
 * ItemListener given through setItemListener, and while none is set every tap is ignored.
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
import com.kx.cheapshopping.model.AttentionRecommendX
import com.kx.cheapshopping.model.MultipleItem
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil

/**
 * 功能: 关注使用的RecyclerViewAdapter
 */
class AttentionRecommendRecyclerAdapter(context: Context, data: MutableList<AttentionRecommendX>?) :
    BaseMultiItemQuickAdapter<AttentionRecommendX, BaseViewHolder>(data) {

    /**
     * Kept for Glide loads and for reading the strikethrough colour from resources.
     */
    private var context = context
    /**
     * Null until setItemListener is called; every click lambda calls it through ?. so taps before
     * then do nothing.
     */
    private var itemListener: ItemListener? = null

    init {
        addItemType(MultipleItem.NORMAL.code!!.toInt(), R.layout.adapter_attention_recommend_normal)
        addItemType(
            MultipleItem.ADVERTISEMENT.code!!.toInt(), R.layout
                .adapter_attention_recommend_advertisement
        )
        addItemType(MultipleItem.HEADER.code!!.toInt(), R.layout.adapter_attention_sticky_item)
    }

    //    解决悬浮 item 与 fullSpan 布局冲突
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        FullSpanUtil.onViewAttachedToWindow(holder, this, MultipleItem.HEADER.code!!.toInt())
    }

    //    解决悬浮 item 与 fullSpan 布局冲突
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Both FullSpanUtil calls get the same header code that init registers for the HEADER
        // layout, so changing one of them without the others breaks the header's span handling.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, MultipleItem.HEADER.code!!.toInt())
    }

    /**
     * Replaces any earlier listener; rows that are already bound also use the new one, because
     * each click lambda reads this field when the tap happens.
     */
    fun setItemListener(listener: ItemListener) {
        this.itemListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: AttentionRecommendX?) {
        item!!.let { data ->
            if (!TextUtils.isEmpty(data.id)) {
                when (data.itemType) {
                    MultipleItem.NORMAL.code!!.toInt() -> {
//                    商品推荐
                        val options: RequestOptions = RequestOptions()
                            .error(R.drawable.global_no_data)
                            .placeholder(R.drawable.global_no_data)
                        // centerInside is set as this request manager's default, and the error and
                        // placeholder options from apply are laid over it for this load.
                        Glide.with(context)
                            .setDefaultRequestOptions(RequestOptions().centerInside())
                            .load(data.cheapUrl).apply(options)
                            .into(helper.getView<ImageView>(R.id.adapter_attention_recommend_normal_img))
//                    点赞标记
                        helper.getView<ImageView>(R.id.adapter_attention_recommend_normal_praise_flag)
                            .setImageResource(
                                if (data.isThumbs == true) R.drawable.global_praise_ok_icon
                                else R.drawable.global_praise_icon
                            )
//                    折扣标记
                        val flag = helper.getView<TextView>(R.id.adapter_attention_recommend_normal_flag)
                        // Example: a discount of 8.5 shows "8.5折", and 8.0 shows "8.0折"; 0.0 or
                        // any negative value hides the badge with GONE, so it takes no space.
                        if (data.discount > 0.0) {
                            flag.visibility = View.VISIBLE
                            flag.text = "${data.discount}折"
                        } else {
                            flag.visibility = View.GONE
                        }
                        helper.setText(R.id.adapter_attention_recommend_normal_title, data.cheapName)
                        helper.setText(R.id.adapter_attention_recommend_normal_address, data.businessName)
                        // Prices use Double's default text form, so 12.5 shows ¥12.5 and 12.0
                        // shows ¥12.0, not ¥12.50.
                        helper.setText(R.id.adapter_attention_recommend_normal_price, "¥${data.nowPrice}")
                        SpanUtils().append("¥${data.oldPrice}")
                            .setForegroundColor(context.resources.getColor(R.color.grayFont))
                            .setStrikethrough()
                            .apply {
                                helper.setText(R.id.adapter_attention_recommend_normal_old_price, this.create())
                            }
                        // An empty or null distance writes an empty string instead of leaving the
                        // view alone, so a recycled row does not keep the previous item's
                        // distance; "1.2" shows as "1.2 km".
                        if (!TextUtils.isEmpty(data.distance)) {
                            helper.setText(R.id.adapter_attention_recommend_normal_distance, "${data.distance} km")
                        } else helper.setText(R.id.adapter_attention_recommend_normal_distance, "")
                        helper.setText(R.id.adapter_attention_recommend_normal_browse, data.lookCount.toString())
                        helper.setText(R.id.adapter_attention_recommend_normal_comment, data.commentCount.toString())
                        helper.setText(R.id.adapter_attention_recommend_normal_praise, data.thumbsCount.toString())
                        // createTime is parsed with TimeUtils' default pattern and written back as
                        // year-month-day only; an empty value gives an empty label.
                        helper.setText(
                            R.id.adapter_attention_recommend_normal_time,
                            if (!TextUtils.isEmpty(data.createTime)) TimeUtils.date2String(
                                TimeUtils.string2Date(data.createTime), "yyyy-MM-dd"
                            ) else ""
                        )
                        // The whole card is the tap target, and the listener gets the item this
                        // row was last bound to.
                        helper.itemView.setOnClickListener { itemListener?.normalItemClick(data) }
                    }
                    // Every advert row shows the same bundled image; none of the item's fields are
                    // read.
                    MultipleItem.ADVERTISEMENT.code!!.toInt() -> {
//                    广告
                        helper.getView<ImageView>(R.id.adapter_attention_recommend_adv_img)
                            .setImageResource(R.drawable.global_adv_default_img)
                    }
                    // 筛选条: an empty or "不限" selection shows the filter's own name
                    MultipleItem.HEADER.code!!.toInt() -> {
                        val type = helper.getView<TextView>(R.id.adapter_attention_sticky_classify_flag)
                        // Unlike the three labels below, the category label checks only for empty,
                        // so a category of "不限" is shown as it stands.
                        type.text = if (TextUtils.isEmpty(data.showMainType)) "分类" else data.showMainType
                        val discount = helper.getView<TextView>(R.id.adapter_attention_sticky_discount_flag)
                        discount.text =
                            if (TextUtils.isEmpty(data.showDiscount) || data.showDiscount == "不限") "折扣"
                            else data.showDiscount
                        val distance = helper.getView<TextView>(R.id.adapter_attention_sticky_distance_flag)
                        distance.text =
                            if (TextUtils.isEmpty(data.showDistance) || data.showDistance == "不限") "距离"
                            else data.showDistance
                        val order = helper.getView<TextView>(R.id.adapter_attention_sticky_sort_type_flag)
                        order.text =
                            if (TextUtils.isEmpty(data.showOrder) || data.showOrder == "不限") "排序"
                            else data.showOrder
                        // Each header callback receives the label TextView, not the item, so a
                        // handler can change the shown text directly; the next bind overwrites it
                        // from the item's show fields.
                        helper.getView<ConstraintLayout>(R.id.adapter_attention_sticky_classify)
                            .setOnClickListener { itemListener?.headerTypeClick(type) }
                        helper.getView<ConstraintLayout>(R.id.adapter_attention_sticky_discount)
                            .setOnClickListener { itemListener?.headerDiscountClick(discount) }
                        helper.getView<ConstraintLayout>(R.id.adapter_attention_sticky_distance)
                            .setOnClickListener { itemListener?.headerDistanceClick(distance) }
                        helper.getView<ConstraintLayout>(R.id.adapter_attention_sticky_sort_type)
                            .setOnClickListener { itemListener?.headerOrderClick(order) }
                    }
                }
            }
        }
    }

    /**
     * Header callbacks pass the tapped label view, and only normalItemClick passes data; advert
     * rows have no callback.
     */
    interface ItemListener {
        fun headerTypeClick(itemView: TextView)
        fun headerDiscountClick(itemView: TextView)
        fun headerDistanceClick(itemView: TextView)
        fun headerOrderClick(itemView: TextView)
        fun normalItemClick(item: AttentionRecommendX)
    }
}
