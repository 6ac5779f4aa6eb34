/*
 * Holds the server endpoint addresses that the app's requests use, each built by appending a fixed
 * path to one shared base. The base comes from the system property cheapshopping.base, or from a
 * built-in default when that property is absent.
 */
package com.kx.cheapshopping.server

/**
 * Serves only to hold the companion's constants, which callers read as HttpURL.LOGIN and the like.
 */
interface HttpURL {
    companion object {
        /**
         * Read once when the companion initializes, so the property must be set before any URL is
         * first accessed; changing it later leaves every URL below unchanged.
         */
        val BASE = System.getProperty("cheapshopping.base", "https://app.shop.example/cheap-shopping/")

        //验证码发送
        val SENDMSG = "$BASE/app/sendMsg"

        //登录
        val LOGIN = "$BASE/app/login"

        //分页获取优惠信息
        val CHEAPPAGE = "$BASE/app/cheap/page"

        //获取banner
        val BANNER = "$BASE/app/banner/list"

        //获取优惠信息类型列表
        val TYPELIST = "$BASE/app/type/list"

        //优惠信息详情
        val CHEAPDETAIL = "$BASE/app/cheap/getById"

        //评论列表
        val CHEAPCOMMENTPAGE = "$BASE/app/cheapComment/page"

        //优惠点赞
        val CHEAPTHUMBSAVE = "$BASE/app/cheapThumbs/save"

        //优惠收藏
        val CHEAPCOLLECTSAVE = "$BASE/app/userCollect/save"
        /**
         * Pairs with the save endpoint above under the same userCollect path.
         */
        val CHEAPCOLLECTDELETE = "$BASE/app/userCollect/delete"

        val CHEAPPAGEBYTAG = "$BASE/app/cheap/pageByTag"

        val CHEAPPAGEBUSINESS = "$BASE/app/cheap/pageByBusiness"

        val CHEAPCONCERNPAGE = "$BASE/app/cheap/concernPage"

        val CHEAPTAGLISTBYUSERID = "$BASE/app/tag/tagListByUserId"

        val CHEAPBUSINESSLIST = "$BASE/app/business/list"

        val CHEAPALLTAGLIST = "$BASE/app/tag/list"
        val CHEAPTAGDETAIL = "$BASE/app/tag/getById"

        val CHEAPCONCERNTAG = "$BASE/app/concernTag/save"
        /**
         * Follows the same save pattern as the concernTag endpoint, under concernBusiness.
         */
        val CHEAPCONCERNBUSINESS = "$BASE/app/concernBusiness/save"

        val CHEAPBUSINESSCOMMENT = "$BASE/app/businessComment/page"

        val CHEAPBUSINESSBYID = "$BASE/app/business/getById"

        val CHEAPPAGEBYCOLLECT = "$BASE/app/cheap/pageByCollect"

        val CHEAPMINEINFO = "$BASE/app/user/info"
        val CHEAPMODIFYINFO = "$BASE/app/user/update"

        val CHEAPCOUPLEBACK = "$BASE/app/coupleBack/save"

        val CHEAPCOMMENTMESSAGECOUNT = "$BASE/app/commentMessage/count"
        /**
         * Sits under userCollect, beside the commentMessage count endpoint above.
         */
        val CHEAPCOLLECTCOUNT = "$BASE/app/userCollect/count"
        //评论个数
        val CHEAPCOMMENTCOUNT =
            "$BASE/app/commentMessage/commentIsRead"
        //点赞个数
        val CHEAPPRAISECOUNT =
            "$BASE/app/commentMessage/thumbsIsRead"
        //系统消息列表
        val CHEAPMESSAGELIST = "$BASE/app/sysMessage/list"

        //获取评论消息list
        val CHEAPCOMMENTMESSAGE = "$BASE/app/commentMessage/page"

        //评论消息点赞
        val CHEAPCOMMENTTHUMBSAVE = "$BASE/app/commentThumbs/save"

        /**
         * Shares the cheapComment path with the comment page endpoint.
         */
        val CHEAPCOMMENTSAVE = "$BASE/app/cheapComment/save"

        /**
         * Shares the businessComment path with the business comment page endpoint.
         */
        val CHEAPBUSINESSCOMMENTSAVE = "$BASE/app/businessComment/save"
    }
}
