package com.kx.cheapshopping.model

/**
 * 商家详情: isConcern "1" 已关注 "2" 未关注, grade 为数字评分
 */
data class StoreBusiness(
    val address: String,
    val businessLogo: String,
    val businessName: String,
    val businessPhone: String,
    val commentCount: Int,
    val grade: String,
    val id: String,
    val isConcern: String?,
    val remark: String?,
    val thumbsCount: Int
)
