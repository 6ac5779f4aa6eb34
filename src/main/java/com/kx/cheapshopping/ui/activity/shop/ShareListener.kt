/*
 * Reports each stage of a Umeng share. Cancel, success and failure each show a toast, with the
 * failure toast including the throwable's message. The start of a share is only logged, with the
 * platform name.
 */
package com.kx.cheapshopping.ui.activity.shop

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareListener : UMShareListener {
    override fun onCancel(media: SHARE_MEDIA?) {
        ToastUtils.showShort("取消分享")
    }

    override fun onResult(media: SHARE_MEDIA?) {
        ToastUtils.showShort("分享成功")
    }

    override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
        ToastUtils.showShort("分享失败 ：${throwable!!.message}")
    }

    override fun onStart(media: SHARE_MEDIA?) {
        LogUtils.d("开始分享 ---->> ${media!!.getName()}")
    }
}
