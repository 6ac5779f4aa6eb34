/*
 * Carries a status code, a message and a nullable list of AttentionTag entries.
 */
package com.kx.cheapshopping.model

data class AttentionBean(
    val code: Int,
    val msg: String,
    val tagList: List<AttentionTag>?
)
