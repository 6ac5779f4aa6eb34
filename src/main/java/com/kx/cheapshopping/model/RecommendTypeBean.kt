package com.kx.cheapshopping.model

/**
 * 优惠信息类型列表
 */
data class RecommendTypeBean(
    val code: Int,
    val msg: String,
    val list: List<RecommendTypeX>?
)
