/*
 * Holds one record of a business listing (prices, discount range, location, counts of views,
 * comments and likes) as a mutable bean that a multi-type list adapter can show. Every non-null
 * property starts as an empty string, zero or false. Only the optional display fields and isThumbs
 * are nullable. The item type depends on id alone and picks one of two MultipleItem layouts.
 */
package com.kx.cheapshopping.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class AttentionRecommendX : MultiItemEntity {
    var address: String = ""
    var businessId: String = ""
    var businessLogo: String = ""
    var businessName: String = ""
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
    /**
     * Nullable even though it starts as false, so readers must treat null as a third state, not as
     * a like.
     */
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
    var showOrder: String? = ""
    var showDistance: String? = ""
    var showDiscount: String? = ""
    var businessPhone: String = ""

    // Items with id "0" are rendered as the list header
    override fun getItemType(): Int {
        // Both branches need the chosen MultipleItem entry to have a non-null code that converts
        // to an Int. A null code makes the !! throw while the adapter asks for the type.
        return if (id == "0") MultipleItem.HEADER.code!!.toInt() else MultipleItem.NORMAL.code!!.toInt()
    }
}
