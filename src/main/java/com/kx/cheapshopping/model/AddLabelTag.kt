/*
 * Describes one label tag and returns its type field as the multi-item view type.
 */
package com.kx.cheapshopping.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class AddLabelTag: MultiItemEntity {
    var createBy: String? = ""
    var createTime: String = ""
    var delFlag: String? = ""
    var id: String = ""
    var pageNum: String? = ""
    var pageSize: String? = ""
    var tagLogo: String = ""
    var tagName: String = ""
    var tagType: String = ""
    var updateBy: String? = ""
    var updateTime: String? = ""
    /**
     * Defaults to NORMAL's code parsed as Int, which throws if that code is null or not numeric.
     */
    var type: Int = LabelMultipleItem.NORMAL.code!!.toInt()

    override fun getItemType(): Int {
        return type
    }
}
