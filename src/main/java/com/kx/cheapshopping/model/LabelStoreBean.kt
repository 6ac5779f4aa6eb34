package com.kx.cheapshopping.model

/**
 * @param businessList List<LabelStoreBusiness>?
 * @param code Int
 * @param msg String
 * 便宜标签商家
 */
data class LabelStoreBean(
    val businessList: List<LabelStoreBusiness>?,
    val code: Int,
    val msg: String
)
