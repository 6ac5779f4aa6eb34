/*
 * Handles the server reply to a comment like or unlike request and keeps the ShineButton and the
 * count text matched to the result. isCheck is the state the user asked for. On success the button
 * is set to that state and the count moves by one. On a transport error, an empty body or a
 * nonzero code, the button goes back to !isCheck and the count is left as it was.
 */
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

class CommentPraiseCallback(private val isCheck: Boolean,
                            private val praiseCountView: TextView,
                            private val praiseView: ShineButton) : StringCallback() {
    override fun onError(call: Call?, e: Exception?, id: Int) {
        LogUtils.d("评论点赞异常 --->> ${e!!.message}")
        ToastUtils.showShort("点赞失败")
        praiseView.isChecked = !isCheck
    }

    override fun onResponse(response: String?, id: Int) {
        LogUtils.d("评论点赞 ---->> ", response)
        if (TextUtils.isEmpty(response)) {
            ToastUtils.showShort("点赞失败")
            praiseView.isChecked = !isCheck
        } else {
            val commentBean = GsonUtils.fromJson(response, BaseBean::class.java)
            // A code of 0 means success. The count is read back from the TextView as an Int, so
            // the text must be a plain number: "12" becomes "13" after a like and "11" after an
            // unlike.
            if (commentBean.code == 0L) {
                if (isCheck) {
                    ToastUtils.showShort("点赞成功")
                    praiseCountView.text = "${(praiseCountView.text.toString().toInt() + 1)}"
                } else {
                    ToastUtils.showShort("取消点赞成功")
                    praiseCountView.text = "${(praiseCountView.text.toString().toInt() - 1)}"
                }
                praiseView.isChecked = isCheck
            } else {
                if (isCheck) {
                    ToastUtils.showShort("点赞失败")
                } else {
                    ToastUtils.showShort("取消点赞失败")
                }
                praiseView.isChecked = !isCheck
            }
        }
    }
}
