/*
 * Holds one immutable record joining a business's contact and location details with an offer's
 * names, links, prices, discount, counters and audit fields; as a data class, its equality,
 * hashing and copy cover every property.
 */
package com.kx.cheapshopping.model

/**
 * Only the String? properties may be null; all others must be given at construction, and latitude
 * and longitude are plain strings that callers must parse themselves.
 */
data class CollectionX(
    val address: String,
    val businessId: String,
    val businessLogo: String,
    val businessName: String,
    val businessPhone: String,
    val cheapName: String,
    val cheapSort: Int,
    val cheapUrl: String,
    val cheapUrlDetail: String,
    val commentCount: Int,
    val createBy: String?,
    val createTime: String,
    val delFlag: String,
    val detail: String?,
    val discount: Double,
    val distance: String?,
    val endDiscount: String?,
    val id: String,
    val isCollect: String?,
    val isThumbs: String?,
    val jumpUrl: String,
    val latitude: String,
    val longitude: String,
    val lookCount: Int,
    val nowPrice: Double,
    val oldPrice: Double,
    val pageNum: String?,
    val pageSize: String?,
    val parentTypeId: String,
    val pastDueDate: String?,
    val productId: String?,
    val remark: String,
    val startDiscount: String?,
    val status: String,
    val tTags: String?,
    val tagId: String?,
    val thumbsCount: Int,
    val typeId: String,
    val typeName: String,
    val updateBy: String?,
    val updateTime: String
)
