/*
 * Pairs a numeric code with a message as an immutable value.
 */
package com.kx.cheapshopping.model

data class BaseBean(
    val code: Long,
    val msg: String,
)
