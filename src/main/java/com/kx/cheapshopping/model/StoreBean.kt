/*
 * Wraps a response code, a message and a nullable StoreBusiness record.
 */
package com.kx.cheapshopping.model

data class StoreBean(
    val business: StoreBusiness?,
    val code: Int,
    val msg: String
)
