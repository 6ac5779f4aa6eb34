/*
 * Holds one record of store and offer data as an immutable value (contact details, location,
 * prices, counts, tags and status fields) with no behaviour of its own.
 */
package com.kx.cheapshopping.model

/**
 * As a data class, its equality, hashCode, copy and toString come from all constructor properties.
 * Properties typed with ? may be null, including the tag list, so callers must check them before
 * use.
 */
data class StoreDetailCheap(
    val address: String,
    val businessId: String,
    val businessLogo: String,
    val businessName: String,
    val businessPhone: String,
    val cheapName: String,
    val cheapSort: Int,
    val cheapUrl: String?,
    val cheapUrlDetail: String?,
    val commentCount: Int,
    val createBy: String?,
    val createTime: String?,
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
    val remark: String,
    val startDiscount: String?,
    val status: String,
    val tTags: List<StoreDetailTTag>?,
    val tagId: String?,
    val thumbsCount: Int,
    val typeId: String,
    val typeName: String,
    val updateBy: String?,
    val updateTime: String
)
