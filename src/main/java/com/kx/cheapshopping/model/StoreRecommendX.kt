/*
 * Holds one store recommendation entry for a multi-type list adapter, with its fields set after
 * construction. Each field starts as an empty string, 0 or 0.0, so only the fields declared
 * nullable can later hold null.
 */
package com.kx.cheapshopping.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class StoreRecommendX : MultiItemEntity {
    var address = ""
    var businessId = ""
    var businessLogo = ""
    var businessName = ""
    var businessPhone = ""
    var cheapName = ""
    var cheapUrl = ""
    var cheapUrlDetail = ""
    var cheapSort = 0
    var commentCount = 0
    var createBy: String? = ""
    var createTime: String? = ""
    var delFlag = ""
    var detail: String? = ""
    /**
     * Discount and both prices are doubles, while the start and end discount fields are kept as
     * nullable text.
     */
    var discount = 0.0
    var distance: String? = ""
    var endDiscount: String? = ""
    var id = ""
    var isCollect: String? = ""
    var isThumbs: String? = ""
    var jumpUrl = ""
    var latitude = ""
    var longitude = ""
    var lookCount = 0
    var nowPrice = 0.0
    var oldPrice = 0.0
    var pageNum: String? = ""
    var pageSize: String? = ""
    var parentTypeId = ""
    var remark = ""
    var startDiscount: String? = ""
    var status = ""
    var tTags: String? = ""
    var tagId: String? = ""
    var thumbsCount = 0
    var typeId = ""
    var typeName = ""
    var updateBy: String? = ""
    var updateTime = ""

    /**
     * Every entry reports the NORMAL item type, so the adapter gives all of them the same layout;
     * the !! throws a NullPointerException if that constant's code is null.
     */
    override fun getItemType(): Int = MultipleItem.NORMAL.code!!.toInt()
}
