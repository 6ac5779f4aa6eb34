/*
 * One page of CommentMineX entries, held in a non-null, mutable list.
 */
package com.kx.cheapshopping.model

data class CommentMinePage(
    val list: MutableList<CommentMineX>
)
