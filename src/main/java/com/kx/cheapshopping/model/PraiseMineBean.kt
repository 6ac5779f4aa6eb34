package com.kx.cheapshopping.model

/**
 * 点赞我的 消息分页
 */
data class PraiseMineBean(
    val code: Int,
    val msg: String,
    val page: PraiseMinePage?
)
