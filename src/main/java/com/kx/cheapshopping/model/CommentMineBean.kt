package com.kx.cheapshopping.model

/**
 * 回复我的 消息分页
 */
data class CommentMineBean(
    val code: Int,
    val msg: String,
    val page: CommentMinePage?
)
