/*
 * Handles a tap on a main category by rebuilding the activity's current sub-category list,
 * refreshing the sub-category adapter and recording the chosen main category's id and name in the
 * activity. The activity's lists and fields are shared state that each tap overwrites.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.view.View
import android.widget.TextView
import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.blankj.utilcode.util.LogUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.RecommendTypeRecyclerAdapter
import com.kx.cheapshopping.model.RecommendTypeX

/**
 * 主分类点击：刷新子分类列表并记录选中的主分类
 */
class ShowTypeItemClick(
    val activity: StoreActivity,
    private val oldSonView: View?,
    private val sonAdapter: RecommendTypeRecyclerAdapter,
    private val tvView: TextView,
    private val mainAdapter: RecommendTypeRecyclerAdapter
) : RecommendTypeRecyclerAdapter.ItemViewClick {

    override fun itemClick(mainTitle: TextView, position: Int) {
        // Keeps only the sub-categories that SonTypePredicate accepts for this position.
        val newSonList =
            Stream.of(activity.sonTypeList).filter(SonTypePredicate(this, position)).collect(
                Collectors.toList()
            )
        activity.sonNowTypeList.clear()
        // An "all" entry always goes first, with an empty id and the selected main category as
        // parent, so the sub list has at least one row.
        val allSonBean = RecommendTypeX()
        allSonBean.level = 2
        allSonBean.typeName = "全部"
        // The position must be a valid index into mainTypeList, or this throws.
        allSonBean.parentId = activity.mainTypeList[position].id
        allSonBean.id = ""
        activity.sonNowTypeList.add(allSonBean)
        activity.sonNowTypeList.addAll(newSonList)

        if (!activity.sonNowTypeList.isEmpty()) {
            activity.sonNowTypeList.forEach {
                LogUtils.d("刷新后子分类 ---> ${it.typeName}")
            }
        }

        //设置默认颜色
        if (oldSonView != null) {
            val oldSonTv =
                oldSonView.findViewById<TextView>(R.id.recommend_type_son_title)
            // Resets the previously highlighted sub-category text to the default color.
            oldSonTv.setTextColor(activity.resources.getColor(R.color._6d))
        }
        // The list is cleared and refilled in place before it is handed to the adapter.
        sonAdapter.setNewData(activity.sonNowTypeList)
        sonAdapter.notifyDataSetChanged()
        //记录主列表点击条目id
        activity.orderTypeParentId = activity.mainTypeList[position].id

        activity.showMainTypeTv = activity.mainTypeList[position].typeName
        LogUtils.d("选择类型 --->> ${activity.showMainTypeTv}")
        tvView.text = activity.showMainTypeTv
        LogUtils.d("position --->> $position")
        // Tells the main adapter which row is selected, then redraws it.
        mainAdapter.setMainPosition(position)
        mainAdapter.notifyDataSetChanged()
    }

}
