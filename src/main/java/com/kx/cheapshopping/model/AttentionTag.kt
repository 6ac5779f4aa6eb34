/*
 * Describes one label entry whose adapter layout is set by a mutable field, not derived from its
 * data.
 */
package com.kx.cheapshopping.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class AttentionTag : MultiItemEntity {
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
     * Starts at the normal label layout. getItemType returns this field, so changing it switches
     * that tag's layout.
     */
    var type: Int = LabelMultipleItem.NORMAL.code!!.toInt()
    override fun getItemType(): Int {
        return type
    }
}
