/*
 * Model for one business row in the cheap-label list. getItemType returns the mutable type field,
 * so reassigning type changes which layout the adapter uses for the row.
 */
package com.kx.cheapshopping.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 便宜标签
 */
class LabelStoreBusiness : MultiItemEntity {
    var delFlag: String = "" // 删除标志（0代表存在 2代表删除）
    var commentCount: Int = 0// 评论数量
    var longitude: String = ""
    var businessPhone: String = "" // 商家联系方式
    var businessLogo: String = ""
    var remark: String = ""
    var createTime: String = ""
    var updateBy: String = ""
    var grade: String? = ""
    var address: String = ""
    var createBy: String = ""
    var updateTime: String = ""
    var concernCount: Int = 0 // 关注数量
    var pageSize: String? = ""
    var thumbsCount: Int = 0 // 点赞数量
    var pageNum: String? = ""
    var businessName: String = "" // 商家名称
    var latitude: String = ""
    var isConcern: String? = "" // 是否关注0未关注1关注
    var id: String = ""
    /**
     * Set on each construction from the NORMAL code, which must be non-null and numeric.
     */
    var type: Int = LabelMultipleItem.NORMAL.code!!.toInt()

    override fun getItemType(): Int {
        return type
    }

}
