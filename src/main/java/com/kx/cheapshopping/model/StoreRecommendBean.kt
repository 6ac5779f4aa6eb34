/*
 * Wraps a response code and message around an optional list of store recommendations, which may be
 * null.
 */
package com.kx.cheapshopping.model

data class StoreRecommendBean(
        val code: Int,
        val list: List<StoreRecommendX>?,
        val msg: String
)
