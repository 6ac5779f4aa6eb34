/*
 * Wraps a response code, a message and a nullable SameRecommendX list.
 */
package com.kx.cheapshopping.model

data class SameRecommendBean(
    val code: Int,
    val list: List<SameRecommendX>?,
    val msg: String
)
