/*
 * Wraps a response: a status code, a message and a nullable banner list.
 */
package com.kx.cheapshopping.model

data class BannerBean(
    val code: Int,
    val list: MutableList<BannerX>?,
    val msg: String
)
