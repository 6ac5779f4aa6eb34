/*
 * Binds store comments into a caller-supplied row layout: author name (with the reply target when
 * present), time, text, praise count, praise toggle and avatar. The adapter does not act on taps
 * itself. The praise toggle and the reply label forward to a CommentListener, which receives this
 * row's views so it can update them. setCommentListener must be called before the user taps either
 * control, because both handlers dereference the listener with !!.
 */
package com.kx.cheapshopping.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kx.cheapshopping.R
import com.kx.cheapshopping.model.StoreCommentX
import com.sackcentury.shinebuttonlib.ShineButton

class StoreCommentRecyclerAdapter(context: Context, layout: Int, list: List<StoreCommentX>) :
    BaseQuickAdapter<StoreCommentX, BaseViewHolder>(layout, list) {
    private var context: Context? = null
    /**
     * Stays null until setCommentListener is called; the click handlers in convert assume it has
     * been set.
     */
    private var commentListener: CommentListener? = null

    fun setCommentListener(commentListener: CommentListener) {
        this.commentListener = commentListener
    }

    init {
        this.context = context
    }

    override fun convert(helper: BaseViewHolder, item: StoreCommentX) {
        //名字

        if (item.replyId != null && !TextUtils.isEmpty(item.replyId)) {
            val builder = SpanUtils()
                .appendLine(item.nickName)
                .setForegroundColor(Color.BLACK)
            builder.append("回复  ")
                .setFontSize(10, true)
                .setForegroundColor(context!!.resources.getColor(R.color.gray))
                .append(item.replyNickName)
                .setForegroundColor(Color.BLACK)

            helper.setText(R.id.store_footer_item_name, builder.create())

        } else {
            helper.setText(R.id.store_footer_item_name, item.nickName)
        }
        //时间
        helper.setText(R.id.store_footer_item_time, item.createTime)
        //评论的内容
        helper.setText(R.id.store_footer_item_content, item.commentContent)
        //点赞数
        helper.setText(
            R.id.store_footer_item_praise_count,
            item.thumbsCount.toString()
        )

        // Passed to the listener together with the button, so a praise handler can change the
        // count shown on this row.
        val praiseCountView =
            helper.getView<TextView>(R.id.store_footer_item_praise_count)
        //点赞的按钮
        val praise =
            helper.getView<ShineButton>(R.id.store_footer_item_praise)
        // "1" checks the button; "2", null or any other value unchecks it, so a recycled row
        // drops the last comment's state.
        if (item.isThumbs != null) {
            when (item.isThumbs) {
                "1" -> {
                    praise.isChecked = true
                }
                else -> {
                    praise.isChecked = false
                }
            }

        } else praise.isChecked = false

        //回复按钮
        val itemReply = helper.getView<TextView>(R.id.store_footer_item_reply)

        //点赞的监听事件
        praise.setOnCheckStateChangeListener(object : ShineButton.OnCheckedChangeListener {
            // A new listener is attached on every bind, replacing the one from the row's earlier
            // item. A toggle therefore reports the comment currently shown, along with the new
            // checked state.
            override fun onCheckedChanged(view: View, checked: Boolean) {
                LogUtils.d("item -->", item.toString())
                commentListener!!.praiseItem(item, checked, praise, praiseCountView)
            }
        })

        // Tapping the reply label hands the currently bound comment to the listener.
        itemReply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                commentListener!!.replyItem(item)
            }
        })


        //图标
        val options = RequestOptions()
            .error(R.drawable.global_mine_default_header)
            .placeholder(R.drawable.global_mine_default_header)
        // The default header drawable stands in both while the avatar loads and when headUrl fails
        // to load.
        Glide.with(context!!)
            .setDefaultRequestOptions(options)
            .load(item.headUrl)
            .into(helper.getView(R.id.store_footer_item_img))
    }


    interface CommentListener {
        fun replyItem(item: StoreCommentX)
        fun praiseItem(
            item: StoreCommentX,
            isCheck: Boolean,
            praiseView: ShineButton,
            praiseCountView: TextView
        )
    }
}
