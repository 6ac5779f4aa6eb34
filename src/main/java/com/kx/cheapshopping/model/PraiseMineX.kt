package com.kx.cheapshopping.model

/**
 * commentChannel "1" 为商家评论 (businessId), "2" 为优惠评论 (cheapId)
 */
data class PraiseMineX(
    val businessId: String?,
    val cheapId: String?,
    val commentChannel: String?,
    val name: String?,
    val nowPrice: Double,
    val oldMessageContent: String?,
    val oldPrice: Double,
    val pictureUrl: String?,
    val replyHeadUrl: String?,
    val replyName: String?
)
