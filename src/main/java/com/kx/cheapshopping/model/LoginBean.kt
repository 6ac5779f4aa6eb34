/*
 * Login reply holding a status code and an optional expiry, message and token.
 */
package com.kx.cheapshopping.model

data class LoginBean(
    val code: Int,
    val expire: Int?,
    val msg: String?,
    val token: String?
)
