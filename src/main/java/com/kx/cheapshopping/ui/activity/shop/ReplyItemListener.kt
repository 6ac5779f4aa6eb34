/*
 * Sends a reply to one store comment once the dialog text is entered. The current user's nickname
 * and avatar URL come from the "kx" preferences and are empty when unset. They are paired with the
 * author, avatar, id and text of the comment being answered, and then the footer's star rating is
 * cleared to 0.
 */
package com.kx.cheapshopping.ui.activity.shop

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.kx.cheapshopping.model.StoreCommentX
import com.solsatix.breakruleparkingclient.util.PickerUtils

class ReplyItemListener(private val footer: FooterCommentListener,
                        private val item: StoreCommentX) : PickerUtils.CommentListener {
    override fun comment(commentContent: String) {
        val nickName = SPUtils.getInstance("kx", Context.MODE_PRIVATE).getString("nickname", "")
        val headUrl = SPUtils.getInstance("kx", Context.MODE_PRIVATE).getString("headurl", "")
        footer.activity.commentDetail(footer.activity.id, commentContent, nickName, headUrl,
                item.nickName, "${item.headUrl}", item.id, item.commentContent)
        footer.commentStar.rating = 0f
    }
}
