package com.kx.cheapshopping.model

/**
 * @param code Int
 * @param msg String
 *  个人信息
 */
data class MineInfoBean(
    val code: Int,
    val msg: String,
    val user: User?
)
