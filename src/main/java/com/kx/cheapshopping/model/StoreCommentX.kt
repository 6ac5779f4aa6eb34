/*
 * Holds one store comment record as immutable properties: its author, its reply fields, a thumbs
 * count and paging values. A hand-written toString renders the record as text.
 */
package com.kx.cheapshopping.model

data class StoreCommentX(
    val cheapId: String,
    val commentContent: String,
    val createBy: String,
    val createTime: String,
    val delFlag: String,
    val headUrl: String,
    val id: String,
    val isThumbs: String?,
    val nickName: String,
    val pageNum: String?,
    val pageSize: String?,
    val replyCommentContent: String,
    val replyHeadUrl: String,
    val replyId: String?,
    val replyNickName: String,
    val thumbsCount: Int,
    val updateBy: String?,
    val updateTime: String,
    val userId: String
) {
    /**
     * Nullable fields print without quotes and show null when absent, while non-null strings are
     * wrapped in single quotes.
     */
    override fun toString(): String {
        // The pieces are joined with + into one single-line string.
        return "StoreCommentX(cheapId='$cheapId', commentContent='$commentContent', createBy='$createBy', " +
                "createTime='$createTime', delFlag='$delFlag', headUrl='$headUrl', id='$id', " +
                "isThumbs=$isThumbs, nickName='$nickName', pageNum=$pageNum, pageSize=$pageSize, " +
                "replyCommentContent='$replyCommentContent', replyHeadUrl='$replyHeadUrl', replyId=$replyId, " +
                "replyNickName='$replyNickName', thumbsCount=$thumbsCount, updateBy=$updateBy, " +
                "updateTime='$updateTime', userId='$userId')"
    }
}
