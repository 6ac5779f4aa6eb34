/*
 * Holds one banner record as an immutable value, with equals, hashCode, copy and toString derived
 * from every constructor property.
 */
package com.kx.cheapshopping.model

/**
 * Only pageNum, pageSize, updateTime, detail and triId may be null.
 */
data class BannerX(
    val activityUrl: String,
    val bannerType: String,
    val createBy: String,
    val createTime: String,
    val delFlag: String,
    val endTime: String,
    val id: String,
    val pageNum: Int?,
    val pageSize: Int?,
    val pictureUrl: String,
    val showSort: Int,
    val startTime: String,
    val status: String,
    val titleName: String,
    val updateBy: String,
    val updateTime: String?,
    val jumpType:String,
    val detail:String?,
    val triId:String?,
)
