/*
 * One page of RecommendX entries; the list is nullable and read-only here.
 */
package com.kx.cheapshopping.model

data class RecommendPage(
    val list: List<RecommendX>?
)
