/*
 * Handles the reply to a remove-from-favourites request. A non-empty body is parsed into BaseBean,
 * and only code 0 shows a toast and unchecks the ShineButton passed in. Errors are only logged and
 * leave the button as it was.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kx.cheapshopping.model.BaseBean
import com.sackcentury.shinebuttonlib.ShineButton
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * 收藏删除
 */
class DetailCollectDeleteCallback(private val view: ShineButton) : StringCallback() {
    override fun onError(call: Call?, e: Exception?, id: Int) {
        LogUtils.d("取消收藏异常 : ${e!!.message}")
    }

    override fun onResponse(response: String?, id: Int) {
        LogUtils.d("取消收藏响应值 ", response)
        if (!TextUtils.isEmpty(response)) {
            val baseBean = GsonUtils.fromJson(response, BaseBean::class.java)
            // With any other code the button stays checked.
            if (baseBean.code == 0L) {
                ToastUtils.showShort("取消收藏成功")
                view.isChecked = false
            }
        }
    }
}
