/*
 * Carries a status code, a message and a nullable list of AddLabelTag entries.
 */
package com.kx.cheapshopping.model

data class AddLabelBean(
    val code: Int,
    val msg: String,
    val tagList: List<AddLabelTag>?
)
