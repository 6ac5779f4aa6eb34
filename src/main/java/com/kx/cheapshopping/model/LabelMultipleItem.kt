package com.kx.cheapshopping.model

/**
 * 标签/商家格子类型: 普通格子 和 "更多" 格子
 */
enum class LabelMultipleItem(val code: String?) {
    NORMAL("1"),
    MORE("2")
}
