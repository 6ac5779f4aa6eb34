/*
 * Category entry that reports its BRVAH item type from level: a level of 1 gives type 1, and any
 * other level, including the default 0, gives type 2.
 */
package com.kx.cheapshopping.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 优惠信息类型: level 1 为主分类, 其余为子分类 (parentId 为主分类id)
 */
class RecommendTypeX : MultiItemEntity {
    var id: String = ""
    var parentId: String = ""
    var typeName: String = ""
    var level: Int = 0

    override fun getItemType(): Int =
        if (level == 1) RecommendTypeItem.MAIN.code!!.toInt() else RecommendTypeItem.SON.code!!.toInt()
}
