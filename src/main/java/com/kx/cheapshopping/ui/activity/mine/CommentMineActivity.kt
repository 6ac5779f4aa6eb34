/*
 * Lists replies addressed to the current user. initView sets up the pull-to-refresh container and
 * a vertical list, and initData then sends one GET request whose JSON reply is parsed into
 * CommentMineBean and shown through CommentMineRecyclerAdapter. The adapter is only created inside
 * the response callback, so the list has none until a usable reply arrives. An error is only
 * logged. An empty result shows a shared no-data layout.
 */
package com.kx.cheapshopping.ui.activity.mine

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
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.CommentMineRecyclerAdapter
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.CommentMineBean
import com.kx.cheapshopping.model.CommentMineX
import com.kx.cheapshopping.server.HttpURL
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

class CommentMineActivity : BaseActivity() {
    @BindView(R.id.base_white_title)
    lateinit var commentMineTitle: TextView
    @BindView(R.id.mine_comment_recycler)
    lateinit var mineCommentRecycler: RecyclerView
    @BindView(R.id.mine_comment_smart)
    lateinit var mineCommentSmart: SmartRefreshLayout

    override fun setLayoutId(): Int = R.layout.activity_mine_comment

    override fun initView() {
        // This must run before any of the lateinit views below are touched.
        ButterKnife.bind(this)
        commentMineTitle.text = "回复我的"
        // Header and footer both use the Translate spinner style, and the two colour ids are
        // passed as primary and then accent colour.
        mineCommentSmart.setRefreshFooter(ClassicsFooter(mineCommentSmart.context).setSpinnerStyle(SpinnerStyle.Translate))
        mineCommentSmart.setRefreshHeader(ClassicsHeader(mineCommentSmart.context).setSpinnerStyle(SpinnerStyle.Translate))
        mineCommentSmart.setPrimaryColorsId(R.color.white, R.color.blackfont)
        // Any refresh or load-more in progress is closed after a 1000 ms delay. Auto load-more is
        // also turned off, so reaching the bottom of the list does not start loading.
        mineCommentSmart.finishRefresh(1000)
        mineCommentSmart.finishLoadMore(1000)
        mineCommentSmart.setEnableAutoLoadMore(false)
        mineCommentRecycler.layoutManager = LinearLayoutManager(mineCommentRecycler.context, RecyclerView.VERTICAL, false)
        // A fixed size lets the list skip relayout of itself when items change, and the list takes
        // no part in nested scrolling with its parents.
        mineCommentRecycler.setHasFixedSize(true)
        mineCommentRecycler.isNestedScrollingEnabled = false
    }

    override fun initData() {
        loadCommentList()
    }

    // 加载回复我的列表
    private fun loadCommentList() {
        // The token header carries mToken, and messageType "1" is the only filter sent; no page
        // number or page size is passed.
        OkHttpUtils
                .get()
                .url(HttpURL.CHEAPCOMMENTMESSAGE)
                .addHeader("token", mToken)
                .addParams("messageType", "1")
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        LogUtils.d("回复我的数据加载异常 --->> ${e!!.message}")
                    }

                    override fun onResponse(response: String?, id: Int) {
                        LogUtils.d("回复我的数据 --->>", response)
                        // A null or empty body is ignored and leaves the list as it was.
                        if (!TextUtils.isEmpty(response)) {
                            val commentMineBean: CommentMineBean =
                                    GsonUtils.fromJson(response, CommentMineBean::class.java)
                            // A missing page object also leaves the list untouched. Otherwise its
                            // list feeds a new adapter each time this callback runs.
                            if (commentMineBean.page != null) {
                                val dataList: MutableList<CommentMineX> = commentMineBean.page.list
                                val commentMineAdapter = CommentMineRecyclerAdapter(
                                        this@CommentMineActivity,
                                        R.layout.adapter_mine_comment,
                                        dataList
                                )
                                mineCommentRecycler.adapter = commentMineAdapter
                                // 加载空布局
                                if (commentMineAdapter.data.isEmpty()) {
                                    val emptyView = LayoutInflater.from(this@CommentMineActivity).inflate(
                                            R.layout.global_no_data_layout, null, false
                                    )
                                    commentMineAdapter.setEmptyView(emptyView)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Back is the only bound click, and it just finishes the screen.
     */
    @OnClick(R.id.base_white_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.base_white_back -> finish()
        }
    }
}
