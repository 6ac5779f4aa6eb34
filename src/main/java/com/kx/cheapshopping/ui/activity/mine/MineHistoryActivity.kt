/*
 * Shows the user's locally stored browsing history in a pull-to-refresh list, newest first. The
 * rows come from RecommendHistoryBeanDao through daoManager's session, not from the network.
 * initView sets up the layout and calls daoManager.init. initData and every pull-down rerun
 * loadHistory, which builds a new HistoryRecyclerAdapter over the query result.
 */
package com.kx.cheapshopping.ui.activity.mine

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.HistoryRecyclerAdapter
import com.kx.cheapshopping.base.BaseActivity
import com.kx.cheapshopping.greendao.RecommendHistoryBeanDao
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MineHistoryActivity : BaseActivity() {

    @BindView(R.id.base_white_title) lateinit var mineHistoryTitle: TextView          // 标题
    @BindView(R.id.mine_history_smart) lateinit var mineHistorySmart: SmartRefreshLayout      // SmartRefreshLayout
    @BindView(R.id.mine_history_recycler) lateinit var mineHistoryRecycler: RecyclerView      // 列表

    override fun setLayoutId() = R.layout.activity_mine_history

    override fun initView() {
        ButterKnife.bind(this)
        mineHistoryTitle.text = "我的足迹"
        mineHistorySmart.setRefreshFooter(ClassicsFooter(mineHistorySmart.context).setSpinnerStyle(
            SpinnerStyle.Translate))
        mineHistorySmart.setRefreshHeader(ClassicsHeader(mineHistorySmart.context).setSpinnerStyle(
            SpinnerStyle.Translate))
        mineHistorySmart.setPrimaryColorsId(R.color.white, R.color.blackfont)
        mineHistorySmart.finishRefresh(1000)
        mineHistorySmart.finishLoadMore(1000)
        mineHistorySmart.setEnableAutoLoadMore(false)
        mineHistoryRecycler.layoutManager = LinearLayoutManager(mineHistoryRecycler.context!!, LinearLayoutManager.VERTICAL, false)
        mineHistoryRecycler.setHasFixedSize(true)
        mineHistoryRecycler.isNestedScrollingEnabled = false
        // 刷新加载
        mineHistorySmart.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The query in loadHistory runs synchronously, so the list is already rebuilt by
                // the time the 1000 ms close is scheduled.
                loadHistory()
                mineHistorySmart.finishRefresh(1000)
            }
        })
        // loadHistory dereferences daoSession with !!, so this init must have run before the first
        // loadHistory call.
        daoManager.init(this)
    }

    override fun initData() {
        loadHistory()
    }

    // 获取足迹
    private fun loadHistory() {
        // 按照时间的降序去查询
        val queryBuilder = daoManager.daoSession!!.recommendHistoryBeanDao.queryBuilder()
        // Descending SaveTime puts the most recently saved entry at position 0.
        queryBuilder.orderDesc(RecommendHistoryBeanDao.Properties.SaveTime)
        // list() reads every matching row at once on the calling thread, with no limit applied.
        val recommendList = queryBuilder.list()
        // 初始化适配器
        val historyRecyclerAdapter = HistoryRecyclerAdapter(this, R.layout.adapter_history_normal, recommendList)
        mineHistoryRecycler.adapter = historyRecyclerAdapter
        historyRecyclerAdapter.notifyDataSetChanged()
        // When no history is stored, the shared no-data layout becomes the empty view.
        if (historyRecyclerAdapter.data.isEmpty()) {
            val noDataView = LayoutInflater.from(this).inflate(R.layout.global_no_data_layout, null, false)
            historyRecyclerAdapter.emptyView = noDataView
        }
    }

    /**
     * The title bar's back button closes the screen.
     */
    @OnClick(R.id.base_white_back)
    fun onClick(itemView: View) = when(itemView.id) {
        R.id.base_white_back -> { finish() }
        else -> {}
    }
}
