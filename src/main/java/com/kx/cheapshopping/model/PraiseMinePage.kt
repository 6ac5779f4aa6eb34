/*
 * One page of PraiseMineX entries, held in a non-null, mutable list.
 */
package com.kx.cheapshopping.model

data class PraiseMinePage(
    val list: MutableList<PraiseMineX>
)
