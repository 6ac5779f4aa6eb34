/*
 * Handles the reply to an add-to-favourites request. A non-empty body is parsed into BaseBean, and
 * only code 0 shows a toast and checks the ShineButton passed in. Errors are only logged.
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
 * 收藏
 */
class DetailCollectCallback(private val view: ShineButton) : StringCallback() {
    override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
        LogUtils.d("收藏异常 : ${e!!.message}")
    }

    override fun onResponse(response: String?, id: Int) {
        LogUtils.d("收藏响应值 ", response)
        // A null or empty body leaves the button state untouched.
        if (!TextUtils.isEmpty(response)) {
            val baseBean = GsonUtils.fromJson(response, BaseBean::class.java)
            // Any code other than 0 keeps the button in its current state.
            if (baseBean.code == 0L) {
                ToastUtils.showShort("收藏成功")
                view.isChecked = true
            }
        }
    }
}
