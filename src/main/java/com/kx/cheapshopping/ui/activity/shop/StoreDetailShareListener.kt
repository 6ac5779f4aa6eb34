/*
 * Reports the outcome of a Umeng share as short toasts for cancel, success and failure, and logs
 * the platform name when sharing starts.
 */
package com.kx.cheapshopping.ui.activity.shop

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 商品详情分享回调
 */
class StoreDetailShareListener : UMShareListener {

    override fun onCancel(platform: SHARE_MEDIA?) {
        ToastUtils.showShort("取消分享")
    }

    override fun onResult(platform: SHARE_MEDIA?) {
        ToastUtils.showShort("分享成功")
    }

    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        ToastUtils.showShort("分享失败 ：" + t!!.message)

    }

    override fun onStart(platform: SHARE_MEDIA?) {
        // Start is only logged, so nothing is shown to the user at this point.
        LogUtils.d("开始分享 ---->> " + platform!!.name)
    }

}
