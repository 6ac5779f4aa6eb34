/*
 * Adapter for a two-level category picker: MAIN rows show a clickable title, and SON rows show
 * plain text. mainPosition marks which main row is selected. Binding colours that row in payred
 * and every other main row in _6d, so a caller that changes the selection through setMainPosition
 * also needs to rebind the rows to repaint them. Tapping a main title reports its TextView and
 * current adapter position to the ItemViewClick set through setItemClick.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.RecommendTypeItem
import com.kx.cheapshopping.model.RecommendTypeX

/**
 * 功能: 推荐界面选择分类的ItemAdapter
 */
class RecommendTypeRecyclerAdapter(
    private var context: Context, data: List<RecommendTypeX>?
) : BaseMultiItemQuickAdapter<RecommendTypeX, BaseViewHolder>(data) {

    /**
     * Stays null until setItemClick is called; taps on main titles are ignored until then.
     */
    internal var itemClick: ItemViewClick? = null             //主菜单点击事件
    /**
     * Null means no selection. While it is null, binding leaves the title colour as it is.
     */
    internal var mainPosition: Int? = null                    //主菜单位置

    init {
        addItemType(
            RecommendTypeItem.MAIN.code!!.toInt(), R.layout
                .adapter_recommend_type_main
        )
        addItemType(
            RecommendTypeItem.SON.code!!.toInt(),
            R.layout.adapter_recommend_type_son
        )
    }

    interface ItemViewClick {
        fun itemClick(mainTitle: TextView, position: Int)
    }

    fun setMainPosition(position: Int) {
        this.mainPosition = position
    }

    fun setItemClick(itemClick: ItemViewClick) {
        this.itemClick = itemClick
    }

    override fun convert(holder: BaseViewHolder, item: RecommendTypeX?) {
        item?.let { data ->
            when (data.itemType) {
                RecommendTypeItem.MAIN.code!!.toInt() -> {
                    val mainTitle = holder.getView<TextView>(R.id.recommend_type_main_title)
                    mainTitle.text = data.typeName
                    // adapterPosition is read when the tap happens, not when the row is bound, so
                    // the reported position stays correct after items move.
                    mainTitle.setOnClickListener { itemClick?.itemClick(mainTitle, holder.adapterPosition) }
                    // For example, with mainPosition 2, the main row at position 2 turns payred
                    // and main rows at any other position turn _6d.
                    mainPosition?.let {
                        if (it != holder.adapterPosition) mainTitle.setTextColor(context.resources.getColor(R.color._6d))
                        else mainTitle.setTextColor(context.resources.getColor(R.color.payred))
                    }
                }
                RecommendTypeItem.SON.code!!.toInt() -> {
                    holder.setText(R.id.recommend_type_son_title, data.typeName)
                }
            }
        }
    }

}
