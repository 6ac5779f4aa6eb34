/*
 * Holds one tag record with its logo, name, a concern count and audit fields; fields typed
 * nullable may be missing.
 */
package com.kx.cheapshopping.model

data class StoreDetailTTag(
        val concernCount: Int,
        val createBy: String?,
        val createTime: String?,
        val delFlag: String,
        val id: String,
        val isConcern: String?,
        val pageNum: String?,
        val pageSize: String?,
        val tagLogo: String,
        val tagName: String,
        val updateBy: String?,
        val updateTime: String
)
