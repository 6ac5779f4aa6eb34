/*
 * Wraps a code, a message and a nullable, mutable list of CollectionX entries.
 */
package com.kx.cheapshopping.model

data class CollectionBean(
    val code: Int,
    val list: MutableList<CollectionX>?,
    val msg: String
)
