package com.kx.cheapshopping.util

/**
 * 用于声明项目公共变量的
 */
interface GlobalVariable {
    companion object {
        val SUCCESS = 0//接口调用成功code
        val BAIDUAITOKEN: String = ""//百度AI鉴权token
        val TIANQI_APPID: String = "YOUR_TIANQI_APPID"//天气接口APPID
        val TIANQI_APPSECRET: String = "YOUR_TIANQI_APPSECRET"//天气接口appSecret
        /**
         * Latitude, longitude and city are var, so any caller can replace these defaults; every
         * other value stays fixed.
         */
        var LATITUDE: Double = 36.62556//默认纬度
        var LONGITUDE: Double = 114.53918//默认经度
        var city: String = "邯郸市"//城市名称
        val AUTHXDRIVER_REQUEST_CODE = 101     //授权code
        val AUTHXDRIVER_RESPONSE_CODE = 102     //授权code
        /**
         * These flags are the strings "1" and "0", so compare them as text, not numbers.
         */
        val GUIDELOADING = "1"               //介绍页 加载中(显示)
        val GUIDEUNLOADING = "0"             //介绍页  不显示加载中

        val ALI_KEY_ID: String = "YOUR_ALI_KEY_ID"//阿里oss keyid
        val ALI_SECRET_KEY: String = "YOUR_ALI_SECRET_KEY"//阿里oss 秘钥
        /**
         * These IDs are held as strings, so compare them with equals, not numerically.
         */
        val FOOD_SCREENING_ID: String = "432982558951739392"//美食大字典
        val AUTOMOBILE_SCREENING_ID: String = "432982482078535680"//汽车大字典
        val ENTERTAINMENT_SCREENING_ID: String = "432982459118915584"//娱乐大字典
        val FOOD_SELECTION_ID: String = "432640319822106624"
    }
}
