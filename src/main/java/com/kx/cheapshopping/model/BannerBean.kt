package com.kx.cheapshopping.model

data class BannerBean(
    val code: Int,
    val list: List<BannerX>?,
    val msg: String
)
