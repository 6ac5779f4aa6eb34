/*
 * Holds one offer record with much the same fields as RecommendX. Here many fields are nullable,
 * pageNum and pageSize are strings, and isThumbs and isCollect are strings rather than booleans.
 * Its item type is always the normal row, so these records never produce a header.
 */
package com.kx.cheapshopping.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class SameRecommendX : MultiItemEntity {
    var address: String = ""
    var businessId: String = ""
    var businessLogo: String = ""
    var businessName: String = ""
    var businessPhone: String = ""
    var cheapName: String = ""
    var cheapSort: Int = 0
    var cheapUrl: String = ""
    var cheapUrlDetail: String = ""
    var commentCount: Int = 0
    var createBy: String? = ""
    var createTime: String? = ""
    var delFlag: String = ""
    var detail: String? = ""
    var discount: Double = 0.0
    var distance: String? = ""
    var endDiscount: String? = ""
    var id: String = ""
    var isCollect: String? = ""
    var isThumbs: String? = ""
    var jumpUrl: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var lookCount: Int = 0
    var nowPrice: Double = 0.0
    var oldPrice: Double = 0.0
    var pageNum: String? = ""
    var pageSize: String? = ""
    var parentTypeId: String = ""
    var remark: String = ""
    var startDiscount: String? = ""
    var status: String = ""
    var tTags: String? = ""
    var tagId: String? = ""
    var thumbsCount: Int = 0
    var typeId: String = ""
    var typeName: String = ""
    var updateBy: String? = ""
    var updateTime: String = ""
    override fun getItemType(): Int {
        // No id check is made here, unlike RecommendX; the !! throws if the NORMAL entry's code is
        // null.
        return MultipleItem.NORMAL.code!!.toInt()
    }
}
