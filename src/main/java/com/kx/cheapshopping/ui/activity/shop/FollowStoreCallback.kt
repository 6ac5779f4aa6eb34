/*
 * Reports the result of a follow or unfollow store request through toasts, where check is true for
 * a follow. Errors are only logged, an empty body is ignored, and no view state is changed here.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kx.cheapshopping.model.BaseBean
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class FollowStoreCallback(private val check: Boolean) : StringCallback() {
    override fun onError(call: Call?, e: Exception?, id: Int) {
        LogUtils.d("关注、取消关注店铺异常 --->> ${e!!.message}")
    }

    override fun onResponse(response: String?, id: Int) {
        if (!TextUtils.isEmpty(response)) {
            val baseBean = GsonUtils.fromJson(response, BaseBean::class.java)
            // On success only a follow shows a toast, so a successful unfollow is silent. A
            // nonzero code shows a failure toast for either direction.
            if (baseBean.code == 0L) {
                if (check) {
                    ToastUtils.showShort("关注成功")
                }
            } else {
                if (check) {
                    ToastUtils.showShort("关注失败")
                } else {
                    ToastUtils.showShort("取消关注失败")
                }
            }
        }
    }
}
