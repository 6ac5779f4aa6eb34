package com.kx.cheapshopping.model

/**
 * @param code Int? 0未登录
 * @param count Int? 消息数量
 * @param msg String?
 *  消息数量
 */
data class MessageCountBean(
    val code: Int?,
    val count: Int?,
    val msg: String?
)
