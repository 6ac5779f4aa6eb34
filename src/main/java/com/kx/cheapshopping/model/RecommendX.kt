/*
 * Holds one recommended offer record (business, price, discount, location and counter fields) and
 * tells a multi-type list adapter which row layout to use. A record whose id is "0" becomes a
 * header row and every other record a normal row, so a list can carry a header entry built the
 * same way as its data rows.
 */
package com.kx.cheapshopping.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class RecommendX : MultiItemEntity {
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
    var createBy: String = ""
    var createTime: String = ""
    var delFlag: String = ""
    var detail: String = ""
    var discount: Double = 0.0
    var distance: String = ""
    var endDiscount: String = ""
    var id: String = ""
    var isThumbs: Boolean? = false
    var jumpUrl: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var lookCount: Int = 0
    var nowPrice: Double = 0.0
    var oldPrice: Double = 0.0
    var pageNum: Int = 0
    var pageSize: Long = 0
    var parentTypeId: String = ""
    var remark: String = ""
    var startDiscount: String = ""
    var status: String = ""
    var tTags: String = ""
    var tagId: String = ""
    var thumbsCount: Int = 0
    var typeId: String = ""
    var typeName: String = ""
    var updateBy: String = ""
    var updateTime: String = ""
    var showMainType: String? = ""
    var showDiscount: String? = ""
    var showDistance: String? = ""
    var showOrder: String? = ""
    override fun getItemType(): Int {
        // The check is exact string equality, so an id such as "00" or " 0" still gives a normal
        // row.
        if (id == "0") {
            // The !! throws a NullPointerException if this enum entry's code is null, in this
            // branch and the one below.
            return MultipleItem.HEADER.code!!.toInt()
        }
        return MultipleItem.NORMAL.code!!.toInt()
    }
}
