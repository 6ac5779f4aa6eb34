package com.kx.cheapshopping.model

/**
 * 优惠信息分页
 */
data class RecommendBean(
    val code: Int,
    val msg: String,
    val page: RecommendPage?
)
