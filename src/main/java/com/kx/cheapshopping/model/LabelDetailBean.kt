package com.kx.cheapshopping.model

/**
 * 标签详情
 */
data class LabelDetailBean(
    val code: Int,
    val msg: String,
    val tag: LabelDetailTag
)
