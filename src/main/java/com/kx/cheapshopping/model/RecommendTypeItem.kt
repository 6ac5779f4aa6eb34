package com.kx.cheapshopping.model

/**
 * 分类弹窗条目类型: 主分类 和 子分类
 */
enum class RecommendTypeItem(val code: String?) {
    MAIN("1"),
    SON("2")
}
