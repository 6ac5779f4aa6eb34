/*
 * Model for one recommended discount entry shown in a multi-type list. The adapter reads its view
 * type through getItemType: an entry whose id is exactly "0" becomes the header row, and every
 * other entry becomes a normal row. Every field starts as an empty string, zero or false, so
 * fields left unset still hold a value.
 */
package com.kx.cheapshopping.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 便宜标签接口回调
 */
class LabelRecommendX : MultiItemEntity {
    var pageSize: Long = 0L
    var cheapUrlDetail: String = ""
    var id: String = ""
    var typeId: String = ""
    var typeName: String = ""
    var commentCount: Int = 0
    var thumbsCount: Int = 0  // 点赞数量
    var lookCount: Int = 0
    var detail: String = ""
    var parentTypeId: String = ""
    var businessId: String = ""
    var address: String = ""
    var cheapName: String = ""
    var cheapUrl: String = ""// 视频、图片
    var businessPhone: String = ""
    var businessLogo: String = ""// 商家logo
    var businessName: String = ""// 商家名称
    var tagId: String = ""// 标签id
    var delFlag: String = ""
    var remark: String = ""// 描述
    var createBy: String = ""
    var pageNum: Int = 0
    var createTime: String = ""
    var updateBy: String = ""
    var updateTime: String = ""
    var startDiscount: String = ""
    var endDiscount: String = ""
    var nowPrice: Double = 0.00
    var oldPrice: Double = 0.00
    var discount: Double = 0.00 // 折扣率
    var cheapSort: Int = 0 // 类型 1=红包 2-课程  3-服务 4商品
    var latitude: String = ""//纬度 用户传进来的
    var longitude: String =  ""//经度 用户传进来的
    var distance: String = ""
    /**
     * Nullable, so a null can be stored here as well as true or false.
     */
    var isThumbs: Boolean? = false // 是否点赞
    var status: String = ""
    var tTags: String = "" // 标签名称
    var jumpUrl: String = ""


    // id 为 "0" 的条目作为头部
    override fun getItemType(): Int = if (id == "0")
            /**
             * MultipleItem's code must be non-null and numeric, since !! and toInt throw
             * otherwise.
             */
            MultipleItem.HEADER.code!!.toInt()
        else
            MultipleItem.NORMAL.code!!.toInt()

}
