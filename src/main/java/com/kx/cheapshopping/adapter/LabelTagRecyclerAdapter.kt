/*
 * Binds TagLabel items into the same NORMAL and MORE layouts used for business cells, showing the
 * tag's logo and name with a follow toggle. Taps go to one OperationListener, which must be set
 * through setOperationListener before the user taps, because each handler uses !!. NORMAL cells
 * report follow taps and logo taps separately, while the MORE cell reports through itemClick.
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
import com.kx.cheapshopping.model.TagLabel

class LabelTagRecyclerAdapter(private val context: Context, list:List<TagLabel>) : BaseMultiItemQuickAdapter<TagLabel, BaseViewHolder>(list){

    private var operationListener:OperationListener?=null
    init {
        addItemType(LabelMultipleItem.NORMAL.code!!.toInt(),R.layout.adapter_add_label_normal)
        addItemType(LabelMultipleItem.MORE.code!!.toInt(),R.layout.adapter_add_label_header)
    }
    fun setOperationListener(operationListener: OperationListener){
        this.operationListener=operationListener
    }
    override fun convert(helper: BaseViewHolder, item: TagLabel?) {
        when(item!!.itemType){
            LabelMultipleItem.NORMAL.code!!.toInt()->{
                // scaleType is set to CENTER before loading, and then Glide's centerInside option
                // and the global_no_data placeholder and error image apply to the tag logo.
                helper.getView<RCImageView>(R.id.adapter_add_label_img).scaleType= ImageView.ScaleType.CENTER
                //正常item
                val options=RequestOptions().error(R.drawable.global_no_data).placeholder(R.drawable.global_no_data).centerInside()
                Glide.with(context).setDefaultRequestOptions(options).load(item.tagLogo).into(helper.getView<ImageView>(R.id.adapter_add_label_img))

                helper.setText(R.id.adapter_add_label_title,item.tagName)
                // Only "1" and "2" change the follow text; other isConcern values keep the text
                // left in the recycled view.
                when(item.isConcern){
                    "1"-> helper.setText(R.id.adapter_add_label_follow,"取消关注")
                    "2"-> helper.setText(R.id.adapter_add_label_follow,"关注")
                }

                helper.getView<TextView>(R.id.adapter_add_label_follow).setOnClickListener{
                    operationListener!!.concernClick(item,helper.getView(R.id.adapter_add_label_follow))
                }

                // Rebinding replaces this listener, so the position read inside it at tap time
                // matches the item the holder shows now.
                helper.getView<RCImageView>(R.id.adapter_add_label_img).setOnClickListener{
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
     * This listener follows the same contract as the business adapter's but is typed to TagLabel;
     * both callbacks receive the follow TextView, or the MORE cell itself.
     */
    interface OperationListener{
        fun concernClick(item: TagLabel,view:TextView)
        fun itemClick(item: TagLabel,position:Int,view:TextView)
    }
}
