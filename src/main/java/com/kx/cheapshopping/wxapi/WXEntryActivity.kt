package com.kx.cheapshopping.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * 微信回调页面
 */
class WXEntryActivity : WXCallbackActivity()
