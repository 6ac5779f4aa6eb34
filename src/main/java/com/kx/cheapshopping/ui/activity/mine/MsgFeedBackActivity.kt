/*
 * Collects free-text feedback and posts it as JSON to the feedback endpoint, with the user's token
 * as a header. onClick checks the input and then calls submit. The screen closes only when the
 * server answers with code 0. Otherwise the server's msg is shown, and the text stays in the field
 * for another try.
 */
package com.kx.cheapshopping.ui.activity.mine

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.BaseBean
import com.kx.cheapshopping.server.HttpURL
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import okhttp3.MediaType

class MsgFeedBackActivity : BaseActivity() {

    @BindView(R.id.base_white_title) lateinit var feedBackTitle: TextView             // 标题
    @BindView(R.id.msg_feedback_content) lateinit var feedBackContent: EditText             // 反馈内容

    override fun setLayoutId() = R.layout.activity_msg_feedback

    override fun initView() {
        ButterKnife.bind(this)
        feedBackTitle.text = "意见反馈"
    }

    @OnClick(R.id.base_white_back, R.id.msg_feedback_card)
    fun onClick(itemView: View) {
        when(itemView.id) {
            R.id.base_white_back -> { finish() }
            R.id.msg_feedback_card -> {
                // Only a completely empty field is rejected, so text made only of spaces passes
                // this check and is sent.
                if (TextUtils.isEmpty(feedBackContent.text.toString())) {
                    ToastUtils.showShort("请填写您要反馈的内容")
                    return
                }
                submit()
            }
            else -> {}
        }
    }

    // 提交
    private fun submit() {
        val submitMap = HashMap<String, String>()
        // Typing "slow page" produces the request body {"coupleBack":"slow page"}.
        submitMap["coupleBack"] = feedBackContent.text.toString()
        OkHttpUtils.postString().url(HttpURL.CHEAPCOUPLEBACK).content(GsonUtils.toJson(submitMap))
            .addHeader("token", mToken)
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build()
            .execute(object : StringCallback() {
                // A failed request is only logged, so the user sees no message and the screen
                // stays open.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("意见反馈提交异常 ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {
                    LogUtils.d("意见反馈响应值 ---->> $response")
                    // An empty body is ignored, which leaves the screen open with no toast.
                    if (!TextUtils.isEmpty(response)) {
                        val baseBean = GsonUtils.fromJson(response, BaseBean::class.java)
                        // code is compared as a Long, and 0L marks success.
                        if (baseBean.code == 0L) {
                            ToastUtils.showShort("提交成功")
                            finish()
                        } else {
                            ToastUtils.showShort(baseBean.msg)
                        }
                    }
                }
            })
    }
}
