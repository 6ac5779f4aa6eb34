/*
 * Merges one page of store comments into the activity's shared storeCommentList, skipping ids
 * already held. It then sizes the RecyclerView to fit every row and rebuilds the adapter over the
 * whole list. It also updates the total count and decides from the page size whether load-more
 * stays on and pageNumber advances. Finally it wires the new adapter's praise and reply actions
 * back to the activity's commentPraise and commentDetail.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.kx.cheapshopping.R
import com.kx.cheapshopping.adapter.StoreCommentRecyclerAdapter
import com.kx.cheapshopping.model.StoreCommentBean
import com.kx.cheapshopping.model.StoreCommentX
import com.kx.cheapshopping.util.AntiShakeUtils
import com.sackcentury.shinebuttonlib.ShineButton
import com.solsatix.breakruleparkingclient.util.PickerUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * 列表
 */
class LoadCommentCallback(private val activity: StoreDetailActivity) : StringCallback() {
    override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
        LogUtils.d("获取评论列表失败 ${e!!.message}")
    }

    override fun onResponse(response: String?, id: Int) {
        LogUtils.d("评论列表 -->", response)
        if (!TextUtils.isEmpty(response)) {
            val storeCommentBean = GsonUtils.fromJson(response, StoreCommentBean::class.java)
            if (storeCommentBean.page.list != null && !storeCommentBean.page.list.isEmpty()) {
                val newDataList = storeCommentBean.page.list
                //去重
                val diffData = ArrayList<StoreCommentX>()
                // An incoming item is kept only if no comment already held has the same id. Items
                // repeated inside one response are not compared with each other, so both copies
                // are kept.
                for (newItem in newDataList) {
                    var count = 0
                    for (i in 0 until activity.storeCommentList.size) {
                        if (newItem.id == activity.storeCommentList[i].id) {
                            count++
                        }
                    }
                    if (count == 0) {
                        diffData.add(newItem)
                    }
                }

                // If every item was already shown, the list is unchanged, but the sizing, count
                // and paging steps below still run.
                if (!diffData.isEmpty()) {
                    if (!activity.storeCommentList.isEmpty()) {
                        // On page 1 with comments already shown, new ones go to the front, in the
                        // server's order, ahead of the old items.
                        if (activity.pageNumber == 1) {
                            activity.storeCommentList.addAll(0, diffData)
                        } else {
                            for (item in diffData) {
                                activity.storeCommentList.add(item)
                            }
                        }
                    } else {
                        for (item in diffData) {
                            activity.storeCommentList.add(item)
                        }
                    }
                }

                //布局大小适应
                val scale = activity.resources.displayMetrics.density   //像素密度
                // Converts the 147 dp row height to pixels, rounding to nearest. At density 3.0
                // that is (int)(441 + 0.5) = 441 px, so 12 comments make the list 5292 px tall.
                val imageHeight = (147 * scale + 0.5f).toInt()      //根布局高度
                val params = activity.storeDetailCommentRecycler.layoutParams
                params.height = activity.storeCommentList.size * imageHeight
                // A new adapter is built on every response over the whole list, so the comment
                // listener is set again below each time.
                activity.storeCommentAdapter = StoreCommentRecyclerAdapter(activity, R.layout.adapter_store_footer_item, activity.storeCommentList)
                activity.storeDetailCommentRecycler.adapter = activity.storeCommentAdapter

                LogUtils.d("评论数量 ---->>", activity.storeCommentList.size)

                //评论数量
                activity.storeDetailCommentCount.text = storeCommentBean.page.total.toString()

                //刷新使其适应
                if (activity.pageNumber != 1) {
                    activity.storeCommentAdapter!!.notifyItemChanged(activity.storeCommentList.size, "")
                }

                // Paging is decided by the raw page size before de-duplication. Fewer than 10
                // marks the last page, so load-more is turned off, with a toast only past page 1.
                // A full page of 10 turns load-more on and moves pageNumber ahead, e.g. from 1 to
                // 2.
                if (storeCommentBean.page.list.size < 10) {
                    if (activity.pageNumber != 1) {
                        ToastUtils.showShort("暂无更多评论信息")
                    }
                    activity.storeDetailSmart.setEnableLoadMore(false)
                } else {
                    activity.storeDetailSmart.setEnableLoadMore(true)
                    activity.pageNumber++
                }

                //评论点赞
                activity.storeCommentAdapter!!.setCommentListener(object : StoreCommentRecyclerAdapter.CommentListener {
                    override fun praiseItem(item: StoreCommentX, isCheck: Boolean, praiseView: ShineButton, praiseCountView: TextView) {
                        // A tap rejected within the 3000 ms window is undone by setting the button
                        // back to the opposite of isCheck.
                        if (AntiShakeUtils.isInvalidClick(praiseView, 3000)) {
                            ToastUtils.showShort("操作频繁，请稍后再试...")
                            praiseView.isChecked = !isCheck
                        } else {
                            activity.commentPraise(item.id, isCheck, praiseView, praiseCountView)
                        }
                    }

                    /**
                     * 回复
                     */
                    override fun replyItem(item: StoreCommentX) {
                        //评论
                        PickerUtils.commentDialog(activity, item.nickName, object : PickerUtils.CommentListener {
                            // The replier's nickname and avatar come from the "kx" preferences.
                            // The target's name, avatar, user id and text come from the tapped
                            // comment.
                            override fun comment(commentContent: String) {
                                //昵称
                                val nickName = SPUtils.getInstance("kx", Context.MODE_PRIVATE).getString("nickname", "")
                                //头像
                                val headUrl = SPUtils.getInstance("kx", Context.MODE_PRIVATE).getString("headurl", "")
                                //被回复人昵称
                                val replyNickName = item.nickName
                                //被回复人头像
                                val replyHeadUrl = item.headUrl
                                //被回复人ID
                                val replyId = item.userId
                                //被回复内容
                                val replyCommentContent = item.commentContent

                                activity.commentDetail(activity.cheapId, commentContent, nickName, headUrl, replyNickName, replyHeadUrl, replyId, replyCommentContent)
                            }
                        })
                    }
                })


            } else {
                // An empty or missing page list also ends paging, without a toast.
                activity.storeDetailSmart.setEnableLoadMore(false)
            }
        }
    }
}
