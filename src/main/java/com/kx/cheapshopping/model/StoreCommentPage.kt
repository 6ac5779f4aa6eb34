/*
 * One page of StoreCommentX entries plus a total; the list may be null.
 */
package com.kx.cheapshopping.model

data class StoreCommentPage(
    val list: MutableList<StoreCommentX>?,
    val total: Int
)
