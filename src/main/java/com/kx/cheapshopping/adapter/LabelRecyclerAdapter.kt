/*
 * Binds LabelRecommendX rows into two layouts chosen by each item's type. NORMAL rows get a full
 * card with logo, praise icon, discount badge, prices, distance and counters. HEADER rows are
 * inflated but left unbound. The init block registers the type-to-layout pairs that
 * BaseMultiItemQuickAdapter uses when it creates holders. Both attach hooks hand the HEADER type
 * to FullSpanUtil after the base class has run. All binding happens in convert, which the base
 * adapter calls once for each bound position.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.LabelRecommendX
import com.kx.cheapshopping.model.MultipleItem
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil

class LabelRecyclerAdapter(private val context: Context,list:List<LabelRecommendX>) : BaseMultiItemQuickAdapter<LabelRecommendX,BaseViewHolder>(list) {

    init {
        addItemType(MultipleItem.NORMAL.code!!.toInt(), R.layout.adapter_label_normal)
        addItemType(MultipleItem.HEADER.code!!.toInt(), R.layout.adapter_label_sticky_item_plus)
    }

    /**
     * Super runs first so the base adapter's attach handling is kept; FullSpanUtil then receives
     * the holder with the HEADER type, just as it receives the RecyclerView in
     * onAttachedToRecyclerView.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        FullSpanUtil.onViewAttachedToWindow(holder, this, MultipleItem.HEADER.code!!.toInt());

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        FullSpanUtil.onAttachedToRecyclerView(recyclerView,this,MultipleItem.HEADER.code!!.toInt())

    }

    override fun convert(helper: BaseViewHolder, item: LabelRecommendX?) {
        // item!! throws on a null element; an item whose type equals neither code binds nothing.
        when(item!!.getItemType()){
            MultipleItem.NORMAL.code!!.toInt()->{
                //正常item
                val options=RequestOptions().error(R.drawable.global_no_data).placeholder(R.drawable.global_no_data)
                // centerInside is set as the default option and error/placeholder are applied to
                // this request, so a null or failed logo shows global_no_data.
                Glide.with(context)
                    .setDefaultRequestOptions(RequestOptions().centerInside())
                    .load(item.businessLogo)
                    .apply(options)
                    .into(helper.getView<ImageView>(R.id.adapter_label_normal_img))

                // Null and false both show global_praise_icon and only true shows
                // global_praise_ok_icon; setting the icon in every branch overwrites whatever the
                // recycled holder last showed.
                if(item.isThumbs!=null){
                    if(item.isThumbs!!){
                        helper.getView<ImageView>(R.id.adapter_label_normal_praise_flag).setImageResource(R.drawable.global_praise_ok_icon)
                    }else{
                        helper.getView<ImageView>(R.id.adapter_label_normal_praise_flag).setImageResource(R.drawable.global_praise_icon)
                    }
                }else{
                    helper.getView<ImageView>(R.id.adapter_label_normal_praise_flag).setImageResource(R.drawable.global_praise_icon)
                }

                // Visibility is set in both branches because holders are recycled; a discount of 8
                // shows "8折", while 0 or below hides the badge.
                if(item.discount>0) {
                    helper.getView<TextView>(R.id.adapter_label_normal_flag).visibility=View.VISIBLE
                    helper.setText(R.id.adapter_label_normal_flag,"${item.discount}折")
                }
                else helper.getView<TextView>(R.id.adapter_label_normal_flag).visibility=View.GONE

                helper.setText(R.id.adapter_label_normal_title,item.cheapName)
                helper.setText(R.id.adapter_label_normal_address,item.address)
                helper.setText(R.id.adapter_label_normal_price,"¥${item.nowPrice}")


                // The old price gets grayFont colour and a strikethrough, so 12 appears as a
                // struck-out "¥12" next to the current price.
                if(!TextUtils.isEmpty(item.oldPrice.toString())){
                    helper.setText(
                        R.id.adapter_label_normal_old_price,
                        SpanUtils().append("¥${item.oldPrice}")
                        .setForegroundColor(context.resources.getColor(R.color.grayFont))
                        .setStrikethrough()
                        .create()
                    )
                }

                // When distance is null or empty the view is blanked; "2.5" shows as "2.5 km".
                if(!TextUtils.isEmpty(item.distance)) helper.setText(R.id.adapter_label_normal_distance,"${item.distance} km")
                else helper.setText(R.id.adapter_label_normal_distance,"")

                helper.setText(R.id.adapter_label_normal_browse,item.lookCount.toString())
                helper.setText(R.id.adapter_label_normal_comment,item.commentCount.toString())
                helper.setText(R.id.adapter_label_normal_praise,item.thumbsCount.toString())
                helper.setText(R.id.adapter_label_normal_time,item.createTime)
            }

            MultipleItem.HEADER.code!!.toInt()->{
                //悬浮头部标题
            }
        }

    }
}
