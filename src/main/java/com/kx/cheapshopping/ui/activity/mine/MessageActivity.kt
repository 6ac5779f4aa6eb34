package com.kx.cheapshopping.ui.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.MessageSystemRecyclerAdapter
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.MessageCountBean
import com.kx.cheapshopping.model.SystemMessageBean
import com.kx.cheapshopping.server.HttpURL
import com.kx.cheapshopping.util.AntiShakeUtils
import com.kx.cheapshopping.util.GlobalVariable
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * 消息: unread counts of 回复我的 and 点赞我的 (refreshed on each resume) and the system messages.
 */
class MessageActivity : BaseActivity() {

    @BindView(R.id.base_white_title) lateinit var messageTitle: TextView
    @BindView(R.id.message_comment_count) lateinit var messageCommentCount: TextView
    @BindView(R.id.message_praise_count) lateinit var messagePraiseCount: TextView
    @BindView(R.id.message_system_recycler) lateinit var messageSystemRecycler: RecyclerView

    override fun setLayoutId() = R.layout.activity_message

    override fun initView() {
        ButterKnife.bind(this)
        messageTitle.text = "消息"
        messageSystemRecycler.layoutManager = LinearLayoutManager(messageSystemRecycler.context, RecyclerView.VERTICAL, false)
    }

    override fun initData() {
        loadSystemMessage()
    }

    override fun resume() {
        // 评论个数 → 回复我的, 点赞个数 → 点赞我的
        loadCount(HttpURL.CHEAPCOMMENTCOUNT, messageCommentCount)
        loadCount(HttpURL.CHEAPPRAISECOUNT, messagePraiseCount)
    }

    private fun loadCount(url: String, countView: TextView) {
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", mToken)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("获取未读数量异常 ----->> ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {
                        LogUtils.d("获取未读数量 --->>", response)
                        if (!TextUtils.isEmpty(response)) {
                            val messageCountBean = GsonUtils.fromJson(response, MessageCountBean::class.java)
                            // Only code 0 shows the server count, otherwise 0.
                            if (messageCountBean.code != GlobalVariable.SUCCESS) {
                                countView.text = "0"
                            } else {
                                countView.text = messageCountBean.count.toString()
                            }
                        }
                    }
                })
    }

    // 系统消息
    private fun loadSystemMessage() {
        OkHttpUtils.get()
                .url(HttpURL.CHEAPMESSAGELIST)
                .addHeader("token", mToken)
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("系统消息加载异常 --->> ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {
                        LogUtils.d("系统消息 --->>", response)
                        if (!TextUtils.isEmpty(response)) {
                            val systemMessageBean = GsonUtils.fromJson(response, SystemMessageBean::class.java)
                            if (systemMessageBean.list == null) {
                                ToastUtils.showShort(systemMessageBean.msg)
                                return
                            }
                            val messageAdapter = MessageSystemRecyclerAdapter(
                                    this@MessageActivity, R.layout.adapter_message_system, systemMessageBean.list)
                            messageSystemRecycler.adapter = messageAdapter
                            if (messageAdapter.data.isEmpty()) {
                                val emptyView = LayoutInflater.from(this@MessageActivity).inflate(
                                        R.layout.global_no_data_layout, null, false)
                                messageAdapter.setEmptyView(emptyView)
                            }
                        }
                    }
                })
    }

    @OnClick(R.id.base_white_back, R.id.message_comment_con, R.id.message_praise_con)
    fun onClick(itemView: View) {
        when (itemView.id) {
            R.id.base_white_back -> finish()
            R.id.message_comment_con -> {
                if (AntiShakeUtils.isInvalidClick(itemView, 1000)) {
                    return
                }
                startActivity(Intent(this, CommentMineActivity::class.java))
            }
            R.id.message_praise_con -> {
                if (AntiShakeUtils.isInvalidClick(itemView, 1000)) {
                    return
                }
                startActivity(Intent(this, PraiseMineActivity::class.java))
            }
        }
    }
}
