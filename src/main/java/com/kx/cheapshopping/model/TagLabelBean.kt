/*
 * Response wrapper pairing a status code and message with a nullable tag list.
 */
package com.kx.cheapshopping.model

data class TagLabelBean(
    val code: Int,
    val msg: String?,
    val tagList: List<TagLabel>?
)
