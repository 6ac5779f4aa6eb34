/*
 * Binds LabelStoreBusiness items as either a NORMAL business cell (logo, name, follow toggle) or a
 * MORE cell, and forwards taps to a single OperationListener. The caller must call
 * setOperationListener before any tap, because every click handler dereferences it with !!. Click
 * handlers are set again on each bind, so a recycled holder reports the item it currently shows
 * rather than an earlier one.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gcssloop.widget.RCImageView
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.LabelMultipleItem
import com.kx.cheapshopping.model.LabelStoreBusiness

class LabelStoreRecyclerAdapter(private val context: Context, list:List<LabelStoreBusiness>) : BaseMultiItemQuickAdapter<LabelStoreBusiness, BaseViewHolder>(list){

    private var operationListener:OperationListener?=null
    init {
        addItemType(LabelMultipleItem.NORMAL.code!!.toInt(),R.layout.adapter_add_label_normal)
        addItemType(LabelMultipleItem.MORE.code!!.toInt(),R.layout.adapter_add_label_header)
    }
    fun setOperationListener(operationListener: OperationListener){
        this.operationListener=operationListener
    }
    override fun convert(helper: BaseViewHolder, item: LabelStoreBusiness?) {
        when(item!!.itemType){
            LabelMultipleItem.NORMAL.code!!.toInt()->{
                helper.getView<RCImageView>(R.id.adapter_add_label_img).scaleType= ImageView.ScaleType.CENTER
                //正常item
                val options=RequestOptions().error(R.drawable.global_no_data).placeholder(R.drawable.global_no_data).centerInside()
                Glide.with(context).setDefaultRequestOptions(options).load(item.businessLogo).into(helper.getView<ImageView>(R.id.adapter_add_label_img))

                helper.setText(R.id.adapter_add_label_title,item.businessName)
                // "1" shows "取消关注" and "2" shows "关注"; any other isConcern value leaves whatever
                // text the recycled view already had.
                when(item.isConcern){
                    "1"-> helper.setText(R.id.adapter_add_label_follow,"取消关注")
                    "2"-> helper.setText(R.id.adapter_add_label_follow,"关注")
                }

                helper.getView<TextView>(R.id.adapter_add_label_follow).setOnClickListener{
                    // The follow TextView is passed together with the item, so the listener gets
                    // the exact view that was tapped.
                    operationListener!!.concernClick(item,helper.getView(R.id.adapter_add_label_follow))
                }
                helper.getView<RCImageView>(R.id.adapter_add_label_img).setOnClickListener{
                    // helper.position is read inside the lambda, so it is the holder's position at
                    // the moment of the tap, not at bind time.
                    operationListener!!.itemClick(item,helper.position,helper.getView(R.id.adapter_add_label_follow))
                }
            }

            LabelMultipleItem.MORE.code!!.toInt()->{
                //悬浮头部标题
                // The MORE cell (a TextView) hands its tap to itemClick, which expands the grid.
                helper.itemView.setOnClickListener { operationListener!!.itemClick(item, helper.position, helper.itemView as TextView) }
            }

        }

    }

    /**
     * itemClick serves both the logo tap and the MORE cell, so an implementation can tell the two
     * apart by the item's type.
     */
    interface OperationListener{
        fun concernClick(item: LabelStoreBusiness,view: TextView)
        fun itemClick(item: LabelStoreBusiness,position:Int,view: TextView)
    }
}
