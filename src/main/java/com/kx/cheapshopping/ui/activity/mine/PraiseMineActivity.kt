/*
 * Shows the list of praise messages for the current user in a vertical RecyclerView inside a
 * SmartRefreshLayout. initView binds the views and sets up the refresh chrome and list layout.
 * initData then starts a single GET request whose callback builds a new adapter from the parsed
 * page. The lateinit view fields are only usable after ButterKnife.bind has run in initView.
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
import com.kx.cheapshopping.adapter.PraiseMineRecyclerAdapter
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.model.PraiseMineBean
import com.kx.cheapshopping.model.PraiseMineX
import com.kx.cheapshopping.server.HttpURL
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class PraiseMineActivity : BaseActivity() {

    @BindView(R.id.base_white_title)
    lateinit var praiseMineTitle: TextView

    @BindView(R.id.mine_praise_smart)
    lateinit var minePraiseSmart: SmartRefreshLayout

    @BindView(R.id.mine_praise_recycler)
    lateinit var minePraiseRecycler: RecyclerView

    override fun setLayoutId(): Int = R.layout.activity_mine_praise

    override fun initView() {
        ButterKnife.bind(this)
        praiseMineTitle.text = "点赞我的"

        // Header and footer both use the Translate spinner style, so they move with the content
        // while the user pulls.
        minePraiseSmart.refreshFooter = ClassicsFooter(minePraiseSmart.context).setSpinnerStyle(SpinnerStyle.Translate)
        minePraiseSmart.refreshHeader = ClassicsHeader(minePraiseSmart.context)
            .setSpinnerStyle(SpinnerStyle.Translate)
        minePraiseSmart.setPrimaryColorsId(R.color.white, R.color.blackfont)

        // Any refresh or load-more state is closed after a 1000 ms delay; no refresh or load-more
        // listener is attached in this class.
        minePraiseSmart.finishRefresh(1000)
        minePraiseSmart.finishLoadMore(1000)
        // With auto load-more off, reaching the list's end does not trigger a load by itself.
        minePraiseSmart.setEnableAutoLoadMore(false)
        minePraiseRecycler.layoutManager = LinearLayoutManager(
            minePraiseRecycler.context!!,
            LinearLayoutManager.VERTICAL, false
        )
        minePraiseRecycler.setHasFixedSize(true)
        // Nested scrolling is off, so scroll gestures are handled by this list alone and not
        // passed to a parent.
        minePraiseRecycler.isNestedScrollingEnabled = false
    }

    override fun initData() {
        loadPraiseList()
    }

    /**
     * The request sends the stored token as a header and messageType "2" as a query parameter to
     * select this message type.
     */
    private fun loadPraiseList() {
        OkHttpUtils
            .get()
            .url(HttpURL.CHEAPCOMMENTMESSAGE)
            .addHeader("token", mToken)
            .addParams("messageType", "2")
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    LogUtils.d("点赞我的数据加载异常 --->> ${e!!.message}")
                }

                override fun onResponse(response: String?, id: Int) {
                    LogUtils.d("点赞我的数据 --->>", response)
                    // A null or empty body is ignored, so the list stays blank and no empty view
                    // is shown.
                    if (!TextUtils.isEmpty(response)) {
                        val praiseMineBean = GsonUtils.fromJson(response, PraiseMineBean::class.java)
                        val page = praiseMineBean.page
                        // If the parsed bean has no page, nothing is shown.
                        page?.let {
                            val data: MutableList<PraiseMineX> = page.list
                            // Each response builds a fresh adapter and replaces any adapter set
                            // earlier.
                            val praiseMineAdapter = PraiseMineRecyclerAdapter(this@PraiseMineActivity,
                                R.layout.adapter_mine_praise, data)
                            minePraiseRecycler.adapter = praiseMineAdapter

                            // The placeholder is attached only when the page list holds no items.
                            if (praiseMineAdapter.data.isEmpty()) {
                                val emptyView: View = LayoutInflater.from(this@PraiseMineActivity)
                                    .inflate(R.layout.global_no_data_layout, null, false)
                                praiseMineAdapter.setEmptyView(emptyView)
                            }
                        }
                    }
                }

            })
    }

    @OnClick(R.id.base_white_back)
    fun onClick(view: View) {
        when(view.id) {
            R.id.base_white_back -> {
                finish()
            }
        }
    }

}
