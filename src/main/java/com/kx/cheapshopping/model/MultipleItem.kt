package com.kx.cheapshopping.model

/**
 * 列表条目类型: code 为 BRVAH 的 itemType
 */
enum class MultipleItem(val code: String?) {
    NORMAL("1"),
    HEADER("2"),
    ADVERTISEMENT("3")
}
