/*
 * Holds one tag's fields as a multi-type list item, reporting its view type from the mutable type
 * field.
 */
package com.kx.cheapshopping.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class TagLabel : MultiItemEntity {
    var concernCount: Int? = 0
    var createBy: String = ""
    var createTime: String = ""
    var delFlag: String = ""
    var id: String = ""
    var isConcern: String? = ""
    var pageNum: Int? = 0
    var pageSize: Int? = 0
    var tagLogo: String = ""
    var tagName: String = ""
    var updateBy: String = ""
    var updateTime: String = ""
    /**
     * Defaults to the NORMAL entry's code; the !! throws if that code is null.
     */
    var type: Int = LabelMultipleItem.NORMAL.code!!.toInt()

    override fun getItemType(): Int = type
}
