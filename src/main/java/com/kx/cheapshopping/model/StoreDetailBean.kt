/*
 * Pairs a response code and message with an optional store detail cheap.
 */
package com.kx.cheapshopping.model

data class StoreDetailBean(
    val cheap: StoreDetailCheap?,
    val code: Int,
    val msg: String
)
