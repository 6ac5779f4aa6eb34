package com.kx.cheapshopping.ui.activity.shop

import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kx.cheapshopping.model.BaseBean
import com.sackcentury.shinebuttonlib.ShineButton
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * isCheck is the state the user tapped to. When the server refuses or answers with nothing, the
 * button is set back to !isCheck.
 */
class CommentPraiseCallback(private val isCheck: Boolean, private val praiseCountView: TextView, private val praiseView: ShineButton) : StringCallback() {
    override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
        LogUtils.d("评论点赞异常 --->> ${e!!.message}")
    }

    override fun onResponse(response: String?, id: Int) {
        LogUtils.d("评论点赞 ---->> ", response)
        if (!TextUtils.isEmpty(response)) {
            val bean = GsonUtils.fromJson(response, BaseBean::class.java)
            if (bean.code == 0L) {
                if (isCheck) {
                    //点赞成功
                    ToastUtils.showShort("点赞成功")
                    // The shown count changes by one locally and is not reloaded. For example "12"
                    // becomes "13" on a like and "11" on an unlike.
                    praiseCountView.text = (praiseCountView.text.toString().toInt() + 1).toString()
                } else {
                    ToastUtils.showShort("取消点赞成功")
                    praiseCountView.text = (praiseCountView.text.toString().toInt() - 1).toString()
                }
                //点赞成功
                praiseView.isChecked = isCheck
            } else {
                //失败
                if (isCheck) {
                    ToastUtils.showShort("点赞失败")
                } else {
                    ToastUtils.showShort("取消点赞失败")
                }
                praiseView.isChecked = !isCheck
            }
        } else {
            //失败
            ToastUtils.showShort("点赞失败")
            praiseView.isChecked = !isCheck
        }
    }
}
