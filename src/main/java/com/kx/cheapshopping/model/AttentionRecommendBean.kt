package com.kx.cheapshopping.model

/**
 * 关注的优惠信息分页
 */
data class AttentionRecommendBean(
    val code: Int,
    val msg: String,
    val page: AttentionRecommendPage?
)
