/*
 * Passes comment row actions from StoreCommentRecyclerAdapter back to StoreActivity. A reply opens
 * the comment dialog, whose text is handled by ReplyItemListener. A like goes to
 * activity.commentPraise together with the button and count views that the reply callback updates.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.widget.RatingBar
import com.kx.cheapshopping.adapter.StoreCommentRecyclerAdapter
import com.kx.cheapshopping.model.StoreCommentX
import com.sackcentury.shinebuttonlib.ShineButton
import com.solsatix.breakruleparkingclient.util.PickerUtils
import android.widget.TextView

class FooterCommentListener(val activity: StoreActivity,
                            val commentStar: RatingBar) : StoreCommentRecyclerAdapter.CommentListener {
    override fun replyItem(item: StoreCommentX) {
        PickerUtils.commentDialog(activity, item.nickName, ReplyItemListener(this@FooterCommentListener, item))
    }

    override fun praiseItem(item: StoreCommentX, isCheck: Boolean, praiseView: ShineButton, praiseCountView: TextView) {
        activity.commentPraise(item.id, isCheck, praiseView, praiseCountView)
    }
}
