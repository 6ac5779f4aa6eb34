/*
 * Holds one tag record with its concern count, paging values and audit fields, and renders them
 * all as one line of text.
 */
package com.kx.cheapshopping.model

data class LabelDetailTag(
    val concernCount: Int?,
    val createBy: String,
    val createTime: String,
    val delFlag: String,
    val id: String,
    val isConcern: String,
    val pageNum: Int?,
    val pageSize: Int?,
    val tagLogo: String,
    val tagName: String,
    val updateBy: String,
    val updateTime: String
) {
    /**
     * String fields are wrapped in single quotes but the nullable numbers are not, so a missing
     * count prints as null.
     */
    override fun toString(): String {
        return "LabelDetailTag(concernCount=$concernCount, createBy='$createBy', createTime='$createTime', " +
                "delFlag='$delFlag', id='$id', isConcern='$isConcern', pageNum=$pageNum, pageSize=$pageSize, " +
                "tagLogo='$tagLogo', tagName='$tagName', updateBy='$updateBy', updateTime='$updateTime')"
    }
}
