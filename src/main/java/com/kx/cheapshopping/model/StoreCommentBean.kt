package com.kx.cheapshopping.model

/**
 * 评论分页
 */
data class StoreCommentBean(
    val code: Int,
    val msg: String,
    val page: StoreCommentPage
)
