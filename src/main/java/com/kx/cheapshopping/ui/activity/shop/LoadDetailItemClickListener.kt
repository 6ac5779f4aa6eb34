/*
 * Handles taps on the store's tag list. A user without a token is sent to LoginActivity; otherwise
 * LabelActivity opens with the tapped tag's id under the "id" extra.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kx.cheapshopping.model.StoreDetailBean
import com.kx.cheapshopping.ui.activity.login.LoginActivity

/**
 * 标签
 */
class LoadDetailItemClickListener(private val detailCallback: StoreDetailLoadDetailCallback, private val storeDetailBean: StoreDetailBean) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (!detailCallback.activity.isToken()) {
            ToastUtils.showShort("请您先登录")
            val intent = Intent(detailCallback.activity, LoginActivity::class.java)
            detailCallback.activity.startActivity(intent)
        } else {
            val intent = Intent(detailCallback.activity, LabelActivity::class.java)
            // The adapter position indexes storeDetailBean.cheap.tTags directly, so the shown tags
            // must have the same order and length as tTags.
            intent.putExtra("id", storeDetailBean.cheap!!.tTags!![position].id)
            detailCallback.activity.startActivity(intent)
        }
    }
}
