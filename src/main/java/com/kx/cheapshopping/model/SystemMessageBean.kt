/*
 * Wraps a response code and message around an optional mutable list of system messages.
 */
package com.kx.cheapshopping.model

data class SystemMessageBean(
        val code: Int,
        val list: MutableList<SystemMessageX>?,
        val msg: String
)
